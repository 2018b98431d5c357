/*
 * Holds one batch of pushed messages: a result code, the channel ID, the next pull interval and a
 * list of WLMessage. It can be sent across process or component boundaries as a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: code, channelID,
 * nextPushInterval, then the list.
 */
package com.zenvelor.pushrequest.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MessageList implements Parcelable{
    public static final Creator<com.zenvelor.pushrequest.api.MessageList> CREATOR = new Creator<com.zenvelor.pushrequest.api.MessageList>() {
        @Override
        public com.zenvelor.pushrequest.api.MessageList createFromParcel(Parcel in) {
            return new com.zenvelor.pushrequest.api.MessageList(in);
        }

        @Override
        public com.zenvelor.pushrequest.api.MessageList[] newArray(int size) {
            return new com.zenvelor.pushrequest.api.MessageList[size];
        }
    };
    /**
     * Initialised here so the Parcel constructor has a list for readList to append into.
     */
    public ArrayList<WLMessage> WLMessageList = new ArrayList();
    public  MessageList(int code,String channelID,ArrayList<WLMessage> WLMessageList,int nextPushInterval){
        this.code=code;
        this.channelID=channelID;
        // Keeps the caller's list reference, so later changes to that list show up here.
        this.WLMessageList=WLMessageList;
        this.nextPushInterval=nextPushInterval;
    }
    String channelID;
    int code;
    int nextPushInterval;
    /**
     * The read order must mirror writeToParcel exactly. Changing one without the other misreads
     * every field after the change.
     */
    protected MessageList(Parcel in) {
        code = in.readInt();
        channelID = in.readString();
        nextPushInterval = in.readInt();
        in.readList(WLMessageList, com.zenvelor.pushrequest.api.WLMessage.class.getClassLoader());
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public int getNextPushInterval() {
        return nextPushInterval;
    }

    public void setNextPushInterval(int nextPushInterval) {
        this.nextPushInterval = nextPushInterval;
    }

    public ArrayList<WLMessage> getWLMessageList() {
        return WLMessageList;
    }

    public void setWLMessageList(ArrayList<WLMessage> WLMessageList) {
        this.WLMessageList = WLMessageList;
    }

    @Override
    public String  toString(){
        String temp="";
        // Returns an empty string when the list is null. Otherwise it gives only the code and the
        // list size, e.g. "code:200,WLMessageList:3"; channelID and nextPushInterval are left out.
        if(WLMessageList!=null)
        {
            temp= "code:"+code+",WLMessageList:"+WLMessageList.size();
        }
        return temp;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(channelID);
        dest.writeInt(nextPushInterval);
        dest.writeList(WLMessageList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
