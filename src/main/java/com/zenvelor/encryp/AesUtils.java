/*
 * Loads a native library when the class is first used and seeds it with a key and value read from
 * a Base64-encoded JSON asset. initEncryp reads the asset through getAssetsMsg, decodes it, parses
 * it and passes the two JSON fields to the native init. The native getEncryptText and
 * getDecryptText then do the actual work.
 */
package com.zenvelor.encryp;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class AesUtils {

    static {
        // Runs at class initialization, so touching any member fails with UnsatisfiedLinkError if
        // the library is not packaged for the device's ABI.
        System.loadLibrary("zenvelorAesEncrypt");
    }
	private static boolean isInit;
	public static void initEncryp(Context context) {
		if(isInit) return;
		try {
			String encrypData=getAssetsMsg(context, "encrypSecret.txt");
			byte[] msgRet=Base64.decode(encrypData,Base64.DEFAULT);
			String ret=new String(msgRet);
				try {
					JSONObject jsonObject=new JSONObject(ret);
					// optString yields an empty string for a missing field, so a JSON object
					// without "key" or "value" still reaches init.
					init(jsonObject.optString("key"),jsonObject.optString("value"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Also reached after either caught exception, so later calls return at once even if the
		// asset could not be read or parsed.
		isInit=true;
	}


    public static native String getEncryptText(String text);
	private static native int init(String key,String value);
    public static native  String getDecryptText(String text);
    /**
     * Joins every line of an asset with its line break removed. A failure to open the asset
     * propagates as IOException, while a read error partway through is printed and the text
     * gathered so far is returned.
     */
    public static String getAssetsMsg(Context context,String filename) throws IOException {
        AssetManager assetManager=context.getAssets();
        InputStream is= assetManager.open(filename);
        InputStreamReader inputStream=new InputStreamReader(is);
        BufferedReader bufferedReader=new BufferedReader(inputStream);
        String len;
        StringBuffer stringBuffer=new StringBuffer();
        try {
            while ((len=bufferedReader.readLine())!=null){
                stringBuffer.append(len);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                // Closing the reader also closes the asset stream beneath it.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return stringBuffer.toString();
    }
}
