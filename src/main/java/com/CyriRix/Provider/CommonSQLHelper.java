/*
 * Creates and versions the app's SQLite database with three tables: a feed library, a
 * subscribed-feed list and articles. onCreate builds all three from column-name constants held in
 * the DbTable classes. onUpgrade drops the tables and rebuilds them, so any version change
 * discards all stored data.
 */
package com.CyriRix.Provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CommonSQLHelper extends SQLiteOpenHelper {

	private static String CyriRixDbName = "CyriRixDb";
	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on the next open, which here wipes
	 * all three tables.
	 */
	private static int CyriRixDbVersion = 1;
	
	public CommonSQLHelper(Context context) {
		super(context, CyriRixDbName, null, CyriRixDbVersion);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each ID column is INTEGER PRIMARY KEY, so SQLite assigns it as the row id whenever an
		// insert leaves it out.
		String strSQLNovaRssLibrary="CREATE TABLE "+DbTableRssLibrary.TbName+"("
								+DbTableRssLibrary.ID+" INTEGER PRIMARY KEY,"
								+DbTableRssLibrary.RssTitle+" TEXT,"
								+DbTableRssLibrary.RssUrl+" TEXT);";
		
		db.execSQL(strSQLNovaRssLibrary);
		
		String strSQLnovaRssList="CREATE TABLE "+DbTableRssList.TbName+"("
								+DbTableRssList.ID+" INTEGER PRIMARY KEY,"
								+DbTableRssList.RssTitle+" TEXT,"
								+DbTableRssList.RssUrl+" TEXT,"
								+DbTableRssList.RssCharset+" TEXT,"
								+DbTableRssList.Status+" INTEGER,"
								+DbTableRssList.LibraryID+" INTEGER,"
								+DbTableRssList.Sort+" INTEGER);";
		
		db.execSQL(strSQLnovaRssList);
		
		// CreateTime holds seconds, not milliseconds, because the article provider writes and
		// reads it in that unit.
		String strSQLNovaArticle="CREATE TABLE "+DbTableArticle.TbName+"("
								+DbTableArticle.ID+" INTEGER PRIMARY KEY,"
								+DbTableArticle.RssID+" INTEGER,"
								+DbTableArticle.ArticleTitle+" TEXT,"
								+DbTableArticle.ArticleUrl+" TEXT,"
								+DbTableArticle.ArticleContent+" TEXT,"
								+DbTableArticle.Readed+" INTEGER,"
								+DbTableArticle.Status+" INTEGER,"
								+DbTableArticle.CreateTime+" INTEGER);";
		
		db.execSQL(strSQLNovaArticle);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+DbTableRssLibrary.TbName);
		db.execSQL("DROP TABLE IF EXISTS "+DbTableRssList.TbName);
		db.execSQL("DROP TABLE IF EXISTS "+DbTableArticle.TbName);
		
		// Recreating after the drops leaves empty tables, and oldVersion and newVersion are never
		// consulted.
		onCreate(db);
	}

}
