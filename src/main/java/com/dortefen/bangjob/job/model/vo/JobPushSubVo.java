/*
 * Represents one job in a push payload, built from JSON by the static parse method. Keys are read
 * only when present; -1 marks an unknown infostate, shelvesstate or jobstate. An exception stops
 * parsing and returns the object filled so far, leaving every later field at its default.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobPushSubVo implements Serializable {

    public long jobid =0;//职位ID

    public String jobname ="";

    public int jobtype = 0;//职位类型

    public boolean selected =false;

    public int infostate = -1;//信息状态  -1未知

    public int shelvesstate = -1;//上下架状态  -1:未知

    public int jobstate = -1; // 招聘状态  -1 ：未知

    public String jobaddress = "";//地址

    public String jobexperience = "";//经验

    public String jobsalary = "";//工资

    public String date ="";

    public String jobtimetype ="";//类型

    public int jobClass;

    public static JobPushSubVo parse(JSONObject data)
    {
        JobPushSubVo vo = new JobPushSubVo();

        try{

            if(data.has("jobid")) vo.jobid = data.getLong("jobid");

            if(data.has("jobtype")) vo.jobtype = data.getInt("jobtype");

            if(data.has("jobname")) vo.jobname = data.getString("jobname");

            if(data.has("infostate")) vo.infostate = data.getInt("infostate");

            if(data.has("jobstate")) vo.jobstate = data.getInt("jobstate");

            if(data.has("jobaddress")) vo.jobaddress = data.getString("jobaddress");

            if(data.has("jobexperience")) vo.jobexperience = data.getString("jobexperience");

            if(data.has("jobsalary")) vo.jobsalary = data.getString("jobsalary");

            // date takes the raw jobtime text unchanged, with no date conversion.
            if(data.has("jobtime")) vo.date = data.getString("jobtime");

            if(data.has("jobtimetype")) {
                String time = data.getString("jobtimetype");
                // Only the string "1" maps to 全职; any other value, including an empty string, maps
                // to 兼职.
                if("1".equals(time)){
                    vo.jobtimetype ="全职";
                }else{
                    vo.jobtimetype ="兼职";
                }
            }
            // Both values use opt reads, so an absent key gives 0 for jobClass and -1 for
            // shelvesstate, and neither read can throw.
            vo.jobClass = data.optInt("jobclass");
            vo.shelvesstate = data.optInt("shelvesstate",-1);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return vo;
    }
}
