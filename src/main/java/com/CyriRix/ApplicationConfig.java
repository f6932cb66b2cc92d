/*
 * Application-wide settings and flags that the screens reach through getApplicationContext.
 * getPreferences loads six persisted values from private SharedPreferences into fields, and
 * setPreferences writes the same six back. The need-update-UI flag, the update count and the
 * just-update flag exist only in memory and start from their initial values in a new process.
 */
package com.CyriRix;

import android.app.Application;
import android.content.SharedPreferences;

public class ApplicationConfig extends Application{
	private String mstrPrefsName = "com.CyriRix"; //Preferences名称
	
	private long mlongLibraryLastUpdate; //Library最后一次更新
	private int mintTimesUpdate; //自动更新一次
	private int mintLimitRows; //行数限制
	
	private int mintTextSizeRss; 
	private int mintTextSizeArticle;  
	private int mintTextSizeContent;
	
	private boolean mblJustUpdate; //刚启动更新
	private int mintNeedUpdateUI = 0; //是否需要更新UI，用于回传的标识
	private int mintUpdateCount = 0; //总共更新数量
	
	//获取设置
	public void getPreferences() {   		
		try{
		    // Each load clears the just-update flag.
		    setJustUpdate(false);
		    
		    SharedPreferences settings = getSharedPreferences(mstrPrefsName, MODE_PRIVATE);
		    
		    // Defaults used when a key is absent: last update 0, refresh every 2 hours, a 100-row
		    // limit, and text size 20 for each list.
		    long longLibraryLastUpdate = settings.getLong("longLibraryLastUpdate", 0);
		    int intTimesUpdate = settings.getInt("intTimesUpdate", 2);
		    int intLimitRows = settings.getInt("intLimitRows", 100);
		    int intTextSizeRss = settings.getInt("intTextSizeRss", 20);
		    int intTextSizeArticle = settings.getInt("intTextSizeArticle", 20);
		    int intTextSizeContent = settings.getInt("intTextSizeContent", 20);
		    
		    setLibraryLastUpdate(longLibraryLastUpdate);
		    setTimesUpdate(intTimesUpdate);
		    setLimitRows(intLimitRows);
		    setTextSizeRss(intTextSizeRss);
		    setTextSizeArticle(intTextSizeArticle);
		    setTextSizeContent(intTextSizeContent);
		    
		}catch(Exception ex){
			
		}
	}
	
	//保存设置
	public void setPreferences() {
		try{
			SharedPreferences settings = getSharedPreferences(mstrPrefsName, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			
			editor.putLong("longLibraryLastUpdate", getLibraryLastUpdate());
			editor.putInt("intTimesUpdate", getTimesUpdate());
			editor.putInt("intLimitRows", getLimitRows());
			editor.putInt("intTextSizeRss", getTextSizeRss());
			editor.putInt("intTextSizeArticle", getTextSizeArticle());
			editor.putInt("intTextSizeContent", getTextSizeContent());
					
			// commit writes synchronously; its boolean result is not checked.
			editor.commit();
		}catch(Exception ex){
			
		}
	}
	
	//是否需要更新UI
	public long getNeedUpdateUI() {
	    return mintNeedUpdateUI;
	}
	
	public void setNeedUpdateUI(int intNeedUpdateUI) {
		mintNeedUpdateUI = intNeedUpdateUI;
	}	
	
	//更新总数统计
	public long getUpdateCount() {
		return mintUpdateCount;
	}
	
	/**
	 * Takes no argument; each call adds one to the in-memory total.
	 */
	public void setUpdateCount() {
		this.mintUpdateCount++;
	}
	
	//刚启动更新
	public boolean getJustUpdate() {
	    return mblJustUpdate;
	}
	
	public void setJustUpdate(boolean blJustUpdate) {
		mblJustUpdate = blJustUpdate;
	}	
	
	//Library最后一次更新
	public long getLibraryLastUpdate() {
	    return mlongLibraryLastUpdate;
	}
	
	public void setLibraryLastUpdate(long longLibraryLastUpdate) {
		mlongLibraryLastUpdate = longLibraryLastUpdate;
	}
	
	//自动更新一次
	public int getTimesUpdate() {
	    return mintTimesUpdate;
	}
	
	public void setTimesUpdate(int intTimesUpdate) {
		mintTimesUpdate = intTimesUpdate;
	}
	
	//行数限制
	public int getLimitRows() {
	    return mintLimitRows;
	}
		
	public void setLimitRows(int intLimitRows) {
		mintLimitRows = intLimitRows;
	}
	
	//RSS标题字体
	public int getTextSizeRss() {  
	    return mintTextSizeRss;
	}
	
	public void setTextSizeRss(int intTextSizeRss) {  
		mintTextSizeRss = intTextSizeRss;
	}
	
	//文章列表字体
	public int getTextSizeArticle() {  
	    return mintTextSizeArticle;
	}
	
	public void setTextSizeArticle(int intTextSizeArticle) {  
		mintTextSizeArticle = intTextSizeArticle;
	}
	
	//文章内容字体
	public int getTextSizeContent() {   
	    return mintTextSizeContent;
	}
	
	public void setTextSizeContent(int intTextSizeContent) {  
		mintTextSizeContent = intTextSizeContent;
	}	
}
