/*
 * Implements the settle-in location hook by starting a one-off location request through
 * ZPLocationProxy.
 */
package com.dortefen.bangjob.job.impl.enter;

import android.content.Context;

import com.dortefen.zpb.settle.in.userguide.editaddress.inter.ISettleInSupport;
import com.dortefen.zpb.settle.in.userguide.editaddress.inter.IZPLocationObserver;

public class SettleInImp implements ISettleInSupport {
    @Override
    public void getIZPLocationObserver(Context context, IZPLocationObserver izpLocationObserver) {
        // Builds a new proxy for each call, so no location manager is shared between calls.
        new ZPLocationProxy(context, izpLocationObserver).getLocation();
    }
}
