/*
 * Answers one player HTTP request by writing hand-built response headers and then body bytes to
 * the socket, along one of two paths. With a user cache, responseForOffset calls readOffset
 * repeatedly. readOffset serves bytes from cached segments listed by ConfigManager, or opens a
 * ranged network read through seekHttpRangeIfNeeded and records the new segment, either itself or
 * through HttpFileCache. Without a user cache, a background thread fills the mByteList queue while
 * the calling thread drains it to the player; the two coordinate through wait/notifyAll on that
 * list and the volatile flags. Progress goes to the registered CacheListener, and shutdown stops
 * every loop and releases the sources and the file cache.
 */
package com.zenvelor.videocache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zenvelor.videocache.downloadJson.ConfigElement;
import com.zenvelor.videocache.downloadJson.ConfigManager;
import com.zenvelor.videocache.file.FileCache;
import com.zenvelor.videocache.internalinterface.DataLoadCacheListener;
import com.zenvelor.videocache.internalinterface.DataLoadInfo;
import com.zenvelor.videocache.internalinterface.DataRequestErrorListener;
import com.zenvelor.videocache.internalinterface.InternalConfig;
import com.zenvelor.videocache.internalinterface.NetworkStatus;
import com.zenvelor.videocache.log.LogUtil;
import com.zenvelor.videocache.log.WLogUtils;
import com.dortefen.wplayer.statistics.videocache.StatisticsCacheManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Proxy cache that serves player requests from the file cache or from the network.
 */
class HttpProxyCache implements HttpUrlSource.DownloadCallback {
    private static final float NO_CACHE_BARRIER = .2f;

    /**
     * Shared source that gives length, MIME type and URL; each request builds its own
     * HttpUrlSource from it for the actual reads.
     */
    private final HttpUrlSource source;
    private FileCache mFileCache;
    /**
     * Per-request read source, replaced by responseForOffset and by the reader thread; shutdown
     * shuts down whichever one is current.
     */
    private HttpUrlSource mDataReadSource;
    private CacheListener listener;

    private long preferOffset = -1;

    private OutputStream out;
    /**
     * Last reported percentage; it starts at -1 so the first call with a known length always
     * counts as a change.
     */
    private volatile int percentsAvailable = -1;
    private long timeout;
    private boolean isUserCache;
    /**
     * Offset where the next network open starts. isSeekStop true means the network source is
     * already positioned, so seekHttpRangeIfNeeded does nothing until a cached segment end clears
     * it.
     */
    public long seekOffset;
    public boolean isSeekStop = false;
    private boolean isLive = false;
    /**
     * Every open cycle makes at least 100 attempts, spaced by the 200 ms sleep below, so a failure
     * costs about 20 seconds unless stopped is set.
     */
    private static final int CONNECT_COUNT = 100;
    private static final int CONNECT_INTERVAL = 200;
    /**
     * Set by shutdown and checked by every read, write and reconnect loop so they exit.
     */
    public volatile boolean stopped;
    /**
     * Set by the writer when a write to the player fails, which makes the reader loop stop.
     */
    private volatile boolean mWriteByteErrorWithoutCache = false;
    /**
     * Set by the reader when its stream ends or fails; the writer then leaves once the queue is
     * empty.
     */
    private volatile boolean mRequestByteErrorWithoutCache = false;
    /**
     * Chunk queue for the no-cache path; it is also the monitor both threads wait on. It is only
     * created when no file cache is given.
     */
    private volatile LinkedList<byte[]> mByteList = null;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; the reader pauses once the queued chunks reach this
     * total.
     */
    private static final int MAX_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * Makes the no-cache path write headers once, just before the first chunk.
     */
    private boolean isSendHttpHeader = false;
    public static final String LOG_TAG = "HttpProxyCache";
    /**
     * Only created when InternalConfig asks for cache writes on another thread. In that case
     * readOffset hands chunks to it instead of recording segments itself.
     */
    private HttpFileCache httpFileCache = null;
    /**
     * Segment records for the file cache; only created when a cache is given.
     */
    public ConfigManager configSaveManager;

