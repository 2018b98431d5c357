package com.dortefen.client.module.video.live.vo;

import java.util.List;

/**
 * One page of a live's chosen comments.
 */
public class ChosenCommentResponse {
    /** Live start shown in the header. */
    public String opentime;
    /** Help text of the page. */
    public String tip;
    /** 0 while more pages follow. */
    public int isend;
    /**
     * This is the page's font key, and each item carries its own fontKey as well.
     */
    public String fontKey;
    public String fontUrl;
    public List<ChosenCommentVo> list;
}
