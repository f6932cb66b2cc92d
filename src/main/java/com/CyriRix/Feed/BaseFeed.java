/*
 * Feed-level fields that AtomParse and RssParse fill from the children of the feed or channel
 * element, plus the entry list that each parser passes in again at every new entry.
 */
package com.CyriRix.Feed;

public interface BaseFeed {
	public String getAuthor();
	public String getDescription();
	public FeedList getFeedList();
	public String getGenerator();
	public String getLanguage();
	public String getLink();
	public String getNameElement();
	public String getPubDate();
	public String getTitle();
	public void setAuthor(String name);
	public void setDescription(String webSite);
	public void setFeedList(FeedList rssList);
	public void setGenerator(String Generator);
	public void setLanguage(String language);
	public void setLink(String link);
	public void setPubDate(String date);
	public void setTitle(String title);
}