    /**
     * A null cache selects the in-memory queue with both error flags cleared; otherwise a
     * ConfigManager is bound to the cache and source.
     */
    public HttpProxyCache(HttpUrlSource source, FileCache cache, long timeout, boolean isUserCache, boolean isLive) {
        /*no cache*/
        if (cache == null) {
            /*no cache*/
            mByteList = new LinkedList<>();
            mWriteByteErrorWithoutCache = false;
            mRequestByteErrorWithoutCache = false;
        } else {
            /* have cache */
            this.configSaveManager = new ConfigManager(cache, source);
        }
        this.mFileCache = cache;
        this.source = source;
        this.timeout = timeout;
        this.isUserCache = isUserCache;
        this.isLive = isLive;
    }

    public void registerCacheListener(CacheListener cacheListener) {
        this.listener = cacheListener;
    }

    /**
     * A null socket leaves out null, so data is still read and cached, but nothing is written and
     * no statistics are sent. The socket hash code is used only in log lines.
     */
    public void processRequest(GetRequest request, Socket socket, InternalConfig internalConfig) throws IOException, ProxyCacheException {
        BufferedOutputStream out = null;
        int socketHashCode = 0;
        boolean bCachePlayer = false;
        if (socket != null) {
            out = new BufferedOutputStream(socket.getOutputStream());

            socketHashCode = socket.hashCode();
        }

        boolean isNoCache = isNoCache();
        bCachePlayer = !isNoCache;

        if (socket != null) {
            StatisticsCacheManager.getInstance().statisticsHasLocalCache(request.getPlayId(), bCachePlayer);
        }
        if (isUserCache) {
            // An empty or missing cache file makes its old segment records meaningless, so the
            // table is dropped before reading again.
            if (isNoCache) {
                configSaveManager.deleteTable();
                /**
                 * 没有缓存
                 */
                NetworkStatus networkStatus = internalConfig.getNetworkStatus();
                // Only an explicit "not available" status stops the request; a null NetworkStatus
                // is treated as online.
                if( networkStatus != null && !networkStatus.isNetworkAvailable()){
                    WLogUtils.e(LOG_TAG,"processRequest, no cache and no net." + "return.");
                    throw new ProxyCacheException("processRequest, no cache and no net.");
                }
            }


            /********** 必须有缓存或者联网, 才能继续执行后续逻辑 *************/
            responseForOffset(out, request, internalConfig, socketHashCode);
        } else {
            responseWithoutCache(out, request, internalConfig,socketHashCode);
        }
    }

    /**
     * 是否无缓存
     */
    private boolean isNoCache(){
        if( mFileCache == null ){
            return true;
        }else   if( mFileCache.getFile().exists()
                && mFileCache.getFile().length() != 0){
            return false;
        }
        return true;
    }

