/*
 * Contract that takes an Android Context and returns a String.
 */
package com.dortefen.job.dynamicupdate.init;

import android.content.Context;

public interface OnInitSystemInfo {

    String init(Context context);

}
