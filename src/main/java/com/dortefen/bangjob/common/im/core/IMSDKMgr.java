package com.dortefen.bangjob.common.im.core;

import android.content.Context;
import android.text.TextUtils;

import com.common.gmacs.core.BusinessManager;
import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.ContactsManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.msg.ChannelMsgParser;
import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.parse.captcha.Captcha;
import com.common.gmacs.parse.contact.UserInfo;
import com.common.gmacs.parse.message.Message;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.conf.IMSDKConfig;
import com.dortefen.bangjob.common.im.conf.IMUserSourceType;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.interfaces.IMLoginStatusListener;
import com.dortefen.bangjob.common.im.interfaces.MsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.bangjob.common.im.msg.aiinterroom.IMAIInterRoomInviteMsg;
import com.dortefen.bangjob.common.im.msg.aiinterroom.IMAIInterRoomMessage;
import com.dortefen.bangjob.common.im.msg.askforresume.AskForResumeConverter;
import com.dortefen.bangjob.common.im.msg.askforresume.IMAskForResumeMessage;
import com.dortefen.bangjob.common.im.msg.bangtext.BangbangTextConverter;
import com.dortefen.bangjob.common.im.msg.bangtext.IMBangBangTextMsg;
import com.dortefen.bangjob.common.im.msg.bell.BellMessageConverter;
import com.dortefen.bangjob.common.im.msg.bell.IMBellMessage;
import com.dortefen.bangjob.common.im.msg.downloadtip.DownTipMessageConverter;
import com.dortefen.bangjob.common.im.msg.downloadtip.IMDownTipMessage;
import com.dortefen.bangjob.common.im.msg.error.IMUnknownMessage;
import com.dortefen.bangjob.common.im.msg.error.UnknownMessageConverter;
import com.dortefen.bangjob.common.im.msg.exchangewechat.IMExchangeWechatConverter;
import com.dortefen.bangjob.common.im.msg.exchangewechat.IMExchangeWechatMsg;
import com.dortefen.bangjob.common.im.msg.exchangewx.IMExchangeWXConverter;
import com.dortefen.bangjob.common.im.msg.exchangewx.IMExchangeWXMsg;
import com.dortefen.bangjob.common.im.msg.invitation.IMWubaCardMsg;
import com.dortefen.bangjob.common.im.msg.invitation.InvitationMessageConverter;
import com.dortefen.bangjob.common.im.msg.location.LocationMsgConverter;
import com.dortefen.bangjob.common.im.msg.aiinterroom.AIInterRoomConverter;
import com.dortefen.bangjob.common.im.msg.nopasstip.SDKTipMessageConverter;
import com.dortefen.bangjob.common.im.msg.normal.NormalMsgConverter;
import com.dortefen.bangjob.common.im.msg.nsysmsg.IMZCMSystemMessage;
import com.dortefen.bangjob.common.im.msg.nsysmsg.ZcmSystemMessageConverter;
import com.dortefen.bangjob.common.im.msg.positioncard.IMPostCardConverter;
import com.dortefen.bangjob.common.im.msg.positioncard.IMPostCardMsg;
import com.dortefen.bangjob.common.im.msg.resuinvi.IMResuinviMessage;
import com.dortefen.bangjob.common.im.msg.resuinvi.ResuinviConverter;
import com.dortefen.bangjob.common.im.msg.resume.IMResumeMessage;
import com.dortefen.bangjob.common.im.msg.resume.ResumeMessageConverter;
import com.dortefen.bangjob.common.im.msg.sysmsg.IMSystemMessage;
import com.dortefen.bangjob.common.im.msg.sysmsg.SystemMsgConverter;
import com.dortefen.bangjob.common.im.msg.tip.IMTipMessage;
import com.dortefen.bangjob.common.im.msg.tip.TipMessageConverter;
import com.dortefen.bangjob.common.im.msg.universalcard2.UniversalCard2Converter;
import com.dortefen.bangjob.common.im.msg.video.VideoMsgConverter;
import com.dortefen.bangjob.common.im.msg.videointerview.IMVideoInterviewMessage;
import com.dortefen.bangjob.common.im.msg.videointerview.VideoInterviewConverter;
import com.dortefen.bangjob.common.im.msg.videointerviewtip.IMVideoInterviewTipMessage;
import com.dortefen.bangjob.common.im.msg.videointerviewtip.VideoInterviewTipConverter;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.sp.SPUtils;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * The IM start and the app's one door to the IM SDK: SDK init, login state, the IM token, the
 * custom message kinds and the SDK-message to UI-message conversion.
 */
public final class IMSDKMgr {

    private static final String TAG = "IMSDKMgr";

    /**
     * The most talks the SDK keeps for the chat list (the SDK's own default).
     */
    private static final int TALK_LIMIT = 1000;

    public static final IMSDKMgr INSTANCE = new IMSDKMgr();

