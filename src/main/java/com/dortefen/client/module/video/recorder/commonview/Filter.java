package com.dortefen.client.module.video.recorder.commonview;

/**
 * 定义滤镜的属性(包括滤镜文件和滤镜类型): the recorder presenter's filter (name, effect file,
 * bitmap and beauty parameters), as the recorder screens build it.
 */
public class Filter extends com.dortefen.jobb.information.view.activity.video.recoder.commonview.Filter {

    public Filter() {
    }
}
