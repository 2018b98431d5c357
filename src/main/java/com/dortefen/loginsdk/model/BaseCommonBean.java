/*
 * Base for server responses that carry a status code, a message and an optional data object.
 * decode reads code and msg and, when data is a JSON object, builds a new ActionBean from it. The
 * getters then forward to that bean for tokens, tickets, accounts and challenge checks. The token
 * and ticket setters create the ActionBean on first use, and getActionBean does the same, so a
 * caller of getActionBean never sees null.
 */
package com.dortefen.loginsdk.model;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.dortefen.loginsdk.utils.ErrorCode;

/**
 * 通用返回数据基类，包含code、msg及data中的action数据
 */
public class BaseCommonBean implements BaseType, IBaseCommonBeanAction {

    /**
     * 状态码，0：正常
     */
    private int code = -1;

    /**
     * error description
     */
    private String msg;

    private String businessToken;

    /**
     * action bean
     */
    private ActionBean mActionBean;

    /**
     * Not read or written by encode or decode; only its setter changes it.
     */
    private boolean isHandleAction = false;


    @Override
    public void encode(JSONObject json) {
        if (json != null) {
            try {
                json.put("code", code);
                // A null msg is written as an empty string; the action data and businessToken are
                // not written.
                json.put("msg", msg == null ? "" : msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void decode(JSONObject json) {
        if (json != null) {
            if (json.has("code")) {
                this.code = json.optInt("code");
            }

            if (json.has("msg")) {
                this.msg = json.optString("msg");
            }

            if (json.has("data")) {
                // optJSONObject gives null when data is not an object, so a string or array under
                // data leaves mActionBean as it was.
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    // A fresh ActionBean replaces any earlier one, so a token or tickets set
                    // before decode are dropped when data is present.
                    mActionBean = new ActionBean();
                    mActionBean.decode(data);
                }
            }
        }
    }

    public int getCode() {
        return code;
    }

    /**
     * Success means code is exactly 0; the -1 default keeps this false until a code is decoded or
     * set.
     */
    public boolean isSucc() {
        return getCode() == 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        // Unlike getActionBean, this returns null without creating an ActionBean when none exists.
        if(mActionBean != null) {
            return mActionBean.getToken();
        }
        return null;
    }

    public String getChallengeToken() {
        if (mActionBean != null) {
            return mActionBean.getChallengeToken();
        }
        return null;
    }

    public void setToken(String token) {
        if (mActionBean == null) {
            mActionBean = new ActionBean();
        }
        mActionBean.setToken(token);
    }

    public void setTicketArray(ArrayList<TicketBean> tickets) {
        if (mActionBean == null) {
            mActionBean = new ActionBean();
        }
        mActionBean.setTicketArray(tickets);
    }

    public void setAccountArray(ArrayList<AccountBean> accounts) {
        if (mActionBean == null) {
            mActionBean = new ActionBean();
        }
        mActionBean.setCloudtickets(accounts);
    }

    /**
     * Creates an empty ActionBean on first call, so later checks such as getActionId get DEFAULT
     * instead of failing.
     */
    public ActionBean getActionBean() {
        if(mActionBean == null) {
            mActionBean = new ActionBean();
        }
        return mActionBean;
    }

    public void setActionBean(ActionBean actionBean) {
        mActionBean = actionBean;
    }

    public int getActionId() {
        if(getActionBean() != null) {
            return getActionBean().getAction();
        }
        return ActionBean.ACTION_ID_DEFAULT;
    }

    public ArrayList<TicketBean> getTickets() {
        if (getActionBean() != null) {
            return getActionBean().getTicketArray();
        }
        return null;
    }

    public ArrayList<AccountBean> getAccounts() {
        if (getActionBean() != null) {
            return getActionBean().getCloudtickets();
        }
        return null;
    }

    /**
     * 是否包含重置密码的验证
     */
    public boolean isRessurePwdChallge() {
        // True when the top-level code equals EC_RESSURE_PWD_CODE or the action bean reports a
        // password challenge; the lookup may create an empty action bean.
        return getCode() == ErrorCode.EC_RESSURE_PWD_CODE || getActionBean().isRessurePwdChallge();
    }

    public boolean isImageVerifyCode() {
        return getActionBean().isImageVerifyCode();
    }

    public boolean isSliderVerifyCode() {
        return getActionBean().isSliderVerifyCode();
    }

    public boolean isHandleAction() {
        return isHandleAction;
    }

    public void setHandleAction(boolean isHandleAction) {
        this.isHandleAction = isHandleAction;
    }

    public boolean isProxyRegister() {
        return code == ErrorCode.EC_LOCAL_PROXY_REGISTER;
    }

    public String getRegToken() {
        return getActionBean().getRegToken();
    }

    public String getBusinessToken() {
        return businessToken;
    }

    public void setBusinessToken(String token) {
        this.businessToken = token;
    }
}
