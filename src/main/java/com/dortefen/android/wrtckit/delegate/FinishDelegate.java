package com.dortefen.android.wrtckit.delegate;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.android.wrtckit.model.State;
import com.dortefen.android.wrtckit.util.ToastUtil;

/**
 * What the user is told when a call screen closes: the call's error message, if it has one.
 */
public final class FinishDelegate {
    private FinishDelegate() {
    }

    public static void finishWithState(Context context, State state) {
        // A null state or an empty message shows nothing; context is not used.
        if (state != null && !TextUtils.isEmpty(state.errorMessage)) {
            ToastUtil.showToast(state.errorMessage);
        }
    }
}
