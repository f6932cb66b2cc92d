/*
 * Constant names only; a feed row's LibraryID holds the _id of the library entry it came from.
 */
package com.CyriRix.Provider;

/**
 * Table and column names of the feed library, as getRssLibrary's SQL names them.
 */
public class DbTableRssLibrary {
	public static final String TbName = "NovaRssLibrary";
	public static final String ID = "_id";
	public static final String RssTitle = "RssTitle";
	public static final String RssUrl = "RssUrl";
}
