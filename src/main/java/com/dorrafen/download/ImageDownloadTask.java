package com.dorrafen.download;

import android.content.Context;
import android.widget.ImageView;

/**
 * 下载一张图片, 完成后显示在 imageView 上(由回调设置)
 */
public class ImageDownloadTask extends DownloadTask {
	/**
	 * Kept for the callback to show the image on. This class does not touch it.
	 */
	public final ImageView imageView;

	public ImageDownloadTask(DownloadCallback callback, Context context, String url, ImageView imageView) {
		super(callback, url);
		this.imageView = imageView;
	}
}
