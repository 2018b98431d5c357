package com.dortefen.bangjob.common.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.bean.common.SettingEntity;
import com.dortefen.client.framework.base.BaseProxy;

import java.util.ArrayList;

/**
 * The rows of the settings screen (CommonSettingActivity), which tells them apart by their titles.
 */
public class CommonSettingProxy extends BaseProxy {

    /** The title of the row that switches the download of updates over Wi-Fi. */
    public static final String WIFI_DOWNLOAD_TITLE = "Wi-Fi自动下载更新";

    public CommonSettingProxy(Handler handler) {
        super(handler);
    }

    public CommonSettingProxy(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * The list order is the order of the rows on screen. Because the activity matches rows by
     * title, renaming one of these string resources changes which row it matches.
     */
    public ArrayList<SettingEntity> getListData() {
        ArrayList<SettingEntity> list = new ArrayList<>();
        list.add(new SettingEntity(mContext.getString(R.string.setting_remind_title)));
        list.add(new SettingEntity(mContext.getString(R.string.setting_permission_title), R.drawable.comm_setting_permission));
        list.add(new SettingEntity(mContext.getString(R.string.setting_fastmsg_title)));
        list.add(new SettingEntity(WIFI_DOWNLOAD_TITLE));
        list.add(new SettingEntity(mContext.getString(R.string.setting_update_title)));
        list.add(new SettingEntity(mContext.getString(R.string.setting_common_problem)));
        list.add(new SettingEntity(mContext.getString(R.string.setting_response_title)));
        list.add(new SettingEntity(mContext.getString(R.string.setting_qulify_search), R.drawable.comm_setting_qsearch));
        list.add(new SettingEntity(mContext.getString(R.string.setting_about_title), R.drawable.comm_setting_about));
        list.add(new SettingEntity(mContext.getString(R.string.common_setting_cancellation)));
        return list;
    }
}
