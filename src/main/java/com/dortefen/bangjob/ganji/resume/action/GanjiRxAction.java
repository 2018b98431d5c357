/*
 * Abstract base for the resume actions; its two constructors pass the activity, with or without a
 * Handler, straight to RxAction.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.os.Handler;

import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;

public abstract class GanjiRxAction extends RxAction {

    public GanjiRxAction(RxActivity baseActivity, Handler mhandler) {
        super(baseActivity, mhandler);
    }

    public GanjiRxAction(RxActivity baseActivity) {
        super(baseActivity);
    }
}
