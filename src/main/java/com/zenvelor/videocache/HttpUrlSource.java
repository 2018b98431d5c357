package com.zenvelor.videocache;

import android.text.TextUtils;

import com.zenvelor.videocache.file.FileCache;
import com.zenvelor.videocache.headers.EmptyHeadersInjector;
import com.zenvelor.videocache.headers.HeaderInjector;
import com.zenvelor.videocache.internalinterface.InternalConfig;
import com.zenvelor.videocache.internalinterface.InternetSpeed;
import com.zenvelor.videocache.internalinterface.encryption.EncryptionUrlInterface;
import com.zenvelor.videocache.log.WLogUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * A url read over HTTP from a byte offset (a Range request). The proxy keeps one per url, which
 * knows the length and type of the content; each player request reads through its own copy.
 */
public class HttpUrlSource implements Source {
    private static final String TAG = "HttpUrlSource";
    private static final int MAX_REDIRECTS = 5;
    private static final int DEFAULT_TIMEOUT = 15000;

    /** Told when a read reaches the end of the source. */
    public interface DownloadCallback {
        void onComplete(long cacheAvailable, long sourceLength);
    }

    private final String url;
    /**
     * Null for the per-url source. Copies write the length and type they learn back into it.
     */
    private final HttpUrlSource parent;
    private final HeaderInjector headerInjector;
    private final DownloadCallback callback;
    private final InternalConfig internalConfig;
    private final int timeout;
    private final InternetSpeed internetSpeed;
    /**
     * Integer.MIN_VALUE means not yet known. -1 means the server sent no length.
     */
    private volatile long length = Integer.MIN_VALUE;
    private volatile String mime;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private volatile boolean shutDown;

    public HttpUrlSource(String url, HeaderInjector headerInjector) {
        this.url = url;
        this.parent = null;
        this.headerInjector = headerInjector != null ? headerInjector : new EmptyHeadersInjector();
        this.callback = null;
        this.internalConfig = null;
        this.timeout = DEFAULT_TIMEOUT;
        this.internetSpeed = null;
    }

    /** A copy of source for one player request. */
    public HttpUrlSource(HttpUrlSource source, GetRequest request, long timeout, DownloadCallback callback,
                         InternalConfig internalConfig) {
        this.url = source.url;
        this.parent = source;
        this.headerInjector = source.headerInjector;
        this.callback = callback;
        this.internalConfig = internalConfig;
        // Cast to int. Zero or less means the 15 s default.
        this.timeout = timeout > 0 ? (int) timeout : DEFAULT_TIMEOUT;
        // Uses a 3000 ms interval when there is no config.
        this.internetSpeed = new InternetSpeed(internalConfig != null ? internalConfig.getIntervalMillis() : 3000L);
        this.length = source.length;
        this.mime = source.mime;
    }

    @Override
    public synchronized void open(long offset) throws ProxyCacheException {
        // Closes any earlier connection first, so reopening at a new offset does not keep two
        // connections open.
        close();
        try {
            connection = openConnection(offset);
            String contentType = connection.getContentType();
            inputStream = new BufferedInputStream(connection.getInputStream(), 8 * 1024);
            long total = readSourceAvailableBytes(connection, offset, connection.getResponseCode());
            setInfo(total, contentType);
            if (internetSpeed != null) {
                internetSpeed.updateMillisIfNeeded(offset);
            }
        } catch (IOException e) {
            // Leaves no half-open stream behind when opening fails.
            close();
            throw new ProxyCacheException("Error opening connection for " + url + " with offset " + offset, e);
        }
    }

    private void setInfo(long total, String contentType) {
        length = total;
        mime = contentType;
        if (parent != null) {
            // Lets later copies for the same url skip fetching the info.
            parent.length = total;
            parent.mime = contentType;
        }
    }

    private long readSourceAvailableBytes(HttpURLConnection connection, long offset, int responseCode) {
        long contentLength = connection.getContentLengthLong();
        if (contentLength < 0) {
            return -1;
        }
        // A 206 counts from the offset: offset 1000 with 500 bytes gives 1500. A 200 carries the
        // whole source, so its length is the total.
        return responseCode == HttpURLConnection.HTTP_PARTIAL ? offset + contentLength : contentLength;
    }

