/*
 * Differs from RSSFeed only in the root element name it reports.
 */
package com.CyriRix.Feed;

/**
 * The feed that AtomParse fills; it keeps its fields as RSSFeed does.
 */
public class AtomFeed extends RSSFeed{
	
	public String getNameElement() {
		return FeedConstants.ATOMFLAG;
	}
}
