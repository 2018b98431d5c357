/*
 * Picks a profile photo from storage or the camera and returns its Uri through a callback.
 * startPickActivity puts the callback in a static slot and launches PickActivity, which reads the
 * crop settings and the source type from its Intent and drives a PhotoPicker it owns. A known
 * source goes straight to a permission request; otherwise a dialog lets the user choose one. Once
 * permissions are granted, CropImageActivity is started for a result, and that result is handed to
 * the callback before PickActivity finishes. If permissions are denied, PickActivity finishes
 * without calling the callback.
 */
package com.dortefen.loginsdk.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.IntDef;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.loginsdk.activity.account.CropImageActivity;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.permission.PermissionCallback;
import com.dortefen.loginsdk.permission.PermissionRequester;
import com.dortefen.loginsdk.permission.PermissionTipDialog;
import com.dortefen.loginsdk.views.TakeAndSelectPicDialog;

import java.io.File;
import java.lang.ref.WeakReference;

public class PhotoPicker {
    private static final String PROFILE_DIR_NAME = "profile";

    /**
     * Source selectors passed as check-type: NONE, or any other unknown value, makes PickActivity
     * show the choice dialog, while STORAGE and CAMERA skip it.
     */
    public static final int CHECK_TYPE_NONE = -1;
    public static final int CHECK_TYPE_STORAGE = 0;
    public static final int CHECK_TYPE_CAMERA = 1;

    /**
     * PickActivity matches this code in onActivityResult before it forwards a result to
     * handleActivityResult.
     */
    private static final int REQUEST_CODE_CROP = 0x68;

    private TakeAndSelectPicDialog takeAndSelectDialog;

    /**
     * Set by ensureCacheDir to a "profile" folder under the activity's external cache dir; it is
     * null until then.
     */
    private File cacheDir;

    private boolean needCrop = false;
    /**
     * Edge length sent to the crop screen; setCropSize raises anything below 120 to 120.
     */
    private int cropSize = 400;

    private PhotoPickCallback callback;
    private WeakReference<FragmentActivity> mActivityRef;
    /**
     * The chosen source; checkPermissionAndPick uses it to pick the permission set and passes it
     * on to the crop screen.
     */
    private int checkType;

    /**
     * 启动选择图片
     */
    public static void startPickActivity(boolean needCrop, int cropSize, int checkType, PhotoPickCallback callback) {
        // The callback travels through a static field rather than the Intent, and it must be set
        // before the launch because onCreate reads it; PickActivity.onDestroy clears it again.
        PickActivity.pendingCallback = callback;
        try {
            Intent i = new Intent(LoginSettings.appContext, PickActivity.class);
            // Needed because the launch uses the application context rather than an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(PickActivity.EXTRA_CHECK_TYPE, checkType);
            i.putExtra(PickActivity.EXTRA_NEED_CROP, needCrop);
            i.putExtra(PickActivity.EXTRA_CROP_SIZE, cropSize);
            LoginSettings.appContext.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed launch is only logged, and the callback is not invoked.
            LOGGER.d("PhotoPicker", "start PickActivity error", e);
        }
    }

