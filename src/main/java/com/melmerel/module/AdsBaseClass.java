/*
 * Ad service stand-in: only the two nested types the ad classes implement and pass around.
 */
package com.melmerel.module;

public class AdsBaseClass {

    /** An ad object that can be started, stopped and given a listener. */
    public interface loadingLisener {
        void adsStart();
        void adsStop();
        void setAdsListener(adsListener l);
    }

    /** Listener handed to the ad objects; no ad service calls it here. */
    public interface adsListener {
    }
}
