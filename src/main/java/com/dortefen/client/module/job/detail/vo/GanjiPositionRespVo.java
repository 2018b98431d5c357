/*
 * Holds a position-detail response split into a company part and a job part, each a static nested
 * bean of plain fields with getters and setters. The only logic is JobdataBean.getUpdateTimeDay,
 * which trims the update time to its leading day portion. The job part carries the welfare list
 * that JobDetailWelfareView.setWelfareData takes. It also holds the jobclass, jobwubastate,
 * wbshelf and gjshelf values, whose names and types match the parameters of
 * JobStatusControlVo.updateCurrentState.
 */
package com.dortefen.client.module.job.detail.vo;

import java.util.List;

public class GanjiPositionRespVo {

    private CompanydataBean companydata;
    private JobdataBean jobdata;
    private String bsGraySrouce;
    private String bsGrayBtnText;

    public CompanydataBean getCompanydata() {
        return companydata;
    }

    public void setCompanydata(CompanydataBean companydata) {
        this.companydata = companydata;
    }

    public JobdataBean getJobdata() {
        return jobdata;
    }

    public void setJobdata(JobdataBean jobdata) {
        this.jobdata = jobdata;
    }

    public String getBsGraySrouce() {
        return bsGraySrouce;
    }

    public void setBsGraySrouce(String bsGraySrouce) {
        this.bsGraySrouce = bsGraySrouce;
    }


    public String getBsGrayBtnText() {
        return bsGrayBtnText;
    }

    public void setBsGrayBtnText(String bsGrayBtnText) {
        this.bsGrayBtnText = bsGrayBtnText;
    }

    /**
     * The company half of the response: auth holds a list of authorization entries, while
     * authtype, authname and authstate are single string values beside it.
     */
    public static class CompanydataBean {

        private String urls;
        private String companyname;
        private String authtype;
        private String authname;
        private String authstate;
        private List<JobCompanyAuthVo> auth;

        public String getAuthtype() {
            return authtype;
        }

        public void setAuthtype(String authtype) {
            this.authtype = authtype;
        }

        public String getAuthname() {
            return authname;
        }

        public void setAuthname(String authname) {
            this.authname = authname;
        }

        public String getAuthstate() {
            return authstate;
        }

        public void setAuthstate(String authstate) {
            this.authstate = authstate;
        }

        public String getUrls() {
            return urls;
        }

        public void setUrls(String urls) {
            this.urls = urls;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public List<JobCompanyAuthVo> getAuth() {
            return auth;
        }

        public void setAuth(List<JobCompanyAuthVo> auth) {
            this.auth = auth;
        }
    }

    /**
     * The job half of the response. Values are stored as given, with no range checks, and
     * getUpdateTimeDay throws if updatetime was never set.
     */
    public static class JobdataBean {

        private String education;
        private String experience;
        private String positiondesc;
        /**
         * Shelf codes of the kind JobStatusControlVo reads: there, a wbshelf of 4 or 5 gives
         * status 3, and gjshelf chooses among 6, 4 and 5.
         */
        private int wbshelf;
        private int gjshelf;
        /**
         * Held as a long, so ids beyond the int range are kept intact.
         */
        private long jobid;
        private String jobaddress;
        private String jobname;
        /**
         * Coordinates are kept as strings, not parsed numbers.
         */
        private String latitude;
        private String longitude;
        private String salary;
        private String updatetime;
        private int diliver;
        private int scan;
        /**
         * Raw state codes; JobStatusControlVo maps jobwubastate values 0, 3 and 5 to distinct
         * statuses.
         */
        private int jobgjstate;
        private int jobwubastate;
        /**
         * In JobStatusControlVo.updateCurrentState, a true value gives status 7 ahead of every
         * other field.
         */
        private boolean jobclass;
        private int infostate;
        /**
         * The same element type that JobDetailWelfareView.setWelfareData consumes.
         */
        private List<JonCompanyDataWelfareVo> welfare;

        public String getJobname() {
            return jobname;
        }

        public void setJobname(String jobname) {
            this.jobname = jobname;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public int getJobgjstate() {
            return jobgjstate;
        }

        public void setJobgjstate(int jobgjstate) {
            this.jobgjstate = jobgjstate;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public long getJobid() {
            return jobid;
        }

        public void setJobid(long jobid) {
            this.jobid = jobid;
        }

        public int getScan() {
            return scan;
        }

        public void setScan(int scan) {
            this.scan = scan;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getJobaddress() {
            return jobaddress;
        }

        public void setJobaddress(String jobaddress) {
            this.jobaddress = jobaddress;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getDiliver() {
            return diliver;
        }

        public void setDiliver(int diliver) {
            this.diliver = diliver;
        }

        public String getPositiondesc() {
            return positiondesc;
        }

        public void setPositiondesc(String positiondesc) {
            this.positiondesc = positiondesc;
        }

        public List<JonCompanyDataWelfareVo> getWelfare() {
            return welfare;
        }

        public void setWelfare(List<JonCompanyDataWelfareVo> welfare) {
            this.welfare = welfare;
        }

        public boolean isJobclass() {
            return jobclass;
        }

        public void setJobclass(boolean jobclass) {
            this.jobclass = jobclass;
        }

        public int getGjshelf() {
            return gjshelf;
        }

        public void setGjshelf(int gjshelf) {
            this.gjshelf = gjshelf;
        }

        public int getJobwubastate() {
            return jobwubastate;
        }

        public void setJobwubastate(int jobwubastate) {
            this.jobwubastate = jobwubastate;
        }

        public int getWbshelf() {
            return wbshelf;
        }

        public void setWbshelf(int wbshelf) {
            this.wbshelf = wbshelf;
        }

        public int getInfostate() {
            return infostate;
        }

        public void setInfostate(int infostate) {
            this.infostate = infostate;
        }

        /**
         * Splits on single spaces, and with at least two pieces returns the first, so "day 10:30"
         * gives "day". With no space, a value longer than ten characters is cut to its first ten,
         * and a value of ten or fewer gives an empty string. A leading space makes the first piece
         * empty, so the result is empty. Trailing spaces are dropped by split, so "abc " falls to
         * the length branch and, at four characters, also returns empty. A null updatetime throws
         * NullPointerException.
         */
        public String getUpdateTimeDay() {
            String fistDate = "";
            String[] split = updatetime.split(" ");
            if (split.length > 1) {
                fistDate = split[0];
            } else {
                if (updatetime.length() > 10) {
                    fistDate = updatetime.substring(0, 10);
                }
            }
            return fistDate;
        }
    }
}
