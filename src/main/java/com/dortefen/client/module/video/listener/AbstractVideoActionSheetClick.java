/*
 * Handles the choices on the video action sheet. Picking a video hands off to the global visitor's
 * publish-video guide. Picking a photo first requests the storage permission group, and it opens
 * the photo picker route only after that permission is granted. The activity and guide listener
 * given to the constructor are kept for every later call.
 */
package com.dortefen.client.module.video.listener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoActionSheetClickListener;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.module.video.R;

import java.util.List;

public abstract class AbstractVideoActionSheetClick implements VideoActionSheetClickListener {

    /**
     * Used as the context for every permission request, dialog, toast and navigation in this
     * class.
     */
    private RxActivity rxActivity;
    /**
     * Passed unchanged to the publish-video guide, so the guide's clicks reach the caller's
     * handler.
     */
    private VideoGuideClickListener listener;

    public AbstractVideoActionSheetClick(RxActivity rxActivity, VideoGuideClickListener listener) {
        this.rxActivity = rxActivity;
        this.listener = listener;
    }

    @Override
    public void videoPicker() {
        Docker.getGlobalVisitor().openPublishVideoGuideView(rxActivity, listener);
    }

    @Override
    public void photoPicker() {
        ZCMPermissions.with(rxActivity).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission() {
                ARouter.getInstance().build("/video/photo_picker_activity")
                        .withTransition(R.anim.video_slide_in_from_bottom, 0)
                        .navigation(rxActivity);
            }

            @Override
            public void noPermission(List<PermissionState> permissionStateList) {
                // On refusal, an explanatory dialog is shown. A null view in its callback opens
                // the app's permission settings. Any non-null view only shows a toast saying the
                // feature needs storage access.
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
    public void dimiss() {

    }
}
