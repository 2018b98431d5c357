/*
 * Returns true only for channel source 0, otherwise false.
 */
package com.dortefen.wsrtc.util;

public class Utils {
    public static boolean isWrtcEngine(int channelSource){
        return channelSource ==0? true:false;
    }
}
