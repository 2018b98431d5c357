/*
 * Builds a fixed, ordered list of nine camera filters from JSON asset files and cycles through it
 * in response to swipes, reporting each selected filter to an IChangeFilter listener. The
 * constructor loads every filter and immediately reports the first one. nextFilter and preFilter
 * then move a shared index forward or backward with wraparound, and their Filter-taking overloads
 * first resync that index to the given filter's name. The filter list and a parallel name list are
 * filled once and not changed afterwards, so an index stays valid for the life of the object.
 */
package com.dortefen.client.module.video.live.filter;

import android.content.Context;
import android.util.Log;

import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.listener.IChangeFilter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

import org.json.JSONObject;

/**
 * 滤镜
 */
public class WBLiveChangeFilter {
    private Filter mDefaultFilter;
    private Context mContext;
    private IChangeFilter mIChangeFilter;
    /**
     * Filters in swipe order; entry i pairs with names.get(i) because putFilterDate appends to
     * both lists together.
     */
    private final LinkedList<Filter> mFilters = new LinkedList<>();
    private final LinkedList<String> names = new LinkedList<>();
    /**
     * Position of the filter last reported to the listener; it starts at 0 to match the filter the
     * constructor reports.
     */
    private int mFilterIndex = 0;

    public WBLiveChangeFilter(Context context, IChangeFilter mIChangeFilter) {
        mContext = context;
        this.mIChangeFilter = mIChangeFilter;
        // Filters must be loaded before the first report below, since get(0) needs a populated
        // list; initFilter passes only non-null names and Filter objects, so every entry is added.
        initFilter();
        if (null != mFilters && mIChangeFilter != null) {
            mIChangeFilter.onFilterClickView(mFilters.get(0));
        }
    }

    /**
     * Adds to both lists or to neither, which keeps the name lookup in the overloads aligned with
     * mFilters.
     */
    private void putFilterDate(String key, Filter value) {
        if (null != key && null != value) {
            mFilters.add(value);
            names.add(key);
        }
    }

    /**
     * The order here is both the swipe order and the index order; the first entry has beauty
     * settings but no effectJson and is kept as the default. A missing or malformed asset leaves
     * the matching JSON field null rather than failing construction.
     */
    private void initFilter() {
        Filter filter = new Filter();
        filter.name = "无滤镜";
        filter.effectJson = null;
        filter.beautyEffectJson = generateJson("live_recorder_beauty.json");
        filter.resourceId = R.drawable.live_icon_filter_default;
        putFilterDate(filter.name, filter);
        mDefaultFilter = filter;

        filter = new Filter();
        filter.name = "自然清新";
        filter.effectJson = generateJson("live_recorder_gradient.json");
        filter.beautyEffectJson = generateJson("live_recorder_beauty_gradient.json");
        filter.resourceId = R.drawable.live_icon_filter_gradient;
        putFilterDate(filter.name, filter);

        filter = new Filter();
        filter.name = "淡雅";
        filter.effectJson = generateJson("live_recorder_elegant.json");
        filter.beautyEffectJson = generateJson("live_recorder_beauty_elegant.json");
        filter.resourceId = R.drawable.live_icon_filter_elegant;
        putFilterDate(filter.name, filter);

        filter = new Filter();
        filter.name = "清逸";
        filter.effectJson = generateJson("live_recorder_clearance.json");
        filter.beautyEffectJson = generateJson("live_recorder_beauty_clearance.json");
        filter.resourceId = R.drawable.live_icon_filter_clearance;
        putFilterDate(filter.name, filter);

        filter = new Filter();
        filter.name = "时尚";
        filter.effectJson = generateJson("live_recorder_fashion.json");
        filter.beautyEffectJson = generateJson("live_recorder_beauty_fashion.json");
        filter.resourceId = R.drawable.live_icon_filter_fashion;
        putFilterDate(filter.name, filter);

        filter = new Filter();
        filter.name = "暖暖";
        filter.effectJson = generateJson("live_recorder_warm.json");
        filter.beautyEffectJson = generateJson("live_recorder_beauty_warm.json");
        filter.resourceId = R.drawable.live_icon_filter_gradient;
        putFilterDate(filter.name, filter);

        filter = new Filter();
        filter.name = "阳光物语";
        filter.effectJson = generateJson("live_recorder_sunshine.json");
        filter.beautyEffectJson = generateJson("live_recorder_beauty_sunshine.json");
        filter.resourceId = R.drawable.live_icon_filter_sunshine;
        putFilterDate(filter.name, filter);

        filter = new Filter();
        filter.name = "幻想";
        filter.effectJson = generateJson("live_recorder_fantasy.json");
        filter.beautyEffectJson = generateJson("live_recorder_beauty_fantasy.json");
        filter.resourceId = R.drawable.live_icon_filter_fantasy;
        putFilterDate(filter.name, filter);

        filter = new Filter();
        filter.name = "古典";
        filter.effectJson = generateJson("live_recorder_classical.json");
        filter.beautyEffectJson = generateJson("live_recorder_beauty_classical.json");
        filter.resourceId = R.drawable.live_icon_filter_classical;
        putFilterDate(filter.name, filter);
    }

