/*
 * Top-level skin payload with one HomeTabSkin for each named tab and for the message top bar, plus
 * a background colour for the visitor home top bar, all bound by Gson through @Expose.
 */
package com.dortefen.bangjob.job.skin.vo;

import com.google.gson.annotations.Expose;

public class HomeTabSkinResponse {

    @Expose
    public HomeTabSkin tabMsg;

    @Expose
    public HomeTabSkin tabOnlineInvite;

    @Expose
    public HomeTabSkin tabManager;

    @Expose
    public HomeTabSkin tabMine;

    @Expose
    public HomeTabSkin tabPublish;

    @Expose
    public HomeTabSkin msgTopBar;

    /**
     * The top bar of the visitor's home page.
     */
    @Expose
    public TopBarSkin visitorHomeTopBar;

    public static class TopBarSkin {
        @Expose
        public String bgColor;
    }

    /**
     * Prints only the five tab fields; msgTopBar and visitorHomeTopBar are left out of the text.
     */
    @Override
    public String toString() {
        return "HomeTabSkinResponse{" +
            "tabMsg=" + tabMsg +
            ", tabOnlineInvite=" + tabOnlineInvite +
            ", tabManager=" + tabManager +
            ", tabMine=" + tabMine +
            ", tabPublish=" + tabPublish +
            '}';
    }
}
