/*
 * Room-info request: base fields plus sort order, the number of online users to fetch, and the ID
 * and source of the last user returned, used as a paging cursor.
 */
package com.dortefen.client.module.video.live.param;

public class SyncGetRoomInfoParameter extends SyncBaseParameter {

    public int order;
    public int count;
    public String lasterUserID;
    public int lasterUserSource;


    public SyncGetRoomInfoParameter(String appID, String channelID, String ppu,
                                    String userBiz, String userID, int userSource, int order, int count,
                                    String lasterUserID, int lasterUserSource) {
        // In the argument list, order comes before count.
        super(appID, channelID, ppu, userBiz, userID, userSource);

        this.order = order;
        this.count = count;
        this.lasterUserID = lasterUserID;
        this.lasterUserSource = lasterUserSource;
    }

}
