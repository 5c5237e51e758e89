package com.lantavel.common.remotemodule.ui.themestyle;

/**
 * The views of a native ad item in a theme list.
 */
public class AdsViewHolder {
}
