/*
 * Ordered entries of one feed; Vector synchronizes each single call.
 */
package com.CyriRix.Feed;

import java.util.Vector;

public class FeedList extends Vector<BaseFeedItem> { 
	private static final long serialVersionUID = 1L;

	public FeedList() {  
	} 

}
