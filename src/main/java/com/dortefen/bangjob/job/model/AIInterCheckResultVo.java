package com.dortefen.bangjob.job.model;

/**
 * The check of a custom interview question: result 1 means it passed, otherwise msg says why not.
 */
public class AIInterCheckResultVo {

    public int result;

    public String msg;
}
