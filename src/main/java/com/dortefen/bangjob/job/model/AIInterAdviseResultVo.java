package com.dortefen.bangjob.job.model;

/**
 * The answer to an AI interview feedback: resultCode 1 means it was taken, msg is the text to
 * show either way.
 */
public class AIInterAdviseResultVo {

    public int resultCode;

    public String msg;
}
