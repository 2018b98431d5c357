package com.zenvelor.videocache;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A player's GET request to the proxy: the url it wants (the request path, decoded) and the byte
 * offset it asks for with a Range header.
 */
public class GetRequest {
    /**
     * Case-insensitive, and matched at the start of any line. Only the start offset is taken.
     * "bytes=-500" has an empty start and counts as no range.
     */
    private static final Pattern RANGE_HEADER = Pattern.compile("(?i)^range:\\s*bytes=(\\d*)-", Pattern.MULTILINE);
    /**
     * Captures the path after the leading slash up to the first space: "GET /abc HTTP/1.1" gives
     * "abc".
     */
    private static final Pattern URL = Pattern.compile("^GET /(\\S*) HTTP/");

    public final String uri;
    public final long rangeOffset;
    public final boolean partial;

    public GetRequest(String request) {
        long offset = findRangeOffset(request);
        // Without a usable Range header: rangeOffset 0 and partial false. With "bytes=0-": offset
        // 0 and partial true.
        this.rangeOffset = Math.max(0, offset);
        this.partial = offset >= 0;
        this.uri = findUri(request);
    }

    public static GetRequest read(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder request = new StringBuilder();
        String line;
        // The headers end at the first empty line or at the end of the stream. A body is never
        // read.
        while (!TextUtils.isEmpty(line = reader.readLine())) {
            request.append(line).append('\n');
        }
        return new GetRequest(request.toString());
    }

    /** The play the request belongs to: the "playId" parameter of the url, else the url. */
    public String getPlayId() {
        try {
            // Any failure to parse the url falls back to the whole url as the id.
            String playId = Uri.parse(uri).getQueryParameter("playId");
            return TextUtils.isEmpty(playId) ? uri : playId;
        } catch (Exception e) {
            return uri;
        }
    }

    private long findRangeOffset(String request) {
        Matcher matcher = RANGE_HEADER.matcher(request);
        if (matcher.find()) {
            String offset = matcher.group(1);
            // A start too large for a long throws NumberFormatException.
            return TextUtils.isEmpty(offset) ? -1 : Long.parseLong(offset);
        }
        return -1;
    }

    private String findUri(String request) {
        Matcher matcher = URL.matcher(request);
        if (matcher.find()) {
            try {
                // Falls back to the raw path when decoding fails.
                return UrlEncoder.decode(matcher.group(1));
            } catch (ProxyCacheException e) {
                return matcher.group(1);
            }
        }
        // A request without a GET line is rejected here, so uri is never null.
        throw new IllegalArgumentException("Invalid request `" + request + "`: url not found!");
    }

    @Override
    public String toString() {
        return "GetRequest{rangeOffset=" + rangeOffset + ", partial=" + partial + ", uri='" + uri + "'}";
    }
}
