/*
 * A text-link ad view built on FbEmojiTextAdsView that adds empty destory and refresh methods and
 * an animation listener field no code here sets.
 */
package com.fb.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import com.fb.admob.fb.FbEmojiTextAdsView;

public class MultiFBTextlinkAdsView extends FbEmojiTextAdsView {
	Animation.AnimationListener mAnimationListener = null;

	public MultiFBTextlinkAdsView(Context context, AttributeSet attrs) {
		// Inflation constructor; passes attrs straight to the parent.
		super(context, attrs);

	}

	public void destory() {
		
	}

	public void refresh() {
		
	}

}
