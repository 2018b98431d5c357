/*
 * Forwards pack and unpack requests to the XzNetSec singleton, adding this service's bizId and the
 * current AppInfo user id. A null session id is sent as an empty string, and any Throwable from
 * XzNetSec is caught, so the method returns null.
 */
package com.dortefen.xxzl.sauron.model;

import com.dortefen.xxzl.sauron.util.AppInfo;
import com.dortefen.xxzl.security.XzNSPackResult;
import com.dortefen.xxzl.security.XzNetSec;

/**
 * 加密 业务逻辑层
 *
 */

public class NetSecService extends ServiceBase implements INetSecService {
    public NetSecService(String bizId) {
        super(bizId);
    }

    @Override
    public String getVersion() {
        return Constants.NETSEC_VER;
    }

    @Override
    public XzNSPackResult packData(String sessionId, String rawText, String t) {
        String sessionTag = sessionId == null ? "" : sessionId;
        // ret remains null when XzNetSec throws, so callers must check for null before reading the
        // result.
        XzNSPackResult ret = null;
        long start_at = System.currentTimeMillis();
        try {
            ret = XzNetSec.getInstance().packData(rawText, bizId, AppInfo.getUserId(), sessionTag, t);
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
        long end_at = System.currentTimeMillis();
        return ret;
    }

    @Override
    public XzNSPackResult unPackData(String sessionId, String encodeText, String t) {
        String sessionTag = sessionId == null ? "" : sessionId;
        long start_at = System.currentTimeMillis();
        XzNSPackResult ret = null;
        try {
            // Same argument order as packData: text, bizId, user id, session tag, then t.
            ret = XzNetSec.getInstance().unpackData(encodeText, bizId, AppInfo.getUserId(), sessionTag, t);
        } catch (Throwable t1) {
            t1.getMessage();
        }
        long end_at = System.currentTimeMillis();
        return ret;
    }


}
