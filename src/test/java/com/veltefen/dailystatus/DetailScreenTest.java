/*
 * Drives the message detail and search-result screens under Robolectric, reaching them the way a
 * user would. Each test launches through the splash, picks a category on the main screen's spinner
 * or runs a search, taps a list row, and builds the screen from the Intent the main screen
 * started. Helpers read texts and background resource ids and send clicks or two-event swipes,
 * idling the main looper so that posted work runs before anything is asserted. The tests cover the
 * zero-padded "NN / MM" counter, wrap-around paging, the position each category keeps, bookmark
 * toggling, copy and share, back navigation, and the counted-action loading dialog.
 */
package com.veltefen.dailystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.veltefen.dailystatus.MainScreenTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltefen.model.Message;
import com.veltefen.util.AppUtils;
import com.veltefen.util.Constants;
import com.veltefen.util.MessageDao;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

	private ActivityMainScreen main;

	@Before
	public void start() throws Exception {
		// StartApp.launch() builds the launcher Activity, advances the looper past the splash and
		// builds the Activity the splash starts, so every test begins on a freshly built main
		// screen.
		main = (ActivityMainScreen) StartApp.launch();
		// Read positions live for the whole process: start each test as a new process would.
		for (Object state : AppUtils.getCategoryItems(main)) {
			((CategoryState) state).position = 0;
		}
	}

	/** Taps a row of the main screen and opens the screen it starts. */
	private <T extends Activity> T tap(Class<T> screen, int row) {
		((ListView) main.findViewById(R.id.lstMsg)).performItemClick(null, row, 0);
		// The main screen does not build the next screen itself; Robolectric records the Intent it
		// started, and building the given class from that Intent hands the new screen the same
		// extras it would get on a device.
		return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/**
	 * The category and row are zero-based. Calling idle() after setSelection lets queued work,
	 * such as the selection callback that reloads the list, finish before the row is tapped; the
	 * second idle() does the same for the work the detail screen queues while it starts.
	 */
	private ActivityViewMsgDetail openDetail(int category, int row) {
		((Spinner) main.findViewById(R.id.spinnerCategory)).setSelection(category);
		idle();
		ActivityViewMsgDetail detail = tap(ActivityViewMsgDetail.class, row);
		idle();
		return detail;
	}

	/**
	 * The keyword is typed into the search dialog's field and the dialog's own search button runs
	 * the search. The row tap then starts ActivitySearchResult, carrying the keyword and the row
	 * index as extras.
	 */
	private ActivitySearchResult openSearch(String keyword, int row) {
		main.findViewById(R.id.btnSearch).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.txtKeyword)).setText(keyword);
		dialog.findViewById(R.id.btnSearch).performClick();
		return tap(ActivitySearchResult.class, row);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int background(Activity screen, int id) {
		// getCreatedFromResId gives the R.drawable id that the background was inflated from, so
		// tests compare resource ids rather than pixels.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/**
	 * Only DOWN and UP are sent, with no MOVE events and the same timestamp on both. The down
	 * point is always at y = 100, so toY sets the vertical drift: swipe(v, 200, 120, 110) moves 80
	 * px left and 10 px down.
	 */
	private static void swipe(View view, float fromX, float toX, float toY) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void detailOpensOnTappedMessageWithPaddedIndex() {
		// Category 0 has 12 messages. Row 9 is shown as "10 / 12" and row 2 as "03 / 12", so the
		// counter is one-based and padded to two digits on both sides. The message background
		// differs between these two rows.
		ActivityViewMsgDetail detail = openDetail(0, 9);
		assertEquals("You are my today and all of my tomorrows.", text(detail, R.id.txtMsg));
		assertEquals("10 / 12", text(detail, R.id.txtCurrentIndex));
		assertEquals("I Love You Quotes", text(detail, R.id.txtCategory));
		assertEquals(R.drawable.bg_detail2, background(detail, R.id.txtMsg));
		assertEquals(16f, ((TextView) detail.findViewById(R.id.txtMsg)).getTextSize(), 0f);

		detail = openDetail(0, 2);
		assertEquals("03 / 12", text(detail, R.id.txtCurrentIndex));
		assertEquals(R.drawable.bg_detail, background(detail, R.id.txtMsg));
	}

	@Test
	public void buttonsAndSwipesMoveWithWrapAround() {
		// Category 4 holds three messages and row 2 is the last one. Next from "03" wraps to "01",
		// and back from "01" wraps to "03".
		ActivityViewMsgDetail detail = openDetail(4, 2);
		View message = detail.findViewById(R.id.txtMsg);
		// This uses performClick rather than click() so the looper has not run by the time the
		// animation is checked.
		detail.findViewById(R.id.btnNext).performClick();
		assertNotNull(message.getAnimation());
		assertEquals("01 / 03", text(detail, R.id.txtCurrentIndex));
		click(detail, R.id.btnBack);
		assertEquals("03 / 03", text(detail, R.id.txtCurrentIndex));
		// A swipe of 80 px to the left with 10 px of drift acts like next, and the swipe of 80 px
		// to the right that follows acts like back.
		swipe(message, 200, 120, 110);
		assertEquals("01 / 03", text(detail, R.id.txtCurrentIndex));
		swipe(message, 120, 200, 90);
		assertEquals("03 / 03", text(detail, R.id.txtCurrentIndex));
		// Neither of these swipes moves the counter: the first drifts 40 px vertically and the
		// second covers only 20 px horizontally.
		swipe(message, 200, 120, 140);
		swipe(message, 200, 180, 100);
		assertEquals("03 / 03", text(detail, R.id.txtCurrentIndex));
		assertEquals("New year, same me, better coffee.", text(detail, R.id.txtMsg));
	}

	@Test
	public void spinnerSwitchesCategoryKeepingEachPosition() throws Exception {
		// Row 5 of category 0 shows "06 / 12". Switching to category 3 opens at its first message,
		// and stepping next there leaves it at "02", so each category keeps its own position
		// across spinner changes.
		ActivityViewMsgDetail detail = openDetail(0, 5);
		assertEquals("06 / 12", text(detail, R.id.txtCurrentIndex));
		Spinner spinner = (Spinner) detail.findViewById(R.id.spinnerCategory);
		spinner.setSelection(3);
		idle();
		assertEquals("Missing You Status", text(detail, R.id.txtCategory));
		assertEquals("01 / 03", text(detail, R.id.txtCurrentIndex));
		click(detail, R.id.btnNext);
		spinner.setSelection(0);
		idle();
		assertEquals("06 / 12", text(detail, R.id.txtCurrentIndex));
		spinner.setSelection(3);
		idle();
		assertEquals("02 / 03", text(detail, R.id.txtCurrentIndex));

		// bookmarkWarned is static and outlives a single screen, so it is cleared through
		// reflection to make the no-bookmarks toast appear in this test whatever ran before it.
		Field warned = ActivityViewMsgDetail.class.getDeclaredField("bookmarkWarned");
		warned.setAccessible(true);
		warned.set(null, false);
		// Entry 55 is the bookmark list, which is empty at this point. The counter reads "00 /
		// 00", the toolbar is hidden and the bookmark button is removed.
		spinner.setSelection(55);
		idle();
		assertEquals("00 / 00", text(detail, R.id.txtCurrentIndex));
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.toolbar).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btnFavor).getVisibility());
		assertEquals(detail.getString(R.string.no_favorite), ShadowToast.getTextOfLatestToast());
		// The spinner is moved away and back again because setting the selection it already holds
		// does not fire the listener. The second visit to the empty list shows no new toast, so
		// the toast count stays at 1.
		spinner.setSelection(3);
		idle();
		spinner.setSelection(55);
		idle();
		assertEquals(1, ShadowToast.shownToastCount());

		// This bookmarks the first message of category 10 by passing "1" as the favourite flag.
		// Reselecting entry 55 after that shows the message.
		new MessageDao(detail).updateFavorite("1", ((Message) new MessageDao(detail).getMessagesByCategory(10).get(0)).getId(), 10);
		spinner.setSelection(3);
		idle();
		spinner.setSelection(55);
		idle();
		assertEquals("Close your eyes and let today go.", text(detail, R.id.txtMsg));
	}

	@Test
	public void bookmarkButtonAddsAndRemovesByItsTag() {
		// The tag starts as "UN_FAVORITE" and the first click adds the bookmark. The DAO then
		// returns the message with isFavorite equal to 1.
		ActivityViewMsgDetail detail = openDetail(1, 0);
		assertEquals("UN_FAVORITE", detail.findViewById(R.id.btnFavor).getTag());
		click(detail, R.id.btnFavor);
		assertEquals(detail.getString(R.string.add_bookmark), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.add_favourite_btn_grey, background(detail, R.id.btnFavor));
		List favorites = new MessageDao(detail).getFavorites();
		assertEquals("In love and not sorry about it.", ((Message) favorites.get(0)).getContent());
		assertEquals(1, ((Message) favorites.get(0)).getIsFavorite());

		// Reopening the same row reads the stored bookmark back from the DAO, so the tag is
		// "FAVORITE" and the next click removes it.
		detail = openDetail(1, 0);
		assertEquals("FAVORITE", detail.findViewById(R.id.btnFavor).getTag());
		click(detail, R.id.btnFavor);
		assertEquals(detail.getString(R.string.remove_bookmark), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.add_favourite_btn, background(detail, R.id.btnFavor));
		assertEquals(0, new MessageDao(detail).getFavorites().size());

		// This bookmarks rows 0, 1 and 2 of category 1, leaving three bookmarks, so the bookmark
		// list opens at "01 / 03".
		click(detail, R.id.btnFavor);
		click(detail, R.id.btnNext);
		click(detail, R.id.btnFavor);
		click(detail, R.id.btnNext);
		click(detail, R.id.btnFavor);
		((Spinner) detail.findViewById(R.id.spinnerCategory)).setSelection(55);
		idle();
		assertEquals("01 / 03", text(detail, R.id.txtCurrentIndex));
		// Removing a bookmark while viewing the bookmark list drops it from the list at once: two
		// remain, the counter becomes "01 / 02", and the message now shown is still a bookmark.
		click(detail, R.id.btnFavor);
		assertEquals(2, new MessageDao(detail).getFavorites().size());
		assertEquals("01 / 02", text(detail, R.id.txtCurrentIndex));
		assertEquals("FAVORITE", detail.findViewById(R.id.btnFavor).getTag());
	}

	@Test
	public void copyAndShareTakeTheShownText() {
		// The text is read from the screen once, and both the copy and the share results are
		// compared with it.
		ActivityViewMsgDetail detail = openDetail(7, 1);
		String shown = text(detail, R.id.txtMsg);
		ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copying puts the shown text on the clipboard as its first clip item and shows the
		// copy_clipboard toast.
		click(detail, R.id.btnCopy);
		assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(detail.getString(R.string.copy_clipboard), ShadowToast.getTextOfLatestToast());

		// The clipboard is emptied first, so the next assertion shows that sharing also copies the
		// text.
		clipboard.setText("");
		click(detail, R.id.btnShare);
		assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Share starts a chooser titled "Share via" that wraps a send Intent, and that Intent's
		// EXTRA_TEXT is the shown message.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(shown, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backReopensMainScreenOnTheSameCategory() {
		// Pressing back finishes the detail screen and starts the main screen. The reopened main
		// screen shows category 6 ("Valentine Status") rather than the first category, so the
		// category travels back with the Intent.
		ActivityViewMsgDetail detail = openDetail(6, 0);
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
		assertEquals(2, Constants.actionCount);
		Activity back = Robolectric.buildActivity(ActivityMainScreen.class, shadowOf(detail).getNextStartedActivity())
				.setup().get();
		idle();
		assertEquals("Valentine Status", text(back, R.id.txtCategory));
		assertEquals("1/All I want for Valentine's Day is you.",
				StartTest.text((ListView) back.findViewById(R.id.lstMsg), 0));
	}

	@Test
	public void searchResultBrowsesBookmarksCopiesSharesAndGoesBack() {
		// Row 8 of the nine "smile" matches is the last one, so next wraps to "01", back returns
		// to "09", and a left swipe wraps to "01" again.
		ActivitySearchResult result = openSearch("smile", 8);
		assertEquals("09 / 09", text(result, R.id.txtCurrentIndex));
		assertEquals("You are the reason I smile at my phone.", text(result, R.id.txtMsg));
		click(result, R.id.btnNext);
		assertEquals("01 / 09", text(result, R.id.txtCurrentIndex));
		click(result, R.id.btnBack);
		swipe(result.findViewById(R.id.txtMsg), 200, 120, 100);
		assertEquals("01 / 09", text(result, R.id.txtCurrentIndex));

		// The first search result can be bookmarked and unbookmarked in the same way as a detail
		// message, with the same button drawables and toast.
		click(result, R.id.btnFavor);
		assertEquals("Hop into spring with a smile.", ((Message) new MessageDao(result).getFavorites().get(0)).getContent());
		assertEquals(R.drawable.add_favourite_btn_grey, background(result, R.id.btnFavor));
		click(result, R.id.btnFavor);
		assertEquals(result.getString(R.string.remove_bookmark), ShadowToast.getTextOfLatestToast());
		assertEquals(0, new MessageDao(result).getFavorites().size());

		ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
		click(result, R.id.btnCopy);
		assertEquals("Hop into spring with a smile.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		click(result, R.id.btnShare);
		Intent send = shadowOf(result).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Hop into spring with a smile.", send.getStringExtra(Intent.EXTRA_TEXT));

		// Going back from search results rebuilds the main screen in search mode: it shows "Search
		// result" with its nine matches.
		result.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(result.isFinishing());
		Activity back = Robolectric.buildActivity(ActivityMainScreen.class, shadowOf(result).getNextStartedActivity())
				.setup().get();
		idle();
		assertEquals("Search result", text(back, R.id.txtCategory));
		assertEquals("9", text(back, R.id.txtNumberMsg));
	}

	@Test
	public void sixthCountedClickShowsLoadingDialogWithInterstitial() throws Exception {
		final ActivityViewMsgDetail detail = openDetail(2, 0);
		final int[] closed = {0};
		// The subclass counts the closes and then calls super, so the screen's own close handling
		// still runs.
		detail.interstitialAd.setAdListener(new InterstitialAdCallback(detail) {
			@Override
			public void onAdClosed() {
				closed[0]++;
				super.onAdClosed();
			}
		});
		// With the counter at 5, the copy click is the counted action that shows the loading
		// dialog and resets the counter to 0.
		Constants.actionCount = 5;
		click(detail, R.id.btnCopy);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals(0, Constants.actionCount);
		MainScreenTest.waitFor(loading);
		assertFalse(loading.isShowing());
		assertEquals(1, closed[0]);
		// show() clears the ad's loaded flag, so isLoaded() being true again means a new load ran
		// after the ad closed.
		assertTrue(detail.interstitialAd.isLoaded());
	}
}
