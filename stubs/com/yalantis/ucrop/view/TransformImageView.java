/*
 * Stand-in for the uCrop library (com.yalantis:ucrop), which no reachable registry serves: an
 * ImageView that loads its picture from a Uri and tells a listener when it is loaded.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends ImageView {

    protected Bitmap mBitmap;
    protected Uri mOutputUri;
    protected int mMaxBitmapSize;
    protected TransformImageListener mTransformImageListener;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    /**
     * Largest side the loaded picture may have; 0 or less lets the screen size decide.
     */
    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    /**
     * Loads the picture to crop; the crop is saved to outputUri.
     */
    public void setImageUri(Uri imageUri, Uri outputUri) throws Exception {
        mOutputUri = outputUri;
        int maxSize = mMaxBitmapSize > 0 ? mMaxBitmapSize
                : Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * 2;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(imageUri, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(imageUri, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + imageUri);
            }
            mBitmap = bitmap;
            setImageBitmap(bitmap);
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadComplete();
            }
        } catch (Exception e) {
            if (mTransformImageListener != null) {
                mTransformImageListener.onLoadFailure(e);
            }
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        byte[] data;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            data = bytes.toByteArray();
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(Exception e);

        /**
         * Never called here, since this stub has no rotation.
         */
        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }
}
