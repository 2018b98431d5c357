/*
 * Defines the integer share platform codes, the string action keys used to route callbacks, and
 * lookup maps from an action key to a platform code, an OAuth type or a mini-program type.
 */
package com.dortefen.client.share.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储分享数据
 */
public class Platform {

    public static final int WEI_XIN_SESSION = 0;
    public static final int WEI_XIN_TIMELINE = 1;
    public static final int QQ = 2;
    public static final int QQ_ZONE = 3;
    public static final int MMS = 6;

    public static final int URL = 7;
    // keys
    public static final String QQ_ACTION = "QQ_ACTION";
    public static final String QQ_ZONE_ACTION = "QQ_ZONE_ACTION";
    public static final String MMS_ACTION = "MMS_ACTION";
    public static final String WEI_XIN_MINI_PROGRAM = "WEI_XIN_MINI_PROGRAM";
    public static final String WEI_XIN_SESSION_ACTION = "WEI_XIN_SESSION_ACTION";
    public static final String WEI_XIN_TIMELINE_ACTION = "WEI_XIN_TIMELINE_ACTION";
    public static final String OAUTH_WX = "OAUTH_WX";
    public static final String OAUTH_QQ = "OAUTH_QQ";
    public static final String OAUTH_WB = "OAUTH_WB";

    public static final String URL_ACTION = "URL_ACTION";
    //分享需要定制分拨业务的，需要在此区域添加绑定关系
    public static final Map<String, Integer> sharePlatform = new HashMap<String, Integer>() {{
        // Binds each share action key to its integer code, for example QQ_ZONE_ACTION to 3. A get
        // on URL_ACTION or any OAuth key returns null, so callers must handle a null Integer
        // before unboxing.
        put(Platform.WEI_XIN_SESSION_ACTION, Platform.WEI_XIN_SESSION);
        put(Platform.WEI_XIN_TIMELINE_ACTION, Platform.WEI_XIN_TIMELINE);
        put(Platform.QQ_ACTION, Platform.QQ);
        put(Platform.QQ_ZONE_ACTION, Platform.QQ_ZONE);
        put(Platform.MMS_ACTION, Platform.MMS);
    }};

    /**
     * Only QQ and WX are mapped, so looking up OAUTH_WB returns null even though OAuthType has WB.
     */
    public static final Map<String, Platform.OAuthType> oAuthPlatform = new HashMap<String, Platform.OAuthType>() {
        {
            put(OAUTH_QQ, OAuthType.QQ);
            put(OAUTH_WX, OAuthType.WX);
        }
    };

    /**
     * The single mini-program key maps to MiniProgramType.WX.
     */
    public static final Map<String, Platform.MiniProgramType> launchMiniPlatform = new HashMap<String, Platform.MiniProgramType>() {
        {
            put(WEI_XIN_MINI_PROGRAM, MiniProgramType.WX);
        }
    };

    public enum OAuthType {
        QQ, WX, WB
    }

    public enum MiniProgramType {
        WX
    }
}
