/*
 * Callback delivering a picked filter's name together with its JSON.
 */
package com.dortefen.jobb.information.view.activity.video.editor.commonview;

import org.json.JSONObject;

public interface IEditorSelectFilterView {
    void onFilterClickView(String filterName, JSONObject fileterJson);

}
