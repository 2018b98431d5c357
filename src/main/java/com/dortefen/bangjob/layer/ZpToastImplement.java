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
    public void showToast(String s) {
        IMCustomToast.show(ServiceProvider.getApplication(), s);
    }

    /**
     * The code in what is ignored; only the message text is shown as a failure toast.
     */
    @Override
    public void netErrorTip(int what, String arg2) {
        IMCustomToast.showFail(ServiceProvider.getApplication(), arg2);
    }

}
