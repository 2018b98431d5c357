/*
 * Builds the rows of the notification reminder settings and writes back a row's switch state when
 * it changes. getListData reads each switch from the JobCache singleton and places a text-only row
 * after some of them. setRemindType finds which setting a row belongs to by comparing its title
 * with the same string resources used to build it, updates JobCache, then stores the value under a
 * key prefixed with the user id or through the local push service.
 */
package com.dortefen.bangjob.job.helper;

import android.content.Context;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.bean.common.RemindEntity;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;

public class RemindHelper {
    /**
     * Returns nine rows in fixed order: sound, vibration, a note, footprint, a note, do not
     * disturb, a note, local push, a note. Switch rows get a title and a checked state, and note
     * rows use the one-argument constructor.
     */
    public static ArrayList<RemindEntity> getListData(Context context) {
        ArrayList<RemindEntity> listData = new ArrayList<>();

        RemindEntity remindEntity1 = new RemindEntity();
        remindEntity1.setTitle(context.getResources().getString(R.string.remind_sound));
        remindEntity1.setChecked(JobCache.getInstance().isSound());
        listData.add(remindEntity1);

        RemindEntity remindEntity2 = new RemindEntity();
        remindEntity2.setTitle(context.getResources().getString(R.string.remind_shake));
        remindEntity2.setChecked(JobCache.getInstance().isVibrator());
        listData.add(remindEntity2);

        // Note rows take their text from the constructor, not from setTitle.
        RemindEntity remindEntity3 = new RemindEntity("当应用在运行时，你可以设置是否需要声音或振动");
        listData.add(remindEntity3);

        RemindEntity remindEntity4 = new RemindEntity();
        remindEntity4.setTitle(context.getResources().getString(R.string.remind_footprint));
        remindEntity4.setChecked(JobCache.getInstance().isFootprintRemind_job());
        listData.add(remindEntity4);

        RemindEntity remindEntity5 = new RemindEntity("有新消息时，有声音或者振动提醒");
        listData.add(remindEntity5);

        RemindEntity remindEntity6 = new RemindEntity();
        remindEntity6.setTitle(context.getResources().getString(R.string.remind_not_disturb));
        remindEntity6.setChecked(JobCache.getInstance().isNoDisturb());
        listData.add(remindEntity6);

        RemindEntity remindEntity7 = new RemindEntity(context.getResources().getString(R.string.disturb_intro));
        listData.add(remindEntity7);

        RemindEntity remindEntity8 = new RemindEntity();
        remindEntity8.setTitle(context.getString(R.string.remind_local_push));
        remindEntity8.setChecked(JobCache.getInstance().isLocalPush());
        listData.add(remindEntity8);

        RemindEntity remindEntity9 = new RemindEntity(context.getString(R.string.local_push_intro));
        listData.add(remindEntity9);

        return listData;
    }

    /**
     * Matching is by title text only, so a row must keep the exact resource string it was built
     * with, or it falls into the final branch.
     */
    public static void setRemindType(RemindEntity remindEntity, Context context) {
        if (remindEntity.getTitle().equals(context.getResources().getString(R.string.remind_sound))) {
            JobCache.getInstance().setSound(remindEntity.getChecked());
            // The key is the user id followed by a fixed suffix; for example, uid 123 gives
            // "123remind_sound", so each user keeps separate settings.
            SpManager.getSP().setBoolean(User.getInstance().getUid() + "remind_sound", JobCache.getInstance().isSound());
        } else if (remindEntity.getTitle().equals(context.getResources().getString(R.string.remind_shake))) {
            JobCache.getInstance().setVibrator(remindEntity.getChecked());
            SpManager.getSP().setBoolean(User.getInstance().getUid() + "remind_vibrator", JobCache.getInstance().isVibrator());
        } else if (remindEntity.getTitle().equals(context.getResources().getString(R.string.remind_footprint))) {
            JobCache.getInstance().setFootprintRemind_job(remindEntity.getChecked());
            SpManager.getSP().setBoolean(User.getInstance().getUid() + "footprint_remind_job", JobCache.getInstance().isFootprintRemind_job());
        } else if (remindEntity.getTitle().equals(context.getResources().getString(R.string.job_setting_resume_title))) {
            // nothing is stored for this item
        }else if(remindEntity.getTitle().equals(context.getString(R.string.remind_local_push))){
            JobCache.getInstance().setLocalPush(remindEntity.getChecked());
            // Local push is stored through the CFTimingPush service from Docker rather than
            // through SpManager.
            Docker.getService(CFTimingPush.class).saveLocalPush(User.getInstance().getUid(),remindEntity.getChecked());
        } else {
            // Reached by the do not disturb row and by any title not matched above, which then
            // sets the do not disturb value.
            JobCache.getInstance().setNoDisturb(remindEntity.getChecked());
            SpManager.getSP().setBoolean(User.getInstance().getUid() + "remind_nodisturb", JobCache.getInstance().isNoDisturb());
        }
    }
}
