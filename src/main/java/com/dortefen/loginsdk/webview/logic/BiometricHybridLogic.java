/*
 * Serves the biometric bridge functions a login page can call: device support checks, stored
 * fingerprint or face data for a user, and opening, verifying or closing biometric login. Each
 * public method reads its parameters from the WNBridgeRequest and answers through the given
 * BridgeResponder, either directly or from an asynchronous callback. The support and info queries
 * both go through callbackSupport. It may chain two lookups for the current user before
 * sendBiometricResult writes one combined reply. Results of the operations pass through
 * replyWithBean, which forwards the server's own JSON when there is any.
 */
package com.dortefen.loginsdk.webview.logic;

import android.text.TextUtils;
import android.util.Pair;

import com.dortefen.loginsdk.biometric.BiometricCloser;
import com.dortefen.loginsdk.biometric.BiometricPresenter;
import com.dortefen.loginsdk.database.UserDataCenter;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.LoginClient;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.model.UserCenter;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.webview.bridge.BridgeResponder;
import com.dortefen.loginsdk.webview.bridge.WNBridgeRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometricHybridLogic {
    private static final String TAG = "BiometricHybridLogic";

    /**
     * Replaced on every biometricOperate call, even for close or an invalid operate value, so it
     * always refers to the presenter of the most recent request.
     */
    private BiometricPresenter presenter;

    public void getBiometricSupport(final WNBridgeRequest request, final BridgeResponder responder) {
        // When first is true, second is expected to hold the numeric support type; when false, it
        // holds the reason that is sent to the page.
        Pair<Boolean, String> supportPair = BiometricPresenter.canDoBiometric();
        if (supportPair.first) {
            try {
                // A non-numeric type string throws here and ends in error -1 instead of a support
                // result.
                callbackSupport(Integer.parseInt(supportPair.second),0, "",false,request,responder);
            } catch (Exception e) {
                LOGGER.d(TAG, "getBiometricSupport:", e);
                responder.sendError(request, -1, "当前设备不支持");
            }
        } else {
            LOGGER.d(TAG, "getBiometricSupport:", supportPair.second);
            // An unsupported device is reported with type 0, code -1 and the reason as msg.
            callbackSupport(0,-1, supportPair.second,false, request,responder);
        }
    }

    /**
     * 获取指纹或faceid的信息
     * type 指纹or faceid 的支持信息
     * code 错误码 成功or失败
     * msg 错误消息
     * checkUseer 是否查询用户信息
     * userBean 用户的信息指纹或faceId信息
     * payBean   用户的支付指纹or faceId信息
     */
    private void callbackSupport(final int type, final int code,final String msg,boolean checkUseer, final WNBridgeRequest request, final BridgeResponder responder) {
        // With checkUseer false, the reply carries only the support type.
        if (checkUseer) {
            // 仅在登录态下查询当前用户的指纹或faceId信息
            final String userId = LoginClient.getUserID();
            LOGGER.d(TAG, "callbackSupport:userId :" + userId);
            // A logged-out state or an empty user ID skips both lookups, and the reply has no user
            // data.
            if (!TextUtils.isEmpty(userId) && LoginClient.isLogin()) {
                LoginClient.getUserBiometricByUid(userId, BiometricConstants.SCENE_LOGIN, new ICallback<UserBiometricBean>() {
                    @Override
                    public void call(final UserBiometricBean userBean) {
                        // The pay-scene lookup starts only inside the login-scene callback, so the
                        // reply waits for both lookups, the login scene first.
                        LoginClient.getUserBiometricByUid(userId, BiometricConstants.SCENE_PAY, new ICallback<UserBiometricBean>() {
                            @Override
                            public void call(UserBiometricBean payBean) {
                                // Each scene that has a stored record adds an object holding only
                                // its biometric_type; a scene without a record is left out of the
                                // reply.
                                if (userBean == null && payBean == null) {
                                    LOGGER.d(TAG, "callbackSupport:getUserBiometricByUid： result  is  null");
                                    sendBiometricResult(type, code,msg, null, null, request, responder);
                                } else {
                                    LOGGER.d(TAG, "callbackSupport:getUserBiometricByUid");
                                    JSONObject userBiometricBeanJSONObject = null;
                                    JSONObject payBiometricBeanJSONObject = null;

                                    if (userBean != null) {
                                        userBiometricBeanJSONObject = new JSONObject();
                                        try {
                                            userBiometricBeanJSONObject.put("biometric_type", userBean.getBiometricType());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    if (payBean != null) {
                                        payBiometricBeanJSONObject = new JSONObject();
                                        try {
                                            payBiometricBeanJSONObject.put("biometric_type", payBean.getBiometricType());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    sendBiometricResult(type, code,msg, userBiometricBeanJSONObject, payBiometricBeanJSONObject, request, responder);
                                }
                            }
                        });

                    }
                });
            } else {
                sendBiometricResult(type,code, msg,null, null, request, responder);

            }
        } else {
            sendBiometricResult(type,code, msg,null, null, request, responder);
        }

    }

    /**
     * 向 H5 回传结果，type 指纹or faceid 的支持信息 ，userData 用户的指纹or faceId信息 payData 用户支付的指纹信息。
     */
    private void sendBiometricResult(int type, int code,String msg, JSONObject userData, JSONObject payData, WNBridgeRequest request, BridgeResponder responder) {
        // Reply shape:
        // {"code":code,"data":{"biometric_support_data":{"type":type},"user_biometric_data":{...},"pay_biometric_data":{...}},"msg":msg},
        // where the last two data keys appear only when given; e.g. an unsupported device without
        // user data gets {"code":-1,"data":{"biometric_support_data":{"type":0}},"msg":reason}.
        JSONObject respSupportData = new JSONObject();
        JSONObject respData = new JSONObject();
        JSONObject respJson = new JSONObject();
        try {
            respSupportData.put("type", type);
            respData.put("biometric_support_data", respSupportData);
            if (userData != null) {
                respData.put("user_biometric_data", userData);
            }
            if (payData != null) {
                respData.put("pay_biometric_data", payData);
            }
            respJson.put("code", code);  //返回的状态码
            respJson.put("data", respData);
            respJson.put("msg",msg);
            responder.sendResponse(request, respJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSON failure while building the reply ends in error -1.
            responder.sendError(request, -1, "设备暂不支持");
        }
    }


    /**
     * 根据 h5 传入的用户ID检索数据库中的指纹or faceId信息。
     */
    public void getUserBiometric(final WNBridgeRequest request, final BridgeResponder responder) {
        // userId is required, and fingerSceneId falls back to 1 when it is absent.
        String userId = request.hasParams("userId") ? request.getStringParams("userId") : null;
        int fingerSceneId = request.hasParams("fingerSceneId") ? request.getIntParams("fingerSceneId") : 1;
        if (!TextUtils.isEmpty(userId)) {
            // Unlike callbackSupport, this lookup uses the userId sent by the page and does not
            // check the login state.
            UserDataCenter.getInstance().getUserBiometricByUid(userId, fingerSceneId, new ICallback<UserBiometricBean>() {
                @Override
                public void call(UserBiometricBean bean) {
                    if (bean != null) {
                        JSONObject respObj = new JSONObject();
                        JSONObject respData = new JSONObject();
                        try {
                            respObj.put("code", 0);
                            JSONObject dataJson = new JSONObject();
                            // The full stored record is encoded here, not just its biometric type.
                            bean.encode(dataJson);
                            respData.put("user_biometric_data", dataJson);
                            respObj.put("data", respData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        responder.sendResponse(request, respObj.toString());
                    } else {
                        responder.sendError(request, -1, "没有相关数据");
                    }
                }
            });
        } else {
            // A missing or empty userId is answered with the client parameter error code.
            responder.sendError(request, ErrorCode.EC_CLIENT_PARAMS, ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS));
        }
    }


    /**
     * 指纹or FaceId的操作
     */
    public void biometricOperate(final WNBridgeRequest request, final BridgeResponder responder) {
        // An absent operate or type defaults to -1; any operate value other than 0, 1 or 2 ends in
        // the parameter error at the bottom.
        int operate = request.hasParams("operate") ? request.getIntParams("operate") : -1;  //0 开启，1 验证，2 关闭
        int type = request.hasParams("type") ? request.getIntParams("type") : -1;
        String token = request.hasParams("token") ? request.getStringParams("token") : null;
        String openToken = request.hasParams("openToken") ? request.getStringParams("openToken") : null;
        int fingerSceneId = request.hasParams("fingerSceneId") ? request.getIntParams("fingerSceneId") : 1;
        // Built from the WebView's Activity, which is null when the page context is not an
        // Activity.
        presenter = new BiometricPresenter(responder.getActivity(), true);
        if (operate == 0) { //开启
            // Open uses type and token; openToken is read but not passed here.
            presenter.biometricOpen(fingerSceneId, type, token, null, new ICallback<PassportCommonBean>() {
                @Override
                public void call(PassportCommonBean bean) {
                    // Only a bean marked successful sets the login guide flag, and failed beans
                    // are still forwarded through replyWithBean.
                    if (bean != null && bean.isSucc()) {
                        UserCenter.getUserInstance().setLoginGuideBiometric(true);
                    }
                    replyWithBean(request, responder, bean);
                }

                @Override
                public void error(Throwable e) {
                    super.error(e);
                    responder.sendError(request, -1, "开启失败");
                }
            });
        } else if (operate == 1) { //验证
            // Verify passes token and openToken; type is not used here.
            presenter.biometricVerify(fingerSceneId, 1, token, openToken, null, new ICallback<PassportCommonBean>() {
                @Override
                public void call(PassportCommonBean bean) {
                    replyWithBean(request, responder, bean);
                }

                @Override
                public void error(Throwable e) {
                    super.error(e);
                    responder.sendError(request, -1, "验证失败");
                }
            });
        } else if (operate == 2) { //关闭
            // Close acts on the logged-in user's ID, not on an ID sent by the page.
            String userId = LoginClient.getUserID();
            LOGGER.d(TAG, "biometricOperate:userid" + userId);
            BiometricCloser closer = new BiometricCloser();
            closer.closeBiometric(1, fingerSceneId, userId, null, new ICallback<PassportCommonBean>() {
                @Override
                public void call(PassportCommonBean bean) {
                    replyWithBean(request, responder, bean);
                }

                @Override
                public void error(Throwable e) {
                    super.error(e);
                    responder.sendError(request, -1, "关闭失败");
                }
            });
        } else {
            LOGGER.d(TAG, "biometricOperate:参数匹配不上，参数非法");
            responder.sendError(request, ErrorCode.EC_CLIENT_PARAMS, ErrorCode.getErrorMsg(ErrorCode.EC_CLIENT_PARAMS));
        }
    }

    private void replyWithBean(WNBridgeRequest request, BridgeResponder responder, PassportCommonBean bean) {
        // A null bean from any operation becomes error -1.
        if (bean == null) {
            responder.sendError(request, -1, "操作失败");
            return;
        }
        // The bean's raw JSON is forwarded as is; only when it is empty is a {"code","msg"} object
        // built from the bean's fields.
        String json = bean.getJsonResult();
        if (TextUtils.isEmpty(json)) {
            LOGGER.d(TAG, "callBackH5: json is null");
            JSONObject resultObj = new JSONObject();
            try {
                resultObj.put("code", bean.getCode());
                resultObj.put("msg", bean.getMsg());
                json = resultObj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        responder.sendResponse(request, json);
    }

    /**
     * 查询设备的指纹支持信息以及当前用户的指纹or faceId信息
     */
    public void getBiometricInfo(final WNBridgeRequest request, final BridgeResponder responder) {
        Pair<Boolean, String> supportPair = BiometricPresenter.canDoBiometric();
        if (supportPair.first) {
            try {
                // Same flow as getBiometricSupport, except that checkUseer is true, so the reply
                // can also carry the current user's login and pay biometric data.
                callbackSupport(Integer.parseInt(supportPair.second),0,"", true,request, responder);
            } catch (Exception e) {
                LOGGER.d(TAG, "getBiometricInfo:", e);
                responder.sendError(request, -1, "当前设备不支持");
            }
        } else {
            LOGGER.d(TAG, "getBiometricInfo:", supportPair.second);
            callbackSupport(0,-1,supportPair.second, true,request, responder);
        }
    }
}
