/*
 * Callback contract that a screen implements so the media loader can get its activity and hand
 * back either a loaded file list or an error code with a message.
 */
package com.dortefen.client.module.video.media;

import android.app.Activity;

import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.util.ArrayList;

public interface ISelectorMediaView {
    Activity getActivity();

    void onError(int code, String errorMsg);

    void onLoadedFileList(ArrayList<FileInfoVo> data);
}
