/*
 * Routes SAX events to one format parser chosen at the first start tag: a root local name of
 * "feed" picks AtomParse, and any other name picks RssParse. The choice lasts for the handler's
 * lifetime, so getFeed needs at least one element parsed.
 */
package com.CyriRix.Feed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RSSHandler extends DefaultHandler {
	protected BaseParse currentParser = null;

	public BaseFeed getFeed() {
		return currentParser.getFeed();
	}

	public void startDocument() throws SAXException { }
	public void endDocument() throws SAXException {	}

	public void startElement(String namespaceURI, String localName,String qName, 
					Attributes atts) throws SAXException {
		if(currentParser==null) {
			if(localName.equals(FeedConstants.ATOMFLAG)) {
				currentParser=new AtomParse();
			}
			else {
				currentParser=new RssParse();
			}
		}
		// Only the local name reaches the parser; the namespace and qName are dropped.
		currentParser.startElement(localName, atts);
	}
	public void endElement(String namespaceURI, String localName,String qName) throws SAXException {
		currentParser.endElement(localName);
	}
	public void characters(char[] ch, int start, int length) throws SAXException {
		currentParser.characters(ch, start, length);
	}
}
