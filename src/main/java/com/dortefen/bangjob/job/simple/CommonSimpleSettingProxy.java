/*
 * Builds the rows of the simple-mode settings list by pairing each label with the drawable at the
 * same index into a SettingEntity, keeping the fixed order shown.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.bean.common.SettingEntity;
import com.dortefen.client.framework.base.BaseProxy;

import java.util.ArrayList;

/**
 * 简洁模式帮帮 我的页面数据处理Proxy
 */

public class CommonSimpleSettingProxy extends BaseProxy{


    public CommonSimpleSettingProxy(Handler handler) {
        super(handler);
    }

    public CommonSimpleSettingProxy(Handler handler, Context context) {
        super(handler, context);
    }


    /**
     * Must match mLables in length and order, because getListData indexes both arrays with one
     * counter.
     */
    private int[] mDrawables =  {R.drawable.comm_setting_permission,
            R.drawable.comm_setting_sdk_list,
            R.drawable.comm_setting_about,
            R.drawable.comm_setting_qsearch};


    private String[] mLables = {"权限设置",
            "个人信息清单及SDK列表",
            "关于我们",
            "资质查询"};

    /**
     * Builds a new list on each call, so a caller's list is not shared with the proxy or with
     * other callers.
     */
    public ArrayList<SettingEntity> getListData() {
        ArrayList<SettingEntity> mSettingEntities = new ArrayList<>();

        for (int idx = 0; idx < mLables.length; idx++) {

            mSettingEntities.add(new SettingEntity(mLables[idx], mDrawables[idx]));
        }
        return mSettingEntities;
    }
}
