/*
 * Keeps per-URL encryption state and produces the extra string for a URL on request. Callers
 * register a data-obtaining callback and a scheme under the same URL key, and both end up in one
 * EncryptionSet. getEncrytionExtra reuses the data cached in that set and asks the callback again
 * when there is no data, when the scheme rejects the data or when a refresh is forced. The scheme
 * then formats the data. Every method that touches the map holds the map's own lock.
 */
package com.zenvelor.videocache.internalinterface.encryption;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zenvelor.encryptscheme.EncrytionScheme;
import com.zenvelor.videocache.HttpProxyCacheServer;
import com.zenvelor.videocache.log.WLogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Encryption<T> implements EncryptionUrlInterface {

    private final static String TAG = Encryption.class.getSimpleName();
    /**
     * Keyed by URL. Every method synchronizes on this map, not on the Encryption instance.
     */
    private volatile Map<String, EncryptionSet> mEncryptionMap = new ConcurrentHashMap<>();

    public Encryption() {
    }

    public void putEncryptionCallbackToMap(String url, HttpProxyCacheServer.EncrytionCallback<T> encrytionCallback, T data) {
        // The lock makes the get-then-put atomic, so two registrations for one url cannot each
        // create a set with one overwriting the other.
        synchronized (mEncryptionMap) {
            EncryptionSet encryptionSet = mEncryptionMap.get(url);
            WLogUtils.e(TAG, "putEncryptionCallbackToMap ,url:" + url + ", encryptionSet is null:" + (encryptionSet == null));
            // An existing set keeps its scheme; only the callback and the cached data are
            // replaced.
            if (encryptionSet != null) {
                encryptionSet.setCallback(encrytionCallback);
                encryptionSet.setData(data);
            } else {
                encryptionSet = new EncryptionSet(encrytionCallback, data);
                mEncryptionMap.put(url, encryptionSet);
            }
        }
    }

    public void putEncryptionSchemeToMap(String url, EncrytionScheme<T> encrytionScheme) {
        synchronized (mEncryptionMap) {
            EncryptionSet<T> encryptionSet = mEncryptionMap.get(url);
            if (encryptionSet == null) {
                // A set created here has no callback until putEncryptionCallbackToMap runs for the
                // same url, and obtaining data goes through that callback.
                encryptionSet = new EncryptionSet<>(encrytionScheme);
                mEncryptionMap.put(url, encryptionSet);
            } else {
                encryptionSet.setEncrytionScheme(encrytionScheme);
            }
        }
    }

    @Override
    public String getEncrytionExtra(String url, boolean isForce) {
        synchronized (mEncryptionMap) {
            // The time is logged in the finally block, so it is reported on the early return too.
            long start = SystemClock.elapsedRealtime();
            try {

                EncryptionSet<T> encryptionSet = mEncryptionMap.get(url);
                WLogUtils.e(TAG, "getEncrytionExtra 1 enter,url:" + url + ", encryptionSet:" + encryptionSet + ", forceUpdateData:" + isForce);
                if (encryptionSet == null) {
                    WLogUtils.e(TAG, "getEncrytionExtra encryptionSet == null");
                    return "";
                }
                T _encrytionData = encryptionSet.getData();
                if (_encrytionData == null) {
                    WLogUtils.e(TAG, "getEncrytionExtra 2 encryptionSet != null, _encrytionData: start ");
                    _encrytionData = obtionEncrytionData(url, encryptionSet);
                }
                // freshly obtained data is validated as well
                EncrytionScheme<T> oldEncrytionScheme = encryptionSet.getEncrytionScheme();

                // isForce refreshes the data even when the scheme accepts the current value.
                if (!oldEncrytionScheme.isValid(_encrytionData) || isForce) {
                    _encrytionData = obtionEncrytionData(url, encryptionSet);

                }
                EncrytionScheme<T> encrytionScheme = encryptionSet.getEncrytionScheme();
                String result = encrytionScheme.getEncrytionExtra(_encrytionData);
                WLogUtils.e(TAG, "getEncrytionExtra 6。 end  result：" + result + "——data:" + _encrytionData);
                // TextUtils.isEmpty also covers null, so callers get "" rather than null.
                return TextUtils.isEmpty(result) ? "" : result;

            } finally {

                long useTime = SystemClock.elapsedRealtime() - start;
                WLogUtils.e(TAG, "getEncrytionExtra use time millis：" + useTime);

            }

        }
    }

    /**
     * Runs with the map lock held by its caller. It stores the callback's result in the set, so
     * later calls reuse it until it is rejected or a refresh is forced.
     */
    private T obtionEncrytionData(String url, EncryptionSet<T> encryptionSet) {
        T _encrytionData;
        HttpProxyCacheServer.EncrytionCallback<T> encrytionCallback = encryptionSet.getCallback();
        _encrytionData = encrytionCallback.obtionEncrytionData(url);
        WLogUtils.e(TAG, "getEncrytionExtra 3 encryptionSet != null, _encrytionData: end。 " + _encrytionData);
        encryptionSet.setData(_encrytionData);
        return _encrytionData;
    }

    /**
     * Drops callback, data and scheme together, so the next getEncrytionExtra for this url returns
     * "".
     */
    public void clear(String url) {
        synchronized (mEncryptionMap) {
            mEncryptionMap.remove(url);
        }
    }

    public void clearAll() {
        synchronized (mEncryptionMap) {
            mEncryptionMap.clear();
        }
    }
}
