/*
 * Holder filled while parsing: the two channel fields are single values, and addItem appends items
 * in call order.
 */
package com.CyriRix.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * What RSSHandler2 builds: the channel's title and pubDate and its items in document order.
 */
public class RSSFeed2 {
	
	private String title;
	private String pubDate;
	/**
	 * Starts empty, so getItems never returns null, and it hands out this same list, so a caller's
	 * changes reach the feed.
	 */
	private List<RSSItem2> items = new ArrayList<RSSItem2>();
	
	public String getTitle() {
		return title;
	}
	
	public String getPubDate() {
		return pubDate;
	}
	
	public List<RSSItem2> getItems() {
		return items;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
	
	public void addItem(RSSItem2 item) {
		items.add(item);
	}
}
