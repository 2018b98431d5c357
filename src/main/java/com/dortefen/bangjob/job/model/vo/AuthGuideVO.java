package com.dortefen.bangjob.job.model.vo;

/**
 * The certification guide header of the job management list: its text and the button label.
 */
public class AuthGuideVO {

    /**
     * Both fields are public and null until assigned.
     */
    public String textMsg;

    public String buttonText;
}
