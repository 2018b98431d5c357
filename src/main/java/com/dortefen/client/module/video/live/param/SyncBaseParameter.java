/*
 * Common fields of every live sync request: app ID, channel ID, the ppu token and the user's biz,
 * ID and source. Subclasses add per-request fields and pass these six up through this constructor.
 */
package com.dortefen.client.module.video.live.param;

public class SyncBaseParameter {
    //APPID
    public String appID;
    //chatRoom ID
    public String channelID;
    //   uap
    public String ppu;

    //    用户biz类型
    public String userBiz;
    //    用户ID
    public String userID;
    //    用户来源
    public long userSource;

    public SyncBaseParameter(String appID, String channelID, String ppu,
                             String userBiz, String userID, long userSource) {
        super();
        this.appID = appID;
        this.channelID = channelID;
        this.ppu = ppu;
        this.userBiz = userBiz;
        this.userID = userID;
        this.userSource = userSource;
    }
}
