/*
 * String keys for a community card's feed and target uid.
 */
package com.dortefen.client.framework.protoconfig.module.bosscommunity.router;


public class CommunityConst {
    public final static String CARD_FEED = "feed";

    public final static String CARD_TARGET_UID = "targetUid";
}
