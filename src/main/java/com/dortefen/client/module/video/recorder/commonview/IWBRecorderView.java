package com.dortefen.client.module.video.recorder.commonview;

import com.zenvelor.recorder.wrapper.IRecorderView;

public interface IWBRecorderView extends IRecorderView{
    /**
     * 是否选择了美颜 / 滤镜
     * @param isFilter true 开启了美颜 false 关闭了美颜
     */
    void onOpenBeautyChanged(boolean isFilter);

    /**
     * Reports whether a filter is in effect.
     */
    void onFilterHave(boolean isFilter);

}
