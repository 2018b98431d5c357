/*
 * Shows short toasts through ShadowToast.show rather than Toast.show; the text overload skips null
 * or empty text, while the int overload passes its value on unchecked as a string resource id.
 */
package com.dortefen.android.wmrtckit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

public class ToastUtil {
    public static void showToast(Context context, CharSequence text)
    {
        if (!TextUtils.isEmpty(text))
        {
            ShadowToast.show(Toast.makeText(context, text, Toast.LENGTH_SHORT));
        }
    }

    public static void showToast(Context context, int text)
    {
        ShadowToast.show(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }
}