    private PhotoPicker setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
        return this;
    }

    private PhotoPicker setCropSize(int cropSize) {
        // Example: 100 becomes 120, and 400 stays 400.
        this.cropSize = cropSize <= 120 ? 120 : cropSize;
        return this;
    }

    private void showPickDialog(FragmentActivity activity, PhotoPickCallback callback) {
        // Only a weak reference is kept, so the permission and crop steps return quietly if the
        // activity has been collected.
        mActivityRef = new WeakReference<>(activity);
        this.callback = callback;

        // 确保cache目录存在
        ensureCacheDir(activity);
        // A second call while the dialog is open keeps the existing dialog, but the activity and
        // callback above have already been replaced.
        if (takeAndSelectDialog != null && takeAndSelectDialog.isOpen()) {
            return;
        }
        takeAndSelectDialog = new TakeAndSelectPicDialog(activity,
                new TakeAndSelectPicDialog.OnItemClickListener() {

                    @Override
                    public void onItemClick(TakeAndSelectPicDialog.ItemType itemType) {
                        // The tapped item sets the source: the camera for take-photo, storage
                        // otherwise.
                        checkType = itemType == TakeAndSelectPicDialog.ItemType.TAKE_PHOTO ? CHECK_TYPE_CAMERA : CHECK_TYPE_STORAGE;
                        // The permission check reads the checkType set just above and runs before
                        // the dialog is dismissed.
                        checkPermissionAndPick();
                        if (takeAndSelectDialog != null && takeAndSelectDialog.isOpen()) {
                            takeAndSelectDialog.dismissDialog();
                        }
                    }
                });
        takeAndSelectDialog.show();
    }

    private void startWithCheckType(FragmentActivity activity, PhotoPickCallback callback, int checkType) {
        mActivityRef = new WeakReference<>(activity);
        this.callback = callback;
        // The source is given here, so no choice dialog is shown.
        this.checkType = checkType;

        // 确保cache目录存在
        ensureCacheDir(activity);

        checkPermissionAndPick();
    }

    /**
     * 确保cache目录存在
     */
    private void ensureCacheDir(Activity activity) {
        // This is recomputed on each show or start, so cacheDir follows the current activity.
        cacheDir = new File(activity.getExternalCacheDir(), PROFILE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    private void clearCache() {
        if (cacheDir == null) {
            return;
        }
        try {
            // listFiles returns null if the folder is missing or unreadable, hence the null check.
            File[] files = cacheDir.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    LOGGER.log("Delete cached image:" + f.getAbsolutePath());
                    f.delete();
                }
            }
        } catch (Throwable e) {
            // 清除本地缓存图像文件失败时，不影响整个流程，所以这里捕获异常
            LOGGER.log("clean images failed, ignore exception", e);
        }
    }

    private FragmentActivity getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    /**
     * Granting starts the crop screen and leaves PickActivity open until its onActivityResult;
     * each denial path finishes the activity instead.
     */
    private void checkPermissionAndPick() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String[] permissions;
        // Any value other than STORAGE, including NONE, also asks for the camera permission.
        if (checkType == CHECK_TYPE_STORAGE) {
            // 图片
            permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            // 拍照
            permissions = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        PermissionRequester.with(activity).request(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                // The field is read at grant time, so a source chosen in the dialog is the one
                // used.
                startCropActivity(checkType);
            }

            @Override
            public void onDenied(final boolean hasPermissionDismiss, final String[] permissionList) {
                // When hasPermissionDismiss is true, the tip dialog is shown first and the
                // activity finishes on dismiss, whether or not the dialog was cancelled.
                if (hasPermissionDismiss) {
                    PermissionTipDialog.show(activity, permissionList, new PermissionTipDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(boolean isCancel) {
                            // The isFinishing guard skips a second finish when the activity is
                            // already closing.
                            if (activity.isFinishing()) {
                                return;
                            }
                            activity.finish();
                        }
                    });
                } else {
                    if (activity.isFinishing()) {
                        return;
                    }
                    activity.finish();
                }
            }
        });
    }


    /**
     * RESULT_CANCELED returns with no callback. RESULT_OK delivers the Uri stored under
     * MediaStore.EXTRA_OUTPUT, and any other code delivers null. Exceptions from reading the extra
     * or from the callback are caught, so PickActivity still finishes afterwards.
     */
    public void handleActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        Uri resultUri = null;
        if (resultCode == Activity.RESULT_OK) {
            try {
                resultUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            try {
                callback.onPhotoPicked(resultUri);
            } catch (Exception e) {
                LOGGER.log("handle onPhotoReturn failed", e);
            }
        }
    }

    /**
     * 启动裁剪页面
     */
    private void startCropActivity(int soucceType) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Requests a square 1:1, non-circular crop at cropSize with upscaling allowed, and passes
        // along needCrop and the source type.
        final Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("need-crop", needCrop);
        intent.putExtra("soucceType", soucceType);
        intent.putExtra("circleCrop", false);
        intent.putExtra("scaleUpIfNeeded", true);

        intent.putExtra("crop-size", cropSize);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Started from the activity so that the result returns to PickActivity.onActivityResult
        // under REQUEST_CODE_CROP.
        activity.startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    public interface PhotoPickCallback {
        void onPhotoPicked(Uri uri);
    }

    @IntDef({CHECK_TYPE_NONE, CHECK_TYPE_STORAGE, CHECK_TYPE_CAMERA})
    private @interface PhotoPickerMarker {
    }

    /**
     * 选择图片的Activity
     */
    public static class PickActivity extends FragmentActivity {
        /**
         * Static handoff slot that startPickActivity fills; onDestroy nulls it, so each launch
         * needs a fresh callback.
         */
        private static PhotoPickCallback pendingCallback;

        private static final String EXTRA_NEED_CROP = "need-crop";
        private static final String EXTRA_CROP_SIZE = "crop-size";
        private static final String EXTRA_CHECK_TYPE = "check-type";

        private PhotoPicker picker;
        private int checkType;

        /**
         * Each PickActivity gets its own PhotoPicker, and onCreate applies the settings to it.
         */
        public PickActivity() {
            picker = new PhotoPicker();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                picker.setNeedCrop(getIntent().getBooleanExtra(EXTRA_NEED_CROP, false));
                // The default of 400 matches the picker's own; setCropSize still enforces the 120
                // minimum.
                picker.setCropSize(getIntent().getIntExtra(EXTRA_CROP_SIZE, 400));
                // A missing extra falls back to -1, which is CHECK_TYPE_NONE and shows the dialog.
                checkType = getIntent().getIntExtra(EXTRA_CHECK_TYPE, -1);
            } catch (Exception e) {
                e.printStackTrace();
                LOGGER.d("PhotoPicker", "PickActivity read data error", e);
                finish();
                return;
            }

            startPicking();
        }

        private void startPicking() {
            if (checkType == CHECK_TYPE_STORAGE || checkType == CHECK_TYPE_CAMERA) {
                picker.startWithCheckType(this, pendingCallback, checkType);
            } else {
                picker.showPickDialog(this, pendingCallback);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE_CROP) {
                picker.handleActivityResult(resultCode, data);
            }
            // Finishes on any result, even one with another request code, so the activity lives
            // for only one pick.
            finish();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Stops the static field from holding the callback after the activity is gone.
            pendingCallback = null;
        }
    }

}
