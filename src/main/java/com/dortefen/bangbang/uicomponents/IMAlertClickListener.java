/*
 * Click listener for IMAlert buttons that passes each click, with its attached data object, to an
 * overridable alertClick hook only while marked positive; a non-positive instance ignores clicks.
 * It is Cloneable so one listener can yield a second instance with the flag flipped, as
 * initializeAlert does for the negative button.
 */
package com.dortefen.bangbang.uicomponents;

import android.view.View;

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

    public void setPositive(boolean isPositive) {
        this.isPositive = isPositive;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void onClick(View v, int position) {
        if (!isPositive) {
            return;
        }

        alertClick(v, position, data);
    }

    /**
     * Empty here; subclasses override it to act on a positive click.
     */
    protected void alertClick(View v, int position, Object data) {

    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = (IMAlertClickListener) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }
}
