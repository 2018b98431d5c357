package com.dortefen.bangjob.common.im.core;

import android.text.TextUtils;

import com.common.gmacs.core.RecentTalkManager;
import com.dortefen.bangjob.common.im.helper.IMMsgHelper;
import com.dortefen.bangjob.common.im.interfaces.ChatListChangeCallback;
import com.dortefen.bangjob.common.im.interfaces.IMLoginStatusListener;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.vo.IMChatBean;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 即时通讯对话管理相关类，供外部获取即时通讯对话
 */

public enum  IMChatMgr {
    INSTANCE;

    private static final String TAG = "IMChatMgr";

    /**
     * Orders talks newest first by update time. A pair with a null bean or a null time compares
     * equal, so such talks keep their relative position among neighbours rather than sinking to
     * either end.
     */
    private final Comparator<IMChatBean> messageTimeComparator = new Comparator<IMChatBean>() {
        @Override
        public int compare(IMChatBean  lhs, IMChatBean  rhs) {
            if (lhs != null && rhs != null) {
                Long rhsTime = rhs.getUpdateTime();
                Long lhsTime = lhs.getUpdateTime();
                if (lhsTime != null && rhsTime != null) {
                    // Arguments are swapped on purpose: comparing rhs to lhs gives descending
                    // order, e.g. times 200 and 100 sort as 200, 100.
                    return rhsTime.compareTo(lhsTime);
                }
            }
            return 0;
        }
    };

    /**
     * 即时通讯对话管理相关类，供外部获取即时通讯对话
     */
    public static IMChatMgr getInstance() {
        return INSTANCE;
    }

    /**
     * 使用条件:即时通讯登录成功后
     * 该函数用来请求回去最近对话数据
     */
    public void reqRecentTalks() {
        if (!IMSDKMgr.getInstance().isIMLoginSucceed()) {
            return;
        }
        IMChatDataSource.getInstance().reqRecentTalks();
    }

    /**
     * 使用条件:即时通讯登录成功后
     * 该函数用来获取本地数据库中的最近对话数据
     *
     * @return List<IMChatBean> 最近对话数据
     */
    public List<IMChatBean> getRecentTalksCopy() {
        return IMChatDataSource.getInstance().getLastChatListFromCache();
    }

    /**
     * 使用条件:即时通讯登录成功后
     * 该函数用来获取本地数据库中的最近对话数据
     *
     * @return List<IMChatBean> 最近对话数据
     */
    public List<IMChatBean> getRecentTalksNoCopy() {
        return IMChatDataSource.getInstance().getRecentTalksNoCopy();
    }

