package com.dortefen.jobb.position.share;

import java.util.List;

/**
 * The share info of one position (GetShareTask's answer): the poster, the link and the WeChat
 * mini program share, with the WeChat app id they go through.
 */
public class PositionShareBean {
    /**
     * The WeChat app id every share here goes through.
     */
    public String appKey;
    public PicShareDTO picShare;
    public LinkShareDTO linkShare;
    public XcxShareDTO xcxShare;

    /** The poster: its background pictures and what is printed on it. */
    public static class PicShareDTO {
        /**
         * Lists are null when the answer leaves them out; PositionTagAdapter shows null tags as no
         * rows.
         */
        public List<String> coverImages;
        public String title;
        public String salary;
        public List<String> tags;
        public String headPortrait;
        public String contacts;
        public String miniProgramsCode;
        public String companyName;
    }

    /** The web link to the position. */
    public static class LinkShareDTO {
        public String title;
        public String description;
        public String imageUrl;
        public String actionUrl;
    }

    /** The WeChat mini program page of the position; webpageUrl is where old WeChat versions go. */
    public static class XcxShareDTO {
        public String title;
        public String description;
        public String xcxId;
        public String path;
        public String imageUrl;
        public String miniprogramType;
        /**
         * The fallback page for WeChat versions without mini programs.
         */
        public String webpageUrl;
    }
}
