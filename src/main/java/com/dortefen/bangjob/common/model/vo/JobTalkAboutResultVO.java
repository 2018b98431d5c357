/*
 * Holds a response made of a numeric resultcode, a resultmsg text and a nested ResultEntity
 * describing one job: its title, type, update time, url, city, years, company, id and salary text.
 * Each field has a plain getter and setter.
 */
package com.dortefen.bangjob.common.model.vo;

public class JobTalkAboutResultVO {

    /**
     * Null until setResult runs.
     */
    private ResultEntity result;
    private String resultmsg;
    /**
     * A primitive int, so it reads 0 until it is set.
     */
    private int resultcode;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public int getResultcode() {
        return resultcode;
    }

    /**
     * A non-static inner class, so each ResultEntity needs an enclosing JobTalkAboutResultVO and
     * is created as outer.new ResultEntity().
     */
    public class ResultEntity {
        private String jobtitle;
        private String jobtype;
        /**
         * The only numeric field in the entity; all the others are strings, and no unit is given
         * here.
         */
        private long updatetime;
        private String joburl;
        private String cityname;
        private String years;
        private String companyname;
        private String jobid;
        private String sal;

        public void setJobtitle(String jobtitle) {
            this.jobtitle = jobtitle;
        }

        public void setJobtype(String jobtype) {
            this.jobtype = jobtype;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public void setJoburl(String joburl) {
            this.joburl = joburl;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public void setJobid(String jobid) {
            this.jobid = jobid;
        }

        public void setSal(String sal) {
            this.sal = sal;
        }

        public String getJobtitle() {
            return jobtitle;
        }

        public String getJobtype() {
            return jobtype;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public String getJoburl() {
            return joburl;
        }

        public String getCityname() {
            return cityname;
        }

        public String getYears() {
            return years;
        }

        public String getCompanyname() {
            return companyname;
        }

        public String getJobid() {
            return jobid;
        }

        public String getSal() {
            return sal;
        }
    }
}
