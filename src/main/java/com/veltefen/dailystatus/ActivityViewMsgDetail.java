/*
 * Shows one message at a time from the chosen category, with swipe and button navigation, a
 * category spinner, bookmarks, copy and share. Each entry of categories is a CategoryState holding
 * that category's message list and current position, and currentCategory indexes both that list
 * and the spinner; the last spinner entry is handled as the all-bookmarks list. Every navigation
 * path moves the position first, then updateMessageView and updateIndexText redraw from it.
 * Listener classes in the package reach into this activity's package-private fields. User actions
 * raise the shared action counter, and maybeShowLoadingDialog may then open a full-screen dialog
 * whose one-second timer shows an interstitial and later closes the dialog.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.veltefen.model.Category;
import com.veltefen.model.Message;
import com.veltefen.util.AppUtils;
import com.veltefen.util.Constants;
import com.veltefen.util.FontHelper;
import com.veltefen.util.MessageDao;
import com.veltefen.util.RandomAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ActivityViewMsgDetail extends Activity {

	/**
	 * Views collected in initViews and handed to AppUtils.resizeViews in one pass.
	 */
	private List views;
	TextView messageView;
	Spinner categorySpinner;
	private TextView indexView;
	private TextView categoryView;
	Button favoriteButton;
	private Button facebookButton;

	Activity activity;
	ArrayList<CategoryState> categories;

	/**
	 * Finger position at ACTION_DOWN, compared with the ACTION_UP position in onMessageTouch to
	 * detect a swipe.
	 */
	private float touchDownX;
	private float touchDownY;

	private float touchUpX;
	private float touchUpY;
	
	final Runnable facebookToast = new FacebookPostToast(this);
	

	/**
	 * Index into both categories and the spinner, first taken from the SPINNER_NAME extra.
	 */
	int currentCategory = 0;
	/**
	 * Set to currentCategory + 1 wherever currentCategory changes; it is the id passed to
	 * getFavoritesByCategory, so spinner index 2 asks for category 3.
	 */
	int displayCategory;

	/**
	 * True until the spinner's first selection callback, which CategorySpinnerListener skips so
	 * the category from the intent is kept.
	 */
	boolean firstSelection = true;

	/**
	 * Bookmarked messages in the current scope, refreshed by reloadFavorites and scanned by
	 * isFavorite, so it must be loaded before any message is drawn.
	 */
	private List favorites;
	Dialog loadingDialog;

	/**
	 * Non-null only while the loading dialog is up; AdTickRunnable cancels and clears it on tick
	 * 4.
	 */
	Timer loadingTimer = null;
	int adTicks = 0;
	/**
	 * Static, so the no-bookmarks toast shows once for as long as the class stays loaded, across
	 * activity instances.
	 */
	private static boolean bookmarkWarned = false;
	
	InterstitialAd interstitialAd;

	private Runnable adTickTask = new AdTickRunnable(this);
	
	/**
	 * Called from the Timer's background thread; the tick touches the dialog and the ad, so it is
	 * reposted to the UI thread.
	 */
	final void postTimerTick(){
		runOnUiThread(adTickTask);
	}

	/**
	 * The timer fires at once and then every 1000 ms, so with AdTickRunnable the ad shows on tick
	 * 2 (about 1 s in) and the dialog closes on tick 4 (about 3 s in).
	 */
	private void showLoadingDialog() {
		this.loadingDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		loadingDialog.setContentView(R.layout.loading);
		loadingDialog.show();

		loadingTimer = new Timer();
		loadingTimer.schedule(new DetailTimerTask(this), 0, 1000);
	}
	
	/**
	 * Also called by InterstitialAdCallback after an ad closes, so an ad can be ready for the next
	 * dialog.
	 */
	final void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		this.interstitialAd.loadAd(adRequest);
	}

	/**
	 * Constants.actionCount is shared and bumped by navigation, copy, share and bookmark
	 * clicks and by the back key. At 6 or more the dialog shows and the count restarts at 0.
	 */
	final void maybeShowLoadingDialog() {
		if (Constants.actionCount >= 6) {
			showLoadingDialog();
			Constants.actionCount = 0;
		}
	}

	/**
	 * Reads the spinner's adapter, so it only works after initViews has filled the spinner.
	 */
	final void reloadFavorites() {
		MessageDao dao = new MessageDao(activity);
		if (currentCategory == categorySpinner.getAdapter().getCount() - 1) {
			favorites = dao.getFavorites(); // get database from bookmark
		} else {
			favorites = dao.getFavoritesByCategory(displayCategory);
		}
	}

	/**
	 * Does nothing if the text is already bookmarked. The row updated is the message at the
	 * current position, not one looked up by msg; the reload afterwards lets isFavorite see the
	 * change.
	 */
	final void addFavorite(String msg) {
		if (!isFavorite(msg)) {
			MessageDao dao = new MessageDao(activity);
			Message message = (Message) categories.get(currentCategory).loadMessages(this).get(categories.get(currentCategory).position);
			dao.updateFavorite("1", message.getId(), currentCategory);

			Toast.makeText(this, R.string.add_bookmark, Toast.LENGTH_SHORT).show();
			reloadFavorites();
		}
	}

	/**
	 * Does nothing when the current list is null or empty. Like addFavorite, it clears the flag on
	 * the message at the current position.
	 */
	final void removeFavorite(String msg) {
		if (categories.get(currentCategory).loadMessages(this) != null && categories.get(currentCategory).loadMessages(this).size() > 0) {
			MessageDao dao = new MessageDao(activity);
			Message message = (Message) categories.get(currentCategory).loadMessages(this)
					.get(categories.get(currentCategory).position);
			dao.updateFavorite("0", message.getId(), currentCategory);
			reloadFavorites();
			Toast.makeText(this, R.string.remove_bookmark, Toast.LENGTH_SHORT).show();

			// In the all-bookmarks entry, the removed message must leave the cached list. So the
			// list is replaced and the view moves on to the message that now holds its slot.
			if (currentCategory == categorySpinner.getAdapter().getCount() - 1) {
				categories.get(currentCategory).setMessages(dao.getFavorites());

				reloadFavorites();

				// Decrementing before nextMessage keeps the same slot: with 3 bookmarks at index
				// 2, removal leaves 2 items, position goes to 1, nextMessage makes it 2 and wraps
				// to 0. If the list empties, position ends at 0 and the text is cleared.
				categories.get(currentCategory).position--;
				nextMessage();
			}
		}
	}

	/**
	 * Matches on text, not id, so any message whose text equals a bookmarked one is shown as
	 * bookmarked.
	 */
	private Boolean isFavorite(String msg) {
		Boolean result = false;
		for (Message fav : (List<Message>) favorites) {
			if (fav.getContent().equals(msg)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * The spinner is filled before its listener is attached, and all views are resized together at
	 * the end.
	 */
	private void initViews() {
		this.views = new ArrayList<View>();
		
		LinearLayout topPanel = (LinearLayout) findViewById(R.id.pnlDetailTop);
		views.add(topPanel);

		this.categoryView = (TextView) findViewById(R.id.txtCategory);
		categorySpinner = (Spinner) findViewById(R.id.spinnerCategory);
		views.add(categorySpinner);

		AppUtils.populateCategorySpinner(categorySpinner, this.activity);

		categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
		
		facebookButton = (Button) findViewById(R.id.btnFacebook);
		views.add(facebookButton);
		
		Button shareButton = (Button) findViewById(R.id.btnShare);
		views.add(shareButton);
		shareButton.setOnClickListener(new ShareClickListener(this));

		Button nextButton = (Button) findViewById(R.id.btnNext);
		views.add(nextButton);
		nextButton.setOnClickListener(new NextClickListener(this));

		Button preButton = (Button) findViewById(R.id.btnBack);
		views.add(preButton);
		preButton.setOnClickListener(new BackClickListener(this));

		this.favoriteButton = (Button) findViewById(R.id.btnFavor);
		views.add(favoriteButton);
		favoriteButton.setOnClickListener(new DetailFavoriteListener(this));

		Button copyButton = (Button) findViewById(R.id.btnCopy);
		views.add(copyButton);
		copyButton.setOnClickListener(new DetailCopyListener(this));

		
		AppUtils.resizeViews(views, this.activity);
		
		
	}

	/**
	 * Wraps past the end: position 4 in a 5-item list becomes 5, then 0.
	 */
	final void nextMessage() {

		categories.get(currentCategory).position = categories.get(currentCategory).position + 1;

		if (categories.get(currentCategory).position >= categories.get(currentCategory).loadMessages(this).size()) {
			categories.get(currentCategory).position = 0;

		}

		updateMessageView();
		RandomAnimator.startRandomAnimation(activity, messageView);

		updateIndexText();
	}

	/**
	 * Wraps below the start: position 0 in a 5-item list becomes -1, then 4.
	 */
	final void previousMessage() {
		categories.get(currentCategory).position = categories.get(currentCategory).position - 1;

		if (categories.get(currentCategory).position < 0) {
			categories.get(currentCategory).position = categories.get(currentCategory).loadMessages(this).size() - 1;
		}

		updateMessageView();
		RandomAnimator.startRandomAnimation(activity, messageView);

		updateIndexText();
	}

	/**
	 * A swipe counts only if vertical travel is under 30 px and horizontal travel over 30 px: down
	 * at x=200, up at x=120 gives deltaX 80, so the next message shows; a rightward swipe shows
	 * the previous one. Returning false lets the TextView still handle the event, so its scrolling
	 * keeps working.
	 */
	public boolean onMessageTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;

		case MotionEvent.ACTION_UP:
			touchUpX = event.getX();
			touchUpY = event.getY();

			float deltaX = touchDownX - touchUpX;
			float deltaY = touchDownY - touchUpY;

			if (Math.abs(deltaY) < 30.0f) {
				if (deltaX < -30.0f) {
					previousMessage();
				}
				else if (deltaX > 30.0f) {
					nextMessage();
				}
			}

			break;
		}

		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The interstitial is created and its first load started before the layout is set, so one
		// may be ready when a dialog opens.
		this.interstitialAd = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// Prepare an Interstitial Ad Listener
		interstitialAd.setAdListener(new InterstitialAdCallback(this));
		// Call load Ad with the AdRequest
		loadInterstitial();
		
		setContentView(R.layout.activity_send_message);
		AdView mAdView = (AdView)findViewById(R.id.adView);
	    mAdView.loadAd(new AdRequest.Builder().build());

		this.activity = this;
		// One CategoryState per category, so each keeps its own position while this activity
		// lives.
		categories = AppUtils.getCategoryItems(this);
		currentCategory = getIntent().getIntExtra("SPINNER_NAME", 0);
		displayCategory = currentCategory + 1;

		// initViews must run before reloadFavorites, which reads the spinner's adapter count.
		initViews();
		reloadFavorites();

		// messageView must be assigned before refreshDisplay and the touch listener use it.
		indexView = (TextView) findViewById(R.id.txtCurrentIndex);
		messageView = (TextView) findViewById(R.id.txtMsg);
		messageView.setMovementMethod(new ScrollingMovementMethod());

		messageView.setOnTouchListener(new DetailTouchListener(this));

		// The starting position comes from the MSG_POS_INDEX extra and must be set before the
		// first draw.
		categories.get(currentCategory).position = getIntent().getIntExtra("MSG_POS_INDEX", 0);
		refreshDisplay();
		// Checked on open, so actions counted on the previous screen can trigger the dialog here.
		maybeShowLoadingDialog();
	}

	/**
	 * A new random font is applied on each refresh; an empty list hides the toolbar and the
	 * bookmark button, otherwise both show.
	 */
	final void refreshDisplay() {

		// random show font
		FontHelper.applyRandomFont(messageView, this.activity);

		favoriteButton.setVisibility(View.VISIBLE);
		// The warning appears only for the bookmark category, only when it has no messages and
		// only while bookmarkWarned is false.
		if (categories.get(currentCategory).categoryId == Constants.FAVOURITE_CATEGORY_ID.intValue()) {
			if (!bookmarkWarned && categories.get(currentCategory).loadMessages(this).size() == 0) {
				Toast.makeText(this, R.string.no_favorite, Toast.LENGTH_LONG).show();
				bookmarkWarned = true;
			}
		}
		updateIndexText();

		LinearLayout btnLayoutGroup = (LinearLayout) findViewById(R.id.toolbar);

		if (categories.get(currentCategory).loadMessages(this).size() > 0) {

			updateMessageView();

			btnLayoutGroup.setVisibility(View.VISIBLE);
			favoriteButton.setVisibility(View.VISIBLE);

		} else {
			updateMessageView();
			btnLayoutGroup.setVisibility(View.INVISIBLE);
			favoriteButton.setVisibility(View.GONE);
		}

		// The title comes from AppUtils.getCategories at the same index as currentCategory.
		categoryView.setText(((Category) AppUtils.getCategories(activity).get(currentCategory)).getDescription());
	}

	/**
	 * Pads both numbers to two digits: position 4 of 12 shows "05 / 12", position 9 shows "10";
	 * values of 100 or more are shown in full. An empty list shows "00 / 00".
	 */
	private void updateIndexText() {
		String index;
		if (categories.get(currentCategory).loadMessages(this).size() > 0) {

			index = categories.get(currentCategory).position >= 9 ? String.valueOf(categories.get(currentCategory).position + 1)
					: "0" + String.valueOf(categories.get(currentCategory).position + 1);

			index += " / ";

			index += categories.get(currentCategory).loadMessages(this).size() >= 10 ? String.valueOf(categories.get(currentCategory).loadMessages(this)
					.size()) : "0" + String.valueOf(categories.get(currentCategory).loadMessages(this).size());

		} else {
			index = "00 / 00";
		}
		indexView.setText(index);
	}

	private void updateMessageView() {
		if (categories.get(currentCategory).loadMessages(this).size() > 0) {
			Message message = (Message) categories.get(currentCategory).loadMessages(this)
					.get(categories.get(currentCategory).position);
			String msg = message.getContent();

			// Even and odd positions alternate backgrounds, so neighbouring messages look
			// different.
			if (categories.get(currentCategory).position % 2 == 0) {
				messageView.setBackgroundResource(R.drawable.bg_detail);
			} else {
				messageView.setBackgroundResource(R.drawable.bg_detail2);
			}

			messageView.setText(msg);

			// The tag set here is what DetailFavoriteListener reads to choose between adding and
			// removing.
			if (isFavorite(msg)) {
				favoriteButton.setTag("FAVORITE");
				favoriteButton.setBackgroundResource(R.drawable.add_favourite_btn_grey);
			} else {
				favoriteButton.setTag("UN_FAVORITE");
				favoriteButton.setBackgroundResource(R.drawable.add_favourite_btn);
			}
		} else {
			messageView.setText("");
		}
		// ScrollingMovementMethod keeps the last offset, so each new message is scrolled back to
		// the top.
		messageView.scrollTo(0, 0);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_send_message, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;

		// Back counts as an action, reopens the main screen on the current category and finishes
		// this one; returning true consumes the key. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Constants.actionCount++;
			Intent intent = new Intent(activity, ActivityMainScreen.class);
			intent.putExtra("SPINNER_NAME", currentCategory);
			activity.startActivity(intent);
			activity.finish();
		}
		else {
			returnValue = super.onKeyDown(keyCode, event);
		}

		return returnValue;
	}

}
