package com.dortefen.bangjob.operations.callback;

/**
 * desc   :操作过程的回调
 */
public interface OperateListener {
    /**
     * 展示运营位回调
     */
    void onShow(String type);

    /**
     * 关闭弹窗/运营位回调
     */
    void onClose(String type);

    /**
     * 点击运营位回调
     */
    void onOpClick(String type);

}
