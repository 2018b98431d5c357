/*
 * Shows a non-editable alert with left-aligned text, built from script arguments (title, message,
 * right button text, left button text). It sends the clicked button's index back to the script as
 * JSON.
 */
package com.dortefen.bangjob.du.extensible;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

public class AlertImpl extends IGeneralContext {

    @Override
    public void call(final ICallback callback, Context context, Object... args) throws Exception {

        String title = (String) args[0];
        String message = (String) args[1];
        String haveBtn = (String) args[2];
        String readBtn = (String) args[3];
        // An empty label becomes null before it reaches the builder; args[3] feeds the left
        // (negative) button and args[2] the right (positive) one.
        String leftBtn = TextUtils.isEmpty(readBtn) ? null : readBtn;
        String rightBtn = TextUtils.isEmpty(haveBtn) ? null : haveBtn;
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setMessageGravity(Gravity.LEFT);

        builder.setNegativeButton(leftBtn, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // Both listeners send the same {which} shape, so the script can tell the buttons
                // apart only by the which value the dialog passes.
                Result result = new Result();
                result.which = which;
                callback.callBack(JsonUtils.toJson(result));
            }
        });

        builder.setPositiveButton(rightBtn, new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v,
                                int which) {
                Result result = new Result();
                result.which = which;
                callback.callBack(JsonUtils.toJson(result));
            }
        });

        builder.setEditable(false);
        builder.create().show();

    }

    public static class Result {
        int which;
    }

}
