/*
 * Supplies the list of background music tracks and keeps their audio files on disk. The list lives
 * in the static musicList and is filled by parse. Its input is either the JSON cached in the
 * preferences file video_music_info_file or a VideoMusicTask response, and the result is handed
 * out through OnMusicInfoListener. Parsing also starts a download for each track whose file is not
 * complete. Files are named by the MD5 of their URL, and each finished download stores the file
 * length under that MD5 key, which checkMusicDownloaded compares against.
 */
package com.dortefen.jobb.information.utils;

import android.text.TextUtils;

import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.task.VideoMusicTask;
import com.dortefen.jobb.information.view.activity.video.editor.commonview.Music;
import com.dortefen.wand.spi.android.ServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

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

public class MusicUtil {
    private static OkHttpClient okHttpClient;
    private static ArrayList<Music> musicList;
    private static Subscription subscribe;

    public static void getMusicList(final OnMusicInfoListener listener) {
        // A non-empty cache is returned synchronously with no network refresh; the listener
        // receives the shared list itself, so later parse calls change what it holds.
        if (musicList == null || musicList.size() <= 0) {
            fetchFromLocal(listener);
        } else {
            listener.fetch(musicList);
        }
    }

    private static void fetchFromLocal(OnMusicInfoListener listener) {
        String localMusicInfo = SPUtils.getInstance("video_music_info_file").getString("key_video_music_info", null);
        if (!TextUtils.isEmpty(localMusicInfo)) {
            // parse replaces the shared list's contents, so the cached JSON becomes the current
            // list before any network data arrives.
            parse(localMusicInfo);
            if (musicList != null && musicList.size() > 0) {
                listener.fetch(musicList);
            }
        }
        // When offline with no usable cache, the listener is never called.
        if (!NetworkDetection.isNetworkAvailable(ServiceProvider.getApplication())) {
            return;
        }
        // If the cache already answered, the refresh runs with a null listener so the caller is
        // notified only once; a non-empty refresh still replaces musicList for later callers.
        if (musicList != null && musicList.size() > 0) {
            fetchFromNetwork(null);
        } else {
            fetchFromNetwork(listener);
        }
    }

    private static void fetchFromNetwork(final OnMusicInfoListener onMusicInfoListener) {
        new VideoMusicTask()
                .method("POST")
                .exec()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                               @Override
                               public void accept(IBaseResponse<String> response) throws Exception {
                                   String json = response.getData();
                                   // The response data is a JSON object whose musicList array
                                   // holds the tracks; a missing or empty array reports null and
                                   // leaves the current list and the stored JSON untouched.
                                   JSONArray array = new JSONObject(json).optJSONArray("musicList");
                                   if (array == null || array.length() == 0) {
                                       if (onMusicInfoListener != null) {
                                           onMusicInfoListener.fetch(null);
                                       }
                                   } else {
                                       // Only the array is persisted, which is the shape
                                       // fetchFromLocal later hands back to parse.
                                       if (parse(array.toString())) {
                                           SPUtils.getInstance("video_music_info_file").put("key_video_music_info", array.toString());
                                       }
                                       if (onMusicInfoListener != null) {
                                           onMusicInfoListener.fetch(musicList);
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (onMusicInfoListener != null) {
                                    onMusicInfoListener.fetch(null);
                                }
                                ErrorResultHelper.showErrorMsg(throwable);
                            }
                        });
    }

    public static void unsubscribe() {
        if (subscribe != null) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    private static boolean parse(String json) {
        // The list is reused and not replaced, so references handed out earlier see the cleared
        // and refilled contents.
        if (musicList == null) {
            musicList = new ArrayList<>();
        } else {
            musicList.clear();
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Elements that are not objects are skipped; missing fields become empty
                    // strings through optString.
                    JSONObject musicJson = jsonArray.optJSONObject(i);
                    if (musicJson != null) {
                        Music music = new Music();
                        music.name = musicJson.optString("name");
                        music.iconUrl = musicJson.optString("icon_url");
                        music.url = musicJson.optString("url");
                        if (NetworkDetection.isNetworkAvailable(ServiceProvider.getApplication())) {
                            // Downloads run asynchronously, so the returned list may name tracks
                            // whose files are still being written.
                            if (!checkMusicDownloaded(music.url)) {
                                download(music.url);
                            }
                        }
                        musicList.add(music);
                    }
                }
                // The placeholder entry has no URL and always sits first, so three tracks in the
                // JSON give four entries. An empty array skips this and returns false with the
                // list left empty.
                Music music = new Music();
                music.name = "无音乐";
                musicList.add(0, music);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void download(final String url) {
        if (!NetworkDetection.isNetworkAvailable(ServiceProvider.getApplication()) || TextUtils.isEmpty(url)) {
            return;
        }
        // One client is created on first use and reused for all later downloads.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                // This callback runs on an OkHttp background thread; a failed response or a
                // missing body writes nothing and records no length.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                File file = getMusicFile(url);
                if (file == null) {
                    return;
                }

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    response.body().contentLength();
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // The length is stored only after the whole body is written, so an interrupted
                    // download leaves no matching length and is later treated as missing. A
                    // zero-length file stores Long.MAX_VALUE, which no real file length can equal.
                    if (file.length() > 0) {
                        SPUtils.getInstance("video_music_info_file").put(MD5Utils.getMD5(url), file.length());
                    } else {
                        SPUtils.getInstance("video_music_info_file").put(MD5Utils.getMD5(url), Long.MAX_VALUE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static boolean checkMusicDownloaded(String url) {
        // A URL with no completed download reads the default 0.
        long length = SPUtils.getInstance("video_music_info_file").getLong(MD5Utils.getMD5(url), 0);
        File musicFile = getMusicFile(url);
        // A file counts as downloaded if it exists with at least one byte and its length matches
        // the length stored when a download completed.
        return musicFile != null && musicFile.exists() && musicFile.length() >= 1
                && musicFile.length() == length;
    }

    public static File getMusicFile(String url) {
        String musicSavePath = ZenveLorUtil.getMusicSavePath(ServiceProvider.getApplication());
        // With no save directory there is no file, and checkMusicDownloaded then reports false.
        if (TextUtils.isEmpty(musicSavePath)) {
            return null;
        }
        return new File(musicSavePath, parseUrl(url));
    }

    private static String parseUrl(String url) {
        // The name is the 32-character MD5 hex of the URL plus .mp3, so a given URL always maps to
        // the same file.
        return MD5Utils.getMD5(url) + ".mp3";
    }

    public interface OnMusicInfoListener {
        /**
         * Receives null when the server list is empty or the request fails, and otherwise the
         * shared musicList.
         */
        void fetch(ArrayList<Music> musicList);
    }
}
