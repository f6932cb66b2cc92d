/*
 * Per-item holder where link and description accumulate in builders while the other fields are
 * single values. The getters turn the builders into new strings on each call.
 */
package com.CyriRix.Feed;

/**
 * One item that RSSHandler2 fills. Link and description take every chunk of their element's
 * text; the other setters keep the last value given.
 */
public class RSSItem2 {
	
	private String title;
	/**
	 * SAX can deliver one element's text in pieces, e.g. at an entity: a=1, then &, then b=2 join
	 * to a=1&b=2.
	 */
	private StringBuilder link = new StringBuilder();
	private StringBuilder description = new StringBuilder();
	private String category;
	private String pubDate;
	
	public String getTitle() {
		return title;
	}
	
	public String getLink() {
		return link.toString();
	}
	
	public String getDescription() {
		return description.toString();
	}
	
	public String getCategory() {
		return category;
	}
	
	public String getPubDate() {
		return pubDate;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Appends despite its name, so a second call never replaces: setLink("x") then setLink("y")
	 * yields xy.
	 */
	public void setLink(String link) {
		this.link.append(link);
	}
	
	public void setDescription(String description) {
		this.description.append(description);
	}
	
	public void setCategory(String category) {
		this.category = category;
	}
	
	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}
}
