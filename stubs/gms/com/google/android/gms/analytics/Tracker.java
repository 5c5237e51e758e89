/*
 * Stand-in for the analytics library's Tracker, which can't be had here: it keeps the fields it is
 * set, such as the tracking ID under "&tid", and sends nothing.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final Map<String, String> mFields = new HashMap<String, String>();

    public Tracker() {
    }

    public void set(String key, String value) {
        mFields.put(key, value);
    }

    public String get(String key) {
        return mFields.get(key);
    }
}
