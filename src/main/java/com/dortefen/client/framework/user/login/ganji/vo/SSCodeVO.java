package com.dortefen.client.framework.user.login.ganji.vo;

import java.io.Serializable;

/**
 * The account id and session code of a second-brand login (stored as JSON by AuthStorage).
 */
public class SSCodeVO implements Serializable {
    /**
     * Fixed so that Java-serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public long uid;
    public String sscode;
}
