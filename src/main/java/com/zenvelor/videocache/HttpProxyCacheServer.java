package com.zenvelor.videocache;

import android.content.Context;

import com.dortefen.wplayer.statistics.pipeline.PipelineManager;
import com.zenvelor.videocache.file.FileCache;
import com.zenvelor.videocache.file.FileNameGenerator;
import com.zenvelor.videocache.headers.EmptyHeadersInjector;
import com.zenvelor.videocache.internalinterface.InternalConfig;
import com.zenvelor.videocache.log.WLogUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A local HTTP server on 127.0.0.1 between the player and the network: the player asks it for
 * getProxyUrl(url), and it answers from the url's cache file where that holds the asked range, and
 * from the network otherwise, keeping what it downloads. The cache folder is held to a size and a
 * number of files, oldest first out.
 */
public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";
    private static final String PROXY_HOST = "127.0.0.1";

    /** The application context, for the cache's range store. */
    public static Context mContext;

    /** Gives the encryption data of a url, for urls that need a signed extra. */
    public interface EncrytionCallback<T> {
        T obtionEncrytionData(String url);
    }

    private final File cacheRoot;
    private final long maxCacheSize;
    private final int maxCacheFilesCount;
    private final FileNameGenerator fileNameGenerator;
    private final InternalConfig internalConfig = new InternalConfig();
    /**
     * One source per url, shared by all requests, so its length and type are learnt once.
     */
    private final Map<String, HttpUrlSource> sources = new ConcurrentHashMap<>();
    /**
     * At most 8 requests are served at once. Further connections wait in the pool's queue.
     */
    private final ExecutorService socketProcessor = Executors.newFixedThreadPool(8);
    private final ServerSocket serverSocket;
    private final int port;
    private final Thread waitConnectionThread;

    private HttpProxyCacheServer(Builder builder) {
        // Static, so every server built overwrites it and the last one wins.
        mContext = builder.context;
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
        this.fileNameGenerator = builder.fileNameGenerator;
        try {
            // Port 0 lets the system pick a free port. The backlog is 8. Binding to the loopback
            // address accepts connections from this device only.
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
        } catch (IOException e) {
            // A failure here makes build() throw.
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        port = serverSocket.getLocalPort();
        waitConnectionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                waitForRequest();
            }
        }, "VideoCacheProxy");
        waitConnectionThread.start();
    }

    /** The url the player should open: the proxy's address for it. */
    public String getProxyUrl(String url) {
        try {
            // The url is encoded into the path, and GetRequest decodes it back. Locale.US keeps
            // the port digits ASCII.
            String proxyUrl = String.format(Locale.US, "http://%s:%d/%s", PROXY_HOST, port, UrlEncoder.encode(url));
            PipelineManager.getInstance().putProxyUrl(proxyUrl, url);
            return proxyUrl;
        } catch (ProxyCacheException e) {
            WLogUtils.e(TAG, "getProxyUrl: " + e.getMessage());
            // If encoding fails, the player opens the original url directly, without the proxy.
            return url;
        }
    }

    public void shutdown() {
        // Closing the socket is what wakes a blocked accept(); the interrupt alone does not.
        waitConnectionThread.interrupt();
        try {
            serverSocket.close();
        } catch (IOException e) {
            WLogUtils.e(TAG, "shutdown: " + e.getMessage());
        }
        // Interrupts the requests being served and drops the queued ones.
        socketProcessor.shutdownNow();
    }

    private void waitForRequest() {
        while (!Thread.currentThread().isInterrupted() && !serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                socketProcessor.submit(new Runnable() {
                    @Override
                    public void run() {
                        processSocket(socket);
                    }
                });
            } catch (IOException e) {
                // Once shutdown closes the socket, accept() throws; that case is expected and not
                // logged.
                if (!serverSocket.isClosed()) {
                    WLogUtils.e(TAG, "accept: " + e.getMessage());
                }
            }
        }
    }

    private void processSocket(Socket socket) {
        HttpProxyCache proxyCache = null;
        try {
            GetRequest request = GetRequest.read(socket.getInputStream());
            String url = request.uri;
            HttpUrlSource source = sources.get(url);
            if (source == null) {
                source = new HttpUrlSource(url, new EmptyHeadersInjector());
                sources.put(url, source);
            }
            // The file name depends only on the url, so requests for the same url share one cache
            // file.
            FileCache cache = new FileCache(cacheRoot, fileNameGenerator.generate(url));
            proxyCache = new HttpProxyCache(source, cache, 0, true, false);
            proxyCache.processRequest(request, socket, internalConfig);
        } catch (IOException | ProxyCacheException | RuntimeException e) {
            WLogUtils.e(TAG, "processSocket: " + e);
        } finally {
            if (proxyCache != null) {
                proxyCache.shutdown();
            }
            try {
                socket.close();
            } catch (IOException e) {
                WLogUtils.e(TAG, "close socket: " + e.getMessage());
            }
            // Runs after every request, failed ones too, so the folder is trimmed as files grow.
            trimCache();
        }
    }

    /** Deletes the oldest cache files while the folder is over its size or file count. */
    private synchronized void trimCache() {
        File[] files = cacheRoot.listFiles();
        if (files == null) {
            return;
        }
        // Oldest modification time first, so the oldest files are deleted first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        int count = files.length;
        for (File file : files) {
            // For example, with a 512 MiB limit and files of 300, 250 and 100 MiB (oldest first,
            // 650 in all), deleting the 300 leaves 350 and the loop stops.
            if (size <= maxCacheSize && count <= maxCacheFilesCount) {
                break;
            }
            long length = file.length();
            // A file that cannot be deleted leaves the totals unchanged, and the loop moves on to
            // the next one.
            if (file.delete()) {
                size -= length;
                count--;
            }
        }
    }

    public static final class Builder {
        private final Context context;
        private File cacheRoot;
        /**
         * 512 MiB is 536870912, which still fits the int arithmetic used here.
         */
        private long maxCacheSize = 512 * 1024 * 1024;
        /**
         * No limit on the file count by default.
         */
        private int maxCacheFilesCount = Integer.MAX_VALUE;
        private FileNameGenerator fileNameGenerator = new FileNameGenerator() {
            @Override
            public String generate(String url) {
                return md5(url);
            }
        };

        public Builder(Context context) {
            // Stored statically through mContext, so the application context is kept rather than
            // the one passed in.
            this.context = context.getApplicationContext();
            this.cacheRoot = new File(this.context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }

    private static String md5(String text) {
        try {
            // 16 digest bytes become 32 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Masking the sign bit keeps the fallback name non-negative.
            return String.valueOf(text.hashCode() & 0x7fffffff);
        }
    }
}
