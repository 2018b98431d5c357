package com.dortefen.client.framework.utils.exposure.calculator;

import android.os.SystemClock;

import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.utils.exposure.scroll.ItemsProvider;
import com.dortefen.client.framework.utils.exposure.scroll.ListViewItemPositionGetter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Follows which rows of one list are on screen: a row that comes into view enters, one that
 * leaves it (or every shown row when the page pauses) exits with the time it was shown set as
 * its show time.
 */
public class SingleListViewItemActiveCalculator {

    public interface OnScrollStatusListener {
        void onSelectExitPosition(ExposureBaseItem exposureBaseItem, int position);

        void onSelectEnterPosition(ExposureBaseItem exposureBaseItem, int position);
    }

    private static class Shown {
        final int position;
        final long since;

        Shown(int position, long since) {
            this.position = position;
            this.since = since;
        }
    }

    private final OnScrollStatusListener mListener;
    private final ItemsProvider mItemsProvider;
    private final ListViewItemPositionGetter mPositionGetter;
    /**
     * The rows on screen now, keyed by item, with their position and enter time. Linked, so exits
     * are reported in the order the rows entered. Item equality decides whether a row counts as
     * the same after a refresh.
     */
    private final Map<ExposureBaseItem, Shown> mShown = new LinkedHashMap<>();

    public SingleListViewItemActiveCalculator(OnScrollStatusListener listener, ItemsProvider itemsProvider,
                                              ListViewItemPositionGetter positionGetter) {
        mListener = listener;
        mItemsProvider = itemsProvider;
        mPositionGetter = positionGetter;
    }

    public void onScrolled(int scrollState) {
        update();
    }

    public void onResume() {
        update();
    }

    public void onPause() {
        // Uptime does not jump with wall-clock changes, so a show time cannot go negative.
        long now = SystemClock.uptimeMillis();
        for (Map.Entry<ExposureBaseItem, Shown> entry : mShown.entrySet()) {
            exit(entry.getKey(), entry.getValue(), now);
        }
        // Emptied so that on resume every visible row enters afresh with a new start time.
        mShown.clear();
    }

    private void update() {
        // Clamped to the items. A shown header gives a negative first, footers push last past the
        // end, and an empty list gives last -1, so the loop does not run.
        int first = Math.max(mPositionGetter.getFirstVisiblePosition(), 0);
        int last = Math.min(mPositionGetter.getLastVisiblePosition(), mItemsProvider.listItemSize() - 1);
        long now = SystemClock.uptimeMillis();

        Map<ExposureBaseItem, Integer> visible = new LinkedHashMap<>();
        for (int position = first; position <= last; position++) {
            ExposureBaseItem item = mItemsProvider.getListItem(position);
            if (item != null) {
                visible.put(item, position);
            }
        }
        // Exits are reported before enters, so a listener hears the rows that left before the ones
        // that came in.
        Iterator<Map.Entry<ExposureBaseItem, Shown>> iterator = mShown.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<ExposureBaseItem, Shown> entry = iterator.next();
            if (!visible.containsKey(entry.getKey())) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the map.
                iterator.remove();
                exit(entry.getKey(), entry.getValue(), now);
            }
        }
        for (Map.Entry<ExposureBaseItem, Integer> entry : visible.entrySet()) {
            if (!mShown.containsKey(entry.getKey())) {
                // A row that stays in view keeps its first enter time and position, even if its
                // position changes later.
                mShown.put(entry.getKey(), new Shown(entry.getValue(), now));
                mListener.onSelectEnterPosition(entry.getKey(), entry.getValue());
            }
        }
    }

    private void exit(ExposureBaseItem item, Shown shown, long now) {
        // Show time in uptime milliseconds. For example, entering at 10000 and leaving at 12500
        // gives 2500.
        item.setShowTime(now - shown.since);
        mListener.onSelectExitPosition(item, shown.position);
    }
}
