/*
 * Complete report body: the FullHeader fields plus open count, used time, page views, a network
 * usage list and an event list. Its own fields are package-private and exposed through getters and
 * setters.
 */
package com.dortefen.wmdalite.datastruct.bean;

import java.util.ArrayList;

public class ReportInfo extends FullHeader {
    int otimes;
    long used;
    long pv;
    ArrayList<NetStat> netstat;
    ArrayList<EventParameter> events;

    /**
     * Both lists are stored as the references passed in, not copied.
     */
    public ReportInfo(int actionType, String trackID, String channel, String userid, DeviceInfo info, int otimes, long used, long pv, ArrayList<NetStat> netStatList, ArrayList<EventParameter> eventParameterList) {
        super(actionType, trackID, channel, userid, info);

        this.otimes = otimes;
        this.used = used;
        this.pv = pv;
        this.netstat = netStatList;
        this.events = eventParameterList;
    }

    public ArrayList<NetStat> getNetstat() {
        return netstat;
    }

    public ArrayList<EventParameter> getEvents() {
        return events;
    }


    public void setNetstat(ArrayList<NetStat> netstat) {
        this.netstat = netstat;
    }

    public void setEvents(ArrayList<EventParameter> eventParameterList) {
        this.events = eventParameterList;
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

    public void setOtimes(int otimes) {
        this.otimes = otimes;
    }

    public void setUsed(long used) {
        this.used = used;
    }

    public void setPv(long pv) {
        this.pv = pv;
    }

    /**
     * Prints only the three counters, not the header, netstat or events.
     */
    @Override
    public String toString() {
        String str = "otimes:" + otimes
                + " used:" + used
                + " pv:" + pv;
        return  str;
    }
}
