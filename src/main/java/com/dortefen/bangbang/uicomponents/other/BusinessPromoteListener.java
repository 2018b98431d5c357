package com.dortefen.bangbang.uicomponents.other;

/*
*企业推广弹窗的回调接口
*/
public interface BusinessPromoteListener {

    /**
     * 条目点击回调
     * @param position 0-该条目
     */
    void onItemClick(int position);

    /**
     * 右上角关闭按钮点击回调
     */
    void onCloseClick();
}
