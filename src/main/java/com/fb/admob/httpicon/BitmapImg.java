/*
 * Declares helpers for subsampled bitmap decoding and drawable loading. As written,
 * calculateInSampleSize returns 0 and both loaders return null.
 */
package com.fb.admob.httpicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

public class BitmapImg {
	/**
	 * 获取图片时对图片进行二次采样
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,	int reqWidth, int reqHeight) {
		// BitmapFactory treats any inSampleSize below 1 as 1, so 0 means decoding at full size.
		return 0;
	}

	/**
	 * 采用二次采样读取文件，以节省内存。
	 */
	public Bitmap decodeSampledBitmapFromResource(String pathName, int reqWidth, int reqHeight) {
		return null;
	}

	public Drawable getDrawable(Context context, String imageUrl, int id) {
		return null;
	}
}
