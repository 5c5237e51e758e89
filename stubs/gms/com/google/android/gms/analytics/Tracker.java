/*
 * Stand-in for the analytics library's Tracker, which can't be had here: an empty class with a
 * public no-arg constructor, since nothing is called on it.
 */
package com.google.android.gms.analytics;

public class Tracker {
    public Tracker() {
    }
}
