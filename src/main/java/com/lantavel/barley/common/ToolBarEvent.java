/*
 * Analytics stand-in: logs the event.
 */
package com.lantavel.barley.common;

import android.content.Context;
import android.util.Log;

/**
 * Each settings-entry click is only written as one debug log line, tagged with this class's simple
 * name.
 */
public class ToolBarEvent {
    private static final String TAG = ToolBarEvent.class.getSimpleName();

    public static void onEventClickSettingEntryEx(Context context, String entry) {
        Log.d(TAG, "click setting entry " + entry);
    }
}
