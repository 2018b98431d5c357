/*
 * Application-level flavor hook that receives a Context in onCreate.
 */
package com.dortefen.wbpush.flavor;

import android.content.Context;

public interface IMainApplicationFlavor {

    void onCreate(Context mContext);
}
