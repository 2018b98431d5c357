/*
 * Shrinks and orients a photo file, writing the result into the app's "image" directory.
 * compressImage first reads only the bounds, decides whether the image is oversized and picks a
 * target box with the same aspect ratio. It then decodes with a power-of-two sample size from
 * calculateInSampleSize, plus density scaling for the remainder. getExifRotateMatrix supplies a
 * rotation for 90, 180 and 270 degree EXIF tags. Whenever nothing is decoded, the source path is
 * handed back unchanged.
 */
package com.dortefen.loginsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {
    private static String TAG = "BitmapUtils";
	public static final float IMAGE_MAX_WIDTH = 960;
	public static final float IMAGE_MAX_HEIGHT = 1280;
	
	/**
	 * Returns the absolute path of the written file, or srcpath when the bounds are unreadable, no
	 * scaling or rotation is needed, decoding fails or the target file cannot be opened;
	 * targetName is the file name inside the image directory.
	 */
	public static String compressImage(String srcpath, String targetName, float maxWidth, float MaxHeight)  {
		String resultFilePath = srcpath;
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		Bitmap bitmap = null;
    	BitmapFactory.decodeFile(srcpath, options);

    	
    	// Raw height and width of image
    	final int height = options.outHeight;
    	final int width = options.outWidth;
    	float bitmapWHF = 0;
    	float maxWHF = 0;
		
    	// Bounds stay non-positive when the file is not a decodable image, so it is passed through
    	// untouched.
    	if(width <= 0 || height <= 0) {
			return srcpath;
		}
    	bitmapWHF = (float)width / (float)height;
    	maxWHF = maxWidth / MaxHeight;
        
    	// Scales only when a side exceeds its limit, but skips images more than twice too tall
    	// while narrower than maxWidth, and more than twice too wide while shorter than MaxHeight;
    	// with 960x1280 limits, 1000x3000 is scaled but 500x3000 is not.
    	if((height > MaxHeight || width > maxWidth) 
    			&& (height <= MaxHeight * 2 || width >= maxWidth) 
    			&& (height >= MaxHeight || width <= 2 * maxWidth) ) {
    		int sampleWidth = 0;
        	int sampleHeight = 0;
        	
    		// A ratio below the box ratio means the image is relatively taller, so height is
    		// pinned to MaxHeight and width follows; 1920x3840 gives a 640x1280 target.
    		if(bitmapWHF < maxWHF) {
        		sampleWidth = (int) (MaxHeight / height * width);
        		sampleHeight = (int)MaxHeight;
        	} else 	if(bitmapWHF > maxWHF) {
        		sampleWidth = (int)maxWidth;
        		sampleHeight = (int) (maxWidth / width * height);
        	} else {
        		sampleWidth = (int)maxWidth;
        		sampleHeight = (int)MaxHeight;
        	}
        	
        	// Calculate an optimal sample size
        	options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, sampleWidth, sampleHeight);
        	// Sampling only reaches a power of two, so density scaling covers the rest: for
        	// 1920x3840 the sample size is 2, giving 960 wide, and inDensity 1920 with
        	// inTargetDensity 1280 scales that by two thirds to 640.
        	if(sampleWidth < options.outWidth) {
        		options.inScaled = true;
        		options.inDensity = options.outWidth;
                options.inTargetDensity = sampleWidth * options.inSampleSize;
        	}
        	// Must be cleared, since the first decode only filled outWidth and outHeight.
        	options.inJustDecodeBounds = false;
        	
        	try {
        		bitmap = BitmapFactory.decodeFile(srcpath, options);
        	} catch(OutOfMemoryError e) {
        		e.printStackTrace();
        	}
        	
        	if(bitmap == null) {
        		return srcpath;
        	}
        	
        	// Rotating after scaling keeps the matrix work on the smaller bitmap.
        	Matrix matrix = getExifRotateMatrix(srcpath);
        	if(matrix != null) {
        		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        	}
    	} else {
    		// No scaling needed; only decode when the EXIF orientation requires a rotation
        	Matrix matrix = getExifRotateMatrix(srcpath);
        	
        	if(matrix != null) {
        		options.inJustDecodeBounds = false;
        		// If rotation runs out of memory after a good decode, bitmap still holds the
        		// unrotated image and that is written below.
        		try {
    				bitmap = BitmapFactory.decodeFile(srcpath, options);
        			if(bitmap == null) {
                		return srcpath;
                	}
    				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    			} catch (OutOfMemoryError e) {
    				e.printStackTrace();
    			}
        	}
    	}

		if(bitmap == null) {
			LOGGER.d(TAG, "不需要压缩，同时方向信息准确直接返回源路径");
			return srcpath;
		}

		File targetDir = FileUtils.getOrCreateDir(LoginSettings.appContext, "image");
			
		if(targetDir.exists() || targetDir.mkdirs()) {
			File targetFile = new File(targetDir, targetName);
			
			BufferedOutputStream bos = null;
			
			try {
				bos = new BufferedOutputStream(new FileOutputStream(targetFile));
				// PNG keeps transparency and ignores the quality of 80, which only applies to
				// JPEG.
				bitmap.compress(bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, bos);
				resultFilePath = targetFile.getAbsolutePath();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				IoUtils.closeQuietly(bos);
			}
		}
		
		return resultFilePath;
	}
	
	public static int calculateInSampleSize(int oriWidth, int oriHeight, int reqWidth, int reqHeight) {
	    
	    float inSampleSize = 1;
	    
	    // The smaller ratio is used so neither side falls below its request; 4000x3000 to 960x720
	    // gives about 4.17, and the loop stops at a sample size of 4.
	    double scaleFactor = Math.min((double)oriWidth / (double)reqWidth, (double)oriHeight / (double)reqHeight);

	    // Calculate the largest inSampleSize value that is a power of 2 and keeps both
	    // height and width larger than the requested height and width.
	    while ((inSampleSize * 2) <= scaleFactor) {
	    	inSampleSize *= 2;
	    }
	    
	    return (int)inSampleSize;
	}
	
	/**
	 * Returns null for normal, flipped, transposed or undefined orientations and when the EXIF
	 * cannot be read, so callers skip rotation.
	 */
	private static Matrix getExifRotateMatrix(String pictureFilePath) {
		
		Matrix matrix = null;
		try {
			ExifInterface exif = new ExifInterface(pictureFilePath);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED)) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					matrix = new Matrix();
					matrix.postRotate(90);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					matrix = new Matrix();
					matrix.postRotate(180);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					matrix = new Matrix();
					matrix.postRotate(270);
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return matrix;
	}
}
