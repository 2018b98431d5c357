/*
 * Shows the coin-shortage dialog for an invite result and a user id, taken from the constructor
 * or, when the action is reused, from setParams.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.os.Handler;

import com.dortefen.bangjob.ganji.resume.dialog.GanjiCoinDeficiencyDialog;
import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.client.framework.base.RxActivity;

public class GanjiCatCoinAction extends GanjiRxAction {

    GanjiRequestInviteResultVo vo;
    String uid;

    public GanjiCatCoinAction(RxActivity rxActivity, Handler handler, GanjiRequestInviteResultVo vo, String uid) {
        super(rxActivity, handler);
        this.vo = vo;
        this.uid = uid;
    }

    /**
     * args must hold a GanjiRequestInviteResultVo then a String; isDestory is cleared after the
     * new values are stored.
     */
    @Override
    public void setParams(RxActivity rxActivity, Handler handler, Object... args) {
        super.setParams(rxActivity, handler, args);
        this.vo = (GanjiRequestInviteResultVo) args[0];
        this.uid = (String) args[1];
        isDestory = false;
    }

    @Override
    public void exec() {
        recommendMycatCoinDialog(vo);
    }

    /**
     * Uses the vo passed in together with the stored uid.
     */
    private void recommendMycatCoinDialog(GanjiRequestInviteResultVo result) {
        GanjiCoinDeficiencyDialog.show(activity, result, uid);
    }
}
