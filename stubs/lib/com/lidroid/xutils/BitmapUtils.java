/*
 * Stand-in for xUtils 2's BitmapUtils (not served by any registry here): the calls RulesActivity
 * makes, handing the load on to Universal Image Loader.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

	private boolean diskCache = true;

	private int loadingImage;

	private int failedImage;

	public BitmapUtils(Context context) {
	}

	public void configDiskCacheEnabled(boolean enabled) {
		diskCache = enabled;
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	/**
	 * Universal Image Loader throws unless ImageLoader was initialised first; xUtils itself needs
	 * no such setup.
	 */
	public void display(ImageView view, String uri) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingImage)
				.showImageForEmptyUri(failedImage).showImageOnFail(failedImage).cacheInMemory(true)
				.cacheOnDisk(diskCache).build();
		ImageLoader.getInstance().displayImage(uri, view, options);
	}
}
