/*
 * Names the article table and its columns; the feed provider's unread count relies on RssID and
 * Readed.
 */
package com.CyriRix.Provider;

/**
 * Table and column names of the stored articles.
 */
public class DbTableArticle {
	public static final String TbName = "NovaArticle";
	public static final String ID = "_id";
	public static final String RssID = "RssID";
	public static final String ArticleTitle = "ArticleTitle";
	public static final String ArticleUrl = "ArticleUrl";
	public static final String ArticleContent = "ArticleContent";
	/**
	 * 0 marks an unread article, the only rows getRssListArticleCount counts.
	 */
	public static final String Readed = "Readed";
	public static final String Status = "Status";
	public static final String CreateTime = "CreateTime";
}
