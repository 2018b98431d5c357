/*
 * Singleton client for the fingerprint SDK's server requests. getInstance builds one instance
 * under double-checked locking. The constructor, init, the four public request methods and
 * clientEncrypt each pass their arguments, with a fixed integer, to a JniLib1682500762 method, and
 * hold no other Java logic. The response path visible here is dataDisposeCheck, reached through
 * access$200: it turns cookies into a header map, decrypts the body with serverDecode, reads the
 * JSON "code" and reports a NetworkResult to the NetworkCallback. Three static AtomicBoolean flags
 * are shared across requests through the access$ accessors.
 */
package com.dortefen.xxzl.fingerprint.network;

import android.content.Context;

import com.fort.andJni.JniLib1682500762;
import com.dortefen.xxzl.wb.WBCrypto;
import com.dortefen.xxzl.wb.WBKey;
import com.dortefen.xxzl.xznet.XZHttpClient;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的数据管理类
 */
public class NetworkManage {

    private static final String URLCheck = "https://fingerprint.example/sdk/api/check";

    private static final String URLUpload = "https://fingerprint.example/sdk/api/gather";

    private static final String URLConfig = "https://fingerprint.example/sdk/api/allocate";

    private static final String devicetype = "2";

    private String version;
    private String appkey;
    private String appname;
    private String appversion;
    private Context mContext;

    private XZHttpClient mXZHttpClient;

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile NetworkManage instance;

    /**
     * Static, so one set of flags is shared by every request; outside this class they are reached
     * through access$000, access$300 and access$400.
     */
    private static AtomicBoolean dataUploadFlag = new AtomicBoolean(false);
    private static AtomicBoolean configInfoFlag = new AtomicBoolean(false);
    private static AtomicBoolean checkInfoFlag = new AtomicBoolean(false);

    // Accessors used by the natively implemented request callbacks
    static AtomicBoolean access$000() {
        return dataUploadFlag;
    }

    static Context access$100(NetworkManage manage) {
        return manage.mContext;
    }

    /**
     * Lets code outside this class reach the private dataDisposeCheck with a raw response body,
     * its cookie list and the key that serverDecode uses.
     */
    static void access$200(NetworkManage manage, byte[] data, List list, NetworkCallback callback, WBKey key) {
        manage.dataDisposeCheck(data, list, callback, key);
    }

    static AtomicBoolean access$300() {
        return checkInfoFlag;
    }

    static AtomicBoolean access$400() {
        return configInfoFlag;
    }

