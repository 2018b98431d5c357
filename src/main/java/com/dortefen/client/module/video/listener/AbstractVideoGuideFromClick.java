/*
 * Runs the video guide's shooting and local-picking flows behind runtime permissions, and lets a
 * subclass tag the destination screen with a source. Shooting requests camera, storage and audio
 * in strict nested order, while local picking needs only storage. getFromSource is read at
 * navigation time. A non-empty result travels to the recorder or video picker as a string extra
 * under KEY; otherwise the route is built with no extra. Cancel does nothing.
 */
package com.dortefen.client.module.video.listener;

import android.Manifest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.module.video.R;

import java.util.List;

public abstract class AbstractVideoGuideFromClick implements VideoGuideClickListener {

    private RxActivity rxActivity;

    /**
     * Name of the extra under which both destination screens, the recorder and the video picker,
     * receive the source string.
     */
    public final static String KEY = "fromSource";

    /**
     * Supplied by each subclass. On the non-empty path it is called twice, once for the test and
     * again to attach the value.
     */
    public abstract String getFromSource();

    public AbstractVideoGuideFromClick(RxActivity rxActivity) {
        this.rxActivity = rxActivity;
    }

    @Override
    public void shootClick() {
        // Camera, storage and audio are requested in sequence, each inside the previous grant
        // callback. A refusal at any step stops the chain, and the recorder opens only after all
        // three are granted.
        ZCMPermissions.with(rxActivity).permission(Manifest.permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission() {
                ZCMPermissions.with(rxActivity).permission(Permission.Group.STORAGE).request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        ZCMPermissions.with(rxActivity).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermission() {
                            @Override
                            public void hasPermission() {
                                // Example: a subclass that returns a non-empty source sends it
                                // with the recorder route. One that returns an empty string takes
                                // the plain branch, so the recorder gets no extra.
                                if (!StringUtils.isEmpty(getFromSource())) {
                                    ARouter.getInstance().build("/video/recorder")
                                            .withString(KEY, getFromSource())
                                            .navigation(rxActivity);
                                } else {
                                    ARouter.getInstance().build("/video/recorder")
                                            .navigation(rxActivity);
                                }
                            }

                            @Override
                            public void noPermission(List<PermissionState> permissionStateList) {
                                // Refusal dialogs share one rule. A null view in the callback
                                // opens the app's permission settings, and any other view shows a
                                // toast naming the missing permission.
                                PermissionAllowDialog.show(rxActivity, view -> {
                                    if (view == null) {
                                        ZCMPermissions.gotoPermissionSettings(rxActivity);
                                    } else {
                                        IMCustomToast.showAlert(rxActivity, "在设置中开启58同城录音权限才能使用此功能哦~");
                                    }
                                }, "58同城需要获取您的录音权限才能正常使用此功能哦~");
                            }
                        });
                    }

                    @Override
                    public void noPermission(List<PermissionState> permissionStateList) {
                        // A storage refusal ends the chain before audio is requested.
                        PermissionAllowDialog.show(rxActivity, view -> {
                            if (view == null) {
                                ZCMPermissions.gotoPermissionSettings(rxActivity);
                            } else {
                                IMCustomToast.showAlert(rxActivity, "在设置中开启58同城存储权限才能使用此功能哦~");
                            }
                        }, "开启存储权限，不仅可以上传公司美照，还能节省流量哦~");
                    }
                });
            }

            @Override
            public void noPermission(List<PermissionState> permissionStateList) {
                // A camera refusal stops at the first step, and nothing else is asked for.
                PermissionAllowDialog.show(rxActivity, view -> {
                    if (view == null) {
                        ZCMPermissions.gotoPermissionSettings(rxActivity);
                    } else {
                        IMCustomToast.showAlert(rxActivity, "在设置中开启58同城相机权限才能使用此功能哦~");
                    }
                }, "58同城需要相机权限，用于拍摄图片或视频");
            }
        });
    }

    @Override
    public void localClick() {
        // Only the storage group gates local picking.
        ZCMPermissions.with(rxActivity).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                // Both branches use the same bottom slide-in transition; only the source extra
                // differs.
                if (!StringUtils.isEmpty(getFromSource())) {
                    ARouter.getInstance().build("/video/video_picker_activity")
                            .withTransition(R.anim.video_slide_in_from_bottom, 0)
                            .withString(KEY, getFromSource())
                            .navigation(rxActivity);
                } else {
                    ARouter.getInstance().build("/video/video_picker_activity")
                            .withTransition(R.anim.video_slide_in_from_bottom, 0)
                            .navigation(rxActivity);
                }
            }

            @Override
            public void noPermission(List<PermissionState> permissionStateList) {
                PermissionAllowDialog.show(rxActivity, view -> {
                    if (view == null) {
                        ZCMPermissions.gotoPermissionSettings(rxActivity);
                    } else {
                        IMCustomToast.showAlert(rxActivity, "在设置中开启58同城存储权限才能使用此功能哦~");
                    }
                }, "开启存储权限，不仅可以上传公司美照，还能节省流量哦~");
            }
        });
    }

    @Override
    public void cancelClick() {

    }
}
