/*
 * Reads a feed's raw text line by line over a URL connection, without an XML parser. One overload
 * takes the first pubDate to tell whether the feed changed since a known time in seconds; the
 * other takes the first link after an item marker. Each buffers lines from its start marker on and
 * stops once both tags are in the buffer, printing read errors and returning 0 or an empty string.
 */
package com.CyriRix.Feed;

import com.CyriRix.URLUtilCommon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class RSSNeedUpdateCommon {
	/**
	 * Returns the first pubDate as epoch seconds, or 0 when it equals longTime, when the feed has
	 * none or when it can't be read; e.g. a date of 1,700,000,000,500 ms gives 1700000000.
	 */
	public static long needUpdateRss(String strUrl, long longTime) {
		Date datePub = null;
		try {

			StringBuffer document = new StringBuffer();
			String strBegin = "<pubDate>";
			String strEnd = "</pubDate>";
			int intPosBegin = -1;
			int intPosEnd = 0;

			URL url = new URL(strUrl);
			URLConnection conn = url.openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				// Buffering starts at the line containing "<pubDate>", at any column; -1 means not
				// found yet.
				if (intPosBegin < 0) {
					intPosBegin = line.indexOf(strBegin);
				}

				if (intPosBegin < 0) {
					continue;
				}
				document.append(line);

				// Lines are joined without line breaks, so positions are recomputed over the whole
				// buffer; e.g. "<pubDate>Mon, 01</pubDate>" gives begin 0 and end 16.
				intPosBegin = document.indexOf(strBegin);
				intPosEnd = document.indexOf(strEnd);
				if(intPosBegin < 0 || intPosEnd <= 0) continue;
				break;
			}
			reader.close();
			// No "<pubDate>...</pubDate>" in the feed: nothing to compare, as when it can't be read.
			if(intPosEnd <= 0) return 0;
			// Skips the tag itself: begin 0 plus 9 puts the substring start on the date text.
			intPosBegin += strBegin.length();
			String strpubDate = document.substring(intPosBegin,intPosEnd);
			
			datePub = URLUtilCommon.getDate(strpubDate);
			// Integer division drops milliseconds, so the match is made on whole seconds.
			if(datePub.getTime()/1000 == longTime) return 0;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return datePub == null ? 0 : datePub.getTime()/1000;
	}
	public static String needUpdateRss(String strUrl) {
		String strItemLink = "";
		try {
			StringBuffer document = new StringBuffer();
			String strAtom = "feed";
			String strItemBegin1 = "<item>";
			String strItemBegin2 = "item";
			String strBegin = "<link>";
			String strEnd = "</link>";
			boolean blItem = false;
			int intPosBegin = 0;
			int intPosEnd = 0;
	
			URL url = new URL(strUrl);
			URLConnection conn = url.openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			String line;
			while ((line = reader.readLine()) != null) {
				// Stops at the first line holding "feed" past column 0, so such a feed yields an
				// empty string.
				if(line.indexOf(strAtom) > 0){
					break;
				}
				if(!blItem){
					// Matches count only past column 0; "item" alone also matches, so any text
					// containing it, such as "<items>", starts buffering.
					if(line.indexOf(strItemBegin1) > 0){
						blItem = true;
					}
					if(line.indexOf(strItemBegin2) > 0){
						blItem = true;
					}
				}
				if(!blItem) continue;
				document.append(line);

				intPosBegin = document.indexOf(strBegin);
				intPosEnd = document.indexOf(strEnd);
				if(intPosBegin <= 0 || intPosEnd <= 0) continue;
				break;
			}
			reader.close();
			if(intPosBegin > 0 && intPosEnd > 0){
				strItemLink = document.substring(
						intPosBegin + strBegin.length(),intPosEnd);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return strItemLink;
	}
}
