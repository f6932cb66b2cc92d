/*
 * Holds one Atom entry as AtomParse fills it: title, date and author are replaced by each set
 * call, while description and link append, so text that SAX splits over several calls builds up
 * into one value.
 */
package com.CyriRix.Feed;

public class AtomFeedItem implements BaseFeedItem{
	
	private StringBuilder description = new StringBuilder();
	private StringBuilder link = new StringBuilder();
	private String title;
	private String date;
	private String author;
	
	public String getAuthor() {
		return author;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getDescription() {
		return description.toString();
	}
	
	public String getLink() {
		return link.toString();
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setAuthor(String Author) {
		this.author = Author;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDescription(String description) {
		// Appends rather than replaces: "ab" then "cd" gives "abcd".
		this.description.append(description);
	}
	
	public void setLink(String link) {
		this.link.append(link);
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	

	
	/**
	 * Null fields print as "null"; date D, link L and title T give "D/at L/with title as:T***".
	 */
	public String toString() {
		StringBuilder InfoItem = new StringBuilder();
		InfoItem.append(date);
		InfoItem.append("/at ");
		InfoItem.append(link.toString());
		InfoItem.append("/with title as:");
		InfoItem.append(title);
		InfoItem.append("***");
		return InfoItem.toString();
	}
}
