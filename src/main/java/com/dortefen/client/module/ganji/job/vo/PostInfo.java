/*
 * Serializable bean for one post in a management list. It holds the id, title, time, state, links,
 * area, visit counts, refresh, delete, push and cancel-push permission codes, pictures, salary and
 * welfare tags. It also carries UI state for selection and the control panel. Most numeric fields
 * are boxed Integer, so they stay null until set, and unboxing one of them while it is null throws
 * NullPointerException.
 */
package com.dortefen.client.module.ganji.job.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class PostInfo implements Serializable {
    /**
     * Recommendation text fields, stored as plain strings with simple accessors and no parsing in
     * this class.
     */
    private String recommendData;
    private String infoRecommendData;

    public String getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(String recommendData) {
        this.recommendData = recommendData;
    }

    public String getInfoRecommendData() {
        return infoRecommendData;
    }

    public void setInfoRecommendData(String infoRecommendData) {
        this.infoRecommendData = infoRecommendData;
    }

    public String getRefreshContent() {
        return refreshContent;
    }

    public void setRefreshContent(String refreshContent) {
        this.refreshContent = refreshContent;
    }

    /**
     * Declared after its accessors; Java allows this, and getRefreshContent and setRefreshContent
     * use this field.
     */
    private String refreshContent;

    private String postId;//id

    private String title;//标题

    private long time;//时间

    private Integer state;

    private String postUrl;

    private String post_pc_url;

    private String area;//市区

    private String business_area;//商圈

    /**
     * Visit counts stay null until set, because they are boxed.
     */
    private Integer yesterdayVisitCount;//昨日浏览

    private Integer all_visit_count;//浏览

    /**
     * The four permission fields are stored as raw Integer codes; this class gives them no meaning
     * and does not check their values.
     */
    private Integer refresh_enable;//刷新

    private Integer delete_enable;//删除

    private Integer push_enable;//推广

    private Integer cancel_push_enable;//暂停

    private Integer vip_post;//v

    private Integer cate_id;//分类id

    /**
     * setPicUrl keeps the caller's list itself, and getPicUrl returns that same list, so changes
     * made through either reference show up in this post.
     */
    private ArrayList<String> pic_url;//图片

    private Integer discount;//今日醒目名片浏览量

    /**
     * Read and written through getIsShowControlView and setIsShowControlView, whose names differ
     * from the field's.
     */
    private boolean mIsShowControlPanel;//是否展示管理面板

    private boolean selected = false;

    /**
     * A boxed Boolean, so it has three states: null when never set, true or false.
     */
    private Boolean isQRCodeUser; //判断是否是扫码登陆

    /**
     * Written by setQRCode and read by getQrCode; the two accessor names differ only in letter
     * case.
     */
    private String qrCode;

    private String salary;

    /**
     * Starts at -1 until setBindStatus replaces it.
     */
    private int bindStatus = -1;

    private String welfare;//福利标签
    private String welfareId;//福利标签id

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public Integer getYesterdayVisitCount() {
        return yesterdayVisitCount;
    }

    public void setYesterdayVisitCount(Integer yesterdayVisitCount) {
        this.yesterdayVisitCount = yesterdayVisitCount;
    }

    public Integer getRefreshEnable() {
        return refresh_enable;
    }

    public void setRefreshEnable(Integer refresh_enable) {
        this.refresh_enable = refresh_enable;
    }

    public Integer getDeleteEnable() {
        return delete_enable;
    }

    public void setDeleteEnable(Integer delete_enable) {
        this.delete_enable = delete_enable;
    }

    public Integer getPushEnable() {
        return push_enable;
    }

    public void setPushEnable(Integer push_enable) {
        this.push_enable = push_enable;
    }

    public Integer getCancelPushEnable() {
        return cancel_push_enable;
    }

    public void setCancelPushEnable(Integer cancel_push_enable) {
        this.cancel_push_enable = cancel_push_enable;
    }

    public Integer getVipPost() {
        return vip_post;
    }

    public void setVipPost(Integer vip_post) {
        this.vip_post = vip_post;
    }

    public Integer getCateId() {
        return cate_id;
    }

    public void setCateId(Integer cate_id) {
        this.cate_id = cate_id;
    }

    public ArrayList<String> getPicUrl() {
        return pic_url;
    }

    public void setPicUrl(ArrayList<String> pic_url) {
        this.pic_url = pic_url;
    }

    public String getPostPCUrl() {
        return post_pc_url;
    }

    public void setPostPCUrl(String post_pc_url) {
        this.post_pc_url = post_pc_url;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBusinessArea() {
        return business_area;
    }

    public void setBusinessArea(String business_area) {
        this.business_area = business_area;
    }

    public boolean getIsShowControlView() {
        return mIsShowControlPanel;
    }

    public void setIsShowControlView(boolean mIsShowControlPanel) {
        this.mIsShowControlPanel = mIsShowControlPanel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    /**
     * These accessors keep the field's underscore name, unlike the camel-case accessors above.
     */
    public void setAll_visit_count(Integer all_visit_count) {
        this.all_visit_count = all_visit_count;
    }

    public Integer getAll_visit_count() {
        return all_visit_count;
    }

    public Boolean getIsQRCodeUser() {
        return isQRCodeUser;
    }

    public void setIsQRCodeUser(Boolean isQRCodeUser) {
        this.isQRCodeUser = isQRCodeUser;
    }

    public void setQRCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getWelfareId() {
        return welfareId;
    }

    public void setWelfareId(String welfareId) {
        this.welfareId = welfareId;
    }
}