    /**
     * Emits the talk for the token's mb and source. It looks in the cached list first and only
     * asks the SDK when no cached talk matches.
     */
    public Observable<IMChatBean> getChat(final IMUserToken token){
        return token.asynFetchMb()
                //本地取数据
                .map(new Func1<String, List<IMChatBean>>() {
                    @Override
                    public List<IMChatBean> call(String mb) {
                        // The fetched mb value itself is unused; the fetch only has to finish so
                        // that token.getMb() below is filled in before matching.
                        return IMChatDataSource.getInstance().getLastChatListFromCache();
                    }
                })
                .map(new Func1<List<IMChatBean>, IMChatBean>() {
                    @Override
                    public IMChatBean call(List<IMChatBean> chats) {
                        for (IMChatBean chat : chats) {
                            // Both mb and source must match; the same mb under a different source
                            // is a different talk.
                            if (TextUtils.equals(chat.getMb(),token.getMb()) && chat.getSource() == token.getSource()) {
                                return chat;
                            }
                        }
                        // A null here is handed to the flatMap below, which treats it as a cache
                        // miss, not as an error.
                        return null;
                    }
                })
                .flatMap(new Func1<IMChatBean, Observable<IMChatBean>>() {
                    @Override
                    public Observable<IMChatBean> call(IMChatBean imChatBean) {
                        if (imChatBean != null) {
                            return Observable.just(imChatBean);
                        } else {
                            return Observable.create(new Observable.OnSubscribe<IMChatBean>() {
                                @Override
                                public void call(final Subscriber<? super IMChatBean> subscriber) {
                                    RecentTalkManager.getInstance().getTalkByIdAsync(token.getMb(), token.getSource(), (errCode, errMsg, talk) -> {
                                        // A non-zero error code or a null talk becomes onError, so
                                        // subscribers see a failure rather than an empty stream.
                                        if (errCode == 0 && talk != null) {
                                            subscriber.onNext(new IMChatBean(talk));
                                        }else{
                                            subscriber.onError(new RuntimeException(String.format("fetch error-->errCode:%s/errMsg:%s",errCode,errMsg)));
                                        }
                                        // This runs after onError as well; per the Rx contract a
                                        // subscriber ignores the later onCompleted.
                                        subscriber.onCompleted();
                                    });
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 获取未读且符合条件的简历回复和登录IM类型的对话
     * @return 对话列表
     */
    public Observable<List<IMChatBean>> getUnFitRecentTalksFromCache() {

        // The copy is filtered in place by the iterator below, so removals must not reach the
        // cached list.
        return Observable.just(getRecentTalksCopy())
                .map(new Func1<List<IMChatBean>, List<IMChatBean>>() {
                    @Override
                    public List<IMChatBean> call(List<IMChatBean> talks) {
                        //TODO 此处可以试试Observable.from
                        if (talks != null && !talks.isEmpty()) {
                            Iterator<IMChatBean> iterator = talks.iterator();
                            while (iterator.hasNext()) {
                                IMChatBean talk = iterator.next();
                                //将不符合条件的都剔除
                                if (!IMMsgHelper.isUnfitData(talk)) {
                                    iterator.remove();
                                }
                            }
                        }
                        // Checked again because the filter above may have emptied the list. A null
                        // or empty list is returned unchanged.
                        if (talks != null && !talks.isEmpty()) {
                            Collections.sort(talks, messageTimeComparator);
                        }
                        return talks;
                    }
                });
    }

    /**
     * 根据friendId删除某一条对话
     * @param mb id
     * @param source 来源
     */
    public void deleteTalkByFriendId(String mb, int source) {
        if (!IMSDKMgr.getInstance().isIMLoginSucceed()) {
            return;
        }
        IMChatDataSource.getInstance().deleteTalkByFriendId(mb, source);
    }

    /**
     * 注册对话列表变动后的该回调。在该回掉的onChatListChange方法内获取最的对话数据。
     * @param callback
     */
    public void registerChatListChangeCallback(ChatListChangeCallback callback) {
        IMChatDataSource.getInstance().registerChatListChangeCallback(callback);
    }

    /**
     * 注销对话列表变动后的该回调。
     * @param callback
     */
    public void unRegisterChatListChangeCallback(ChatListChangeCallback callback) {
        IMChatDataSource.getInstance().unRegisterChatListChangeCallback(callback);
    }

    /**
     * 注册对话变动后的该回调。在该回掉的onChatListChange方法内获取最的变动对话数据。
     * @param callback 回调函数
     */
    public void registerChangedChatListCallback(ChatListChangeCallback callback) {
        IMChatDataSource.getInstance().registerChangedChatListCallback(callback);
    }

    /**
     * 注销对话变动后的该回调。
     * @param callback
     */
    public void unRegisterChangedChatListCallback(ChatListChangeCallback callback) {
        IMChatDataSource.getInstance().unRegisterChangedChatListCallback(callback);
    }

    /**
     * 使用条件:即时通讯登录成功后
     * 根据加密后的mb和来源对话中的未读消息
     * @param token 加密后的mb
     */
    public void clearUnreadIdent(IMUserToken token) {
        // A null token is ignored. Otherwise the mb is fetched first, because the clearing
        // overload needs the resolved mb.
        if (token == null) {
            return;
        }
        token.asynFetchMb()
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        clearUnreadIdent(token.getMb(), token.getSource());
                    }
                });
    }

    /**
     * 使用条件:即时通讯登录成功后
     * 根据解密后的mb和来源清除对话中的未读消息
     * @param mb 解密后的mb
     * @param source 来源
     */
    public void clearUnreadIdent(String mb, int source) {
        // Without an IM login no acknowledgement is sent and the unread state is left as it is.
        if (IMMessageMgr.checkIsNotLogin()) {
            return;
        }
        IMMsgHelper.ackMsgShow(mb, source);
    }

    /**
     * 当前用户聊天界面显示的friendId
     * @return 默认为0
     */
    public String getCurChatFriendId() {
        return INSTANCE.curChatFriendId;
    }

    /**
     * 设置当前用户正在显示的对话
     * @param curChatFriendId 当前用户正在显示的对话
     */
    public void setCurChatFriendId(String curChatFriendId) {
        INSTANCE.curChatFriendId = curChatFriendId;
    }

    /**
     * 当前用户聊天界面显示friendId清空,在某些关闭聊天界面时，手动强制清空一下
     */
    public void clearCurChatFriendId() {
        // The string "0" rather than null marks that no chat is shown, matching the field's
        // initial value.
        INSTANCE.curChatFriendId = "0";
    }
    /**
     * 当前用户聊天界面显示的friendId
     */
    private String curChatFriendId = "0";

/** 本类核心业务流程相关函数或者组件 */

    /**
     * 初始化即时通讯对话数据
     */
    public void init() {
        // The listener is registered before the data source is initialised, so later login and
        // logout events re-init, reload or destroy the data.
        IMSDKMgr.INSTANCE.registerIMLoginStatusListener(imLoginStatusListener);
        IMChatDataSource.getInstance().init();
    }

    /**
     * 提供对IM连接状态这个大层面上的监听
     */
    IMLoginStatusListener imLoginStatusListener = new IMLoginStatusListener() {
        @Override
        public void onLoginBefore() {
            // Re-initialised before every login, so data from an earlier session does not carry
            // over.
            IMChatDataSource.getInstance().init();
        }

        @Override
        public void onLoginSucceed() {
            IMChatDataSource.getInstance().reqRecentTalks();
        }

        @Override
        public void onLogout(int type) {
            // On any logout type the chat data is torn down; the next onLoginBefore builds it
            // again.
            IMChatDataSource.getInstance().destory();
        }
    };
}
