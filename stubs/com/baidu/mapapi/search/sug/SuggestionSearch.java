package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Baidu map SDK (no registry serves it): place suggestions, handed on to the platform geocoder (SDKInitializer.lookUp, the words within the city) on a worker thread; the result comes on the main thread.
 */
public class SuggestionSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;
    private volatile boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        // The city goes before the keyword, and only with citylimit; the SDK sends it as a field.
        final String words = option.cityLimit && option.city != null ? option.city + option.keyword : option.keyword;
        new Thread(() -> {
            List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
            for (Address a : SDKInitializer.lookUp(words, 10)) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = a.getFeatureName();
                info.address = a.getAddressLine(0);
                info.pt = new LatLng(a.getLatitude(), a.getLongitude());
                infos.add(info);
            }
            main.post(() -> {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(infos));
                }
            });
        }).start();
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