    private HttpURLConnection openConnection(long offset) throws IOException, ProxyCacheException {
        String requestUrl = encryptedUrl(url);
        // Follows at most 5 redirects itself (6 requests), so the headers and Range are sent on
        // every hop, including a switch between http and https.
        for (int redirects = 0; redirects <= MAX_REDIRECTS; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(requestUrl).openConnection();
            // Headers are chosen for the original url, even after a redirect.
            for (Map.Entry<String, String> header : headerInjector.addHeaders(url).entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Offset 0 sends no Range, so the server answers with the whole source.
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setInstanceFollowRedirects(false);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_MOVED_PERM && code != HttpURLConnection.HTTP_MOVED_TEMP
                    && code != HttpURLConnection.HTTP_SEE_OTHER && code != 307 && code != 308) {
                // Only codes of 400 and above fail. Any other non-redirect code is returned as it
                // is.
                if (code >= 400) {
                    connection.disconnect();
                    throw new ProxyCacheException("Response " + code + " for " + url);
                }
                return connection;
            }
            // The Location is resolved against the current url, so relative redirects work.
            requestUrl = new URL(new URL(requestUrl), connection.getHeaderField("Location")).toString();
            connection.disconnect();
        }
        throw new ProxyCacheException("Too many redirects for " + url);
    }

    private String encryptedUrl(String url) {
        EncryptionUrlInterface encryption = internalConfig != null ? internalConfig.getEncryptionUrlInterface() : null;
        String extra = encryption != null ? encryption.getEncrytionExtra(url, false) : null;
        if (TextUtils.isEmpty(extra)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + extra;
    }

    /** Learns the length and type with a request of the first byte. */
    private void fetchContentInfo() throws ProxyCacheException {
        HttpURLConnection connection = null;
        try {
            connection = openConnection(0);
            setInfo(readSourceAvailableBytes(connection, 0, connection.getResponseCode()), connection.getContentType());
        } catch (IOException e) {
            throw new ProxyCacheException("Error fetching info of " + url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public synchronized long length() throws ProxyCacheException {
        // Learnt once. A copy asks its parent; the per-url source asks the server.
        if (length == Integer.MIN_VALUE) {
            if (parent != null) {
                length = parent.length();
                mime = parent.mime;
            } else {
                fetchContentInfo();
            }
        }
        return length;
    }

    /** Reads the next bytes of the open source into buffer; -1 at its end. */
    public int read(byte[] buffer, long offset, InternalConfig internalConfig) throws ProxyCacheException {
        return read(buffer, 0, buffer.length, offset, internalConfig);
    }

    /**
     * Reads up to length bytes of the open source, which stands at offset, into buffer. Unless the
     * cache is written on another thread, the bytes also go to the cache file at offset. -1 at the
     * end of the source.
     */
    public int read(byte[] buffer, FileCache cache, long offset, int length, InternalConfig internalConfig)
            throws ProxyCacheException {
        // Never reads more than the buffer holds.
        int read = read(buffer, 0, Math.min(length, buffer.length), offset, internalConfig);
        // Only bytes actually read are written, at the offset they came from.
        if (read > 0 && cache != null && (internalConfig == null || !internalConfig.isWriteCacheFromOtherThread())) {
            cache.write(buffer, offset, read);
        }
        return read;
    }

    private int read(byte[] buffer, int start, int count, long offset, InternalConfig internalConfig) throws ProxyCacheException {
        // Read once into a local, since close() may clear the field from another thread while this
        // runs unsynchronized.
        InputStream in = inputStream;
        if (in == null || shutDown) {
            throw new ProxyCacheException("Error reading data from " + url + ": connection is absent!");
        }
        try {
            int read = in.read(buffer, start, count);
            // The end is either the end of the stream or reaching the known length. For example,
            // with length 1000, reading 100 at offset 900 ends it.
            boolean end = read < 0 || (this.length > 0 && offset + Math.max(read, 0) >= this.length);
            if (internetSpeed != null && internalConfig != null) {
                internetSpeed.update(Math.max(read, 0), internalConfig.getInternetSpeedCallback(), end);
            }
            if (end && callback != null) {
                callback.onComplete(offset + Math.max(read, 0), this.length);
            }
            return read;
        } catch (IOException e) {
            throw new ProxyCacheException("Error reading data from " + url, e);
        }
    }

    @Override
    public synchronized void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                WLogUtils.e(TAG, "close: " + e);
            }
            inputStream = null;
        }
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /** Closes the source for good: reads fail from now on. */
    public void shutDown() {
        // Set before closing so that reads on other threads fail from now on.
        shutDown = true;
        close();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMime() {
        // An unknown type triggers length(), which may fetch the info over the network. On failure
        // the type stays unset.
        if (TextUtils.isEmpty(mime)) {
            try {
                length();
            } catch (ProxyCacheException e) {
                WLogUtils.e(TAG, "getMime: " + e.getMessage());
            }
        }
        return mime;
    }

    @Override
    public String toString() {
        return "HttpUrlSource{url='" + url + "'}";
    }
}
