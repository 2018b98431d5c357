/*
 * Decodes image files or file descriptors into bitmaps sized near a requested target, with
 * optional EXIF rotation and a centered square crop, and also measures bitmap bytes and blurs
 * bitmaps with RenderScript. Each option-based decoder first does a bounds-only pass and picks a
 * sample size through computeSampleSize and estimateSampleSize. It then decodes with that sample
 * size and hands the result to rotateBitmap, which recycles its input whenever it returns a
 * rotated copy. decodeStreamFromFile works differently: it picks its sample size from the file's
 * byte length and keeps that length in static fields shared by all calls. The option-based
 * decoders return null on OutOfMemoryError.
 */
package com.dortefen.loginsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapUtils3 {
	/**
	 * Compared with "image/png" in decodeStreamFromFile to choose which byte limit sets the sample
	 * size.
	 */
	private static String mimeType = "";
	/**
	 * Byte length of the file most recently opened by decodeStreamFromFile; it is static, so every
	 * call shares it.
	 */
	private static int fileSize = 0;
	/**
	 * Bytes per sample step for PNG; a 1,228,800-byte PNG gives 1,228,800 / 409,600 = 3.
	 */
	private static final int LARGE_IMAGE_LIMIT = 400 * 1024;
	/**
	 * Bytes per sample step for other types; a 250,000-byte JPEG gives 250,000 / 102,400 = 2.
	 */
	private static final int SMALL_IMAGE_LIMIT = 100 * 1024;

	public static Bitmap decodeBitmap(String path, int width, int height) {
		return decodeSquareBitmap(path, width, height, true);
	}


	/**
	 * Crops the longer side evenly from both ends. A decoded 300x500 image gives a y offset of
	 * (500-300)/2 = 100 and a 300x300 result. The orientation is read from the path before
	 * decoding, so the crop happens after rotation.
	 */
	public static Bitmap decodeSquareBitmap(String path, int width, int height, boolean rotate) {
		Bitmap bitmap = null;
		int orientation = 0;
		if (rotate) {
			orientation = readExifRotation(path);
		}
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			// BitmapFactory reports -1 dimensions when the bounds pass cannot decode the file, so
			// unreadable or non-image paths return null here.
			if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
				return null;
			}
			opts.inSampleSize = computeSampleSize(opts, width, height);
			opts.inJustDecodeBounds = false;
			opts.inDither = false;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bitmap = BitmapFactory.decodeFile(path, opts);
			// rotateBitmap passes null through, so the null check after it also covers a failed
			// full decode.
			bitmap = rotateBitmap(bitmap, orientation);
			if (bitmap == null) {
				return null;
			}
			Bitmap squareBitmap = null;
			if (bitmap.getHeight() > bitmap.getWidth()) {
				squareBitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - bitmap.getWidth()) / 2, bitmap.getWidth(), bitmap.getWidth());
			} else if (bitmap.getHeight() < bitmap.getWidth()) {
				squareBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(), bitmap.getHeight());
			} else {
				squareBitmap = bitmap;
			}
			// The uncropped bitmap is recycled only when a separate cropped copy exists; a square
			// input is returned as is.
			if (squareBitmap != bitmap) {
				bitmap.recycle();
			}

			return squareBitmap;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}


	public static Bitmap decodeBitmapWithConfig(String path, int width, int height, Bitmap.Config config) {
		return decodeBitmapWithConfigAndRotation(path, width, height, config, true);
	}


	/**
	 * Follows the same steps as decodeSquareBitmap but keeps the full frame and uses the caller's
	 * pixel config.
	 */
	public static Bitmap decodeBitmapWithConfigAndRotation(String path, int width, int height, Bitmap.Config config, boolean rotate) {
		Bitmap bitmap = null;
		int orientation = 0;
		if (rotate) {
			orientation = readExifRotation(path);
		}
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
				return null;
			}
			opts.inSampleSize = computeSampleSize(opts, width, height);
			opts.inJustDecodeBounds = false;
			opts.inDither = false;
			opts.inPreferredConfig = config;
			bitmap = BitmapFactory.decodeFile(path, opts);
			bitmap = rotateBitmap(bitmap, orientation);
			return bitmap;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}


	public static Bitmap decodeFileDescriptorBitmap(FileDescriptor descriptor, int width, int height, Bitmap.Config config, boolean rotate) {
		Bitmap bitmap = null;
		int orientation = 0;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFileDescriptor(descriptor, null, opts);
			if (opts.mCancel || opts.outWidth == -1 || opts.outHeight == -1) {
				return null;
			}
			opts.inSampleSize = computeSampleSize(opts, width, height);
			opts.inJustDecodeBounds = false;
			opts.inDither = false;
			opts.inPreferredConfig = config;
			bitmap = BitmapFactory.decodeFileDescriptor(descriptor, null, opts);
			// The orientation is read from the same descriptor only after both decode passes have
			// used it.
			if (rotate) {
				orientation = readExifRotationFromFd(descriptor);
			}

			bitmap = rotateBitmap(bitmap, orientation);
			return bitmap;
		} catch (OutOfMemoryError e) {
			return null;
		}
	}

	/**
	 * Rounds the estimate up to a power of two while it is at most 8, and up to a multiple of 8
	 * above that. For example, 3 becomes 4, 5 becomes 8, and 9 becomes 16.
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int width, int height) {
		int initialSize = estimateSampleSize(options, width, height);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * Treats the height argument as a pixel-count budget and the width argument as a minimum side
	 * length; -1 leaves either one unconstrained. For a 4000x3000 image with height 1,000,000 and
	 * width 500, sampleSize2 is ceil(sqrt(12)) = 4 and sampleSize3 is min(8, 6) = 6, so the result
	 * is 6, which computeSampleSize turns into 8.
	 */
	private static int estimateSampleSize(BitmapFactory.Options options, int width, int height) {
		double w = options.outWidth;
		double h = options.outHeight;
		int sampleSize2 = (height == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / height));
		int sampleSize3;
		if (width == -1) {
			sampleSize3 = 128;
		} else {
			sampleSize3 = (int) Math.min(Math.floor(w / width), Math.floor(h / width));
		}
		if (sampleSize3 < sampleSize2) {
			return sampleSize2;
		}
		// With both arguments -1, sampleSize3 is 128 and sampleSize2 is 1, so this returns 1 and
		// no downsampling happens.
		if (height == -1 && width == -1) {
			return 1;
		}
		if (width == -1) {
			return sampleSize2;
		}
		return sampleSize3;
	}

	/**
	 * Bitmap.getByteCount exists from API 12; earlier versions compute row bytes times rows.
	 */
	public static int getBitmapByteCount(Bitmap bitmap) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		}

		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * Only the three pure rotation tags map to an angle. Flipped or transposed orientations, a
	 * missing tag, and an IOException all give 0.
	 */
	private static int readExifRotation(String path) {
		int rotation = 0;
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(path);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (exifInterface != null) {
			int orientationIntent = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			switch (orientationIntent) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}
		}


		return rotation;
	}

	private static int readExifRotationFromFd(FileDescriptor fd) {
		int rotation = 0;
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(fd);
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (exifInterface != null) {
			int orientationIntent = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			switch (orientationIntent) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}
		}


		return rotation;
	}

	/**
	 * When the angle is nonzero, the input bitmap is recycled, so callers must use only the
	 * returned bitmap. The filter flag asks for bilinear sampling during the rotation.
	 */
	private static Bitmap rotateBitmap(Bitmap oldBmp, int angle) {
		if (null == oldBmp) {
			return null;
		}

		if (angle == 0) {
			return oldBmp;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap newBmp = Bitmap.createBitmap(oldBmp, 0, 0, oldBmp.getWidth(), oldBmp.getHeight(), matrix, true);
		oldBmp.recycle();
		return newBmp;
	}

	/**
	 * InputStream.available() stands in for the file size. The sample size is fileSize / limit,
	 * with a minimum of 1, and BitmapFactory applies it rounded down to a power of two.
	 */
	public static Bitmap decodeStreamFromFile(String imagePath) {
		Bitmap bitmap = null;
		FileInputStream in = null;

		try {
			System.gc();
			final File file = new File(imagePath);
			in = new FileInputStream(file);
			fileSize = in.available();
			System.gc();
		} catch (Exception ignored) {
		} finally {
			// 按文件大小估算采样率后解码
			BitmapFactory.Options options = new BitmapFactory.Options();
			int limitSize = mimeType.equals("image/png") ? LARGE_IMAGE_LIMIT : SMALL_IMAGE_LIMIT;
			options.inSampleSize = (fileSize / limitSize) > 0 ? (fileSize / limitSize) : 1;
			bitmap = BitmapFactory.decodeStream(in, new Rect(), options);
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * 将bitmap变成毛玻璃
	 * @param bmp
	 * @param radius 毛玻璃的模糊度，越大越模糊。建议的范围 0.0~25.0
	 * @return bitmap
	 */
	public static Bitmap blurBitmap(Bitmap bmp, float radius) {
		RenderScript rs = null;
		Bitmap output = null;
		try {
			// The bitmap is scaled to 40% before blurring, so the result is smaller than the
			// input; 1000x800 becomes 400x320.
			Bitmap input = Bitmap.createScaledBitmap(bmp, Math.round(bmp.getWidth() * 0.4f), Math.round(bmp.getHeight() * 0.4f), false);
			output = Bitmap.createBitmap(input);

			rs = RenderScript.create(LoginSettings.appContext);

			// U8_4 matches the four 8-bit channels of ARGB_8888 allocations.
			ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));  // 设置毛玻璃效果
			Allocation allIn = Allocation.createFromBitmap(rs, input);
			Allocation allOut = Allocation.createFromBitmap(rs, output);

			// ScriptIntrinsicBlur accepts only radii greater than 0 and at most 25. Other values
			// throw, and the catch below handles them.
			script.setRadius(radius);
			script.setInput(allIn);
			script.forEach(allOut);

			// The blur writes into the allocation, so its pixels must be copied back into the
			// output bitmap.
			allOut.copyTo(output);
			return output;
		} catch (Throwable e) {
			e.printStackTrace();
			LOGGER.d("blurBitmap", "blurBitmap error", e);
			// On failure, this returns whatever output holds: null, or the scaled copy without
			// blurring.
			return output;
		} finally {
			// The RenderScript context is destroyed on both the success path and the failure path.
			if (null != rs) {
				rs.destroy();
			}
		}
	}
}
