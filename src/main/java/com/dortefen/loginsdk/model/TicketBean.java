/*
 * Holds one login ticket (a name and value with domain, path, domain id, httpOnly flag and expiry)
 * and moves it to and from JSON. decode fills fields from a server object, toJson writes all seven
 * fields back, and JsonToBean rebuilds a ticket from name, value and domain only. Equality and
 * hashing use value and name alone, so two tickets for different domains with the same name and
 * value compare equal.
 */
package com.dortefen.loginsdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketBean implements IBaseCommonBeanAction {
    private String name;

    private String value;

    private String domain;

    private int domainId;

    private String path;

    private boolean httpOnly;

    /**
     * Starts at -1, and decode also falls back to -1 when the key is absent.
     */
    private int expire = -1;


    public TicketBean() {
    }

    public TicketBean(String domain, String key, String value) {
        this.domain = domain;
        this.name = key;
        this.value = value;
    }

    /**
     * Only keys that are present overwrite a field, except expire, which is reset to -1 whenever
     * the object has no expire key; a null object leaves every field unchanged.
     */
    @Override
    public void decode(JSONObject json) {
        if (json != null) {
            if (json.has("value")) {
                value = json.optString("value");
            }

            if (json.has("domain")) {
                domain = json.optString("domain");
            }

            if (json.has("name")) {
                name = json.optString("name");
            }
            expire = json.optInt("expire", -1);
            if (json.has("path")) {
                path = json.optString("path");
            }
            if (json.has("domainId")) {
                domainId = json.optInt("domainId");
            }
            if (json.has("httpOnly")) {
                httpOnly = json.optBoolean("httpOnly");
            }
        }
    }



    @Override
    public void encode(JSONObject json) {

    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDomainId() {
        return domainId;
    }

    public void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public boolean isHttpOnly() {
        return httpOnly;
    }

    public void setHttpOnly(boolean httpOnly) {
        this.httpOnly = httpOnly;
    }
    /**
     * 转成json 格式
     */
    public JSONObject toJson() {
        // Any JSONException drops the whole object and null is returned, so callers must handle a
        // null result.
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("value", value);
            json.put("domain", domain);
            json.put("expire", expire);
            json.put("path",path);
            json.put("domainId",domainId);
            json.put("httpOnly",httpOnly);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * Needs name, value and domain all present; getString throws when one is missing, and the
     * ticket is then discarded and null returned. Path, domainId and httpOnly stay at their
     * defaults and expire stays -1.
     */
    public static TicketBean JsonToBean(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        TicketBean ticket = new TicketBean();
        try {
            ticket.name = jsonObject.getString("name");
            ticket.value = jsonObject.getString("value");
            ticket.domain = jsonObject.getString("domain");
        } catch (JSONException e) {
            e.printStackTrace();
            ticket = null;
        }
        return ticket;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TicketBean)) {
            return false;
        }

        TicketBean bean = (TicketBean) o;

        // Value is compared before name; domain, path and expiry play no part.
        if (!this.getValue().equals(bean.getValue())) {
            return false;
        } else {
            return this.getName().equals(bean.getName());
        }
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals checks, so equal tickets share a hash: the
        // value hash times 31 plus the name hash.
        return this.getValue().hashCode() * 31 + this.getName().hashCode();
    }
}
