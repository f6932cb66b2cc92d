/*
 * Constant names shared by ConProviderRssList's SQL, its ContentValues keys and the maps its
 * queries return.
 */
package com.CyriRix.Provider;

/**
 * Table and column names of the subscribed feeds. iCount names no column: it is the unread-count
 * value that getRssListArticleCount adds to each row.
 */
public class DbTableRssList {
	public static final String TbName = "NovaRssList";
	/**
	 * _id is the key column name that Android's CursorAdapter requires.
	 */
	public static final String ID = "_id";
	public static final String RssTitle = "RssTitle";
	public static final String RssUrl = "RssUrl";
	public static final String RssCharset = "RssCharset";
	public static final String Status = "Status";
	public static final String LibraryID = "LibraryID";
	public static final String Sort = "Sort";
	public static final String iCount = "iCount";
}
