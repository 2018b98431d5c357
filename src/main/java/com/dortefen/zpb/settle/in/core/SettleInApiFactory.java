/*
 * Looks up the ISettleInSupport implementation through the ServiceProvider registry each time it
 * is called.
 */
package com.dortefen.zpb.settle.in.core;

import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.zpb.settle.in.userguide.editaddress.inter.ISettleInSupport;

public class SettleInApiFactory {

    public static ISettleInSupport getSettleInApi() {
        return ServiceProvider.getService(ISettleInSupport.class);
    }
}
