/*
 * Handles the video guide's three choices. Shooting asks for camera and audio permission and then
 * opens RecorderActivity. Picking a local video asks for storage permission and then opens
 * VideoPickerActivity, which slides in from the bottom. Cancelling does nothing. In both launches
 * the subclass's source string is added as an extra only when it is not empty.
 */
package com.dortefen.jobb.information.view.activity.video;

import android.content.Intent;

import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.common.BInfoPermissionScene;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.jobb.information.view.activity.video.activity.RecorderActivity;
import com.dortefen.jobb.information.view.activity.video.activity.VideoPickerActivity;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;

import java.util.List;

/**
 * VideoGuideClickListener的默认实现：拍摄或选取本地视频
 */
public abstract class AbstractVideoGuideFromClick implements VideoGuideClickListener {
    /**
     * Extra key under which the subclass's source string is put on both launched screens.
     */
    public static final String KEY = "fromSource";
    /**
     * Hosts the permission prompts and is the context that starts the next screens.
     */
    private RxActivity rxActivity;

    /**
     * 获取上传的来源。
     * 不为空的话，随Intent传给下一个页面
     *
     * @return 来源
     */
    public abstract String getFromSource();

    public AbstractVideoGuideFromClick(RxActivity rxActivity) {
        this.rxActivity = rxActivity;
    }

    @Override
    public void shootClick() {
        ZpPermission.requestPermission(rxActivity, BInfoPermissionScene.CAMERA_AUDIO,
                new IPermissionCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        // Runs only when permission is granted; denial or cancel leaves the user
                        // on the current screen with no message. getFromSource() is called twice,
                        // so it should return the same value each time.
                        Intent intent = new Intent(rxActivity, RecorderActivity.class);
                        if (!StringUtils.isEmpty(getFromSource())) {
                            intent.putExtra(KEY, getFromSource());
                        }
                        rxActivity.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void localClick() {
        ZpPermission.requestPermission(rxActivity, BInfoPermissionScene.ALL_STORAGE,
                new IPermissionCallback() {
                    @Override
                    public void onGranted(boolean allGranted) {
                        // Same flow as shooting, but gated on storage permission. The exit
                        // animation argument of 0 means the current screen does not animate out.
                        Intent intent = new Intent(rxActivity, VideoPickerActivity.class);
                        if (!StringUtils.isEmpty(getFromSource())) {
                            intent.putExtra(KEY, getFromSource());
                        }
                        rxActivity.startActivity(intent);
                        // 来自底部上来的动画
                        rxActivity.overridePendingTransition(
                                R.anim.zpb_information_video_slide_in_from_bottom, 0);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Cancelling needs no action here.
     */
    @Override
    public void cancelClick() {
    }
}
