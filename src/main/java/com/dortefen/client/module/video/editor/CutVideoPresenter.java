/*
 * Editor presenter built from a JSON video pipeline, which it passes unchanged to EditorPresenter.
 */
package com.dortefen.client.module.video.editor;

import com.zenvelor.editor.wrapper.EditorPresenter;

import org.json.JSONObject;

/**
 * 剪辑逻辑
 */
public class CutVideoPresenter extends EditorPresenter {

    public CutVideoPresenter(JSONObject videoPipe) {
        super(videoPipe);
    }

}