    private String newResponseHeaders(GetRequest request) throws IOException, ProxyCacheException {
        String mime = source.getMime();
        boolean mimeKnown = !TextUtils.isEmpty(mime);
        // For a completed cache this is the byte count on disk; otherwise it is the source's
        // length, which may be negative when unknown.
        long length = getFileTotalLength();
        boolean lengthKnown = !isLive && length >= 0;
        // Example: length 1000 with a partial request at 200 gives 206, Content-Length 800 and
        // Content-Range bytes 200-999/1000. For live streams or unknown length, both length
        // headers are left out.
        long contentLength = request.partial ? length - request.rangeOffset : length;
        boolean addRange = lengthKnown && request.partial;
        String responseString = (request.partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n")
                + "Accept-Ranges: bytes\n"
                + (lengthKnown ? format("Content-Length: %d\n", contentLength) : "")
                + (addRange ? format("Content-Range: bytes %d-%d/%d\n", request.rangeOffset, length - 1, length) : "")
                + (mimeKnown ? format("Content-Type: %s\n", mime) : "")
                + "\n";
        WLogUtils.d(LOG_TAG, "newResponseHeaders, isLive:"+isLive+ ", write to c player, headerString:" + responseString);
        return responseString;
    }

    private long getFileTotalLength() throws ProxyCacheException {
        if (mFileCache != null && mFileCache.isCompleted()){
            return mFileCache.available();
        }else {
            return source.length();
        }
    }

    /**
     * 获取offset后面一段长度的数据
     * offset 起始位置, length 长度
     */
    private int readOffset(HttpUrlSource newSourceNoCache, byte[] buffer, long offset, int length, InternalConfig internalConfig,List<ConfigElement> configElements) throws ProxyCacheException, IOException {
        int readSize = -1;
        ConfigElement loadConfigElement = null;
        try {
            long sourceLength = source.length();
            // An offset at or past the end ends the response. A negative length also lands here
            // for any offset of 0 or more, and that case is reported to the error listener.
            if (offset >= sourceLength) {
                LogUtil.d(LOG_TAG, "readOffset -1");
                if( sourceLength < 0 ){
                    callbackException(internalConfig,new Exception());
                }
                return -1;
            }

            /*缓存读取*/
            if ((loadConfigElement = getElementInOffset(configElements, offset)) != null) {
                if (loadConfigElement.isComplete(sourceLength)) {
                    mFileCache.complete();
                }
                LogUtil.d(LOG_TAG, "cache read:" + offset + ", end:" + loadConfigElement.end);
                int readLength = 0;
                // Example: a segment ending at 100000, offset 81920 and length 81920 gives 163840
                // >= 100000, so readLength is 18080. seekOffset becomes 100000 and isSeekStop
                // false, so the next call opens the network at the segment end.
                if (offset + length >= loadConfigElement.end && loadConfigElement.end <= sourceLength) {
                    seekOffset = loadConfigElement.end;
                    preferOffset = loadConfigElement.end;
                    isSeekStop = false;
                    readLength = (int) (loadConfigElement.end - offset);
                    LogUtil.d(LOG_TAG, "seekOffset:" + seekOffset);
                } else if (offset + length < loadConfigElement.end && loadConfigElement.end <= sourceLength) {
                    readLength = length;
                } else {
                    readLength = (int) Math.min(length, sourceLength - offset);
                }
                // If the segment end lies beyond sourceLength, the read is capped at sourceLength.
                readSize = mFileCache.read(buffer, offset, readLength);

                LogUtil.d(LOG_TAG, "ret:" + readSize);
                return readSize;
            }

            // Opens the network at seekOffset only when isSeekStop is false, which means after a
            // cached segment ran out or on the first uncached read.
            seekHttpRangeIfNeeded(newSourceNoCache, internalConfig, true);
            try {
                readSize = newSourceNoCache.read(buffer, mFileCache, offset, length, internalConfig);
            } catch (Exception e) {
                WLogUtils.e(LOG_TAG, "newSourceNoCache.read, error. stopped:" + stopped);
                if( stopped ){
                    return -1;
                }
                isSeekStop = false;
                seekOffset = offset;
                seekHttpRangeIfNeeded(newSourceNoCache, internalConfig, true);
                readSize = newSourceNoCache.read(buffer, mFileCache, offset, length , internalConfig);
            }
            if (internalConfig != null && internalConfig.isWriteCacheFromOtherThread()) {
                if (readSize >= 0) {
                    // The buffer is reused by the next read, so an exact-length copy is submitted
                    // along with its offset. No segment is inserted here on this path.
                    byte[] buffer2 = Arrays.copyOf(buffer, readSize);
                    httpFileCache.submit(buffer2, readSize, offset);
                }
                return readSize;
            }
            boolean completed = readSize != -1;
            // Records [offset, offset + readSize) as cached. For example, 81920 bytes read at
            // 163840 give a segment from 163840 to 245760.
            completed = completed && (offset != -1);
            LogUtil.d(LOG_TAG, "bt:" + readSize);
            if (completed) {
                configSaveManager.insertElement(offset, offset + readSize);
            }
            return readSize;
        } catch (Exception e) {
            e.printStackTrace();
            WLogUtils.e(LOG_TAG, "readOffset erorr:" + e.getMessage() + " file name :" + mFileCache.getFileName());
        } finally {
            LogUtil.d(LOG_TAG,"readOffset offset:"+  offset+ " length:" +length+" end");
        }
        return -1;
    }

    /**
     * The exception is dropped when either the config or its error listener is absent.
     */
    private void callbackException(InternalConfig internalConfig, Exception e) {
        if( internalConfig == null ){
            return;
        }
        DataRequestErrorListener dataRequestErrorListener = internalConfig.getmDataRequestErrorListener();
        if( dataRequestErrorListener == null ){
            return;
        }
        dataRequestErrorListener.throwExcepiton(e);
    }

    /**
     * Opens newSourceNoCache at seekOffset unless it is already positioned or the cache is
     * stopped. Success sets isSeekStop so later calls skip reopening.
     */
    private void seekHttpRangeIfNeeded(HttpUrlSource newSourceNoCache, InternalConfig internalConfig, boolean retry) throws ProxyCacheException, InterruptedException {
        if (isSeekStop || stopped) {
            return;
        }
        LogUtil.d(LOG_TAG, "seekOffset:" + seekOffset + ", retry:" + retry + ", newSourceNoCache:" + newSourceNoCache);

        // Offset 0 is always attempted, even when the length is zero or unknown; other offsets at
        // or past the known length skip the open without error.
        if (seekOffset == 0 || seekOffset < source.length()) {
            boolean openSucc = false;
            int count = 0;

            /**
             * connectMillisecond值含义:
             *  1. connectMillisecond > 0: 请求重连时长.
             *  2. connectMillisecond == 0: 不按时长重连.
             *  3. connectMillisecond == -1: 不限时重连.
             *  任何情况下, 至少尝试 CONNECT_COUNT 次.
             */
            long connectMillisecond = retry && internalConfig != null ? internalConfig.getRetryTime() : 0;
            long startSeconds = SystemClock.elapsedRealtime();
            do {
                count++;
                try {
                    newSourceNoCache.open(seekOffset);
                    isSeekStop = true;
                    openSucc = true;
                } catch (Exception e) {
                    Thread.sleep(CONNECT_INTERVAL);
                }
                LogUtil.d(LOG_TAG,"seekOffset:" + seekOffset+", retry retry:"+retry + ", count:" + count + ", retryTime:"+connectMillisecond);
            } while (! stopped && !openSucc && ((needRetry(retry, connectMillisecond,startSeconds))|| count < CONNECT_COUNT));
            // Throws only when the open never succeeded and both limits are used up. A loop ended
            // early by stopped returns silently.
            if( !openSucc && ((!needRetry(retry, connectMillisecond,startSeconds))|| count >= CONNECT_COUNT)){
                throw new ProxyCacheException("Error opening connection for, count:" + count);
            }
        }
    }

    /**
     * 是否需要retry
     */
    private boolean needRetry(boolean retry,long connectMillisecond, long startSeconds){
        boolean isForever = (connectMillisecond == -1);
        return retry && ( isForever || (SystemClock.elapsedRealtime() - startSeconds ) <= connectMillisecond);
    }

    /**
     * 默认非重试
     */
    private void seekHttpRangeIfNeeded(HttpUrlSource newSourceNoCache, InternalConfig internalConfig) throws ProxyCacheException, InterruptedException {
        seekHttpRangeIfNeeded(newSourceNoCache, internalConfig,false);
    }

    /**
     * Streams from the requested offset to the end, mixing cached segments and network reads
     * through readOffset, and reports progress after each chunk.
     */
    private void responseForOffset(OutputStream out, GetRequest request, InternalConfig internalConfig,int socketHashCode) throws ProxyCacheException, IOException {
        // An 80 KiB buffer is reused for every chunk, which caps each read at 81920 bytes.
        byte[] buffer = new byte[81920];

        long offset = request.rangeOffset;
        ConfigElement currentConfigElement = null;
        // Assumes the start is cached so no network open happens; the check below clears this when
        // it is not.
        isSeekStop = true;
        this.preferOffset = offset;

        /*src.set offset*/
        this.seekOffset = offset;

        // Passes this object as the download callback, so finished downloads reach onComplete.
        mDataReadSource = new HttpUrlSource(this.source, request, this.timeout, this, internalConfig);

        WLogUtils.d(LOG_TAG, "enter responseForOffset socket hashcode : " + socketHashCode + ", offset:" + offset);
        List<ConfigElement> configElements = null;
        int readBytes;
        try {
            /*获取已缓存的片段列表*/
            configElements = configSaveManager.getCachedElementList();

            // Holds a copy of the segment containing the start offset; it drives the 100% progress
            // check below.
            final ConfigElement configElement = new ConfigElement();
            currentConfigElement = getElementInOffset(configElements, offset);
            configElement.setConfigElement(currentConfigElement);

            // For an uncached start, the connection is opened before any header is written, so an
            // open failure throws before the player receives anything.
            if (currentConfigElement == null) {
                isSeekStop = false;
                seekHttpRangeIfNeeded(mDataReadSource, internalConfig, true);
            }

            /*先将响应头写入到player*/
            writeResponseHeadrsToClient(out, request);
            // Created after the headers are out, using the total length; it must exist before the
            // first readOffset call submits to it.
            initHttpFileCache(internalConfig);

            while ((readBytes = readOffset(mDataReadSource, buffer, offset, buffer.length, internalConfig, configElements)) != -1) {
                if ((stopped)) {
                    break;
                }
                LogUtil.d(LOG_TAG, "responseForOffset, readBytes:" + readBytes + "-- pre offset:" + offset);
                if (out != null) {
                    out.write(buffer, 0, readBytes);
                }
                offset = offset + readBytes;


                // When the starting segment already covers the whole source, every chunk reports
                // 100; otherwise the percentage is computed from the current offset.
                if (configElement.isComplete(source.length())) {
                    onCachePercentsAvailableChanged(offset, source.length(), 100);
                }else {
                    onCacheAvailable(offset, source.length());
                }
            }
        } catch (InterruptedException e) {
            throw new ProxyCacheException("responseForOffset, Error open connection.");
        } finally {
            // Always closes the read source and then either the background writer or the segment
            // manager, and flushes whatever the BufferedOutputStream still holds.
            LogUtil.d(LOG_TAG, "responseForOffset, finally; httpFileCache:" + ( httpFileCache == null ? "null" : httpFileCache.hashCode()));
            mDataReadSource.close();
            if( httpFileCache != null ) {
                httpFileCache.shutdown();
            }else {
                configSaveManager.close();
            }
            if (out != null) {
                out.flush();
            }
        }
        WLogUtils.d(LOG_TAG, "exit responseForOffset socket hashcode : " + socketHashCode);
    }

    private void initHttpFileCache(InternalConfig internalConfig) throws ProxyCacheException {
        if( internalConfig != null && internalConfig.isWriteCacheFromOtherThread() ){
            // Gets the total length at creation time, so it uses the completed cache size or the
            // source length.
            httpFileCache = new HttpFileCache(mFileCache,configSaveManager, getFileTotalLength());
            LogUtil.d(LOG_TAG,"httpFileCache: cache:" +httpFileCache.hashCode());
        }
    }

    /**
     * Returns the first segment whose isInOffset accepts the offset, or null for a null or empty
     * list.
     */
    public ConfigElement getElementInOffset(List<ConfigElement> configElements ,long offset) {
        if( configElements == null || configElements.isEmpty()){
            return null;
        }
        for (ConfigElement element : configElements) {
            if (element.isInOffset(offset)) {
                return element;
            }
        }
        return null;
    }

    private void writeResponseHeadrsToClient(OutputStream out, GetRequest request) throws IOException, ProxyCacheException {
        // Nothing is sent for socketless requests.
        if( out == null ){
            return;
        }
        String responseHeaders = newResponseHeaders(request);
        out.write(responseHeaders.getBytes("UTF-8"));
    }

    /**
     * Example: 250 of 1000 bytes gives 25. A zero-length source counts as 100. A negative length
     * reports nothing, but the percentage is still stored. Preload listeners are called on every
     * chunk, even when the percentage is unchanged.
     */
    protected void onCacheAvailable(long cacheAvailable, long sourceLength) {
        boolean zeroLengthSource = sourceLength == 0;
        int percents = zeroLengthSource ? 100 : (int) ((float) cacheAvailable / sourceLength * 100);
        boolean percentsChanged = percents != percentsAvailable;
        boolean sourceLengthKnown = sourceLength >= 0;
        if (sourceLengthKnown && (percentsChanged || isPreloadListener())) {
            onCachePercentsAvailableChanged(cacheAvailable, sourceLength, percents);
        }
        percentsAvailable = percents;
    }

    private boolean isPreloadListener() {
        return listener instanceof DataLoadCacheListener;
    }

    /**
     * Starts the reader thread and then blocks the calling thread in the writer loop until the
     * reader finishes, the writer fails, or shutdown.
     */
    private void responseWithoutCache(OutputStream out, GetRequest request, InternalConfig internalConfig, int socketHashCode) throws ProxyCacheException, IOException {
        // 获取一次发请求
        readBytesFromNetWithoutCache(request, internalConfig, socketHashCode);
        // 获取一次就发给播放器
        writeBytesToPlayerWithoutCache(out, request, socketHashCode);
    }


    private void readBytesFromNetWithoutCache(GetRequest request, InternalConfig internalConfig,int socketHashCode ) {
        Runnable readRunnable = new Runnable() {
            @Override
            public void run() {
                long offset = request.rangeOffset;
                WLogUtils.i(LOG_TAG, "enter readBytesFromNetWithoutCache socket hashcode : " + socketHashCode);
                boolean openSuccess = false;

                // Retries the open every 200 ms until it succeeds or stopped is set; for live
                // streams only one attempt is made.
                do {
                    try {
                        LogUtil.d(LOG_TAG, "readBytesFromNetWithoutCache 0, offset:" + offset + ", start.");
                        mDataReadSource = new HttpUrlSource(source, request, timeout, null, internalConfig);
                        mDataReadSource.open(offset);
                        openSuccess = true;
                    } catch (Exception e) {
                        WLogUtils.e(LOG_TAG, "readBytesFromNetWithoutCache 读取网络数据异常, offset:" + offset + ", e:" + e);
                        e.printStackTrace();
                        try {
                            Thread.sleep(CONNECT_INTERVAL);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                } while (!isLive && !stopped && !openSuccess);

                try {
                    try {
                        readBytesFromNetWithoutCache1(offset, internalConfig);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Whatever ends the read, this flag plus the notifyAll lets a writer
                        // waiting on an empty queue wake and exit.
                        mRequestByteErrorWithoutCache = true;
                        try {
                            mDataReadSource.close();
                        } catch (Exception e) {

                        }
                        synchronized (mByteList) {
                            mByteList.notifyAll();
                        }
                    }
                } finally {
                    WLogUtils.e(LOG_TAG, "readBytesFromNetWithoutCache 99, offset:" + offset + ", finally.");
                }

                WLogUtils.d(LOG_TAG, "exit readBytesFromNetWithoutCache socket hashcode : " + socketHashCode);
            }
        };

        Thread thread = new Thread(readRunnable);
        // Anything escaping the runnable is only logged, so it cannot crash the process.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                WLogUtils.e(LOG_TAG, "readBytesFromNetWithoutCache 1010, readBytesFromNetWithoutCache, e:" + e);
            }
        });
        thread.start();
    }

