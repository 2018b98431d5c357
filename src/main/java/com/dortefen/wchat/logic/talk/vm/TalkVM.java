package com.dortefen.wchat.logic.talk.vm;

import android.os.Handler;
import android.os.Looper;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.RecentTalkManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.pair.TalkOtherPair;
import com.common.gmacs.parse.talk.Talk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The talk list of one client and one set of talk types: the SDK's talks of those types merged
 * with the app's business talks, and sorted. A business talk takes the place of an SDK talk with
 * the same id. Bound callbacks get the list on every change.
 */
public class TalkVM implements RecentTalkManager.TalkChangeListener {

    private static final Map<String, TalkVM> talkVMs = new HashMap<>();

    /**
     * Stuck talks first, then the latest sort time first.
     */
    static final Comparator<ITalk> ORDER = new Comparator<ITalk>() {
        @Override
        public int compare(ITalk lhs, ITalk rhs) {
            if (lhs.isStickPost() != rhs.isStickPost()) {
                return lhs.isStickPost() ? -1 : 1;
            }
            return Long.compare(rhs.getTalkSortTime(), lhs.getTalkSortTime());
        }
    };

    private final WChatClient client;
    private final int[] talkTypes;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<TalkInterface.ITalkStatusCallBack> callBacks = new ArrayList<>();
    /**
     * The SDK's talks by talk id, and the business talks by talk id.
     */
    private final LinkedHashMap<String, Talk> sdkTalks = new LinkedHashMap<>();
    private final LinkedHashMap<String, ITalk> businessTalks = new LinkedHashMap<>();
    private List<ITalk> talkList = new ArrayList<>();

    private TalkVM(WChatClient client, int[] talkTypes) {
        this.client = client;
        this.talkTypes = talkTypes.clone();
    }

    /**
     * One TalkVM per client and set of types; null without a client or types.
     */
    public static TalkVM getTalkVM(WChatClient client, int[] talkTypes) {
        if (client == null || talkTypes == null || talkTypes.length == 0) {
            return null;
        }
        int[] sorted = talkTypes.clone();
        Arrays.sort(sorted);
        String key = System.identityHashCode(client) + Arrays.toString(sorted);
        synchronized (talkVMs) {
            TalkVM talkVM = talkVMs.get(key);
            if (talkVM == null) {
                talkVM = new TalkVM(client, sorted);
                talkVMs.put(key, talkVM);
            }
            return talkVM;
        }
    }

    /**
     * The first callback starts watching the SDK's talks; a later one gets the current list at
     * once.
     */
    public void bind(TalkInterface.ITalkStatusCallBack callBack) {
        if (callBack == null) {
            return;
        }
        boolean first;
        synchronized (callBacks) {
            if (callBacks.contains(callBack)) {
                return;
            }
            first = callBacks.isEmpty();
            callBacks.add(callBack);
        }
        if (first) {
            client.getRecentTalkManager().registerTalkListChangeListener(this);
            requestTalks(null);
        } else {
            deliver(callBack, getTalkList());
        }
    }

    public void unbind(TalkInterface.ITalkStatusCallBack callBack) {
        boolean last;
        synchronized (callBacks) {
            last = callBacks.remove(callBack) && callBacks.isEmpty();
        }
        if (last) {
            client.getRecentTalkManager().unRegisterTalkListChangeListener(this);
        }
    }

    /**
     * Asks the SDK for its talks once and hands the merged list to the callback only.
     */
    public void getTalkListSnapshot(GetTalkListSnapshotCallback callback) {
        requestTalks(callback);
    }

