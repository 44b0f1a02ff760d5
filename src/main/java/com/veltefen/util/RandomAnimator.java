/*
 * Starts one of seven animation resources, chosen at random, on the given view, loading it through
 * the activity on every call.
 */
package com.veltefen.util;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.veltefen.dailystatus.R;

import java.util.Random;

public class RandomAnimator {

	public static void startRandomAnimation(Activity activity, View view) {
		int[] anims = new int[] {
				R.anim.alpha,
				R.anim.ani_alpha,
				R.anim.fade_away,
				R.anim.fade_in,
				R.anim.fade,
				R.anim.slide_in_left,
				R.anim.slide_in_right
		};
		
		Random ran = new Random();
		// nextInt(7) gives 0 to 6, so each animation has the same chance.
		Animation animation = AnimationUtils.loadAnimation(activity, anims[ran.nextInt(anims.length)]);
		view.startAnimation(animation);
	}

}
