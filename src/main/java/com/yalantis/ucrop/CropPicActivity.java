/*
 * Full-screen image cropper built on UCropView. onCreate looks up the views, wires the OK and
 * Cancel buttons, then reads the source and destination URIs and every crop option from the
 * launching intent. GestureCropImageView loads the image and reports back through mImageListener:
 * on success the view fades in, and on failure the error becomes the result. Tapping OK crops and
 * saves asynchronously; its callback stores the saved URI and the crop geometry as the activity
 * result. Cancel and every failure path also set a result code and finish, and each path uses its
 * own code.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.soundcloud.android.crop.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class CropPicActivity extends Activity implements View.OnClickListener {
    /**
     * Gesture modes; each entry of mAllowedGestures holds one of these, and setAllowedGestures
     * turns it into the scale and rotate switches.
     */
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    /**
     * Required length of a gesture array supplied by the caller; arrays of any other length are
     * ignored.
     */
    private static final int TABS_COUNT = 3;

    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;

    /**
     * Output encoding passed to cropAndSaveImage; processOptions replaces both values from the
     * intent.
     */
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    /**
     * One gesture mode per position; onCreate applies only index 0, so by default SCALE enables
     * scaling and leaves rotation off.
     */
    private int[] mAllowedGestures = new int[]{SCALE, ROTATE, ALL};

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        @Override
        public void onLoadComplete() {
            // Fades the crop view to full opacity over 300 ms once the bitmap has loaded.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(Exception e) {
            // When loading fails, the exception becomes the error result and the activity closes.
            setResultError(e);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_pic);
        // The crop views must be looked up before setImageData runs, because processOptions
        // configures them directly.
        mUCropView = findViewById(R.id.crop_ucrop);
        mGestureCropImageView = mUCropView.getCropImageView();
        mGestureCropImageView.setTransformImageListener(mImageListener);
        mOverlayView = mUCropView.getOverlayView();
        findViewById(R.id.crop_btn_ok).setOnClickListener(this);
        findViewById(R.id.crop_btn_cancel).setOnClickListener(this);
        setImageData(getIntent());
        // Applies the first entry of mAllowedGestures, which processOptions may have replaced.
        setAllowedGestures(0);
    }

    private void setImageData(Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.soundcloud.android.crop.InputUri");
        Uri outputUri = intent.getParcelableExtra("output");
        // Options are applied before the URIs are checked, so the views are configured even on the
        // error path.
        processOptions(intent);

        if (inputUri != null && outputUri != null) {
            try {
                // Only starts the load; completion or failure arrives later through
                // mImageListener.
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            setResultError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    private void setAllowedGestures(int tabPosition) {
        // For example, SCALE (1) enables scaling only, ROTATE (2) rotation only, ALL (3) both, and
        // NONE (0) neither.
        mGestureCropImageView.setScaleEnabled(mAllowedGestures[tabPosition] == ALL || mAllowedGestures[tabPosition] == SCALE);
        mGestureCropImageView.setRotateEnabled(mAllowedGestures[tabPosition] == ALL || mAllowedGestures[tabPosition] == ROTATE);
    }

    private void processOptions(Intent intent) {
        String compressionFormatName = intent.getStringExtra("com.soundcloud.android.crop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        if (!TextUtils.isEmpty(compressionFormatName)) {
            // valueOf needs the exact enum constant name, such as "JPEG" or "PNG".
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;
        mCompressQuality = intent.getIntExtra("com.soundcloud.android.crop.CompressionQuality", DEFAULT_COMPRESS_QUALITY);
        int[] allowedGestures = intent.getIntArrayExtra("com.soundcloud.android.crop.AllowedGestures");
        // A caller array replaces the default only if it has exactly TABS_COUNT (3) entries.
        if (allowedGestures != null && allowedGestures.length == TABS_COUNT) {
            mAllowedGestures = allowedGestures;
        }
        // Defaults when the intent omits a value: bitmap size 0, scale multiplier 10, and a 500 ms
        // wrap-to-bounds animation.
        mGestureCropImageView.setMaxBitmapSize(intent.getIntExtra("com.soundcloud.android.crop.MaxBitmapSize", 0));
        mGestureCropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.soundcloud.android.crop.MaxScaleMultiplier", 10.0F));
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.soundcloud.android.crop.ImageToCropBoundsAnimDuration", 500));
        mOverlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.soundcloud.android.crop.FreeStyleCrop", false));
        // Colour and size defaults for the overlay come from the crop library's resources when the
        // intent gives none.
        mOverlayView.setDimmedColor(intent.getIntExtra("com.soundcloud.android.crop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        mOverlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.soundcloud.android.crop.CircleDimmedLayer", false));
        mOverlayView.setShowCropFrame(intent.getBooleanExtra("com.soundcloud.android.crop.ShowCropFrame", true));
        mOverlayView.setCropFrameColor(intent.getIntExtra("com.soundcloud.android.crop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        mOverlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.soundcloud.android.crop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        mOverlayView.setShowCropGrid(intent.getBooleanExtra("com.soundcloud.android.crop.ShowCropGrid", true));
        mOverlayView.setCropGridRowCount(intent.getIntExtra("com.soundcloud.android.crop.CropGridRowCount", 2));
        mOverlayView.setCropGridColumnCount(intent.getIntExtra("com.soundcloud.android.crop.CropGridColumnCount", 2));
        mOverlayView.setCropGridColor(intent.getIntExtra("com.soundcloud.android.crop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridCornerColor(intent.getIntExtra("com.soundcloud.android.crop.CropGridCornerColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        mOverlayView.setCropGridStrokeWidth(intent.getIntExtra("com.soundcloud.android.crop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));
        // All aspect-ratio inputs default to 0, which the checks below treat as absent.
        float aspectRatio = intent.getFloatExtra("com.soundcloud.android.crop.AspectRatioTarget", 0);
        float aspectRatioX = intent.getFloatExtra("com.soundcloud.android.crop.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.soundcloud.android.crop.AspectRatioY", 0);
        int aspectRatioSelectedByDefault = intent.getIntExtra("com.soundcloud.android.crop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.soundcloud.android.crop.AspectRatioOptions");

        // The first source that applies wins: the explicit ratio, then X over Y, then the preset
        // at the default index, else 0. For example, X=16 and Y=9 give 16/9, about 1.78.
        if (aspectRatio > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatio);
        } else if (aspectRatioX > 0 && aspectRatioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            mGestureCropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
        } else {
            mGestureCropImageView.setTargetAspectRatio(0);
        }

        int maxSizeX = intent.getIntExtra("com.soundcloud.android.crop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.soundcloud.android.crop.MaxSizeY", 0);

        // Both limits must be positive; if only one is given, neither is applied.
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }


    protected void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // Result code 100 is used for a successful crop; the extras carry the saved URI, the
        // ratio, the size of the cropped region and its offset.
        setResult(100,
                new Intent().putExtra("output", uri)
                        .putExtra("com.soundcloud.android.crop.CropAspectRatio", resultAspectRatio)
                        .putExtra("com.soundcloud.android.crop.ImageWidth", imageWidth)
                        .putExtra("com.soundcloud.android.crop.ImageHeight", imageHeight)
                        .putExtra("com.soundcloud.android.crop.OffsetX", offsetX)
                        .putExtra("com.soundcloud.android.crop.OffsetY", offsetY));
    }

    protected void setResultError(Throwable throwable) {
        // Result code 404 is used on every error path; the Throwable travels as a serializable
        // extra.
        setResult(404, new Intent().putExtra("com.soundcloud.android.crop.Error", throwable));
    }

    protected void cropAndSaveImage() {
        // Uses the format and quality that processOptions chose; either callback sets the result
        // and finishes the activity.
        mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // The reported ratio is the view's target ratio, read when the crop finishes.
                setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                finish();
            }

            @Override
            public void onCropFailure(Throwable t) {
                setResultError(t);
                finish();
            }
        });
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureTypes {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_btn_ok) {
            // The button is disabled so more taps cannot start a second crop while one runs; the
            // activity finishes when the crop ends, so the button is never enabled again.
            v.setEnabled(false);
            // Shows a long "processing, please wait" toast while the crop runs.
            ShadowToast.show(Toast.makeText(this, "正在处理中，请稍候", Toast.LENGTH_LONG));
            cropAndSaveImage();
        } else if (v.getId() == R.id.crop_btn_cancel) {
            // Result code 303 marks a cancellation and carries no data intent.
            setResult(303);
            finish();
        }
    }
}
