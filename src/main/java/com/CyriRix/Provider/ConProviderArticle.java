/*
 * Reads and writes rows in the article table, one feed at a time, keyed by the feed's RssID. Each
 * method opens the database through the base class, runs one query or change, closes its cursor
 * and calls closeDB before returning, so no connection is held between calls. getArticleById marks
 * an unread article as read by calling updateArticleReaded after it has closed. insertArticle
 * skips a row when articleExists finds the same feed and URL. Failures are swallowed: readers
 * return null and writers do nothing.
 */
package com.CyriRix.Provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.CyriRix.URLUtilCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConProviderArticle extends ConProviderBase {

	public ConProviderArticle(Context context){
		super(context);
	}
	
	/**
	 * Returns the feed's articles newest first as maps keyed by column name, with CreateTime
	 * turned into month-day hour:minute text rather than a number; returns an empty list when
	 * there are none and null on any error.
	 */
	public List<Map<String,Object>> getArticle(long longRssID){
		try{
			List<Map<String,Object>> listArticle=new ArrayList<Map<String,Object>>(); 
			SQLiteDatabase sqldb=openReadableDB();
			Cursor cur = sqldb.query(DbTableArticle.TbName, 
							new String[]{DbTableArticle.ID,DbTableArticle.ArticleTitle,DbTableArticle.CreateTime,DbTableArticle.Readed}, 
							DbTableArticle.RssID+"= ? "
							, new String[]{String.valueOf(longRssID)}, null, null, DbTableArticle.CreateTime+" DESC");
			if(cur.moveToFirst()){
				cur.moveToFirst();
				while(cur.isAfterLast()==false){
					long longId =cur.getLong(cur.getColumnIndex(DbTableArticle.ID));
					String strArticleTitle=cur.getString(cur.getColumnIndex(DbTableArticle.ArticleTitle));
					long longTime=cur.getLong(cur.getColumnIndex(DbTableArticle.CreateTime));
					SimpleDateFormat  df  =  new  SimpleDateFormat("MM-dd HH:mm");
					// CreateTime is stored in seconds, so it is scaled to milliseconds for Date;
					// for example, 60 becomes 60000 ms, and the result is formatted in the
					// device's default time zone.
					String  strTime=  df.format(new  Date(longTime*1000));
					int intReaded=cur.getInt(cur.getColumnIndex(DbTableArticle.Readed));
					
					Map<String,Object> map=new HashMap<String,Object>();
					map.put(DbTableArticle.ID, longId);
					map.put(DbTableArticle.ArticleTitle, strArticleTitle);
					map.put(DbTableArticle.CreateTime, strTime);
					map.put(DbTableArticle.Readed, intReaded);
					listArticle.add(map);
					cur.moveToNext();
				}
				cur.close();
				closeDB();
				return listArticle;
			}else{
				cur.close();
				closeDB();
				return listArticle;	
			}
		}catch(Exception e){
			closeDB();
			return null;
		}
	}
	
	/**
	 * Returns the title, URL, content and Readed value of one article; when the ID is missing, the
	 * three text fields are set to "None" and no Readed key is added.
	 */
	public Map<String,Object> getArticleById(long longArticleID){
		try{
			Map<String,Object> mapArticle=new HashMap<String,Object>(); 
			SQLiteDatabase sqldb=openReadableDB();
			Cursor cur = sqldb.query(DbTableArticle.TbName, 
							new String[]{DbTableArticle.ArticleTitle,DbTableArticle.ArticleUrl,DbTableArticle.ArticleContent,DbTableArticle.Readed}, 
							(DbTableArticle.ID)+"= ? "
							, new String[]{String.valueOf(longArticleID)}, null, null, null);
			// Starting at 1 means a missing article never triggers the read update below.
			int intReaded=1;
			if(!cur.moveToFirst()){
				mapArticle.put(DbTableArticle.ArticleTitle, "None");
				mapArticle.put(DbTableArticle.ArticleUrl, "None");
				mapArticle.put(DbTableArticle.ArticleContent, "None");
			}else{
				String strArticleTitle=cur.getString(cur.getColumnIndex(DbTableArticle.ArticleTitle));
				String strArticleUrl=cur.getString(cur.getColumnIndex(DbTableArticle.ArticleUrl));
				String strArticleContent=cur.getString(cur.getColumnIndex(DbTableArticle.ArticleContent));
				intReaded=cur.getInt(cur.getColumnIndex(DbTableArticle.Readed));
				
				mapArticle.put(DbTableArticle.ArticleTitle, strArticleTitle);
				mapArticle.put(DbTableArticle.ArticleUrl, strArticleUrl);
				mapArticle.put(DbTableArticle.ArticleContent, strArticleContent);
				mapArticle.put(DbTableArticle.Readed, intReaded);
			}
			cur.close();
			closeDB();
			
			// The update runs after this method has closed its cursor and database and opens its
			// own handle, so the returned map still shows Readed as 0 for an article that was just
			// marked read.
			if(intReaded==0){
				updateArticleReaded(longArticleID);
			}
			return mapArticle;
		}catch(Exception e){
			closeDB();
			return null;
		}
	}
	
	/**
	 * Adds an unread article with status 1 unless the same feed already has one with this URL; a
	 * longTime of 0 is replaced by the current time in seconds.
	 */
	public void insertArticle(long longRssID,String strArticleTitle,String strArticleUrl,String strArticleContent,long longTime){
		try{
			URLUtilCommon.isUrl(strArticleUrl);
			
			// articleExists answers true on error, so a failed lookup also skips the insert.
			if(!articleExists(longRssID,strArticleUrl)){
				if(longTime==0){
					longTime=(new Date().getTime())/1000;
				}
				ContentValues conValues = new ContentValues();
				conValues.put(DbTableArticle.RssID,longRssID);
				conValues.put(DbTableArticle.ArticleTitle, strArticleTitle);
				conValues.put(DbTableArticle.ArticleUrl,strArticleUrl);
				conValues.put(DbTableArticle.ArticleContent,strArticleContent);
				conValues.put(DbTableArticle.Readed, 0);
				conValues.put(DbTableArticle.Status, 1);
				conValues.put(DbTableArticle.CreateTime,longTime);
				SQLiteDatabase sqldb=openWritableDB();
				sqldb.insert(DbTableArticle.TbName, null, conValues);
				closeDB();	
			}
		}catch(Exception e){
			closeDB();
		}
	}
	
	/**
	 * Sets Readed to 1 for the given article ID; an unknown ID updates no rows.
	 */
	public void updateArticleReaded(long longArticleID){
		try{
			ContentValues conValues = new ContentValues();

			conValues.put(DbTableArticle.Readed, 1);
			SQLiteDatabase sqldb=openWritableDB();
			sqldb.update(DbTableArticle.TbName, conValues, (DbTableArticle.ID)+"= ? ", new String[]{String.valueOf(longArticleID)});
			closeDB();	
		}catch(Exception e){
			closeDB();
		}
	}
	
	
	/**
	 * Removes every article of the given feed, not a single article, because the filter is on
	 * RssID.
	 */
	public void deleteArticle(long longRssID){
		try{
			SQLiteDatabase sqldb=openWritableDB();
			sqldb.delete(DbTableArticle.TbName, (DbTableArticle.RssID)+"= ? ", new String[]{String.valueOf(longRssID)});
			closeDB();
		}catch(Exception e){
			closeDB();
		}
			
	}
	
	/**
	 * Finds the article at offset longRows in ID-descending order and deletes it and the feed's
	 * articles older than it. This keeps longRows rows. For example, with longRows 50 and 60
	 * articles, the 51st newest is found and it and the 9 older ones are removed.
	 */
	public void deleteExpiredArticle(long longRssID,long longRows){
		try{		
			SQLiteDatabase sqldb=openWritableDB();
			// The limit "longRows,1" is SQLite's offset,count form: skip longRows rows, then take
			// one. If the feed has longRows or fewer articles the cursor is empty and nothing is
			// deleted. Ordering is by ID, not CreateTime, so "older" means inserted earlier.
			Cursor cur  = sqldb.query(DbTableArticle.TbName, 
							new String[]{DbTableArticle.ID}, 
							(DbTableArticle.RssID)+"= ? "
							, new String[]{String.valueOf(longRssID)}, 
							null, null, (DbTableArticle.ID)+" desc", String.valueOf(longRows)+",1");
			if(cur.moveToFirst()){
				long longID =Long.parseLong(cur.getString(cur.getColumnIndex(DbTableArticle.ID)));
				sqldb.delete(DbTableArticle.TbName,
						(DbTableArticle.RssID)+"= ? AND "+(DbTableArticle.ID)+" <= ? " ,
						new String[]{String.valueOf(longRssID),String.valueOf(longID)});
			}
			cur.close();
			closeDB();		
		}catch(Exception e){
			closeDB();
		}
	}
	
	/**
	 * Reports whether the feed already holds an article with exactly this URL, and answers true on
	 * any error.
	 */
	public boolean articleExists(long longRssID,String strArticleUrl){
		try{
			String strWhere=DbTableArticle.RssID+"= ? AND "+DbTableArticle.ArticleUrl+"= ? ";
			
			SQLiteDatabase sqldb=openReadableDB();	
			Cursor cur = sqldb.query(DbTableArticle.TbName, 
							new String[]{DbTableArticle.ID}, 
							strWhere, new String[]{String.valueOf(longRssID),strArticleUrl}, null, null, null);
			if(!cur.moveToFirst()){
				cur.close();
				closeDB();
				return false;	
			}else{
				cur.close();
				closeDB();
				return true;	
			}
		}catch(Exception e){
			closeDB();
			return true;
		}
	}
	
	
}
