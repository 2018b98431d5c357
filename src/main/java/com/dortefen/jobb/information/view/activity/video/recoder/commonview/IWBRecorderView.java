/*
 * Adds the two presenter notifications: whether a filter is active and whether beauty is on.
 */
package com.dortefen.jobb.information.view.activity.video.recoder.commonview;

import com.zenvelor.recorder.wrapper.IRecorderView;

public interface IWBRecorderView extends IRecorderView {
    public void onFilterHave(boolean value);
    public void onOpenBeautyChanged(boolean value);
}
