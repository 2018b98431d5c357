package com.dortefen.client.framework.view.activity;

import com.dortefen.client.framework.base.BasePicSelectActivity;

/**
 * 选择图片: the picture-select screen that the app starts by this name; the screen is
 * BasePicSelectActivity (its extras FOLDER_PATH, TITLE, SIZE and its result).
 */
public class SelectPictureActivity extends BasePicSelectActivity {
}
