/*
 * Contract for anything RollManager can queue: a priority for ordering, a show step given the
 * queue's context, a skip check and dismissal reporting.
 */
package com.dortefen.client.framework.roll.inter;

import android.content.Context;

public interface IRollHolder {
    int ABSOLUTE_PRIORITY = 0;
    int HIGH_PRIORITY = 1;
    int MIDDLE_PRIORITY = 5;
    int DEFAULT_PRIORITY = 8;
    int LOW_PRIORITY = 10;


    /**
     * 优先级， 优先级越小，展示的顺序在前
     */
    int priority();

    void show(Context context);

    /**
     * 是否要展示
     */
    boolean isShow();

    void setOnDismissListener(OnDismissListener listener);

    void dismiss();
}
