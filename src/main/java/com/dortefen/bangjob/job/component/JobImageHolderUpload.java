/*
 * Lets a host activity take or pick company pictures through startActivityForResult and upload
 * them through the uploading dialog, reporting the uploaded paths to a callback. show opens the
 * action sheet, whose buttons launch the camera or the picture selector; the host must then pass
 * its onActivityResult data to handleActivityResult, which turns the camera file or the selected
 * list into a stream of paths for handle. handle shows the uploading dialog and, when at least one
 * path comes back, stores the list and calls the callback on an IO thread. picFile carries the
 * camera target from launch to result, and a limit set by show(int) stays for later calls.
 */
package com.dortefen.bangjob.job.component;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.JobPicturesActionSheet;
import com.dortefen.bangbang.uicomponents.v2.dialog.JobBusyDialog;
import com.dortefen.bangjob.common.im.utils.IMWorker;
import com.dortefen.bangjob.job.utils.JobPicturesActionSheetHandlerImpl;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionChecker;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.view.activity.SelectPictureActivity;
import com.dortefen.client.framework.view.dialog.JobImageUploadingDialog;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobImageHolderUpload {


    /**
     * Request codes for startActivityForResult; the host must pass the same requestCode back to
     * handleActivityResult for the result to be handled.
     */
    private static final int SELECTED_PICTURE = 30;
    private static final int TAKE_PICTURE = 31;
    Activity activity;
    ArrayList<String> selectedDataList;
    private JobBusyDialog dialog = null;

    private String companyLogoTemp = null;
    /**
     * Paths from the last non-empty upload, handed to the callback.
     */
    private List<String> readyToUpdateUrl = null;

    /**
     * Camera target chosen before the camera is launched and read again in handleActivityResult;
     * after compression it points to the compressed file.
     */
    protected File picFile;
    /**
     * Static constants are initialised before instance fields, so the default of 9 applies even
     * though MAX_PICTURE_COUNT is declared below.
     */
    private int countLimit = MAX_PICTURE_COUNT;
    private static final int MAX_PICTURE_COUNT = 9;
    private UploadCallBack callback;

    /**
     * Single callback slot; a later call replaces the earlier callback.
     */
    public void setOnUpeloadCallBack(UploadCallBack callback){
        this.callback = callback;
    }

    public interface UploadCallBack {
        void onSuccess(List<String> readyToUpdateUrls);
    }

    /**
     * Leaves activity null, so setActivity must run before show or any result handling.
     */
    public JobImageHolderUpload(){
        selectedDataList = new ArrayList<>();
    }

    public JobImageHolderUpload(final Activity act){
        this.activity = act;
        selectedDataList = new ArrayList<>();
        dialog = new JobBusyDialog(act);
    }

    /**
     * A new busy dialog is built for the new activity.
     */
    public void setActivity(final Activity act){
        this.activity = act;
        dialog = new JobBusyDialog(act);
    }

    /**
     * Each call builds and shows a new sheet; cancel does nothing, so no result and no callback
     * follow.
     */
    public void show(){
        JobPicturesActionSheet actionSheet = new JobPicturesActionSheet(activity, new JobPicturesActionSheetHandlerImpl(PageInfo.get(activity)));
        actionSheet.builder();
        actionSheet.show();
        actionSheet.setListener(new JobPicturesActionSheet.PicASItemOnClick() {
            @Override
            public void cameraClick() {
                getPicFromCamera();
            }

            @Override
            public void albumClick() {
                getPicFromAlbum(selectedDataList);
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    /**
     * The limit stays set for later plain show calls until changed again.
     */
    public void show(int countlimit){
        this.countLimit = countlimit;
        show();
    }


    /**
     * The target file is named by the current time in milliseconds, e.g. 1234567890123.jpg in the
     * images folder, and is set before the permission request so handleActivityResult can find it.
     * The camera app writes to it through a FileProvider URI.
     */
    private void getPicFromCamera() {
        try {
            File picPath = new File(Environment.getExternalStorageDirectory() + "/58bangjob/images");
            if (!picPath.exists()) {
                picPath.mkdirs();
            }
            String picName = String.valueOf(System.currentTimeMillis()) + ".jpg";
            picFile = new File(picPath, picName);
            ZCMPermissions.with((FragmentActivity) activity).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission() {
                    Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(activity, picFile));
                    intentFromCapture.putExtra("fileName", picFile.getPath());
                    // resolveActivity returns null when no app handles image capture, so a toast
                    // replaces the launch.
                    ComponentName componentName = intentFromCapture.resolveActivity(activity.getApplication()
                            .getPackageManager());
                    if (componentName != null) {
                        activity.startActivityForResult(intentFromCapture, TAKE_PICTURE);
                    } else {
                        IMCustomToast.makeText(activity.getApplicationContext(),
                                "该设备不支持相机功能", IMCustomToast.TYPE_ALERT).show();
                    }
                }

                @Override
                public void noPermission(List<PermissionState> denied) {
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "imageholderuploadcamera");
                    // A null argument from the dialog means the user chose to open the settings;
                    // anything else means cancel, which shows a toast naming the denied
                    // permissions.
                    PermissionAllowDialog.show(activity, v -> {
                        if (v == null) {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "imageholderuploadcamera");
                            ZCMPermissions.gotoPermissionSettings(activity);
                        } else {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "imageholderuploadcamera");
                            IMCustomToast.makeText(activity, ZCMPermissionTextUtils.getPermissionStr(denied), IMCustomToast.TYPE_ALERT).show();
                        }
                    }, ZCMPermissionTextUtils.getPermissionStr(denied));
                }
            });
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            if (PermissionChecker.hasSelfPermissions(activity, Manifest.permission.CAMERA)) {
                IMCustomToast.makeText(activity.getApplicationContext(),
                        "该设备不支持相机功能", IMCustomToast.TYPE_ALERT).show();
                ZCMTrace.trace(PageInfo.get(activity), "not_support_action_image_capture");
            } else {
                IMCustomToast.makeText(activity.getApplicationContext(),
                        "请打开相机权限", IMCustomToast.TYPE_ALERT).show();
            }
        }
    }

    private void getPicFromAlbum(final ArrayList<String> selectedDataList) {
        // Permissions are requested only for a FragmentActivity; with any other activity this
        // method does nothing.
        if(activity instanceof FragmentActivity) {
            ZCMPermissions.with((FragmentActivity) activity).permission(Permission.Group.STORAGE).request(new OnPermission() {
                @Override
                public void hasPermission() {
                    Intent pictureIntent = new Intent(activity, SelectPictureActivity.class);
                    Bundle bundle = new Bundle();
                    // The picker gets the current selection under SELECTED_PICTURE and the count
                    // limit under SIZE, 9 unless show(int) set another value.
                    bundle.putStringArrayList("SELECTED_PICTURE", selectedDataList);
                    bundle.putInt("SIZE", countLimit);
                    pictureIntent.putExtras(bundle);
                    activity.startActivityForResult(pictureIntent, SELECTED_PICTURE);
                }

                @Override
                public void noPermission(List<PermissionState> denied) {
                    ZCMTrace.traceDev("dev_zcm_permission_dialog_show_storage", "imageholderuploadalbum");
                    PermissionAllowDialog.show(activity, v -> {
                        if (v == null) {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_gosetting_storage", "imageholderuploadalbum");
                            ZCMPermissions.gotoPermissionSettings(activity);
                        } else {
                            ZCMTrace.traceDev("dev_zcm_permission_dialog_cancel_storage", "imageholderuploadalbum");
                            IMCustomToast.makeText(activity, ZCMPermissionTextUtils.getPermissionStr(denied), IMCustomToast.TYPE_ALERT).show();
                        }
                    }, ZCMPermissionTextUtils.getPermissionStr(denied));
                }
            });
        }
    }

    /**
     * The request codes differ, so at most one branch runs per call; a cancelled result or any
     * other request code does nothing.
     */
    public void handleActivityResult(int requestCode, int resultCode, final List<String> dataList) {
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // A single token is emitted only to trigger the steps below; subscribeOn moves the
            // emission, compression and mapping onto an IO thread.
            handle(Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    if (subscriber != null) {
                        subscriber.onNext(TAKE_PICTURE);
                        subscriber.onCompleted();
                    }
                }
            }).doOnNext(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    if (picFile != null && !StringUtils.isNullOrEmpty(picFile.getPath())) {
                        // Compression is called with 512 and 512 and the images folder, and its
                        // returned file replaces picFile, so the path mapped below is the
                        // compressed one.
                        picFile = CompressUtils.getCompressedBitmapFileSyc(picFile.getPath(), 512, 512,
                    "/58bangjob/images");
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<Object, String>() {
                        @Override
                        public String call(Object object) {
                            return picFile.getPath();
                        }
                    })
                    );
        }
        // 51201: result code returned by the picture selector on success
        if (requestCode == SELECTED_PICTURE && resultCode == SelectPictureActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE) {
            // The selector's path list becomes one item per path; a null list becomes an empty
            // stream rather than an error.
            handle(Observable.create(new Observable.OnSubscribe<List>() {
                @Override
                public void call(Subscriber<? super List> subscriber) {
                    if (subscriber != null) {
                        subscriber.onNext(dataList);
                        subscriber.onCompleted();
                    }
                }
            }).flatMap(new Func1<List, Observable<String>>() {
                @Override
                public Observable<String> call(List dataList) {
                    if (dataList != null) {
                        return Observable.from(dataList);
                    }
                    return Observable.empty();
                }
            }));
        }
    }

    /**
     * Collects every path into one list for a single uploading dialog on the main thread, then
     * gathers the dialog's returned paths into a second list. An empty second list is dropped, so
     * neither the callback nor any trace fires. Because of the final observeOn, onNext and onError
     * run on an IO thread.
     */
    void handle(Observable<String> observable) {
        observable.toList()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> albumPicturesList) {
                        JobImageUploadingDialog uploadingDialog = new JobImageUploadingDialog(activity, albumPicturesList);
                        uploadingDialog.setLauncher(activity);
                        return uploadingDialog.showForData();
                    }
                })
                .toList()
                .filter(new Func1<List<String>, Boolean>() {
                    @Override
                    public Boolean call(List<String> data) {
                        return (data != null && data.size() > 0);
                    }
                })
                .doOnNext(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> list) {
                        // The filter above lets only non-empty lists through, so get(0) is safe.
                        companyLogoTemp = list.get(0);
                        readyToUpdateUrl = list;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.td("JobCompanyImagePlaceHolderView", "onError e = " + e);
                        // Toasts must be shown on the UI thread, so the error toast is posted
                        // through IMWorker.
                        IMWorker.getInstance().runOnUiThread(() -> IMCustomToast.makeText(activity, ResultCode.getError(ResultCode.FAIL_OTHER_SERVER), IMCustomToast.TYPE_FAIL).show());
                        logForUploadFail();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<String> picPath) {
                        if(callback != null){
                            // Called on the IO thread; readyToUpdateUrl is the same list that
                            // arrives as picPath.
                            callback.onSuccess(readyToUpdateUrl);
                        }

                        logForUploadSuccess();
                    }
                });
    }

    private void logForUploadSuccess() {
        ZCMTrace.trace(PageInfo.get(activity), "bjob_infooptimization_company_uploadimage_success");
    }

    private void logForUploadFail() {
        ZCMTrace.trace(PageInfo.get(activity), "bjob_infooptimization_company_uploadimage_failed");
    }

}
