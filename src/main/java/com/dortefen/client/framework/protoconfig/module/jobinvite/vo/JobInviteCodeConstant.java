/*
 * Two int codes for the cat-coin guide: 1 means it was shown and 2 means it was clicked.
 */
package com.dortefen.client.framework.protoconfig.module.jobinvite.vo;

public class JobInviteCodeConstant {
    public static final int CATCOIN_GUIDE_SHOW = 1;
    public static final int CATCOIN_GUIDE_CLICK = 2;

}
