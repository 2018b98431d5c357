package com.dortefen.bangjob.job.model;

import java.util.List;

/**
 * One page of the AI refresh job list.
 */
public class JobAIRefreshListVo {

    public List<JobAIRefreshVo> list;
}
