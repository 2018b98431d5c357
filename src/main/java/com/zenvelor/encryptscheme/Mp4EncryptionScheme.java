/*
 * Builds the query string for an MP4 URL in the same way as the live scheme, but keyed by a token.
 * Type "0" yields the token alone. Otherwise an id, type, counter and version string is encrypted
 * with the caller's key, URL-encoded and appended as videoPara. isValid lets the caller refuse
 * playback once a play limit is reached.
 */
package com.zenvelor.encryptscheme;

import android.text.TextUtils;

import com.zenvelor.encryptscheme.encryption.IEncryption;
import com.zenvelor.encryptscheme.log.WLogUtils;
import com.dortefen.bangjob.permission.LogProxy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

public class Mp4EncryptionScheme extends BaseEncryptionScheme implements EncrytionScheme<Mp4EncryptionData> {

    private static final String TAG = "Mp4EncryptionScheme";

    @Override
    public String getEncrytionExtra(final Mp4EncryptionData param) {
        String token = param.getToken();
        // "0" skips the id and key checks, so only the token is needed.
        if ("0".equals(param.getEncryptType())) {
            return "?token=" + token;
        } else {
            if (TextUtils.isEmpty(param.getId()) || TextUtils.isEmpty(param.getEncryptKey())) {
                return null;
            }
            String key = param.getEncryptKey();
            // 组装待加密数据
            String plainText = buildString(param);
            // An unknown type code throws NullPointerException through requireNonNull before
            // getEncryption runs.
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
                // Escapes the '+', '/', '=' and line breaks of the Base64 output for the query
                // string.
                encodeRslt = URLEncoder.encode(rslt, "utf-8");//特殊字符处理
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Error encoding url", e);
            }

            String ret = "?token=" + token + "&" + "videoPara=" + encodeRslt;
            WLogUtils.d(TAG, TAG + " 4" + ": ret: thread："+Thread.currentThread().getName() + ret + "--original："+plainText);
            return ret;
        }
    }

    /**
     * The field order in the plaintext is fixed as id, type, count, version, and the count is
     * whatever increaseAndGet returns for this call.
     */
    private String buildString(final Mp4EncryptionData param) {
        final String contentBody = "id=" + param.getId()
                + "&" + "type=" + param.getEncryptType()
                + "&" + "count=" + param.increaseAndGet()
                + "&" + "version=" + param.getVersion();

        return contentBody;
    }


    @Override
    public boolean isValid(final Mp4EncryptionData param) {
        // A count of -1 means no limit. Otherwise playback is refused once playCount reaches
        // count: count 3 with playCount 3 gives false, and playCount 2 gives true.
        if (param.getPlayCount() >= param.getCount() && param.getCount() != -1) {
            LogProxy.e(TAG, "playCount :" + param.getPlayCount() + " count :" + param.getCount());
            return false;
        }
        return true;
    }
}
