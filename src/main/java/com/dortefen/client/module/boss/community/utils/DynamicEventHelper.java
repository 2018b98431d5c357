/*
 * Keeps a feed list in step with deletions announced on the RxBus. It listens on the
 * delete-dynamic event key and removes the matching Feed from the adapter's data. The subscription
 * is added to the caller's CompositeSubscription, so unsubscribing or clearing that composite is
 * what stops it.
 */
package com.dortefen.client.module.boss.community.utils;

import android.text.TextUtils;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.module.boss.community.vo.Feed;

import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class DynamicEventHelper {

    public static void addDelDynamicObserve(final CompositeSubscription mCompositeSubscription, final BaseRecyclerAdapter<Feed> adapter) {
        // Events are moved to the Android main thread before they touch the adapter, since
        // RecyclerView changes must happen there.
        mCompositeSubscription.add(RxBus.getInstance().toObservable("job_boss_del_dynamic")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event message) {
                        List<Feed> list = adapter.getData();
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // Assumes every event on this key is a SimpleEvent carrying a Feed; any
                        // other type throws ClassCastException inside onNext.
                        SimpleEvent simpleEvent = (SimpleEvent) message;
                        Feed feed = (Feed) simpleEvent.getAttachObj();
                        String infoId = feed.infoid;
                        Iterator<Feed> it = list.iterator();
                        // Matches by infoid using TextUtils.equals, which treats two nulls as
                        // equal. Only the first match is removed and the adapter is refreshed once
                        // before the loop stops.
                        while (it.hasNext()) {
                            if (TextUtils.equals(it.next().infoid, infoId)) {
                                it.remove();
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                }));
    }
}
