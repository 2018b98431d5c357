package com.dortefen.bangjob.job.model;

/**
 * The AI interview room state: result 1 means the request succeeded, state 1 means the room is
 * open, imgurllist holds the guide images and msg the text to show.
 */
public class AIInterInfoVo {

    public int result;

    public int state;

    public String msg;

    public String[] imgurllist;
}
