/*
 * Main list screen: shows the messages of one category, the favorites, or the results of a keyword
 * search, chosen by categoryIndex and searchTitle. onCreate sets up the interstitial and banner
 * ads, reads the starting category from the intent, builds the views, then calls loadMessages. If
 * the intent also carries a non-empty "titleSearch", it reloads the list as a search result.
 * Listener objects built with this activity handle the spinner, buttons, list and dialogs. Back
 * opens an exit dialog, and the shared Constants.actionCount brings up a full-screen loading
 * dialog once it reaches six.
 */
package com.veltefen.dailystatus;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.veltefen.util.MessageDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class ActivityMainScreen extends Activity {

	/**
	 * Zero-based spinner position. Category queries use categoryIndex + 1, and the last spinner
	 * position stands for favorites.
	 */
	int categoryIndex = 0;
	boolean active = true;
	Boolean searching = false;
	Spinner categorySpinner;
	private Button rateButton;
	private Button helpButton;
	private Button favoriteButton;
	private Button searchButton;
	private ArrayList categoryItems;
	Timer loadingTimer = null;
	Activity activity;
	String internalPrPackage;
	InterstitialAd interstitialAd;
	Dialog loadingDialog;
	int tickCount = 0;
	private List buttons;
	private LinearLayout topPanel;
	/**
	 * Static, so the empty-favorites toast appears at most once per process, even when this
	 * activity is recreated.
	 */
	private static boolean emptyFavoriteWarned = false;
	private TextView countText;
	private TextView categoryText;
	private ListView messageList;
	/**
	 * Built at field initialisation with this activity. runUpdate posts it to the UI thread.
	 */
	private Runnable updateRunnable = new MainScreenTimerTask(this);
	String searchTitle;
	Boolean firstSelection = true;

	/**
	 * With search true, this lists the matches for searchTitle. Otherwise it lists the category at
	 * categoryIndex. Both categoryItems and the views from initViews must be set before this is
	 * called.
	 */
	final void loadMessages(Boolean search) {
		// Stored in the field so the current mode can still be read after this method returns.
		searching = search;
		List<Message> messages;

		if (search) {
			messages = new MessageDao(activity).searchMessages(searchTitle);
			countText.setText(String.valueOf(messages.size()));
			categoryText.setText("Search result");

		} else {
			// categoryItems holds the CategoryState list from AppUtils.getCategoryItems and is indexed
			// by categoryIndex.
			if (((CategoryState) categoryItems.get(categoryIndex)).categoryId == Constants.FAVOURITE_CATEGORY_ID
					&& !emptyFavoriteWarned) {
				// This extra query runs only when favorites is selected and no warning has yet
				// been shown. The flag is set only when the list is empty, so a non-empty
				// favorites list is checked again on the next load.
				if (((CategoryState) categoryItems.get(categoryIndex)).loadMessages(this).size() == 0) {
					Toast.makeText(this, R.string.no_favorite, Toast.LENGTH_LONG)
							.show();
					emptyFavoriteWarned = true;
				}
			}
			
			// getCategoryMessages picks favorites by spinner position (the last entry), not by
			// categoryId as the check above does.
			messages = getCategoryMessages();

			// The count comes from CategoryState.loadMessages, a separate query from the one that
			// fills the list.
			countText
					.setText(String.valueOf(((CategoryState) categoryItems.get(categoryIndex))
							.loadMessages(ActivityMainScreen.this).size()));
			
			
			// Indexed by the same categoryIndex, so AppUtils.getCategories and categoryItems must
			// list the categories in the same order.
			categoryText.setText(((Category) AppUtils.getCategories(activity).get(categoryIndex))
					.getDescription());
		}

		// Each row is a map holding "category" (the 1-based index as text) and "msg_content"
		// prefixed with its 1-based position. For example, the third message "Hi" becomes "3/Hi".
		// In search mode "category" still comes from categoryIndex.
		List listItems = new ArrayList();

		for (int i = 0; i < messages.size(); i++) {
			HashMap item = new HashMap();
			item.put("category", String.valueOf(categoryIndex + 1));
			item.put("msg_content", (i + 1) + "/" + messages.get(i).getContent());
			listItems.add(item);
		}

		MessageAdapter adapter = new MessageAdapter(this, listItems, search);

		messageList.setAdapter(adapter);
		// A transparent cache hint keeps the list background from being painted over while it
		// scrolls.
		messageList.setCacheColorHint(Color.TRANSPARENT);
	}

	/**
	 * Opens a full-screen dialog and starts a Timer that runs RefreshTimerTask at once and then
	 * every 1000 ms. Timer tasks run on the timer's own thread, so UI changes from them must go
	 * through runOnUiThread, as runUpdate does.
	 */
	private void showLoading() {
		loadingDialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		loadingDialog.setContentView(R.layout.loading);
		loadingDialog.show();
		loadingTimer = new Timer();
		loadingTimer.schedule(new RefreshTimerTask(this), 0, 1000);
	}

	final void runUpdate() {
		runOnUiThread(updateRunnable);
	}

	/**
	 * Requests a fresh interstitial. interstitialAd must already be created, which onCreate does
	 * before its first call.
	 */
	final void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Constants.actionCount is static and is also raised by other screens. At 6 or more, this
	 * shows the loading dialog and resets the count to 0.
	 */
	final void maybeShowLoading() {
		if (Constants.actionCount >= 6) {
			showLoading();
			Constants.actionCount = 0;
		}

	}

	/**
	 * With five spinner entries, index 4 returns the favorites and index 2 returns category id 3.
	 */
	private List getCategoryMessages() {
		if (categoryIndex == categorySpinner.getAdapter().getCount() - 1) {
			return new MessageDao(activity).getFavorites();
		} else {
			return new MessageDao(activity)
					.getMessagesByCategory(categoryIndex + 1);
		}
	}

	final void showSearchDialog() {
		final Dialog dialog = new Dialog(activity,
				R.style.FullHeightDialog);
		dialog.setContentView(R.layout.dialog_search);

		final EditText txtKeyword = (EditText) dialog.findViewById(R.id.txtKeyword);
		Button btnSearch = (Button) dialog.findViewById(R.id.btnSearch);
		LinearLayout containerSearch = (LinearLayout)dialog.findViewById(R.id.containerSearch);
		List<View> views = new ArrayList<View>();
		views.add(btnSearch);
		views.add(txtKeyword);
		// Cancelling the search dialog is handled by its own listener. The confirm listener
		// receives the keyword field and the dialog.
		dialog.setOnCancelListener(new MainScreenCancelListener(this));
		btnSearch.setOnClickListener(new SearchDialogConfirmListener(this,
				txtKeyword, dialog));

		dialog.show();
		ViewGroup.LayoutParams layoutParams = containerSearch.getLayoutParams();
		// Scales the container from a 600x1024 design size to the screen. For example, a width of
		// 300 on a 1200-wide screen with density 1 gives 600.
		int reLayoutWidth = (int)(layoutParams.width*AppUtils.screenWidth/600/AppUtils.density);
		int reLayoutHeight = (int)(layoutParams.height*AppUtils.screenHeight/1024/AppUtils.density);
		// The replacement params are FrameLayout ones, which the container's parent must accept.
		containerSearch.setLayoutParams(new FrameLayout.LayoutParams(reLayoutWidth,reLayoutHeight));
		AppUtils.resizeViews(views, activity);
	}

	private void showExitDialog() {
		final Dialog dialog = new Dialog(activity,
				R.style.FullHeightDialog);
		dialog.setContentView(R.layout.dialog_exit);

		List<View> views = new ArrayList<View>();

		ImageView imgInternalPrApp = (ImageView) dialog
				.findViewById(R.id.imgInternalPrApp);

		String drawableName = "";
		Random random = new Random();
		// nextInt(6) gives 0 to 5 with equal chance. Index 5 falls through to the else branch.
		int index = random.nextInt(6);
		
		if (index == 0) {
			internalPrPackage = "love.symbols";
			drawableName = "internalpr_lovesymbol";
		} else if (index == 1) {
			internalPrPackage = "textart";
			drawableName = "internalpr_textart";
		} else if (index == 2) {
			internalPrPackage = "goodnightpics";
			drawableName = "internalpr_goodnight";
		} else if (index == 3) {
			internalPrPackage = "lovepicture";
			drawableName = "internalpr_lovepic";
		} else if (index == 4) {
			internalPrPackage = "greetingcard";
			drawableName = "internalpr_greetingcards";
		} else {
			internalPrPackage = "imagenesdeamor";
			drawableName = "internalpr_lovepicspan";
		}

		// The drawable is resolved by name at run time. getIdentifier returns 0 when no drawable
		// has that name.
		int id = activity.getResources().getIdentifier(drawableName, "drawable",
				activity.getPackageName());

		// Clearing the image first makes setImageResource load the new id even if the view was
		// showing an image before.
		imgInternalPrApp.setImageResource(0);
		imgInternalPrApp.setImageResource(id);
		views.add(imgInternalPrApp);
		Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
		views.add(btnYes);
		Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
		views.add(btnNo);
		Button btnRateApp = (Button) dialog.findViewById(R.id.btnRateApp);
		views.add(btnRateApp);
		Button btnMoreApp = (Button) dialog.findViewById(R.id.btnMoreApp);
		views.add(btnMoreApp);

		// Four of the listeners below receive the dialog. btnYes's listener receives only the
		// activity.
		dialog.setOnCancelListener(new MainScreenDismissListener(this));
		imgInternalPrApp.setOnClickListener(new ConfirmActionListener(this, dialog));
		btnYes.setOnClickListener(new ScreenRefreshListener(this));
		btnNo.setOnClickListener(new DismissDialogListener(this, dialog));
		btnRateApp.setOnClickListener(new DeleteConfirmListener(this, dialog));
		btnMoreApp.setOnClickListener(new ContextConfirmListener(this, dialog));

		dialog.show();
		
		// Views are resized only after dialog.show().
		AppUtils.resizeViews(views, activity);
		
	}

	/**
	 * countText must already be assigned, because it is added to the views that get resized.
	 * onCreate assigns it before calling this.
	 */
	public void initViews() {
		
		buttons = new ArrayList();
		topPanel = (LinearLayout) findViewById(R.id.pnlMainTop);
		buttons.add(topPanel);
		messageList = (ListView) findViewById(R.id.lstMsg);
		categorySpinner = (Spinner) findViewById(R.id.spinnerCategory);
		buttons.add(categorySpinner);
		buttons.add(countText);
		// The spinner is filled before its selection listener is attached.
		AppUtils.populateCategorySpinner(categorySpinner, activity);

		categorySpinner
				.setOnItemSelectedListener(new SpinnerSelectionListener(this));

		favoriteButton = (Button) findViewById(R.id.btnFavorite);
		buttons.add(favoriteButton);
		favoriteButton.setOnClickListener(new LastItemClickListener(this));

		rateButton = (Button) findViewById(R.id.btnRateApp);
		buttons.add(rateButton);
		rateButton.setOnClickListener(new RatingClickListener(this));

		helpButton = (Button) findViewById(R.id.btnHelp);
		buttons.add(helpButton);
		helpButton.setOnClickListener(new HelpClickListener2(this));
		searchButton = (Button) findViewById(R.id.btnSearch);
		buttons.add(searchButton);
		searchButton.setOnClickListener(new ResetClickListener(this));
		// The panel, spinner, count text and buttons are all scaled in one call.
		AppUtils.resizeViews(buttons, activity);
	}

	public void finishActivity() {
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Create an ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.setAdListener(new AdClosedListener(this));
		loadInterstitial();
		setContentView(R.layout.activity_main_screen);

		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// activity must be set before initViews and loadMessages, because both pass it on.
		activity = this;
		countText = (TextView) findViewById(R.id.txtNumberMsg);
		categoryText = (TextView) findViewById(R.id.txtCategory);

		// Must be loaded before loadMessages, which indexes it by categoryIndex.
		categoryItems = AppUtils.getCategoryItems(this);

		// The detail screen's Back hands its category index on, so the list reopens on it.
		categoryIndex = getIntent().getIntExtra("SPINNER_NAME", 0);
		// Runs once per creation, so six counted actions elsewhere bring up the loading dialog
		// when this screen opens.
		maybeShowLoading();

		initViews();
		// The spinner is moved to the starting category before the first load, so its label and
		// the list agree.
		categorySpinner.setSelection(categoryIndex);
		loadMessages(false);
		messageList.setDivider(null);
		messageList.setDividerHeight(0);
		messageList.setOnItemClickListener(new ListItemClickListener(this));
		// When a search term is present, the category list loaded above is replaced by the search
		// results.
		searchTitle = getIntent().getStringExtra("titleSearch");
		if (searchTitle != null && !"".equals(searchTitle)) {

			loadMessages(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_send_message, menu);
		return true;
	}

	// Override the onKeyDown() method to capture the back button event:
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and opens the exit dialog rather than leaving the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
