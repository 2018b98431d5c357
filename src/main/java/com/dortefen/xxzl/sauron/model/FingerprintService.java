/*
 * Wraps the FingerPrintSDK singleton for one business id. Each call passes the AppInfo context to
 * the SDK and catches any Throwable, so callers get an empty string, or nothing happens, instead
 * of an exception.
 */
package com.dortefen.xxzl.sauron.model;

import com.dortefen.xxzl.fingerprint.FingerPrintSDK;
import com.dortefen.xxzl.fingerprint.utils.CheckOption;
import com.dortefen.xxzl.sauron.util.AppInfo;

/**
 * 指纹 业务逻辑层
 *
 */

public class FingerprintService extends ServiceBase implements IFingerprintService {
    public FingerprintService(String bizId) {
        super(bizId);
    }

    @Override
    public String getXxid(String sessionId) {
        long start_at = System.currentTimeMillis();
        String ret = "";
        // ret stays "" if the SDK throws, so an empty result means either no id or a failure;
        // sessionId is not passed to the SDK.
        try {
            ret = FingerPrintSDK.getInstance().getXxid(AppInfo.getContext());
        } catch (Throwable t) {
            t.getMessage();
        }
        long end_at = System.currentTimeMillis();
        return ret;
    }

    @Override
    public String getBBid(String sessionId) {
        long start_at = System.currentTimeMillis();
        String ret = "";
        try {
            ret = FingerPrintSDK.getInstance().getBBid(AppInfo.getContext());
        } catch (Throwable t) {
            t.getMessage();
        }
        long end_at = System.currentTimeMillis();
        return ret;
    }


    @Override
    public void checkAll(String sessionId, String s, int type,
                                    String ext) {
        // A null user id is sent as an empty string; sessionId and ext are forwarded as given.
        String userId = s == null ? "" : s;
        long start_at = System.currentTimeMillis();
        // Maps the integer type onto a CheckOption: 1 selects GPS, and any other value, for
        // example 0 or 2, falls back to None.
        CheckOption option = CheckOption.None;
        switch (type) {
            case 1:
                option = CheckOption.GPS;
                break;
            default:
                option = CheckOption.None;
                break;
        }
        try {
            FingerPrintSDK.getInstance().checkAll(AppInfo.getContext(), sessionId, userId, option,
                    ext);
        } catch (Throwable t) {
            t.getMessage();
        }
        long end_at = System.currentTimeMillis();

    }

    /**
     * Used by ServiceBase.reportApiCall as the ability version in each log record.
     */
    public String getVersion() {
        return Constants.FINGERSDK_VER;
    }
}
