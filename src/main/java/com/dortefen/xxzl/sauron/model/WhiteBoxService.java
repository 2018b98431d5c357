/*
 * Runs WBCrypto encryption and decryption with one WBKey, created per service instance and shared
 * by both directions. Any Throwable from WBCrypto is caught, so each method returns null on
 * failure instead of throwing.
 */
package com.dortefen.xxzl.sauron.model;

import com.dortefen.xxzl.wb.WBCrypto;
import com.dortefen.xxzl.wb.WBKey;

import javax.crypto.BadPaddingException;

/**
 * 白盒加解密
 *
 */

public class WhiteBoxService extends ServiceBase implements IWhiteBoxService {
    private final WBKey key;

    public WhiteBoxService(String bizId) {
        super(bizId);
        key = new WBKey();
    }

    @Override
    public String getVersion() {
        return Constants.WB_VER;
    }

    @Override
    public byte[] encrypt(String sessionId, int simpleNum, byte[] rawText, String t) throws IllegalArgumentException {
        long startAt = System.currentTimeMillis();
        byte[] ret = null;
        try {
            ret = WBCrypto.encryptV4(simpleNum, key, rawText, t);
        } catch (Throwable t1) {
            t1.getMessage();
        }
        long endAt = System.currentTimeMillis();
        return ret;

    }

    @Override
    public byte[] decrypt(String sessionId, int simpleNum, byte[] encodeText, String t) throws IllegalArgumentException, BadPaddingException {
        byte[] ret = null;
        long startAt = System.currentTimeMillis();
        try {
            ret = WBCrypto.decrypt(simpleNum, key, encodeText, t);
        } catch (Throwable t1) {
            t1.getMessage();
        }
        long endAt = System.currentTimeMillis();
        return ret;
    }

}
