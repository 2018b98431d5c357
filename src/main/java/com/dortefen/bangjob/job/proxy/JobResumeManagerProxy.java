/*
 * Holds the filter and paging state for a resume list query: city, category, experience, age,
 * education, keyword, two id filters and a page index, plus a shared list for grouped items. No
 * request is made in this class; callers set the fields through the setters and read them back
 * when building a query. Every numeric filter starts at -1, the page index at 1 and the keyword at
 * an empty string.
 */
package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.client.framework.user.User;

import java.util.ArrayList;

/**
 * 简历列表及个人简历数据代理
 */
public class JobResumeManagerProxy extends RetrofitProxy {

    private User user;

    private long cityId;
    private long cateid;
    private long exper;
    private long age;
    private int pageIndex;
    private String keyword;
    //名企合伙人 名企标签的id
    private long gid;
    private long edu;
    //牛人库/名企特选
    private long pid;

    /**
     * Created once in the constructor and never replaced, so every caller of getGroupArrayList
     * works on the same list.
     */
    private ArrayList<Object> groupArrayList;

    public JobResumeManagerProxy(Handler handler, Context context) {
        super(handler, context);
        groupArrayList = new ArrayList<>();
        // -1 is the starting value of each numeric filter, marking it as not chosen.
        cityId = -1;
        cateid = -1;
        exper = -1;
        age = -1;
        // Pages start at 1, not 0.
        pageIndex = 1;
        // Starts as an empty string rather than null.
        keyword = "";
        gid = -1;
        edu = -1;
        pid = -1;
        user = User.getInstance();
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getCateid() {
        return cateid;
    }

    public void setCateid(long cateid) {
        this.cateid = cateid;
    }

    public long getExper() {
        return exper;
    }

    public void setExper(long exper) {
        this.exper = exper;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * No range check; any value, including 0 or negatives, is stored as given.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getEdu() {
        return edu;
    }

    public void setEdu(long edu) {
        this.edu = edu;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    /**
     * Returns the proxy's own list, so additions or removals by the caller change the proxy's
     * state.
     */
    public ArrayList<Object> getGroupArrayList() {
        return groupArrayList;
    }
}
