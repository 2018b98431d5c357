/*
 * Supplies the filter options for the talent list along with a few UI helpers. The constructor
 * builds the fixed sort and sex lists at once, while the experience list stays empty until
 * setFliterExperiencrArr fills it from server data. getFliterItemListData then hands out one of
 * the three lists by index. The other methods post a notification that opens the main screen, read
 * a per-user guide flag, and show a toast.
 */
package com.dortefen.bangjob.ganji.resume.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.proxy.RxProxy;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.job.model.vo.JobInviteJobExperienceVO;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.sp.GJSPContents;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历分类
 */
public class GanjiTalentProxy extends RxProxy {

    /**
     * Each list is created once and reused, and getFliterItemListData returns these same
     * instances, so callers see later changes such as a refill of the experience list.
     */
    private ArrayList<BaseFilterEntity> fliterSortArr = null;   //筛选人才列表数据：排序
    private ArrayList<BaseFilterEntity> fliterSexArr = null;  //筛选人才列表数据：性别
    private ArrayList<BaseFilterEntity> fliterExperiencrArr = null; //筛选人才列表数据：经验

    /**
     * Any index other than 0 or 1 passed to getFliterItemListData selects the experience list.
     */
    public final int FLITER_SORT = 0;   //筛选人才列表：排序
    public final int FLITER_SEX = 1;  //筛选人才列表：性别
    public final int FLITER_EXPERIENCE = 2; //筛选人才列表：经验

    public GanjiTalentProxy(Handler handler, Context context) {
        super(handler, context);
        initFliterListData();
    }

    /**
     * 弹出提示消息
     */
    public void showMessage(String msg) {
        // The outer intent carries the text and ticker plus, under "intent", the intent to launch
        // when the notification is tapped.
        Intent intent = new Intent();
        intent.putExtra("content_text", msg);
        intent.putExtra("ticker", msg); /*通知栏*/

        //消息跳转
        Intent intent3 = new Intent();
        intent3.setClass(App.getApp().getApplicationContext(), GanjiMainInterfaceActivity.class);
        intent3.putExtra(GanjiMainInterfaceActivity.ACTION_CHANGE_TAB, "tanlent");
        // CLEAR_TOP finishes the activities above an existing main activity in the task instead of
        // stacking another copy over them.
        intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("intent", intent3);
        Docker.getService(CFTimingPush.class).addNotification(intent);
    }

    /**
     * 初始化筛选列表参数
     */
    private void initFliterListData() {

        fliterSortArr = new ArrayList<BaseFilterEntity>();
        fliterSexArr = new ArrayList<BaseFilterEntity>();
        fliterExperiencrArr = new ArrayList<BaseFilterEntity>();

        fliterSortArr.add(new BaseFilterEntity("0", mContext.getString(R.string.recommend_sort)));
        fliterSortArr.add(new BaseFilterEntity("1", mContext.getString(R.string.online_sort)));
        fliterSortArr.add(new BaseFilterEntity("2", mContext.getString(R.string.nearby_sort)));

        // For sex, -1 is the no-limit choice, 1 is man and 0 is woman; the sort ids 0 to 2 follow
        // list order.
        fliterSexArr.add(new BaseFilterEntity("-1", mContext.getString(R.string.filter_sex_unlimit)));
        fliterSexArr.add(new BaseFilterEntity("1", mContext.getString(R.string.filter_man)));
        fliterSexArr.add(new BaseFilterEntity("0", mContext.getString(R.string.filter_woman)));
    }

    /**
     * 设置“人才”可筛选经验类型
     *
     */
    public void setFliterExperiencrArr(List<JobInviteJobExperienceVO> experiencrlist) {
        // Clearing first makes repeated calls replace the options instead of appending them. The
        // no-limit entry with id -1 stays at position 0, so two experiences yield three entries.
        // experiencrlist must not be null.
        fliterExperiencrArr.clear();
        fliterExperiencrArr.add(new BaseFilterEntity("-1", mContext.getString(R.string.filter_experience_unlimit)));

        for (int i = 0; i < experiencrlist.size(); i++) {
            fliterExperiencrArr.add(new BaseFilterEntity(experiencrlist.get(i).getExperienceId() + "", experiencrlist.get(i).getExperienceVal()));
        }
    }

    public ArrayList<BaseFilterEntity> getFliterItemListData(int index) {
        switch (index) {
            case FLITER_SORT:
                return fliterSortArr;
            case FLITER_SEX:
                return fliterSexArr;
            default:
                return fliterExperiencrArr;
        }
    }

    /**
     * 是否显示邀约按钮优化提示
     */
    public boolean showInviteListGuide() {
        // Returns true while the flag stored under JOB_INVITE_LIST_GUIDE_SHOW plus the uid is
        // unset or false, so each uid keeps its own state. With no GanjiUserInfo instance, it
        // returns false.
        GanjiUserInfo mUserInfo = GanjiUserInfo.getInstance();
        if (null != mUserInfo) {
            return !(SpManager.getSP("ganji.shareInfo").getBoolean(
                    GJSPContents.JOB_INVITE_LIST_GUIDE_SHOW + User.getInstance().getUid(), false));
        }

        return false;
    }

    /**
     * 显示招财猫是否正常发送了消息
     */
    public static void showCatsendmsg(Activity activity) {
        // A missing activity, user info or message text makes the method return quietly without a
        // toast.
        if (activity == null) {
            return;
        }
        GanjiUserInfo userInfo = GanjiUserInfo.getInstance();
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.catsendmsg)) {
            return;
        }

        IMCustomToast.makeText(activity, userInfo.catsendmsg, IMCustomToast.TYPE_SUCCESS).show();
    }

}
