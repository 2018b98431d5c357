/*
 * Extends BaseHeader, built from action type, track id and channel, with a user id and device
 * info. It also nests the small value types used in reports: error message, event, key-value pair,
 * network usage and app usage counts.
 */
package com.dortefen.wmdalite.datastruct.bean;

import java.util.ArrayList;

public class FullHeader extends BaseHeader {

    public String userid;
    public DeviceInfo info;

    public FullHeader(int actionType, String trackID, String channel, String userid, DeviceInfo info) {
        super(actionType, trackID, channel);

        this.userid = userid;
        this.info = info;
    }

    /**
     * All fields are public and there is no constructor, so callers fill them directly.
     */
    public static class ErrorMessage {
        public String context;
        public String desc;
        public String stack;
        public String time;
    }

    public static class Event {
        public String id;
        public int flag; //current support 0,1,2,3
        public ArrayList<KeyValue> keyValues;

    }

    public static class KeyValue {
        public String k;
        public String v;

        /**
         * The no-arg constructor below leaves both fields null; this one sets both.
         */
        public KeyValue(String k, String v) {
            this.k = k;
            this.v = v;
        }

        public String getK() {
            return k;
        }

        public String getV() {
            return v;
        }

        public void setK(String k) {
            this.k = k;
        }

        public void setV(String v) {
            this.v = v;
        }

        public KeyValue() {

        }
    }

    public static class NetStat {
        public String type;
        public long used;

        /**
         * The nw argument is stored as type, paired with the amount used.
         */
        public NetStat(String nw, long used) {
            this.type = nw;
            this.used = used;
        }
    }

    /**
     * Counts are fixed at construction, since this class has no setters; the no-arg form leaves
     * them 0.
     */
    public static class AppUsedInfo {
        private int otimes;
        private long used;
        private long pv;

        public AppUsedInfo() {

        }

        public AppUsedInfo(int otimes, long used, long pv) {
            this.otimes = otimes;
            this.used = used;
            this.pv = pv;
        }

        public int getOtimes() {
            return otimes;
        }

        public long getUsed() {
            return used;
        }

        public long getPv() {
            return pv;
        }
    }

    /**
     * Info text is appended with no separator, giving for example "userid:u1brand:x ...".
     */
    @Override
    public String toString() {
        String str = "userid:" + userid;
        if (info != null) {
            str += info.toString();
        }
        return str;
    }
}
