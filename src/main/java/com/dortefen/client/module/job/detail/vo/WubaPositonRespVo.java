/*
 * Models a job detail response as two static nested beans: JobdataBean for the job itself and
 * CompanydataBean for the company and its verification details. Two bs-gray strings sit at the top
 * level. The outer class only stores and returns the beans. JobdataBean adds getUpdateTimeDay,
 * which cuts the day part out of the update time string. Every other member is a plain getter or
 * setter with no validation, so any field may be null or zero until set.
 */
package com.dortefen.client.module.job.detail.vo;

import java.util.List;

/**
 * 未登录成功 58或者58同城 职位相关数据
 */

public class WubaPositonRespVo {

    /**
     * jobdata : {"jobname":"冰淇淋哦二期费费二期","updatetime":"2017-03-29 17:41:00","jobperson":"姐妹","education":"大专","jobid":25,"jobwubastate":1,"scan":2,"longitude":"","jobaddress":"上海市市辖区上海市其它区县","experience":"1年以下","salary":"6-10千","latitude":"","diliver":0,"wbshelf":0,"infostate":0,"positiondesc":"<p>riu'g\"<\/p>","welfare":[{"get_time":"2017-03-31 14:55:32","welfare":"福利32","business_id":1,"id":6},{"get_time":"2017-03-31 14:55:32","welfare":"福利21","business_id":1,"id":5},{"get_time":"2017-03-24 10:36:43","welfare":"福利12","business_id":1,"id":2},{"get_time":"2017-03-24 10:36:43","welfare":"福利18","business_id":1,"id":3},{"get_time":"2017-03-31 14:55:32","welfare":"福利28","business_id":1,"id":4}]}
     * companydata : {"companyname":"用户昵称1","identity":"政府机关","authtype":"1","authname":"身份证","authstate":1,"contact":"","urls":""}
     */
    private WubaPositonRespVo.JobdataBean jobdata;
    /**
     * Both beans start null; callers reading jobdata or companydata fields must check the returned
     * bean first.
     */
    private WubaPositonRespVo.CompanydataBean companydata;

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

    /**
     * Plain strings, null until set, matching the pair of the same names in PositionOverviewVo.
     */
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
     * Static nested, so it can be created on its own without an enclosing WubaPositonRespVo
     * instance.
     */
    public static class JobdataBean {
        /**
         * jobname : 冰淇淋哦二期费费二期
         * updatetime : 2017-03-29 17:41:00
         * jobperson : 姐妹
         * education : 大专
         * jobid : 25
         * jobwubastate : 1
         * scan : 2
         * longitude :
         * jobaddress : 上海市市辖区上海市其它区县
         * experience : 1年以下
         * salary : 6-10千
         * latitude :
         * diliver : 0
         * wbshelf : 0
         * infostate : 0
         * positiondesc : <p>riu'g"</p>
         * welfare : [{"get_time":"2017-03-31 14:55:32","welfare":"福利32","business_id":1,"id":6},{"get_time":"2017-03-31 14:55:32","welfare":"福利21","business_id":1,"id":5},{"get_time":"2017-03-24 10:36:43","welfare":"福利12","business_id":1,"id":2},{"get_time":"2017-03-24 10:36:43","welfare":"福利18","business_id":1,"id":3},{"get_time":"2017-03-31 14:55:32","welfare":"福利28","business_id":1,"id":4}]
         */

        private String jobname;
        private String updatetime;
        private String jobperson;
        private String education;
        /**
         * A long, so ids beyond the int range still fit.
         */
        private long jobid;
        private int jobwubastate;
        /**
         * scan and diliver are int counters that stay 0 until set.
         */
        private int scan;
        private String longitude;
        private String jobaddress;
        private String experience;
        private String salary;
        private String latitude;
        private int diliver;
        private int wbshelf;
        private int infostate;
        /**
         * Can hold markup as text, as the paragraph tags in the sample show, so displaying it as
         * plain text needs HTML-aware rendering or stripping.
         */
        private String positiondesc;
        /**
         * Null until set, so callers that iterate it should check first.
         */
        private List<JonCompanyDataWelfareVo> welfare;

        /**
         * Not part of the sample node above; it reads false until set.
         */
        private boolean jobclass;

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

        public String getJobperson() {
            return jobperson;
        }

        public void setJobperson(String jobperson) {
            this.jobperson = jobperson;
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

        public int getJobwubastate() {
            return jobwubastate;
        }

        public void setJobwubastate(int jobwubastate) {
            this.jobwubastate = jobwubastate;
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

        /**
         * Returns the list object itself, so changes a caller makes to it show up in this bean.
         */
        public List<JonCompanyDataWelfareVo> getWelfare() {
            return welfare;
        }

        public void setWelfare(List<JonCompanyDataWelfareVo> welfare) {
            this.welfare = welfare;
        }

        //更新日期之获取天 format: 2017-06-28
        public String getUpdateTimeDay() {
            // Splits on single spaces. updatetime must not be null, because split is called on it
            // directly. Trailing empty pieces are dropped by split, so a value such as "abcd "
            // gives a one-element array and falls through to the length test.
            String[] vals = updatetime.split(" ");
            // Three cases. If there is a space, the text before the first space is returned; a
            // 16-character value with its space at index 10 gives its first 10 characters. With no
            // space and more than 10 characters, the first 10 characters are kept. With no space
            // and 10 or fewer characters, the result is an empty string, so a bare 10-character
            // day also gives "". A leading space makes vals[0] empty, so the result is "" as well.
            return vals.length > 1 ? vals[0] : updatetime.length() > 10 ? updatetime.substring(0, 10) : "";
        }

        public boolean isJobclass() {
            return jobclass;
        }

        public void setJobclass(boolean jobclass) {
            this.jobclass = jobclass;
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
    }

    /**
     * Also static nested, and every field is a string. authstate is a string here even though the
     * sample node carries it as a bare number, so comparisons must be made on text.
     */
    public static class CompanydataBean {
        /**
         * companyname : 用户昵称1
         * identity : 政府机关
         * authtype : 1
         * authname : 身份证
         * authstate : 1
         * contact :
         * urls :
         */

        private String icon;
        private String companyname;
        private String identity;
        private String authtype;
        private String authname;
        private String authstate;
        private String contact;
        private String urls;
        //新版字段添加
        private List<JobCompanyAuthVo> auth;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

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

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        /**
         * The auth list is held alongside the single authtype, authname and authstate strings, and
         * the class does not keep the two consistent.
         */
        public List<JobCompanyAuthVo> getAuth() {
            return auth;
        }

        public void setAuth(List<JobCompanyAuthVo> auth) {
            this.auth = auth;
        }
    }
}
