/*
 * Loads feed rows with article counts from ConProviderRssList and wraps them in an AdapterRssList
 * for the feed list screen. It keeps the rows so a list position can later be turned back into a
 * feed ID and title. getRefreshContent must run first: until then mlistRssList is null, and
 * getBundle returns null.
 */
package com.CyriRix;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.CyriRix.Provider.ConProviderRssList;
import com.CyriRix.Provider.DbTableRssList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExActivityRssList {
    private Context mcontext;
    private List<Map<String, Object>> mlistRssList; 
	
	public ExActivityRssList(Context context){
		mcontext = context;
	}
	
	//刷新对象
	public SimpleAdapter getRefreshContent() {
		// Stays null when loading or adapter creation throws; the caller then sets a null adapter.
		SimpleAdapter listItemAdapter = null;
		
		try{
	    	//刷新RssList
	    	ConProviderRssList ConProviderRss = new ConProviderRssList(mcontext);
	    	mlistRssList = ConProviderRss.getRssListArticleCount();
	    	
	    	listItemAdapter = new AdapterRssList(
	    			 mcontext,
	    			 mlistRssList,										 
	                 R.layout.rsslistview, //ListItem的XML实现
	                 
	                 //动态数组与ListItem对应的子项       
	                 new String[] {DbTableRssList.RssTitle, DbTableRssList.iCount},        
	                 
	                 //ListItem的XML文件里面的两个TextView ID
	                 new int[] {R.id.rsslistview_title,R.id.rsslistview_count});
		}catch(Exception ex){
			
		}
		
    	return listItemAdapter;
	}
	
	//RSSList选择，出错时返回null
	public Map<String, Object> getBundle(int position){
		Map<String, Object> map = null;
		
		try{
			Map<String, Object> mapItem = new HashMap<String, Object>();
			String strRssListID = mlistRssList.get(position).get(DbTableRssList.ID).toString();
			String strRssTitle = mlistRssList.get(position).get(DbTableRssList.RssTitle).toString();
            mapItem.put(DbTableRssList.ID, strRssListID); 
            mapItem.put(DbTableRssList.RssTitle, strRssTitle);
            map = mapItem;
		}catch(Exception ex){
			
		}
		
		return map;
	}
	
	//关于
	public void showAbout(){
	    // Shows fixed about text in a one-button dialog through CommonFunction.
	    String strAbout = "Version: 1.21\nBuild: 2010.12.28\nAuthor: Sample Dev\nsample.dev@mail.example";
	    CommonFunction.showAlertDialog(mcontext,strAbout);		    				
	}
}
