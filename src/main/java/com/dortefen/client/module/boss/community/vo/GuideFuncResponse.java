package com.dortefen.client.module.boss.community.vo;

import java.util.List;

/**
 * The guide cards of the discovery list: the platform services (slist), the publish prompt
 * (guideinfo), the pinned items (toplist) and the option cards (oplist) that FeedAdapter inserts.
 */
public class GuideFuncResponse {

    /**
     * Any of these lists is null when the answer leaves it out.
     */
    public List<ServiceEntry> slist;
    public GuideInfo guideinfo;
    public List<TopInfo> toplist;
    public List<Opt> oplist;

    /**
     * Holds only the prompt text of the publish card.
     */
    public static class GuideInfo {
        public String content;
    }
}
