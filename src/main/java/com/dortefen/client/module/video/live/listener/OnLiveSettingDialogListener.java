/*
 * Settings dialog results: start a live with its LiveInfoVo, or report a successful booking.
 */
package com.dortefen.client.module.video.live.listener;

import com.dortefen.client.module.video.live.vo.LiveInfoVo;

public interface OnLiveSettingDialogListener {
    void startLive(LiveInfoVo liveInfo);

    void bookSuccess();
}
