package com.telnetor.sdk.logic.success;

/**
 * 支付成功页面,上报数据点
 */
public class SuccessContract {
    /**
     * Implemented by SuccessPresenter and called by SuccessViewHolder for clicks.
     */
    interface ActionListener {
        /**
         * 上报点击事件
         *
         * @param clickPosition 点击位置
         * @param method        上报事件
         */
        void reportAction(String clickPosition, String method);
    }
}
