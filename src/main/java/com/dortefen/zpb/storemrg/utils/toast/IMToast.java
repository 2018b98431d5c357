/*
 * Contract for an object that is displayed through a single show() call.
 */
package com.dortefen.zpb.storemrg.utils.toast;

public interface IMToast {

    /**
     * 展示
     */
    void show();
}
