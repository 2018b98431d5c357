/*
 * Lists the supported encryption types, each keyed by the numeric string that travels in request
 * parameters. getByName turns such a string back into a constant for the schemes.
 */
package com.zenvelor.encryptscheme;

import com.dortefen.bangjob.permission.LogProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 加密类型
 */
public enum EncryptType {
    RSA("1"),
    DES("2"),
    AES("3"),
    DESRSA("4"),
    AESRSA("5"),
    RSADES("6"),
    RSAAES("7");
    private String name;
    private static final String TAG = "EncryptType";
    private static final String ENCRYPT_VERSION = "1.0.0";

    EncryptType(String _name) {
        this.name = _name;
    }

    /**
     * Scans the constants in order. An unknown or null code is logged and returns null, which is
     * why the schemes handle "0" before calling this.
     */
    static EncryptType getByName(String _name) {
        for (EncryptType e : values()) {
            if (e.name.equals(_name)) {
                return e;
            }
        }
        LogProxy.e(TAG, "EncryptType can not find name " + _name);
        return null;
    }

    String getName() {
        return name;
    }

    /**
     * Returns the codes in declaration order, "1" through "7".
     */
    public static List<String> getSupportEncryptionTypeList() {
        List<String> list = new ArrayList<String>();
        for (EncryptType type : EncryptType.values()) {
            list.add(type.getName());
        }
        return list;
    }

    public static String getSupportEncryptionVersion() {
        return ENCRYPT_VERSION;
    }
}
