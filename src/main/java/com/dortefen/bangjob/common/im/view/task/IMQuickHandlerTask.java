/*
 * Sends a batch of chat peers to /mesflow/fastdeal and gets back one quick-handle record per peer.
 * It first fills the eb value of each token with IMUserTokenPool.asynFillEb. It then joins those
 * values into a comma list as the uids parameter and runs the encrypted request. Each item in
 * resumelist becomes a QuickHandlerBean linked back to the token whose eb matches the item's uid.
 */
package com.dortefen.bangjob.common.im.view.task;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.userinfo.IMUserTokenPool;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;
import com.dortefen.client.framework.user.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class IMQuickHandlerTask extends DemotionNewBaseEncryptTask<List<IMQuickHandlerTask.QuickHandlerBean>> {
    public static final String TAG = "IMQuickHandlerTask";

    /**
     * These are the tokens given to the constructor, and getToken searches them to match each
     * response item.
     */
    private List<IMUserToken> tokens;

    public IMQuickHandlerTask(List<IMUserToken> needQuickHandlerList) {
        super("/mesflow/fastdeal");
        tokens = needQuickHandlerList;
    }

    @Override
    public Observable<List<QuickHandlerBean>> exeForObservable() {
        // exeForObservable is overridden so that eb values are ready before uids is built. The
        // request only starts after the fill observable emits.
        return IMUserTokenPool.asynFillEb(tokens)
                .flatMap(new Func1<List<IMUserToken>, Observable<List<QuickHandlerBean>>>() {
                    @Override
                    public Observable<List<QuickHandlerBean>> call(List<IMUserToken> tokens) {

                        StringBuilder ebBuilder = new StringBuilder();

                        // A token without an eb is logged and skipped. It is left out of the
                        // request, so the response has no item for it.
                        for (IMUserToken token : tokens) {
                            if (token.hasEb()) {
                                ebBuilder.append(token.getEb()).append(",");
                            } else {
                                Logger.e(TAG, "not Eb!!!-->" + token.toString());
                            }
                        }

                        // Every appended eb is followed by a comma, so the last character is
                        // removed. For example, ebs "a" and "b" build "a,b," and "a,b" is sent.
                        if (ebBuilder.length() > 0) {
                            ebBuilder.deleteCharAt(ebBuilder.length() - 1);
                            addParams("uids", ebBuilder.toString());
                        } else {
                            // If no token has an eb, the exception thrown inside flatMap reaches
                            // subscribers as an error, and no request is made.
                            throw new RuntimeException("not ebs!!!!!");
                        }

                        return encrptyExeForObservable()
                                .map(new Func1<Wrapper02, List<QuickHandlerBean>>() {
                                    @Override
                                    public List<QuickHandlerBean> call(Wrapper02 wrapper02) {
                                        try {
                                            // Only resultcode 0 is parsed. Any other code falls
                                            // through and emits null rather than an error.
                                            if (wrapper02.resultcode == 0) {
                                                // A result that is not a JSONObject, or has no
                                                // resumelist, throws here. The exception is wrapped
                                                // in a RuntimeException and ends the stream with an
                                                // error.
                                                JSONArray resumelist = ((JSONObject) wrapper02.result).getJSONArray("resumelist");
                                                int length = resumelist.length();
                                                List<QuickHandlerBean> results = new ArrayList<>();

                                                for (int i = 0; i < length; i++) {
                                                    JSONObject item = resumelist.getJSONObject(i);
                                                    String url = item.optString("url", "");
                                                    String phone = item.optString("phone", "");
                                                    String uid = item.optString("uid", "");
                                                    // optBoolean yields false when isdelivery is absent.
                                                    boolean isDelivery = item.optBoolean("isdelivery");

                                                    QuickHandlerBean bean = new QuickHandlerBean(url, phone, uid, isDelivery);
                                                    // The item's uid is compared with token eb values,
                                                    // so token stays null when nothing matches.
                                                    bean.token = getToken(uid);

                                                    results.add(bean);
                                                }

                                                return results;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            throw new RuntimeException(e);
                                        }
                                        return null;
                                    }
                                });
                    }
                });
    }

    /**
     * Scans the constructor list in order and returns the first token whose eb equals the value.
     * It returns null on no match. TextUtils.equals treats two nulls as equal.
     */
    private IMUserToken getToken(String eb) {
        for (IMUserToken token : tokens) {
            if (TextUtils.equals(token.getEb(), eb)) {
                return token;
            }
        }
        return null;
    }

    @Override
    protected void processParams() {
        // The uid parameter identifies the requesting user, separate from the uids list of peers.
        addParams("uid", User.getInstance().getUid());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 21;
    }

    /**
     * Holds one parsed resumelist item together with the token it was matched to.
     */
    public static class QuickHandlerBean {
        public String url;
        public String phone;
        public String uid;
        public boolean isDelivery;
        public IMUserToken token;

        public QuickHandlerBean(String url, String phone, String uid, boolean isDelivery) {
            this.url = url;
            this.phone = phone;
            this.uid = uid;
            this.isDelivery = isDelivery;
        }
    }
}
