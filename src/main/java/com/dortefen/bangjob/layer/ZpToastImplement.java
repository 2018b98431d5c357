package com.dortefen.bangjob.layer;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.zpb.platform.api.toast.IZPToast;

/**
 * 实现Toast
 */
public class ZpToastImplement implements IZPToast {

    public ZpToastImplement() {

    }

    /**
     * Uses the application context so the toast can be shown without an activity.
     */
    @Override
    public void showToast(String message) {
        IMCustomToast.show(ServiceProvider.getApplication(), message);
    }

    /**
     * The code is ignored; only the message text is shown as a failure toast.
     */
    @Override
    public void netErrorTip(int code, String message) {
        IMCustomToast.showFail(ServiceProvider.getApplication(), message);
    }

}
