/*
 * Serializable holder of code, message, action and session id strings.
 */
package com.telnetor.sdk.core.model;

import java.io.Serializable;

public class ChallengeInfoModel implements Serializable {
    public String code;
    public String msg;
    public String action;
    public String sessionid;
}
