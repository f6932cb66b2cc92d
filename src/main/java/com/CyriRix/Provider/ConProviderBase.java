/*
 * Base class for the providers: each instance owns one CommonSQLHelper and wraps its open and
 * close calls so that failures yield null or are ignored. A null from an open method makes the
 * subclass's next call on it throw, and the subclass's catch block handles that.
 */
package com.CyriRix.Provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ConProviderBase {

	protected CommonSQLHelper SQLHelper;
	
	public ConProviderBase(Context context){
		this.SQLHelper=new CommonSQLHelper(context);
	}
	
	
	protected SQLiteDatabase openWritableDB(){
		SQLiteDatabase database=null;
		try{
			database=SQLHelper.getWritableDatabase();
		}catch(Exception e){	
		}
		return database;
	}
	
	protected SQLiteDatabase openReadableDB(){
		SQLiteDatabase database=null;
		try{
			database=SQLHelper.getReadableDatabase();
		}catch(Exception e){		
		}
		return database;
	}
	
	protected void closeDB(){
		try{
			SQLHelper.getReadableDatabase().close();
		}catch(Exception e){
			
		}
	}
}