    /**
     * assets获取json
     */
    private JSONObject generateJson(String jsonFileName) {
        InputStream is = null;
        JSONObject jsonObject = null;
        try {
            is = mContext.getAssets().open(jsonFileName);
            String jsonString = inputStream2String(is);
            jsonObject = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream whether or not parsing succeeded; close
            // errors are swallowed so the parsed result is still returned.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObject;
    }

    String inputStream2String(InputStream is) {
        // No charset is given, so bytes are decoded with the platform default.
        BufferedReader bfr = new BufferedReader(new InputStreamReader(is));
        String line = "";
        StringBuilder result = new StringBuilder();
        try {
            while ((line = bfr.readLine()) != null) {
                // Lines are joined without separators; for JSON this is harmless, because line
                // breaks between tokens are only whitespace.
                result.append(line);
            }
        } catch (IOException e) {
            // On a read error the text read so far is still returned to generateJson.
            e.printStackTrace();
        } finally {
            try {
                bfr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result.toString();
    }

    /**
     * 向左滑动的时候切换滤镜
     */
    public void nextFilter() {
        // This wraps forward: with nine filters, mFilterIndex goes 8 → 9 → 0. The size check only
        // guards mFilterIndex values beyond the size.
        mFilterIndex++;
        if (mFilters.size() >= mFilterIndex && mFilterIndex >= 0) {
            if (mFilterIndex == mFilters.size()) {
                mFilterIndex = 0;
            }
            Log.e("LIVE", "向左滑動进来" + mFilterIndex);
            mIChangeFilter.onFilterClickView(mFilters.get(mFilterIndex));
        }
    }

    /**
     * 向右滑动的时候切换滤镜
     */
    public void preFilter() {
        // This wraps backward: mFilterIndex goes 0 → -1, which becomes size-1 (8 with nine filters).
        mFilterIndex--;
        if (mFilters.size() > mFilterIndex && mFilterIndex >= -1) {
            if (mFilterIndex == -1) {
                mFilterIndex = mFilters.size() - 1;
            }
            mIChangeFilter.onFilterClickView(mFilters.get(mFilterIndex));
        }
    }

    /**
     * First moves mFilterIndex to the position of the given filter by name, then steps forward. If
     * the name is not found, it steps from the current mFilterIndex. If names repeat, the last
     * match wins.
     */
    public void nextFilter(Filter filter) {
        String name = filter.name;
        for (int j = 0; j < names.size(); j++) {
            // A null filter.name matches nothing here, because String.equals returns false for
            // null, so the index stays where it was.
            if (names.get(j).equals(name)) {
                mFilterIndex = j;
            }
        }
        // Example: for "淡雅" at index 2 the index becomes 3 and "清逸" is reported; for "古典" at index
        // 8 it becomes 9 and then wraps to 0.
        mFilterIndex++;
        if (mFilters.size() >= mFilterIndex && mFilterIndex >= 0) {
            if (mFilterIndex == mFilters.size()) {
                mFilterIndex = 0;
            }
            Log.e("LIVE", "向左滑動进来" + mFilterIndex);
            if (mIChangeFilter != null) {
                mIChangeFilter.onFilterClickView(mFilters.get(mFilterIndex));
            }
        }
    }

    /**
     * Mirror of nextFilter(Filter): it resyncs mFilterIndex to the last entry whose name equals
     * filter.name, keeps the current index if none matches, then steps back with wraparound and
     * reports only when a listener is set. Example: "无滤镜" at index 0 goes to -1, which wraps to 8,
     * "古典".
     */
    public void preFilter(Filter filter) {
        String name = filter.name;
        for (int j = 0; j < names.size(); j++) {
            if (names.get(j).equals(name)) {
                mFilterIndex = j;
            }
        }
        mFilterIndex--;
        if (mFilters.size() > mFilterIndex && mFilterIndex >= -1) {
            if (mFilterIndex == -1) {
                mFilterIndex = mFilters.size() - 1;
            }
            if (mIChangeFilter != null) {
                mIChangeFilter.onFilterClickView(mFilters.get(mFilterIndex));
            }
        }
    }

    /**
     * Returns the same object stored at index 0 of the list.
     */
    public Filter getDefaultFilter() {
        return mDefaultFilter;
    }
}
