/*
 * Handles the video guide's actions by gating navigation behind runtime permissions. Shooting
 * requests camera, then storage, then audio recording. Each request is made only inside the
 * previous grant callback, so the recorder route opens only once all three are granted. A refusal
 * at any step ends the chain and shows that step's dialog. Choosing a local video needs only
 * storage, and it opens the video picker sliding in from the bottom. Cancel does nothing.
 */
package com.dortefen.client.module.video.listener;

import android.Manifest;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.module.video.R;

import java.util.List;

public class AbstractVideoGuideClick implements VideoGuideClickListener {

    /**
     * Context for every permission request, dialog, toast and navigation made by the click
     * handlers.
     */
    private RxActivity rxActivity;

    public AbstractVideoGuideClick(RxActivity rxActivity) {
        this.rxActivity = rxActivity;
    }

    @Override
    public void shootClick() {
        // Camera is asked first. Because the next request sits inside hasPermission, the order
        // stays strict and storage is never requested after a camera refusal.
        ZCMPermissions.with(rxActivity).permission(Manifest.permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission() {
                ZCMPermissions.with(rxActivity).permission(Permission.Group.STORAGE).request(new OnPermission() {
                    @Override
                    public void hasPermission() {
                        // Audio is the last gate, and passing it is the only path that reaches the
                        // recorder route.
                        ZCMPermissions.with(rxActivity).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermission() {
                            @Override
                            public void hasPermission() {
                                ARouter.getInstance().build("/video/recorder")
                                        .navigation(rxActivity);
                            }

                            @Override
                            public void noPermission(List<PermissionState> permissionStateList) {
                                // Every refusal branch uses the same dialog rule. A null view in
                                // the callback opens the app's permission settings. Any other view
                                // shows a toast naming the missing permission, which here is audio
                                // recording.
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
                        // A storage refusal ends the chain before audio is ever requested.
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
                // A camera refusal stops the chain at its first step, so neither storage nor audio
                // is asked for.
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
        // Local selection is gated by the storage group alone, with no camera or audio request.
        ZCMPermissions.with(rxActivity).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                // The picker slides in from the bottom. Passing 0 as the second argument means no
                // exit animation for the current screen.
                ARouter.getInstance().build("/video/video_picker_activity")
                        .withTransition(R.anim.video_slide_in_from_bottom, 0)
                        .navigation(rxActivity);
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
