/*
 * Opens the feed URL, reads only the first line and pulls the encoding attribute's value out of it
 * with a regular expression.
 */
package com.CyriRix.Feed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a feed's charset from its XML declaration.
 */
public class RSSCharacterEncodingCommon {
	/**
	 * The encoding named in the document's first line, "UTF-8" when it names none, or null when
	 * the document cannot be read.
	 */
	public static String getFileCharacterEncoding(String strUrl) {
		String strCharset = null;
		try {
			URL url = new URL(strUrl);
			// The declaration is ASCII in every charset a feed uses.
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openConnection()
					.getInputStream(), "ISO-8859-1"));
			// Only this line counts: a declaration on a later line, or an empty first line, gives
			// UTF-8, while an empty body makes readLine return null, the matcher throws and the
			// result stays null.
			String line = reader.readLine();
			reader.close();
			// Either quote style matches, e.g. encoding='GB2312' gives GB2312 as group 1.
			Matcher matcher = Pattern.compile("encoding=[\"']([^\"']+)[\"']").matcher(line);
			strCharset = matcher.find() ? matcher.group(1) : "UTF-8";
		} catch (Exception e) {
		}
		return strCharset;
	}
}
