/*
 * Downloads TrueType fonts by font key into an app-specific external directory and applies them to
 * TextViews. downloadFont checks the bean and skips the request when the key equals the one last
 * recorded in TemporaryFontKey and its file exists. Otherwise it fetches the bytes with OkHttp,
 * writes "<key>.ttf", records the key and reports the outcome on the main thread.
 * setCustomFontText reads typefaces through a shared LRU cache and falls back to loading that same
 * file.
 */
package com.dortefen.bangjob.job.font;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.TextView;

import com.dortefen.bangjob.App;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;
import com.dortefen.client.framework.utils.EscapeUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FontManager implements IFontManager {
    private static final String TAG = "FontManager";
    /**
     * Computed once when the class loads, from the app's external files directory; downloads and
     * reads both resolve "<key>.ttf" under this path.
     */
    public static String FONT_STORAGE_PATH = App.getApp().getExternalFilesDir("") + "/font/package/";
    /**
     * Static, so all callers share it; the cache counts entries, so at most ten typefaces stay in
     * memory before the least recently used is evicted.
     */
    private static LruCache<String, Typeface> fontLruCache = new LruCache<>(10);
    private Handler mainThreadHandler;

    private FontManager() {
        // OkHttp callbacks run on a background thread; results are posted through this handler so
        // callers can update views directly.
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public static FontManager getInstance() {
        return FontManager.SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * makes that construction happen once.
     */
    private static class SingletonHolder {
        private static final FontManager INSTANCE = new FontManager();
    }


    @Override
    public void fontInit(String key) {
        Logger.dn(TAG, String.format(" font Init"));
        FileUtil.deleteDir(key);
    }

    @Override
    public void downloadFont(FontBean fontBean, IFontDownloadCallback callback) {
        // Bad input fails synchronously on the caller's thread, while network outcomes arrive
        // later via the main-thread handler.
        if (fontBean == null) {
            callback.onFontDownloadCompleted(false);
            return;
        }
        String fontUrl = fontBean.getFontUrl();
        final String fontKey = fontBean.getFontKey();
        if (TextUtils.isEmpty(fontUrl) || TextUtils.isEmpty(fontKey)) {
            callback.onFontDownloadCompleted(false);
            return;
        }
        // A font already on disk is also reported as false, so callers get false both for failure
        // and for nothing to download.
        if (!isDownloadFont(fontKey)){
              callback.onFontDownloadCompleted(false);
              return;
        }
        final String fontDir = FONT_STORAGE_PATH;
        final String fileName = fontKey + ".ttf";
        if (!fontUrl.startsWith("https:") && !fontUrl.startsWith("http:")) {
            fontUrl = "https:" + fontUrl;
        }
        Logger.dn(TAG, String.format(":%s download Font url:", fontUrl));
        Request request = null;
        // Request.Builder.url throws IllegalArgumentException for a malformed URL; catching it
        // turns that into a failed callback instead of a crash.
        try {
            request = new Request.Builder().url(fontUrl).build();
        } catch (Exception e) {
            Logger.dn(TAG, String.format(":%s  font fail url:", fontUrl));
            callback.onFontDownloadCompleted(false);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainThreadHandler.post(() -> callback.onFontDownloadCompleted(false));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        Logger.dn(TAG, String.format(":%s font fail code:", response.code()));
                        response.close();
                        mainThreadHandler.post(() -> callback.onFontDownloadCompleted(false));
                        return;
                    }
                    File dir = new File(fontDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    byte[] bytes = response.body().bytes();
                    FileUtil.writeBytesToFile(file, bytes);
                    Logger.dn(TAG, String.format("download finish"));
                    // The key is recorded only after the write returns, so later calls skip the
                    // download while this file still exists.
                    TemporaryFontKey.instance().setTemporaryFontKey(fontKey);
                    mainThreadHandler.post(() -> callback.onFontDownloadCompleted(true));
                } catch (Exception e) {
                    Logger.dn(TAG, String.format(":%s font fail url:", e));
                    mainThreadHandler.post(() -> callback.onFontDownloadCompleted(false));
                }
            }
        });

    }

    @Override
    public void setCustomFontText(String fontKey, TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }

        if (TextUtils.isEmpty(fontKey)) {
            textView.setText(text);
            return;
        }

        // 读取缓存
        Typeface typeface = fontLruCache.get(fontKey);
        // On a cache miss with no file, or when loading throws, the typeface is left unchanged and
        // only the text is set.
        if (typeface != null) {
            Logger.dn(TAG, String.format(":%s  read cache font：", fontKey));
            textView.setTypeface(typeface);
        } else {
            Logger.dn(TAG, String.format(":%s read file font：", fontKey));
            String fontDir = FONT_STORAGE_PATH;
            File tempFontFile = new File(fontDir, fontKey + ".ttf");
            if (tempFontFile.exists()) {
                try {
                    Typeface readTypeface = Typeface.createFromFile(tempFontFile.getAbsolutePath());
                    textView.setTypeface(readTypeface);
                    // Only successfully created typefaces are cached, so a missing or broken file
                    // is tried from disk again on every call.
                    fontLruCache.put(fontKey, readTypeface);
                } catch (Exception e) {
                    Logger.d(TAG, String.format("set font exception :%s", e.getMessage()));
                }
            }
        }
        // Text goes through EscapeUtils here, while the early returns above set the raw text.
        textView.setText(EscapeUtils.EscapeString(text));
    }

    /**
     * Returns false only when the key equals the last recorded key and "<key>.ttf" exists; a
     * missing directory or a different key means download.
     */
    private boolean isDownloadFont(String fontKey){
        File file = new File(FONT_STORAGE_PATH);
        if (!file.exists()) {
            Logger.dn(TAG, String.format("font dir is not exists"));
            return true;
        }
        String fileName = fontKey + ".ttf";
        File fontFile = new File(file, fileName);

        if (fontKey.equals(TemporaryFontKey.instance().getTemporaryFontKey()) && fontFile.exists()){
            return false;
        }
        Logger.dn(TAG, String.format("fontkey is not same or path is not exists"));
        return true;
    }

    private final OkHttpClient okHttpClient = new OkHttpClient();
}
