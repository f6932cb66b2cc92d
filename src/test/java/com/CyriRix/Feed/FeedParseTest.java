/*
 * Checks the parsers through RSSParseCommon.getFeed against pages FeedServer serves, and
 * RSSHandler2 on an inline string with no network. One server serves the whole class: it starts
 * before the first test and stops after the last.
 */
package com.CyriRix.Feed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import stubs.FeedServer;

/** Feed parsing for callers. */
public class FeedParseTest {
	private static HttpServer server;

	@BeforeClass
	public static void startFeeds() throws Exception {
		server = FeedServer.start();
	}

	@AfterClass
	public static void stopFeeds() {
		server.stop(0);
	}

	private static String item(BaseFeedItem item) {
		// Joins the four fields with |, so one assertEquals checks a whole item, and a null field
		// shows as null.
		return item.getTitle() + "|" + item.getLink() + "|" + item.getDescription() + "|" + item.getDate();
	}

	@Test
	public void getFeedReadsAnRssChannelAndItsItems() {
		BaseFeed feed = RSSParseCommon.getFeed("http://feeds.example/rss.xml", "UTF-8");
		assertEquals("Example News", feed.getTitle());
		assertEquals(3, feed.getFeedList().size());
		// The title arrives with its & decoded, and the description arrives as HTML markup text
		// rather than parsed elements.
		assertEquals("First & story|http://feeds.example/news/1|<p>The <b>first</b> story.</p>|Sat, 01 Aug 2026 09:00:00 GMT",
				item(feed.getFeedList().get(0)));
	}

	@Test
	public void getFeedReadsAnAtomFeedWithEachEntrysLink() {
		BaseFeed feed = RSSParseCommon.getFeed("http://feeds.example/atom.xml", "UTF-8");
		assertEquals("Example Atom", feed.getTitle());
		// In Atom a link is an href attribute, not element text, so this checks that getFeed reads
		// links there for the feed and for each entry.
		assertEquals("http://feeds.example/atom/", feed.getLink());
		assertEquals(2, feed.getFeedList().size());
		assertEquals("Atom & one|http://feeds.example/atom/1|The first entry.|2026-08-01T10:00:00Z", item(feed.getFeedList().get(0)));
		assertEquals("Atom two|http://feeds.example/atom/2|The second entry.|2026-08-02T10:00:00Z", item(feed.getFeedList().get(1)));
	}

	@Test
	public void rssHandler2BuildsTheChannelAndItsItems() throws Exception {
		String xml = "<rss version=\"2.0\"><channel><title>Example News</title>"
				+ "<pubDate>Mon, 03 Aug 2026 09:00:00 GMT</pubDate><image><url>http://feeds.example/logo.png</url></image>"
				+ "<item><title>First &amp; story</title><link>http://feeds.example/news?a=1&amp;b=2</link>"
				+ "<description>&lt;p&gt;The first story.&lt;/p&gt;</description><category>World</category>"
				+ "<pubDate>Sat, 01 Aug 2026 09:00:00 GMT</pubDate></item>"
				+ "<item><title>Second story</title></item></channel></rss>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		RSSHandler2 handler = new RSSHandler2();
		// Parsed straight from a string, so this test needs no server and no charset detection.
		factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);

		RSSFeed2 feed = handler.getFeed();
		assertEquals("Example News|Mon, 03 Aug 2026 09:00:00 GMT", feed.getTitle() + "|" + feed.getPubDate());
		assertEquals(2, feed.getItems().size());
		RSSItem2 item = feed.getItems().get(0);
		// The escaped &amp; in the link can reach the handler as separate character chunks, and
		// the expected a=1&b=2 checks that RSSItem2 joins them. The escaped description comes back
		// as markup text.
		assertEquals("First & story|http://feeds.example/news?a=1&b=2|<p>The first story.</p>|World|Sat, 01 Aug 2026 09:00:00 GMT",
				item.getTitle() + "|" + item.getLink() + "|" + item.getDescription() + "|" + item.getCategory() + "|" + item.getPubDate());
		// Items keep document order, and an item with only a title still counts.
		assertEquals("Second story", feed.getItems().get(1).getTitle());
	}
}
