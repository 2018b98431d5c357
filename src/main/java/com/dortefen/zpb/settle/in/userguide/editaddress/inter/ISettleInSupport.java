package com.dortefen.zpb.settle.in.userguide.editaddress.inter;

import android.content.Context;

/**
 * What the host app gives the settle-in module (registered with the ServiceProvider): the
 * device's location.
 */
public interface ISettleInSupport {
    /**
     * The result comes back through the observer, not as a return value.
     */
    void getIZPLocationObserver(Context context, IZPLocationObserver observer);
}
