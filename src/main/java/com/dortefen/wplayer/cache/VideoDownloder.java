/*
 * Caches a remote video in a local file while it plays, and switches the video view between that
 * file and the network url. On a fresh start a background thread reads the top-level MP4 box
 * headers and posts their layout to the handler. The handler records offsets in SharedPreferences
 * and submits a ranged HTTP download to the executor. When moov follows mdat, the local file holds
 * ftyp, then a moov with shifted chunk offsets, then the mdat bytes, so playback can begin before
 * the download ends. The download loop reports progress through the same handler, which saves the
 * resume offset and renames the cache file to its final path when the range is complete.
 * setVideoView must be called before startDownload or seekVideo, since both use the view without a
 * null check.
 */
package com.dortefen.wplayer.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.wplayer.api.WBPlayerPresenter;
import com.dortefen.wplayer.widget.WPlayerVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoDownloder {

    private final String TAG = "VIDEOCACHE";

    // 返回的错误类型
    public static final int ERR_FILE_NOT_EXIST = 10001; // 文件不存在
    public static final int ERR_STORAGE_NOT_ENOUGH = 10002; // 存储空间不足
    /**
     * Also reported for any exception in the header probe or in a ranged download, not only for
     * timeouts.
     */
    public static final int ERR_CONNECT_TIMEOUT = 10003; // 连接超时
    public static final int ERR_TOTAL_SIZE_ZERO_ERROR = 10004; // 文件大小错误

    // 下载过程中的消息类型
    public static final int MSG_DOWNLOADUPDATE = 101;
    public static final int MSG_DOWNLOADFINISH = 102;
    public static final int MSG_DOWNLOAD_SUSPEND = 103;
    /**
     * Put in the finish message's obj only when downloadbyvideoinfo finds nothing left to fetch;
     * with it, videoDownloadFinish also posts CACHE_VIDEO_READY and starts the state poll.
     */
    public static final int MSG_DOWNLOADFINISH_FLAG = 104;
    private static final int VIDEO_STATE_UPDATE = 10;
    private static final int CACHE_VIDEO_READY = 11;

    // 解析mp4内容过程中用到的类型
    private final int MP4_FTYPE_AND_MOOV_SIZE = 12; // head and moovs size
    private final int MP4_TOTLE_BYTE = 13; // lenght and array
    private final int MP4_MOOV_AFTER_MDAT = 14; // start_mdat and end_mdat
    private final int MP4_MOOV_BEFORE_MDAT = 15; // moov_size
    private final int OTHER_TYPE = 16; // other type


    /**
     * initVideoDownloder returns without submitting a task while this is true.
     */
    private boolean isinitok = false;
    private boolean is_moov_after = false;// 是否是moov放在后面
    /**
     * Static, so the value is shared by every instance; true means the view plays the network url,
     * and any running download loop stops before its next chunk.
     */
    public static boolean isChangeSource = false;
    /**
     * Look-ahead in seconds that checkCacheEnough adds to the playback position.
     */
    private static final int SEP_SECOND = 5;

    // 正在播放的视频
    private WPlayerVideoView mVideoView;
    private String url;

    // 视频相关
    private int startMdat; // mdat box 的起始offset
    private long mdat_end_size; // mdat 的结束长度
    /**
     * In the moov-after layout this is ftyp plus moov, the local offset where mdat bytes begin; in
     * the moov-before case it is the moov box size alone.
     */
    private long moovsize; // the size of moovbox
    /**
     * A remote byte offset; in the moov-after layout downloadbyvideoinfo maps it to a local one.
     */
    private long downLoadStart; // 当前应当开始下载的位置
    /**
     * 512,000 bytes; once the written offset passes this, the download loop signals that the local
     * file can be played.
     */
    public static final int CACHE_SIZE = 500 * 1024;
    /**
     * These suffixes are appended to sharedString to form the preference keys; the bare
     * sharedString key holds the saved resume offset.
     */
    private final static String TOTAL_SIZE = "_total_size";
    private final static String DOWNLOAD_FINISH = "_if_finish";
    private final static String MOOV_AFTER = "_moov_after";
    private final static String MDAT_START = "_mdat_start";
    private final static String MOOV_SIZE = "_moov_size";

    /**
     * Only MSG_DOWNLOADUPDATE raises this, and only upward; suspend and finish overwrite it.
     */
    private long videoCacheSize;  // 缓存的size
    private long startTime, currentTime;
    /**
     * Written by the probe thread and read by executor tasks, hence volatile; in the moov-after
     * layout it is the remote end of mdat, not the content length.
     */
    private volatile long videoTotalSize;  // 整个文件的size
    private boolean isready = false; // 是不是第一次加载
    private final ArrayList<VideoInfo> vilists = new ArrayList<>();
    /**
     * Each initVideoDownloder call submits one task here, and up to five run at once.
     */
    private final ExecutorService executorService = Executors.newFixedThreadPool(5);
    /**
     * Set once the shifted ftyp and moov have been posted for writing, or when a cache file is
     * found at start; until then the moov-after loop sends progress only.
     */
    private boolean moovProcessEnd = false;
    private File cacheFile;
    private File finishFile;
    /**
     * Read by the download loop on an executor thread, so volatile.
     */
    private volatile boolean cancelDownload = false; // 手动停止下载
    /**
     * When false, most cache methods return early and the view plays the url directly.
     */
    private boolean needDownload = true; // 是否需要下载缓存

    // sharepreferences
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Base preference key: the given key, or the url's last path segment without its query string.
     */
    private String sharedString;

    // MP4_FTYPE_AND_MOOV后面的参数，方便进行offset的转换
    private int totalSize = 0;
    private int freeLength = 0; // 当free 在 head之后时，添加的free box的长度
    private boolean isMp4InfoGet = false;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs this object; box-layout, preference and view updates all go through it in posting
     * order.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The probe posts this before MP4_FTYPE_AND_MOOV_SIZE, so getMdatStartSize clears
                // stale keys and sets downLoadStart to the mdat start before getHeaderSize stores
                // MOOV_AFTER and submits the download.
                case MP4_MOOV_AFTER_MDAT: // header and mdat
                    getMdatStartSize(msg.arg1, msg.arg2);
                    break;
                case MP4_MOOV_BEFORE_MDAT: // moov preceding or mdat only
                    mdatBeforeMoov(msg.arg1);
                    break;
                case MP4_FTYPE_AND_MOOV_SIZE:
                    getHeaderSize(msg.arg1);
                    break;
                case MP4_TOTLE_BYTE:
                    getTotalSize(msg.obj);
                    break;
                case OTHER_TYPE:
                    otherType();
                    break;
                case MSG_DOWNLOADUPDATE:
                    // obj is a boxed Long offset; only a larger value is kept.
                    if ((long) msg.obj > videoCacheSize) videoCacheSize = (long) msg.obj;
                    super.handleMessage(msg);
                    return;
                case MSG_DOWNLOADFINISH:
                    videoDownloadFinish(msg.obj);
                    super.handleMessage(msg);
                    return;
                case MSG_DOWNLOAD_SUSPEND:
                    // Overwrites rather than keeping the maximum, then stores the offset as the
                    // resume point.
                    videoCacheSize = (long) msg.obj;
                    Log.d(TAG, "MSG_DOWNLOAD_SUSPEND:" + videoCacheSize);
                    editor.putLong(sharedString, videoCacheSize);
                    editor.commit();
                    super.handleMessage(msg);
                    return;
                case CACHE_VIDEO_READY:
                    videoCacheReady();
                    break;
                case VIDEO_STATE_UPDATE:
                    mCallback.onDownloadStateUpdate();
                    // Repeats every 300 ms until onStart or onStop removes the pending
                    // VIDEO_STATE_UPDATE messages.
                    mHandler.sendEmptyMessageDelayed(VIDEO_STATE_UPDATE, 300);
                    break;
                default:
                    super.handleMessage(msg);
                    return;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * A Thread can be started only once, so the no-history branch of startDownload may run at most
     * once per instance; a second start throws IllegalThreadStateException.
     */
    private Thread downloadThread = new Thread(new Runnable() {
        @Override
        public void run() {
            getMp4Info();
        }
    });

    /**
     * The cache is written to filepath plus .cache and renamed to filepath when complete;
     * resetting isChangeSource here affects every instance.
     */
    public VideoDownloder(Context context, WBPlayerPresenter.DownloadCallback callback, String url, String filepath, String sharePrefKey) {
        isChangeSource = false;
        this.url = url;

        localFilePath = filepath + ".cache";
        finishFilePath = filepath;
        cacheFile = new File(localFilePath);
        finishFile = new File(finishFilePath);

        mCallback = callback;
        isMp4InfoGet = false;
        initSharePrefer(context, sharePrefKey);
    }

    /**
     * Example: a url ending in /v/clip.mp4?t=1 with an empty key gives clip.mp4, so two urls that
     * share a file name share their stored progress.
     */
    private void initSharePrefer(Context context, String sharePrefKey) {
        if (TextUtils.isEmpty(sharePrefKey)) {
            int queryIndex = url.indexOf("?");
            String path = url;
            if (queryIndex != -1 && queryIndex < path.length()) path = path.substring(0, queryIndex);
            sharedString = path.substring(path.lastIndexOf("/") + 1);
        } else sharedString = sharePrefKey;
        LogUtils.d(TAG, "sharedString:" + sharedString);
        sharedPreferences = context.getSharedPreferences("WBPlayerVideoCache", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNeedDownload(boolean needDownload) {
        this.needDownload = needDownload;
    }

    public void setVideoView(WPlayerVideoView videoView) {
        mVideoView = videoView;
    }

    /**
     * With caching there are four cases. Enough cache while playing locally seeks in place. Enough
     * cache while on the network switches back to the local file and restarts the download from
     * the saved offset. Too little cache while on the network seeks there. Too little cache while
     * local switches to the url with buffering, and the static flag stops the running loop.
     */
    public void seekVideo(int seekposition) {
        mCallback.onSeekBefore();
        // With videoCacheSize and videoTotalSize both zero, the cached fraction is NaN and the
        // check returns false, so the seek uses the network.
        boolean cacheEnough = checkCacheEnough(seekposition, mVideoView.getDuration(), true);
        LogUtils.d(TAG, "seekVideo isCached:" + cacheEnough);
        if (!needDownload) {
            mVideoView.seekTo(seekposition);
            if (!mVideoView.isPlaying()) mVideoView.start();
            mCallback.onSeekAfter();
        } else {
            if (cacheEnough) { // 缓冲够播放则播放本地视频
                if (isChangeSource) {
                    mVideoView.setIsUseBuffing(false, -1);
                    mVideoView.setVideoPath(localFilePath);
                    isChangeSource = false;
                    // The stopped loop saved this offset through MSG_DOWNLOAD_SUSPEND.
                    downLoadStart = sharedPreferences.getLong(sharedString, 0);
                    initVideoDownloder(downLoadStart, videoTotalSize);
                } else {
                    mVideoView.seekTo(seekposition);
                    if (!mVideoView.isPlaying()) mVideoView.start();
                    mCallback.onSeekAfter();
                }
            } else { // 缓冲不够播放则播放网络链接
                if (isChangeSource) {
                    mVideoView.seekTo(seekposition);
                    if (!mVideoView.isPlaying()) mVideoView.start();
                    mCallback.onSeekAfter();
                } else {
                    mVideoView.setIsUseBuffing(true, -1);
                    isChangeSource = true;
                    mVideoView.setVideoPath(url);
                }
            }
        }
    }

    /**
     * Restores state from preferences when a cache or finished file exists; otherwise it starts
     * the header probe.
     */
    public void startDownload() {
        if (!needDownload) {
            mVideoView.setIsUseBuffing(true, -1);
            mVideoView.setVideoPath(url);
            return;
        }
        long s = sharedPreferences.getLong(sharedString, 0);
        LogUtils.d(TAG, "shareprefrence start:" + s);
        // Saved progress below 102,400 bytes is not kept: the partial cache file is deleted and
        // the file is fetched again, starting with the header probe.
        if (s < 100 * 1024 && cacheFile.exists()) {
            LogUtils.d(TAG, "file exsit，head is not enough");
            FileUtils.deleteFile(cacheFile.getAbsolutePath());
        }
        // A finished file alone also counts as history; its stored total and offset decide whether
        // the download reports finish at once.
        if (cacheFile.exists() || finishFile.exists()) { // file has exists
            moovProcessEnd = true;
            // startMdat and moovsize are restored so that downloadbyvideoinfo can map remote
            // offsets into the rearranged local file.
            if (sharedPreferences.getBoolean(sharedString + MOOV_AFTER, false)) { // moov在mdat之后
                is_moov_after = true;
                videoTotalSize = sharedPreferences.getLong(sharedString + TOTAL_SIZE, 0);
                startMdat = sharedPreferences.getInt(sharedString + MDAT_START, 0);
                moovsize = sharedPreferences.getLong(sharedString + MOOV_SIZE, 0);
                downLoadStart = sharedPreferences.getLong(sharedString, 0);
                // Resuming past CACHE_SIZE (500 KB) is enough to start playing the
                // local file at once.
                if (downLoadStart > CACHE_SIZE) {
                    mHandler.sendEmptyMessage(CACHE_VIDEO_READY);
                    // isCached stops the download loop from posting a second CACHE_VIDEO_READY.
                    isCached = true;
                    LogUtils.d(TAG, "file exist, CACHE_VIDEO_READY");
                }
                LogUtils.d(TAG, "file exist, MOOV_AFTER continue download");
                initVideoDownloder(downLoadStart, videoTotalSize);
            } else {
                is_moov_after = false;
                videoTotalSize = sharedPreferences.getLong(sharedString + TOTAL_SIZE, 0);
                downLoadStart = sharedPreferences.getLong(sharedString, 0);
                if (downLoadStart > CACHE_SIZE) {
                    mHandler.sendEmptyMessage(CACHE_VIDEO_READY);
                    isCached = true;
                    LogUtils.d(TAG, "file exist, CACHE_VIDEO_READY");
                }
                LogUtils.d(TAG, "file exist, MOOV_BEFORE continue download");
                initVideoDownloder(downLoadStart, videoTotalSize);
            }
        } else { // no history, download again
            LogUtils.d(TAG, "file not exist, download direct");
            downloadThread.start();
        }
    }

    // 读取SD卡剩余大小
    private long readSDCard() {
        // Free space is available blocks times block size on the external storage root; it is 0
        // when storage is not mounted, and getMp4Info then reports ERR_STORAGE_NOT_ENOUGH for any
        // positive length.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            long availCount = sf.getAvailableBlocks();
            return availCount * blockSize;
        } else {
            LogUtils.d(TAG, "SD card not enough");
            return 0;
        }
    }


    // 以head结束作为起点，下载mdat，然后moov
    private void getHeaderSize(int position) {
        // position is the ftyp plus moov length, and mdat bytes are written locally from that
        // offset. The preference writes happen after getMdatStartSize has already cleared stale
        // keys, so MOOV_AFTER is kept.
        currentTime = System.currentTimeMillis();
        LogUtils.d(TAG, "download start size:" + position);
        moovsize = position;
        LogUtils.d(TAG, "total size = " + position + ",time = " + (currentTime - startTime));
        is_moov_after = true;

        initVideoDownloder(moovsize, videoTotalSize);

        editor.putBoolean(sharedString + MOOV_AFTER, true);
        editor.putLong(sharedString + MOOV_SIZE, moovsize);
        editor.commit();
    }

    private boolean isCached = false;

    /**
     * Writes ftyp plus the shifted moov at local offset 0, ahead of the mdat bytes, which start at
     * moovsize. Mode rws makes each write reach the device synchronously.
     */
    private void getTotalSize(Object obj) {
        byte[] data = (byte[]) obj;
        RandomAccessFile raf = null;
        currentTime = System.currentTimeMillis();
        LogUtils.d(TAG, "time = " + (currentTime - startTime));
        try {
            videoCacheSize = 0L;
            raf = new RandomAccessFile(mkCacheFile(), "rws");
            raf.seek(0);
            try {
                raf.write(data, 0, data.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.d(TAG, "videoCacheSize:" + videoCacheSize + ",atom.length:" + data.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // free后面紧接着mdat
    private void getMdatStartSize(int start, int end) {
        // Example: ftyp of 32 bytes and free of 8 give start 40; with an mdat of 1,000,000 bytes
        // videoTotalSize becomes 1,000,040, the remote end of mdat, where the ranged download
        // stops.
        mdat_end_size = end;
        currentTime = System.currentTimeMillis();
        // Creates the cache file and, if it was absent, clears stored keys before the new ones
        // below are written.
        mkCacheFile();
        long shareStart = sharedPreferences.getLong(sharedString, 0);
        LogUtils.d(TAG, "moov last cacheStart:" + shareStart);
        startMdat = start;
        downLoadStart = startMdat;
        LogUtils.d(TAG, "mdat_start = " + startMdat + ",mdat_end_size=" + mdat_end_size + ",time = " + (currentTime - startTime));
        videoTotalSize = start + mdat_end_size;

        editor.putLong(sharedString + TOTAL_SIZE, videoTotalSize);
        editor.putInt(sharedString + MDAT_START, startMdat);
        editor.commit();
    }

    /**
     * moov precedes mdat, so the remote file is cached byte for byte, and videoTotalSize stays the
     * content length.
     */
    private void mdatBeforeMoov(int moovlength) {
        videoCacheSize = 0L;
        is_moov_after = false;
        // mkCacheFile below may remove this key again; an absent key reads back as false.
        editor.putBoolean(sharedString + MOOV_AFTER, false);
        editor.commit();
        moovsize = moovlength;
        mdat_end_size = videoTotalSize - moovsize;
        mkCacheFile();
        long lastLoad = sharedPreferences.getLong(sharedString, 0);
        LogUtils.d(TAG, "moov_before_cacheStart:" + lastLoad);
        // A saved offset past the moov box is reused only when the cache file is no longer than
        // that offset; otherwise downLoadStart keeps its current value. At or below moovsize the
        // download starts from byte 0.
        if (lastLoad > moovsize) { // 比moov后面一位大就需要下载下来
            RandomAccessFile accessFile = null;
            try {
                accessFile = new RandomAccessFile(cacheFile, "rws");
                long filesize = accessFile.length();
                if (lastLoad >= filesize) {
                    downLoadStart = lastLoad;
                }
            } catch (FileNotFoundException e) {
                downLoadStart = 0;
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (accessFile != null) {
                        accessFile.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else downLoadStart = 0;
        initVideoDownloder(0L, videoTotalSize);
        editor.putLong(sharedString + TOTAL_SIZE, videoTotalSize);
        editor.commit();
    }

    /**
     * Used for any key not ending in mp4; the file is cached byte for byte from the saved offset
     * with no box handling, and the total is the content length set by the probe.
     */
    private void otherType() {
        LogUtils.d(TAG, "=====otherType======");
        videoCacheSize = 0L;
        is_moov_after = false;
        mkCacheFile();
        downLoadStart = sharedPreferences.getLong(sharedString, 0);
        initVideoDownloder(0L, videoTotalSize);
        editor.putLong(sharedString + TOTAL_SIZE, videoTotalSize);
        editor.commit();
    }

    /**
     * With neither file present, the whole stored record for this key is dropped and
     * ERR_FILE_NOT_EXIST is reported; otherwise the view plays the partial cache if it exists,
     * else the finished file, with buffering mode off.
     */
    private void videoCacheReady() {
        try {
            if (!cacheFile.exists() && !finishFile.exists()) {
                editor.remove(sharedString);
                editor.remove(sharedString + MOOV_SIZE);
                editor.remove(sharedString + MDAT_START);
                editor.remove(sharedString + MOOV_AFTER);
                editor.remove(sharedString + DOWNLOAD_FINISH);
                editor.remove(sharedString + TOTAL_SIZE);
                editor.commit();
                LogUtils.d(TAG, "=====CACHE_VIDEO_READY ERROR======");
                mCallback.onError(ERR_FILE_NOT_EXIST, "file not exist");
            } else {
                mVideoView.setIsUseBuffing(false, -1);
                if (cacheFile.exists()) mVideoView.setVideoPath(localFilePath);
                else if (finishFile.exists()) mVideoView.setVideoPath(finishFilePath);
                LogUtils.d(TAG, "=====CACHE_VIDEO_READY======");
                mCallback.onCacheReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the total as the resume offset through cancelDownload, which also stops any loop still
     * running. The ready and poll messages posted here run after this method returns, so renameTo
     * has already moved the cache, and videoCacheReady plays the finished path.
     */
    private void videoDownloadFinish(Object obj) {
        videoCacheSize = videoTotalSize;
        cancelDownload();
        if (obj != null && (int) obj == MSG_DOWNLOADFINISH_FLAG) {
            mHandler.sendEmptyMessage(CACHE_VIDEO_READY);
            mHandler.sendEmptyMessage(VIDEO_STATE_UPDATE);
        }
        cacheFile.renameTo(finishFile);
        editor.putBoolean(sharedString + DOWNLOAD_FINISH, true);
        editor.commit();
        LogUtils.d(TAG, "download finish, load finish callback");
        mCallback.onDownloadFinish(videoTotalSize, finishFilePath);
    }

    private byte[] ftyp;
    private String localFilePath;
    private String finishFilePath;
    private WBPlayerPresenter.DownloadCallback mCallback;

    /**
     * Walks the top-level boxes by reading 8-byte headers, a 4-byte big-endian size then a 4-byte
     * type, posts the layout to the handler, and stops after moov.
     */
    private void getMp4Info() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            if (200 == httpURLConnection.getResponseCode()) {
                InputStream is = httpURLConnection.getInputStream();
                // This is -1 when the server sends no length; the checks below turn that into the
                // error callback.
                int length = httpURLConnection.getContentLength();
                videoTotalSize = length;
                long sdCardSize = readSDCard();
                if (sdCardSize < length) {
                    mCallback.onError(ERR_STORAGE_NOT_ENOUGH, "存储空间不够");
                    return;
                }
                if (length <= 0) throw new RuntimeException("can not know the file's size");
                if (is == null) throw new RuntimeException("stream is null");

                // The extension comes from sharedString, so a custom key without an mp4 suffix
                // sends even an MP4 file through otherType.
                String suffixName = sharedString.substring(sharedString.lastIndexOf(".") + 1);
                if (!suffixName.equals("mp4")) {
                    mHandler.sendEmptyMessage(OTHER_TYPE);
                    return;
                }
                int freeFirst = 0; // mdat 之前的 ftyp 和 free box 的总长度
                byte[] buffer;
                int read;
                // Stays true until mdat is seen; a moov found after that means the moov-after
                // layout.
                boolean start_mdat = true;
                // Each pass decodes one box header; the ftyp, free and mdat branches consume or
                // skip that box's body so the next pass starts on the following header.
                while ((buffer = new byte[8]) != null && (read = is.read(buffer)) != -1) {
                    byte[] type = new byte[4];
                    byte[] length4 = new byte[4];
                    for (int i = 0; i < 4; i++) length4[i] = buffer[i];
                    for (int i = 4; i < 8; i++) type[i - 4] = buffer[i];
                    String typename = convertHexToString(byteArr2HexStr(type, 0));
                    // Example: size bytes 00 00 00 20 give 0x20 = 32; sizes of 2^31 and above fail
                    // parseInt and end in the error callback.
                    int boxsize = Integer.parseInt(byteArr2HexStr(length4, 0), 16);
                    LogUtils.i(TAG, "size = " + boxsize + ",type = " + typename);
                    if (typename.equals("mdat")) {
                        if (!start_mdat) continue;
                        // Size 1 means a 64-bit size follows the header; it is read in full and
                        // cast to int.
                        if (boxsize == 1) {
                            byte[] length8 = new byte[8];
                            int got = 0, n;
                            while (got < 8 && (n = is.read(length8, got, 8 - got)) != -1) got += n;
                            boxsize = (int) Long.parseLong(byteArr2HexStr(length8, 0) + byteArr2HexStr(length8, 4), 16);
                        }
                        Message message = new Message();
                        message.what = MP4_MOOV_AFTER_MDAT;
                        message.arg1 = freeFirst;
                        message.arg2 = boxsize;
                        mHandler.sendMessage(message);
                        // Example: with freeFirst 40 and an mdat of 1,000,000 bytes the new
                        // request asks for bytes 1000040 to the end, so the stream resumes at the
                        // box after mdat without reading mdat.
                        HttpURLConnection mdatSkipConnection = (HttpURLConnection) url.openConnection();
                        mdatSkipConnection.setRequestProperty("Range", "bytes=" + (boxsize + freeFirst) + "-" + (length - 1));
                        is = mdatSkipConnection.getInputStream();
                        start_mdat = false;
                    } else if (typename.equals("moov")) {
                        if (boxsize < 8 || boxsize > length) throw new RuntimeException("bad box size");
                        // moov before any mdat: only its size is sent, its body is left unread,
                        // and the loop ends.
                        if (start_mdat) {
                            Message message = new Message();
                            message.what = MP4_MOOV_BEFORE_MDAT;
                            message.arg1 = boxsize;
                            mHandler.sendMessage(message);
                        } else {
                            // moov after mdat: container receives ftyp followed by the whole moov,
                            // read until remaining reaches zero or the stream ends.
                            if (ftyp == null || boxsize > length - totalSize) throw new RuntimeException("bad box size");
                            totalSize += boxsize;
                            Message message = new Message();
                            message.what = MP4_FTYPE_AND_MOOV_SIZE;
                            message.arg1 = totalSize;
                            mHandler.sendMessage(message);
                            byte[] container = new byte[totalSize];
                            int index = 0;
                            for (int j = 0; j < ftyp.length; j++) container[index++] = ftyp[j];
                            for (int j = 0; j < 8; j++) container[index++] = buffer[j];
                            int remaining = boxsize - 8;
                            byte[] argsbyte = new byte[remaining];
                            int chunk;
                            while (remaining > 0 && (chunk = is.read(argsbyte, 0, remaining)) != -1) {
                                for (int j = 0; j < chunk; j++) container[index++] = argsbyte[j];
                                remaining = remaining - chunk;
                            }
                            // totalSize - boxsize is the ftyp length, and MP4_FTYPE_AND_MOOV_SIZE
                            // - 1 adds 11, so the scan starts 11 bytes into moov; changing that
                            // message code moves the scan start.
                            processMoovBox(container, totalSize - boxsize + MP4_FTYPE_AND_MOOV_SIZE - 1);
                            message = new Message();
                            message.what = MP4_TOTLE_BYTE;
                            message.obj = container;
                            mHandler.sendMessage(message);
                            moovProcessEnd = true;
                        }
                        break;
                    } else if (typename.equals("ftyp")) {
                        // ftyp counts toward totalSize, the local header length, and toward
                        // freeFirst, the remote bytes before mdat.
                        if (boxsize < 8 || boxsize > length - totalSize) throw new RuntimeException("bad box size");
                        totalSize = totalSize + boxsize;
                        freeFirst += boxsize;
                        ftyp = new byte[boxsize];
                        int j = 0;
                        // The header bytes go first, then the body from a single read.
                        for (int i = 0; i < read; i++) ftyp[j++] = buffer[i];
                        boxsize = boxsize - 8;
                        if (boxsize > 0) {
                            byte[] content = new byte[boxsize];
                            int contentRead = is.read(content);
                            if (contentRead != -1) {
                                for (int i = 0; i < contentRead; i++) ftyp[j++] = content[i];
                            } else break;
                        }
                    } else if (typename.equals("free")) {
                        if (boxsize < 8 || boxsize > length) throw new RuntimeException("bad box size");
                        if (start_mdat) {
                            // Only free boxes before mdat count: they are left out of the local
                            // file, so chunk offsets shift by their total.
                            freeLength += boxsize;
                            freeFirst += boxsize;
                        }
                        boxsize = boxsize - 8;
                        if (boxsize > 0) {
                            byte[] args = new byte[boxsize];
                            if (is.read(args) == -1) break;
                        }
                    }
                }
                is.close();
                LogUtils.i(TAG, "getMp4Info end");
                isMp4InfoGet = true;
            } else mCallback.onError(ERR_CONNECT_TIMEOUT, "connect time out");
        } catch (Exception e) {
            e.printStackTrace();
            // Copied to a local so that onStop clearing mCallback on another thread cannot null it
            // between the check and the call.
            WBPlayerPresenter.DownloadCallback cb = mCallback;
            if (cb != null) cb.onError(ERR_CONNECT_TIMEOUT, String.valueOf(e.getMessage()));
        }
    }

    /**
     * When the file is missing, stored keys except MOOV_SIZE are removed before it and its parent
     * directories are created, so old progress is not applied to the new empty file.
     */
    private File mkCacheFile() {
        try {
            if (!cacheFile.exists()) {
                editor.remove(sharedString);
                editor.remove(sharedString + MDAT_START);
                editor.remove(sharedString + MOOV_AFTER);
                editor.remove(sharedString + TOTAL_SIZE);
                editor.remove(sharedString + DOWNLOAD_FINISH);
                editor.commit();
                File dir = cacheFile.getParentFile();
                if (null != dir) dir.mkdirs();
                cacheFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return cacheFile;
    }

    /**
     * Adds end - freeLength to each stco and co64 chunk offset so it points into the local layout.
     * Example: ftyp 32, free 8, moov 1000 give end 1000 and a shift of 992, so remote offset 48,
     * just past the mdat header at 40, becomes 1040, just past the local mdat header at 1032.
     */
    private void processMoovBox(byte[] container, int start) {
        int end = container.length - ftyp.length;
        // Each probe reads 4 bytes at i, so i stays below container.length - 4.
        for (int i = start; i < container.length - 4; i++) {
            try {
                String name = convertHexToString(byteArr2HexStr(container, i));
                if (name.equals("stco")) {
                    // The box size sits 4 bytes before the type; the table needs at least 16 bytes
                    // for size, type, version and flags, and entry count.
                    int length = Integer.parseInt(byteArr2HexStr(container, i - 4), 16);
                    if (length < 16 || length > container.length - (i - 4)) {
                        LogUtils.e(TAG, "bad atom size");
                        break;
                    }
                    int number = Integer.parseInt(byteArr2HexStr(container, i + 8), 16);
                    // Example: a length of 24 allows (24 - 16) / 4 = 2 entries.
                    if (number < 0 || number > (length - 16) / 4) {
                        LogUtils.e(TAG, "bad atom size");
                        break;
                    }
                    for (int j = 0; j < number; j++) {
                        int startIndex = i + 12;
                        startIndex = startIndex + (4 * j);
                        int atoms = Integer.parseInt(byteArr2HexStr(container, startIndex), 16);
                        atoms = atoms + (end - freeLength);
                        container[startIndex + 0] = (byte) ((atoms >> 24) & 0x000000ff);
                        container[startIndex + 1] = (byte) ((atoms >> 16) & 0x000000ff);
                        container[startIndex + 2] = (byte) ((atoms >> 8) & 0x000000ff);
                        container[startIndex + 3] = (byte) ((atoms >> 0) & 0x000000ff);
                    }
                    // Jumps near the end of this box so its entries are not scanned as box names.
                    i = i + length - 4;
                } else if (name.equals("co64")) {
                    int length = Integer.parseInt(byteArr2HexStr(container, i - 4), 16);
                    if (length < 16 || length > container.length - (i - 4)) {
                        LogUtils.e(TAG, "bad atom size");
                        break;
                    }
                    int number = Integer.parseInt(byteArr2HexStr(container, i + 8), 16);
                    if (number < 0 || number > (length - 16) / 8) {
                        LogUtils.e(TAG, "bad atom size");
                        break;
                    }
                    // Entries of 8 bytes; values above Long.MAX_VALUE make parseLong throw, and
                    // the catch below ends the whole scan.
                    for (int j = 0; j < number; j++) {
                        int startIndex = i + 12;
                        startIndex = startIndex + (8 * j);
                        // All 8 bytes are parsed into a long here, and the result is written back
                        // across 8 bytes.
                        long atoms = Long.parseLong(byteArr2HexStr(container, startIndex) + byteArr2HexStr(container, startIndex + 4), 16);
                        atoms = atoms + (end - freeLength);
                        container[startIndex + 0] = (byte) ((atoms >> 56) & 0x000000ff);
                        container[startIndex + 1] = (byte) ((atoms >> 48) & 0x000000ff);
                        container[startIndex + 2] = (byte) ((atoms >> 40) & 0x000000ff);
                        container[startIndex + 3] = (byte) ((atoms >> 32) & 0x000000ff);
                        container[startIndex + 4] = (byte) ((atoms >> 24) & 0x000000ff);
                        container[startIndex + 5] = (byte) ((atoms >> 16) & 0x000000ff);
                        container[startIndex + 6] = (byte) ((atoms >> 8) & 0x000000ff);
                        container[startIndex + 7] = (byte) ((atoms >> 0) & 0x000000ff);
                    }
                    i = i + length - 4;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * Reads exactly four bytes from begin as eight lowercase hex digits; a begin within 4 bytes of
     * the end throws ArrayIndexOutOfBoundsException. Example: bytes 00 00 01 2c give 0000012c, and
     * a byte of -1 becomes 255, printed as ff.
     */
    private static String byteArr2HexStr(byte[] arrB, int begin) throws Exception {
        int iLen = 4;// 读取4个byte，每个byte用2个十六进制字符表示
        StringBuffer sb = new StringBuffer(iLen * 2);
        for (int i = begin; i < iLen + begin; i++) {
            int intTmp = arrB[i];
            while (intTmp < 0) intTmp = intTmp + 256;
            if (intTmp < 16) sb.append("0");
            sb.append(Integer.toString(intTmp, 16));
        }
        return sb.toString();
    }

    /**
     * Turns each pair of hex digits into one char, so 6d6f6f76 gives moov; an odd trailing digit
     * is ignored.
     */
    private String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length() - 1; i += 2) {
            String output = hex.substring(i, (i + 2));
            int decimal = Integer.parseInt(output, 16);
            sb.append((char) decimal);
        }
        return sb.toString();
    }


    public void onStart() {
        if (!needDownload) return;
        isChangeSource = false;
        // Removes any pending poll before scheduling one, so repeated calls keep a single 300 ms
        // loop.
        if (isready) {
            mHandler.removeMessages(VIDEO_STATE_UPDATE);
            mHandler.sendEmptyMessageDelayed(VIDEO_STATE_UPDATE, 300);
        }
    }

    /**
     * Interrupts the probe thread and drops the callback; later error reports from the probe or
     * from download tasks check for null and are skipped.
     */
    public void onStop() {
        if (needDownload) mHandler.removeMessages(VIDEO_STATE_UPDATE);
        if (mHandler != null) mHandler.removeMessages(CACHE_VIDEO_READY);
        if (downloadThread != null && !downloadThread.isInterrupted()) downloadThread.interrupt();
        if (mCallback != null) {
            mCallback = null;
        }
    }

    /**
     * Marks the first preparation in the moov-before case and starts the state poll at once.
     */
    public void onPrepared() {
        if (!needDownload) return;
        if (!is_moov_after && !isready) {
            isready = true;
            LogUtils.d(TAG, "videoTotalSize:" + videoTotalSize);
        }
        mHandler.sendEmptyMessage(VIDEO_STATE_UPDATE);
    }

    // 比较当前位置之后 SEP_SECOND 秒处的播放进度和已缓存的比例
    public boolean checkCacheEnough(int currentTimeMs, int totalTimeMs, boolean isSeek) {
        // Float example: duration 100,000 ms and position 40,000 give 45,000 / 100,000 = 0.45, and
        // 500,000 of 1,000,000 bytes cached is 0.5, so a seek returns true. Without isSeek the
        // comparison is reversed: true means the point 5 s ahead lies past the cached fraction.
        if (!isSeek) {
            int ahead = currentTimeMs + 1000 * SEP_SECOND;
            ahead = ahead > totalTimeMs ? totalTimeMs : ahead;
            if (((float) ahead / totalTimeMs) > ((float) videoCacheSize / videoTotalSize))
                return true;
        } else {
            int ahead = currentTimeMs + 1000 * SEP_SECOND;
            ahead = ahead > totalTimeMs ? totalTimeMs : ahead;
            if (((float) ahead / totalTimeMs) <= ((float) videoCacheSize / videoTotalSize))
                return true;
        }
        return false;
    }

    /**
     * The task downloads from the field downLoadStart as it stands when the task runs, so callers
     * set that field first.
     */
    public void initVideoDownloder(final long start, final long total) {
        if (this.isinitok) return;
        LogUtils.d(TAG, "======initVideoDownloder======downLoadStart:" + downLoadStart);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadbyvideoinfo(downLoadStart);
                } catch (IOException e) {
                    e.printStackTrace();
                    WBPlayerPresenter.DownloadCallback cb = mCallback;
                    if (cb != null) cb.onError(ERR_CONNECT_TIMEOUT, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * Stops the loop before its next chunk and saves videoCacheSize as the resume point; the loop
     * then posts MSG_DOWNLOAD_SUSPEND, which writes its own exact offset over this one.
     */
    public void cancelDownload() {
        if (!needDownload) return;
        cancelDownload = true;
        LogUtils.d(TAG, "mp4 info get, store videoCacheSize");
        editor.putLong(sharedString, videoCacheSize);
        editor.commit();
    }

    public void resumeDownload() {
        if (!needDownload) return;
        cancelDownload = false;
        // Continues from the last stored offset, written by suspend or cancelDownload.
        downLoadStart = sharedPreferences.getLong(sharedString, 0);
        initVideoDownloder(downLoadStart, videoTotalSize);
    }

    private void downloadbyvideoinfo(long downLoadStart) throws IOException {
        LogUtils.d(TAG, "download -> " + downLoadStart);
        LogUtils.d(TAG, "videoTotalSize -> " + videoTotalSize);
        // A zero or negative total means the probe or stored state gave no size, so nothing is
        // requested.
        if (videoTotalSize <= 0) {
            mCallback.onError(ERR_TOTAL_SIZE_ZERO_ERROR, "total size is error");
            return;
        }
        // The stored offset already reaches the end, so finish is posted with the flag that makes
        // the finished file play.
        if (downLoadStart >= videoTotalSize) {
            Message message = mHandler.obtainMessage();
            message.what = MSG_DOWNLOADFINISH;
            message.obj = MSG_DOWNLOADFINISH_FLAG;
            mHandler.sendMessage(message);
            LogUtils.d(TAG, "has been downloaded");
            return;
        }
        URL url = new URL(this.url);
        RandomAccessFile randomFile = new RandomAccessFile(cacheFile, "rws");
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(3 * 1000);
        long start, end;
        // moov before mdat and other types: the local offset equals the remote offset.
        if (!is_moov_after) {
            start = downLoadStart;
            end = videoTotalSize - 1;
            randomFile.seek(start);
        } else {
            start = downLoadStart;
            end = videoTotalSize - 1;
            // Example: moovsize 1032 and startMdat 40: start 40 seeks to local 1032, and start
            // 540,040 seeks to 541,032.
            long newStart = moovsize + start - startMdat;
            randomFile.seek(newStart);
        }
        LogUtils.d(TAG, "Range, bytes=" + start + "-" + end);
        conn.setRequestProperty("Range", "bytes=" + start + "-"+ end);
        InputStream inStream = conn.getInputStream();
        byte[] buffer = new byte[15 * 1024];
        int offset;
        IOException readError = null;
        try {
            // The read happens before cancelDownload is checked, so a chunk read after cancelling
            // is dropped unwritten and start counts only written bytes, which keeps the saved
            // resume point exact.
            while (!isChangeSource && (offset = inStream.read(buffer)) != -1 && !(cancelDownload)) {
                randomFile.write(buffer, 0, offset);
                start += offset;
                Message message = mHandler.obtainMessage();
                // Example with 15 KB chunks from 0: 33 chunks reach 506,880, still within 512,000,
                // and post updates; the 34th reaches 522,240 and posts CACHE_VIDEO_READY once,
                // after which isCached keeps later chunks on MSG_DOWNLOADUPDATE.
                if (start <= CACHE_SIZE || isCached) {
                    message.what = MSG_DOWNLOADUPDATE;
                    message.obj = start;
                    LogUtils.d(TAG, "downloadsize" + start);
                } else {
                    if (is_moov_after) {
                        // In the moov-after layout, playback waits for the shifted header; until
                        // then chunks past the threshold only post updates.
                        if (moovProcessEnd) {
                            isCached = true;
                            // This message carries no offset, so videoCacheSize does not take this
                            // chunk's progress.
                            message.what = CACHE_VIDEO_READY;
                        } else {
                            message.what = MSG_DOWNLOADUPDATE;
                            message.obj = start;
                            LogUtils.d(TAG, "is_moov_after downloadsize" + start);
                        }
                    } else {
                        isCached = true;
                        message.what = CACHE_VIDEO_READY;
                    }
                }
                mHandler.sendMessage(message);
            }
        } catch (IOException e) {
            readError = e;
        }
        Message message = mHandler.obtainMessage();
        // No flag here, so videoDownloadFinish renames the file and reports finish but posts no
        // CACHE_VIDEO_READY.
        if (start >= videoTotalSize) {
            message.what = MSG_DOWNLOADFINISH;
            mHandler.sendMessage(message);
            LogUtils.d(TAG, "download -> end");
        } else {
            // Any stop short of the end, whether from a source change, a cancel or a read error,
            // stores start as the resume point.
            message.what = MSG_DOWNLOAD_SUSPEND;
            message.obj = start;
            mHandler.sendMessage(message);
            LogUtils.d(TAG, "download -> suspend");
        }
        inStream.close();
        randomFile.close();
        // Rethrown after the status is posted and the streams are closed; the executor task turns
        // it into ERR_CONNECT_TIMEOUT.
        if (readError != null) throw readError;
    }

    public long getVideoCacheSize() {
        return videoCacheSize;
    }

    public long getVideoTotalSize() {
        return videoTotalSize;
    }

    public boolean isMoovAfter() {
        return is_moov_after;
    }

    public boolean isFinish() {
        // Reads the stored flag, so it stays true across instances with the same key until
        // videoCacheReady or mkCacheFile removes it.
        return sharedPreferences.getBoolean(sharedString + DOWNLOAD_FINISH, false);
    }

    public boolean ifChangeSource() {
        return isChangeSource;
    }

    // 切换播放源：false 播放本地缓存文件，true 播放网络地址
    public void setChangeSource(boolean change) {
        // Changes the shared static flag for every instance, and setting it true also stops
        // running download loops before their next chunk; neither branch restarts the download.
        VideoDownloder.isChangeSource = change;
        if (!change) mVideoView.setVideoPath(localFilePath);
        else mVideoView.setVideoPath(url);
    }

    // Video的信息类
    class VideoInfo {
        /**
         * Holds a file byte range, downloaded size, mdat start, start time and status; toString
         * prints the start time, range and status.
         */
        long offsetstart, offsetend, downloadsize, startMdat;
        double timestart;
        DownloadStatus status = DownloadStatus.NOTSTART;

        public VideoInfo() {
        }

        @Override
        public String toString() {
            return "beginTime: <" + timestart + ">, fileoffset(" + this.offsetstart + " -> "
                    + this.offsetend + "), isfinish: " + status;
        }
    }

    /**
     * Status of one VideoInfo range; new instances start at NOTSTART.
     */
    enum DownloadStatus {
        NOTSTART,
        DOWNLOADING,
        FINISH
    }
}
