/*
 * Per-format SAX callbacks that RSSHandler forwards with local names only, and the feed they
 * build.
 */
package com.CyriRix.Feed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public abstract class BaseParse {
	public abstract void startElement(String name, Attributes attrs) throws SAXException;
    public abstract void endElement(String name) throws SAXException ;
    public abstract void characters(char[] ch, int start, int length) throws SAXException;
    public abstract BaseFeed getFeed();
}