    /**
     * Drains queued chunks to the player in FIFO order; lastOffset tracks bytes delivered and
     * feeds progress reports.
     */
    private void writeBytesToPlayerWithoutCache(OutputStream out, GetRequest request, int socketHashCode) throws RuntimeException {
        long offset = request.rangeOffset;

        WLogUtils.d(LOG_TAG, "enter writeBytesToPlayerWithoutCache ,offset:"+ offset+",socket hashcode : " + socketHashCode);

        LogUtil.d(LOG_TAG, "writeBytesToPlayerWithoutCache 1, offset:" + offset + ", start.");
        byte[] byteArray = null;
        long lastOffset = offset;
        while (true) {
            if( stopped ){
                break;
            }
            synchronized (mByteList) {
                // Waits only while the queue is empty and the reader has not finished; a finished
                // reader with an empty queue ends the loop.
                if (mByteList.size() <= 0) {
                    if( mRequestByteErrorWithoutCache ){
                        LogUtil.e(LOG_TAG, "writeBytesToPlayerWithoutCache 2, offset:" + offset + ", size <= 0 && mRequestByteErrorWithoutCache, break.");
                        break;
                    }
                    try {
                        mByteList.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        LogUtil.e(LOG_TAG, "writeBytesToPlayerWithoutCache 3, offset:" + offset + ", lastOffset:" + lastOffset + ", mByteList.wait() error.");
                    }
                }
                // A wake-up can still find the queue empty, for example after an interrupt.
                // Looping again re-checks stopped and the reader flag.
                if (mByteList.size() <= 0 ) {
                    LogUtil.e(LOG_TAG, "writeBytesToPlayerWithoutCache 4, offset:" + offset + ", lastOffset:" + lastOffset + ", mByteList.size() <= 0, continue.");
                    continue;
                }
                byteArray = mByteList.remove(0);
                // Removing a chunk wakes a reader paused at the 10 MiB limit.
                mByteList.notifyAll();
            }

            if (byteArray != null) {
                try {
                    // Headers go out only with the first chunk, so a stream that yields no data
                    // sends no headers at all.
                    if( !isSendHttpHeader ){
                        writeResponseHeadrsToClient(out,request );
                        isSendHttpHeader = true;
                    }
                    if (out != null) {
                        out.write(byteArray, 0, byteArray.length);
                        out.flush();
                    }
                    LogUtil.d(LOG_TAG, "writeBytesToPlayerWithoutCache 4-1, offset:" + offset+" length："+ byteArray.length);
                    lastOffset += byteArray.length;
                    onCacheAvailable(lastOffset, mDataReadSource.length());
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(LOG_TAG, "writeBytesToPlayerWithoutCache 5, offset:" + offset + ", throw excetion, end 1. allOffset："+ lastOffset);
                    // The failed chunk is dropped. The flag makes the reader stop and clear the
                    // queue, after which this loop exits through the empty-queue check.
                    mWriteByteErrorWithoutCache = true;
                }
            }

        }
        WLogUtils.d(LOG_TAG, "exit writeBytesToPlayerWithoutCache , offset:"+offset+", end 2. allOffset："+ lastOffset + " ,socket hashcode :" + socketHashCode);
        LogUtil.i(LOG_TAG,"exit writeBytesToPlayerWithoutCache socket hashcode : " + socketHashCode);
    }


