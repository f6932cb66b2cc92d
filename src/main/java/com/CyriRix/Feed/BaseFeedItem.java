package com.CyriRix.Feed;

/**
 * Per-entry fields that both parsers fill from element text: link and description one chunk
 * per call, the others the element's text so far.
 */
public interface BaseFeedItem {
	//common methods for parsing item
	public String getAuthor();  
	public String getDate();  
	public String getDescription();   
	public String getLink();   
	public String getTitle();
	
	public void setAuthor(String Author);  	
	public void setDate(String date);  	
	public void setDescription(String description);  
	public void setLink(String link);
	public void setTitle(String title);
}