    private void requestTalks(final GetTalkListSnapshotCallback snapshotCallback) {
        client.getRecentTalkManager().getTalkByMsgTypeAsync(talkTypes, client.getClientManager().getTalkLimit(),
                new RecentTalkManager.GetTalkByMsgTypeCb() {
                    @Override
                    public void done(int errorCode, String errorMessage, List<Talk> talks, int unreadCount) {
                        if (errorCode == 0) {
                            setSdkTalks(talks);
                        }
                        final List<ITalk> list = getTalkList();
                        if (snapshotCallback != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    snapshotCallback.onGetTalkListSnapshot(list);
                                }
                            });
                        } else {
                            notifyChanged();
                        }
                    }
                });
    }

    @Override
    public void onTalkListChanged(List<Talk> talks) {
        setSdkTalks(talks);
        notifyChanged();
    }

    /**
     * Keeps the talks of this VM's types that are not deleted.
     */
    private void setSdkTalks(List<Talk> talks) {
        synchronized (this) {
            sdkTalks.clear();
            if (talks != null) {
                for (Talk talk : talks) {
                    if (talk != null && !talk.isDeleted && Arrays.binarySearch(talkTypes, talk.mTalkType) >= 0) {
                        sdkTalks.put(talk.getTalkId(), talk);
                    }
                }
            }
            talkList = merge(sdkTalks.values(), businessTalks);
        }
    }

    /**
     * The sorted list of the SDK talks and the business talks; a business talk replaces the SDK
     * talk of the same id.
     */
    static List<ITalk> merge(Collection<? extends ITalk> sdk, Map<String, ITalk> business) {
        LinkedHashMap<String, ITalk> byId = new LinkedHashMap<>();
        for (ITalk talk : sdk) {
            byId.put(talk.getTalkId(), talk);
        }
        byId.putAll(business);
        List<ITalk> list = new ArrayList<>(byId.values());
        Collections.sort(list, ORDER);
        return list;
    }

    public <T extends ITalk> void addBusinessTalkToTalkList(HashSet<T> talks) {
        if (talks == null || talks.isEmpty()) {
            return;
        }
        synchronized (this) {
            for (T talk : talks) {
                if (talk != null) {
                    businessTalks.put(talk.getTalkId(), talk);
                }
            }
            talkList = merge(sdkTalks.values(), businessTalks);
        }
        notifyChanged();
    }

    /**
     * Business talks leave the list at once; the SDK's talks are deleted through the recent-talk
     * manager first, and the callback gets that result.
     */
    public <T extends ITalk> void removeTalksFromTalkList(HashSet<T> talks, final RemoteTalksCallBack callBack) {
        if (talks == null || talks.isEmpty()) {
            if (callBack != null) {
                callBack.done(0, "");
            }
            return;
        }
        final List<String> sdkIds = new ArrayList<>();
        List<TalkOtherPair> pairs = new ArrayList<>();
        synchronized (this) {
            for (T talk : talks) {
                if (talk instanceof Talk) {
                    Talk sdkTalk = (Talk) talk;
                    sdkIds.add(sdkTalk.getTalkId());
                    pairs.add(new TalkOtherPair(sdkTalk.mTalkOtherUserId, sdkTalk.mTalkOtherUserSource, sdkTalk.mShopParams));
                } else if (talk != null) {
                    businessTalks.remove(talk.getTalkId());
                }
            }
            talkList = merge(sdkTalks.values(), businessTalks);
        }
        if (pairs.isEmpty()) {
            notifyChanged();
            if (callBack != null) {
                callBack.done(0, "");
            }
            return;
        }
        client.getRecentTalkManager().deleteTalksAsync(pairs, new ClientManager.CallBack() {
            @Override
            public void done(int errorCode, String errorMessage) {
                if (errorCode == 0) {
                    synchronized (TalkVM.this) {
                        for (String id : sdkIds) {
                            sdkTalks.remove(id);
                        }
                        talkList = merge(sdkTalks.values(), businessTalks);
                    }
                }
                notifyChanged();
                if (callBack != null) {
                    callBack.done(errorCode, errorMessage);
                }
            }
        });
    }

    /**
     * The SDK talk of that id in the current list, or null.
     */
    public synchronized Talk getTalk(String talkId) {
        return sdkTalks.get(talkId);
    }

    private synchronized List<ITalk> getTalkList() {
        return new ArrayList<>(talkList);
    }

    private void notifyChanged() {
        List<ITalk> list = getTalkList();
        List<TalkInterface.ITalkStatusCallBack> targets;
        synchronized (callBacks) {
            targets = new ArrayList<>(callBacks);
        }
        for (TalkInterface.ITalkStatusCallBack callBack : targets) {
            deliver(callBack, list);
        }
    }

    private void deliver(final TalkInterface.ITalkStatusCallBack callBack, final List<ITalk> list) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onTalkListChanged(list);
            }
        });
    }

    public interface GetTalkListSnapshotCallback {
        void onGetTalkListSnapshot(List<ITalk> talkList);
    }

    public interface RemoteTalksCallBack {
        void done(int errorCode, String errorMessage);
    }
}
