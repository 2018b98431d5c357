package com.dortefen.client.module.video.recorder.commonview;

// The recorder presenter (WBRecorderPresenter) reports to the view under its own package's name.

public interface IWBRecorderView extends com.dortefen.jobb.information.view.activity.video.recoder.commonview.IWBRecorderView {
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
