package com.dortefen.bangjob.job.model;

/**
 * An interview question: its text and whether it is selected (1) or not (0).
 */
public class AIInterQuestionVo {

    public String content;

    public int isSelected;
}
