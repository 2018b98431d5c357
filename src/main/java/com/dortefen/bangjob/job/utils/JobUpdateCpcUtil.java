/*
 * Shows a recharge dialog with the given texts and, when its confirm button is pressed, starts a
 * Pay58SDKManager recharge for the current user. The dialog data is built first and shown only if
 * the context is an Activity; that same Activity then hosts the payment flow. On confirm the order
 * is filled from User's uid and auth, then the shared manager is made editable and asked to pay.
 */
package com.dortefen.bangjob.job.utils;

import android.app.Activity;
import android.content.Context;

import com.telnetor.sdk.order.Order;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKManagerCallBack;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.view.dialog.GanjiCommDialog;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobUpdateCpcUtil {

    /**
     * tips becomes the dialog title, subTips its content and buttonText the confirm label; for a
     * context that is not an Activity nothing is shown.
     */
    public static void showUpdateCpcDialog(final Context context, String tips, String subTips, String buttonText){
        GanjiCommDialog.ViewDataVo viewData = new GanjiCommDialog.Builder()
                .setTitleImgContent(R.drawable.job_recharge_icon)
                .setTitleImgMargin(GanjiCommDialog.Builder.ImgMarginStyle.CPC_PAY_MARGIN)
                .setTitle(tips)
                .setContent(subTips)
                .setConfirmButton(buttonText)
                .build();

        if (context instanceof Activity){
            GanjiCommDialog.show((Activity) context, viewData, new GanjiCommDialog.OnButtonClickListener() {
                @Override
                public void onClickPositive() {
                    // The click is logged first, before the order is built and payment starts.
                    ZCMTrace.trace(PageInfo.get(context), "zcm_job_detail_cpc_pay_positive_click");
                    Order order = new Order();
                    order.setParameter("appid","YOUR_WECHAT_APP_ID");
                    order.setParameter("productName","示例平台账户充值");
                    order.setParameter("productDesc","示例平台账户充值");
                    // The account id and cookie are read from the logged-in User at click time,
                    // not when the dialog was built.
                    order.setParameter("buyAccountId",String.valueOf(User.getInstance().getUid()));
                    order.setParameter("payfrom", "10");
                    order.setParameter("cookie",User.getInstance().getAuth());
                    order.setParameter("newBalance",String.valueOf(true));
                    order.setParameter("accountType","1");
                    // The editable flag is set on the shared manager instance before the pay call
                    // that uses it, and stays set on that instance afterwards.
                    Pay58SDKManager.getInstance().setRechargeEditable(true);
                    Pay58SDKManager.getInstance().pay58Recharge((Activity) context, order, new Pay58SDKManagerCallBack() {
                        @Override
                        public void resuleCallBack(Pay58SDKResult result) {
                            int resultCode = result.resultCode;
                        }
                    });
                }

                // Cancel takes no action here.
                @Override
                public void onClickCancel() {

                }
            });

        }

    }
}
