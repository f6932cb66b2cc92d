package com.CyriRix.Feed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

// This class derives from the default handler class
// provided by the DefaultHandler class
public class RSSHandler2 extends DefaultHandler
{
    // Feed and Article objects to use for temporary storage
	RSSFeed2 _feed;
	RSSItem2 _item;
    String _lastElementName = "";
    boolean bFoundChannel = false;

    // Getter method for the Feed object to retrieve the data
    // aggregated in it.
    public RSSFeed2 getFeed()
    {
        return _feed;
    }

    // Start of the XML document - this method is called by
    // the parser once.
    public void startDocument() throws SAXException
    {
    	// Fresh feed and a placeholder item per document, so text before the first item lands in
    	// the placeholder.
    	_feed = new RSSFeed2();
    	_item = new RSSItem2();
    }

    // The end of the document, mirrors startDocument, though
    // by this point all the article objects have been constructed
    // and stored in the feed object.
    public void endDocument() throws SAXException
    {
    }

    // Parsing states: startElement picks one by tag name and
    // characters() stores the text according to it.
    final int RSS_TITLE = 1;
    final int RSS_LINK = 2;
    final int RSS_DESCRIPTION = 3;
    final int RSS_CATEGORY = 4;
    final int RSS_PUBDATE = 5;

    int depth = 0;
    // The current element's text so far, emptied at each start tag.
    StringBuilder _text = new StringBuilder();
    /**
     * 0 means element text is ignored.
     */
    int currentstate = 0;

    public void startElement(String namespaceURI, String localName,
                               String qName, Attributes atts)
        throws SAXException
    {
    	depth++;
    	_text.setLength(0);
    	if(localName.equals("channel")){
    		// Resets state and skips the tag checks below.
    		currentstate = 0;
    		return;
    	}
    	if(localName.equals("image")){
    		// Copies whatever title and date were last stored on the current item. Before any item
    		// these are the channel's own title and pubDate, held by the placeholder.
    		_feed.setTitle(_item.getTitle());
    		_feed.setPubDate(_item.getPubDate());
    	}
         // These are exact matches... however to allow for
         // differences in RSS sources, this is was better
         // to use some kind of 'contains' clause instead.
        if (localName.equals("item"))
        	_item = new RSSItem2();
        else if (localName.equals("title"))
        	currentstate = RSS_TITLE;
        else if (localName.equals("description"))
        	currentstate = RSS_DESCRIPTION;
        else if (localName.equals("link"))
        	currentstate = RSS_LINK;
        else if (localName.equals("category"))
        	currentstate = RSS_CATEGORY;
        else if (localName.equals("pubDate"))
        	currentstate = RSS_PUBDATE;
    }

    // Rather straightforward, this checks to see if it has reached
    // the end of an article entry.  If it has, add the article
    // object to the feed.
    // Otherwise it just sets the state back to normal.
    public void endElement(String namespaceURI, String localName, String qName)
        throws SAXException
    {
    	depth--;

        if (localName.equals("item")) {
        	// An item joins the feed only when its closing tag arrives.
        	_feed.addItem(_item);
            currentstate = 0;
        }
        else if (localName.equals("link") || localName.equals("title") || localName.equals("category")) {
        	currentstate = 0;
        }
        else if (localName.equals("pubDate")) {
        	currentstate = 0;
        }
        else if (localName.equals("description")) {
        	currentstate = 0;
        }    	
    }

    // Stores the element text in the current article according
    // to the current state.
    public void characters(char[] ch, int start, int length)
    {
    	String theString = new String(ch,start,length);
    	_text.append(theString);
    	// Each state lasts until its end tag, since SAX may split the text, e.g. at an entity.
    	// Title, category and pubDate get the text so far; link and description append each chunk.
    	switch(currentstate) {
    		case RSS_TITLE:
    			_item.setTitle(_text.toString());
    			break;
    		case RSS_LINK:
    			_item.setLink(theString);
    			break;
    		case RSS_DESCRIPTION:
    			_item.setDescription(theString);
    			break;
    		case RSS_CATEGORY:
    			_item.setCategory(_text.toString());
    			break;
    		case RSS_PUBDATE:
    			_item.setPubDate(_text.toString());
    			break;
    		default:
    			return;
    	}
    }
}
