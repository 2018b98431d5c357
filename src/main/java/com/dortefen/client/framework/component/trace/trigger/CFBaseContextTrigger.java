/*
 * Base trigger that keeps a Context and a listener for subclasses. Its register() does nothing,
 * and getName() gives the runtime subclass's simple name.
 */
package com.dortefen.client.framework.component.trace.trigger;

import android.content.Context;

public class CFBaseContextTrigger implements CFTrigger {

    protected CFTriggerListener mListener;
    protected Context mContext;

    public CFBaseContextTrigger(Context context) {
        mContext = context;
    }

    @Override
    public void register() {

    }

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }

    @Override
    public void setTriggerListener(CFTriggerListener listener) {
        mListener = listener;
    }
}
