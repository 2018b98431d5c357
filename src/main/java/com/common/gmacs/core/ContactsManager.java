package com.common.gmacs.core;

import android.text.TextUtils;

import com.common.gmacs.parse.contact.Contact;
import com.common.gmacs.parse.contact.Group;
import com.common.gmacs.parse.contact.Remark;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.AcceptFriendMessage;
import com.common.gmacs.parse.pair.Pair;
import com.common.gmacs.parse.pubcontact.PAFunctionConfig;
import com.common.gmacs.utils.ListUtils;
import com.dortefen.wchat.api.Define;
import com.dortefen.wchat.api.bean.ContactInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Contacts, friends, blacklist and user info of one client. Like the other managers, a call made
 * while the client is not ready answers its callback at once with ERROR_CONNECTION_INVALID.
 */
public class ContactsManager extends InternalProxy implements IContactsManager {

    private static volatile ContactsManager instance = null;

    /**
     * Listeners by Gmacs.getUniqueKey of the user they watch.
     */
    private final HashMap<String, List<UserInfoChangeCb>> userInfoListeners = new HashMap<>();
    private final List<ContactsChangeCb> contactsChangeCbs = new ArrayList<>();

    ContactsManager() {
    }

    public static ContactsManager getInstance() {
        if (instance == null) {
            synchronized (ContactsManager.class) {
                if (instance == null) {
                    instance = new ContactsManager();
                }
            }
        }
        return instance;
    }

    void attachClient(WChatClient wChatClient) {
        initClient(wChatClient);
        if (wChatClient != null && wChatClient.getClientInternal() != null) {
            wChatClient.getClientInternal().regUserInfoChangedCallback(new Define.ContactsCb() {
                @Override
                public void done(List<ContactInfo> infoArray) {
                    if (infoArray == null) {
                        return;
                    }
                    for (ContactInfo info : infoArray) {
                        UserInfo userInfo = buildUserInfo(info);
                        if (userInfo != null) {
                            notifyUserInfoChanged(userInfo);
                        }
                    }
                }
            });
            wChatClient.getClientInternal().regContactsChangeCallback2(new Define.RegContactsChangeCb() {
                @Override
                public void done(int changeType) {
                    List<ContactsChangeCb> cbs;
                    synchronized (contactsChangeCbs) {
                        cbs = new ArrayList<>(contactsChangeCbs);
                    }
                    for (ContactsChangeCb cb : cbs) {
                        cb.onContactsChanged(changeType);
                    }
                }
            });
        }
    }

    /**
     * A Group for a source of 10000 or more, else a Contact; null without user info.
     */
    static UserInfo buildUserInfo(ContactInfo info) {
        if (info == null || info.user_info == null) {
            return null;
        }
        UserInfo userInfo = info.user_info.user_source >= 10000
                ? new Group(info.user_info.user_id, info.user_info.user_source)
                : new Contact(info.user_info.user_id, info.user_info.user_source);
        userInfo.parseFromSDK(info);
        return userInfo;
    }

    static List<UserInfo> buildUserInfos(List<ContactInfo> infos) {
        List<UserInfo> list = new ArrayList<>();
        if (infos != null) {
            for (ContactInfo info : infos) {
                UserInfo userInfo = buildUserInfo(info);
                if (userInfo != null) {
                    list.add(userInfo);
                }
            }
        }
        return list;
    }

    private void notifyUserInfoChanged(UserInfo userInfo) {
        List<UserInfoChangeCb> listeners;
        synchronized (userInfoListeners) {
            List<UserInfoChangeCb> registered = userInfoListeners.get(Gmacs.getUniqueKey(userInfo.getId(), userInfo.getSource()));
            if (registered == null) {
                return;
            }
            listeners = new ArrayList<>(registered);
        }
        for (UserInfoChangeCb listener : listeners) {
            listener.onUserInfoChanged(userInfo);
        }
    }

