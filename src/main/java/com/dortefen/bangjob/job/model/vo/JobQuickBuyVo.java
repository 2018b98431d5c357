/*
 * Holds the data for a quick-buy screen: titles, route strings, remaining counts as text, a list
 * of order options and a StayData block for a stay prompt. Nothing here parses or checks values;
 * orderList starts empty and stayData starts non-null.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;
import java.util.List;

public class JobQuickBuyVo {

    public int from; //来源
    public String title;
    public String subtitle;
    public String alertMsg;
    public String questionRoute;
    public String privacyRoute;
    public String morePackageRoute;
    public String morePackageText;
    public String remPositionTitle;
    public String remPositionNum;
    public String remPullOnTitle;
    public String remPullOnNum;
    public String categoryTitle;
    public String buyButtonText;
    public String icon;
    public String jobId;
    public String pollingUrl;   //查询是否支付成功
    public List<OrderList> orderList = new ArrayList<>();
    public StayData stayData = new StayData();

    /**
     * This is an inner class, not a static one, so creating an instance needs an enclosing
     * JobQuickBuyVo, as in outer.new StayData().
     */
    public class StayData{
        public int from;
        public String staySubTitle;
        public String stayTitle;
        public String stayRoute;
        public String leaveBtnText;
        public String buyBtnText;
    }

    /**
     * Also an inner class; isRecommend and isSelected start as false until a caller sets them.
     */
    public class OrderList{
        public String orderTitle;
        public String orderSubTitle;
        public String price;
        public String orderId;
        public boolean isRecommend;
        public boolean isSelected;
    }
}
