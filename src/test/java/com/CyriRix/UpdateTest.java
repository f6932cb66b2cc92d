/*
 * Robolectric tests that start feed refreshes the way the user or the startup timer does in
 * ActivityRssList, then check the feed rows, stored articles, library table, preferences,
 * notification text and update count. FeedServer is started once for the whole class and answers
 * every feed URL used here. AppDriver.close runs after each test. Feed rows are always inserted
 * before launching, and the tests treat them as ids 1, 2 in insertion order.
 */
package com.CyriRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.CyriRix.Feed.RSSNeedUpdateCommon;
import com.CyriRix.Provider.ConProviderArticle;
import com.CyriRix.Provider.ConProviderRssLibrary;
import com.CyriRix.Provider.ConProviderRssList;
import com.CyriRix.Provider.DbTableArticle;
import com.CyriRix.Provider.DbTableRssList;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;
import java.util.Map;

import stubs.FeedServer;

/** Refreshes through TimerScheduledTasks as the menus start them, against the stub feeds. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private static HttpServer server;
	private final ApplicationConfig app = AppDriver.app();
	/**
	 * JUnit builds a new instance per test, so these providers are built on whatever
	 * AppDriver.app() returns for that test.
	 */
	private final ConProviderRssList feeds = new ConProviderRssList(app);
	private final ConProviderArticle articles = new ConProviderArticle(app);

	@BeforeClass
	public static void startFeeds() throws Exception {
		server = FeedServer.start();
	}

	@AfterClass
	public static void stopFeeds() {
		server.stop(0);
	}

	@After
	public void close() {
		AppDriver.close();
	}

	/**
	 * Waits with a 10000 limit; the timer test uses 40000 instead so that its thirty-second delay
	 * fits.
	 */
	private ActivityRssList refresh() throws InterruptedException {
		ActivityRssList list = AppDriver.launch();
		shadowOf(list).clickMenuItem(R.id.menu_rsslist_refresh);
		AppDriver.awaitRefresh(list, 10000);
		return list;
	}

	/**
	 * Puts a '|' after each title in the order getArticle returns, so no articles give "" and
	 * three give "A|B|C|".
	 */
	private String titles(long longRssID) {
		StringBuilder titles = new StringBuilder();
		for (Map<String, Object> article : articles.getArticle(longRssID)) {
			titles.append(article.get(DbTableArticle.ArticleTitle)).append("|");
		}
		return titles.toString();
	}

	@Test
	public void refreshAllStoresTheLibraryAndNewArticlesOnceAndNotifies() throws InterruptedException {
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		ActivityRssList list = refresh();
		assertEquals(3, new ConProviderRssLibrary(app).getRssLibraryAll().size());
		// Divided by 1000 to turn the Date's milliseconds into the seconds that the preference is
		// compared in.
		long longMark = new Date("Sat, 01 Aug 2026 08:00:00 GMT").getTime() / 1000;
		assertEquals(longMark, app.getSharedPreferences("com.CyriRix", Context.MODE_PRIVATE).getLong("longLibraryLastUpdate", 0));
		assertEquals("News 3|", AppDriver.feedRows(list));
		assertEquals("Third story|Second story|First & story|", titles(1));
		assertEquals("Rss更新成功", AppDriver.notificationText());
		assertEquals(1, app.getUpdateCount());

		// A second refresh of the same feed leaves the same three titles, so nothing is stored
		// twice, yet the count still rises to 2.
		shadowOf(list).clickMenuItem(R.id.menu_rsslist_refresh);
		AppDriver.awaitRefresh(list, 10000);
		assertEquals("Third story|Second story|First & story|", titles(1));
		assertEquals(2, app.getUpdateCount());
	}

	@Test
	public void theAppsOwnTimerRefreshesThirtySecondsAfterStart() throws InterruptedException {
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		ActivityRssList list = AppDriver.launch();
		// No menu click here; only the timer can start this refresh.
		AppDriver.awaitRefresh(list, 40000);
		assertEquals("News 3|", AppDriver.feedRows(list));
	}

	@Test
	public void theLibraryIsFetchedOnlyWhenItsMarkChanged() throws InterruptedException {
		// A mark equal to the library's own is loaded, set and saved before the refresh, so the
		// library is not fetched and its table stays empty.
		app.getPreferences();
		app.setLibraryLastUpdate(new Date("Sat, 01 Aug 2026 08:00:00 GMT").getTime() / 1000);
		app.setPreferences();
		refresh();
		assertTrue(new ConProviderRssLibrary(app).getRssLibraryAll().isEmpty());
	}

	@Test
	public void theLibraryCheckGivesZeroWithoutAPubDateOrAFeed() {
		// atom.xml has no pubDate, and none.xml gets a 404 from FeedServer; both give 0.
		assertEquals(0, RSSNeedUpdateCommon.needUpdateRss("http://feeds.example/atom.xml", 1));
		assertEquals(0, RSSNeedUpdateCommon.needUpdateRss("http://feeds.example/none.xml", 1));
	}

	@Test
	public void refreshOneFetchesOnlyThatFeedAndKeepsEachAtomLink() throws InterruptedException {
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		feeds.insertRssList("Atom", "http://feeds.example/atom.xml", 0);
		ActivityRssList list = AppDriver.launch();
		// Position 1 is the second row, Atom (id 2), so only it gets articles and News stays at 0.
		AppDriver.contextMenu(list, 1, R.id.menu_context_refresh);
		AppDriver.awaitRefresh(list, 10000);
		assertEquals("News 0|Atom 2|", AppDriver.feedRows(list));
		assertTrue(articles.articleExists(2, "http://feeds.example/atom/1"));
		assertTrue(articles.articleExists(2, "http://feeds.example/atom/2"));
		// atom.xml has no XML declaration
		assertEquals("UTF-8", feeds.getRssListUrl(2).get(0).get(DbTableRssList.RssCharset));
	}

	@Test
	public void offlineNotifiesAndTheNextRefreshStillRuns() throws InterruptedException {
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ActivityRssList list = refresh();
		assertEquals("连接网络失败，请检查", AppDriver.notificationText());
		assertEquals("", titles(1));
		// A failed refresh leaves the update count at 0.
		assertEquals(0, app.getUpdateCount());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		shadowOf(list).clickMenuItem(R.id.menu_rsslist_refresh);
		AppDriver.awaitRefresh(list, 10000);
		assertEquals("News 3|", AppDriver.feedRows(list));
	}

	@Test
	public void theRowLimitKeepsOnlyTheNewestArticles() throws InterruptedException {
		app.getPreferences();
		app.setLimitRows(50);
		app.setPreferences();
		// none.xml has no file, so the refresh fetches nothing and only applies the row limit to
		// the 60 articles inserted below.
		feeds.insertRssList("Many", "http://feeds.example/none.xml", 0);
		for (int i = 1; i <= 60; i++) {
			articles.insertArticle(1, "t" + i, "http://feeds.example/many/" + i, "", i);
		}
		refresh();
		List<Map<String, Object>> kept = articles.getArticle(1);
		// 60 rows with a limit of 50 drop the ten lowest, t1..t10, so t60 comes first and t11
		// last.
		assertEquals(50, kept.size());
		assertEquals("t60", kept.get(0).get(DbTableArticle.ArticleTitle));
		assertEquals("t11", kept.get(49).get(DbTableArticle.ArticleTitle));
	}

	@Test
	public void theCharsetIsDetectedAndChineseTitlesComeOutRight() throws InterruptedException {
		feeds.insertRssList("中文示例", "http://feeds.example/gb2312.xml", 0);
		refresh();
		assertEquals("GB2312", feeds.getRssListUrl(1).get(0).get(DbTableRssList.RssCharset));
		assertEquals("天气预报|今日新闻|", titles(1));
	}

	@Test
	public void tappingTheNotificationOpensTheFeedList() throws Exception {
		// No feed is inserted, yet the refresh still posts notification 1, whose intent is sent
		// here.
		refresh();
		shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1).contentIntent.send();
		assertEquals(ActivityRssList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
