/*
 * Builds and sends the two HTTP requests of this package through one shared XZHttpClient: an
 * asynchronous POST of serialized log batches and a blocking, AES-encrypted configuration request.
 * Both URLs are built from host.
 */
package com.dortefen.xxzl.sauron.model;

import android.util.Base64;

import com.dortefen.xxzl.sauron.proto.CfgReqProto;
import com.dortefen.xxzl.sauron.proto.LogBodyProto;
import com.dortefen.xxzl.sauron.util.AesUtil;
import com.dortefen.xxzl.xznet.Callback;
import com.dortefen.xxzl.xznet.MediaType;
import com.dortefen.xxzl.xznet.XZHttpClient;
import com.dortefen.xxzl.xznet.XZRequest;
import com.dortefen.xxzl.xznet.XZRequestBody;
import com.dortefen.xxzl.xznet.XZResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class NetConn {
    private static XZHttpClient client = new XZHttpClient();

    /**
     * Where the config and log service is; a setting, so that a test or another environment
     * points it at its own server.
     */
    public static String host = "https://sdk.example";


    /**
     * Posts the raw protobuf bytes without encryption and returns as soon as the call is enqueued;
     * the outcome reaches callback.
     */
    public static void postLogs(LogBodyProto.LogBody body, Callback callback) {
        XZRequestBody reqBody = XZRequestBody.create(MediaType.get(
                "application/octet-stream"), body.toByteArray());
        XZRequest request = new XZRequest.Builder()
                .post(reqBody)
                .url(host + "/log/sauron")
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Blocks the calling thread until the reply arrives, and returns null on IOException, which
     * SauronCfg.init treats as a network failure.
     */
    public static XZResponse getSauronCfg(CfgReqProto.CfgReq body) {
        // The nonce is the 32 hex digits of a dash-free UUID followed by the millisecond time, so
        // substring(0, 16) and substring(16, 32) below both come from the UUID part.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        nonce += String.valueOf(System.currentTimeMillis());
        String sha256 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The Base64 SHA-256 of the whole nonce goes in a header; it stays empty if SHA-256 is
            // unavailable.
            sha256 = Base64.encodeToString(digest.digest(nonce.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP
            );
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        XZRequestBody reqBody = XZRequestBody.create(MediaType.get(
                "application/octet-stream"), AesUtil.encrypt(body.toByteArray(), nonce.substring(0, 16), nonce.substring(16, 32)));
        XZRequest request = new XZRequest.Builder()
                .addHeader("xlasic", nonce)
                .addHeader("xznwpqm", sha256)
                .url(host + "/api/sauronauth")
                .post(reqBody)
                .build();
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
