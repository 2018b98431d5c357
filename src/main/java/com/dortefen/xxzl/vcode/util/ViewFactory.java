package com.dortefen.xxzl.vcode.util;

import com.dortefen.vcode.view.CaptchaLayout;
import com.dortefen.vcode.view.SlideCaptchaView;
import com.dortefen.vcode.view.Touch3dCaptchaView;
import com.dortefen.vcode.view.TouchCaptchaView;
import com.dortefen.vcode.view.TouchPathCaptchaView;
import com.dortefen.xxzl.vcode.CaptchaDialog;

/**
 * Picks the puzzle view for the level the server sends ("310,320,330,340" are the levels the
 * dialog asks for): 320 text taps, 330 drawn path, 340 3D taps, anything else the slider.
 */
public class ViewFactory {

    /**
     * A new view is built on each call.
     */
    public static CaptchaLayout createView(CaptchaDialog dialog, int level) {
        switch (level) {
            case 320:
                return new TouchCaptchaView(dialog);
            case 330:
                return new TouchPathCaptchaView(dialog);
            case 340:
                return new Touch3dCaptchaView(dialog);
            // Any other level, 310 included, gets the slider, so an unknown level from the server
            // still yields a view.
            default:
                return new SlideCaptchaView(dialog);
        }
    }
}
