/*
 * Plain holder with a `show` flag and a nested resume bean of public fields. Nothing here fills or
 * reads them.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class JobGeniusStrategyVo {

    public boolean show;
    public ResumeBean resume;

    /**
     * Every field is public and starts at its Java default, so the two lists stay null until
     * something assigns them.
     */
    public static class ResumeBean {

        public String headPortrait;
        public String rid;
        public long ruid;
        public String name;
        public String gender;
        public String age;
        public String workExperience;
        public List<String> describeList;
        public List<String> advantageList;
        public String jumpUrlOne;
        public String jumpUrlTwo;
        public String applyJob;
        public int sendResumeTimes;
        public String recentActiveTime;
        public int browseTimes;
        public boolean invited;
        public int jobId;
        public String fontUrl;
        public String fontKey;
    }
}
