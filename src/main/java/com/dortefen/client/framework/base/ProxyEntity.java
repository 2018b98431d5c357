/*
 * Deprecated serializable holder that pairs an action string with an error code and an untyped
 * payload, and is delivered to onResponse handlers such as JobLifeCycleFragment and its proxies.
 */
package com.dortefen.client.framework.base;

import java.io.Serializable;

@Deprecated
public class ProxyEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 4053677129383020741L;
	private String mAction = "";
    /**
     * Stays 0 when a constructor without an error code is used.
     */
    private int mErrorCode;
    /**
     * Typed as Object, so receivers must cast the payload to whatever type the sender stored.
     */
    private Object mData;

    public ProxyEntity() {
    }


    /**
     * The error code is left at 0 and the data at null.
     */
    public ProxyEntity(String pAction) {
        this.mAction = pAction;
    }

    public ProxyEntity(String pAction, int pErrorCode) {
        this.mAction = pAction;
        this.mErrorCode = pErrorCode;
    }

    public ProxyEntity(String pAction, int pErrorCode,
                       Object data) {
        this.mAction = pAction;
        this.mErrorCode = pErrorCode;
        this.mData = data;
    }
    public ProxyEntity(String pAction, Object data) {
        this.mAction = pAction;
        this.mData = data;
    }
    public String getAction() {
        return this.mAction;
    }


    public void setAction(String mAction) {
        this.mAction = mAction;
    }


    public int getErrorCode() {
        return this.mErrorCode;
    }


    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }


    public Object getData() {
        return this.mData;
    }


    public void setData(Object mData) {
        this.mData = mData;
    }
}
