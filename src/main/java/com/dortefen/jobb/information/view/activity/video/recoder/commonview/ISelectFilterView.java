/*
 * Callback that receives the Filter the user picked.
 */
package com.dortefen.jobb.information.view.activity.video.recoder.commonview;

public interface ISelectFilterView {
    public void onFilterClickView(Filter f);
}
