package com.dortefen.bangbang.uicomponents.pictureediter.util;

/**
 * Touch geometry.
 */
public class CalculateUtil {

    /**
     * Pixels, not dp, in each axis.
     */
    private static final int CLICK_SLOP = 10;

    /**
     * Whether a touch that went down at one point and up at the other was a tap, not a move.
     */
    public static boolean isClick(int downX, int downY, int upX, int upY) {
        // Down (100, 100), up (110, 95) is a tap; up (111, 100) is not.
        return Math.abs(upX - downX) <= CLICK_SLOP && Math.abs(upY - downY) <= CLICK_SLOP;
    }
}
