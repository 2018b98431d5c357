/*
 * Callbacks for the picture view's add, take-picture, select-picture and picture-click events.
 */
package com.dortefen.bangbang.uicomponents.v2.custom.selectview;

import java.util.List;

/**
 * 选中图片的回调接口
 */
public interface ISelectPictureListener {

	void onSelectPicture();

	void onClickTakePicture();

	void onClickPicture(List<String> data, String path);

	void onAddPicBtnClick();

}
