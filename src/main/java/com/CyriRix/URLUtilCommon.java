/*
 * Small network helpers: URL check, connectivity test and lenient date parsing that always returns
 * a Date.
 */
package com.CyriRix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.URLUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * URL的公共函数 
 */
public class URLUtilCommon {
	/**
	 * 判断URL合法性
	 * @param url
	 * @return 合法URL
	 */
	public static boolean isUrl(String url){
		// This accepts only http or https URLs.
		return URLUtil.isNetworkUrl(url);
	}
	
	/**
	 * 判断终端网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isConnectInternet(Context context){
		boolean blnResult;
		try{
			//获取系统的连接服务
			ConnectivityManager conManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			//获取网络的连接情况
			NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
			if (networkInfo != null){
				// A missing active network, or any exception, is treated as offline.
				blnResult = networkInfo.isAvailable();
			}
			else{
				blnResult = false;
			}
		}
		catch(Exception e){
			blnResult = false;
		}
		return blnResult;
	}
	
	/**
	 * 根据不同编码的时间格式，获取Date
	 * @param strDate
	 * @return
	 */
	public static Date getDate(String strDate){
		// A new formatter on each call means no formatter state is shared between callers.
		DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dtmDate;
		
		try{
			// 1:不同编码的时间格式
			dtmDate = new Date(strDate);
		}
		catch(Exception e1){
			try{
				dtmDate = simpleDateFormat.parse(strDate);
			}
			catch(Exception e2){
				// Unparseable input gets the current time instead of an error.
				dtmDate = new Date();
			}
		}
		return dtmDate;
	}
}
