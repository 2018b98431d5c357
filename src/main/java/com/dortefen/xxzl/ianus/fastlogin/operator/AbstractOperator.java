/*
 * Base for the carrier-specific login implementations. A subclass is bound to one carrier through
 * setOperatorCode, which sets both the code sent in reports and the numeric type used in result
 * JSON and in the enable check against SdkConfig. The report methods send elapsed time from an
 * ElapsedTimer with the carrier code, and buildJson produces the result string handed back to
 * callers.
 */
package com.dortefen.xxzl.ianus.fastlogin.operator;

import android.content.Context;
import android.os.Bundle;

import com.dortefen.xxzl.ianus.fastlogin.IanusV2;
import com.dortefen.xxzl.ianus.fastlogin.IanusV2CallBack;
import com.dortefen.xxzl.ianus.fastlogin.net.DataReporter;
import com.dortefen.xxzl.ianus.fastlogin.util.SdkConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 *定义运营商抽象类
 *
 */
public abstract class AbstractOperator {

    /**
     * Available to subclasses for tracking one-time initialization; it is not read in this class.
     */
    protected AtomicBoolean initialized = new AtomicBoolean(false);
    protected DataReporter reporter = new DataReporter();
    /**
     * Maps the two-letter carrier codes to IanusV2 operator types; it is filled once in the static
     * block and only read after that.
     */
    private static Map<String, Integer> typeCodes = new HashMap<>();
    private String operatorCode;
    private int operatorType;
    private Context context;

    static {
        typeCodes.put("lt", IanusV2.OP_TYPE_CUC);
        typeCodes.put("ty", IanusV2.OP_TYPE_CTC);
        typeCodes.put("yd", IanusV2.OP_TYPE_CMC);
    }

    /* 初始化 */
    public abstract void init(Context context);
    public abstract void login2(final String appId, final IanusV2CallBack callback, final int readTimeout);
    public abstract void loginWithOptions(final String appId,final IanusV2CallBack callback,final Bundle bundle,final int type);
    public abstract void loginWithBundle(final String appId,final IanusV2CallBack callback,final Bundle bundle, final int type);

    public void setContext(Context context) {
        this.context = context;
    }

    /* 数据上报 */
    public void reportPreloadEvent(String appId, String sessionid, int event, ElapsedTimer ctx, String appPack) {
        // The elapsed value is read at report time, so the timer passed in must already have been
        // started.
        reporter.report(appId, String.valueOf(470), DataReporter.GET_PHONE_TYPE, sessionid, String.valueOf(event), String.valueOf(ctx.getElapsed()), this.operatorCode, appPack);
    }

    public void reportAuthEvent(String appId, String sessionid, int event, ElapsedTimer ctx, String appPack) {
        reporter.report(appId, String.valueOf(460), DataReporter.PREFETCH_TYPE, sessionid, String.valueOf(event), String.valueOf(ctx.getElapsed()), this.operatorCode, appPack);
    }

    public void reportSubmitEvent(String appId, String sessionid, int event, ElapsedTimer ctx, String appPack) {
        reporter.report(appId, String.valueOf(460), DataReporter.CHECK_TYPE, sessionid, String.valueOf(event), String.valueOf(ctx.getElapsed()), this.operatorCode, appPack);
    }
    public Context getContext() {
        return context;
    }

    public String buildJson(Object code, Object msg, Object phone) {
        return buildJson(code, msg, phone, null);
    }

    public String buildJson(Object code, Object msg, Object phone, String gwAuth) {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a null code, msg or phone leaves that key out of the
            // JSON. The operator field is the type set by setOperatorCode.
            json.putOpt("code", code).putOpt("msg", msg).putOpt("operator", this.operatorType).putOpt("phone", phone);
            if (gwAuth != null) {
                json.putOpt("gwAuth", gwAuth);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    //让运营商知道，服务商对应哪一个运营商
    public void setOperatorCode(String code) {
        this.operatorCode = code;
        // The code must be one of lt, ty or yd; any other code gets null from the map, and
        // unboxing it to int throws.
        this.operatorType = typeCodes.get(code);
    }

    public boolean isSupported(int level) {
        int state = 0;
        // An operator with no code set matches no case and keeps state 0.
        switch (this.operatorType) {
            case IanusV2.OP_TYPE_CTC:
                state = SdkConfig.getInstance().getTelecomEnable();
                break;
            case IanusV2.OP_TYPE_CMC:
                state = SdkConfig.getInstance().getMobileEnable();
                break;
            case IanusV2.OP_TYPE_CUC:
                state = SdkConfig.getInstance().getUnicomEnable();
                break;
            default:
                break;
        }
        // Fully disabled and fully enabled states ignore level. Otherwise level 1 requires
        // STATE_AUTH_ONLY and level 2 requires STATE_ALL. For example, STATE_AUTH_ONLY with level
        // 2 returns false, and any other level returns false.
        if (state == SdkConfig.STATE_DISABLED) {
            return false;
        } else if (state == SdkConfig.STATE_ENABLED) {
            return true;
        } else {
            if (level == 1) {
                return state == SdkConfig.STATE_AUTH_ONLY ? true : false;
            } else if (level == 2) {
                return state == SdkConfig.STATE_ALL ? true : false;
            } else {
                return false;
            }
        }
    }
}
