/*
 * Billing stand-in: no billing service here, so the paid status answers unpaid (false).
 */
package com.android.common.inbuymodule;

import android.content.Context;

import com.lantavel.common.utilsmodule.AppUtils;

public class UpdateVersion {

    public static boolean getStatusEx(Context context) {
        return false;
    }

    /** Days since this package was first installed. */
    public static int getUserDays(Context context) {
        return AppUtils.getUserDay(context, context.getPackageName());
    }
}
