/*
 * Gson-mapped description of a room, with each field bound to the JSON key of the same name.
 */
package com.dortefen.android.wmrtckit.bean;

import com.google.gson.annotations.SerializedName;

public class Room {
    @SerializedName("uid")
    public String uid;

    @SerializedName("roomId")
    public String roomId;

    @SerializedName("roomTitle")
    public String roomTitle;

    @SerializedName("maxMember")
    public int maxMember;

    @Override
    public String toString() {
        // Only roomTitle is quoted in the output; uid and roomId print bare, and null fields print
        // as null.
        return "Room{" +
                "uid=" + uid +
                ", roomId=" + roomId +
                ", roomTitle='" + roomTitle + '\'' +
                ", maxMember=" + maxMember +
                '}';
    }
}
