package com.common.gmacs.core;

import com.common.gmacs.parse.captcha.Captcha;
import com.common.gmacs.parse.captcha.Captcha2;
import com.common.gmacs.parse.evaluation.EvaluationCard1Result;
import com.common.gmacs.parse.evaluation.EvaluationCard2Result;
import com.common.gmacs.parse.message.Message;
import com.dortefen.wchat.api.Define;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Calls to the IM server outside the message flow: the audit of uploaded files, captchas,
 * evaluation cards and file checks. A call made while the client is not ready answers its callback
 * at once with ERROR_CONNECTION_INVALID.
 */
public class BusinessManager extends InternalProxy implements IBusinessManager {

    /**
     * Volatile, so that another thread never sees an instance whose construction has not finished.
     */
    private static volatile BusinessManager instance = null;

    BusinessManager() {
    }

    public static BusinessManager getInstance() {
        if (instance == null) {
            synchronized (BusinessManager.class) {
                if (instance == null) {
                    instance = new BusinessManager();
                }
            }
        }
        return instance;
    }

    void attachClient(WChatClient client) {
        initClient(client);
    }

    private interface DataCb {
        void done(int errorCode, String errorMessage, JSONObject data);
    }

    /**
     * cb must not be null. Every caller passes a DataCb, and plain covers a null user callback.
     */
    private boolean ready(DataCb cb) {
        if (isClientReady()) {
            return true;
        }
        cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        return false;
    }

