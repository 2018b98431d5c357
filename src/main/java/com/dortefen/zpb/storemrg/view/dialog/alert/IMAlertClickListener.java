/*
 * Click handler for an IMAlert button that passes an attached data object to alertClick, but only
 * when flagged as positive; subclasses override alertClick to supply the action.
 */
package com.dortefen.zpb.storemrg.view.dialog.alert;

import android.view.View;

import com.dortefen.bangjob.permission.PrintStreamProxy;
import com.dortefen.bangbang.uicomponents.IMAlert;

public class IMAlertClickListener implements IMAlert.IOnClickListener, Cloneable {
    private Object data;
    private boolean isPositive = false;

    public IMAlertClickListener(boolean isPositive) {
        this.isPositive = isPositive;
    }

    public IMAlertClickListener(boolean isPositive, Object data) {
        this.isPositive = isPositive;
        this.data = data;
    }

    /**
     * super.clone gives a shallow copy, so the copy shares the same data reference. Because the
     * class implements Cloneable the catch is not reached in practice; if it were, null would be
     * returned.
     */
    public Object clone() {
        IMAlertClickListener o = null;
        try {
            o = (IMAlertClickListener) super.clone();
        } catch (CloneNotSupportedException e) {
            PrintStreamProxy.println(System.out, e.toString());
        }
        return o;
    }

    public void onClick(View view, int position) {
        if (!this.isPositive) {
            return;
        }
        alertClick(view, position, this.data);
    }

    protected void alertClick(View view, int position, Object data) {
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPositive(boolean isPositive) {
        this.isPositive = isPositive;
    }
}
