/*
 * Editor presenter built from a JSON video pipeline that also holds the filter most recently
 * passed to setCurrentFilter.
 */
package com.dortefen.client.module.video.editor;

import com.zenvelor.editor.wrapper.EditorPresenter;
import com.dortefen.client.module.video.editor.commonview.Filter;

import org.json.JSONObject;

/**
 * 剪辑逻辑
 */
public class EditorVideoPresenter extends EditorPresenter {

    public EditorVideoPresenter(JSONObject videoPipe) {
        super(videoPipe);
    }

    /**
     * Public and unsynchronized; it stays null until setCurrentFilter is called.
     */
    public Filter mCurrentFilter;

    public void setCurrentFilter(Filter filter) {
        mCurrentFilter = filter;
    }
}
