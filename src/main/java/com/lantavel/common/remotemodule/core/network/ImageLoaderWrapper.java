package com.lantavel.common.remotemodule.core.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.lantavel.common.utilsmodule.StoreUtils;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;

public class ImageLoaderWrapper {

	private static final String TAG = ImageLoaderWrapper.class.getSimpleName();

	// default memory cache limit size in bytes
	public static final int DEFAULT_MEMORY_CACHE_SIZE = 15 * 1024 * 1024;
	// default not resize if width/height equal -1
	public static final int MAX_CACHE_W_AS_SCREEN = -1;
	public static final int MAX_CACHE_H_AS_SCREEN = -1;
	// default disk cache limit size in bytes
	public static final int DEFAULT_DISK_CACHE_SIZE = 100 * 1024 * 1024;
	// default disk cache path relative to external storage
	public static final String DEFAULT_DISK_CACHE_PATH = "/.remote/cache/";
	public static final Bitmap.Config DEFAULT_BMP_CONFIG = Bitmap.Config.RGB_565;
	public static final int DEFAULT_FADE_DURATION = 500;
	public static final String LOCAL_DRAWABLE_URL_PREFIX = "drawable://";

	private static Handler sUIHandler = null;
	private static Bitmap.Config sBmpConfig = DEFAULT_BMP_CONFIG;
	private static BitmapDisplayer sBmpDisplayer = null;

	private static boolean sCacheInMemory = true;

	private static DisplayImageOptions sLocalDisplayOp = null;
	private static DisplayImageOptions sDefaultDisplayOp = null;
	private static ImageLoaderConfiguration sConfig = null;

	private static int sResumeCount = 0;

	/**
	 * Initialize with default configurations
	 */
	public static void init(Context context) {
		init(context, DEFAULT_MEMORY_CACHE_SIZE, MAX_CACHE_W_AS_SCREEN, MAX_CACHE_H_AS_SCREEN, DEFAULT_DISK_CACHE_SIZE,
				DEFAULT_DISK_CACHE_PATH, DEFAULT_BMP_CONFIG, new FadeInBitmapDisplayer(DEFAULT_FADE_DURATION),
				null, null, null);
	}

	/**
	 * Initialize with default configurations but you can specify resize max
	 * width and max height.
	 */
	public static void init(Context context, int maxCacheW, int maxCacheH) {
		init(context, DEFAULT_MEMORY_CACHE_SIZE, maxCacheW, maxCacheH, DEFAULT_DISK_CACHE_SIZE, DEFAULT_DISK_CACHE_PATH,
				DEFAULT_BMP_CONFIG, new FadeInBitmapDisplayer(DEFAULT_FADE_DURATION), null, null, null);
	}

	/**
	 * Initialize with default configurations but you can specify resize max
	 * width and max height. You can also specify these parameters:
	 * imgOnLoading: default image displays on loading imgEmptyUrl: default
	 * image displays when the image url is empty imgError: default image
	 * displays when the image uri is error
	 */
	public static void init(Context context, int maxCacheW, int maxCacheH, Drawable imgOnLoading, Drawable imgEmptyUrl,
			Drawable imgError) {
		init(context, DEFAULT_MEMORY_CACHE_SIZE, maxCacheW, maxCacheH, DEFAULT_DISK_CACHE_SIZE, DEFAULT_DISK_CACHE_PATH,
				DEFAULT_BMP_CONFIG, new FadeInBitmapDisplayer(DEFAULT_FADE_DURATION), imgOnLoading, imgEmptyUrl,
				imgError);
	}

	/**
	 * Initialize with default memory and disk cache configurations but you can
	 * specify resize max width and max height. You also can specify bitmap
	 * decode configs.
	 */
	public static void init(Context context, int maxCacheW, int maxCacheH, Bitmap.Config bmpConfig) {
		init(context, DEFAULT_MEMORY_CACHE_SIZE, maxCacheW, maxCacheH, DEFAULT_DISK_CACHE_SIZE, DEFAULT_DISK_CACHE_PATH,
				bmpConfig, new FadeInBitmapDisplayer(DEFAULT_FADE_DURATION), null, null, null);
	}

