/*
 * Exercises the main screen reached through the splash. Tests cover the category spinner, the
 * bookmark and search lists, row taps that start the detail or search-result screen, the rate,
 * help and exit flows, and the counted-action loading dialog. idle() and waitFor() are static
 * because DetailScreenTest uses them too.
 */
package com.veltefen.dailystatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltefen.model.Message;
import com.veltefen.util.Constants;
import com.veltefen.util.MessageDao;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private ActivityMainScreen main;
	private ListView list;

	@Before
	public void start() throws Exception {
		main = (ActivityMainScreen) StartApp.launch();
		list = (ListView) main.findViewById(R.id.lstMsg);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Each call builds a fresh row view (passing a null convertView) and returns the resource id
	 * of the row icon's background.
	 */
	private int icon(int row) {
		return shadowOf(list.getAdapter().getView(row, null, list).findViewById(R.id.list_image).getBackground())
				.getCreatedFromResId();
	}

	static void idle() {
		// This runs every task queued on the main looper, so callbacks posted by clicks or spinner
		// changes finish before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void spinnerListsCategoriesAndSelectionListsTheirMessages() {
		Spinner spinner = (Spinner) main.findViewById(R.id.spinnerCategory);
		// The spinner has 56 entries, each a Map whose "categoryDes" value is the label. Entry 1
		// is "Love Status" and the last entry, 55, is the bookmark list.
		assertEquals(56, spinner.getAdapter().getCount());
		assertEquals("Love Status", ((Map) spinner.getAdapter().getItem(1)).get("categoryDes"));
		assertEquals("Bookmarks", ((Map) spinner.getAdapter().getItem(55)).get("categoryDes"));

		spinner.setSelection(3);
		idle();
		assertEquals("Missing You Status", text(R.id.txtCategory));
		assertEquals("3", text(R.id.txtNumberMsg));
		// Each list row is numbered from 1 and separated from its text by a slash, and the
		// category's icon is used as the row image.
		assertEquals("1/Counting the days until I see you again.", StartTest.text(list, 0));
		assertEquals(R.drawable.icon_missing_you_status, icon(0));
	}

	@Test
	public void favouritesButtonListsBookmarksAndWarnsOncePerProcess() throws Exception {
		// emptyFavoriteWarned is static, so it is reset through reflection to make the warning
		// appear in this test. A second click on the empty list does not toast again.
		Field warned = ActivityMainScreen.class.getDeclaredField("emptyFavoriteWarned");
		warned.setAccessible(true);
		warned.set(null, false);
		main.findViewById(R.id.btnFavorite).performClick();
		idle();
		assertEquals(main.getString(R.string.no_favorite), ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());
		main.findViewById(R.id.btnFavorite).performClick();
		idle();
		assertEquals(1, ShadowToast.shownToastCount());

		MessageDao dao = new MessageDao(main);
		// This bookmarks the second message of category 5. Bookmark rows then use the grey
		// bookmark drawable as their icon.
		dao.updateFavorite("1", ((Message) dao.getMessagesByCategory(5).get(1)).getId(), 5);
		main.findViewById(R.id.btnFavorite).performClick();
		idle();
		assertEquals("Bookmarks", text(R.id.txtCategory));
		assertEquals("1", text(R.id.txtNumberMsg));
		assertEquals("1/Here is to twelve new chapters.", StartTest.text(list, 0));
		assertEquals(R.drawable.add_favourite_btn_grey, icon(0));
	}

	@Test
	public void searchDialogNeedsKeywordAndListsMatches() {
		main.findViewById(R.id.btnSearch).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText keyword = (EditText) dialog.findViewById(R.id.txtKeyword);
		// A keyword made only of spaces counts as empty: it shows search_notify and keeps the
		// dialog open.
		keyword.setText("  ");
		dialog.findViewById(R.id.btnSearch).performClick();
		assertEquals(main.getString(R.string.search_notify), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		// A real keyword closes the dialog and lists the nine matches, each row using the
		// search-result icon.
		keyword.setText("smile");
		dialog.findViewById(R.id.btnSearch).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("Search result", text(R.id.txtCategory));
		assertEquals("9", text(R.id.txtNumberMsg));
		assertEquals("1/Hop into spring with a smile.", StartTest.text(list, 0));
		assertEquals(R.drawable.btn_search_result, icon(0));
	}

	@Test
	public void tappingRowOpensDetailOrSearchResult() {
		((Spinner) main.findViewById(R.id.spinnerCategory)).setSelection(2);
		idle();
		// A category row starts ActivityViewMsgDetail, passing the spinner index as SPINNER_NAME
		// and the row as MSG_POS_INDEX, and finishes the main screen.
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityViewMsgDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra("SPINNER_NAME", -1));
		assertEquals(1, detail.getIntExtra("MSG_POS_INDEX", -1));
		assertTrue(main.isFinishing());

		// Setting searchTitle and calling loadMessages(true) puts the list into search mode
		// without going through the dialog. A row tap then starts ActivitySearchResult with the
		// keyword in "titleSearch".
		main.searchTitle = "smile";
		main.loadMessages(true);
		list.performItemClick(null, 4, 0);
		Intent result = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivitySearchResult.class.getName(), result.getComponent().getClassName());
		assertEquals("smile", result.getStringExtra("titleSearch"));
		assertEquals(4, result.getIntExtra("MSG_POS_INDEX", -1));
		assertEquals(2, Constants.actionCount);
	}

	@Test
	public void rateButtonOpensMarketThenWebPageThenToast() {
		main.findViewById(R.id.btnRateApp).performClick();
		assertEquals("market://details?id=com.example.dailystatus",
				shadowOf(main).getNextStartedActivity().getDataString());

		Application app = RuntimeEnvironment.getApplication();
		// With checkActivities on, Robolectric throws ActivityNotFoundException for an Intent that
		// no Activity resolves, so the market link fails. With no https handler yet, the click
		// ends in the toast.
		shadowOf(app).checkActivities(true);
		main.findViewById(R.id.btnRateApp).performClick();
		assertEquals("Could not open Android market, please install the market app.",
				ShadowToast.getTextOfLatestToast());

		// Registering a browser for https VIEW Intents makes the web-page link resolvable, so the
		// next click starts the store's https page instead.
		ComponentName browser = new ComponentName("org.example.browser", "Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
		main.findViewById(R.id.btnRateApp).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.dailystatus",
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpScreenRatesShowsDeveloperAndGoesBack() {
		// The help button starts the help screen and finishes the main screen, and the help
		// screen's back starts the main screen again.
		main.findViewById(R.id.btnHelp).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertTrue(main.isFinishing());
		Activity help = Robolectric.buildActivity(ActivityHelp.class, intent).setup().get();

		help.findViewById(R.id.btnPleaseRate).performClick();
		assertEquals("market://details?id=com.example.dailystatus",
				shadowOf(help).getNextStartedActivity().getDataString());
		help.findViewById(R.id.btnMoreApps).performClick();
		assertEquals("market://developer?id=ExampleStudio", shadowOf(help).getNextStartedActivity().getDataString());
		help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ActivityMainScreen.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	private Dialog exitDialog() {
		// Every back press on the main screen opens a new exit dialog, and this helper checks that
		// it is showing before returning it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void backShowsExitDialogWhoseButtonsWork() {
		Dialog dialog = exitDialog();
		dialog.findViewById(R.id.btnNo).performClick();
		assertFalse(dialog.isShowing());

		dialog = exitDialog();
		dialog.findViewById(R.id.btnRateApp).performClick();
		assertEquals("market://details?id=com.example.dailystatus",
				shadowOf(main).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());

		dialog = exitDialog();
		dialog.findViewById(R.id.btnMoreApp).performClick();
		assertEquals("market://developer?id=ExampleStudio", shadowOf(main).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());

		dialog = exitDialog();
		// The promo image must have a drawable. Its link joins a fixed package prefix to
		// main.internalPrPackage, and clicking it closes the dialog.
		assertNotNull(((android.widget.ImageView) dialog.findViewById(R.id.imgInternalPrApp)).getDrawable());
		dialog.findViewById(R.id.imgInternalPrApp).performClick();
		assertEquals("market://details?id=com.example." + main.internalPrPackage,
				shadowOf(main).getNextStartedActivity().getDataString());
		assertFalse(dialog.isShowing());

		// Only the yes button finishes the main screen; every other button merely dismisses the
		// dialog.
		exitDialog().findViewById(R.id.btnYes).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void sixthCountedActionShowsLoadingDialogWithInterstitial() throws Exception {
		final int[] closed = {0};
		main.interstitialAd.setAdListener(new AdClosedListener(main) {
			@Override
			public void onAdClosed() {
				closed[0]++;
				super.onAdClosed();
			}
		});
		// With the counter at 5, the favourites click is the counted action that resets it to 0
		// and opens the loading dialog.
		Constants.actionCount = 5;
		main.findViewById(R.id.btnFavorite).performClick();
		assertEquals(0, Constants.actionCount);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		waitFor(loading);
		assertFalse(loading.isShowing());
		assertEquals(1, closed[0]);
		assertTrue(main.interstitialAd.isLoaded());
		// tickCount is back to 0 once the loading dialog has closed.
		assertEquals(0, main.tickCount);
	}

	/** The loading dialog's timer runs on its own thread: waits until the dialog is gone. */
	static void waitFor(Dialog loading) throws InterruptedException {
		// This polls at most 60 times at 100 ms intervals, about 6 s in all, and idles after each
		// sleep so that work the timer thread posts reaches the looper. On timeout it returns
		// without failing, leaving the caller's assertFalse to report it.
		for (int i = 0; i < 60 && loading.isShowing(); i++) {
			Thread.sleep(100);
			idle();
		}
	}
}
