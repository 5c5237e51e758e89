package com.lantavel.common.remotemodule.core.data;

/**
 * A native ad shown among the themes.
 */
public class AdsInfo {
}
