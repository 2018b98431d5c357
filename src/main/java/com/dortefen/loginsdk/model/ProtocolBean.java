package com.dortefen.loginsdk.model;

import android.app.Activity;

/**
 * 协议bean
 * <br/>
 * an object to store the info of the protocol which is needed to be agreed when interact with sdk
 */
public class ProtocolBean {

    /**
     * protocol name
     */
    public String protocolName;
    /**
     * protocol link
     * <br/>if the protocol is online, set the link here
     */
    public String protocolLink;
    /**
     * protocol page
     * <br/>if the protocol is offline, set the activity class that shows the protocol here.
     */
    public Class<? extends Activity> protocolPage;

}
