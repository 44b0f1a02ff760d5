/*
 * Checks what starting the app does. The launcher path reaches the main screen on its first
 * category, ActivityFlash copies the database only while the "version" flag in the "database"
 * preferences is not 1 and then sets it to 1, and every launch raises the count in "apprater"
 * preferences while keeping the first launch date. text() is shared with the other screen tests.
 */
package com.veltefen.dailystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.veltefen.model.Message;
import com.veltefen.util.MessageDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensMainScreenOnFirstCategory() throws Exception {
		Activity main = StartApp.launch();
		assertTrue(main instanceof ActivityMainScreen);
		assertEquals("I Love You Quotes", ((TextView) main.findViewById(R.id.txtCategory)).getText().toString());
		assertEquals("12", ((TextView) main.findViewById(R.id.txtNumberMsg)).getText().toString());
		ListView list = (ListView) main.findViewById(R.id.lstMsg);
		assertEquals(12, list.getAdapter().getCount());
		// List rows read "n/message", with n counting from 1, so row 9 shows the tenth message.
		assertEquals("1/Every day with you is my favourite day.", text(list, 0));
		assertEquals("10/You are my today and all of my tomorrows.", text(list, 9));
	}

	static String text(ListView list, int row) {
		// This builds a fresh row view through the adapter and returns its message text, numbered
		// prefix included.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txtMessage)).getText().toString();
	}

	@Test
	public void databaseIsCopiedOnlyWhileVersionFlagIsNotOne() throws Exception {
		Activity main = StartApp.launch();
		MessageDao dao = new MessageDao(main);
		Message first = (Message) dao.getMessagesByCategory(1).get(0);
		dao.updateFavorite("1", first.getId(), 1);

		// The version flag is already 1 after the first launch, so rebuilding the splash keeps the
		// database and the bookmark survives.
		Robolectric.buildActivity(ActivityFlash.class).setup();
		assertEquals(1, dao.getFavorites().size());

		// After the flag is set back to 0, the next splash copies the database again, which loses
		// the bookmark, and sets the flag to 1.
		main.getSharedPreferences("database", 0).edit().putInt("version", 0).commit();
		Robolectric.buildActivity(ActivityFlash.class).setup();
		assertEquals(0, dao.getFavorites().size());
		assertEquals(1, main.getSharedPreferences("database", 0).getInt("version", 0));
	}

	@Test
	public void appRaterCountsLaunchesAndKeepsFirstDate() throws Exception {
		Activity splash = Robolectric.buildActivity(ActivityFlash.class).setup().get();
		SharedPreferences prefs = splash.getSharedPreferences("apprater", 0);
		long first = prefs.getLong("date_firstlaunch", 0);
		assertTrue(first > 0);
		// The short sleep makes a rewritten first-launch date differ from the stored one, so the
		// final equality shows the date was kept while the launch count rose to 2.
		Thread.sleep(5);
		Robolectric.buildActivity(ActivityFlash.class).setup();
		assertEquals(2, prefs.getLong("launch_count", 0));
		assertEquals(first, prefs.getLong("date_firstlaunch", 0));
	}
}
