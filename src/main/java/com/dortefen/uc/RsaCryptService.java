/*
 * Encrypts strings with native code that is loaded and initialised lazily. Both public methods
 * first call loadNativeLibrary, which loads the library with LoginSettings.appContext, runs the
 * native init and only then sets nativeLoaded. A failed load is therefore tried again on the next
 * call. encryptString turns the input into UTF-8 bytes, passes them to the native encrypt and
 * builds a String from the returned bytes, while getVersion reports the native version string.
 */
package com.dortefen.uc;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.relinker.NativeLoader;

/**
 * 使用密钥对字符串进行RSA加密
 */
public class RsaCryptService {
    private static final String TAG = "RsaCryptService";

    /**
     * Becomes true only after both the library load and the native init have succeeded.
     */
    private static boolean nativeLoaded; //native method flag

    private native static void init(Context ctx);

    private native static byte[] encrypt(byte[] input, int inputLength);

    private native static String version();

    //load the lib and init data
    private static void loadNativeLibrary() {
        if (!nativeLoaded) {

            try {
                String hash = "2.4.3.1";

                NativeLoader.loadLibrary(LoginSettings.appContext, "com_dortefen_uc_rsa", hash);

                init(LoginSettings.appContext);

                nativeLoaded = true;
            } catch (Throwable t) {
                // The error is only logged and nativeLoaded stays false; the following native call
                // throws, and both callers catch that.
                LOGGER.d(TAG, "init error", t);
            }
        }
    }


    public static String encryptString(String str) {
        loadNativeLibrary();
        byte[] mEncryptByte;
        String mRsaStr = "";

        try {

            // Null or empty input returns the empty string without reaching native code.
            if (TextUtils.isEmpty(str)) {
                LOGGER.w("待加密串是空！！");
                return mRsaStr;
            }

            byte[] input = str.getBytes("utf-8");

            if (input == null || input.length == 0) {
                LOGGER.d(TAG, "encrypt: input is null or length is 0");
            }

            mEncryptByte = encrypt(input, input.length);

            if (mEncryptByte == null || mEncryptByte.length == 0) {
                LOGGER.d(TAG, "encrypt: data is null or length is 0");
            }

            mRsaStr = new String(mEncryptByte);


        } catch (Throwable e) {
            LOGGER.w(TAG, "加密串发生异常！" + e.getMessage(), e);
        }


        // Still the empty string whenever anything threw before the assignment above.
        return mRsaStr;
    }


    /**
     * Returns "UN_KNOW" when loading or the native call throws.
     */
    public static String getVersion() {
        try {
            loadNativeLibrary();
            return version();
        } catch (Throwable e) {
            e.printStackTrace();
            return "UN_KNOW";
        }
    }
}
