/*
 * Shows or hides an ad container found by id under a root view.
 */
package com.fb.admob;

import android.view.View;
import android.widget.RelativeLayout;

public class LoadAds {
	public static void showAds(View root, int id) {
		// The cast throws ClassCastException if the id names a view that is not a RelativeLayout;
		// an id not found gives null, which is skipped.
		RelativeLayout ad = (RelativeLayout) root.findViewById(id);
		if (ad != null) {
			ad.setVisibility(View.VISIBLE);
		}
	}
	
	public static void hideAds(View root, int id) {
		RelativeLayout ad = (RelativeLayout) root.findViewById(id);
		if (ad != null) {
			// GONE, unlike INVISIBLE, also frees the layout space.
			ad.setVisibility(View.GONE);
		}
	}
}
