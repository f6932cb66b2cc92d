/*
 * Reads and writes the subscribed-feed table through the base class's openReadableDB,
 * openWritableDB and closeDB. Every query goes through getRssList, which returns rows as maps from
 * column name to text. Every write opens the database, runs one statement and closes it again, on
 * failure too. Failures are swallowed: writes fail silently and reads yield null.
 */
package com.CyriRix.Provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The subscribed feeds. A feed's RssCharset stays null until the update detects it.
 */
public class ConProviderRssList extends ConProviderBase {

	public ConProviderRssList(Context context){
		super(context);
	}
	
	/**
	 * Every feed by ID with its title and iCount, the number of its unread articles. Returns null
	 * on any exception.
	 */
	public List<Map<String,Object>> getRssListArticleCount(){
		// A correlated subquery counts, for each feed row, the articles whose RssID is that row's
		// ID and whose Readed is 0. For example, two articles for feed 1, one of them read, give
		// feed 1 an iCount of 1, and a feed with no articles gets 0.
		String strSql="SELECT "+DbTableRssList.ID+","+DbTableRssList.RssTitle
				+",(SELECT COUNT(*) FROM "+DbTableArticle.TbName
				+" WHERE "+DbTableArticle.RssID+"="+DbTableRssList.TbName+"."+DbTableRssList.ID
				+" AND "+DbTableArticle.Readed+"=0) AS "+DbTableRssList.iCount
				+" FROM "+DbTableRssList.TbName+" ORDER BY "+DbTableRssList.ID;
		return getRssList(strSql, null);
	}
	
	/**
	 * ID, URL and charset of every feed when longRssID is 0, else of that feed only.
	 */
	public List<Map<String,Object>> getRssListUrl(long longRssID){
		String strSql="SELECT "+DbTableRssList.ID+","+DbTableRssList.RssUrl+","+DbTableRssList.RssCharset
				+" FROM "+DbTableRssList.TbName;
		// Zero selects every feed; any other value is bound as a ? argument rather than pasted
		// into the SQL.
		if(longRssID==0){
			return getRssList(strSql, null);
		}
		return getRssList(strSql+" WHERE "+DbTableRssList.ID+"= ? ", new String[]{String.valueOf(longRssID)});
	}
	
	/**
	 * ID and URL of the feeds whose charset is not known yet.
	 */
	public List<Map<String,Object>> getRssListUnCharset(){
		// Matches only SQL NULL, so a stored empty string does not count as unknown.
		String strSql="SELECT "+DbTableRssList.ID+","+DbTableRssList.RssUrl+" FROM "+DbTableRssList.TbName
				+" WHERE "+DbTableRssList.RssCharset+" IS NULL";
		return getRssList(strSql, null);
	}
	
	/**
	 * Title and URL of one feed, or null when it is missing or anything throws.
	 */
	public Map<String,Object> getRssById(long longRssID){
		String strSql="SELECT "+DbTableRssList.RssTitle+","+DbTableRssList.RssUrl+" FROM "+DbTableRssList.TbName
				+" WHERE "+DbTableRssList.ID+"= ? ";
		List<Map<String,Object>> listRss=getRssList(strSql, new String[]{String.valueOf(longRssID)});
		// A failed query (null) and a missing row both map to null, so callers cannot tell them
		// apart.
		return (listRss==null || listRss.isEmpty()) ? null : listRss.get(0);
	}
	
	/**
	 * User-entered feeds pass 0 as longLibraryID, library picks their library entry's ID.
	 */
	public void insertRssList(String strRssTitle,String strRssUrl,long longLibraryID){
		// closeDB is called after a successful insert and in the catch, so an insert that throws
		// still closes the connection.
		try{
			ContentValues conValues = new ContentValues();
			conValues.put(DbTableRssList.RssTitle, strRssTitle);
			conValues.put(DbTableRssList.RssUrl, strRssUrl);
			conValues.put(DbTableRssList.LibraryID, longLibraryID);
			SQLiteDatabase sqldb=openWritableDB();
			sqldb.insert(DbTableRssList.TbName, null, conValues);
			closeDB();
		}catch(Exception e){
			closeDB();
		}
	}
	
	public void updateRssList(long longRssID,String strRssTitle,String strRssUrl){
		ContentValues conValues = new ContentValues();
		conValues.put(DbTableRssList.RssTitle, strRssTitle);
		conValues.put(DbTableRssList.RssUrl, strRssUrl);
		// Sets title and URL only; the charset and the other columns keep their values.
		updateRssList(longRssID, conValues);
	}
	
	public void updateRssListCharset(long longRssID,String strRssCharset){
		ContentValues conValues = new ContentValues();
		conValues.put(DbTableRssList.RssCharset, strRssCharset);
		// Once a non-null charset is stored here, getRssListUnCharset stops returning this feed.
		updateRssList(longRssID, conValues);
	}
	
	public void deleteRssList(long longRssID){
		try{
			SQLiteDatabase sqldb=openWritableDB();
			// Removes only this table's row, and an ID that matches nothing is not an error.
			sqldb.delete(DbTableRssList.TbName, (DbTableRssList.ID)+"= ? ", new String[]{String.valueOf(longRssID)});
			closeDB();
		}catch(Exception e){
			closeDB();
		}
	}
	
	/**
	 * Shared by both public updates: it binds the ID as a ? argument and changes only the columns
	 * present in conValues.
	 */
	private void updateRssList(long longRssID,ContentValues conValues){
		try{
			SQLiteDatabase sqldb=openWritableDB();
			sqldb.update(DbTableRssList.TbName, conValues, (DbTableRssList.ID)+"= ? ", new String[]{String.valueOf(longRssID)});
			closeDB();
		}catch(Exception e){
			closeDB();
		}
	}
	
	/**
	 * Each row as a map from column name to its text. Returns an empty list when there are no
	 * rows and null on any exception.
	 */
	private List<Map<String,Object>> getRssList(String strSql,String[] strArgs){
		try{
			// Created before the query runs, so a query with no rows yields an empty list rather
			// than null.
			List<Map<String,Object>> listRss=new ArrayList<Map<String,Object>>();
			SQLiteDatabase sqldb=openReadableDB();
			Cursor cur= sqldb.rawQuery(strSql, strArgs);
			while(cur.moveToNext()){
				Map<String,Object> map=new HashMap<String,Object>();
				for(int i=0;i<cur.getColumnCount();i++){
					// getString turns every value into text, IDs and counts included, so iCount
					// comes back as the string 1, not as a number.
					map.put(cur.getColumnName(i), cur.getString(i));
				}
				listRss.add(map);
			}
			cur.close();
			closeDB();
			return listRss;
		}catch(Exception e){
			// Any error, a bad query included, ends as null, so callers must check for null as
			// well as for an empty list.
			closeDB();
			return null;
		}
	}
}
