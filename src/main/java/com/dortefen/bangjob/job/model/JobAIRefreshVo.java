package com.dortefen.bangjob.job.model;

/**
 * A job of the AI refresh list: its id and name, browse and deliver counts, and buttondes 1 when
 * its button offers the quality refresh.
 */
public class JobAIRefreshVo {

    public long jobid;

    public String infoname;

    public int browsenum;

    public int delivernum;

    public int buttondes;
}
