/*
 * Activity-level flavor hook: a support flag and an onCreate callback.
 */
package com.dortefen.wbpush.flavor;

import android.content.Context;
import android.os.Bundle;

public interface IMainActivityFlavor {
    boolean isMobSupport();

    void onCreate(Context mContext, Bundle savedInstanceState);
}
