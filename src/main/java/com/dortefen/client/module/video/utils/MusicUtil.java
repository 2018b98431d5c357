/*
 * Loads the background-music catalogue for the video editor and keeps it in three places: the
 * static in-memory list, a JSON copy in shared preferences, and the refreshed copy from the server
 * fetched by an Rx task. getMusicList serves the in-memory list if it has entries. Otherwise it
 * parses the stored JSON, delivers it, and then refreshes from the network. Each parse also starts
 * background downloads of any track whose local file is missing or incomplete. A download records
 * the file's byte size under the MD5 of its URL, which checkMusicDownloaded later compares against
 * the file on disk.
 */
package com.dortefen.client.module.video.utils;

import android.text.TextUtils;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.MD5Utils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.Music;
import com.dortefen.client.module.video.task.VideoMusicTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 获取音乐列表
 */
public class MusicUtil {

    /**
     * parse clears and refills this same instance, so a list a listener kept changes on the next
     * parse. After a successful parse, index 0 holds the "无音乐" entry, which has no URL.
     */
    private static ArrayList<Music> musicList;
    /**
     * Holds only the latest network refresh; each fetchFromNetwork overwrites it, so unsubscribe
     * cancels just that one.
     */
    private static Subscription subscribe;
    private static OkHttpClient okHttpClient;

    /**
     * Only a non-empty cached list is served without touching storage or the network; an empty
     * list is treated like no cache.
     */
    public static void getMusicList(OnMusicInfoListener listener) {
        if (musicList != null && musicList.size() > 0) {
            listener.fetch(musicList);
        } else {
            fetchFromLocal(listener);
        }
    }

    private static void fetchFromLocal(OnMusicInfoListener listener) {
        String jsonStr = SpManager.getSP("video_music_info_file").getString("key_video_music_info", null);
        if (!TextUtils.isEmpty(jsonStr)) {
            parse(jsonStr);
            if (musicList != null && musicList.size() > 0) {
                listener.fetch(musicList);
            }
        }
        // When the stored copy was already delivered, the refresh runs with a null listener so the
        // caller is not called twice. When offline with nothing stored, the listener is never
        // called.
        if (NetworkDetection.isNetworkAvailable(Docker.getGlobalContext())) {
            if (musicList != null && musicList.size() > 0) {
                fetchFromNetwork(null);
            } else {
                fetchFromNetwork(listener);
            }
        }
    }

    private static void fetchFromNetwork(final OnMusicInfoListener onMusicInfoListener) {
        // The task runs on the io scheduler, and results arrive on the main thread, so listener
        // callbacks may touch views.
        subscribe = new VideoMusicTask().exeForObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<JSONArray>() {
            @Override
            public void onNext(JSONArray object) {
                super.onNext(object);
                if (object != null && object.length() != 0) {
                    // The JSON is persisted only when parse succeeds. If parse throws, musicList
                    // has already been cleared, so the listener below receives an empty list.
                    if (parse(object.toString())) {
                        SpManager.getSP("video_music_info_file").setString("key_video_music_info", object.toString());
                    }
                    if (onMusicInfoListener != null) {
                        onMusicInfoListener.fetch(musicList);
                    }
                } else {
                    if (onMusicInfoListener != null) {
                        // A null or empty server array is reported as null rather than as an empty
                        // list.
                        onMusicInfoListener.fetch(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (onMusicInfoListener != null) {
                    onMusicInfoListener.fetch(null);
                }
            }
        });
    }

    public static void unsubscribe() {
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    /**
     * Returns true only for a non-empty JSON array. Because the list is cleared first, a false
     * result leaves it empty, not unchanged.
     */
    private static boolean parse(String jsonStr) {
        if (musicList == null) {
            musicList = new ArrayList<>();
        } else {
            musicList.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Non-object elements are skipped; missing fields become empty strings through
                    // optString.
                    if (jsonObject != null) {
                        Music music = new Music();
                        music.name = jsonObject.optString("name");
                        music.iconUrl = jsonObject.optString("icon_url");
                        music.url = jsonObject.optString("url");
                        // Each track without a complete local copy is queued for download while
                        // online. download is asynchronous, so parsing on the main thread does not
                        // wait for it.
                        if (NetworkDetection.isNetworkAvailable(Docker.getGlobalContext())) {
                            if (!checkMusicDownloaded(music.url)) {
                                download(music.url);
                            }
                        }
                        musicList.add(music);
                    }
                }
                // The placeholder is inserted at index 0 after the loop, so a 3-track array yields
                // 4 entries.
                Music musicEmpty = new Music();
                musicEmpty.name = "无音乐";
                musicList.add(0, musicEmpty);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns silently when offline or given an empty URL. Network failures are ignored, so a
     * later checkMusicDownloaded simply reports false and parse retries.
     */
    public static void download(final String url) {
        if (!NetworkDetection.isNetworkAvailable(Docker.getGlobalContext())) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        final Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    // The target name is MD5(url)+".mp3" in the music directory, so repeated
                    // downloads of one URL overwrite the same file.
                    final File toFile = getMusicFile(url);
                    if (toFile == null) {
                        return;
                    }
                    is = response.body().byteStream();
                    response.body().contentLength();
                    fos = new FileOutputStream(toFile);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // The recorded size is what checkMusicDownloaded compares against. An empty
                    // file records Long.MAX_VALUE so that check fails: 0 >= Long.MAX_VALUE is
                    // false, and the next parse downloads again.
                    if (toFile.length() > 0) {
                        SpManager.getSP("video_music_info_file").setLong(MD5Utils.getMD5(url), toFile.length());
                    } else {
                        SpManager.getSP("video_music_info_file").setLong(MD5Utils.getMD5(url), Long.MAX_VALUE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static boolean checkMusicDownloaded(String url) {
        //取出本地记录的文件大小
        long length = SpManager.getSP("video_music_info_file").getLong(MD5Utils.getMD5(url), 0);
        if (length == 0) {
            return false;
        }
        //检查文件是否存在，且文件大小不小于本地记录的文件大小
        File toFile = getMusicFile(url);
        // Example: with 3,000,000 bytes recorded and a 2,500,000-byte file on disk, this returns
        // false.
        return toFile != null && toFile.exists() && toFile.length() >= length;
    }

    /**
     * Returns null when no storage base exists; download then skips writing and
     * checkMusicDownloaded returns false.
     */
    public static File getMusicFile(String url) {
        String musicSavePath = ZenveLorUtil.getMusicSavePath(Docker.getGlobalContext());
        if (TextUtils.isEmpty(musicSavePath)) {
            return null;
        }
        return new File(musicSavePath, parseUrl(url));
    }

    private static String parseUrl(String url) {
        return MD5Utils.getMD5(url) + ".mp3";
    }

    /**
     * Receives null after a network error or an empty server reply. Otherwise it receives the
     * shared musicList, on the main thread for network results or on the caller's thread for
     * cached ones.
     */
    public interface OnMusicInfoListener {
        void fetch(ArrayList<Music> musicList);
    }

}
