/*
 * LinearLayout for showing an ad icon in a container, with a polling interval and handler message
 * codes as constants. As written, touches are not consumed, init, uninit and the icon download
 * keep no state, and getCroppedBitmap returns null.
 */
package com.fb.admob.httpicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;

public class FbNormalAdsView extends LinearLayout {
	/**
	 * 30 * 1000 ms, which is 30 seconds.
	 */
	public static final int POLLING_INTERVAL = 30 * 1000;

	/**
	 * A weak reference does not keep the container reachable. It stays null until assigned, and
	 * get() can return null after garbage collection.
	 */
	WeakReference<ViewGroup> mAdContainer = null;
	
	public FbNormalAdsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnNoFillListener {
	}
	
	public void setNofillListener(OnNoFillListener l){
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	@Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returning false declines the gesture, so the rest of its events go to parent views
        // instead.
        return false;
	}
	
	private void downloadAdsIcon(String adsType) {
    }
	
	public void init(final ViewGroup container, final String adsid, final String adsType) {
	}
	
	/**
	 * 页面销毁时，释放资源
	 */
	public void uninit() {
	}

	/**
	 * Message codes 100 and 101 must not match any other code handled by the same Handler.
	 */
	public static final int MSG_CHECK_ADS_REFRESH = 100;
	public static final int MSG_SHOW_ADMOB_ADS = 101;

	public static Bitmap getCroppedBitmap(Bitmap bitmap, int radius, int percent) {
		return null;
	}
}
