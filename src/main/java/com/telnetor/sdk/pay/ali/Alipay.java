/*
 * Runs an Alipay payment on a worker thread and delivers the outcome through a callback. Both
 * alipay overloads start a PayThread only when none is running. That thread posts the raw result
 * as an RQF_PAY message to MyHandler, which calls checkPayStatus to build a PayErrorResult and
 * pass it to the listener. setPayResultListener must therefore be called before a result arrives.
 * mTag chooses the texts PayMessages returns.
 */
package com.telnetor.sdk.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.telnetor.sdk.base.api.Pay58ResultCallback;
import com.telnetor.sdk.base.message.PayMessages;
import com.telnetor.sdk.base.result.PayErrorResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class Alipay {

    /**
     * Message "what" value that marks a payment result for MyHandler.
     */
    private static final int RQF_PAY = 1;
    private int mTag;
    private Activity mActivity;
    /**
     * The single worker thread; alipay() and isAlive() both inspect it.
     */
    private PayThread pay;

    private Pay58ResultCallback listener = null;
    /**
     * Created with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * constructs this Alipay, and results are handled there.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Holds the Alipay only weakly, so a queued message does not keep it alive; once it is
     * collected, the message is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<Alipay> reference;

        MyHandler(Alipay alipay) {
            this.reference = new WeakReference<Alipay>(alipay);
        }

        @Override
        public void handleMessage(Message msg) {
            if (reference != null) {
                Alipay alipay = reference.get();
                if (alipay != null) {
                    String aliResult = (String) msg.obj;
                    switch (msg.what) {
                        case RQF_PAY:
                            alipay.checkPayStatus(aliResult);
                            break;
                    }
                }
            }
        }
    }

    public Alipay(Activity activity, int tag) {
        this.mTag = tag;
        this.mActivity = activity;
    }

    /**
     * Builds the order string with getOrderInfo, then starts a new thread. If the previous thread
     * is still running, the call does nothing; a finished thread is replaced.
     */
    public void alipay(AlipaySignModel aliModel) {
        String orderInfo = getOrderInfo(aliModel);
        try {
            if (null != pay) {
                if (!pay.isAlive()) {
                    pay = null;
                    pay = new PayThread(orderInfo);
                    pay.start();
                }
            } else {
                pay = new PayThread(orderInfo);
                pay.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the overload above, but takes an already built order string.
     */
    public void alipay(String orderInfo) {
        try {
            if (null != pay) {
                if (!pay.isAlive()) {
                    pay = null;
                    pay = new PayThread(orderInfo);
                    pay.start();
                }
            } else {
                pay = new PayThread(orderInfo);
                pay.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class PayThread extends Thread {
        private String order    = null;
        private int    count    = 0;

        PayThread(String payOrder) {
            this.order = payOrder;
        }

        @Override
        public void run() {
            // PayTask.pay blocks until the user finishes, which is why it runs on this worker
            // thread rather than the caller's.
            String result = new PayTask(mActivity).pay(order, true);

            // An empty result is retried up to three times before it is reported
            if (TextUtils.isEmpty(result) && count < 3) {
                try {
                    // Each retry calls run() again on the same thread after 50 ms. For example,
                    // with four empty results count goes 0→1→2→3, and the fourth call takes the
                    // else branch and posts the empty result, so there are four pay attempts in
                    // total.
                    count++;
                    sleep(50);
                    run();
                } catch (Exception e) {
                    // If the sleep throws, a null result is posted, which checkPayStatus reports
                    // as a failure.
                    count = 0;
                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = null;
                    mHandler.sendMessage(msg);
                }
            } else {
                count = 0;
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Joins key="value" pairs with "&" in a fixed order, ending with sign and sign_type. A null
     * field is appended as the text null; for example, partner "p1" yields ...&partner="p1"&...
     */
    public String getOrderInfo(AlipaySignModel AP) {
        StringBuilder sb = new StringBuilder();
        sb.append("_input_charset=\"");
        sb.append(AP._input_charset);
        sb.append("\"&body=\"");
        sb.append(AP.body);
        sb.append("\"&it_b_pay=\"");
        sb.append(AP.it_b_pay);
        sb.append("\"&notify_url=\"");
        sb.append(AP.notify_url);
        sb.append("\"&out_trade_no=\"");
        sb.append(AP.out_trade_no);
        sb.append("\"&partner=\"");
        sb.append(AP.partner);
        sb.append("\"&payment_type=\"");
        sb.append(AP.payment_type);
        sb.append("\"&seller_id=\"");
        sb.append(AP.seller_id);
        sb.append("\"&service=\"");
        sb.append(AP.service);
        sb.append("\"&subject=\"");
        sb.append(AP.subject);
        sb.append("\"&total_fee=\"");
        sb.append(AP.total_fee);
        sb.append("\"&sign=\"");
        sb.append(AP.sign);
        sb.append("\"&sign_type=\"");
        sb.append(AP.sign_type);
        sb.append("\"");

        return sb.toString();
    }

    /**
     * True only while the worker thread is still running a payment.
     */
    public boolean isAlive() {
        return pay != null && pay.isAlive();
    }

    public void setPayResultListener(Pay58ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Fills errorCode and errorMessage from AliResultUnit. result becomes 0 only if the exact text
     * resultStatus={9000} appears, -2 if "6001" appears anywhere, and -1 otherwise, including for
     * empty input or any exception. The message text comes from PayMessages for mTag, except on
     * cancel.
     */
    private void checkPayStatus(final String aliResult) {
        final PayErrorResult result = new PayErrorResult();
        if (!TextUtils.isEmpty(aliResult)) {
            try {
                // Alipay 代码 (start)
                HashMap<String, String> aliResultMap = AliResultUnit.dealResult(aliResult);
                if (null != aliResultMap) {
                    try {
                        // A map without "code" makes parseInt throw, so the system-error code and
                        // message are used instead.
                        result.errorCode = (Integer.parseInt(aliResultMap.get("code")));
                        result.errorMessage = aliResultMap.get("msg");
                    } catch (Exception e) {
                        result.errorCode = AliResultUnit.CODE_SYSTEM_ERROR;
                        result.errorMessage = AliResultUnit.MSG_SYSTEM_ERROR;
                    }
                }
                // Alipay 代码 (end)
                boolean isPaySucc = aliResult.contains("resultStatus={9000}");
                aliResult.contains("success=\"true\"");
                if (isPaySucc) {
                    result.result = 0;
                    result.message = PayMessages.describeResult(mTag);
                } else {
                    if (aliResult.contains("6001")) {
                        result.result = -2;
                        result.message = "已取消支付";
                    } else {
                        result.result = -1;
                        result.message = PayMessages.describeFailure(mTag);
                    }
                }
            } catch (Exception e) {
                result.result = -1;
                result.message = PayMessages.describeFailure(mTag);
            }
        } else {
            result.result = -1;
            result.message = PayMessages.describeFailure(mTag);
        }
        listener.pay58ResultCallback(result);
    }
}