    /**
     * Reads 80 KiB at a time and queues exact-length copies. It ends on a negative read, a writer
     * failure, or stop.
     */
    private void readBytesFromNetWithoutCache1(long offset, InternalConfig internalConfig) throws ProxyCacheException {
        int readBytes = 0;
        byte[] byteArray = new byte[81920];
        long lastOffset = offset;
        isSeekStop = true;
        WLogUtils.d(LOG_TAG, "readBytesFromNetWithoutCache 1, offset:" + offset + ", start.");

        while (!mWriteByteErrorWithoutCache && !stopped) {
            readBytes = mDataReadSource.read(byteArray, lastOffset , internalConfig);
            synchronized (mByteList) {
                if (readBytes >= 0) {
                    lastOffset += readBytes;
                    LogUtil.d(LOG_TAG, "readBytesFromNetWithoutCache 2-1, offset:" + offset + ", lastOffset:" + lastOffset + ", readByteCount:" + readBytes + ", break.");

                    byte[] newBuffer = Arrays.copyOf(byteArray, readBytes);
                    mByteList.add(newBuffer);
                    mByteList.notifyAll();

                    // Totals the queued bytes after each add. For example, 128 chunks of 81920
                    // bytes reach exactly 10,485,760 and trigger a single wait, until the writer
                    // removes a chunk.
                    int byteListSize = mByteList.size();
                    int totalByteSize = 0;
                    for (int i = 0; i < byteListSize; i++) {
                        totalByteSize += mByteList.get(i).length;
                    }

                    if (totalByteSize >= MAX_CACHE_SIZE) {
                        LogUtil.e(LOG_TAG, "readBytesFromNetWithoutCache 3, offset:" + offset + ", lastOffset:" + lastOffset + ", totalByteSize:" + totalByteSize + ",totalByteSize >= MAX_CACHE_SIZE wait.");
                        try {
                            mByteList.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // End of stream or a read failure: the writer is told to finish after draining
                    // what is queued.
                    mRequestByteErrorWithoutCache = true;
                    mByteList.notifyAll();
                    LogUtil.e(LOG_TAG, "readBytesFromNetWithoutCache 2, offset:" + offset + ", lastOffset:" + lastOffset + ", readByteCount:" + readBytes + ", break.");
                    break;
                }
            }
        }

        WLogUtils.d(LOG_TAG, "readBytesFromNetWithoutCache 4, offset:" + offset + ", end.  ,mWriteByteErrorWithoutCache:" + mWriteByteErrorWithoutCache + ", stopped:" + stopped);
        // After a writer failure or stop, queued chunks are discarded because nobody will send
        // them.
        if (mWriteByteErrorWithoutCache || stopped ) {
            if( mByteList != null ){
                synchronized (mByteList) {
                    if( mByteList != null ) {
                        mByteList.clear();
                    }
                }
            }
        }
    }

    /**
     * Sets both error flags, empties the queue and wakes both sides, so reader and writer leave
     * their loops. Without a queue it does nothing.
     */
    private void resetByteListWithoutCache(){
        WLogUtils.d(LOG_TAG, "HttpProxyCache shutdown ，resetByteListWithoutCache, mByteList == null："+(mByteList == null));
        if( mByteList == null){
            WLogUtils.e(LOG_TAG, "resetByteListWithoutCache, mByteList == null, return.");
            return;
        }
        mWriteByteErrorWithoutCache = true;
        mRequestByteErrorWithoutCache = true;
        if( mByteList != null ){
            synchronized (mByteList) {
                if( mByteList != null ) {
                    mByteList.clear();
                    mByteList.notifyAll();
                }
            }
        }
    }


    private String format(String pattern, Object... args) {
        // Locale.US keeps the numbers in header values as ASCII digits whatever the device locale
        // is.
        return String.format(Locale.US, pattern, args);
    }

    /**
     * Preload listeners get a DataLoadInfo with the cache file, URL, byte counts, percentage and
     * the current segment list (empty without a segment manager). Other listeners get only the
     * file, URL and percentage.
     */
    protected void onCachePercentsAvailableChanged(long cacheAvailable, long sourceLength, int percentsAvailable) {
        if (listener != null) {
            File file = mFileCache != null ? mFileCache.file :null ;
            file =file != null ? new File(file.getAbsolutePath()):null;
            String url = source.getUrl();
            if( isPreloadListener() ){
                List<ConfigElement> list = new ArrayList<>();
                List<ConfigElement> list1 = configSaveManager != null ? configSaveManager.getCachedElementList() : list;

                DataLoadInfo loadInfo = new DataLoadInfo(file, url, cacheAvailable, sourceLength, percentsAvailable, list1);
                if( listener != null ){
                    ((DataLoadCacheListener) listener).onCacheAvailable( loadInfo );
                }
            }else {
                if( listener != null ){
                    listener.onCacheAvailable( file,url,percentsAvailable );
                }
            }

        }
    }

    /**
     * 下载完成回调，若已完整缓存则将文件缓存标记为完成
     */
    @Override
    public void onComplete(long cacheAvailable, long sourceLength) {
        try {
            if (configSaveManager != null && configSaveManager.isDownloadComplete()) {
                mFileCache.complete();
            }
        } catch (ProxyCacheException e) {
            e.printStackTrace();
        }
    }

    /**
     * stopped is set first so every loop sees it, then sources are shut down and the queue is
     * woken. The file cache goes last: through the background writer when one exists, in which
     * case both references are dropped, or by closing it directly otherwise.
     */
    public void shutdown() {
        WLogUtils.d(LOG_TAG, "HttpProxyCache shutdown ");
        try {
            stopped = true;
            if (mDataReadSource != null) {
                mDataReadSource.shutDown();
            }
            if( source != null ){
                source.shutDown();
            }
            resetByteListWithoutCache();
            if (httpFileCache != null) {
                httpFileCache.shutdown();
                httpFileCache = null;
                mFileCache = null;
            }else if( mFileCache != null ){
                mFileCache.close();
            }
        } catch (ProxyCacheException e) {
            onError(e);
        }
    }

    protected final void onError(final Throwable e) {
        // Interruptions are expected during shutdown, so they are logged at debug level; other
        // errors are logged as errors.
        if (e instanceof InterruptedProxyCacheException) {
            WLogUtils.d(LOG_TAG, "PHttproxyCache is interrupted");
        } else {
            WLogUtils.e(LOG_TAG, "PHttproxyCache error:" + e);
        }
    }
}
