/*
 * Fetches TURN server details over HTTP and hands them to a callback as ICE servers. requestTurn
 * posts the given content as JSON to the URL, and an HTTP failure is reported with code -1. A
 * completed response is parsed into one ICE server per listed URL, all sharing the returned
 * username and secret.
 */
package com.dortefen.wmrtc.e;

import com.dortefen.wmrtc.util.HttpRequest;
import com.dortefen.wmrtc.util.WLogUtils;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wrtc.PeerConnection;

public class TurnRequest {

    private final String url;
    private final String content;
    private final TurnCallback callback;
    private HttpRequest httpRequest;

    /**
     * Callback interface for the result of a turn request.
     */
    public static interface TurnCallback {

        public void onTurnReceived(IceServerList iceServerList);

        public void onError(int code,String errMsg);
    }

    public TurnRequest(String url, String content,
                       TurnCallback callback) {
        this.url = url;
        this.content = content;
        this.callback = callback;
    }

    public void requestTurn() {
        WLogUtils.d("TurnRequest","request turn: " + url + "---" + "content:" + content);
        httpRequest = new HttpRequest("POST",url,content, new HttpRequest.ResponseCallback() {
            @Override
            public void onHttpError(String message) {
                WLogUtils.e("TurnRequest","Request Turn error: " + message);
                callback.onError(-1,"request turn error: " + message);
            }

            @Override
            public void onHttpComplete(String message) {
                parseResponse(message);
            }

        });
        httpRequest.setContentType("application/json");
        httpRequest.send();
    }

    private void parseResponse(final String response) {
        WLogUtils.d("TurnRequest","request turn response: " + response);
        try {
            JSONObject json = new JSONObject(response);

            // A missing code field throws and is reported below as a parse error with -1. Any
            // nonzero code is passed on with the server's message.
            int code = json.getInt("code");
            if (code != 0) {
                callback.onError(code, "request turn response error: " + json.getString("message"));
                return;
            }

            LinkedList<PeerConnection.IceServer> turnServers = new LinkedList<PeerConnection.IceServer>();
            // optString yields an empty string when a field is absent, so missing credentials do
            // not fail the request. The URL array is read with getJSONArray and must be present.
            String username = json.optString("username");
            WLogUtils.d("TurnRequest","turn username: " + username);
            String password = json.optString("turnserver_secret");
            JSONArray urls = json.getJSONArray("turnserver_url");
            for (int j = 0; j < urls.length(); j++) {
                String url = urls.getString(j);
                WLogUtils.d("TurnRequest","TURN response turn url: " + url);
                // Example: urls ["turn:a","turn:b"] with username u and secret s give two
                // IceServers, both carrying u and s.
                turnServers.add(new PeerConnection.IceServer(url, username, password));
            }

            // An exception thrown inside onTurnReceived is also caught below and reported through
            // onError.
            callback.onTurnReceived(new IceServerList(turnServers));
        } catch (Exception e) {
            callback.onError(-1,"TURN response  JSON parsing error: " + e.toString());
        }
    }
}
