package com.dortefen.bangjob.job.model.vo;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Plain holder for the pre-check details. Every field is left at the Java default (null or 0)
 * until filled by the caller.
 */
public class JobInviteBeforeCheckVo implements Serializable{
    /**
     * Values expected in tiptype.
     */
    public static final int CODE_TIP_TYPE_SHOW_TOAST = 1;
    public static final int CODE_TIP_TYPE_SHOW_ALERT = 2;

    /**
     * A second, separate set of codes that reuses the values 1 to 3. Values here can equal the
     * tiptype codes, so never compare across the two sets.
     */
    public static final int CODE_BUY_RESUME_SHOW_ALERT = 1;
    public static final int CODE_BUY_VIP_RESUME_SHOW_ALERT = 2;
    public static final int CODE_BUY_DISCOUNT_RESUME_SHOW_ALERT = 3;
    public static final int CODE_BUY_NON_VIP_RESUME_SHOW_ALERT = 4;

    public String jobid;
    public String consumenum;
    public String consumetype;
    public String seriesId;
    public String title;
    public String content;
    public String confirm;
    public String buyurl;
    public int tiptype;
    public String rightbtntext;
    public String leftbtntext;
    public String righturl;
    public String lefturl;
    public String contentdesc;
    public String couponcode;
    public String couponmoney;
    public int coupontype;
    public int intername;//入口标志
    public String selecttip;
    public String discount;
    public String disprootcities;
    public String sign4invite;
    public String timestamp4invite;
    public String packageid;
    public String packagenum;
    public String packageprice;
    public String packageoriginalprice;
    public String packagevalitidy;
    public int packegetype;
    public String packagediscount;
    public String packagefreenum;
    public String packagetitle;
    /**
     * Both lists stay null when absent, so check for null before iterating.
     */
    public List<JobSelectMatchItemVo> jobs;
    public List<JobInviteSelectConsumeVo> fundinfo;
    public String bottombtn;
    public String bottommorebtn;
    public String reporttype;
    public String cancelbtn;
    public String cardIds;

    /**
     * The buy-chat guide: its sub title, the offer's countdown, card and buy button, the city the
     * package is for (with the cities to choose from) and the clause to agree to.
     */
    public String detail;
    public Countdown countdown;
    public CardInfo cardInfo;
    public BuyBtn buyBtn;
    public ClauseInfo clauseInfo;
    public String useCity;
    public String useCityId;
    public List<JobInviteGuideBuyCityListVo> cityList;

    /**
     * The Ganji buy-chat guide: whether the job info shows, the packages to choose from, the
     * service agreement, the chat rights page and the trace source.
     */
    public boolean hasShowInfo;
    public List<PriceSkuListDTO> priceSkuList;
    public String serviceAgreement;
    public String chatty;
    public String source;

    /**
     * The chat session an invite opens, handed to the chat as it came. A vo that carries one is
     * used at once and not put in an intent (JsonObject is not Serializable).
     */
    public JsonObject sessionInfo;

    public static class Countdown implements Serializable {
        public String title;
        /**
         * When the offer ends, in ms.
         */
        public String time;
    }

    public static class CardInfo implements Serializable {
        public String title;
        public String detail;
        public String price;
    }

    public static class BuyBtn implements Serializable {
        public String title;
        public String detail;
        public int packageId;
        public int type;
    }

    public static class ClauseInfo implements Serializable {
        public String title;
        /**
         * The clause's name within the title, shown as the link to url.
         */
        public String name;
        public String url;
        public boolean selected;
    }
}
