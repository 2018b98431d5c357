package com.dortefen.client.module.video.live.listener;

import com.dortefen.client.module.video.live.vo.JobInfoVo;

/**
 * 修改解说弹窗回调
 */
public interface OnLiveJobExplainChangeListener {
    /**
     * 重新编辑修改职位解说
     */
    void onExplainChanged(JobInfoVo jobInfo);
}
