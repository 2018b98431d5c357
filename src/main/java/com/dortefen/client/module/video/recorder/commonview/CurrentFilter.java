package com.dortefen.client.module.video.recorder.commonview;

/**
 * 定义当前中心滤镜的属性(包括滤镜类型和滤镜文件): the recorder presenter's current filter (its
 * type name and effect JSON), as the filter picker sets it.
 */
public class CurrentFilter extends com.dortefen.jobb.information.view.activity.video.recoder.commonview.CurrentFilter {

    /**
     * Holds the centre filter as its type name and its effect JSON.
     */
    public CurrentFilter() {
    }
}
