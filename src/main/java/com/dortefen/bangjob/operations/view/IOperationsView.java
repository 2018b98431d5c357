/*
 * Contract shared by layout views and the dialog that present operation content. Methods prefixed
 * op are commands, methods prefixed onOp are event callbacks to pass on, and start or reload
 * triggers binding of the view's holder.
 */
package com.dortefen.bangjob.operations.view;

import android.content.Context;
import android.view.View;

import com.dortefen.bangjob.operations.core.strategy.ViewDataStrategy;
import com.dortefen.bangjob.operations.core.strategy.ViewShowStrategy;

public interface IOperationsView {

    /**
     * Fallback log tag for implementers that declare none of their own.
     */
    String TAG = "IOperationsView";

    /**
     * 关闭该view
     */
    void opClose();

    /**
     * 显示该view
     */
    void opShow();

    /**
     * 关闭按钮被点击
     */
    void onOpCloseClick(String type);

    /**
     * 展示时回调
     */
    void onOpShow(String type);

    /**
     * 实际操作点击
     */
    void onOpClick(String type);
    /**
     * 开始加载
     */
    void start();

    /**
     * 重新加载
     */
    void reload();
    /**
     * 获取每个View都该有的Context
     *
     * @return
     */
    Context getContext();

    /**
     * 获取该Op的类型
     *
     * @return
     */
    String getType();

    /**
     * Matches the View method, so layout implementations inherit it, while a Dialog has to provide
     * its own.
     */
    void setOnClickListener(View.OnClickListener onClickListener);

    ViewShowStrategy getShowStrategy();

    ViewDataStrategy getDataStrategy();
}
