/*
 * Record of one request (its params, cmd and uuid, plus the Wrapper02 reply) kept in a class-wide
 * queue that holds the 20 most recent commits. commit adds this instance, and getData copies the
 * queue into a new list, both under the same class lock.
 */
package com.dortefen.client.framework.rx.retrofit.secure;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * entity of data need to report
 */
public class EncrptyHttpInfoModel {
    public Map<String, Object> params;
    public String cmd;
    public String uuid;
    public Wrapper02 wrapper02;

    /**
     * Created on the first add and shared by every instance; it is only touched inside the static
     * synchronized methods.
     */
    private static Queue<EncrptyHttpInfoModel> httpInfoModelQueue;

    public EncrptyHttpInfoModel() {
        params = new HashMap<String, Object>();
    }

    public void commit() {
        addEncrptyHttpInfoModel(this);
    }

    synchronized public static void addEncrptyHttpInfoModel(EncrptyHttpInfoModel info) {
        if (httpInfoModelQueue == null) {
            httpInfoModelQueue = new LinkedList<>();
        }
        // At the cap the oldest entry is dropped before the new one is added, so after 25 commits
        // the queue holds commits 6 through 25.
        if (httpInfoModelQueue.size() == 20) {
            httpInfoModelQueue.poll();
            httpInfoModelQueue.offer(info);
        } else {
            httpInfoModelQueue.offer(info);
        }
    }

    synchronized public static ArrayList<EncrptyHttpInfoModel> getData() {
        ArrayList<EncrptyHttpInfoModel> list = null;
        // Returns null, not an empty list, before any commit, so callers must check for null.
        if (httpInfoModelQueue != null && httpInfoModelQueue.size() > 0) {
            list = new ArrayList<>();
            for (EncrptyHttpInfoModel httpInfoModel : httpInfoModelQueue) {
                list.add(httpInfoModel);
            }
        }
        return list;
    }
}
