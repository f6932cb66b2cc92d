package com.CyriRix.Feed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds an RSSFeed from SAX events. key acts as a stack of "channel"/"item" markers that is
 * pushed but never popped, so its top is the most recently opened one.
 */
public class RssParse extends BaseParse {
	private BaseFeed feed = new RSSFeed();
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
		if (name.equalsIgnoreCase("channel")) {//判断解析的是channel这个标签
				key.add("channel");
				value.add(feed);
		}else if (name.equalsIgnoreCase("item")) {//判断解析的是item标签
			myFeedItem = new RSSFeedItem();
			key.add("item");
			value.add(myFeedItem);
			// The item is listed on its start tag and filled in later through the same reference.
			myFeedList.add(myFeedItem);
			// Set again for every item, always with the same list object.
			feed.setFeedList(myFeedList);

		}
	}
	public void endElement(String name) throws SAXException {
		text.setLength(0);
	}
	public void characters(char[] buf, int offset, int len) throws SAXException {
		// SAX may give one element's text in several chunks, e.g. split at an entity: the setters
		// that replace get s, the text so far; the item's link and description append each chunk
		// themselves. Whitespace-only chunks between tags are ignored below.
		String chunk = new String(buf, offset, len);
		String s = text.append(chunk).toString();
		//判断解析的是否是tittle标签	
		if (!chunk.trim().equals("")) {
			// Text before the first item goes to the channel; after it, to the latest item,
			// including channel elements that follow items.
			lastKey = getLastKey();
			if (this.name.equalsIgnoreCase("title")) {
				if (lastKey.equalsIgnoreCase("channel"))
					feed.setTitle(s);
				else 
					myFeedItem.setTitle(s);
			}
			else if (this.name.equalsIgnoreCase("link")) {
				if (lastKey.equalsIgnoreCase("channel"))
					feed.setLink(s);
				else
					myFeedItem.setLink(chunk);
			}
			else if (this.name.equalsIgnoreCase("description")) {
				if (lastKey.equalsIgnoreCase("channel"))
					feed.setDescription(s);
				else
					myFeedItem.setDescription(chunk);
			}
			else if (this.name.equalsIgnoreCase("PubDate")) {
				if (lastKey.equalsIgnoreCase("channel"))
					feed.setPubDate(s);
				else
					myFeedItem.setDate(s);
			}
			else if (this.name.equalsIgnoreCase("Generator")) {
				if (lastKey.equalsIgnoreCase("channel"))
					feed.setGenerator(s);
			}
			else if (this.name.equalsIgnoreCase("Language")) {
				if (lastKey.equalsIgnoreCase("channel"))
					feed.setLanguage(s);
			}
		}
	}

	/*
	this is to get the last element 
	in the Stack
	*/
	private String getLastKey() {
		int  keySize = key.size();
		return keySize==0 ? null : key.get(keySize-1);
	}

	public BaseFeed getFeed() {
		return feed;
	}
}
