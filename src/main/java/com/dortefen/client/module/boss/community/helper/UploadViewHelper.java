/*
 * Moves a list of viewed ids between three places: the UploadViewVo singleton in memory,
 * shared-preference storage through SpManager, and the server through PostUploadViewTask.
 * saveUploadView moves the in-memory list into storage, and refreshUploadView moves it back.
 * upLoadViewTask sends a caller-supplied list at most once every 30 minutes per user. The stored
 * list key is not tied to a user, but the last-upload time key has the uid appended.
 */
package com.dortefen.client.module.boss.community.helper;

import android.text.TextUtils;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.module.boss.community.task.PostUploadViewTask;
import com.dortefen.client.module.boss.community.vo.UploadViewSpVo;
import com.dortefen.client.module.boss.community.vo.UploadViewVo;

import java.util.List;

/**
 * Boss脉动上传浏览记录相关操作处理类
 */
public class UploadViewHelper {

    /**
     * 上传浏览记录
     */
    public void upLoadViewTask(List<String> viewedList) {
        // keys不为空则上传,间隔时间30分钟以上
        if (viewedList == null || viewedList.isEmpty()) {
            return;
        }
        // When the throttle check fails, the method simply returns. It neither stores nor clears
        // the passed list.
        if (isUploadView()) {
            new PostUploadViewTask(viewedList)
                    .exeForObservable()
                    .subscribe(new SimpleSubscriber<Wrapper02>() {
                        @Override
                        public void onNext(Wrapper02 data) {
                            super.onNext(data);
                            // 设置上次成功上传的时间
                            SpManager.getSP().setLong(JobSharedKey.JOB_UPLOAD_VIEW_TIME + User.getInstance().getUid(), System.currentTimeMillis());
                            // 清除缓存的浏览记录
                            clearUploadView();
                            // 内存清除浏览记录
                            UploadViewVo.getInstance().clearUploadList();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // No time is recorded on failure, so the next call may try again right
                            // away.
                            super.onError(e);
                        }
                    });
        }
    }

    /**
     * 保存内存中的浏览记录到缓存
     */
    public void saveUploadView() {
        clearUploadView();
        UploadViewSpVo vo = new UploadViewSpVo();
        // The ids are copied into storage and then cleared from memory, so each id sits in only
        // one place.
        vo.uploadList.addAll(UploadViewVo.getInstance().getUploadList());
        SpManager.getSP().setString(JobSharedKey.JOB_UPLOAD_VIEW_VO, JsonUtils.toJson(vo));
        UploadViewVo.getInstance().clearUploadList();
    }

    /**
     * 将缓存的浏览记录载入内存
     */
    public void refreshUploadView() {
        String uploadViewStr = SpManager.getSP().getString(JobSharedKey.JOB_UPLOAD_VIEW_VO, "");
        if (TextUtils.isEmpty(uploadViewStr)) {
            return;
        }
        try {
            // Any parse exception is swallowed by the empty catch below, and the stored string is
            // left as it was.
            UploadViewSpVo vo = JsonUtils.getDataFromJson(uploadViewStr, UploadViewSpVo.class);
            if (null == vo) {
                return;
            }
            if (vo.uploadList != null && !vo.uploadList.isEmpty()) {
                // 内存添加浏览记录
                for (String id : vo.uploadList) {
                    UploadViewVo.getInstance().addUploadList(id);
                }
                // Storage is cleared only after the ids have been copied into memory. If the
                // stored list is empty, it is not cleared.
                clearUploadView();
            }
        } catch (Exception e) {
        }

    }

    /**
     * 清除缓存的浏览记录
     */
    public void clearUploadView() {
        SpManager.getSP().setString(JobSharedKey.JOB_UPLOAD_VIEW_VO, "");
    }

    /**
     * 判断是否可以上传
     */
    public boolean isUploadView() {
        // 上次成功上传时间
        long lastTime = SpManager.getSP().getLong(JobSharedKey.JOB_UPLOAD_VIEW_TIME + User.getInstance().getUid(), 0);
        //首次上传
        if (0 == lastTime) {
            // A value of 0 means no successful upload has been recorded for this uid.
            return true;
        }
        long currentTime = System.currentTimeMillis();
        // The division truncates, so 29 minutes 59 seconds gives 29 and is blocked, while exactly
        // 30 minutes passes. If the clock has moved backwards, the negative difference also
        // blocks.
        long difMinute = (currentTime - lastTime) / (1000 * 60);
        // 超过30分钟
        if (difMinute >= 30) {
            return true;
        }
        return false;
    }
}