    private static void invalid(ClientManager.CallBack cb) {
        if (cb != null) {
            cb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage());
        }
    }

    private static void invalidParam(ClientManager.CallBack cb) {
        if (cb != null) {
            cb.done(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage());
        }
    }

    /**
     * Posts a form to the IM server; the callback gets the error code of the answer.
     */
    private void request(String path, HashMap<String, String> params, final ClientManager.CallBack cb) {
        if (!isClientReady()) {
            invalid(cb);
            return;
        }
        getUniversalToolsImp().requestSessionByForm(path, params, new Define.RequestSessionCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo, String data) {
                if (cb != null) {
                    cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                }
            }
        });
    }

    private static HashMap<String, String> target(String userId, int source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("target_user_id", userId);
        params.put("target_user_source", String.valueOf(source));
        return params;
    }

    @Override
    public void getPublicAccountListAsync(int source, final GetPublicAccountListCb callback) {
        if (isClientReady()) {
            getContactsImp().getPublicAccountList(source, new Define.GetPublicAccountListCb() {
                @Override
                public void getPublicAccountListCb(Define.ErrorInfo err, List<com.dortefen.wchat.api.bean.UserInfo> users) {
                    if (callback == null) {
                        return;
                    }
                    List<ContactInfo> infos = new ArrayList<>();
                    if (users != null) {
                        for (com.dortefen.wchat.api.bean.UserInfo user : users) {
                            ContactInfo info = new ContactInfo();
                            info.user_info = user;
                            infos.add(info);
                        }
                    }
                    callback.done(err.getErrorCode(), err.getErrorMessage(), buildUserInfos(infos));
                }
            });
        } else if (callback != null) {
            callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
    }

    @Override
    public void requestFriend(String userId, int source, String extend, String requestMsg, ClientManager.CallBack callBack) {
        if (!WChatClient.checkUserValidate(userId, source)) {
            invalidParam(callBack);
            return;
        }
        HashMap<String, String> params = target(userId, source);
        params.put("extend", extend == null ? "" : extend);
        params.put("request_msg", requestMsg == null ? "" : requestMsg);
        request("/contact/request_friend", params, callBack);
    }

    @Override
    public void acceptFriend(String senderId, int senderSource, String receiverId, final AcceptFriendCb acceptFriendCb) {
        if (!isClientReady()) {
            if (acceptFriendCb != null) {
                acceptFriendCb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
            }
            return;
        }
        HashMap<String, String> params = target(senderId, senderSource);
        params.put("receiver_id", receiverId == null ? "" : receiverId);
        getUniversalToolsImp().requestSessionByForm("/contact/accept_friend", params, new Define.RequestSessionCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo, String data) {
                if (acceptFriendCb == null) {
                    return;
                }
                AcceptFriendMessage message = null;
                Gmacs.ContentWrapper wrapper;
                if (errorInfo.getErrorCode() == 0 && (wrapper = Gmacs.ContentWrapper.parse(data)) != null) {
                    message = AcceptFriendMessage.parseFromJson(wrapper.getData());
                }
                acceptFriendCb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage(), message);
            }
        });
    }

    @Override
    public void setContactExtension(String otherId, int otherSource, String extension, ClientManager.CallBack callBack) {
        if (!WChatClient.checkUserValidate(otherId, otherSource)) {
            invalidParam(callBack);
            return;
        }
        HashMap<String, String> params = target(otherId, otherSource);
        params.put("contact_extension", extension == null ? "" : extension);
        request("/contact/set_contact_extension", params, callBack);
    }

    private Define.GetUserInfoBatchCb batchCallback(final UserInfoBatchCb callback) {
        return new Define.GetUserInfoBatchCb() {
            @Override
            public void done(Define.ErrorInfo error, List<ContactInfo> retInfo) {
                List<UserInfo> userInfos = buildUserInfos(retInfo);
                // The latest info also reaches the users' listeners.
                for (UserInfo userInfo : userInfos) {
                    notifyUserInfoChanged(userInfo);
                }
                if (callback != null) {
                    callback.onGetUserInfoBatch(error.getErrorCode(), error.getErrorMessage(), userInfos);
                }
            }
        };
    }

    private boolean checkBatch(HashSet<Pair> pairs, UserInfoBatchCb callback) {
        if (!isClientReady()) {
            if (callback != null) {
                callback.onGetUserInfoBatch(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
            }
            return false;
        }
        if (pairs == null || pairs.isEmpty()) {
            if (callback != null) {
                callback.onGetUserInfoBatch(Gmacs.Error.ERROR_INVALID_PARAM.getErrorCode(), Gmacs.Error.ERROR_INVALID_PARAM.getErrorMessage(), null);
            }
            return false;
        }
        return true;
    }

    /**
     * Local info where the engine holds it, else from the server.
     */
    @Override
    public void getUserInfoBatchAsync(HashSet<Pair> pairs, UserInfoBatchCb callback) {
        if (checkBatch(pairs, callback)) {
            getContactsImp().getUserInfoBatch(ListUtils.getStringList(pairs), batchCallback(callback));
        }
    }

    @Override
    public void getLocalUserInfoBatchAsync(HashSet<Pair> pairs, UserInfoBatchCb callback) {
        if (checkBatch(pairs, callback)) {
            getContactsImp().getLocalUserInfoBatch(ListUtils.getStringList(pairs), batchCallback(callback));
        }
    }

    /**
     * Always from the server.
     */
    @Override
    public void getLatestUserInfoBatchAsync(HashSet<Pair> pairs, UserInfoBatchCb callback) {
        if (checkBatch(pairs, callback)) {
            getContactsImp().getLastUserInfoBatch(ListUtils.getStringList(pairs), batchCallback(callback));
        }
    }

    @Override
    public void getUserInfoAsync(String userId, int source, final GetUserInfoCb callback) {
        HashSet<Pair> pairs = new HashSet<>(1);
        pairs.add(new Pair(userId, source));
        getUserInfoBatchAsync(pairs, new UserInfoBatchCb() {
            @Override
            public void onGetUserInfoBatch(int errorCode, String errorMessage, List<UserInfo> userInfos) {
                if (callback == null) {
                    return;
                }
                UserInfo userInfo = userInfos == null || userInfos.isEmpty() ? null : userInfos.get(0);
                if (errorCode == 0 && userInfo == null) {
                    errorCode = Gmacs.Error.ERROR_JSON_PARSE.getErrorCode();
                    errorMessage = Gmacs.Error.ERROR_JSON_PARSE.getErrorMessage();
                }
                callback.done(errorCode, errorMessage, userInfo);
            }
        });
    }

    /**
     * The engine watches the user while at least one listener is registered for it.
     */
    @Override
    public void registerUserInfoChange(String userId, int source, UserInfoChangeCb changeListener) {
        if (TextUtils.isEmpty(userId) || changeListener == null) {
            return;
        }
        boolean first;
        synchronized (userInfoListeners) {
            String key = Gmacs.getUniqueKey(userId, source);
            List<UserInfoChangeCb> listeners = userInfoListeners.get(key);
            first = listeners == null;
            if (first) {
                listeners = new ArrayList<>();
                userInfoListeners.put(key, listeners);
            }
            if (!listeners.contains(changeListener)) {
                listeners.add(changeListener);
            }
        }
        if (first && getContactsImp() != null) {
            getContactsImp().registerUserInfoChange(userId, source);
        }
    }

    @Override
    public void unRegisterUserInfoChange(String userId, int source, UserInfoChangeCb changeListener) {
        if (TextUtils.isEmpty(userId) || changeListener == null) {
            return;
        }
        boolean last = false;
        synchronized (userInfoListeners) {
            String key = Gmacs.getUniqueKey(userId, source);
            List<UserInfoChangeCb> listeners = userInfoListeners.get(key);
            if (listeners != null && listeners.remove(changeListener) && listeners.isEmpty()) {
                userInfoListeners.remove(key);
                last = true;
            }
        }
        if (last && getContactsImp() != null) {
            getContactsImp().unregisterUserInfoChange(userId, source);
        }
    }

    private Define.ErrorOnlyCb errorOnly(final ClientManager.CallBack cb) {
        return new Define.ErrorOnlyCb() {
            @Override
            public void done(Define.ErrorInfo errorInfo) {
                if (cb != null) {
                    cb.done(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
                }
            }
        };
    }

    @Override
    public void starAsync(String userId, int source, final ClientManager.CallBack callBack) {
        if (isClientReady()) {
            getContactsImp().star(userId, source, new Define.StarCb() {
                @Override
                public void starCb(Define.ErrorInfo error) {
                    errorOnly(callBack).done(error);
                }
            });
        } else {
            invalid(callBack);
        }
    }

    @Override
    public void unStarAsync(String userId, int source, final ClientManager.CallBack callBack) {
        if (isClientReady()) {
            getContactsImp().unStar(userId, source, new Define.UnStarCb() {
                @Override
                public void unStarCb(Define.ErrorInfo error) {
                    errorOnly(callBack).done(error);
                }
            });
        } else {
            invalid(callBack);
        }
    }

    /**
     * The remark name is shown for the user; the feedback goes with the remark's other fields.
     */
    @Override
    public void remarkAsync(String userId, int source, String feedback, Remark newRemark, final ClientManager.CallBack callBack) {
        if (newRemark == null) {
            invalidParam(callBack);
            return;
        }
        if (isClientReady()) {
            String remarkExt = newRemark.getRemark();
            if (!TextUtils.isEmpty(feedback)) {
                try {
                    remarkExt = new JSONObject(remarkExt).put("feedback", feedback).toString();
                } catch (JSONException e) {
                    // getRemark always gives an object
                }
            }
            getContactsImp().remark(userId, source, newRemark.remark_name, remarkExt, new Define.RemarkCb() {
                @Override
                public void remarkCb(Define.ErrorInfo err) {
                    errorOnly(callBack).done(err);
                }
            });
        } else {
            invalid(callBack);
        }
    }

    @Override
    public void delContactAsync(String userId, int source, final ClientManager.CallBack callBack) {
        if (isClientReady()) {
            getContactsImp().deleteContact(userId, source, new Define.DelContactCb() {
                @Override
                public void delContactCallback(Define.ErrorInfo error) {
                    errorOnly(callBack).done(error);
                }
            });
        } else {
            invalid(callBack);
        }
    }

    /**
     * Contacts only: groups (source 10000 and above) are left out.
     */
    @Override
    public void getContactsAsync(final GetContactsCb callback) {
        if (isClientReady()) {
            getContactsImp().getContacts(new Define.GetContactsCb() {
                @Override
                public void getContactsCb(Define.ErrorInfo error, List<ContactInfo> infoList) {
                    if (callback == null) {
                        return;
                    }
                    List<Contact> contacts = new ArrayList<>();
                    for (UserInfo userInfo : buildUserInfos(infoList)) {
                        if (userInfo instanceof Contact) {
                            contacts.add((Contact) userInfo);
                        }
                    }
                    callback.done(error.getErrorCode(), error.getErrorMessage(), contacts);
                }
            });
        } else if (callback != null) {
            callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
    }

    @Override
    public void addBlackListAsync(String otherId, int otherSource, final ClientManager.CallBack callBack) {
        if (isClientReady()) {
            getContactsImp().addBlackList(otherId, otherSource, new Define.AddBlackListCb() {
                @Override
                public void addBlackListCb(Define.ErrorInfo error) {
                    errorOnly(callBack).done(error);
                }
            });
        } else {
            invalid(callBack);
        }
    }

    @Override
    public void deleteBlackListAsync(String otherId, int otherSource, final ClientManager.CallBack callBack) {
        if (isClientReady()) {
            getContactsImp().deleteBlackList(otherId, otherSource, new Define.DeleteBlackListCb() {
                @Override
                public void deleteBlackListCb(Define.ErrorInfo error) {
                    errorOnly(callBack).done(error);
                }
            });
        } else {
            invalid(callBack);
        }
    }

    @Override
    public void regContactsChangeCb(ContactsChangeCb contactsChangeCb) {
        synchronized (contactsChangeCbs) {
            if (contactsChangeCb != null && !contactsChangeCbs.contains(contactsChangeCb)) {
                contactsChangeCbs.add(contactsChangeCb);
            }
        }
    }

    @Override
    public void unRegContactsChangeCb(ContactsChangeCb contactsChangeCb) {
        synchronized (contactsChangeCbs) {
            contactsChangeCbs.remove(contactsChangeCb);
        }
    }

    /**
     * The callback's last value is the engine's flag, 1 when the user is blacklisted.
     */
    @Override
    public void isBlackedAsync(String userId, int source, final IsBlackedCb isBlackedCb) {
        if (isClientReady()) {
            getContactsImp().isBlacked(userId, source, new Define.IsBlackedCb() {
                @Override
                public void isBlackedCb(Define.ErrorInfo error, int isBlacked) {
                    if (isBlackedCb != null) {
                        isBlackedCb.done(error.getErrorCode(), error.getErrorMessage(), isBlacked);
                    }
                }
            });
        } else if (isBlackedCb != null) {
            isBlackedCb.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), 0);
        }
    }

    @Override
    public void getPAFunctionConfAsync(String sid, int source, final GetPAFunctionConfCb callback) {
        if (isClientReady()) {
            getContactsImp().getPAFunctionConf(sid, source, new Define.GetPAFunctionConfCb() {
                @Override
                public void getPAFunctionConfCb(Define.ErrorInfo err, String conf) {
                    if (callback != null) {
                        callback.done(err.getErrorCode(), err.getErrorMessage(),
                                err.getErrorCode() == 0 ? PAFunctionConfig.buildPAFunctionConfig(conf) : null);
                    }
                }
            });
        } else if (callback != null) {
            callback.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), null);
        }
    }

    @Override
    public void reportUserAsync(String userId, int source, String reason, final ReportUserCb callBack) {
        if (isClientReady()) {
            getContactsImp().reportUser(userId, source, reason, new Define.ReportUserCb() {
                @Override
                public void reportUserCb(Define.ErrorInfo retErr, boolean isReported, String resultMsg) {
                    if (callBack != null) {
                        callBack.done(retErr.getErrorCode(), retErr.getErrorMessage(), isReported, resultMsg);
                    }
                }
            });
        } else if (callBack != null) {
            callBack.done(Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorCode(), Gmacs.Error.ERROR_CONNECTION_INVALID.getErrorMessage(), false, null);
        }
    }

    public interface UserInfoChangeCb {
        void onUserInfoChanged(UserInfo userInfo);
    }

    public interface UserInfoBatchCb {
        void onGetUserInfoBatch(int errorCode, String errorMessage, List<UserInfo> userInfos);
    }

    public interface GetUserInfoCb {
        void done(int errorCode, String errorMessage, UserInfo userInfo);
    }

    public interface IsBlackedCb {
        void done(int errorCode, String errorMessage, int isBlacked);
    }

    public interface ContactsChangeCb {
        /**
         * The engine's contacts list changed; changeType says how.
         */
        void onContactsChanged(int changeType);
    }

    public interface ReportUserCb {
        void done(int errorCode, String errorMessage, boolean isReported, String resultMsg);
    }

    public interface GetPublicAccountListCb {
        void done(int errorCode, String errorMessage, List<UserInfo> publicAccounts);
    }

    public interface GetPAFunctionConfCb {
        void done(int errorCode, String errorMessage, PAFunctionConfig config);
    }

    public interface GetContactsCb {
        void done(int errorCode, String errorMessage, List<Contact> contacts);
    }

    public interface AcceptFriendCb {
        void done(int errorCode, String errorMessage, AcceptFriendMessage message);
    }
}