	/**
	 * Initialize with default disk cache configurations but you can specify
	 * resize max width and max heights. You can also specify these parameters:
	 * memoryLimitSize: memory cache limit size in bytes that will overwrite
	 * default memory cache limit size bmpConfig: bitmap decode configs
	 */
	public static void init(Context context, int memoryLimitSize, int maxCacheW, int maxCacheH,
			Bitmap.Config bmpConfig) {
		init(context, memoryLimitSize, maxCacheW, maxCacheH, DEFAULT_DISK_CACHE_SIZE, DEFAULT_DISK_CACHE_PATH,
				bmpConfig, new FadeInBitmapDisplayer(DEFAULT_FADE_DURATION), null, null, null);
	}

	/**
	 * Initialize with custom memory & disk cache configurations 
	 * memoryLimitSize: memory cache limit size in bytes, memory cache disabled
	 * if size is not positive maxCacheW/maxCacheH: resize max width and height,
	 * no resize unless both are positive diskLimitSize: disk cache limit
	 * size in bytes, disk cache disabled if size is not positive diskCachePath:
	 * disk cache directory relative to external storage bmpConfig:
	 * bitmap decode configs bmpDisplayer: customize bitmap displayer
	 * imgOnLoading: default image displays on loading imgEmptyUrl: default
	 * image displays when the image uri is empty imgError: default image
	 * displays when the image uri is error
	 */
	public static void init(Context context, int memoryLimitSize, int maxCacheW, int maxCacheH, int diskLimitSize,
			String diskCachePath, Bitmap.Config bmpConfig, BitmapDisplayer bmpDisplayer, Drawable imgOnLoading,
			Drawable imgEmptyUrl, Drawable imgError) {
		if (ImageLoader.getInstance().isInited()) {
			Log.w(TAG, "already init, ignore it !!");
			return;
		}

		// init member variable
		sUIHandler = new Handler();
		sBmpConfig = bmpConfig;
		sBmpDisplayer = bmpDisplayer;

		if (memoryLimitSize <= 0) {
			sCacheInMemory = false;
		} else {
			sCacheInMemory = true;
		}

		boolean isDiskCacheEnabled = true;

		if (diskLimitSize > 0) {
			isDiskCacheEnabled = true;
		} else {
			isDiskCacheEnabled = false;
		}

		// resolve disk cache directory
		String realCachePath = resolveCachePath(context, diskCachePath);

		// check cache size is overload the limit size if so delete it's
		// subfiles
		if (isDiskCacheEnabled) {
			boolean isCleared = StoreUtils.checkDirSizeLimit(realCachePath, diskLimitSize, true);

			if (isCleared) {
				Log.i(TAG, "cache size is overload limit clean it !!");
			}
		}

		sDefaultDisplayOp = new DisplayImageOptions.Builder()
				// default image displays on loading
				.showImageOnLoading(imgOnLoading)
				// default image displays when the image uri is empty
				.showImageForEmptyUri(imgEmptyUrl)
				// default image displays when the image uri is error
				.showImageOnFail(imgError).resetViewBeforeLoading(false).delayBeforeLoading(0)
				.cacheInMemory(sCacheInMemory).cacheOnDisk(isDiskCacheEnabled).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(sBmpConfig).displayer(sBmpDisplayer)
				.handler(sUIHandler).build();

		// init global configuration for image loader
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
				// replace the default downloader
				.imageDownloader(new CustomImageDownloader(context))
				// replace the default bitmap decoder
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(sDefaultDisplayOp);

		if (maxCacheW > 0 && maxCacheH > 0) {
			// resize max width and max height
			builder = builder.memoryCacheExtraOptions(maxCacheW, maxCacheH).diskCacheExtraOptions(maxCacheW, maxCacheH,
					null);
		}

		if (sCacheInMemory) {
			// LRU memory cache limited to memoryLimitSize bytes
			builder = builder.memoryCache(new LruMemoryCache(memoryLimitSize));
		}

		if (isDiskCacheEnabled) {
			builder = builder.diskCache(new UnlimitedDiskCache(new File(realCachePath)))
					.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
		}

		// create Image Loader configuration
		sConfig = builder.build();

		// initialize image loader
		ImageLoader.getInstance().init(sConfig);
	}

