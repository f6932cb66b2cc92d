/*
 * Static helpers the Robolectric tests call in place of a user. launch builds the feed list from
 * the launcher intent and keeps its controller so that close can destroy it. open and back follow
 * the app's moves between screens, and the row, dialog and notification readers turn views into
 * strings to compare. Most readers idle the main looper first so that posted work has reached the
 * views.
 */
package com.CyriRix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The host's part that the tests share: the app as the launcher starts it, screens opened as the
 * app asks for them, and the main looper run until a condition holds.
 */
class AppDriver {
	/**
	 * Holds only the last launched list, so a second launch without close replaces it and leaves
	 * the first undestroyed.
	 */
	private static ActivityController<ActivityRssList> controller;

	static ApplicationConfig app() {
		return (ApplicationConfig) RuntimeEnvironment.getApplication();
	}

	static ActivityRssList launch() {
		Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// Fails the test when the manifest's launcher entry is not the feed list.
		assertEquals(ActivityRssList.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so its views exist
		// on return.
		controller = Robolectric.buildActivity(ActivityRssList.class, intent).setup();
		return controller.get();
	}

	/** Destroys the feed list, which stops its timer, so that no refresh outlives its test. */
	static void close() {
		if (controller != null) {
			controller.destroy();
			controller = null;
		}
	}

	/** Starts the screen that `from` asked for last. */
	static <T extends Activity> T open(Activity from, Class<T> screen) {
		// Pops the intent the activity started, so each call sees the next one. Building with that
		// intent passes its extras on to the new screen.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The user leaves `screen`, which has finished, and is back on `from`. */
	static void back(Activity from, Activity screen) {
		assertTrue(screen.isFinishing());
		// Passes a RESULT_CANCELED result for the screen's intent to from's onActivityResult, the
		// same call a real return makes.
		shadowOf(from).receiveResult(screen.getIntent(), Activity.RESULT_CANCELED, null);
	}

	static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString();
	}

	/** The texts of the views `ids` in each row the list shows, a row ending in "|". */
	static String rows(ListView list, int... ids) {
		// Idles first so that posted layout and data changes reach the rows.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : ids) {
				// Texts in a row are joined by one space, with none before the first: title and
				// count views give News 1|Atom 0|. With no ids it only idles and returns one | per
				// row, since ids[0] is never read.
				rows.append(id == ids[0] ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
			}
			rows.append("|");
		}
		return rows.toString();
	}

	static String feedRows(ActivityRssList list) {
		return rows(list.findViewById(R.id.rssmain_rsslist), R.id.rsslistview_title, R.id.rsslistview_count);
	}

	static void tap(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// Only rows on screen can be tapped, because getChildAt indexes visible children.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** Long-presses a row of the feed list and picks `itemId` from the context menu that opens. */
	static void contextMenu(ActivityRssList list, int position, int itemId) {
		shadowOf(Looper.getMainLooper()).idle();
		// Robolectric shows a list's context menu as an AlertDialog whose adapter items are
		// MenuItems, and the loop matches them by ID, so an ID not in the menu clicks nothing.
		assertTrue(((ListView) list.findViewById(R.id.rssmain_rsslist)).getChildAt(position).performLongClick());
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		Adapter items = menu.getListView().getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (((MenuItem) items.getItem(i)).getItemId() == itemId) {
				shadowOf(menu).clickOnItem(i);
			}
		}
	}

	/** The latest dialog as "title|message". */
	static String dialog() {
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		return dialog.getTitle() + "|" + dialog.getMessage();
	}

	/** The text of the status-bar notification, as its view shows it. */
	static String notificationText() {
		NotificationManager manager = app().getSystemService(NotificationManager.class);
		// Reads the notification posted with ID 1 and inflates its RemoteViews to get the tip's
		// text.
		View view = shadowOf(manager).getNotification(1).contentView.apply(app(), null);
		return ((TextView) view.findViewById(R.id.notification_tips)).getText().toString();
	}

	/** Runs the main looper's messages one at a time until `done` holds. */
	static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + millis;
		// Runs one task at a time rather than idling, so a short-lived state such as the refresh
		// tip can be seen between two tasks. When the looper is idle, the short sleep lets
		// background threads post their results.
		while (!done.getAsBoolean()) {
			// The deadline is checked before each step, e.g. a millis of 5000 fails the test about
			// five seconds in.
			assertTrue("timed out", System.currentTimeMillis() < end);
			if (looper.isIdle()) {
				Thread.sleep(10);
			} else {
				looper.runOneTask();
			}
		}
	}

	/** Waits for a refresh: the title bar shows the refresh tip, then the list's title again. */
	static void awaitRefresh(ActivityRssList list, long millis) throws InterruptedException {
		String tip = list.getString(R.string.rsslist_titlebar_refreshtip);
		// Each phase gets its own deadline, so with 60000 the whole wait can take up to 120
		// seconds.
		runUntil(() -> title(list).equals(tip), millis);
		runUntil(() -> !title(list).equals(tip), millis);
		assertEquals(list.getString(R.string.rsslist_titlebar_title), title(list));
	}
}
