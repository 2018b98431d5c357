/*
 * Keeps per-session state: the live peer connection for each client id, plus string values and
 * counters under free-form keys. Replacing a client's connection does not close the old one at
 * once; it is closed together with the live ones when release runs. release also empties the maps.
 * Empty keys and null connections are ignored when storing.
 */
package com.dortefen.wmrtc.session;

import android.text.TextUtils;

import com.dortefen.wmrtc.e.PeerConnectionWrapper;
import com.dortefen.wmrtc.util.WLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClientInfoManager {
    private Map<String, PeerConnectionWrapper> peerConnections = new HashMap<>();
    private Map<String, String> values = new HashMap<>();
    private Map<String, String> extras = new HashMap<>();
    private Map<String, Integer> counters = new HashMap<>();

    // Connections replaced by a newer one for the same client; closed on release
    private ArrayList<PeerConnectionWrapper> retiredConnections = new ArrayList<>();

    protected PeerConnectionWrapper getPeerConnection(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return null;
        }
        return peerConnections.get(clientId);
    }

    protected boolean hasPeerConnection(String clientId) {
        // Unlike getPeerConnection, there is no empty-id check here; the id is looked up as given.
        return peerConnections.containsKey(clientId);
    }

    protected void putPeerConnection(String clientId, PeerConnectionWrapper peerConnection) {
        if (TextUtils.isEmpty(clientId) || peerConnection == null) {
            return;
        }

        if (peerConnections.containsKey(clientId)) {
            retiredConnections.add(peerConnections.get(clientId));
        }

        peerConnections.put(clientId, peerConnection);
    }

    protected String getValue(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        return values.get(key);
    }

    protected void putValue(String key, String value) {
        // An empty value is dropped rather than stored, so any earlier value for the key stays in
        // place.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }

        values.put(key, value);
    }

    protected int incrementCounter(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        // The first call for a key stores and returns 0, the next calls 1, 2 and so on. An empty
        // key returns 0 without storing anything.
        int counter = 0;
        if (counters.get(key) != null) {
            counter = counters.get(key) + 1;
        }
        counters.put(key, counter);

        return counter;
    }

    protected void release() {
        // All closes share one try, so an exception from one wrapper skips the remaining closes.
        // The exception is logged and the maps are still cleared below.
        try {
            for (Map.Entry<String, PeerConnectionWrapper> entry : peerConnections.entrySet()) {
                if (entry == null) {
                    continue;
                }

                PeerConnectionWrapper wrapper = entry.getValue();
                if (wrapper == null) {
                    continue;
                }


                wrapper.close();
                wrapper.dispose();
            }

            for (PeerConnectionWrapper wrapper : retiredConnections) {
                if (wrapper == null) {
                    continue;
                }

                wrapper.close();
                wrapper.dispose();
            }
        }catch (Exception e){
            WLogUtils.e("ClientInfoManager", "peerconnection close异常"+e.toString());
        }


        peerConnections.clear();
        values.clear();
        extras.clear();
        counters.clear();
    }
}
