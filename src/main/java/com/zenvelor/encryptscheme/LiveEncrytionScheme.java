/*
 * Builds the query string for a live channel URL. Type "0" yields only the channel id. Any other
 * type encrypts a "userId=...&count=..." string with the caller's key through the matching
 * IEncryption, URL-encodes the Base64 result and appends it with the type code. Each encrypted
 * call raises the count stored on the data object.
 */
package com.zenvelor.encryptscheme;

import android.text.TextUtils;

import com.zenvelor.encryptscheme.encryption.IEncryption;
import com.zenvelor.encryptscheme.log.WLogUtils;
import com.dortefen.bangjob.permission.LogProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

public class LiveEncrytionScheme extends BaseEncryptionScheme implements EncrytionScheme<LiveEncryptionData> {

    private static final String TAG = "LiveEncryptionScheme";

    @Override
    public String getEncrytionExtra(final LiveEncryptionData param) {
        String channelId = param.getChannelId();
        // "0" skips the id and key checks, so an unencrypted URL is built even when both are
        // empty.
        if("0".equals(param.getEncryptType())){
            //默认不加密直播
            return "?channelId=" +channelId;
        }else{
            if (TextUtils.isEmpty(param.getId()) || TextUtils.isEmpty(param.getEncryptKey())) {
                return null;
            }
            String key = param.getEncryptKey();
            // 组装待加密数据
            String plainText = buildString(param);
            // A type that is not one of the seven codes makes getByName return null, and
            // requireNonNull then throws NullPointerException here.
            IEncryption encryption = getEncryption(Objects.requireNonNull(EncryptType.getByName(param.getEncryptType())));
            if (encryption == null) {
                LogProxy.e(TAG, "getEncryption is null ");
                return null;
            }
            String rslt = encryption.encrypt(plainText, key);
            if (rslt == null) {
                return rslt;
            }
            String encodeRslt;
            try {
                // Base64.DEFAULT output contains '+', '/', '=' and line breaks, and these must be
                // escaped to survive in a query string.
                encodeRslt = URLEncoder.encode(rslt, "utf-8");//特殊字符处理

            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Error encoding url", e);
            }

            String ret = "?channelId=" + channelId + "&" + "encryType=" + param.getEncryptType() + "&" + "val=" + encodeRslt;
            WLogUtils.d(TAG, TAG + " 4" + ": ret:" + ret + "--original："+plainText);
            return ret;
        }

    }

    /**
     * Stores the incremented count before encrypting, so a later failure still uses up that count.
     * For example, a stored count of 4 gives "userId=<id>&count=5" and leaves 5 on the data
     * object.
     */
    private String buildString(final LiveEncryptionData param) {
        int count = param.getCount() + 1;
        final String contentBody = "userId=" + param.getId()
                + "&" + "count=" + count;
        param.setCount(count);
        return contentBody;
    }


    /**
     * Live streams have no play limit in this scheme.
     */
    @Override
    public boolean isValid(final LiveEncryptionData param) {
        return true;
    }

}
