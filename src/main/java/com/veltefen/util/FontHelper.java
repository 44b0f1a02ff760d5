/*
 * Gives a text view one of three bundled asset fonts, picked at random on each call, and sets its
 * size to 16 scaled pixels.
 */
package com.veltefen.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.Random;

public class FontHelper {

    public static void applyRandomFont(TextView textView, Activity activity) {
        String[] fonts = new String[] {
                "fonts/comic.ttf",
                "fonts/kristen.ttf",
                "fonts/lucida.ttf"
        };
        
        Random ran = new Random();
        // nextInt(3) returns 0, 1 or 2, one index per font path.
        int index = ran.nextInt(fonts.length);
        
        Typeface typeFace = Typeface.createFromAsset(activity.getAssets(), fonts[index]);
        textView.setTypeface(typeFace);
        textView.setTextSize(16);

    }

}
