/*
 * Lists feeds from the RSS library and subscribes the user to one on each tap. refreshUI loads the
 * library rows into mlistLibrary and binds their titles through a SimpleAdapter. A tap inserts the
 * row's title, URL and ID into the subscribed feed list, removes the row from mlistLibrary, sets
 * the shared NeedUpdateUI flag and redraws the list. The cancel button only closes the screen.
 */
package com.CyriRix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.CyriRix.Provider.ConProviderRssLibrary;
import com.CyriRix.Provider.ConProviderRssList;
import com.CyriRix.Provider.DbTableRssLibrary;

import java.util.List;
import java.util.Map;

public class ActivityRssLibrary extends Activity {
	private ListView mlvLibrary;
	//Rss库的列表
	private List<Map<String, Object>> mlistLibrary;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.librarymain);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		try {
			mlvLibrary = (ListView)findViewById(R.id.librarymain_list);
			mlvLibrary.setOnItemClickListener(lvclickHandler);			
			
			//titlebar
			TextView tvTitleBar = (TextView)findViewById(R.id.titlebar_title);
			tvTitleBar.setText(R.string.librarylist_titlebar_title);
			
			//初始化View	
			findViewById(R.id.librarymain_btn_cancel).setOnClickListener(clickHandler);
			refreshUI();
		} catch (Exception exc) {
		}
	}
	
	private void refreshUI() {
		try {
			ConProviderRssLibrary ConProvider = new ConProviderRssLibrary(ActivityRssLibrary.this);
			mlistLibrary = ConProvider.getRssLibrary();
			
			SimpleAdapter listItemAdapter = new SimpleAdapter(this,
					mlistLibrary,
					R.layout.librarylistview,
					new String[] {DbTableRssLibrary.RssTitle},
					new int[] {R.id.libraryview_title});
			mlvLibrary.setAdapter(listItemAdapter);
		} catch (Exception exc) {
		}
	}
	
	private void finishActivity() {
		finish();
	}
	
	private void addCheckedRss(int position) {
		try {			
			// The library row ID becomes the third insertRssList argument, where ActivityRssEdit
			// passes 0L for feeds entered by hand.
			String strRssID = mlistLibrary.get(position).get(DbTableRssLibrary.ID).toString();
			String strRssTitle = mlistLibrary.get(position).get(DbTableRssLibrary.RssTitle).toString();
			String strRssUrl = mlistLibrary.get(position).get(DbTableRssLibrary.RssUrl).toString();
			
			//把选中的RSS加入到DbTableRssList
			addRss(strRssTitle, strRssUrl, Long.parseLong(strRssID));
			//把该条RSS从列表中移除
			mlistLibrary.remove(position);					
			((ApplicationConfig)getApplicationContext()).setNeedUpdateUI(1);
		} catch (Exception exc) {
		}
	}
	
	private void addRss(String strTitle, String strUrl, long longID) {
		ConProviderRssList ConProvider = new ConProviderRssList(ActivityRssLibrary.this);
		// Every tap inserts a new row in the subscribed list; only the removal from mlistLibrary
		// stops the same entry from being tapped again while this screen is open.
		ConProvider.insertRssList(strTitle, strUrl, longID);
	}
	
	private AdapterView.OnItemClickListener lvclickHandler = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			try {
				addCheckedRss(position);
				// After the removal, notifyDataSetChanged makes the adapter re-read mlistLibrary,
				// so the rows below the tapped one move up by one.
				SimpleAdapter listItemAdapter = (SimpleAdapter)parent.getAdapter();
			    listItemAdapter.notifyDataSetChanged();
			} catch (Exception exc) {
    		}
		}
		
	};
	
	private View.OnClickListener clickHandler = new View.OnClickListener() {
		public void onClick(View v) {
			try {
				switch (v.getId()) { 
					case R.id.librarymain_btn_cancel:
						finishActivity();
						break;
					default:
						break;
				}				
			} catch (Exception exc) {
			}
	}
};
}
