/*
 * Drives the activities as a user would under Robolectric. Each test seeds the database and
 * settings through the providers and ApplicationConfig, launches the feed list with AppDriver,
 * then clicks menus, buttons and rows and checks titles, rows, dialogs and stored data. Feed and
 * article IDs start at 1 in each test, which the getRssById(1) and insertArticle(1, ...) calls
 * rely on.
 */
package com.CyriRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.CyriRix.Provider.ConProviderArticle;
import com.CyriRix.Provider.ConProviderRssLibrary;
import com.CyriRix.Provider.ConProviderRssList;
import com.CyriRix.Provider.DbTableArticle;
import com.CyriRix.Provider.DbTableRssList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The screens as a user drives them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The providers use the running application's database, so rows inserted here show on launch
	 * and rows the screens store can be read back here.
	 */
	private final ApplicationConfig app = AppDriver.app();
	private final ConProviderRssList feeds = new ConProviderRssList(app);
	private final ConProviderArticle articles = new ConProviderArticle(app);

	@After
	public void close() {
		// Runs even when a test fails, so no launched list keeps its timer into the next test.
		AppDriver.close();
	}

	@Test
	public void startListsFeedsWithUnreadCountsAtTheSavedRssSize() {
		// Loads the stored settings before changing one and saving, so the launched screens read
		// the new value from storage.
		app.getPreferences();
		app.setTextSizeRss(24);
		app.setPreferences();
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		feeds.insertRssList("Atom", "http://feeds.example/atom.xml", 0);
		// Both articles belong to feed 1, and marking article 1 read leaves News with one unread
		// and Atom with none.
		articles.insertArticle(1, "One", "http://feeds.example/news/1", "", 100);
		articles.insertArticle(1, "Two", "http://feeds.example/news/2", "", 200);
		articles.updateArticleReaded(1);

		ActivityRssList list = AppDriver.launch();
		assertEquals("我的RSS", AppDriver.title(list));
		assertEquals("News 1|Atom 0|", AppDriver.feedRows(list));
		ListView rows = list.findViewById(R.id.rssmain_rsslist);
		// The stored 24 reads back as 24 px, so sp and px agree at the test's screen density.
		assertEquals(24f, ((TextView) rows.getChildAt(0).findViewById(R.id.rsslistview_title)).getTextSize(), 0);
	}

	@Test
	public void addChecksEmptyFieldsThenStoresTheFeedAndResetsTheForm() {
		ActivityRssList list = AppDriver.launch();
		shadowOf(list).clickMenuItem(R.id.menu_rsslist_add);
		ActivityRssEdit edit = AppDriver.open(list, ActivityRssEdit.class);
		assertEquals("添加RSS", AppDriver.title(edit));
		EditText title = edit.findViewById(R.id.rssedit_et_title);
		EditText url = edit.findViewById(R.id.rssedit_et_url);
		// The URL field starts filled with a scheme prefix rather than empty, so the second check
		// clears it to reach the empty-URL dialog.
		assertEquals("http://", url.getText().toString());

		edit.findViewById(R.id.rssedit_btn_ok).performClick();
		assertEquals("标题|不能为空", AppDriver.dialog());
		title.setText("News");
		url.setText("");
		edit.findViewById(R.id.rssedit_btn_ok).performClick();
		assertEquals("地址|不能为空", AppDriver.dialog());
		// Neither failed save stored anything: the query returns an empty list, not null.
		assertTrue(feeds.getRssListArticleCount().isEmpty());

		url.setText("http://feeds.example/rss.xml");
		edit.findViewById(R.id.rssedit_btn_ok).performClick();
		// After a successful save the form resets to its starting state, and the screen stays open
		// for another entry.
		assertEquals("RSS阅读器|保存成功", AppDriver.dialog());
		assertEquals("http://feeds.example/rss.xml", feeds.getRssById(1).get(DbTableRssList.RssUrl));
		assertEquals("", title.getText().toString());
		assertEquals("http://", url.getText().toString());

		// Cancel finishes the screen, and the return to the list shows the new feed with no unread
		// articles.
		edit.findViewById(R.id.rssedit_btn_cancel).performClick();
		AppDriver.back(list, edit);
		assertEquals("News 0|", AppDriver.feedRows(list));
	}

	@Test
	public void editPrefillsTheFieldsAndStoresTheChange() {
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		ActivityRssList list = AppDriver.launch();
		// Edit from the long-press menu opens the same edit screen, filled in from feed 1.
		AppDriver.contextMenu(list, 0, R.id.menu_context_edit);
		ActivityRssEdit edit = AppDriver.open(list, ActivityRssEdit.class);
		EditText title = edit.findViewById(R.id.rssedit_et_title);
		assertEquals("News", title.getText().toString());
		assertEquals("http://feeds.example/rss.xml", ((EditText) edit.findViewById(R.id.rssedit_et_url)).getText().toString());

		title.setText("Daily");
		edit.findViewById(R.id.rssedit_btn_ok).performClick();
		assertEquals("RSS阅读器|保存成功", AppDriver.dialog());
		// Only the title changed, and the row keeps ID 1.
		assertEquals("Daily", feeds.getRssById(1).get(DbTableRssList.RssTitle));
	}

	@Test
	public void deleteRemovesTheFeedAndItsArticles() {
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		feeds.insertRssList("Atom", "http://feeds.example/atom.xml", 0);
		articles.insertArticle(1, "One", "http://feeds.example/news/1", "", 100);
		articles.insertArticle(2, "Atom one", "http://feeds.example/atom/1", "", 100);
		ActivityRssList list = AppDriver.launch();
		// Delete also opens the edit screen filled in with the feed, and OK there deletes it
		// instead of saving.
		AppDriver.contextMenu(list, 0, R.id.menu_context_delete);
		ActivityRssEdit edit = AppDriver.open(list, ActivityRssEdit.class);
		assertEquals("News", ((EditText) edit.findViewById(R.id.rssedit_et_title)).getText().toString());

		edit.findViewById(R.id.rssedit_btn_ok).performClick();
		assertNull(feeds.getRssById(1));
		// Feed 1's articles go with it while feed 2's stay, so the remaining Atom row counts 1
		// unread.
		assertTrue(articles.getArticle(1).isEmpty());
		assertEquals(1, articles.getArticle(2).size());
		AppDriver.back(list, edit);
		assertEquals("Atom 1|", AppDriver.feedRows(list));
	}

	@Test
	public void librarySubscribesATappedEntryAndListsOnlyTheOthers() {
		ConProviderRssLibrary library = new ConProviderRssLibrary(app);
		library.insertRssLibrary("News", "http://feeds.example/rss.xml");
		library.insertRssLibrary("Atom", "http://feeds.example/atom.xml");
		library.insertRssLibrary("中文示例", "http://feeds.example/gb2312.xml");
		// LibraryID 1 ties this subscription to the first library entry, which is why the library
		// screen leaves that entry out.
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 1);
		ActivityRssList list = AppDriver.launch();
		shadowOf(list).clickMenuItem(R.id.menu_rsslist_library);
		ActivityRssLibrary screen = AppDriver.open(list, ActivityRssLibrary.class);
		ListView entries = screen.findViewById(R.id.librarymain_list);
		assertEquals("Atom|中文示例|", AppDriver.rows(entries, R.id.libraryview_title));

		// Position 1 is the third entry, because the subscribed one is hidden. Tapping subscribes
		// it and drops it from the list, and getRssLibrary likewise returns only unsubscribed
		// entries: 3 minus 2 leaves 1.
		AppDriver.tap(entries, 1);
		assertEquals("Atom|", AppDriver.rows(entries, R.id.libraryview_title));
		assertEquals(1, library.getRssLibrary().size());
		screen.findViewById(R.id.librarymain_btn_cancel).performClick();
		AppDriver.back(list, screen);
		// The new feed takes its title from the library entry and comes after News, matching the
		// ID order of getRssListArticleCount.
		assertEquals("News 0|中文示例 0|", AppDriver.feedRows(list));
	}

	@Test
	public void settingsShowTheStoredValuesAndOkStoresTheChoices() {
		app.getPreferences();
		app.setTimesUpdate(3);
		app.setLimitRows(150);
		app.setTextSizeArticle(22);
		app.setTextSizeContent(26);
		app.setPreferences();
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		ActivityRssList list = AppDriver.launch();
		shadowOf(list).clickMenuItem(R.id.menu_rsslist_setting);
		ActivityAppSetting setting = AppDriver.open(list, ActivityAppSetting.class);
		int[] spinners = {R.id.appsetting_timesupdate, R.id.appsetting_limitrows, R.id.appsetting_textsizerss,
				R.id.appsetting_textsizearticle, R.id.appsetting_textsizecontent};
		// Positions of the stored values: a times-update value of 3 sits at 2 and 5 at 4, and text
		// sizes sit at size minus 16, e.g. 22 at 6, 26 at 10 and 24 at 8.
		int[] positions = {2, 2, 4, 6, 10};
		for (int i = 0; i < spinners.length; i++) {
			assertEquals(positions[i], ((Spinner) setting.findViewById(spinners[i])).getSelectedItemPosition());
		}
		assertEquals("0", ((TextView) setting.findViewById(R.id.appsetting_updatecount)).getText().toString());

		((Spinner) setting.findViewById(R.id.appsetting_timesupdate)).setSelection(4);
		((Spinner) setting.findViewById(R.id.appsetting_textsizerss)).setSelection(8);
		// Idles so pending selection events are delivered before OK is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		setting.findViewById(R.id.appsetting_btn_ok).performClick();
		AppDriver.back(list, setting);
		// Called only for its idle, so the row views are redrawn at the size that OK saved.
		AppDriver.feedRows(list);
		ListView rows = list.findViewById(R.id.rssmain_rsslist);
		assertEquals(24f, ((TextView) rows.getChildAt(0).findViewById(R.id.rsslistview_title)).getTextSize(), 0);
		// Zeroing the in-memory value and then reloading shows that 5 came from storage, not from
		// the object the screen changed.
		app.setTimesUpdate(0);
		app.getPreferences();
		assertEquals(5, app.getTimesUpdate());
		assertEquals(24, app.getTextSizeRss());
		assertEquals(150, app.getLimitRows());
		assertEquals(26, app.getTextSizeContent());

		shadowOf(list).clickMenuItem(R.id.menu_rsslist_setting);
		setting = AppDriver.open(list, ActivityAppSetting.class);
		((Spinner) setting.findViewById(R.id.appsetting_timesupdate)).setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel finishes without saving: the reloaded value is still 5, not the value at position
		// 0.
		setting.findViewById(R.id.appsetting_btn_cancel).performClick();
		assertTrue(setting.isFinishing());
		app.getPreferences();
		assertEquals(5, app.getTimesUpdate());
	}

	@Test
	public void aboutShowsTheVersion() {
		ActivityRssList list = AppDriver.launch();
		shadowOf(list).clickMenuItem(R.id.menu_rsslist_about);
		// Only the start is checked, because the dialog text goes on after the version.
		assertTrue(AppDriver.dialog().startsWith("RSS阅读器|Version: 1.21"));
	}

	@Test
	public void backAsksBeforeClosing() {
		ActivityRssList list = AppDriver.launch();
		// The first back key only asks: the negative button dismisses the dialog and the list
		// stays open, while the positive button on the second ask finishes it.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("RSS阅读器|确定要退出吗？", AppDriver.dialog());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(list.isFinishing());
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.isFinishing());
	}

	/** Opens the first feed's articles, as a tap on it does, and waits for them to load. */
	private ActivityArticle openArticles(ActivityRssList list) throws InterruptedException {
		// Tapping feed row 0 starts the article screen, which shows a wait dialog and fills its
		// list later. Waiting for the adapter to appear means loading has finished, and the dialog
		// must be gone by then.
		AppDriver.tap(list.findViewById(R.id.rssmain_rsslist), 0);
		ActivityArticle screen = AppDriver.open(list, ActivityArticle.class);
		ProgressDialog waiting = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
		assertEquals("载入中,请稍等...", shadowOf(waiting).getMessage());
		ListView rows = screen.findViewById(R.id.articlemain_list);
		AppDriver.runUntil(() -> rows.getAdapter() != null, 5000);
		assertFalse(waiting.isShowing());
		return screen;
	}

	@Test
	public void articlesListNewestFirstWithReadOnesGrey() throws InterruptedException {
		app.getPreferences();
		app.setTextSizeArticle(18);
		app.setPreferences();
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		articles.insertArticle(1, "Old", "http://feeds.example/news/1", "", 1000000);
		articles.insertArticle(1, "New", "http://feeds.example/news/2", "", 2000000);
		// Article 1, Old, is read, and article 2, New, is not.
		articles.updateArticleReaded(1);
		ActivityArticle screen = openArticles(AppDriver.launch());
		assertEquals("News", AppDriver.title(screen));
		ListView rows = screen.findViewById(R.id.articlemain_list);
		SimpleDateFormat time = new SimpleDateFormat("MM-dd HH:mm");
		// Stored times are seconds: 2000000 shows as the time of 2000000000 ms, and the newer row
		// comes first.
		assertEquals(time.format(new Date(2000000000L)) + " New|" + time.format(new Date(1000000000L)) + " Old|",
				AppDriver.rows(rows, R.id.articlelistview_time, R.id.articlelistview_title));
		TextView newTitle = rows.getChildAt(0).findViewById(R.id.articlelistview_title);
		assertTrue(newTitle.getCurrentTextColor() != Color.GRAY);
		assertEquals(18f, newTitle.getTextSize(), 0);
		// Read titles are grey, while unread ones keep another colour and take the article text
		// size.
		assertEquals(Color.GRAY, ((TextView) rows.getChildAt(1).findViewById(R.id.articlelistview_title)).getCurrentTextColor());

		// Tapping the unread row marks it read at once, and the rows call idles so the row redraws
		// grey. The started content screen gets the article's ID as the string 2.
		AppDriver.tap(rows, 0);
		AppDriver.rows(rows);
		assertEquals(Color.GRAY, ((TextView) rows.getChildAt(0).findViewById(R.id.articlelistview_title)).getCurrentTextColor());
		assertEquals("2", shadowOf(screen).getNextStartedActivity().getStringExtra(DbTableArticle.ID));
	}

	@Test
	public void contentShowsTheArticleAndStoresItAsRead() throws InterruptedException {
		app.getPreferences();
		app.setTextSizeContent(26);
		app.setPreferences();
		feeds.insertRssList("News", "http://feeds.example/rss.xml", 0);
		articles.insertArticle(1, "First story", "http://feeds.example/news/1", "<p>The <b>first</b> story.</p>", 100);
		ActivityRssList list = AppDriver.launch();
		// Before the content is opened, the article counts as unread.
		assertEquals("News 1|", AppDriver.feedRows(list));
		ActivityArticle screen = openArticles(list);
		AppDriver.tap(screen.findViewById(R.id.articlemain_list), 0);
		ActivityArticleContent content = AppDriver.open(screen, ActivityArticleContent.class);

		assertEquals("First story", AppDriver.title(content));
		assertEquals("http://feeds.example/news/1", ((TextView) content.findViewById(R.id.articlecontent_url)).getText().toString());
		TextView text = content.findViewById(R.id.articlecontent_content);
		// The content is rendered from its HTML: the tags are gone from the text, and the bold
		// part survives as one StyleSpan.
		assertEquals("The first story.", text.getText().toString().trim());
		assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), StyleSpan.class).length);
		assertEquals(26f, text.getTextSize(), 0);
		// Opening the content stores the article as read.
		assertEquals(1, articles.getArticle(1).get(0).get(DbTableArticle.Readed));

		// Finishing the article screen and returning to the list shows the feed with no unread
		// articles.
		screen.finish();
		AppDriver.back(list, screen);
		assertEquals("News 0|", AppDriver.feedRows(list));
	}
}
