/*
 * Base trace-control context that loads, parses, syncs and caches config using RxJava Observables
 * on the io scheduler. loadLastCtrlData reads the cache file through getLocalData and parses it
 * with jsonToCtrlData into a page set, a key set and a page-to-keys map. syncRemoteCtrlData
 * fetches the config with a GET request to getRemoteURL and emits the inner data object as a
 * string, which saveLocalData can write to the file from getConfigCacheFile. Subclasses must
 * supply getCurAppType, getAppVersion and getConfigCacheFile, and may override the base URL,
 * terminal, debug flag and log.
 */
package com.dortefen.zp.tracecontrol;

import android.text.TextUtils;

import com.dortefen.zp.tracecontrol.bean.ZpKey;
import com.dortefen.zp.tracecontrol.bean.ZpTraceCtrlData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZpTraceCtrlContextBase implements IZpTraceCtrlContext {

    @Override
    public Observable<ZpTraceCtrlData> loadLastCtrlData() {

        // getLocalData already fails when the file is missing. An empty file becomes an error
        // here, and malformed JSON makes the JSONObject constructor throw, which flatMap turns
        // into onError.
        return getLocalData()
                .flatMap(new Function<String, ObservableSource<ZpTraceCtrlData>>() {
                    @Override
                    public ObservableSource<ZpTraceCtrlData> apply(String localDataStr) throws Exception {

                        if (TextUtils.isEmpty(localDataStr)) {
                            return Observable.error(new RuntimeException("local json is empty!!!"));
                        } else {
                            return jsonToCtrlData(new JSONObject(localDataStr));
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<ZpTraceCtrlData> jsonToCtrlData(JSONObject jsonObj) {
        // A null object fails at once with an error Observable instead of failing at subscription.
        if (jsonObj == null) {
            return Observable.error(new RuntimeException("json obj is null!!!"));
        }
        return Observable.create(new ObservableOnSubscribe<ZpTraceCtrlData>() {
            @Override
            public void subscribe(ObservableEmitter<ZpTraceCtrlData> emitter) throws Exception {
                // Stays null rather than empty when pages is absent or empty; hitKeySet and
                // hitPageKeyMap follow the same rule.
                Set<String> hitPageSet = null;
                JSONArray pagesJsonArray = jsonObj.optJSONArray("pages");
                if (pagesJsonArray != null && pagesJsonArray.length() > 0) {
                    hitPageSet = new HashSet<>();
                    for (int i = 0; i < pagesJsonArray.length(); i++) {
                        String page = pagesJsonArray.getString(i);
                        // Empty page names are dropped, and duplicates collapse in the set.
                        if (!TextUtils.isEmpty(page)) {
                            hitPageSet.add(page);
                        }
                    }
                }
                Set<ZpKey> hitKeySet = parserKeys(jsonObj.optJSONArray("keys"));
                Map<String, Set<ZpKey>> hitPageKeyMap = null;
                JSONArray itemsJsonArray = jsonObj.optJSONArray("items");
                if (itemsJsonArray != null && itemsJsonArray.length() > 0) {
                    hitPageKeyMap = new HashMap<>();
                    for (int i = 0; i < itemsJsonArray.length(); i++) {
                        // A non-object element makes getJSONObject throw, here and in parserKeys,
                        // and Observable.create routes that exception to onError, failing the
                        // whole parse.
                        JSONObject itemObj = itemsJsonArray.getJSONObject(i);
                        if (itemObj == null) {
                            continue;
                        }
                        // Items with no page name, or whose sublist yields no keys, are skipped.
                        String page = itemObj.optString("page", "");
                        if (TextUtils.isEmpty(page)) {
                            continue;
                        }

                        Set<ZpKey> pageHitKeySet = parserKeys(itemObj.optJSONArray("sublist"));
                        if (pageHitKeySet == null || pageHitKeySet.isEmpty()) {
                            continue;
                        }
                        // Repeated pages merge: two items for page A with keys {k1} and {k2}
                        // produce A -> {k1, k2}.
                        Set<ZpKey> tempPageHitKeySet = hitPageKeyMap.get(page);
                        if (tempPageHitKeySet != null) {
                            tempPageHitKeySet.addAll(pageHitKeySet);
                            pageHitKeySet = tempPageHitKeySet;
                        }
                        hitPageKeyMap.put(page, pageHitKeySet);
                    }
                }
                emitter.onNext(new ZpTraceCtrlData(hitPageSet, hitKeySet, hitPageKeyMap));
            }

            private Set<ZpKey> parserKeys(JSONArray keysJsonArray) throws JSONException {
                Set<ZpKey> hitKeySet = null;
                if (keysJsonArray != null && keysJsonArray.length() > 0) {
                    hitKeySet = new HashSet<>();
                    for (int i = 0; i < keysJsonArray.length(); i++) {
                        JSONObject keyObj = keysJsonArray.getJSONObject(i);
                        if (keyObj == null) {
                            continue;
                        }
                        // For app type 1, each key is a single logkey string. Other types use a
                        // page_type/action_type pair, kept when at least one of the two is
                        // non-empty; for example, page_type "p" with an empty action_type still
                        // builds a ZpKey with the app type.
                        if (getCurAppType() == 1) {
                            String key = keyObj.optString("logkey", "");
                            if (TextUtils.isEmpty(key)) {
                                continue;
                            }
                            hitKeySet.add(new ZpKey(key));
                            continue;
                        }

                        String pageKey = keyObj.optString("page_type", "");
                        String actionKey = keyObj.optString("action_type", "");
                        if (TextUtils.isEmpty(pageKey) && TextUtils.isEmpty(actionKey)) {
                            continue;
                        }
                        hitKeySet.add(new ZpKey(pageKey, actionKey, getCurAppType()));

                    }
                }
                return hitKeySet;
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * base url with department, terminal and version query parameters
     *
     * @return URL
     */
    @Override
    public URL getRemoteURL() throws MalformedURLException {
        // With app type 1, terminal android and version 6.12.0, the result is
        // base?department=1&terminal=android&version=6.12.0.
        String baseRemoteUrlFormat = getRemoteBaseUrl()
                + "?"
                + "department=%s"
                + "&terminal=%s"
                + "&version=%s";
        String baseRemoteUrl = String.format(baseRemoteUrlFormat,
                String.valueOf(getCurAppType()),
                getTerminal(),
                getAppVersion());
        return new URL(baseRemoteUrl);
    }


    @Override
    public Map<String, String> getRequestHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // App type 1 gives the User-Agent ZpClient1.
        headers.put("User-Agent", "ZpClient" + getCurAppType());
        headers.put("Accept-Charset", "UTF-8");
        return headers;
    }

    @Override
    public Observable<String> syncRemoteCtrlData() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Runs at subscription on the io scheduler; any exception thrown here, whether
                // from the URL, I/O or JSON, reaches subscribers as onError.
                URL originalURL = getRemoteURL();
                HttpURLConnection urlConnection = (HttpURLConnection) originalURL.openConnection();
                urlConnection.setRequestMethod("GET");
                //设置请求的head
                Map<String, String> headers = getRequestHeaders();
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        urlConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                //设置请求的基本属性
                urlConnection.setDoInput(true);
                //关闭缓存
                urlConnection.setUseCaches(false);
                //建立与服务器
                Map<String, List<String>> reqPropertyMap = urlConnection.getRequestProperties();
                // Request properties were captured just above because getRequestProperties throws
                // IllegalStateException once connected, and setRequestProperty also fails after
                // this point.
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                // Any HTTP status other than 200 becomes an error without reading the body.
                if (responseCode != 200) {
                    debugNetLog(originalURL.toString(),
                            reqPropertyMap,
                            responseCode,
                            urlConnection.getResponseMessage(),
                            null);
                    emitter.onError(new RuntimeException("respCode:" + responseCode + ";;respMsg:" + urlConnection.getResponseMessage()));
                } else {
                    StringBuilder response = new StringBuilder();
                    try (
                            InputStream input = urlConnection.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"))
                    ) {
                        String line;
                        // readLine strips line breaks, so a multi-line body is joined without
                        // them; the JSON still parses.
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                    }

                    debugNetLog(originalURL.toString(),
                            reqPropertyMap,
                            responseCode,
                            urlConnection.getResponseMessage(),
                            response.toString());
                    JSONObject respJson = new JSONObject(response.toString());
                    // Besides HTTP 200, the body's own code field must also be 200; a missing code
                    // or data field throws JSONException and ends as onError.
                    if (respJson.getInt("code") != 200) {
                        emitter.onError(new RuntimeException("code!=200==>" + response.toString()));
                    } else {
                        String ctrlDataStr = respJson.getJSONObject("data").toString();
                        if (TextUtils.isEmpty(ctrlDataStr)) {
                            emitter.onError(new RuntimeException("data is empty!!!==>" + response.toString()));
                        } else {
                            emitter.onNext(ctrlDataStr);
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private void debugNetLog(String remoteURLStr,
                             Map<String, List<String>> requestPropertyMap,
                             int respCode,
                             String respMsg,
                             String body) {
        // Nothing is logged unless isEnableDebugLog is overridden to return true, because the base
        // returns false.
        if (!isEnableDebugLog()) {
            return;
        }

        ZpLog.d("=================sync remote config============begin======");

        // For example, status 404 with message Not Found logs [404Not Found]=>url.
        ZpLog.d(String.format("[%s%s]=>%s",
                respCode,
                respMsg,
                remoteURLStr));

        if (requestPropertyMap != null) {
            Set<String> propertySet = requestPropertyMap.keySet();
            for (String key : propertySet) {
                List<String> values = requestPropertyMap.get(key);
                ZpLog.d(String.format("HEADER:%s=>%s", key, values == null ? "null" : Arrays.toString(values.toArray())));
            }
        }


        ZpLog.d("body==>" + body);

        ZpLog.d("=================sync remote config============end======");
    }

    @Override
    public Observable<Boolean> saveLocalData(String configJson) {
        File cacheFile = getConfigCacheFile();
        // new FileWriter overwrites existing content. The write happens on the calling thread when
        // this method is called, not at subscription; subscribeOn only affects delivery of the
        // result.
        try (
                FileWriter writer = new FileWriter(cacheFile);
        ) {
            // Writer.append writes a null configJson as the text null.
            writer.append(configJson);
            writer.flush();
            return Observable.just(true)
                    .subscribeOn(Schedulers.io());
        } catch (Exception e) {
            e.printStackTrace();
            // Write failures, such as a missing parent directory, are returned as an error
            // Observable.
            return Observable.error(e);
        }
    }

    @Override
    public Observable<String> getLocalData() {
        // Like saveLocalData, this reads the file on the calling thread at call time; readLine
        // drops line breaks, which leaves JSON content parseable.
        File cacheFile = getConfigCacheFile();
        // A missing file yields an error Observable, which loadLastCtrlData passes on unchanged.
        if (!cacheFile.exists()) {
            return Observable.error(new RuntimeException(cacheFile.getAbsolutePath() + "not exists!!!"));
        }
        try (
                BufferedReader reader = new BufferedReader(new FileReader(cacheFile));
        ) {
            String str;
            StringBuilder sb = new StringBuilder();
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            return Observable.just(sb.toString()).subscribeOn(Schedulers.io());
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    @Override
    public String getRemoteBaseUrl() {
        // Default endpoint that subclasses may override; getRemoteURL appends the query string to
        // it.
        return "https://tracepoint.example/buriedPoint/closeData";
    }

    @Override
    public String getTerminal() {
        return "android";
    }

    @Override
    public boolean isEnableDebugLog() {
        // Off by default, which keeps debugNetLog silent.
        return false;
    }

    /**
     * The base discards every message; DefTraceCtrlContextImp overrides this.
     */
    @Override
    public void log(int type, String tag, String msg) {
    }
}
