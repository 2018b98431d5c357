/*
 * Keeps an int-to-int map of resource ids, which the framework seeds at init and callers can
 * extend, and also builds the two icon arrays for certification states. init must run before
 * lookups can see the seeded entries. After destory the map is gone: additions are ignored and
 * every lookup returns -1 until init runs again.
 */
package com.dortefen.client.framework.service.resource;

import android.util.SparseArray;

import com.dortefen.client.framework.R;
import com.dortefen.client.framework.docker.BaseService;

/**
 * 通用资源服务，支持比如
 * （1）SparseArray<Integer> ; 按 key 存取分享等场景使用的资源 id，取不到时返回 -1
 * （2）int[] ； 企业资质认证的图标（已认证/未认证）
 * 初始化时预置 101、102、103 三项资源
 */

public class CFCmnResService extends BaseService<CFCmnResConfig> {

    /**
     * Keys are chosen by the caller and values are resource ids. The map becomes null after
     * destory, which is why every accessor checks it first.
     */
    SparseArray<Integer> mShareDesContainer = new SparseArray<>();

    @Override
    protected void init(CFCmnResConfig data) {
        // Creates a new map when init follows destory, so a restarted service starts with a fresh
        // container.
        if (mShareDesContainer == null){
            mShareDesContainer = new SparseArray<>();
        }
        initFrameworkRes();
    }

    private void initFrameworkRes(){
        if (mShareDesContainer != null){
            // The keys are appended in ascending order: 101, then 102, then 103.
            mShareDesContainer.append(101, R.drawable.client_framework_no_phone_number_icon);
            mShareDesContainer.append(102, R.string.client_framework_resume_load_error);
            mShareDesContainer.append(103, R.drawable.client_framework_edit_icon);
        }
    }

    @Override
    protected void destory() {
        mShareDesContainer.clear();
        mShareDesContainer = null;
    }

    public void addShareRes(int key, int value){
        if (mShareDesContainer != null){
            // put replaces the value of an existing key, so a caller can override a seeded id such
            // as 101.
            mShareDesContainer.put(key, value);
        }
    }

    public int getShareRes(int key){
        if(mShareDesContainer != null && mShareDesContainer.size() > 0){
            try {
                // A missing key makes get return null, and unboxing that null to int throws. The
                // catch turns this into the -1 below, so getShareRes(999) returns -1 when only 101
                // to 103 are stored.
                return mShareDesContainer.get(key);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return -1;
    }


    /**
     * 获取企业资质已认证状态的图标
     * @return
     */
    public int[] getEnableCertifyIcons(){
        // A new array is built on each call, in the order liscen, legal, mail, face, zm, which
        // matches getDisableCertifyIcons index for index.
        int[] sEnableStatusIcons = {
            R.drawable.icon_comp_certify_liscen ,
            R.drawable.icon_comp_certify_legal ,
            R.drawable.icon_comp_certify_mail,
            R.drawable.icon_comp_certify_face,
            R.drawable.icon_comp_certify_zm
        };
        return sEnableStatusIcons;
    }

    public int[] getDisableCertifyIcons(){
        int[] sDisableStatusIcons = {
                R.drawable.icon_comp_certify_liscen_disable ,
                R.drawable.icon_comp_certify_legal_disable ,
                R.drawable.icon_comp_certify_mail_disable,
                R.drawable.icon_comp_certify_face_disable,
                R.drawable.icon_comp_certify_zm_disable
        };
        return sDisableStatusIcons;
    }
}