    /**
     * Tried in order; the first non-null result wins, so the unknown-message converter comes last.
     */
    private final List<MsgToVMsgConverter> mConverters = new ArrayList<>();

    private final IMLoginLogic mLoginLogic = new IMLoginLogic();

    private final IMLinkMgr mLinkMgr = new IMLinkMgr();

    private volatile boolean mInit = false;

    private static String sIMToken;

    private IMSDKMgr() {
        mConverters.add(new NormalMsgConverter());
        mConverters.add(new BangbangTextConverter());
        mConverters.add(new TipMessageConverter());
        mConverters.add(new SDKTipMessageConverter());
        mConverters.add(new DownTipMessageConverter());
        mConverters.add(new VideoInterviewTipConverter());
        mConverters.add(new ResumeMessageConverter());
        mConverters.add(new ResuinviConverter());
        mConverters.add(new InvitationMessageConverter());
        mConverters.add(new BellMessageConverter());
        mConverters.add(new AskForResumeConverter());
        mConverters.add(new UniversalCard2Converter());
        mConverters.add(new VideoMsgConverter());
        mConverters.add(new VideoInterviewConverter());
        mConverters.add(new LocationMsgConverter());
        mConverters.add(new AIInterRoomConverter());
        mConverters.add(new IMExchangeWXConverter());
        mConverters.add(new IMExchangeWechatConverter());
        mConverters.add(new IMPostCardConverter());
        mConverters.add(new SystemMsgConverter());
        mConverters.add(new ZcmSystemMessageConverter());
        mConverters.add(new UnknownMessageConverter());
    }

    public static IMSDKMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the IM SDK once: the client, the app's message kinds, the link watcher, then the
     * message, chat-list and call managers that follow the login.
     */
    public synchronized void init() {
        if (mInit) {
            return;
        }
        mInit = true;
        Context app = App.getApp();
        // the SDK takes its options' app id (the "id-key" pair it splits) in this place
        ClientManager.getInstance().init(app, IMSDKConfig.CLIENT_TYPE, AndroidUtil.getVersionName(app),
                getAppId(), Docker.isDebug(), TALK_LIMIT);
        ClientManager.getInstance().setServerEnvi(IMSDKConfig.SERVER_ENVI);
        ChannelMsgParser.getInstance().setImMessageParser(new ChannelMsgParser.IMMessageParser() {
            @Override
            public IMMessage parseImMessage(String contentType) {
                return createIMMessage(contentType);
            }
        });
        mLinkMgr.init();
        IMMessageMgr.getInstance().init();
        IMChatMgr.getInstance().init();
        WRTCHelper.getInstance();
        IMLog.logD(TAG, "init");
    }

