/*
 * Detail pager for search results: reruns the keyword search from the "titleSearch" extra, starts
 * at "MSG_POS_INDEX", and shows one message at a time with an index such as "03 / 12". Swipes on
 * the text and the next and previous buttons move the position, wrapping at both ends. Favorite
 * state is checked against a cached favorites list, which is reloaded after each add or remove.
 * Back raises the shared action counter and reopens the main screen with the search term, so it
 * shows the search list again.
 */
package com.veltefen.dailystatus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.veltefen.model.Message;
import com.veltefen.util.AppUtils;
import com.veltefen.util.Constants;
import com.veltefen.util.FontHelper;
import com.veltefen.util.MessageDao;
import com.veltefen.util.RandomAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ActivitySearchResult extends Activity {

	/**
	 * Touch coordinates are kept between ACTION_DOWN and ACTION_UP so handleSwipe can measure the
	 * swipe.
	 */
	private float downX;
	private float upY;
	private float upX;
	private float downY;
	Timer loadingTimer = null;
	private List searchResults;
	private List favorites;
	/**
	 * Index into searchResults, first taken from the intent in onCreate. showNext and showPrevious
	 * wrap it within 0 to size - 1.
	 */
	private int position = 0;
	private Button facebookButton;
	TextView messageText;
	private TextView indexText;
	private String searchTitle;
	Button favorButton;
	boolean active = true;
	Activity activity;
	InterstitialAd interstitialAd;
	Dialog loadingDialog;
	int tickCount = 0;
	private List detailViews;
	private Runnable updateRunnable = new SearchProgressRunnable(this);

	private void showLoading() {
		loadingDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		loadingDialog.setContentView(R.layout.loading);

		loadingDialog.show();
		loadingTimer = new Timer();
		loadingTimer.schedule(new SearchTimerTask(this), 0, 1000);
	}

	/**
	 * The check compares text, but the update always targets searchResults at position, so msg is
	 * used only for the check. The current isFavorite value of that message is passed along with
	 * the new "1".
	 */
	final void addBookmark(String msg) {
		if (!isFavorite(msg)) {
			new MessageDao(activity).updateFavorite("1",
					((Message) searchResults.get(position)).getId(),
					((Message) searchResults.get(position)).getIsFavorite());
			Toast.makeText(this, R.string.add_bookmark, Toast.LENGTH_SHORT)
					.show();
			// Reloaded so later isFavorite calls see the change.
			loadFavorites();
		}

	}

	/**
	 * Linear scan comparing content with equals, stopping at the first match. An empty favorites
	 * list gives false.
	 */
	private Boolean isFavorite(String msg) {
		Boolean isFavorite = false;
		for (Message item : (List<Message>) favorites) {
			if (item.getContent().equals(msg)) {
				isFavorite = true;
				break;
			}
		}
		return isFavorite;
	}

	final void updateOnUi() {
		runOnUiThread(updateRunnable);
	}

	final void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Unlike addBookmark, this writes "0" without checking the cache first, then reloads the
	 * cache.
	 */
	final void removeBookmark(String msg) {
		new MessageDao(activity).updateFavorite("0", ((Message) searchResults
				.get(position)).getId(), ((Message) searchResults.get(position))
				.getIsFavorite());
		loadFavorites();
		Toast.makeText(this, R.string.remove_bookmark, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Same rule as the main screen: at 6 or more counted actions, show the loading dialog and
	 * reset the counter to 0.
	 */
	final void maybeShowLoading() {
		if (Constants.actionCount >= 6) {
			showLoading();
			Constants.actionCount = 0;
		}

	}

	private void loadFavorites() {
		favorites = new MessageDao(activity).getFavorites();
	}

	private void setupButtons() {
		// The toolbar and all buttons are collected so they can be scaled together. The share,
		// next, back, favor and copy buttons each get their own listener.
		detailViews = new ArrayList();
		LinearLayout toolbar = (LinearLayout) findViewById(R.id.pnlDetailTop);
		detailViews.add(toolbar);
		facebookButton = (Button) findViewById(R.id.btnFacebook);
		detailViews.add(facebookButton);
		Button shareBtn = (Button) findViewById(R.id.btnShare);
		detailViews.add(shareBtn);
		shareBtn.setOnClickListener(new ShareResultClickListener(this));
		Button nextBtn = (Button) findViewById(R.id.btnNext);
		detailViews.add(nextBtn);
		nextBtn.setOnClickListener(new SearchActionClickListener(this));
		Button prevBtn = (Button) findViewById(R.id.btnBack);
		detailViews.add(prevBtn);
		prevBtn.setOnClickListener(new SearchPrevListener(this));
		favorButton = (Button) findViewById(R.id.btnFavor);
		detailViews.add(favorButton);
		favorButton.setOnClickListener(new SearchFavoriteListener(this));
		Button copyBtn = (Button) findViewById(R.id.btnCopy);
		detailViews.add(copyBtn);
		copyBtn.setOnClickListener(new SearchCopyListener(this));
		AppUtils.resizeViews(detailViews, activity);
	}

	/**
	 * With five results, position 4 wraps to 0. With no results, position becomes 0 and
	 * updateMessage just clears the text.
	 */
	final void showNext() {
		position++;
		if (position >= searchResults.size()) {
			position = 0;
		}
		updateMessage();
		RandomAnimator.startRandomAnimation(activity, messageText);
		updateIndexText();
	}

	/**
	 * Position 0 wraps to size - 1. With no results this gives -1, which is harmless only because
	 * updateMessage and updateIndexText skip the list when it is empty.
	 */
	final void showPrevious() {
		position--;
		if (position < 0) {
			position = searchResults.size() - 1;
		}
		updateMessage();
		RandomAnimator.startRandomAnimation(activity, messageText);
		updateIndexText();
	}

	/**
	 * Applies a random font, then shows the toolbar and favorite button only when there are
	 * results. With none, the toolbar stays in place but invisible, and the favorite button is
	 * removed from the layout.
	 */
	private void refreshView() {

		FontHelper.applyRandomFont(messageText, activity);
		favorButton.setVisibility(View.VISIBLE);
		updateIndexText();
		LinearLayout toolbar = (LinearLayout) findViewById(R.id.toolbar);

		if (searchResults.size() > 0) {
			updateMessage();
			toolbar.setVisibility(View.VISIBLE);
			favorButton.setVisibility(View.VISIBLE);
		} else {
			updateMessage();
			toolbar.setVisibility(View.INVISIBLE);
			favorButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Pads numbers below 10 to two digits, because n / 10 >= 1 is integer division true only for n
	 * >= 10. For example, position 2 of 7 shows "03 / 07", position 11 of 120 shows "12 / 120",
	 * and an empty list shows "00 / 00".
	 */
	private void updateIndexText() {
		String currentIndex = "00";
		String maxIndex = "00";

		if (searchResults.size() > 0) {

			if ((position + 1) / 10 >= 1) {
				currentIndex = String.valueOf(position + 1);
			} else {
				currentIndex = "0" + String.valueOf(position + 1);
			}

			if (searchResults.size() / 10 >= 1) {
				maxIndex = String.valueOf(searchResults.size());
			} else {
				maxIndex = "0" + String.valueOf(searchResults.size());
			}

		}
		indexText.setText(currentIndex + " / " + maxIndex);
	}

	private void updateMessage() {

		if (searchResults.size() > 0) {
			String text = ((Message) searchResults.get(position)).getContent();
			// Even and odd positions alternate between two backgrounds.
			if ((position) % 2 == 0) {
				messageText.setBackgroundResource(R.drawable.bg_detail);
			} else {
				messageText.setBackgroundResource(R.drawable.bg_detail2);
			}
			messageText.setText(text);
			// The tag and the greyed image both mirror whether this text is already in the cached
			// favorites.
			if (isFavorite(text)) {
				favorButton.setTag("FAVORITE");
				favorButton.setBackgroundResource(R.drawable.add_favourite_btn_grey);
			} else {
				favorButton.setTag("UN_FAVORITE");
				favorButton.setBackgroundResource(R.drawable.add_favourite_btn);
			}
		} else {
			messageText.setText("");
		}
		// Each new message starts scrolled to the top.
		messageText.scrollTo(0, 0);
	}

	/**
	 * A swipe counts only if the vertical travel is under 30 px and the horizontal travel exceeds
	 * 30 px. For example, down at x=200 and up at x=100 gives deltaX 100 and shows the next
	 * message, while the reverse shows the previous one. The method always returns false.
	 */
	public boolean handleSwipe(View v, MotionEvent touchevent) {
		switch (touchevent.getAction()) {

		case MotionEvent.ACTION_DOWN: {
			downX = touchevent.getX();
			downY = touchevent.getY();
			break;
		}

		case MotionEvent.ACTION_UP: {
			upX = touchevent.getX();
			upY = touchevent.getY();

			float deltaX = downX - upX;
			float deltaY = downY - upY;

			if (Math.abs(deltaY) < 30) {
				if (deltaX < -30) {
					showPrevious();
				} else if (deltaX > 30) {
					showNext();
				}
			}

			break;

		}
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Create an ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.setAdListener(new SearchAdClosedListener(this));
		loadInterstitial();
		setContentView(R.layout.activity_search_result);
		activity = this;
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The buttons are set up first and favorites loaded before refreshView, because
		// updateMessage calls isFavorite and changes favorButton.
		setupButtons();
		loadFavorites();
		position = getIntent().getIntExtra("MSG_POS_INDEX", 0);
		MessageDao dao = new MessageDao(activity);
		searchTitle = getIntent().getStringExtra("titleSearch");
		// Results are fetched again with the same search term, so the position from the intent
		// refers to this fresh list.
		searchResults = dao.searchMessages(searchTitle);
		indexText = (TextView) findViewById(R.id.txtCurrentIndex);
		messageText = (TextView) findViewById(R.id.txtMsg);
		// The text scrolls within its view while the touch listener watches for swipes.
		messageText.setMovementMethod(new ScrollingMovementMethod());
		messageText.setOnTouchListener(new SearchTouchListener(this));
		refreshView();
		// Checked after the content is shown, so the loading dialog opens over the populated
		// screen.
		maybeShowLoading();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_send_message, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Leaving counts as one action toward the loading dialog. The search term goes back
			// with the intent so the main screen reloads the search list.
			Constants.actionCount++;
			Intent intent = new Intent(activity, ActivityMainScreen.class);
			intent.putExtra("titleSearch", searchTitle);
            activity.startActivity(intent); 
            activity.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
