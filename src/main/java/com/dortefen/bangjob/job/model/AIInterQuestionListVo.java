package com.dortefen.bangjob.job.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of a job's AI interview: the selected ones, the system bank and the custom
 * ones, with how many may be selected and added, and whether the interview is on (state 1).
 */
public class AIInterQuestionListVo {

    public int state;

    public int countLimitSelected;

    public int countLimitCustom;

    public List<AIInterQuestionVo> listSelected = new ArrayList<>();

    public List<AIInterQuestionVo> listSystem = new ArrayList<>();

    public List<AIInterQuestionVo> listCustom = new ArrayList<>();
}