    /**
     * An empty body of the app's own message kind, for the SDK to decode; null when unknown (the
     * SDK then shows its default text). The kinds whose rows the chat list has no generator for
     * (zp_tip, zp_card_interest, gj_invitation_card_fromc: another version's cards) stay unknown.
     */
    static IMMessage createIMMessage(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return null;
        }
        switch (contentType) {
            case "job_card_10":
                return new IMExchangeWXMsg();
            case "job_card_12":
                return new IMResumeMessage();
            case "zcm_tip":
                return new IMTipMessage();
            case "zcm_invite_resume_card":
                return new IMResuinviMessage();
            case "zcm_error":
                return new IMUnknownMessage();
            case "zcm_ask_for_resume":
                return new IMAskForResumeMessage();
            case "zcm_video_tip_message":
                return new IMVideoInterviewTipMessage();
            case "wuba_card":
                return new IMWubaCardMsg();
            case "job_card_5":
                return new IMVideoInterviewMessage();
            case "zp_wechat_card":
                return new IMExchangeWechatMsg();
            case "zcm_download":
                return new IMDownTipMessage();
            case "zcm_sysmsg":
                return new IMZCMSystemMessage();
            case "old_im_system_msg":
                return new IMSystemMessage();
            case "bangbang_bell":
                return new IMBellMessage();
            case "job_card_9":
                return new IMPostCardMsg();
            case "job_card_4":
                return new IMAIInterRoomMessage();
            case "job_card_6":
                return new IMAIInterRoomInviteMsg();
            case "bangbang_text":
                return new IMBangBangTextMsg();
            default:
                return null;
        }
    }

    /**
     * The chat's UI message for an SDK message; null when no converter knows it.
     */
    public UIMessage converter(Message message) {
        if (message == null) {
            return null;
        }
        for (MsgToVMsgConverter converter : mConverters) {
            UIMessage uiMessage = converter.convert(message);
            if (uiMessage != null) {
                return uiMessage;
            }
        }
        return null;
    }

    /* ---------------------------------- login ---------------------------------- */

    public void login() {
        mLoginLogic.login();
    }

    public void loginForce() {
        mLoginLogic.loginForce();
    }

    /**
     * @param code 1 user logout, 2 kicked off, 3 retries used up
     */
    public void logout(int code) {
        mLoginLogic.logout(code);
    }

    public boolean isIMLoginSucceed() {
        return mLoginLogic.isLoginSucceed();
    }

    public void registerIMLoginStatusListener(IMLoginStatusListener listener) {
        mLoginLogic.registerIMLoginStatusListener(listener);
    }

    public void unRegisterIMLoginStatusListener(IMLoginStatusListener listener) {
        mLoginLogic.unRegisterIMLoginStatusListener(listener);
    }

    /* ---------------------------------- client ---------------------------------- */

    public WChatClient getClient() {
        return WChatClient.at(0);
    }

    public String getUserId() {
        return ClientManager.getInstance().getUserId();
    }

    public int getSource() {
        return ClientManager.getInstance().getSource();
    }

    public String getDeviceId() {
        return ClientManager.getInstance().getDeviceId();
    }

    public String getAppId() {
        return IMSDKConfig.APP_ID;
    }

    public String getClientType() {
        return IMSDKConfig.CLIENT_TYPE;
    }

    /**
     * The IM user source of the logged-in account: Ganji accounts are 3, the others Wuba (2).
     */
    public static int getCurrentSource() {
        return User.getInstance().isGanji() ? IMUserSourceType.GANJI : IMUserSourceType.WUBA;
    }

    /* ---------------------------------- IM token ---------------------------------- */

    private static SPUtils tokenSp() {
        return SpManager.getSP(IMSDKConfig.SDK_IMTOKEN_SP);
    }

    private static String tokenKey() {
        return "imtoken_" + User.getInstance().getUid();
    }

    public static synchronized String getIMToken() {
        if (TextUtils.isEmpty(sIMToken)) {
            sIMToken = tokenSp().getString(tokenKey(), "");
        }
        return sIMToken;
    }

    public static boolean hasIMToken() {
        return !TextUtils.isEmpty(getIMToken());
    }

    public static synchronized void saveIMToken(String token) {
        sIMToken = token;
        tokenSp().setString(tokenKey(), token == null ? "" : token);
    }

    public static synchronized void clearIMToken() {
        sIMToken = null;
        tokenSp().clearItem(tokenKey());
    }

    /* ---------------------------------- contacts ---------------------------------- */

    /**
     * The SDK's user info of the token's user; a failed lookup fails the stream with the SDK's
     * code and message.
     */
    public static Observable<UserInfo> getIMSDKUserInfo(final IMUserToken token) {
        return Observable.create(new Observable.OnSubscribe<UserInfo>() {
            @Override
            public void call(final Subscriber<? super UserInfo> subscriber) {
                if (token == null) {
                    subscriber.onError(new ErrorResult(-1, "token is null"));
                    return;
                }
                ContactsManager.getInstance().getUserInfoAsync(token.getUid(), token.getSource(), new ContactsManager.GetUserInfoCb() {
                    @Override
                    public void done(int errorCode, String errorMessage, UserInfo userInfo) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        if (errorCode == 0) {
                            subscriber.onNext(userInfo);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new ErrorResult(errorCode, errorMessage));
                        }
                    }
                });
            }
        });
    }

    public static void isBlackedAsync(String userId, int source, ContactsManager.IsBlackedCb callback) {
        ContactsManager.getInstance().isBlackedAsync(userId, source, callback);
    }

    public static void addBlackListAsync(String userId, int source, ClientManager.CallBack callBack) {
        ContactsManager.getInstance().addBlackListAsync(userId, source, callBack);
    }

    public static void deleteBlackListAsync(String userId, int source, ClientManager.CallBack callBack) {
        ContactsManager.getInstance().deleteBlackListAsync(userId, source, callBack);
    }

    /* ---------------------------------- captcha ---------------------------------- */

    /**
     * The image check the SDK asks for before it sends a message again.
     */
    public interface CaptchaCallBack extends ClientManager.CallBack {
        void onGetCaptcha(int code, String errMsg, Captcha captcha);

        void onUpdateCaptcha(int code, String errMsg, Captcha captcha);
    }

    public static void getCaptcha(final CaptchaCallBack callBack) {
        BusinessManager.getInstance().getCaptcha(new BusinessManager.GetCaptchaCb() {
            @Override
            public void done(int errorCode, String errorMessage, Captcha captcha) {
                if (callBack != null) {
                    callBack.onGetCaptcha(errorCode, errorMessage, captcha);
                }
            }
        });
    }

    public static void updateCaptcha(final CaptchaCallBack callBack) {
        BusinessManager.getInstance().updateCaptcha(new BusinessManager.UpdateCaptchaCb() {
            @Override
            public void done(int errorCode, String errorMessage, Captcha captcha) {
                if (callBack != null) {
                    callBack.onUpdateCaptcha(errorCode, errorMessage, captcha);
                }
            }
        });
    }

    public static void validateCaptcha(String responseId, String code, CaptchaCallBack callBack) {
        BusinessManager.getInstance().validateCaptcha(responseId, code, callBack);
    }
}
