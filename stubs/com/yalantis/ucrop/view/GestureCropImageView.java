/*
 * Stand-in for the uCrop library (com.yalantis:ucrop), which no reachable registry serves: the
 * picture under the crop frame. A pinch zooms in (when scaling is enabled); the crop takes the
 * centred area of the target aspect ratio at the current zoom, scales it down to the largest
 * result size and saves it to the output Uri off the main thread.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class GestureCropImageView extends TransformImageView {

    private float mTargetAspectRatio;
    private float mMaxScaleMultiplier = 10.0f;
    private float mCurrentScale = 1.0f;
    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private long mImageToWrapCropBoundsAnimDuration;
    private final ScaleGestureDetector mScaleDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooming scales the whole view here, while uCrop scales the picture inside the
                // view through its image matrix.
                mCurrentScale = Math.max(1.0f, Math.min(mMaxScaleMultiplier, mCurrentScale * detector.getScaleFactor()));
                setScaleX(mCurrentScale);
                setScaleY(mCurrentScale);
                if (mTransformImageListener != null) {
                    mTransformImageListener.onScale(mCurrentScale);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch is handled here; uCrop also moves the picture on a drag and turns it on a
        // two-finger rotation.
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        return true;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    /**
     * Stored but never read: this stub has no rotation, while uCrop turns the picture when this is
     * on.
     */
    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
    }

    /**
     * Ignored here; uCrop animates the picture back inside the crop frame over this time.
     */
    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mImageToWrapCropBoundsAnimDuration = duration;
    }

    /**
     * Width over height of the crop; 0 or less keeps the picture's own ratio.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    /**
     * The area of the loaded picture that the crop takes.
     */
    Rect cropRect() {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : (float) width / height;
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        cropWidth = Math.max(1, Math.round(cropWidth / mCurrentScale));
        cropHeight = Math.max(1, Math.round(cropHeight / mCurrentScale));
        // Always centred because the picture cannot be dragged here, unlike uCrop, where the crop
        // follows the moved picture.
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    public void cropAndSaveImage(final Bitmap.CompressFormat compressFormat, final int compressQuality,
                                 final BitmapCropCallback cropCallback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (mBitmap == null || mOutputUri == null) {
            cropCallback.onCropFailure(new IllegalStateException("no picture loaded"));
            return;
        }
        final Rect rect = cropRect();
        final Bitmap source = mBitmap;
        final Uri output = mOutputUri;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                    float shrink = 1.0f;
                    if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0) {
                        shrink = Math.min(1.0f, Math.min((float) mMaxResultImageSizeX / rect.width(),
                                (float) mMaxResultImageSizeY / rect.height()));
                    }
                    if (shrink < 1.0f) {
                        cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(rect.width() * shrink)),
                                Math.max(1, Math.round(rect.height() * shrink)), true);
                    }
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    cropped.compress(compressFormat, compressQuality, bytes);
                    try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                        bytes.writeTo(out);
                    }
                    final int resultWidth = cropped.getWidth();
                    final int resultHeight = cropped.getHeight();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cropCallback.onBitmapCropped(output, rect.left, rect.top, resultWidth, resultHeight);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cropCallback.onCropFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
