package com.dortefen.client.module.number.publish.view.toast;

/**
 * 描述： Toast 接口
 */
public interface IMToast {

    /**
     * Display method for toast implementations; IMCustomToast leaves it empty.
     */
    void show();

}
