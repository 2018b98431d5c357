/*
 * Describes one participant of a video call. The biz and client id are set at construction, and
 * biz can be changed later. A local flag marks the local end, and the stream index stays null
 * until setStreamIndex is called. toString prints all four fields.
 */
package com.dortefen.wmrtc.api;

/**
 * 视频通话的客户端
 */
public class Client {

    private String biz;
    private String clientId;
    private boolean isLocal;//是否本地，一端存在于客户端。

    private String streamIndex;

    public Client(boolean isLocal, String biz, String clientId) {
        this.biz = biz;
        this.clientId = clientId;
        this.isLocal = isLocal;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }


    public String getBiz() {
        return biz;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public String getStreamIndex() {
        return streamIndex;
    }

    public void setStreamIndex(String streamIndex) {
        this.streamIndex = streamIndex;
    }


    @Override
    public String toString() {
        return "Client{" +
                "biz='" + biz + '\'' +
                ", clientId='" + clientId + '\'' +
                ", isLocal=" + isLocal +
                ", streamIndex='" + streamIndex + '\'' +
                '}';
    }
}
