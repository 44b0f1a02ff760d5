/*
 * Stand-in for the ad service's listener (see README): c() is called when an ad closes.
 */
package com.google.android.gms.ads;

public abstract class a_2 {

	public void c() {
	}
}
