/*
 * Shows the list of subscribed RSS feeds with their article counts, and refreshes feeds either on
 * a timer or on request. ExActivityRssList builds the list adapter and turns a list position back
 * into a feed ID and title. Refresh work runs off the UI thread through
 * TimerScheduledTasks.timerTasksQueue and reports back through mhandler: message 1 switches the
 * title bar to a refresh tip, and message 2 restores the title and reloads the list. Child screens
 * are started for a result, and on return the list is rebuilt only when ApplicationConfig's
 * need-update-UI flag is set; the flag is then cleared.
 */
package com.CyriRix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.CyriRix.Provider.DbTableRssList;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityRssList extends Activity{	
	
	private TextView mtvTitleBar;
	private ListView mlvRssList;
	/**
	 * Holds the feed rows loaded by the last refreshUI, so every getBundle position refers to what
	 * the list currently shows.
	 */
	private ExActivityRssList mExActivity;
	private ApplicationConfig mappConfig;
	/**
	 * Drives the periodic refresh and is cancelled in onDestroy.
	 */
	private Timer mtimerRss;
    private TimerTask mtask;
    /**
     * Created on the UI thread in onCreate, so handleMessage runs on the UI thread even when the
     * timer or a worker thread sends the message.
     */
    private Handler mhandler;
    /**
     * Feed ID picked from the context menu, kept in a field so the anonymous refresh thread can
     * read it; it is set before that thread starts.
     */
    private long longRssid;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {    	
    	super.onCreate(savedInstanceState);    	
    	// Android requires the custom title feature to be requested before setContentView and set
    	// with setFeatureInt after it; in any other order the title bar layout is not applied.
    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); //自定义标题栏
    	setContentView(R.layout.rssmain);
    	getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
    	
    	try{    		
        		mExActivity = new ExActivityRssList(ActivityRssList.this);     		
    			mappConfig = (ApplicationConfig)getApplicationContext();
    			// Loads the saved settings into ApplicationConfig before getTimesUpdate is read
    			// below; it also clears the just-update flag.
    			mappConfig.getPreferences();
    			
    			//自定义标题栏
    			mtvTitleBar = (TextView)findViewById(R.id.titlebar_title);
    			mtvTitleBar.setText(R.string.rsslist_titlebar_title); 
    			
    			mlvRssList = (ListView)findViewById(R.id.rssmain_rsslist);
    			mlvRssList.setOnItemClickListener(lvclickHandler); //Listbox单击事件
    			registerForContextMenu(mlvRssList); //注册上下文菜单
    			
    			refreshUI();
    			
        		//Message处理器
        		mhandler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                            // 1 means a refresh has started; 2 means it finished with a return
                            // value of 1.
                            switch(msg.what){
                            case 1: //启动刷新
                            	mtvTitleBar.setText(R.string.rsslist_titlebar_refreshtip);
                                    break;
                            case 2: //刷新结束
                            	mtvTitleBar.setText(R.string.rsslist_titlebar_title); 
                            	refreshUI();                            	
                                    break;
                            }
                            super.handleMessage(msg);
                    }               		
            	};
            	
            	//任务
            	mtask = new TimerTask(){
                    @Override
                    public void run() {
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                            
                            int intReturn = TimerScheduledTasks.timerTasksQueue(ActivityRssList.this, 0);
                            // When the queue returns anything other than 1, no message 2 is sent,
                            // so the title bar keeps the text set by message 1.
                            if (intReturn == 1) {
                            	Message message2 = new Message();
                            	message2.what = 2;
                            	mhandler.sendMessage(message2);
                            }                            
                    }        
    	        };	
    	        
    	        //定时刷新
    			mtimerRss = new Timer(true);
    			int intTimes = mappConfig.getTimesUpdate();
    			// The first run is after 30 s, then one every intTimes hours; with the default of
    			// 2 the period is 3600000 × 2 = 7,200,000 ms. The product is int arithmetic, so it
    			// stays positive only for intTimes from 1 to 596; a period of zero or less makes
    			// schedule throw, which the catch below absorbs, and then no timer runs.
    			mtimerRss.schedule(mtask, 30000, 3600000 * intTimes); 
    	}catch(Exception ex){    	
    	
    	}	    							
    }
    
    //Activity销毁
    @Override
    protected void onDestroy(){
    	try{
    		super.onDestroy();
	        // Stops future runs; a run already in progress finishes on its own.
	        mtimerRss.cancel();
    	}catch(Exception e){
    		
    	}
    }
    
    //刷新界面    
    private void refreshUI(){
		try{
			// Re-reads the rows from the provider, which also replaces the rows getBundle uses, so
			// positions stay aligned with the displayed list.
			SimpleAdapter listItemAdapter = mExActivity.getRefreshContent();
			mlvRssList.setAdapter(listItemAdapter);
		}catch(Exception ex){
			
		}
    }
    
    //创建选项菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {    
    	super.onCreateOptionsMenu(menu);  
    	MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.rsslist_view_option, menu);        
        return true;  
    }
  
    //菜单事件  
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;  
      
        try{
	        switch (item.getItemId()) {  
	        case R.id.menu_rsslist_refresh: {  
	        	// A manual refresh of all feeds uses the same start/finish message pair as the
	        	// timer task.
	        	new Thread(){
                    @Override
                    public void run() {
                            Message message = new Message();
                            message.what = 1;
                            mhandler.sendMessage(message);
                            
                            int intReturn = TimerScheduledTasks.timerTasksQueue(ActivityRssList.this, 0);
                            if(intReturn == 1){
                            	Message message2 = new Message();
                            	message2.what = 2;
                            	mhandler.sendMessage(message2);            
                            }
                    }
        	    }.start();     
	            break;  
	        }  
	        
	        case R.id.menu_rsslist_add: { 
		            Intent intentArticle = new Intent(); 
		    		Bundle bundle = new Bundle();
		    		bundle.putString(DbTableRssList.Status, "1"); //1新增;2修改;3删除
		    		bundle.putString(DbTableRssList.ID, "0"); //0新增
	    			intentArticle.setClass(this, ActivityRssEdit.class);  
		    		intentArticle.putExtras(bundle);
	    			// onActivityResult ignores the request code; every return goes through the
	    			// same need-update-UI check.
	    			this.startActivityForResult(intentArticle,1); 	    			
	            break;  
	        }  
	        
	        case R.id.menu_rsslist_library: {  	           
		            Intent intentLibrary = new Intent(); 
	    			intentLibrary.setClass(this, ActivityRssLibrary.class);   	    			 
	    			this.startActivityForResult(intentLibrary,0); 	    			
	            break;  
	        } 
	        
	        case R.id.menu_rsslist_setting: { 
	        		Intent intentSetting = new Intent(); 
	        		intentSetting.setClass(this, ActivityAppSetting.class);  
	        		this.startActivityForResult(intentSetting,0); 
	            break;  
	        } 
	        
	        case R.id.menu_rsslist_about: {
	        		mExActivity.showAbout(); 
	            break;  
	        } 	        	        
	        default:  
	                result = super.onOptionsItemSelected(item);  
	        }  
        }catch(Exception ex){
        	
        }
        
        return result;  
    }    
    	
    //创建上下文菜单
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {   	
        super.onCreateContextMenu(menu, v, menuInfo);
        getMenuInflater().inflate(R.menu.rsslist_view_context, menu);
	}
	
	//上下文菜单事件
    @Override  
    public boolean onContextItemSelected(MenuItem item) {  
        boolean result = true;
        
        try{
	        Intent intentArticle = new Intent(); 
			Bundle bundle = new Bundle();
			
			//从菜单获取当前条目信息
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();     
	        switch (item.getItemId()) {  
		        case R.id.menu_context_refresh: { 	       
			        	// info.id is cast to int and used as a position; SimpleAdapter's getItemId
			        	// returns the position, so the two match.
			        	Map<String, Object> map = mExActivity.getBundle((int)info.id);
			        	longRssid = Long.parseLong(map.get(DbTableRssList.ID).toString());
			        	
			        	new Thread(){
		                    @Override
		                    public void run() {
		                            Message message = new Message();
		                            message.what = 1;
		                            mhandler.sendMessage(message);
		                            
		                            int intReturn = TimerScheduledTasks.timerTasksQueue(ActivityRssList.this, longRssid);
		                            if(intReturn == 1){
		                            	Message message2 = new Message();
		                            	message2.what = 2;
		                            	mhandler.sendMessage(message2);            
		                            }
		                    }
			        	}.start();  
			        	
		        		result =  true;  
		        	break;  
		        }
		        
		        case R.id.menu_context_edit: { 	       
		        		Map<String, Object> map = mExActivity.getBundle((int)info.id); 
		        			    	    				
		        		// Edit ("2") and delete ("3") open the same ActivityRssEdit screen with
		        		// the feed's ID, and that screen acts on the status.
		        		bundle.putString(DbTableRssList.Status, "2"); //1新增;2修改;3删除
		    			bundle.putString(DbTableRssList.ID, map.get(DbTableRssList.ID).toString());  
		    			intentArticle.setClass(this, ActivityRssEdit.class);  
		    			intentArticle.putExtras(bundle); 
		    			this.startActivityForResult(intentArticle,0);   			
		        		result =  true;  
		        	break;  
		        }  
		        
		        case R.id.menu_context_delete: { 	       
		        		Map<String, Object> map = mExActivity.getBundle((int)info.id); 
		        		
		        		bundle.putString(DbTableRssList.Status, "3"); //1新增;2修改;3删除
		    			bundle.putString(DbTableRssList.ID, map.get(DbTableRssList.ID).toString());  
		    			intentArticle.setClass(this, ActivityRssEdit.class);  
		    			intentArticle.putExtras(bundle); 
		    			this.startActivityForResult(intentArticle,0); 
		    			
		        		result =  true;  
		        	break;  
		        }  
	        	        
		        default:  
		                result = super.onContextItemSelected(item);  
		                break;
	        }  
        }catch(Exception ex){
        	
        }
        
        return result;  
    }
    
    @Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Child screens set this flag; resetting it to 0 before refreshing stops the next return
        // from reloading again.
        long longNeedUpdateUI = mappConfig.getNeedUpdateUI();
        if(longNeedUpdateUI > 0){
        	mappConfig.setNeedUpdateUI(0);      	
        	refreshUI();
        }
    }

    /**
     * Tapping a feed opens its article list and passes the feed's ID and title; the position
     * indexes the rows from the last refreshUI.
     */
    private AdapterView.OnItemClickListener lvclickHandler = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
        	try{
	        	Map<String, Object> map = mExActivity.getBundle(position);
	        	
	        	Intent intentArticle = new Intent(); 
	    		Bundle bundle = new Bundle(); 
	        	bundle.putString(DbTableRssList.ID,  map.get(DbTableRssList.ID).toString());  
	        	bundle.putString(DbTableRssList.RssTitle,  map.get(DbTableRssList.RssTitle).toString());
	    		intentArticle.setClass(ActivityRssList.this, ActivityArticle.class);  
	    		intentArticle.putExtras(bundle); 
	    		startActivityForResult(intentArticle,1);  
        	}catch(Exception ex){
        		
        	}
        }
    };    
    
    //按键事件
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean result = false;
    	
    	// Back asks for confirmation: Cancel does nothing and OK finishes. Returning true consumes
    	// the key, so the default Back handling does not close the screen first.
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		new AlertDialog.Builder(ActivityRssList.this)
        	.setIcon(R.drawable.ic_menu_cc)
        	.setTitle(R.string.app_name)
        	.setMessage(R.string.app_exit_tips) 
        	  
        	  .setNegativeButton(R.string.dialog_button_cancel,
        	      new DialogInterface.OnClickListener() {
        	          public void onClick(
        	              DialogInterface dialogInterface, int i) {
        	          }
        	      }
        	  )
        	  
        	  .setPositiveButton(R.string.dialog_button_ok,
        	      new DialogInterface.OnClickListener() {
        	          public void onClick(DialogInterface dialog, int whichButton){
        	              finish();
        	          }
        	      }
        	  )
        	  
        	  .show();
    		result = true;
    	}else{
    		result = super.onKeyDown(keyCode, event);  
    	}  
    	
    	return result;  
    }
}
