package com.lantavel.common.remotemodule.core.data;

/**
 * An ad shown in place of a suggested poster.
 */
public class RemoteAdsInfo {
}
