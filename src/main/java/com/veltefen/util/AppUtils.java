/*
 * Static helpers shared across screens: category data loaded from the bundled database, category
 * icons, a category spinner, store pages opened through intents, and views scaled to the screen.
 * Categories, their state items, the icon map and the screen metrics sit in static fields that are
 * filled lazily on first use and then reused for the life of the process. The first getCategories
 * call opens the database file read-write, so the file must already be in place by then.
 * populateCategorySpinner rewrites Constants.FAVOURITE_CATEGORY_ID, which getIconMap reads only
 * when it first builds its map.
 */
package com.veltefen.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.veltefen.model.Category;
import com.veltefen.dailystatus.CategoryState;
import com.veltefen.dailystatus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppUtils {
    
    /**
     * Screen size in pixels and display density stay 0 until initScreenMetrics fills them; a 0 in
     * any of them makes the next call measure again.
     */
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public static float density = 0;
    /**
     * Once set, this list is returned as is, so later changes to the Category table are not seen
     * while the process lives.
     */
    private static List categories;
    /**
     * One CategoryState per cached category, in the same order, built once by getCategoryItems.
     */
    private static ArrayList categoryItems;
    private static Map iconMap;

    /**
     * Cursor need to be closed.
     */
    private static Category cursorToCategory(Cursor cursor) {
        Category category = new Category();
        category.setId(cursor.getInt(0));
        category.setDescription(cursor.getString(1));
        
        return category;
    }
    
    /**
     * Builds the state list only once; if the category cache is already filled, getCategories
     * returns it without a query. Every caller gets the same list object, so a change made by one
     * caller is seen by all.
     */
    public static ArrayList getCategoryItems(Activity act) {
        if (categoryItems == null) {
            categories = AppUtils.getCategories(act);
            
            categoryItems = new ArrayList<CategoryState>();
            for (Iterator it = categories.iterator(); it.hasNext();) {
                Category cat = (Category) it.next();
                CategoryState catItem = new CategoryState(cat.getId());
                categoryItems.add(catItem);
            }
        }
        
        return categoryItems;
    }

    /**
     * The first call reads every Category row in the order the database returns them, since the
     * query has no order by, and caches the list; later calls ignore the context and return that
     * same list.
     */
    public static List getCategories(Context context) {
        if (categories == null) {
            
            DatabaseHelper helper = new DatabaseHelper(context);
            
            categories = new ArrayList<Category>();

            helper.openDatabase();
            StringBuilder sql = new StringBuilder();
            sql.append("select ");
            sql.append("categoryId, description");
            sql.append(" from ");
            sql.append("Category");
            Cursor cursor = helper.database.rawQuery(sql.toString(), new String[] {});

            // With no rows, moveToFirst leaves the cursor after the last row, so the loop runs
            // zero times and an empty list is cached and never queried again.
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                Category category = cursorToCategory(cursor);
                categories.add(category);
                cursor.moveToNext();
            }
            cursor.close();
            helper.close();
        }
        
        return categories;
    }
	
	/**
	 * Built once: ids 1 to 55 map to category icons, and the favourite id maps to the grey
	 * favourite button.
	 */
	public static Map getIconMap() {
	    if (iconMap == null) {
	        iconMap = new HashMap<Integer, Integer>();
	        iconMap.put(1, R.drawable.icon_i_love_you_quotes);
	        iconMap.put(2, R.drawable.icon_love_status);
	        iconMap.put(3, R.drawable.icon_love_message);
	        iconMap.put(4, R.drawable.icon_missing_you_status);
	        iconMap.put(5, R.drawable.icon_new_year_status);
	        iconMap.put(6, R.drawable.icon_romantic_status);
	        iconMap.put(7, R.drawable.icon_valentine_status);
	        iconMap.put(8, R.drawable.icon_christmas_status);
	        iconMap.put(9, R.drawable.icon_good_morning_status);
	        iconMap.put(10, R.drawable.icon_good_night_quotes);
	        iconMap.put(11, R.drawable.icon_flirt_status);
	        iconMap.put(12, R.drawable.icon_best_status);
	        iconMap.put(13, R.drawable.icon_birthday_status);
	        iconMap.put(14, R.drawable.icon_daring_status);
	        iconMap.put(15, R.drawable.icon_facebook_status);
	        iconMap.put(16, R.drawable.icon_fb_status_message);
	        iconMap.put(17, R.drawable.icon_facebook_wish);
	        iconMap.put(18, R.drawable.icon_fathers_day_status);
	        iconMap.put(19, R.drawable.icon_hilarious_status);
	        iconMap.put(20, R.drawable.icon_kiss_status);
	        iconMap.put(21, R.drawable.icon_mothers_day_status);
	        iconMap.put(22, R.drawable.icon_cute_status);
	        iconMap.put(23, R.drawable.icon_funny_status);
	        iconMap.put(24, R.drawable.icon_girl_and_boy_status);
	        iconMap.put(25, R.drawable.icon_good_fb_status);
	        iconMap.put(26, R.drawable.icon_wife_status);
	        iconMap.put(27, R.drawable.icon_good_luck_message);
	        iconMap.put(28, R.drawable.icon_jokes);
	        iconMap.put(29, R.drawable.icon_anniversary_status);
	        iconMap.put(30, R.drawable.icon_engagement_wish);
	        iconMap.put(31, R.drawable.icon_friends_status);
	        iconMap.put(32, R.drawable.icon_friendship_status);
	        iconMap.put(33, R.drawable.icon_sweet_status);
	        iconMap.put(34, R.drawable.icon_thanksgiving_status);
	        iconMap.put(35, R.drawable.icon_decent_status);
	        iconMap.put(36, R.drawable.icon_easter_status);
	        iconMap.put(37, R.drawable.icon_emotional_quotes);
	        iconMap.put(38, R.drawable.icon_famous_status);
	        iconMap.put(39, R.drawable.icon_life_status);
	        iconMap.put(40, R.drawable.icon_motivational_quotes);
	        iconMap.put(41, R.drawable.icon_pregnancy_status);
	        iconMap.put(42, R.drawable.icon_teacher_status);
	        iconMap.put(43, R.drawable.icon_wedding_wish);
	        iconMap.put(44, R.drawable.icon_exam_status);
	        iconMap.put(45, R.drawable.icon_sad_love_status);
	        iconMap.put(46, R.drawable.icon_boss_day_status);
	        iconMap.put(47, R.drawable.icon_break_up_status);
	        iconMap.put(48, R.drawable.icon_april_fool_status);
	        iconMap.put(49, R.drawable.icon_sad_status);
	        iconMap.put(50, R.drawable.icon_sorry_status);
	        iconMap.put(51, R.drawable.icon_amazing_status);
	        iconMap.put(52, R.drawable.icon_clever_status);
	        iconMap.put(53, R.drawable.icon_crazy_status);
	        iconMap.put(54, R.drawable.icon_creative_status);
	        iconMap.put(55, R.drawable.icon_angry_status);
	        // This entry is put last with the value the field holds at build time: with the
	        // default 56 it adds a 56th key, while a value of 55 would replace the icon stored for
	        // 55; later changes to the field do not reach the cached map.
	        iconMap.put(Constants.FAVOURITE_CATEGORY_ID, R.drawable.add_favourite_btn_grey);
	    }
	    
	    return iconMap;
	}
	
	/**
     * Converts a category to map.
     */
	public static Map categoryToMap(Category category) {
	    // The spinner adapter reads the "categoryDes" key; for id 3 with description d the map
	    // holds {categoryDes=d, 3=d}.
	    Map map = new HashMap<String, String>();
        map.put("categoryDes", category.getDescription());
        // The ID is also used as a key mapped to the description.
        map.put(String.valueOf(category.getId()), category.getDescription());
        
        return map;
	}
	
	/**
     * Method used for opening the android market app
     * @param activity
     * @param packageSuffix
     */
    public static void openAppOnMarket(Activity activity, String packageSuffix) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The store scheme is tried first; if no activity handles it, the same intent is pointed
        // at the https store page, and a toast appears only when both fail. A suffix "abc" gives
        // the package id com.example.abc.
        intent.setData(Uri.parse("market://details?id=com.example." + packageSuffix));
        if (!tryStartActivity(intent, activity)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example." + packageSuffix));
            if (!tryStartActivity(intent, activity)) {
                Toast.makeText(activity, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Tries to start an Activity with the given intent
     * @param intent Intent to be started
     * @return true, if the Activity was started, false otherwise
     */
    private static boolean tryStartActivity(Intent intent, Activity activity) {
        boolean returnValue = false;
        try {
            activity.startActivity(intent);
            returnValue = true;
        } catch (ActivityNotFoundException e) { }
        return returnValue;
    }
    
    /**
     * Public counterpart of tryStartActivity that accepts any Context.
     */
    public static boolean tryStartIntent(Intent intent, Context context) {
        boolean returnValue = false;
        try {
            context.startActivity(intent);
            returnValue = true;
        } catch (ActivityNotFoundException e) { }
        return returnValue;
    }
    
    /**
     * SimpleAdapter binds the "categoryDes" value of each row map to text1 of the platform spinner
     * layout, so spinner positions follow the cached category order and position 0 is the first
     * row read.
     */
    public static void populateCategorySpinner(Spinner spinner, Activity activity) {
        String[] from = new String[] {"categoryDes"};
        int[] to = new int[] {android.R.id.text1};
        
        List categories = AppUtils.getCategories(activity);
        List items = new ArrayList<Map>(); 
        
        for (Iterator it = categories.iterator(); it.hasNext();) {
            Category category = (Category) it.next();
            
            Map map = AppUtils.categoryToMap(category);
            items.add(map);
        }
        
        // The favourite category id is set to the number of categories.
        Constants.FAVOURITE_CATEGORY_ID = categories.size();
        
        SimpleAdapter adapter = new SimpleAdapter(activity,
                items, android.R.layout.simple_spinner_item, from, to);
        
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
    }
    
    /**
     * Scales each view's current layout size from a 600 by 1024 reference design to this screen,
     * then swaps in new LinearLayout params, so only width and height carry over and margins,
     * gravity and weight are not copied.
     */
    public static void resizeViews(List views, Activity activity) {
        AppUtils.initScreenMetrics(activity);
        
        for (Iterator it = views.iterator(); it.hasNext();) {
            View view = (View) it.next();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            
            // The int part runs left to right before the float division: width 300 on a
            // 720-pixel-wide screen at density 2 gives 300*720 = 216000, /600 = 360, /2 = 180.
            int newWidth = (int) (params.width * AppUtils.screenWidth /600 / density);
            // Height 500 on a 1280-pixel-high screen at density 2 gives 640000 /1024 = 625, /2 =
            // 312.5, and the cast truncates it to 312.
            int newHeight = (int) (params.height * AppUtils.screenHeight /1024 / density);
            
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(newWidth, newHeight);
            view.setLayoutParams(params2);
        }
    }
    
    /**
     * Opens the developer page of the application.
     * @param context
     */
    public static void openDeveloperPage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://developer?id=ExampleStudio"));
        // Same order as openAppOnMarket, store scheme then https page then toast, but through
        // tryStartIntent, so any Context works.
        if (!AppUtils.tryStartIntent(intent, context)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
            if (!AppUtils.tryStartIntent(intent, context)) {
                Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Rate this application.
     */
    public static void rateApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Same fallback order, with a fixed package id in place of a suffix.
        intent.setData(Uri.parse("market://details?id=com.example.dailystatus"));
        if (!tryStartActivity(intent, activity)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.dailystatus"));
            if (!tryStartActivity(intent, activity)) {
                Toast.makeText(activity, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Initializes the {@link #screenHeight}, {@link #screenWidth} and {@link #density}.
     * @param activity
     */
    @SuppressWarnings("deprecation")
    public static void initScreenMetrics(Activity activity) {
        // Measures only while one of the three is still 0, so after the first success the values
        // stay fixed, even across rotation.
        if (screenHeight == 0 || screenWidth == 0 || density == 0) {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            density = displayMetrics.density;
            
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        
            // Up to API 13 the display size is taken as it is in the current orientation; from API
            // 14 the longer side becomes screenHeight and the shorter screenWidth, so a 1280x720
            // landscape size gives height 1280 and width 720.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
                screenHeight = wm.getDefaultDisplay().getHeight();
                screenWidth = wm.getDefaultDisplay().getWidth();      
            } else {
                Point displaySize = new Point();
                wm.getDefaultDisplay().getSize(displaySize);
                screenHeight = displaySize.x > displaySize.y ? displaySize.x : displaySize.y;
                screenWidth = displaySize.x < displaySize.y ? displaySize.x : displaySize.y;
            }
        }
    }
}