    /**
     * Later calls return the existing instance and do not use their context argument, so only the
     * first caller's context reaches the constructor.
     */
    public static NetworkManage getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkManage.class) {
                if (instance == null) {
                    instance = new NetworkManage(context);
                }
            }
        }
        return instance;
    }

    private NetworkManage(Context context) {
        JniLib1682500762.cV(this, context, 196);
    }

    private void init(Context context) {
        JniLib1682500762.cV(this, context, 198);
    }

    public void checkDataUpload(byte[] datas, NetworkCallback callback) {
        JniLib1682500762.cV(this, datas, callback, 192);
    }

    /**
     * Treats the response as ciphertext followed by a 16-byte tag. For example, 48 bytes give
     * ciphertext bytes 0-31 and tag bytes 32-47. The tag becomes a string in the default charset
     * and goes to WBCrypto.decrypt with the key. The method needs data.length of at least 16;
     * dataDisposeCheck calls it only above 16.
     */
    private String serverDecode(byte[] data, WBKey key) {
        byte[] ttag = new byte[16];
        int i = 0;
        int j = data.length - 16;
        while (j < data.length) {
            ttag[i] = data[j];
            i++;
            j++;
        }

        byte[] ddata = new byte[data.length - 16];
        int k = 0;
        int l = data.length - 16;
        for (int m = 0; m < l; m++) {
            ddata[k] = data[m];
            k++;
        }

        String tagkey = new String(ttag);
        // Stays empty if decrypt throws BadPaddingException, so the method returns "", which
        // dataDisposeCheck reports as NETWOEK_DATA_DECODE_ERROR.
        byte[] resultjs = new byte[0];
        try {
            resultjs = WBCrypto.decrypt(Cipher.DECRYPT_MODE, key, ddata, tagkey);
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return new String(resultjs);
    }

    /**
     * Each path ends in one succeed or failure call on the callback. The cookie header map is
     * handed over only on success.
     */
    private void dataDisposeCheck(byte[] data, List<String> cookies, NetworkCallback callback, WBKey key) {

        ConcurrentHashMap<String, String> headerConcurrentHashMap = new ConcurrentHashMap<>();
        // Each cookie is split on "=". "sid=abc" stores sid to abc, and "a=b=c" stores only a to
        // b. "flag" and "flag=" give fewer than two parts and are skipped. A repeated name keeps
        // its last value.
        if (cookies != null &&
                cookies.size() > 0) {
            String[] str;
            for (String cookie : cookies) {
                str = cookie.split("=");
                if (str != null && str.length > 1) {
                    headerConcurrentHashMap.put(str[0], str[1]);
                }
            }
        }

        // A null body means nothing was read, and 16 bytes or fewer cannot hold both tag and
        // ciphertext; both cases give NETWOEK_DATA_GET_ERROR.
        if (data != null && data.length > 16) {
            String resultjs = serverDecode(data, key);
            if (resultjs.equals("")) {
                callback.failure(NetworkResult.NETWOEK_DATA_DECODE_ERROR.getMessage(), NetworkResult.NETWOEK_DATA_DECODE_ERROR);
            } else {
                JSONObject jsondat = null;
                try {
                    jsondat = new JSONObject(resultjs);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached when the decrypted text is not a JSON object; the JSONException has
                // already been printed.
                if (jsondat == null) {
                    callback.failure(NetworkResult.NETWOEK_DATA_FORMAT_ERROR.getMessage(), NetworkResult.NETWOEK_DATA_FORMAT_ERROR);
                } else {
                    // A missing code becomes "", and it falls to the default branch,
                    // NETWOEK_DATA_FORMAT_ERROR, as does any value not listed, such as "600".
                    String code = jsondat.optString("code", "");
                    String info = jsondat.optString("info", "");
                    int toMatch = -1;
                    // Literal strings here decide the mapping, not NetworkResult.getCode. For
                    // example, "300" gives 3, which then reports SERVER_FAULT_VERSIONS_NONSUPPORT.
                    switch (code) {
                        case "000":
                            toMatch = 0;
                            break;
                        case "100":
                            toMatch = 1;
                            break;
                        case "200":
                            toMatch = 2;
                            break;
                        case "300":
                            toMatch = 3;
                            break;
                        case "400":
                            toMatch = 4;
                            break;
                        case "500":
                            toMatch = 5;
                            break;
                        default:
                            break;
                    }
                    switch (toMatch) {
                        case 0:
                            // Only success passes the server's info text. Every failure passes the
                            // enum's own message and ignores info.
                            callback.succeed(info, headerConcurrentHashMap, NetworkResult.SUCCESS);
                            break;
                        case 1:
                            callback.failure(NetworkResult.SERVER_FAULT_REQUEST_ILLEGAL.getMessage(), NetworkResult.SERVER_FAULT_REQUEST_ILLEGAL);
                            break;
                        case 2:
                            callback.failure(NetworkResult.SERVER_FAULT_INTERNAL_ERROR.getMessage(), NetworkResult.SERVER_FAULT_INTERNAL_ERROR);
                            break;
                        case 3:
                            callback.failure(NetworkResult.SERVER_FAULT_VERSIONS_NONSUPPORT.getMessage(), NetworkResult.SERVER_FAULT_VERSIONS_NONSUPPORT);
                            break;
                        case 4:
                            callback.failure(NetworkResult.SERVER_FAULT_ANALYSIS_ERROR.getMessage(), NetworkResult.SERVER_FAULT_ANALYSIS_ERROR);
                            break;
                        case 5:
                            callback.failure(NetworkResult.SERVER_FAULT_INIT_ERROR.getMessage(), NetworkResult.SERVER_FAULT_INIT_ERROR);
                            break;
                        default:
                            callback.failure(NetworkResult.NETWOEK_DATA_FORMAT_ERROR.getMessage(), NetworkResult.NETWOEK_DATA_FORMAT_ERROR);
                            break;
                    }
                }
            }
        } else {
            callback.failure(NetworkResult.NETWOEK_DATA_GET_ERROR.getMessage(), NetworkResult.NETWOEK_DATA_GET_ERROR);
        }
    }

    /**
     * Casts whatever JniLib1682500762.cL returns to byte[].
     */
    private byte[] clientEncrypt(byte[] encryptdata, WBKey key) {
        return (byte[]) JniLib1682500762.cL(this, encryptdata, key, 197);
    }

    public void dataUpload(byte[] datas, NetworkCallback callback) {
        JniLib1682500762.cV(this, datas, callback, 195);
    }

    public void checkInfo(NetworkCallback callback) {
        JniLib1682500762.cV(this, callback, 193);
    }

    public void configInfo(NetworkCallback callback) {
        JniLib1682500762.cV(this, callback, 194);
    }
}
