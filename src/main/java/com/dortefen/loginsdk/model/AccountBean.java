/*
 * Binds one login uid and a bizpath to the ticket list issued for it. An AccountBean is built
 * either by decode from a server JSON object or by parse from an already decoded ActionBean.
 * toJson writes the three fields back out under the same keys that decode reads, while encode
 * writes nothing.
 */
package com.dortefen.loginsdk.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把每个ticket和用户身份绑定
 */
public class AccountBean implements IBaseCommonBeanAction {

    /**
     * 对应ticket 的bizpath
     */
    private String bizpath;

    /**
     * 当次登录的uid
     */
    private String uid;

    /*
     * 对应的ticket数据
     */
    private ArrayList<TicketBean> ticket;

    public String getBizpath() {
        return bizpath;
    }

    public void setBizpath(String bizpath) {
        this.bizpath = bizpath;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ArrayList<TicketBean> getTicket() {
        return ticket;
    }

    public void setTicket(ArrayList<TicketBean> ticket) {
        this.ticket = ticket;
    }

    @Override
    public void encode(JSONObject json) {
        // accountbean 仅用来decode使用
    }

    @Override
    public void decode(JSONObject json) {
        // A null object, or any missing key, leaves the matching field as it was, so decoding over
        // a filled bean only updates the keys present.
        if (json != null) {
            if (json.has("bizpath")) {
                bizpath = json.optString("bizpath");
            }

            if (json.has("uid")) {
                uid = json.optString("uid");
            }

            if (json.has("ticket")) {
                ticket = BeanUtils.decodeTicketArray(json.optJSONArray("ticket"));
            }
        }
    }

    /**
     * 由ActionBean 构造AccountBean，无ticket时返回null
     */
    public static AccountBean parse(String bupath, ActionBean actionBean) {
        // Returns null unless there is at least one ticket: a null bean, a null list or a list of
        // size 0 all give no account.
        if (actionBean == null || actionBean.getTicketArray() == null || actionBean.getTicketArray().size() == 0) {
            return null;
        }
        AccountBean account = new AccountBean();
        account.setBizpath(bupath);
        account.setUid(actionBean.getUid());
        // The account holds the same list object as actionBean, so a later change to either list
        // shows in both.
        account.setTicket(actionBean.getTicketArray());
        return account;
    }

    /**
     * 转换AccountBean 为Json对象
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("bizpath", bizpath);
        json.put("uid", uid);
        JSONArray array = new JSONArray();
        for (TicketBean item : ticket) {
            array.put(item.toJson());
        }
        json.put("ticket", array);
        return json;
    }
}
