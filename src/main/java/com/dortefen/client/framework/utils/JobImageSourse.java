/*
 * Wraps two ways of getting images for an RxActivity, taking a photo and picking from the gallery,
 * as RxJava Observables that emit local file paths. Both flows first ask for storage permission
 * and, when read or write storage is denied, show PermissionAllowDialog and drop the emission, so
 * the caller gets nothing further. The camera flow asks for the camera permission before storage,
 * and the gallery flow goes straight to storage. The camera flow keeps its target file in the
 * picFile field, which it sets when the Observable is built and reads again when the result
 * arrives. Each gallery path is compressed on the io scheduler, and any picture whose compression
 * fails is left out.
 */
package com.dortefen.client.framework.utils;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.view.activity.SelectPictureActivity;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取图片
 */
public class JobImageSourse {
    /**
     * Default cap on how many pictures the gallery screen may return.
     */
    private static final int MAX_PICTURE_COUNT = 9;
    private RxActivity context;

    /**
     * Sent as the "SIZE" extra and read only when getFromSelectPicture builds its intent, so the
     * setter affects later calls only.
     */
    private int maxPictureCount = MAX_PICTURE_COUNT;

    public JobImageSourse(RxActivity context) {
        this.context = context;
    }

    public JobImageSourse(RxActivity context, int maxPictureCount) {
        this.context = context;
        this.maxPictureCount = maxPictureCount;
    }

    /**
     * 拍照
     */
    public Observable<String> getFromTakePicture() {
        // The folder is created as soon as this method is called, before any permission has been
        // asked for; the result of mkdirs is not checked.
        File file = new File(Environment.getExternalStorageDirectory() + "/58bangjob/images");
        if (!file.exists()) {
            file.mkdirs();
        }

        String fileName = System.currentTimeMillis() + ".jpg";
        // The pipeline below reads this field rather than a local, so it uses whichever file the
        // most recent call stored.
        picFile = new File(file, fileName);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo into picFile through the Uri from FileProviderUtils; the
        // result intent is never read for image data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(context, picFile));
        return ZCMPermissions.with(context).request(Manifest.permission.CAMERA)
                .map(permissionStates -> {
                    // Emits null only when there is exactly one state and it is granted; otherwise
                    // it emits the rationale text, which goes on to PermissionAllowDialog.Filter.
                    if (null == permissionStates || permissionStates.size() != 1 || !permissionStates.get(0).isGranted()) {
                        return "58同城需要相机权限，用于拍摄图片或视频";
                    }
                    return null;
                }).flatMap(new PermissionAllowDialog.Filter(context, "imagesoursecamera"))
                .flatMap(s -> ZCMPermissions.with(context).request(Permission.Group.STORAGE)).filter(permissionStates -> {
                    String msg = null;
                    for (PermissionState state : permissionStates) {
                        if (!state.isGranted() && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(state.getName()) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(state.getName()))) {
                            msg = "开启存储权限，不仅可以上传公司美照，还能节省流量哦~";
                        }
                    }
                    if (TextUtils.isEmpty(msg)) {
                        return true;
                    }
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "imagesoursecamera");
                    // A null view leads to the permission settings screen; any other view means
                    // the dialog was dismissed, and a toast is shown instead.
                    PermissionAllowDialog.show(context, view -> {
                        if (null == view) {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "imagesoursecamera");
                            ZCMPermissions.gotoPermissionSettings(context);
                        } else {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "imagesoursecamera");
                            IMCustomToast.makeText(context, "在设置中开启58同城存储权限，才能上传头像哦~", IMCustomToast.TYPE_ALERT).show();
                        }
                    }, msg);
                    return false;
                }).flatMap(permissionStates -> {
                    // observeOn(io) moves compression and the file-length checks off the caller's
                    // thread once the activity result arrives.
                    return context.startActivityForObservable(intent).observeOn(Schedulers.io()).doOnNext(resultIntent -> {
                        if (picFile != null && !StringUtils.isNullOrEmpty(picFile.getPath()) && picFile.length() != 0) {
                            // picFile is replaced by the compressed copy, so later reads return
                            // the compressed path. If compression returns null, it keeps the
                            // original photo.
                            File compressed = CompressUtils.getCompressedBitmapFileSyc(picFile.getPath(), 512, 512, "/58bangjob/images");
                            if (compressed != null) {
                                picFile = compressed;
                            }
                        }
                    }).map(resultIntent -> {
                        // A zero-length file means the camera wrote nothing, so this emits an
                        // empty string rather than completing silently; callers must check for it.
                        if (picFile.length() == 0) {
                            return "";
                        }
                        return picFile.getPath();
                    });
                });
    }

    protected File picFile;

    /**
     * 从相册中选择图片
     */
    public Observable<String> getFromSelectPicture(ArrayList<String> selectedImages) {
        Intent intent = new Intent(context, SelectPictureActivity.class);
        Bundle extras = new Bundle();
        extras.putStringArrayList("SELECTED_PICTURE", selectedImages);
        extras.putInt("SIZE", maxPictureCount);

        intent.putExtras(extras);
        // Same storage gate as the camera flow, differing only in the trace label.
        return ZCMPermissions.with(context).request(Permission.Group.STORAGE).filter(permissionStates -> {
            String msg = null;
            for (PermissionState state : permissionStates) {
                if (!state.isGranted() && (Manifest.permission.READ_EXTERNAL_STORAGE.equals(state.getName()) || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(state.getName()))) {
                    msg = "开启存储权限，不仅可以上传公司美照，还能节省流量哦~";
                }
            }
            if (TextUtils.isEmpty(msg)) {
                return true;
            }
            ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "imagesoursepicture");
            PermissionAllowDialog.show(context, view -> {
                if (null == view) {
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "imagesoursepicture");
                    ZCMPermissions.gotoPermissionSettings(context);
                } else {
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "imagesoursepicture");
                    IMCustomToast.makeText(context, "在设置中开启58同城存储权限，才能上传头像哦~", IMCustomToast.TYPE_ALERT).show();
                }
            }, msg);
            return false;
        }).flatMap(permissionStates -> {
            return context.startActivityForObservable(intent).flatMap(new Func1<Intent, Observable<String>>() {
                @Override
                public Observable<String> call(Intent intent) {
                    // The picker returns its paths as a serializable ArrayList under "dataList",
                    // which becomes one emission per path; a null intent or a missing key
                    // completes with no items.
                    if (intent != null && intent.hasExtra("dataList")) {
                        Bundle b = intent.getExtras();
                        return Observable.from((ArrayList<String>) b.getSerializable("dataList"));
                    } else {
                        return Observable.empty();
                    }
                }
            }).observeOn(Schedulers.io()).flatMap(s1 -> {
                // Empty paths are skipped. Because failed compressions are dropped, the stream can
                // emit fewer paths than were selected.
                if (StringUtils.isEmpty(s1)) {
                    return Observable.empty();
                }
                File compressedBitmapFileSyc = CompressUtils.getCompressedBitmapFileSyc(s1, 512, 512, "/58bangjob/images");
                if (null != compressedBitmapFileSyc && compressedBitmapFileSyc.exists()) {
                    return Observable.just(compressedBitmapFileSyc.getPath());
                } else {
                    return Observable.empty();
                }
            });
        });
    }

    public int getMaxPictureCount() {
        return maxPictureCount;
    }

    /**
     * Changing this does not affect an intent that has already been built.
     */
    public void setMaxPictureCount(int maxPictureCount) {
        this.maxPictureCount = maxPictureCount;
    }
}
