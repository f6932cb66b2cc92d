/*
 * Builds a feed from a URL with a SAX reader whose content handler is RSSHandler, while
 * getInputSource opens the connection and picks the decoding. Any failure in either method is
 * swallowed, so callers get null instead of an exception.
 */
package com.CyriRix.Feed;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class RSSParseCommon {
	/** Get a parsed feed from a valid RSS address */
	public static BaseFeed getFeed(String urlToRssFeed, String strCharset) {
		BaseFeed feed = null;
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// RSSHandler picks the format by SAX localName, which only a namespace-aware parser
			// fills.
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			XMLReader xmlreader = parser.getXMLReader();
			// Keep external entities and DTDs out of the parsed feed
			for (String feature : new String[] {
					"http://xml.org/sax/features/external-general-entities",
					"http://xml.org/sax/features/external-parameter-entities",
					"http://apache.org/xml/features/nonvalidating/load-external-dtd" }) {
				// Each feature is set on its own, so one the reader doesn't recognize is skipped
				// without losing the rest.
				try {
					xmlreader.setFeature(feature, false);
				} catch (Exception e) {
				}
			}
			RSSHandler theRssHandler = new RSSHandler();
			xmlreader.setContentHandler(theRssHandler);

			InputSource is = getInputSource(urlToRssFeed, strCharset);

			xmlreader.parse(is);

			feed = theRssHandler.getFeed();
		} catch (Exception e) {
		}
		return feed;
	}

	public static InputSource getInputSource(String urlToRssFeed,
			String strCharset) {

		InputSource is = null;
		try {
			URL url = new URL(urlToRssFeed);
			// Exactly "UTF-8" passes raw bytes, leaving the parser to detect the encoding from the
			// document; any other name decodes through a reader with that charset, and a null name
			// throws here and yields null.
			if (strCharset.equals("UTF-8")) {
				URLConnection conn = url.openConnection();
				InputStream stream = conn.getInputStream();
				is = new InputSource(stream);
			} else {
				URLConnection conn = url.openConnection();
				InputStream stream = conn.getInputStream();
				InputStreamReader streamReader = new InputStreamReader(
						stream, strCharset);
				is = new InputSource(streamReader);
			}
		} catch (Exception e) {
		}

		return is;
	}
}
