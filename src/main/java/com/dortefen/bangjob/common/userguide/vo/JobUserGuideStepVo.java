package com.dortefen.bangjob.common.userguide.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The current step of the new-user guide as the server gives it ("user.guidestep"): the step with
 * its stage navigation, and the data of the pages (company, auth, coin, top job, retention alert,
 * WeChat customer service).
 */
public class JobUserGuideStepVo implements Serializable {

    /**
     * The whole step goes into each page's Bundle, so every nested class must stay Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A null step keeps the guide's current page.
     */
    public Step step;
    public Company company;
    public Auth auth;
    public Coin coin;
    public TopPosition topPosition;
    public CloseAlert closeAlert;
    public WxCustomerService wxkf;
    /** The toast shown when the auth page is left. */
    public String tip;
    /**
     * Each step decides on its own whether the skip button shows.
     */
    public boolean showSkipBtn;

    /**
     * status: -1 closed, 1 company, 2 publish, 3 auth, 4 auth failed, 5 not on shelf, 6 done.
     */
    public static class Step implements Serializable {
        private static final long serialVersionUID = 1L;
        public int status;
        /**
         * The title is the guide's heading. An empty subtitle hides the whole subtitle row.
         */
        public String title;
        public String subtitle;
        /** 1: the end of the guide leads to the new invite page. */
        public int isNewInvite;
        public List<StepNavigation> navigation;
        public List<StepExtInfo> extInfo;
    }

    /** A stage of the head: status 0 not reached, 1 current, other reached. */
    public static class StepNavigation implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String icon;
        public int status;
    }

    public static class StepExtInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String title;
        public String icon;
    }

    public static class Company implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        /**
         * cityId/cityName, localId/localName and sqId/sqName each pair an id, as text, with its
         * name.
         */
        public String cityId;
        public String cityName;
        public String address;
        public String addressId;
        public String localId;
        public String localName;
        public String sqId;
        public String sqName;
    }

    public static class Auth implements Serializable {
        private static final long serialVersionUID = 1L;
        public int status;
        public String refuseReason;
        public String refuseSuggestion;
        public int refuseAuthType;
        public int clickgo;
        public String text;
    }

    public static class Coin implements Serializable {
        private static final long serialVersionUID = 1L;
        public int balance;
        public String awardTitle;
        public int giveStatus;
    }

    public static class TopPosition implements Serializable {
        private static final long serialVersionUID = 1L;
        public String jobtitle;
        public String cityname;
        public String jobCategory;
        public String updatetime;
    }

    /** The retention alert shown when the guide is left. */
    public static class CloseAlert implements Serializable {
        private static final long serialVersionUID = 1L;
        public boolean show;
        public String mainTitle;
        public String subTitle;
        /**
         * The alert's body lines, null when the reply leaves them out.
         */
        public List<String> contents;
        public String giveUpButtonText;
        public String continuePutblishText;
        public int isCompleteFirstInvite;
        /** The new user's coin balance after the first invite. */
        public int newUserBalance;
        public String firstInviteText;
    }

    /** The WeChat customer service mini program and its float picture. */
    public static class WxCustomerService implements Serializable {
        private static final long serialVersionUID = 1L;
        public boolean show;
        public String pic;
        public String username;
        public String path;
        public String typeString;
    }
}
