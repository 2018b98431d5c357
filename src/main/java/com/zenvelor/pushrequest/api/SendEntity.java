/*
 * Pairs a WLMessage with a sendType string for sendMessageSync to pass on.
 */
package com.zenvelor.pushrequest.api;

public class SendEntity {
    public WLMessage WLMessage;
    public String sendType;
    public SendEntity(WLMessage WLMessage,String sendType) {
        this.WLMessage=WLMessage;
        this.sendType=sendType;
    }
}
