/*
 * Splits a cookie string into two static values, PPU and www58com, which later requests read
 * through getPpu; any string that neither starts with PPU= nor contains www58com= is stored whole
 * as PPU.
 */
package com.telnetor.sdk.body;

import android.text.TextUtils;

public class CookieManager2 {

    private static String ppu;
    private static String www58com;

    public static String getPpu() {
        return ppu;
    }


    public static void parseCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie) && (cookie.startsWith("PPU=") || cookie.contains("www58com="))) {
            String parts[];
            // Quoted values end in a quote and a semicolon, so splitting on that pair drops the
            // closing quote: PPU="a";x=1 gives ppu a.
            if(cookie.contains("\";")) {
                parts = cookie.split("\";");
            } else {
                parts = cookie.split(";");
            }

            for (int i=0; i<parts.length; i++) {
                String tmp = parts[i];
                if(tmp.startsWith("PPU=\"")) {
                    tmp = tmp.substring(5);
                    ppu = tmp;
                } else if(tmp.startsWith("PPU=")) {
                    tmp = tmp.substring(4);
                    ppu = tmp;
                } else if(tmp.startsWith("www58com=\"")) {
                    tmp = tmp.substring(10);
                    www58com = tmp;
                } else if(tmp.startsWith("www58com=")) {
                    tmp = tmp.substring(9);
                    www58com = tmp;
                } else if(i == 0) {
                    ppu = tmp;
                } else if(i == 1) {
                    www58com = tmp;
                }
            }

        } else {
            ppu = cookie;
        }
    }

}
