package com.dortefen.certify.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Decodes a photo no larger than it needs to be for the given size, turned upright as its EXIF
 * orientation says.
 */
public final class PhotoPicker2 {

    private PhotoPicker2() {
    }

    public static Bitmap decodeWithExif(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // A zero or negative limit decodes at full size.
        if (maxWidth > 0 && maxHeight > 0) {
            // Halves while the result still covers both limits. For 4000x3000 within 1000x1000,
            // the sample is 2, giving 2000x1500, since 3000/4 = 750 is too small.
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // null for a file that cannot be decoded.
        if (bitmap == null) {
            return null;
        }
        int degrees = rotation(path);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 and 270 degrees, the new bitmap has width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int rotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations count as 0, so they are left as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            // An unreadable EXIF leaves the image as decoded.
            return 0;
        }
    }
}
