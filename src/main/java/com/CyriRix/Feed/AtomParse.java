package com.CyriRix.Feed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds an AtomFeed from SAX events. key acts as a stack of "feed"/"entry" markers that is pushed
 * but never popped, so its top is the most recently opened feed or entry.
 */
public class AtomParse extends BaseParse {
	private BaseFeed feed = new AtomFeed();
	private BaseFeedItem myFeedItem = null;
	private String name = null;
	private List<String> key = new ArrayList<String>();
	private List<Object> value = new ArrayList<Object>();
	private FeedList myFeedList = new FeedList();
	// The current element's text so far, emptied at each start and end tag.
	private StringBuilder text = new StringBuilder();
	String lastKey = null;

	public void startDocument() throws SAXException { }

	public void endDocument() throws SAXException { 
	}
	 
	//当读到一个开始标签的时候，会触发这个方法
	public void startElement(String name, Attributes attrs) throws SAXException {
		// Not cleared in endElement, so characters() always sees the most recently opened element.
		this.name = name;
		text.setLength(0);
		if (name.equalsIgnoreCase("feed")) {//判断解析的是feed这个标签
			key.add(name);
			value.add(feed);
		}else if (name.equalsIgnoreCase("entry")) {//判断解析的是entry标签
			myFeedItem = new AtomFeedItem();
			key.add("entry");
			value.add(myFeedItem);
			// The entry is listed on its start tag and filled in later through the same reference.
			myFeedList.add(myFeedItem);
			// Set again for every entry, always with the same list object.
			feed.setFeedList(myFeedList);
	  }else if (name.equalsIgnoreCase("link")
			  && (attrs.getValue("rel") == null || attrs.getValue("rel").equals("alternate"))) {
			// An Atom link is its href attribute, never element text: it goes to the same
			// setLink as the text path.
			String href = attrs.getValue("href");
			characters(href.toCharArray(), 0, href.length());
	  }	
	}
	public void endElement(String name) throws SAXException {
		text.setLength(0);
	}
	public void characters(char[] buf, int offset, int len) throws SAXException {
		// SAX may give one element's text in several chunks, e.g. split at an entity: the setters
		// that replace get s, the text so far; the entry's link and summary append each chunk
		// themselves. Whitespace-only chunks between tags are ignored below.
		String chunk = new String(buf, offset, len);
		String s = text.append(chunk).toString();
		//判断解析的是否是tittle标签	
		if (!chunk.trim().equals("")) {
			// Top "feed" sends text to the feed, anything else to the current entry. Feed-level
			// elements that follow an entry are therefore stored on that entry.
			lastKey = getLastKey();
			if (this.name.equalsIgnoreCase("title")) {
				// Title text seen before any feed or entry start tag is dropped.
				if(lastKey!=null)
				{
				  if (lastKey.equalsIgnoreCase("feed"))
				    feed.setTitle(s);
				  else 
				    myFeedItem.setTitle(s);
				}
			}
			else if (this.name.equalsIgnoreCase("link")) {
				if (lastKey.equalsIgnoreCase("feed"))
					feed.setLink(s);
				else
					myFeedItem.setLink(chunk);
			}
			else if (this.name.equalsIgnoreCase("summary")) {
				if (lastKey.equalsIgnoreCase("feed"))
					feed.setDescription(s);
				else
					myFeedItem.setDescription(chunk);
			}
			else if (this.name.equalsIgnoreCase("published")) {
				if (lastKey.equalsIgnoreCase("feed"))
					feed.setPubDate(s);
				else
					myFeedItem.setDate(s);
			}
			else if (this.name.equalsIgnoreCase("Generator")) {
				if (lastKey.equalsIgnoreCase("feed"))
					feed.setGenerator(s);
			}
			else if (this.name.equalsIgnoreCase("Language")) {
				if (lastKey.equalsIgnoreCase("feed"))
					feed.setLanguage(s);
			}
			else if (this.name.equalsIgnoreCase("Name")) {
				if (this.lastKey.equalsIgnoreCase("Author"))
					feed.setAuthor(name);
			}
		}
	}

	/*
	this is to get the last element 
	in the Stack
	*/
	private String getLastKey() {
		// Null when no feed or entry has been opened yet.
		int  keySize = key.size();
		return keySize==0 ? null : key.get(keySize-1);
	}

	public BaseFeed getFeed() {
		return feed;
	}
}
