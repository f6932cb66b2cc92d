/*
 * Shows the articles of one RSS feed, whose ID and title arrive as string extras. onCreate shows a
 * progress dialog and runs prepareData on a worker thread. The resulting adapter comes back to the
 * main thread through mhandler as message 1, which dismisses the dialog and sets the list adapter.
 * Tapping a row marks it read in the adapter and opens ActivityArticleContent with that article's
 * ID.
 */
package com.CyriRix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.CyriRix.Provider.ConProviderArticle;
import com.CyriRix.Provider.DbTableArticle;
import com.CyriRix.Provider.DbTableRssList;

import java.util.List;
import java.util.Map;

public class ActivityArticle extends Activity {
	/**
	 * Parsed from a string extra, so a missing or non-numeric ID throws and leaves the screen
	 * unset.
	 */
	private long mlongRssID;
	private String mstrRssTitle;
	private ListView mlvArticle;
	/**
	 * Filled by prepareData and used as the adapter's data, so a tapped position indexes the same
	 * row here.
	 */
	private List<Map<String, Object>> mlistArticle;
	
	private ProgressDialog mpdWaiting;
    private Handler mhandler;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.articlemain);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		try {			
			Bundle bundle = this.getIntent().getExtras();
			mlongRssID = Long.parseLong(bundle.getString(DbTableRssList.ID));
			mstrRssTitle = bundle.getString(DbTableRssList.RssTitle);
			
			//titlebar
			TextView tvTitleBar = (TextView)findViewById(R.id.titlebar_title);
			tvTitleBar.setText(mstrRssTitle);
			
			mlvArticle = (ListView)findViewById(R.id.articlemain_list);
			mlvArticle.setOnItemClickListener(lvclickHandler);
			
			//启动进度对话框，准备数据
			mhandler = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
						case 1:
							mpdWaiting.dismiss();
							// prepareData returns null when loading throws, in which case the list
							// gets no rows.
							mlvArticle.setAdapter((AdapterArticleList)msg.obj);
							break;
						default:
								break;
					}
					super.handleMessage(msg);
				}
			};	
			mpdWaiting = CommonFunction.showProgressDialog(ActivityArticle.this);
			// The database read runs off the main thread; the worker touches no views and only
			// posts its result.
			new Thread() {			
			    public void run() {
			    	AdapterArticleList adapterArticle = prepareData();
			    	
			        Message message = new Message();
			        message.what = 1;
			        message.obj = adapterArticle;
			        mhandler.sendMessage(message);
			     }
			}.start();			
		} catch (Exception exc) {
		}
	}
	
	//准备ListView数据
	private AdapterArticleList prepareData() {
		AdapterArticleList listItemAdapter = null;
		try {
			ConProviderArticle ConProvider = new ConProviderArticle(this);
			mlistArticle = ConProvider.getArticle(mlongRssID);
			
			// Maps the CreateTime and ArticleTitle keys of each row map onto the two text views of
			// articlelistview.
			listItemAdapter = new AdapterArticleList(this,
					mlistArticle,
					R.layout.articlelistview,
					new String[] {DbTableArticle.CreateTime, DbTableArticle.ArticleTitle},
					new int[] {R.id.articlelistview_time, R.id.articlelistview_title});

		} catch (Exception exc) {
		}
        return listItemAdapter;
	}

    private AdapterView.OnItemClickListener lvclickHandler = new AdapterView.OnItemClickListener(){
    	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
    		try {
    			AdapterArticleList listItemAdapter = (AdapterArticleList)parent.getAdapter();
    			// The row is marked read and the adapter notified, so the row redraws before the
    			// content screen opens.
    			listItemAdapter.setReaded(position);    			
    			listItemAdapter.notifyDataSetChanged();
    			
    			// The article ID is passed on as a string extra, the form ActivityArticleContent
    			// parses.
    			String strArticleID = mlistArticle.get(position).get(DbTableArticle.ID).toString();
    			Intent intentArticle = new Intent();
        		Bundle bundle=new Bundle();
        		bundle.putString(DbTableArticle.ID, strArticleID);
        		intentArticle.setClass(ActivityArticle.this, ActivityArticleContent.class);
        		intentArticle.putExtras(bundle);
           		startActivity(intentArticle);    			
    		} catch (Exception exc) {
    		}
    	}
    };
}
