/*
 * Records an operations click for the route's key by mapping it to a click position passed to
 * OperationsImpl.handleClick. It opens nothing itself.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;

import com.dortefen.bangjob.business.model.OperationsImpl;
import com.dortefen.client.framework.jump.router.RouterPacket;

public class JobOperationHandleRouter extends AbstractHandleRouter {
    @Override
    protected void hand(Context context, RouterPacket data) {
        final String key = data.getKey();
        // Keys are compared exactly. "activity" and "ad_gift" both report "top_left", and any
        // other key records nothing.
        if (key.equals("activity")) {
            OperationsImpl.handleClick(context, "top_left"); //记录首页活动点击
        } else if (key.equals("ad_gift")) {
            OperationsImpl.handleClick(context, "top_left"); //记录礼包点击
        } else if (key.equals("ad_setting")) {
            OperationsImpl.handleClick(context, "set_lottery"); //记录抽奖点击
        } else if (key.equals("ad_dialog")) {
            OperationsImpl.handleClick(context, "popwin"); //记录弹窗点击
        } else if (key.equals("ad_pagetitle")) {
            OperationsImpl.handleClick(context, "banner");//记录banner点击
        }
    }
}
