/*
 * Manages the feed library table: it lists all entries, lists those no subscribed feed refers to,
 * adds entries with unique URLs, deletes by ID and fetches one entry by ID. Like the base class,
 * it opens, queries and closes the database on each call. Readers return null and writers do
 * nothing when an exception occurs. insertRssLibrary relies on rssExists, which opens and closes
 * its own handle before the insert opens another.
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

public class ConProviderRssLibrary extends ConProviderBase {

	public ConProviderRssLibrary(Context context){
		super(context);
	}
	
	/**
	 * Returns every library entry ordered by ID as maps keyed by column name, or an empty list
	 * when the table is empty.
	 */
	public List<Map<String,Object>> getRssLibraryAll(){
		try{
			List<Map<String,Object>> listRss=new ArrayList<Map<String,Object>>(); 
			SQLiteDatabase sqldb=openReadableDB();
			Cursor cur = sqldb.query(
					DbTableRssLibrary.TbName,new String[]{
								DbTableRssLibrary.ID,
								DbTableRssLibrary.RssTitle,
								DbTableRssLibrary.RssUrl
							}, null, null, null, null, DbTableRssLibrary.ID);
			if(cur.moveToFirst()){
				cur.moveToFirst();
				while(cur.isAfterLast()==false){
					long longId =cur.getLong(cur.getColumnIndex(DbTableRssLibrary.ID));
					String strRssTitle=cur.getString(cur.getColumnIndex(DbTableRssLibrary.RssTitle));
					String strRssUrl=cur.getString(cur.getColumnIndex(DbTableRssLibrary.RssUrl));
					Map<String,Object> map=new HashMap<String,Object>();
					map.put(DbTableRssLibrary.ID, longId);
					map.put(DbTableRssLibrary.RssTitle, strRssTitle);
					map.put(DbTableRssLibrary.RssUrl, strRssUrl);
					listRss.add(map);
					cur.moveToNext();
				}
				cur.close();
				closeDB();
				return listRss;
			}else{
				cur.close();
				closeDB();
				return listRss;	
			}
		}catch(Exception e){
			closeDB();
			return null;
		}
	}
	
	/**
	 * The raw SQL spells table and column names out literally, while the cursor is read through
	 * the DbTableRssLibrary constants, so the two must stay equal for getColumnIndex to find the
	 * columns.
	 */
	public List<Map<String,Object>> getRssLibrary(){
		try{
			List<Map<String,Object>> listRss=new ArrayList<Map<String,Object>>(); 

			// library entries not yet referenced by any subscribed feed
			String strSql=" SELECT _id,RssTitle,RssUrl"
					+"  FROM NovaRssLibrary library "
					+" WHERE not exists  "
					+" (SELECT list.LibraryID from NovaRssList list "
					+" WHERE list.LibraryID = library._id); ";
			SQLiteDatabase sqldb=openReadableDB();				
			Cursor cur= sqldb.rawQuery(strSql, null);
			if(cur.moveToFirst()){
				cur.moveToFirst();
				while(cur.isAfterLast()==false){
					long longId =cur.getLong(cur.getColumnIndex(DbTableRssLibrary.ID));
					String strRssTitle=cur.getString(cur.getColumnIndex(DbTableRssLibrary.RssTitle));
					String strRssUrl=cur.getString(cur.getColumnIndex(DbTableRssLibrary.RssUrl));
					Map<String,Object> map=new HashMap<String,Object>();
					map.put(DbTableRssLibrary.ID, longId);
					map.put(DbTableRssLibrary.RssTitle, strRssTitle);
					map.put(DbTableRssLibrary.RssUrl, strRssUrl);
					listRss.add(map);	
					cur.moveToNext();
				}
				cur.close();
				closeDB();
				return listRss;
			}else{
				cur.close();
				closeDB();
				return listRss;	
			}
		}catch(Exception e){
			closeDB();
			return null;
		}
	}
	
	/**
	 * Adds a library entry only when no entry has the same URL; rssExists answers true on error,
	 * so a failed check also skips the insert.
	 */
	public void insertRssLibrary(String strRssTitle,String strRssUrl){
		try{
			if(!rssExists(strRssUrl)){
				ContentValues conValues = new ContentValues();
				conValues.put(DbTableRssLibrary.RssTitle, strRssTitle);
				conValues.put(DbTableRssLibrary.RssUrl,strRssUrl);
				SQLiteDatabase sqldb=openWritableDB();
				sqldb.insert(DbTableRssLibrary.TbName, null, conValues);
				closeDB();	
			}
		}catch(Exception e){	
			closeDB();
		}
	}
	
	/**
	 * Deletes one library entry by ID; rows in the feed list whose LibraryID points to it are left
	 * as they are, since the schema declares no foreign keys.
	 */
	public void deleteRssLibrary(long longRssID){
		try{
			SQLiteDatabase sqldb=openWritableDB();
			sqldb.delete(DbTableRssLibrary.TbName, (DbTableRssLibrary.ID)+"= ? ", new String[]{String.valueOf(longRssID)});
			closeDB();	
		}catch(Exception e){	
			closeDB();
		}	
	}
	
	/**
	 * Returns the title and URL of one entry, or both set to "None" when the ID is not found.
	 */
	public Map<String,Object> getRssById(long longRssID){
		try{
			Map<String,Object> mapRss=new HashMap<String,Object>(); 
			SQLiteDatabase sqldb=openReadableDB();
			Cursor cur = sqldb.query(DbTableRssLibrary.TbName, new String[]{DbTableRssLibrary.RssTitle,DbTableRssLibrary.RssUrl}, 
					(DbTableRssLibrary.ID)+"= ? "
					, new String[]{String.valueOf(longRssID)}, null, null, null);
			if(cur.moveToFirst()==false){
				mapRss.put(DbTableRssLibrary.RssTitle, "None");
				mapRss.put(DbTableRssLibrary.RssUrl, "None");
			}else{
				String strRssTitle=cur.getString(cur.getColumnIndex(DbTableRssLibrary.RssTitle));
				String strRssUrl=cur.getString(cur.getColumnIndex(DbTableRssLibrary.RssUrl));
				mapRss.put(DbTableRssLibrary.RssTitle, strRssTitle);
				mapRss.put(DbTableRssLibrary.RssUrl, strRssUrl);	
			}
			cur.close();
			closeDB();	
			return mapRss;
		}catch(Exception e){
			closeDB();
			return null;
		}
	}
	
	/**
	 * Compares URLs with plain equality, so SQLite's default binary collation treats entries that
	 * differ only in letter case as distinct.
	 */
	private boolean rssExists(String strRssUrl){
		try{
			String strWhere=DbTableRssLibrary.RssUrl+"= ? ";
			SQLiteDatabase sqldb=openReadableDB();
			Cursor cur = sqldb.query(DbTableRssLibrary.TbName, 
							new String[]{DbTableRssLibrary.ID}, 
							strWhere, 
							new String[]{strRssUrl}, null, null, null);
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