	private static String resolveCachePath(Context context, String diskCachePath) {
		String realCachePath = null;
		if (StoreUtils.externalStoreAvailable()) {
			realCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + diskCachePath;
		} else {
			realCachePath = context.getCacheDir().getAbsolutePath();
		}

		return realCachePath;
	}

	/**
	 * Return type is DisplayImageOptions. You can load local drawable resource
	 * with this display options, using "drawable://" + imageResId as the url.
	 * Local images are cached in memory only, not on disk, and are not scaled.
	 */
	public static synchronized DisplayImageOptions localDisplayOptions() {
		if (sLocalDisplayOp == null) {
			sLocalDisplayOp = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisk(false).imageScaleType(ImageScaleType.NONE)
					.displayer(sBmpDisplayer).bitmapConfig(sBmpConfig).build();
		}

		return sLocalDisplayOp;
	}

	private static boolean checkInit() {
		if (!ImageLoader.getInstance().isInited()) {
			Log.w(TAG, "before you use ImageLoaderWrapper api, you must call init !!");
			return false;
		}

		return true;
	}

	public static void release() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().stop();
			ImageLoader.getInstance().clearMemoryCache();
			ImageLoader.getInstance().destroy();

			sConfig = null;
			sLocalDisplayOp = null;
			sDefaultDisplayOp = null;
			sUIHandler = null;
			sBmpDisplayer = null;
		}
	}

	public static void pauseImageLoader() {
		if (!checkInit()) {
			return;
		}
		if (sResumeCount > 0) {
			--sResumeCount;
		}
		if (sResumeCount == 0) {
			Log.d(TAG, "pauseImageLoader !!");

			ImageLoader.getInstance().pause();
		}
	}

	public static void resumeImageLoader() {
		if (!checkInit()) {
			return;
		}
		sResumeCount++;
		Log.d(TAG, "resumeImageLoader !! " + sResumeCount);
		ImageLoader.getInstance().resume();
	}

	public static void postDisplayTask(String requestTag, ImageView displayView) {
		postDisplayTask(requestTag, displayView, null, null);
	}

	public static void postDisplayTask(String requestTag, ImageView displayView, ImageLoadingListener loadingListener,
			ImageLoadingProgressListener progressListener) {
		if (!checkInit()) {
			return;
		}

		if (isLocalUrl(requestTag)) {
			ImageLoader.getInstance().displayImage(requestTag, displayView, localDisplayOptions(), loadingListener,
					progressListener);
		} else {
			ImageLoader.getInstance().displayImage(requestTag, displayView, null, loadingListener, progressListener);
		}
	}

	public static void postDisplayTask(String requestTag, ImageView displayView, DisplayImageOptions displayOptions,
			ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
		if (!checkInit()) {
			return;
		}
		ImageLoader.getInstance().displayImage(requestTag, displayView, displayOptions, loadingListener,
				progressListener);
	}

	public static void postLoadTask(String requestTag) {
		postLoadTask(requestTag, null, null, null, null);
	}

	public static void postLoadTask(String requestTag, ImageSize targetSize, ImageLoadingListener loadingListener,
			ImageLoadingProgressListener progressListener) {
		if (!checkInit()) {
			return;
		}

		if (isLocalUrl(requestTag)) {
			ImageLoader.getInstance().loadImage(requestTag, targetSize, localDisplayOptions(), loadingListener,
					progressListener);
		} else {
			ImageLoader.getInstance().loadImage(requestTag, targetSize, null, loadingListener, progressListener);
		}
	}

	public static void postLoadTask(String requestTag, ImageSize targetSize, DisplayImageOptions displayOptions,
			ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
		if (!checkInit()) {
			return;
		}
		ImageLoader.getInstance().loadImage(requestTag, targetSize, displayOptions, loadingListener,
				progressListener);
	}

	public static void postDisplayTask(String requestTag, ImageAware displayView) {
		postDisplayTask(requestTag, displayView, null, null);
	}

	public static void postDisplayTask(String requestTag, ImageAware displayView,
			ImageLoadingListener loadingListener, ImageLoadingProgressListener progressListener) {
		if (!checkInit()) {
			return;
		}

		if (isLocalUrl(requestTag)) {
			ImageLoader.getInstance().displayImage(requestTag, displayView, localDisplayOptions(), loadingListener,
					progressListener);
		} else {
			ImageLoader.getInstance().displayImage(requestTag, displayView, null, loadingListener, progressListener);
		}
	}

	public static void postDisplayTask(String requestTag, ImageAware displayView,
			DisplayImageOptions displayOptions, ImageLoadingListener loadingListener,
			ImageLoadingProgressListener progressListener) {
		if (!checkInit()) {
			return;
		}
		ImageLoader.getInstance().displayImage(requestTag, displayView, displayOptions, loadingListener,
				progressListener);
	}

	public static void cancelLoadTask(ImageView displayView) {
		if (!checkInit()) {
			return;
		}
		ImageLoader.getInstance().cancelDisplayTask(displayView);
	}

	public static void cancelLoadTask(ImageAware displayView) {
		if (!checkInit()) {
			return;
		}
		ImageLoader.getInstance().cancelDisplayTask(displayView);
	}

	public static boolean isUrlFromDiskCache(String requestTag) {
		boolean isFromDiskUrl = false;

		if (!checkInit())
			return isFromDiskUrl;

		// look up the url in the disk cache
		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();

		if (diskCache == null)
			return isFromDiskUrl;

		File file = diskCache.get(requestTag);

		if (file != null && file.exists()) {
			isFromDiskUrl = true;
		}

		return isFromDiskUrl;
	}

	public static boolean isLocalUrl(String requestTag) {
		if (requestTag != null && requestTag.startsWith(LOCAL_DRAWABLE_URL_PREFIX)) {
			return true;
		}

		return false;
	}

	public static boolean isInDiskCache(String requestTag) {
		boolean isInDisk = false;

		if (!checkInit())
			return isInDisk;

		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();

		if (diskCache != null) {
			File file = diskCache.get(requestTag);

			if (file != null && file.exists() && file.length() > 0) {
				return true;
			}
		}

		return false;
	}

	public static String getDiskCacheFile(String requestTag) {
		if (!checkInit())
			return null;

		DiskCache diskCache = ImageLoader.getInstance().getDiskCache();

		if (diskCache != null) {
			File file = diskCache.get(requestTag);

			if (file != null && file.exists() && file.length() > 0) {
				return file.getAbsolutePath();
			}
		}
		return null;
	}

	public static boolean isNetworkError(FailReason failReason) {
		boolean isNetworkError = false;

		if (failReason != null && failReason.getType() != null) {
			FailReason.FailType failType = failReason.getType();

			if (FailReason.FailType.DECODING_ERROR == failType || FailReason.FailType.OUT_OF_MEMORY == failType
					|| FailReason.FailType.UNKNOWN == failType) {
				// decoding, memory and unknown failures are not network errors
			} else {
				isNetworkError = true;
			}
		}

		return isNetworkError;
	}

	public static MemoryCache getMemoryCache() {
		if(!checkInit()){
			return null;
		}
		return ImageLoader.getInstance().getMemoryCache();
	}
}
