/*
 * Configures the shared Universal Image Loader singleton and wraps its display calls.
 * initImageLoader must run before either display method, since both go through
 * ImageLoader.getInstance(). Every request starts from the options in defaultOptionsBuilder:
 * RGB_565 bitmaps cached on disk, with circular cropping added for displayCircleImage.
 */
package com.quadetix.app.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * 图片显示相关工具类
 */
public class ImageLoaderUtil {
	private static int [] screenWidths = {160, 240, 320, 360, 480, 540, 640, 720, 1080};
	private static DisplayImageOptions defaultOptions = null;

	public static DisplayImageOptions.Builder defaultOptionsBuilder() {
		return new DisplayImageOptions.Builder()
		.bitmapConfig(Bitmap.Config.RGB_565)
		.cacheOnDisk(true)
		.displayer(new SimpleBitmapDisplayer());
	}

	public static void initImageLoader(Context context) {
		// Downloads get a 10000 ms connect timeout and a 30000 ms read timeout. Tasks run first-in
		// first-out, and disk cache file names are MD5 hashes of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
				.threadPoolSize(getThreadPoolSize())
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.defaultDisplayImageOptions(defaultOptionsBuilder().build())
				.imageDownloader(new BaseImageDownloader(context, 10000, 30000))
				.build();
		ImageLoader.getInstance().init(config);
	}

	public static void displayImage(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view);
	}

	private static final int getThreadPoolSize() {
		// Two threads per available core, for example 8 on a four-core device.
		return Runtime.getRuntime().availableProcessors()*2;
	}

	public static void displayCircleImage(String url, ImageView view) {
		// Swaps the simple displayer for a circular one and keeps the other default options.
		DisplayImageOptions.Builder builder = defaultOptionsBuilder().displayer(new CircleBitmapDisplayer());
		ImageLoader.getInstance().displayImage(url, view, builder.build());
	}
}
