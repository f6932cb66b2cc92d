/*
 * Manual run whose output is the title bar and rows right after launch, then the notification text
 * and the screen again once the first timed refresh ends. It fails only on a wrong launcher target
 * or a refresh that does not finish in time.
 */
package com.CyriRix;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.FeedServer;

/**
 * The start, outside the default test run (`mvn test -Dtest=AppStart`): the host's part only. It
 * starts the stand-in feed server, launches the launcher intent in Robolectric, lets the app run
 * until its own first timed refresh (30 s after start) has finished, and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		HttpServer server = FeedServer.start();
		ActivityRssList list = AppDriver.launch();
		System.out.println("Title bar: " + AppDriver.title(list) + "\nRows: " + AppDriver.feedRows(list));
		AppDriver.awaitRefresh(list, 60000);
		System.out.println("Status bar: " + AppDriver.notificationText());
		System.out.println("Title bar: " + AppDriver.title(list) + "\nRows: " + AppDriver.feedRows(list));
		// The list is closed first, which stops its timer, so no timed refresh runs after the
		// server stops.
		AppDriver.close();
		server.stop(0);
	}
}
