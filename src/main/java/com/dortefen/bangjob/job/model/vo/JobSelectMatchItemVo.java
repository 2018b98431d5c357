/*
 * Serializable job entry for a selection list; the three state fields start at -1 so an unassigned
 * state differs from 0, while jobClass has no initializer and starts at 0.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobSelectMatchItemVo implements Serializable{

    public long jobid = 0;
    public String jobname = "";
    public int jobtype = 0;
    public boolean selected = false;//是否被选中
    public int jobClass; //职位类型
    public int infostate = -1;
    public int shelvesstate = -1;
    public int jobstate = -1;
    public String jobaddress = "";
    public String jobexperience = "";
    public String jobsalary = "";
    public String date = "";
    public String jobtimetype = "";

}
