package com.dortefen.client.module.video.live.listener;

import android.widget.CompoundButton;

import com.dortefen.client.module.video.live.vo.JobInfoVo;

/**
 * 添加职位弹窗CheckBox点击回调
 */
public interface OnLiveJobCheckedChangeListener {
    /**
     * 职位adapter中的checkBox点击回调
     */
    void onCheckedChanged(JobInfoVo jobInfoVo, CompoundButton buttonView, boolean newChecked);
}
