/*
 * Keeps a local copy of the talk list delivered by TalkVM, exposes it by index, and asks the bound
 * IView to refresh whenever a new list arrives. init must be given a lifecycle owner that is not
 * yet destroyed. It picks the TalkVM for the client and talk types, then either requests one
 * snapshot or binds the inner delegate for continuous updates. It then registers that delegate as
 * a lifecycle observer. On ON_DESTROY the delegate unbinds from TalkVM in live mode and removes
 * itself from the lifecycle. Add and remove requests go to the current TalkVM and do nothing until
 * init has obtained one.
 */
package com.dortefen.wchat.logic.talk.vv;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.common.gmacs.core.WChatClient;
import com.common.gmacs.utils.GLog;
import com.dortefen.wchat.logic.IView;
import com.dortefen.wchat.logic.talk.vm.ITalk;
import com.dortefen.wchat.logic.talk.vm.TalkInterface;
import com.dortefen.wchat.logic.talk.vm.TalkVM;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class TalkVV implements ITalkVV {
    private static final String TAG = "TalkVV";
    /** 内置订阅者 */
    private final TalkStatusCallBackImpl delegate;
    /** 宿主的声明周期，用于解除和Observer的绑定关系 */
    private Lifecycle lifecycle;
    /** true：仅主动请求一次最新的内建会话列表，并通过此接口调用返回给vv进行展示数据 */
    private final boolean snapShotOnly;
    private IView view;

    private WChatClient mWChatClient;

    /**
     * 保存当前的会话列表，作为获取会话列表数据，刷新UI的缓存对象
     */
    private ArrayList<ITalk> mTalkList = new ArrayList<>();

    private TalkVM talkVM;

    /**
     * 绑定宿主与视图，并开始获取会话列表
     *
     * @param lifecycleOwner 创建TalkVV的页面的宿主
     * @param iView          需要绑定的视图
     */
    public void init(LifecycleOwner lifecycleOwner, IView iView, int talkTypes[]) {
        // A missing argument or an empty talk type array makes init a no-op, and any earlier
        // binding stays in place.
        if (lifecycleOwner == null || iView == null || talkTypes == null || talkTypes.length == 0) {
            return;
        }
        // A destroyed owner never sends ON_DESTROY to a new observer, so a binding made now could
        // never be undone; the call is skipped instead.
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        this.view = iView;
        // getCount returns 0 from here until the new TalkVM delivers a list, so no talks from an
        // earlier init remain visible.
        mTalkList.clear();

        if (mWChatClient != null) {
            // On a repeated init in live mode, the delegate is unbound from the previous TalkVM
            // first, so the old source stops feeding the cache.
            if (!snapShotOnly && talkVM != null) {
                talkVM.unbind(delegate);
            }
            talkVM = TalkVM.getTalkVM(mWChatClient, talkTypes);
            if (talkVM != null) {
                if (snapShotOnly) {
                    // Snapshot mode fetches the list once and feeds it through the same delegate
                    // path as live updates, which is why destroy skips unbind in this mode.
                    talkVM.getTalkListSnapshot(new TalkVM.GetTalkListSnapshotCallback() {
                        /**
                         * @param talkList 会话列表的快照数据
                         */
                        @Override
                        public void onGetTalkListSnapshot(List<ITalk> talkList) {
                            delegate.onTalkListChanged(talkList);
                        }
                    });
                } else {
                    talkVM.bind(delegate); // 与实时的会话列表数据进行绑定
                }
            }
        }
        // 绑定回调
        lifecycle = lifecycleOwner.getLifecycle();
        // Registration happens even when no client or TalkVM was found, so the observer is still
        // removed on destroy.
        lifecycle.addObserver(this.delegate);
    }

    /**
     * Package-private default: uses the client at index 0 in live mode.
     */
    TalkVV() {
        snapShotOnly = false;
        delegate = new TalkStatusCallBackImpl();
        mWChatClient = WChatClient.at(0);
    }

    protected TalkVV(WChatClient client, boolean requestSnapshotOnly) {
        snapShotOnly = requestSnapshotOnly;
        delegate = new TalkStatusCallBackImpl();
        mWChatClient = client;
    }

    /**
     * Uses the client at index 0 with the chosen mode.
     */
    protected TalkVV(boolean requestSnapshotOnly) {
        snapShotOnly = requestSnapshotOnly;
        delegate = new TalkStatusCallBackImpl();
        mWChatClient = WChatClient.at(0);
    }

    @Override
    public ITalk getItem(int position) {
        // Out-of-range positions yield null instead of throwing, including any position asked for
        // before the first list arrives.
        if (position < 0 || position >= mTalkList.size()) {
            return null;
        }
        return mTalkList.get(position);
    }

    @Override
    public int getCount() {
        return mTalkList == null ? 0 : mTalkList.size();
    }

    @Override
    public <T extends ITalk> void addBusinessTalkToTalkList(HashSet<T> talks) {
        if (talkVM != null) {
            talkVM.addBusinessTalkToTalkList(talks);
        }
    }

    @Override
    public <T extends ITalk> void removeTalksFromTalkList(HashSet<T> talks, TalkVM.RemoteTalksCallBack callBack) {
        if (talkVM != null) {
            talkVM.removeTalksFromTalkList(talks, callBack);
        }
    }

    /**
     * Serves both as TalkVM's subscriber and as the lifecycle observer, so one object is bound,
     * unbound and removed.
     */
    private class TalkStatusCallBackImpl implements TalkInterface.ITalkStatusCallBack, LifecycleObserver {

        @Override
        public void onTalkListChanged(List<ITalk> list) {
            // The cache is replaced wholesale. A null list leaves it empty and skips the refresh.
            mTalkList.clear();
            if (list != null) {
                mTalkList.addAll(list);
                refreshUI();
            }
        }

        /**
         * ON_ANY routes every lifecycle event here, and only ON_DESTROY acts on it.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            switch (event) {
                case ON_DESTROY:
                    // Only live mode called bind, so only live mode unbinds.
                    if (!snapShotOnly && talkVM != null) {
                        talkVM.unbind(this);
                    }
                    if (lifecycle != null) {
                        lifecycle.removeObserver(TalkVV.this.delegate);
                    }
                    lifecycle = null;
                    break;
            }
        }
    }

    /**
     * 当会话列表数据发生变化后，将会自动触发此方法进行刷新数据
     */
    private void refreshUI() {
        // Without a bound view the change is only logged, but the cache has already been updated,
        // so a later getItem still sees the new list.
        if (view != null) {
            view.refresh();
        } else {
            GLog.d(TAG, "refreshUI view is null");
        }
    }
}
