/*
 * Builds the form parameters for one request and handles the reply bytes through a ZCMBusinessMgr
 * tied to a per-instance uuid. Callers set the parameter map, then call getRequestParams. That
 * method serialises the map into an hbody string unless the map already carries one, and passes it
 * to checkResult. checkResult asks the manager for derived hbody, index and key values and for a
 * sign, URL-encodes key and hbody, and returns the final map. Reply data is Base64-decoded and
 * passed with the same uuid to transformBytes, and release passes that uuid to verifyKey.
 */
package com.dortefen.client.framework.rx.retrofit.secure;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dortefen.bangjob.secret.ZCMBusinessMgr;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.rx.retrofit.JobEncryptInterceptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class EncrptyInterceptorModel {
    /**
     * Index sent when no derived index is obtained; checkResult resets to it at the start of every
     * call.
     */
    public static final String NOT_ENCRPTY_INDEX = "zcm";

    public static String SIGN = "sign";
    public static String HBODY = "hbody";
    public static String KEY = "key";
    public static String INDEX = "index";
    public static String UID = "uid";
    public static String UUID = "uuid";
    public static String CMD = "cmd";

    private Map<String, String> map;

    private String sign = "";
    private String key = "";
    private String index = NOT_ENCRPTY_INDEX;
    private String cmd;
    private String uuid;
    private ZCMBusinessMgr zcmBusinessMgr;

    public EncrptyInterceptorModel(String cmd) {
        this.cmd = cmd;
        // Random UUID as 32 hex characters without dashes; this one value goes into every
        // deriveStrings, combineStrings, transformBytes and verifyKey call made by this instance.
        this.uuid = java.util.UUID.randomUUID().toString().replace("-", "");
        zcmBusinessMgr = new ZCMBusinessMgr(Docker.getGlobalContext(), new ZCMBusinessMgr.MessageCallback() {
            @Override
            public void message(int i, String s) {
                // Negative codes from the manager's callback are only traced, never thrown, so
                // they do not stop the request.
                if (i < 0){
                    ZCMTrace.traceDev("dev_encrpty_interface_error_"+i);
                }
            }
        });
    }

    /**
     * The command of the next request when one model serves several.
     */
    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public Map<String, String> getMap() {
        return this.map;
    }


    /**
     * check whether encrpty success , especially when dex cache
     */
    private Map<String, String> checkResult(String hbody, boolean followWrapper) {

        String hbodyResult = hbody;

        Map<String, String> requestParams = new HashMap<>();
        // map must be set before this call because uid is read from it; with no map set this
        // throws a NullPointerException.
        requestParams.put(EncrptyInterceptorModel.UID, map.get(EncrptyInterceptorModel.UID));
        requestParams.put(CMD,cmd);
        this.sign = "";
        this.key = "";
        this.index = NOT_ENCRPTY_INDEX;

        // Derivation runs only when cmd is empty or the caller asks to follow the wrapper;
        // otherwise the plain hbody is signed with an empty key and the default index.
        if (TextUtils.isEmpty(this.cmd) || followWrapper) {
            try {
                String[] strings = zcmBusinessMgr.deriveStrings(uuid, hbody);

                // Any result other than exactly three strings keeps the plain hbody, the empty key
                // and the default index, so a failed derivation still yields a complete request.
                if (strings != null && strings.length == 3){
                    this.key = strings[2];
                    this.index = strings[1];
                    hbodyResult = strings[0];
                }else{
                    ZCMTrace.traceDev("dev_encrpty_interface_task_error_encrptyhbody");
                    Logger.td(JobEncryptInterceptor.ZCM_ENCRYPT_ERROR, "ZCMBusinessMgr.encrptyHbody result is null or empty~!");
                }
            } catch (Exception e) {
                ZCMTrace.traceDev("dev_encrpty_interface_task_error_encrptyhbody");
                e.printStackTrace();
                Logger.td(JobEncryptInterceptor.ZCM_ENCRYPT_ERROR, "ZCMBusinessMgr.encrptyHbody had an exception~!");
            }
        }

        try {
            // The sign covers uuid, hbody, cmd, key and index in that order, using values before
            // URL encoding; if it fails, sign stays empty and is left out of the map.
            this.sign = zcmBusinessMgr.combineStrings(new String[]{uuid, hbodyResult, cmd, key, index});
        } catch (Exception e) {
            ZCMTrace.traceDev("dev_encrpty_interface_task_error_sign");
            e.printStackTrace();
            Logger.td(JobEncryptInterceptor.ZCM_ENCRYPT_ERROR, "ZCMBusinessMgr.sign had an exception~!");
        }

        try {
            //decoded , form-data don't need do that
            if (!TextUtils.isEmpty(this.key)){
                // Encoding comes after signing, so the sign covers the raw values; for example, a
                // key containing '+' or '=' is sent as %2B or %3D.
                key = URLEncoder.encode(key, "utf-8");
            }

            if (!TextUtils.isEmpty(hbodyResult)){
                hbodyResult = URLEncoder.encode(hbodyResult, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            ZCMTrace.traceDev("dev_encrpty_interface_task_error_urlencode");
            e.printStackTrace();
            Logger.td(JobEncryptInterceptor.ZCM_ENCRYPT_ERROR, "UnsupportedEncodingException had an exception~!");
        }

        requestParams.put(KEY, key);
        requestParams.put(INDEX, index);

        if (!TextUtils.isEmpty(sign)) {
            requestParams.put(SIGN, sign);
        }

        requestParams.put(HBODY, hbodyResult);
        requestParams.put(UUID, uuid);

        Logger.td(JobEncryptInterceptor.ZCM_ENCRYPT_REQUEST,"getRequestParasms: "+ JsonUtils.toJson(requestParams));

        return requestParams;
    }

    public Map<String, String> getRequestParams(boolean followWrapper,boolean disableHtmlEncoding) {
        String hbody = "";
        hbody = map.get(HBODY);
        Logger.en("lzq","[EncrptyInterceptorModel] getRequestParams == "+disableHtmlEncoding);
        if (TextUtils.isEmpty(hbody)){
            if (disableHtmlEncoding){
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                hbody = gson.toJson(map);
            }else{
                hbody = JsonUtils.toJson(map);
            }
        }
        Logger.en("lzq", "[EncrptyInterceptorModel] getRequestParams hbody== " + hbody);
        return checkResult(hbody, followWrapper);
    }

    public Map<String, String> getRequestParams(boolean followWrapper) {
        String hbody = "";
        hbody = map.get(HBODY);
        if (TextUtils.isEmpty(hbody)){
            hbody = JsonUtils.toJson(map);
        }
        return checkResult(hbody, followWrapper);
    }

    public byte[] decrypt(byte[] bytes) throws Exception {
        // Input is Base64 decoded with DEFAULT flags; malformed input throws
        // IllegalArgumentException before the manager is called.
        return zcmBusinessMgr.transformBytes(uuid, android.util.Base64.decode(bytes,android.util.Base64.DEFAULT));
    }

    public byte[] decrypt(String str) throws Exception {
        return zcmBusinessMgr.transformBytes(uuid, android.util.Base64.decode(str,android.util.Base64.DEFAULT));
    }

    public void release(){
        // Passes this instance's uuid to verifyKey; nothing in this class calls it, so the caller
        // decides when.
        zcmBusinessMgr.verifyKey(uuid);
    }

}
