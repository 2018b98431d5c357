/*
 * Lets the user pick an image from the gallery or take one with the camera, crops it in
 * CropImageFragment if asked, and returns a URI to the caller under MediaStore.EXTRA_OUTPUT.
 * onCreate reads the options from the intent extras, prepares a profile folder in the external
 * cache dir with a timestamped output file, then posts openImageSource after 50 ms.
 * onActivityResult sends the picked or captured URI either to startCrop or straight back through
 * finishWithResultUri. Every other outcome ends in finishWithResultCode with RESULT_CANCELED.
 * startCrop passes outputUri, circleCrop, cropSize and outputFormat on to the fragment.
 */
package com.dortefen.loginsdk.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseFragmentActivity;
import com.dortefen.loginsdk.activity.account.cropper.fragment.CropImageFragment;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.task.SimpleTask;
import com.dortefen.loginsdk.task.TaskDispatcher;

import java.io.File;

public class CropImageActivity extends LoginBaseFragmentActivity {
    /**
     * Request code for open gallery app to image.
     */
    private static final int REQUEST_PICK_IMAGE = 1002;

    /**
     * Request code for open capture app to image.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 1003;

    private static final String PROFILE_DIR_NAME = "profile";
    private static final String RAW_HEADER_PREFIX = "header_raw_";
    private static final String EDIT_HEADER_PREFIX = "header_edit_";
    private static final String TAG = "CropImageActivity";


    /**
     * Flag indicates which source to choose on start.
     * 0 : gallery, otherwise : camera
     */
    private int sourceType = -1;
    /**
     * False by default, which returns the picked or captured URI without cropping.
     */
    private boolean needCrop = false;
    private boolean circleCrop = false;
    private File profileDir;
    private Uri outputUri = null;
    /**
     * Defaults to 400 and is replaced by the crop-size extra when that is present.
     */
    public int cropSize = 400;
    /**
     * Keeps startCrop from adding a second fragment when it runs again, for example after
     * retryPickImage.
     */
    private boolean fragmentAdded;
    private CropImageFragment cropFragment;
    /**
     * Set in openCamera and read in onActivityResult, because a camera app writing to EXTRA_OUTPUT
     * may return null data.
     */
    private File cameraFile;
    /**
     * JPEG unless the outputFormat extra names another CompressFormat.
     */
    private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting screen style
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loginsdk_activity_crop_image);
        Bundle bundle = getIntent().getExtras();

        // A recreated activity, or one with no extras, is cancelled at once, since none of these
        // fields are restored from saved state.
        if (savedInstanceState == null && bundle != null) {
            // The key is read exactly as spelled. If it is absent, getInt returns 0, which opens
            // the gallery.
            sourceType = bundle.getInt("soucceType");
            needCrop = bundle.getBoolean("need-crop", false);
            circleCrop = bundle.getBoolean("circleCrop", false);
            cropSize = bundle.getInt("crop-size", 400);
            String outFormat = bundle.getString("outputFormat");
            if(!TextUtils.isEmpty(outFormat)){
                // valueOf needs the exact enum constant name, such as PNG or WEBP.
                outputFormat = Bitmap.CompressFormat.valueOf(outFormat);
            }
            profileDir = new File(getExternalCacheDir(), PROFILE_DIR_NAME);
            if (!profileDir.exists()) {
                profileDir.mkdirs();
            }
            // The name is the prefix plus the current millis; at time 1000 it is header_edit_1000.
            // This URI is also what a cancelled result carries.
            outputUri = Uri.fromFile(new File(profileDir, EDIT_HEADER_PREFIX + System.currentTimeMillis()));

            // The 50 ms delay lets onCreate finish before another app is launched.
            TaskDispatcher.postDelayed(new SimpleTask() {
                @Override
                public void run() {
                    openImageSource();
                }
            }, 50);
        } else {
            finishWithResultCode(Activity.RESULT_CANCELED);
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.d(TAG, "onActivityResult start,requestCode:" + requestCode + " , resultCode:" + resultCode + " , data is null=" + (data == null));
        // The gallery branch does not look at resultCode. Only non-null data with a non-null
        // getData counts; everything else falls through to the cancel at the end.
        if (requestCode == REQUEST_PICK_IMAGE) {
            // result from gallery

            if (data != null) {
                Uri albumUri = data.getData();
                LOGGER.log("Edit photo , albumUri is null:" + (albumUri == null) + " , mNeedCrop:" + needCrop);
                if (albumUri != null) {
                    if (needCrop) {
                        startCrop(albumUri);
                        return;
                    }else{
                        finishWithResultUri(Activity.RESULT_OK, albumUri);
                        return;
                    }
                }
            } else {
                LOGGER.d(TAG, "data is null");

            }
        } else if (requestCode == REQUEST_CAPTURE_IMAGE) {
            // result from camera
            if (resultCode != Activity.RESULT_CANCELED) {
                // Cancels only when there is neither returned data nor a written camera file.
                if (data == null && (cameraFile == null
                        || !cameraFile.exists())) {
                    finishWithResultCode(Activity.RESULT_CANCELED);
                    return;
                }
                // write EXTRA_OUTPUT may return intent's data is null
                Uri cameraUri = Uri.fromFile(cameraFile);
                LOGGER.log("Edit photo , cameraUri is null:" + (cameraUri == null));
                if (cameraUri != null) {
                    if (needCrop) {
                        startCrop(cameraUri);
                        return;
                    }else{
                        finishWithResultUri(Activity.RESULT_OK, cameraUri);
                        return;
                    }

                }
            }else{
                LOGGER.d(TAG, "resultCode is cancel");
            }
        }
        // The single fallthrough for every case not handled above.
        finishWithResultCode(Activity.RESULT_CANCELED);
    }

    private void startCrop(Uri sourceUri) {
        try {
            // The transaction is committed only once; later calls reuse the same cropFragment.
            if(!fragmentAdded) {
                fragmentAdded = true;
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                cropFragment = new CropImageFragment();
                fragmentTransaction.add(R.id.container, cropFragment);
                fragmentTransaction.commit();
            }
            cropFragment.cropImage(sourceUri , outputUri , circleCrop , cropSize , outputFormat);

        }catch (Exception e){
            e.printStackTrace();
            // Any exception while adding the fragment or cropping is returned as a cancellation.
            finishWithResultCode(Activity.RESULT_CANCELED);
        }
    }

    public void finishWithResultCode(int code) {
        // Even a cancelled result carries outputUri in its extras.
        setResult(code, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, outputUri));
        finish();
    }
    public void finishWithResultUri(int code, Uri uri) {
        setResult(code, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, uri));
        finish();
    }

    /**
     * Back does nothing, so the activity ends only through the finish methods.
     */
    @Override
    public void onBackPressed() {
        // disabled
    }

    @Override
    protected void hideSoftInput() {
        // disabled
    }

    /**
     * Public entry that reopens the same source chosen at start.
     */
    public void retryPickImage() {
        openImageSource();
    }

    private void openImageSource() {
        // Only 0 selects the gallery; any other value, including the initial -1, opens the camera.
        if(sourceType == 0){
            openGallery();
        }else{
            openCamera();
        }

    }
    /**
     * Open system camera app.
     */
    private void openCamera() {
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraFile = new File(profileDir, RAW_HEADER_PREFIX + System.currentTimeMillis());
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName()+ ".PassPortFileProvider", cameraFile);
            } else {
                uri = Uri.fromFile(cameraFile);
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE);
        } catch (Throwable ignored) {
            LOGGER.log("failed to open camera app");
            finishWithResultCode(Activity.RESULT_CANCELED);
        }
    }

    /**
     * Open system gallery app.
     */
    private void openGallery() {
        try {
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
        } catch (Throwable ignored) {
            LOGGER.log("failed to open gallery app");
            finishWithResultCode(Activity.RESULT_CANCELED);
        }
    }
}
