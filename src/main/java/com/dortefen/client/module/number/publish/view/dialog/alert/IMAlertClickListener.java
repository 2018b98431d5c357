/*
 * A dialog click listener that passes each click, with an attached data object, to the overridable
 * alertClick hook only while its positive flag is set; with the flag false, clicks are dropped.
 * clone gives a shallow copy whose flag and data can then be changed on their own through
 * setPositive and setData.
 */
package com.dortefen.client.module.number.publish.view.dialog.alert;

import android.view.View;

import com.dortefen.bangjob.permission.PrintStreamProxy;
import com.dortefen.client.module.number.publish.view.dialog.IMAlert;

/**
 * 描述：Alert 对话框通用点击监听
 */
public class IMAlertClickListener implements IMAlert.IOnClickListener, Cloneable {
    private boolean isPositive = false;
    private Object data;

    public IMAlertClickListener(boolean isPositive) {
        this.isPositive = isPositive;
    }

    public IMAlertClickListener(boolean isPositive, Object data) {
        this.isPositive = isPositive;
        this.data = data;
    }

    /**
     * Empty hook that subclasses override to act on a click; it receives the data from the
     * constructor or the latest setData call.
     */
    protected void alertClick(View view, int which, Object data) {
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies both fields shallowly, so a clone refers to the same data object
            // until setData replaces it.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            PrintStreamProxy.println(System.out, e.toString());
        }
        return o;
    }

    @Override
    public void onClick(View view, int which) {
        // A false flag stops the click here, so alertClick never runs for this instance.
        if (!isPositive) {
            return;
        }
        alertClick(view, which, data);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPositive(boolean positive) {
        isPositive = positive;
    }
}
