/*
 * Declares one check that takes a Context and delivers its result to an IIsAuthListener.
 */
package com.dortefen.client.framework.docker.visible;

import android.content.Context;

import com.dortefen.client.framework.protoconfig.module.gjauth.callback.IIsAuthListener;

public interface GanjiAuthPage {

    void isAuth(Context context, IIsAuthListener listener);

}
