/*
 * Carries the room id, token and room secret, which are fixed at construction, plus an optional
 * Client attached later through setClient. getClient returns null until a client is set.
 */
package com.dortefen.wmrtc.api;

/**
 * 入会应用时放回的钥匙类。
 */

public class RoomInfo {

    private String roomId;
    private String roomSecret;
    private String token;

    private Client client;

    /**
     * The arguments come in the order room id, token, secret, which differs from the field order.
     */
    public RoomInfo(String roomId, String token, String roomSecret) {
        this.roomId = roomId;
        this.token = token;
        this.roomSecret = roomSecret;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public String getRoomSecret() {
        return roomSecret;
    }

    @Override
    public String toString() {
        // toString prints null client fields if no client has been set. The output includes the
        // token and room secret.
        return "roomId =" + roomId
                + ",token =" + token
                + ",roomSecret =" + roomSecret
                + ",clientid =" + (client == null ? null : client.getClientId())
                + ",streamIndex =" + (client == null ? null : client.getStreamIndex());
    }
}
