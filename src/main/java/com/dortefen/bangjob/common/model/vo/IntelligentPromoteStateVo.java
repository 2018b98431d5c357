/*
 * Serializable bean holding the state of one promotion. It carries a description and a state code;
 * campaign, creative and subscription ids; a category and a location, each as a single id, an id
 * string and a list; a click count; coupon and picture flags; and default, minimum and maximum
 * values for both bid and budget. Every field has a plain getter and setter. The copy constructor
 * builds a second instance that shares the two lists with its source.
 */
package com.dortefen.bangjob.common.model.vo;

import java.io.Serializable;
import java.util.List;

public class IntelligentPromoteStateVo implements Serializable {
    /**
     * Set explicitly so field changes do not alter the id that Java serialization checks.
     * Serializing a whole instance also needs the list and its elements to be serializable.
     */
    private static final long serialVersionUID = 3803144251215020415L;

    private String advtDesc;
    private int advtState;
    private long campaignId;
    /**
     * cateId, cateIds and cateList are three independent fields. No method here derives one from
     * another, so callers must keep them consistent.
     */
    private int cateId;
    private String cateIds;
    private List<IntelligentPromoteStateCateListVo> cateList;
    private int clickCount;
    private int couponFlag;
    private String couponNum;
    private long creativeId;
    /**
     * Bid and budget each have a default plus a minimum and maximum, and nothing here checks that
     * the default lies within that range.
     */
    private double defaultBid;
    private double defaultBudget;
    /**
     * localId, localIds and localList are likewise independent of each other.
     */
    private int localId;
    private String localIds;
    private List<IntelligentPromoteStateLocalListVo> localList;
    private double maxBid;
    private double maxBudget;
    private double minBid;
    private double minBudget;
    private int picFlag;
    private String picUrl;
    private long subscribeId;

    public String getAdvtDesc() {
        return advtDesc;
    }

    public void setAdvtDesc(String advtDesc) {
        this.advtDesc = advtDesc;
    }

    public int getAdvtState() {
        return advtState;
    }

    public void setAdvtState(int advtState) {
        this.advtState = advtState;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCateIds() {
        return cateIds;
    }

    public void setCateIds(String cateIds) {
        this.cateIds = cateIds;
    }

    public List<IntelligentPromoteStateCateListVo> getCateList() {
        return cateList;
    }

    public void setCateList(List<IntelligentPromoteStateCateListVo> cateList) {
        this.cateList = cateList;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getCouponFlag() {
        return couponFlag;
    }

    public void setCouponFlag(int couponFlag) {
        this.couponFlag = couponFlag;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }

    public double getDefaultBid() {
        return defaultBid;
    }

    public void setDefaultBid(double defaultBid) {
        this.defaultBid = defaultBid;
    }

    public double getDefaultBudget() {
        return defaultBudget;
    }

    public void setDefaultBudget(double defaultBudget) {
        this.defaultBudget = defaultBudget;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getLocalIds() {
        return localIds;
    }

    public void setLocalIds(String localIds) {
        this.localIds = localIds;
    }

    public List<IntelligentPromoteStateLocalListVo> getLocalList() {
        return localList;
    }

    public void setLocalList(List<IntelligentPromoteStateLocalListVo> localList) {
        this.localList = localList;
    }

    public double getMaxBid() {
        return maxBid;
    }

    public void setMaxBid(double maxBid) {
        this.maxBid = maxBid;
    }

    public double getMaxBudget() {
        return maxBudget;
    }

    public void setMaxBudget(double maxBudget) {
        this.maxBudget = maxBudget;
    }

    public double getMinBid() {
        return minBid;
    }

    public void setMinBid(double minBid) {
        this.minBid = minBid;
    }

    public double getMinBudget() {
        return minBudget;
    }

    public void setMinBudget(double minBudget) {
        this.minBudget = minBudget;
    }

    public int getPicFlag() {
        return picFlag;
    }

    public void setPicFlag(int picFlag) {
        this.picFlag = picFlag;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getSubscribeId() {
        return subscribeId;
    }

    public void setSubscribeId(long subscribeId) {
        this.subscribeId = subscribeId;
    }

    /**
     * Numbers start at 0 and references start at null.
     */
    public IntelligentPromoteStateVo(){
    }

    /**
     * Copies field by field through the setters. A null vo throws NullPointerException at the
     * first getter.
     */
    public IntelligentPromoteStateVo(IntelligentPromoteStateVo vo){
        setAdvtDesc(vo.getAdvtDesc());
        setAdvtState(vo.getAdvtState());
        setCampaignId(vo.getCampaignId());
        setCateId(vo.getCateId());
        setCateIds(vo.getCateIds());

        // Only the list reference is copied, so adding to or removing from cateList on one
        // instance shows in the other.
        setCateList(vo.getCateList());
        setClickCount(vo.getClickCount());
        setCouponFlag(vo.getCouponFlag());
        setCouponNum(vo.getCouponNum());
        setCreativeId(vo.getCreativeId());

        setDefaultBid(vo.getDefaultBid());
        setDefaultBudget(vo.getDefaultBudget());
        setLocalId(vo.getLocalId());
        setLocalIds(vo.getLocalIds());
        // localList is shared with the source in the same way.
        setLocalList(vo.getLocalList());

        setMaxBid(vo.getMaxBid());
        setMaxBudget(vo.getMaxBudget());
        setMinBid(vo.getMinBid());
        setMinBudget(vo.getMinBudget());
        setPicFlag(vo.getPicFlag());

        // Strings are immutable, so only the two lists tie the copy to its source.
        setPicUrl(vo.getPicUrl());
        setSubscribeId(vo.getSubscribeId());

    }

}
