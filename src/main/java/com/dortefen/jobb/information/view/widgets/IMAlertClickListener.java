/*
 * Adapts IMAlert button clicks for callers that override alertClick. A click is forwarded,
 * together with the stored data object, only while isPositive is true; otherwise it is dropped.
 * clone() gives a shallow copy sharing the same data, which initializeAlert turns into a
 * negative-button listener that ignores clicks.
 */
package com.dortefen.jobb.information.view.widgets;

import android.view.View;

import com.dortefen.bangjob.permission.PrintStreamProxy;

public class IMAlertClickListener implements IMAlert.IOnClickListener, Cloneable {
    private boolean isPositive = false;
    private Object data;

    public IMAlertClickListener(boolean isPositive) {
        super();
        this.isPositive = isPositive;
    }

    public IMAlertClickListener(boolean isPositive, Object data) {
        super();
        this.isPositive = isPositive;
        this.data = data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    protected void alertClick(View v, int which, Object data) {

    }

    @Override
    public Object clone() {
        IMAlertClickListener o = null;
        try {
            o = (IMAlertClickListener) super.clone();
        } catch (CloneNotSupportedException e) {
            PrintStreamProxy.println(System.out, e.toString());
        }
        return o;
    }

    @Override
    public void onClick(View v, int buttonId) {
        if (!isPositive) {
            return;
        }
        alertClick(v, buttonId, data);
    }

    public void setPositive(boolean isPositive) {
        this.isPositive = isPositive;
    }

}
