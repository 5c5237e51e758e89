/*
 * Billing stand-in: no purchase service here, so checkBuy answers unpaid (false).
 */
package com.fb.admob.ads;

import android.content.Context;

public class AdsControlUtils {

	public static boolean checkBuy(Context context) {
		return false;
	}
}
