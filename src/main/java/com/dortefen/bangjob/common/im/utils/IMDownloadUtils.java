/*
 * Loads an image through Fresco's pipeline, decoded and resized within the given bounds, and
 * reports the Bitmap or a failure to a listener on the main thread. The pipeline callbacks run on
 * IMWorker's shared thread pool, and each outcome is then posted to IMWorker's UI handler.
 */
package com.dortefen.bangjob.common.im.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.concurrent.ExecutorService;

public final class IMDownloadUtils {

	/**
	 * Read when the class loads, which also creates the IMWorker singleton if it does not exist
	 * yet.
	 */
	private static ExecutorService pool = IMWorker.getPools();

	/**
	 * 图片下载回调
	 */
	public interface ImgDownloadListener {
		void onSuccess(String url, Bitmap bitmap);

		void onFailure(String url);
	}

	/**
	 * @param uri       图片地址
	 * @param maxWidth  最大宽度
	 * @param maxHeight 最大高度
	 * @param listener  回调接口
	 */
	public static void downloadImg(final String uri, final int maxWidth, final int maxHeight, final ImgDownloadListener listener) {
		// An empty uri or a null listener returns at once, and no callback is ever made.
		if (!TextUtils.isEmpty(uri) && listener != null) {
			ImagePipeline imagePipeline = Fresco.getImagePipeline();
			ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).setResizeOptions(new ResizeOptions(maxWidth, maxHeight)).build();
			DataSource<CloseableReference<CloseableImage>>
					dataSource = imagePipeline.fetchDecodedImage(request, uri);
			dataSource.subscribe(new BaseBitmapDataSubscriber() {

				@Override
				protected void onNewResultImpl(final Bitmap bitmap) {
					IMWorker.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A null or zero-sized bitmap is reported through onFailure instead of
							// onSuccess.
							if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
								listener.onFailure(uri);
							} else {
								listener.onSuccess(uri, bitmap);
							}
						}
					});
				}

				@Override
				protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
					IMWorker.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							listener.onFailure(uri);
						}
					});
				}
			}, pool);
		}
	}
}
