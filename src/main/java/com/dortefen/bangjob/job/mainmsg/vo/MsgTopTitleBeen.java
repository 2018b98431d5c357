package com.dortefen.bangjob.job.mainmsg.vo;

/**
 * One title of a message tab container's top tab bar, with the page code it opens (e.g. 220).
 */
public class MsgTopTitleBeen {

    private String title;
    private int pageCode;

    public MsgTopTitleBeen(String title, int pageCode) {
        this.title = title;
        this.pageCode = pageCode;
    }

    public String getTitle() {
        return title;
    }

    public int getPageCode() {
        return pageCode;
    }
}
