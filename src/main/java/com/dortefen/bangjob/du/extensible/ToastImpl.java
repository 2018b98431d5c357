/*
 * Shows a custom toast from the dynamic-call arguments: a String message in args[0] and two ints
 * in args[1] and args[2], passed in that order to IMCustomToast.makeText.
 */
package com.dortefen.bangjob.du.extensible;

import android.content.Context;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

public class ToastImpl extends IGeneralContext {

    @Override
    public void call(ICallback callback, Context context, Object... args) throws Exception {
        IMCustomToast.makeText(context, (String) args[0], (int) args[1], (int) args[2]).show();
    }

}