    private void request(String path, HashMap<String, String> params, final DataCb cb) {
        if (!ready(cb)) {
            return;
        }
        getUniversalToolsImp().requestSessionByForm(path, params, new Define.RequestSessionCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo, String data) {
                // Data is parsed only on success. A code of 0 with data that cannot be parsed
                // still reports 0, with null data.
                Gmacs.ContentWrapper wrapper = errorInfo.getErrorCode() == 0 ? Gmacs.ContentWrapper.parse(data) : null;
                cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), wrapper == null ? null : wrapper.getData());
            }
        });
    }

    /**
     * Passes on only the code and message; the answer's data is dropped. A null callBack is
     * allowed.
     */
    private static DataCb plain(final ClientManager.CallBack callBack) {
        return new DataCb() {
            @Override
            public void done(int errorCode, String errorMessage, JSONObject data) {
                if (callBack != null) {
                    callBack.done(errorCode, errorMessage);
                }
            }
        };
    }

    /**
     * Asks for the audit of a file just uploaded for message. The server answers later with a
     * hunter command, which MessageManager.handleHunterCommand applies to the message.
     *
     * @param sid the uploaded file's name, ext its size
     */
    @Override
    public void notifyHunter(String sid, String fromUserId, String toUserId, String ext, long msgId, Message message, ClientManager.CallBack callBack) {
        // Parameters go out under the server's names: fromUserId as url, toUserId as show_type,
        // ext as format and msgId as size.
        HashMap<String, String> params = new HashMap<>();
        params.put("wos_file_name", sid);
        params.put("url", fromUserId);
        params.put("show_type", toUserId);
        params.put("format", ext);
        params.put("size", String.valueOf(msgId));
        if (message != null && message.mReceiverInfo != null) {
            params.put("to_id", message.mReceiverInfo.mUserId);
            params.put("to_source", String.valueOf(message.mReceiverInfo.mUserSource));
        }
        // The message is held under sid before the request goes out, so it is already there
        // whenever the answer arrives. It is skipped when the client is not ready, since request
        // then fails at once.
        if (client != null && isClientReady()) {
            client.messageManager.addAuditingMessage(sid, message);
        }
        request("/audit/notify_hunter", params, plain(callBack));
    }

    @Override
    public void getCaptcha(final GetCaptchaCb getCaptchaCb) {
        HashMap<String, String> params = new HashMap<>();
        // Same path as updateCaptcha; only the type differs.
        params.put("type", Captcha.CAPTCHA_GET);
        request("/captcha/get", params, new DataCb() {
            @Override
            public void done(int errorCode, String errorMessage, JSONObject data) {
                if (getCaptchaCb != null) {
                    getCaptchaCb.done(errorCode, errorMessage, Captcha.parseFromJson(data));
                }
            }
        });
    }

    @Override
    public void getCaptcha2(final GetCaptcha2Cb getCaptcha2Cb) {
        // An empty map rather than null is sent when there are no parameters.
        request("/captcha/get2", new HashMap<String, String>(), new DataCb() {
            @Override
            public void done(int errorCode, String errorMessage, JSONObject data) {
                if (getCaptcha2Cb != null) {
                    getCaptcha2Cb.done(errorCode, errorMessage, Captcha2.parseFromJson(data));
                }
            }
        });
    }

    @Override
    public void updateCaptcha(final UpdateCaptchaCb updateCaptchaCb) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", Captcha.CAPTCHA_UPDATE);
        request("/captcha/get", params, new DataCb() {
            @Override
            public void done(int errorCode, String errorMessage, JSONObject data) {
                if (updateCaptchaCb != null) {
                    updateCaptchaCb.done(errorCode, errorMessage, Captcha.parseFromJson(data));
                }
            }
        });
    }

    @Override
    public void validateCaptcha(String code, String answer, ClientManager.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Captcha.CAPTCHA_RESPONSE_ID, code);
        params.put(Captcha.CAPTCHA_USER_INPUT, answer);
        request("/captcha/validate", params, plain(callBack));
    }

    @Override
    public void validateCaptcha2(int type, String code, String answer, ClientManager.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put(Captcha2.CAPTCHA_SESSION_ID, code);
        params.put(Captcha2.CAPTCHA_SUCCESS_TOKEN, answer);
        request("/captcha/validate2", params, plain(callBack));
    }

    /**
     * Null from, to and result are sent as empty strings. Sender and receiver fields are left out
     * when these are null.
     */
    private static HashMap<String, String> evaluation(long cid, Message.MessageUserInfo sender, Message.MessageUserInfo receiver,
                                                      String from, String to, JSONObject result) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(cid));
        if (sender != null) {
            params.put("sender_id", sender.mUserId);
            params.put("sender_source", String.valueOf(sender.mUserSource));
        }
        if (receiver != null) {
            params.put("to_id", receiver.mUserId);
            params.put("to_source", String.valueOf(receiver.mUserSource));
        }
        params.put("from", from == null ? "" : from);
        params.put("to", to == null ? "" : to);
        params.put("result", result == null ? "" : result.toString());
        return params;
    }

    @Override
    public void commitEvaluationCard1Result(long cid, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, String from, String to,
                                            EvaluationCard1Result result, ClientManager.CallBack callBack) {
        request("/evaluation/commit_card1", evaluation(cid, sender, receiver, from, to, result == null ? null : result.encode()), plain(callBack));
    }

    @Override
    public void commitEvaluationCard2Result(long cid, Message.MessageUserInfo sender, Message.MessageUserInfo receiver, String from, String to,
                                            EvaluationCard2Result result, ClientManager.CallBack callBack) {
        request("/evaluation/commit_card2", evaluation(cid, sender, receiver, from, to, result == null ? null : result.encode()), plain(callBack));
    }

    @Override
    public void checkFile(String sid, String cid, String fileType, ClientManager.CallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("wos_file_name", sid);
        params.put("cid", cid);
        params.put("file_type", fileType);
        request("/audit/check_file", params, plain(callBack));
    }

    public interface GetCaptchaCb {
        void done(int errorCode, String errorMessage, Captcha captcha);
    }

    public interface GetCaptcha2Cb {
        void done(int errorCode, String errorMessage, Captcha2 captcha2);
    }

    public interface UpdateCaptchaCb {
        void done(int errorCode, String errorMessage, Captcha captcha);
    }
}
