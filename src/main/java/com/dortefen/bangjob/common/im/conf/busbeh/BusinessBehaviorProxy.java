/*
 * Picks one of two shared BusinessBehavior instances, both created when the class loads. Source 2
 * gets the WubaBusinessBehavior instance, and every other value, including an unrecognised one,
 * gets the GanjiBusinessBehavior instance; the no-argument form reads the source from IMSDKMgr.
 */
package com.dortefen.bangjob.common.im.conf.busbeh;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.interfaces.BusinessBehavior;

public class BusinessBehaviorProxy {

    private static WubaBusinessBehavior wubaBusinessBehavior = new WubaBusinessBehavior();
    private static GanjiBusinessBehavior ganjiBusinessBehavior = new GanjiBusinessBehavior();

    public static BusinessBehavior getInstance() {
        return getInstance(IMSDKMgr.getCurrentSource());
    }

    public static BusinessBehavior getInstance(int source) {

        if (source == 2)
            return wubaBusinessBehavior;
        else
            return ganjiBusinessBehavior;

    }
}
