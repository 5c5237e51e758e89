package com.fb.admob.ga;

import com.google.android.gms.analytics.Tracker;

/**
 * Wrapper类，继承自Tracker
 */
public class TrackerWrapper extends Tracker {
	
}
