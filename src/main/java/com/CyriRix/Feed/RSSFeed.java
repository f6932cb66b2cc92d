/*
 * Plain holder for channel-level values and the item list. Each getter returns whatever was stored
 * last, and null before any set. getNameElement is the one method AtomFeed overrides.
 */
package com.CyriRix.Feed;

/**
 * The feed that RssParse fills: each setter keeps the last value given.
 */
public class RSSFeed implements BaseFeed{
	
	private String author;
	private String description;
	/**
	 * Null until setFeedList is called, since nothing here creates a list.
	 */
	private FeedList feedList;
	private String generator;
	private String language;
	private String link;
	private String pubDate;
	private String title;
	
	public String getAuthor() {
		return author;
	}
	
	public String getDescription() {
		return description;
	}
	
	public FeedList getFeedList() {
		return feedList;
	}
	
	public String getGenerator() {
		return generator;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public String getLink() {
		return link;
	}
	
	/**
	 * The root element that marks this format.
	 */
	public String getNameElement() {
		return FeedConstants.RSSFLAG;
	}
	
	public String getPubDate() {
		return pubDate;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setAuthor(String name) {
		this.author = name;
	}
	
	public void setDescription(String webSite) {
		this.description = webSite;
	}
	
	/**
	 * Keeps the reference it is given, so later changes to that list show through getFeedList.
	 */
	public void setFeedList(FeedList rssList) {
		this.feedList = rssList;
	}
	
	public void setGenerator(String Generator) {
		this.generator = Generator;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public void setPubDate(String date) {
		this.pubDate = date;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
