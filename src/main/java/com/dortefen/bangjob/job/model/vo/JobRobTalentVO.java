/*
 * Message entry whose getType returns 103 and which carries a talent's profile fields; the unread
 * count lives in num, which the overridden unread getter and setter read and write.
 */
package com.dortefen.bangjob.job.model.vo;

public class JobRobTalentVO extends JobMessageVO {

    public String userid = "";
    public long resumeId = 0;
    public String name = "";
    public int num = 0;
    public String applyJob = "";
    public String distance = "";
    public int status = -1;
    public long sortid = 0;
    public String business = "";
    public String sex = "";
    public String educational = "";
    public String experience = "";


    public JobRobTalentVO() {
        super();
    }

    @Override
    public int getUnreadNumber() {
        return num;
    }

    @Override
    public void setUnreadNumber(int number) {
        this.num = number;
    }

    @Override
    public int getType() {
        return 103;
    }
}
