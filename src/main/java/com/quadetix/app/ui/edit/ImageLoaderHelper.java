/*
 * Sets up the Universal Image Loader and shows images in ImageViews using one shared set of
 * display options. init must run before display, because display uses the static loader and
 * options that init creates. File and drawable URIs from callers all go through the same loader.
 */
package com.quadetix.app.ui.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.quadetix.app.R;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderHelper {

	public static ImageLoader imageLoader = null;
	/**
	 * Screen size in pixels, captured in init and used as the largest image size kept in the
	 * memory cache.
	 */
	public static int screenWidth;
	public static int screenHeight;

	private static DisplayImageOptions displayOptions;

	public static void init(Context context) {

		// 2 MiB, that is 2,097,152 bytes, for the LRU memory cache.
		final int memoryCacheSize = 1024 * 1024 * 2;
		// 848 MiB, that is 889,192,448 bytes, which still fits in an int.
		final int discCacheSize = 848 * 1024 * 1024;
		final int threadPoolSize = 3;
		final int discCacheFileCount = 500000;

		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		screenHeight = context.getResources().getDisplayMetrics().heightPixels;

		// Three loader threads at priority NORM_PRIORITY - 2, which is 3, take tasks first in,
		// first out; disc cache files are named by hash code.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(screenWidth, screenHeight).threadPoolSize(threadPoolSize).threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.FIFO).memoryCache(new LruMemoryCache(memoryCacheSize)).memoryCacheSize(memoryCacheSize).discCacheSize(discCacheSize).discCacheFileCount(discCacheFileCount)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator()).imageDownloader(new BaseImageDownloader(context))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();

		imageLoader = ImageLoader.getInstance();

		imageLoader.init(config);

		// RGB_565 uses 2 bytes per pixel. The same drawable shows while loading, on failure and
		// for an empty URI. Images are cached in memory and on disc, and decoded at a power-of-two
		// sample size.
		displayOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.nothing)
				.showImageOnFail(R.drawable.nothing)
				.showImageOnLoading(R.drawable.nothing)
				.cacheOnDisc(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

	}

	public static void display(ImageView imageView, String imageUrl) {
		displayWithOptions(imageView, imageUrl, displayOptions, null);

	}

	private static void displayWithOptions(ImageView imageView, String imageUrl, DisplayImageOptions options, ImageLoadingListener l) {
		// A null URL becomes an empty one, so the empty-URI placeholder is shown.
		if (imageUrl == null) {
			imageUrl = "";
		}
		imageLoader.displayImage(imageUrl, imageView, options);
	}

}
