package com.dortefen.client.module.video.recorder.commonview;

/**
 * Callback that receives the Filter tied to a clicked filter view.
 */
public interface ISelectFilterView {

    public void onFilterClickView(Filter fitler);
}
