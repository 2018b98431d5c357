/*
 * Models one job row of the job-management list and builds it from server JSON. parse reads the
 * general list format: many keys are fetched with getInt or getString inside a try that catches
 * every exception. A missing or mistyped key therefore stops reading at that point, and the caller
 * still gets the object, filled only up to that key. cateringParse reads the catering format with
 * opt calls only and leaves button and ganJiAttr null. OptButton.parse and GanjiAttr.parse take
 * the same JSON and the returned object and set those two fields. The nested classes hold the
 * sub-objects that the parsers attach to a row.
 */
package com.dortefen.client.framework.protoconfig.module.jobedit.vo;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.gjresume.vo.BusinessProductDelegateVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobJobManagerListVo implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable after compatible field changes; every
     * nested class declared here also implements Serializable.
     */
    private static final long serialVersionUID = -2774791352293353705L;

    public static final int CERTIFICATION = 1;
    /**
     * 招聘状态
     */
    public static final int JOB_SHELVESSTATE_OTHER = -1, JOB_SHELVESSTATE_NO_PUTAWAY = 0, JOB_SHELVESSTATE_PUTAWAYING = 1;
    /**
     * 赶集招聘状态
     */
    public static final int GANJI_SHELVESSTATE_NO_PUTAWAY = 0, GANJI_SHELVESSTATE_PUTAWAYING = 1;//未上架，上架中

    /**
     * 职位类型
     */
    public static final int JOB_CLASS_TYPE_COMMON = 1, JOB_CLASS_TYPE_GOOD = 11, JOB_CLASS_TYPE_ALL = -1; //普通职位，优+职位,(优 + ：新产品，优 + ：老用户)
    /**
     * 职位时长
     */
    public static final int JOB_TYPE_FREE_TIME = 0, JOB_TYPE_FULL_TIME = 1;//长期有效，自定义
    /**
     * 职位信息状态
     */
    public static final int JOB_INFO_STATE_TYPE_DELETE = 4, JOB_INFO_STATE_TYPE_MODEIFY = 5;
    public static final int JOB_EXPIRE = 1, JOB_NO_EXPIRE = 0;//是否过期
    public static final int JOB_STATE_TYPE_CLOSE = 0;//职位为下架状态(招聘中/审核中/已下架)
    public static final int JOB_STATE_TYPE_AUTH = 6;//停止认证
    public static final int JOB_STATE_TPYE_UNPASS = 4;//投递简历无效，扣量
    public static final int JOB_STATE_TPYE_UNSHOW = 5;//投递简历无效
    public static final int JOB_STATE_TYPE_SHOW = 1;//职位为上架状态(招聘中/审核中/已下架)
    public static final int JOB_STATE_TYPE_CHECK = 3;//审核失败
    public static final int JOB_STATE_TYPE_ALL = -1;//全部招聘状态，用于招聘管理页面
    public static final int JOB_STATE_TYPE_SYS_DELETE = 7;//系统删除
    public static final int JOB_STATE_TYPE_JIZHAO = 8;  // 即招
    public static final int JOB_STATE_TYPE_JINGJI = 9;  // 精极


    @Getter
    @Setter
    private String refreshname; // 刷新的名字
    /**
     * Lombok generates a getter and a setter for each field in this list; where a method of the
     * same name is written out below, as getJobClass is, Lombok keeps that one.
     */
    @Getter
    @Setter
    private int id, unreadNum, jobClass, jobType, infoState, lookNum, jobState;
    @Getter
    @Setter
    private boolean shareGuide;
    @Getter
    @Setter
    private BusinessProductDelegateVo businessProductDelegateVo;
    /**
     * Public and filled by neither parser; it starts false, and in this class only toString reads
     * it.
     */
    public boolean isShowOptionView = false;
    @Getter
    @Setter
    private String title, updateTime, jobUrl, sal, jobId, jobArea, jobYear, recommendData, infoRecommendData;
    /**
     * Boxed Integer with only a generated getter: it stays null until setJobResume stores an int,
     * which parse does once it reaches totalresume, defaulting to 0.
     */
    @Getter
    private Integer jobResume;
    @Getter
    @Setter
    private int shareCount, authstate, authtype, tabstate, competitive, shelvesstate, currentState, gjshelfstate;
    /**
     * Lombok adds no accessors here; isRed() and setRed() below return and take the raw int, not a
     * boolean.
     */
    private int isRed;
    @Getter
    @Setter
    private String encrypted;
    /**
     * Read and written only through the hand-written isExpire() and setIsExpire().
     */
    private int isexpire;
    @Getter
    @Setter
    private ZcmGjPromotionTopModel zcmGjPromotionTopModel;
    @Getter
    @Setter
    private int iszhimian;

    /**
     * parse reads murl with getString, so a row without it stops before sal and every later key.
     */
    private String mUrl;

    @Getter
    @Setter
    private List<String> bizLabels;

    /**
     * 是否已完成未完成的岗位
     */
    public boolean isUncomplete;
    public String uncompleteTip;

    /**
     * The buttons of a catering job card, in the order the server lists them.
     */
    public List<OptButton> button;

    /**
     * The catering card's counts and attributes: deliveries, chats, last change, and the 58 and
     * Ganji sides.
     */
    public int deliverRank;
    @Getter
    @Setter
    private int communicate;
    @Getter
    @Setter
    private String modifyTime;
    /**
     * parse sets this last, after every earlier read has succeeded, so it is null whenever parse
     * stopped early; cateringParse never sets it.
     */
    public WuBaAttr wuBaAttr;
    /**
     * Null unless GanjiAttr.parse finds a ganJiAttr object.
     */
    public GanjiAttr ganJiAttr;

    @Getter
    @Setter
    private BusinessVo businessVo;

    /**
     * Written by hand; Lombok sees the existing method and does not generate its own.
     */
    public String getJobId() { return jobId; }

    public int getJobClass() { return jobClass; }

    /**
     * Returns -1 when no businessVo is attached. BusinessVo.parse defaults a missing bsType to -2,
     * so -1 here means there is no object at all, while -2 means the object came without the key.
     */
    public int getBsType() {
        if (businessVo != null) {
            return businessVo.getBsType();
        }
        return -1;
    }

    @Getter
    @Setter
    private boolean showDeleteBtn;

    public int sxzwaitpay;
    public String aihrtip;
    public AiHrAction aiHrAction;
    /**
     * Null only when the jobstateinfo key is absent; see parse for the non-object case.
     */
    public JobStateInfo jobStateInfo;

    /**
     * 申请增开
     */
    public String updatedec;

    /**
     * 灰度标签
     */
    @Getter
    @Setter
    private String bsGraySrouce;

    /**
     * 业务线标记新
     */
    @Getter
    @Setter
    private boolean bsShowNew;

    /**
     * Starts at -1 and neither parser sets it; toString prints it.
     */
    @Getter
    @Setter
    private int position = -1;

    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Takes an int and boxes it, so after any call getJobResume returns non-null.
     */
    public void setJobResume(int jobResume) {
        this.jobResume = jobResume;
    }

    /**
     * Named like a boolean test but returns the stored int unchanged; parse fills it with
     * optInt("isRed"), which is 0 when the key is absent.
     */
    public int isRed() {
        return isRed;
    }

    public void setRed(int isRed) {
        this.isRed = isRed;
    }

    /**
     * Returns the raw int rather than a boolean; parse stores optInt("isexpire"), so an absent key
     * gives 0, equal to JOB_NO_EXPIRE.
     */
    public int isExpire() {
        return isexpire;
    }

    public void setIsExpire(int isexpire) {
        this.isexpire = isexpire;
    }

    /**
     * Keys read with getInt or getString must be present: infostate, jobclass, jobid, jobtitle,
     * jobstate, jobtype, joburl, looknum, murl, sal, unreadnum and updatetime. The first missing
     * one throws, the catch prints the trace, and the partly filled object is still returned,
     * never null. Setters run in source order, so a row lacking looknum keeps jobId, jobUrl and
     * iszhimian but leaves mUrl, sal and every later field at its default. A null jsonObject
     * throws on the first read and gives a row with all defaults.
     */
    public static JobJobManagerListVo parse(JSONObject jsonObject) {
        JobJobManagerListVo jobJobManagerListVo = null;
        try {
            jobJobManagerListVo = new JobJobManagerListVo();
            jobJobManagerListVo.setInfoState(jsonObject.getInt("infostate"));
            jobJobManagerListVo.setJobClass(jsonObject.getInt("jobclass"));
            jobJobManagerListVo.setJobId(jsonObject.getString("jobid"));
            jobJobManagerListVo.setTitle(jsonObject.getString("jobtitle"));
            jobJobManagerListVo.setJobState(jsonObject.getInt("jobstate"));
            jobJobManagerListVo.setJobType(jsonObject.getInt("jobtype"));
            jobJobManagerListVo.setJobUrl(jsonObject.getString("joburl"));
            jobJobManagerListVo.setIszhimian(jsonObject.optInt("iszhimian"));
            jobJobManagerListVo.setLookNum(jsonObject.getInt("looknum"));
            jobJobManagerListVo.setmUrl(jsonObject.getString("murl"));
            jobJobManagerListVo.setSal(jsonObject.getString("sal"));
            jobJobManagerListVo.setUnreadNum(jsonObject.getInt("unreadnum"));
            jobJobManagerListVo.setUpdateTime(jsonObject.getString("updatetime"));
            jobJobManagerListVo.setJobArea(jsonObject.optString("workplace", ""));
            jobJobManagerListVo.setJobYear(jsonObject.optString("years", ""));
            jobJobManagerListVo.setJobResume(jsonObject.optInt("totalresume", 0));
            jobJobManagerListVo.setShareCount(jsonObject.optInt("shareCount", 0));
            jobJobManagerListVo.setShelvesstate(jsonObject.optInt("shelvesstate"));
            jobJobManagerListVo.setGjshelfstate(jsonObject.optInt("gjshelfstate"));
            jobJobManagerListVo.setIsExpire(jsonObject.optInt("isexpire"));
            jobJobManagerListVo.setRed(jsonObject.optInt("isRed"));
            jobJobManagerListVo.setEncrypted(jsonObject.optString("encrypted"));
            jobJobManagerListVo.setShowDeleteBtn(jsonObject.optBoolean("isdelete", false));
            jobJobManagerListVo.sxzwaitpay = jsonObject.optInt("sxzwaitpay", 0);
            // Falls back to a fixed label text when refreshname is absent.
            jobJobManagerListVo.setRefreshname(jsonObject.optString("refreshname", "刷新"));


            // bizLabel is fetched as a string and parsed again: optString turns a JSON array value
            // into its JSON text, so this accepts either an array or a string holding one. Each
            // element must be an object; a non-object element makes getJSONObject throw and ends
            // the whole parse, skipping bizstate and everything after it.
            String bizLabels = jsonObject.optString("bizLabel", null);
            if (!TextUtils.isEmpty(bizLabels)) {
                JSONArray array = new JSONArray(bizLabels);
                // An absent or empty array leaves bizLabels null; a non-empty array whose entries
                // all have an empty showTxt gives an empty list.
                if (array.length() > 0) {
                    ArrayList<String> labs = new ArrayList<String>();
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject json = array.getJSONObject(j);
                        if (json != null) {
                            String tmp = json.optString("showTxt", null);
                            if (!TextUtils.isEmpty(tmp)) {
                                labs.add(tmp);
                            }
                        }
                    }
                    jobJobManagerListVo.setBizLabels(labs);
                }
            }
            // A delegate is always created, but it is attached only if bizstate reads cleanly.
            // bizstate must be an object and istop is required, so a missing istop throws before
            // the setter below and leaves businessProductDelegateVo null. Without a bizstate key,
            // the delegate is attached with its defaults. Only istop greater than 0 sets top, so
            // istop 2 gives true and 0 or -1 gives false.
            BusinessProductDelegateVo businessProductDelegateVo = new BusinessProductDelegateVo();
            if (jsonObject.has("bizstate")) {
                JSONObject bizstateObj = jsonObject.getJSONObject("bizstate");
                businessProductDelegateVo.setTop(bizstateObj.getInt("istop") > 0);
                businessProductDelegateVo.setMvip(bizstateObj.optInt("mvip"));
            }
            jobJobManagerListVo.setBusinessProductDelegateVo(businessProductDelegateVo);

            //担保推广置顶后，把相关信息封装进去
            ZcmGjPromotionTopModel zcmGjPromotionTopModel = new ZcmGjPromotionTopModel();
            // As with bizstate, an absent key still attaches an empty model, while a present
            // non-object value throws and ends parsing.
            if (jsonObject.has("zcmGjPromotionTop")) {
                JSONObject zcmGjPromotionTopObj = jsonObject.getJSONObject("zcmGjPromotionTop");
                zcmGjPromotionTopModel.setGjsettopurl(zcmGjPromotionTopObj.optString("gjsettopurl"));
                zcmGjPromotionTopModel.setIsshowgjsettop(zcmGjPromotionTopObj.optString("isshowgjsettop"));
                zcmGjPromotionTopModel.setCangjsettop(zcmGjPromotionTopObj.optString("cangjsettop"));
            }
            jobJobManagerListVo.setZcmGjPromotionTopModel(zcmGjPromotionTopModel);

            jobJobManagerListVo.isUncomplete = jsonObject.optBoolean("isUncomplete");
            jobJobManagerListVo.uncompleteTip = jsonObject.optString("uncompleteTip");
            jobJobManagerListVo.aihrtip = jsonObject.optString("aihrtip");
            jobJobManagerListVo.updatedec = jsonObject.optString("updatedesc");
            // Same pattern: aiHrAction is non-null once parsing reaches here, with default fields
            // when aihraction is absent.
            AiHrAction action = new AiHrAction();
            if (jsonObject.has("aihraction")) {
                JSONObject aihraction = jsonObject.getJSONObject("aihraction");
                action.actionid = aihraction.optInt("actionid");
                action.actionname = aihraction.optString("actionname");
                action.actionurl = aihraction.optString("actionurl");
                action.bsGraySrouce = aihraction.optString("bsGraySrouce");
            }
            jobJobManagerListVo.aiHrAction = action;

            // Unlike the blocks above, this uses optJSONObject, so a non-object jobstateinfo gives
            // an empty JobStateInfo instead of throwing; only an absent key leaves jobStateInfo
            // null.
            if (jsonObject.has("jobstateinfo")) {
                JobStateInfo info = new JobStateInfo();
                JSONObject obj = jsonObject.optJSONObject("jobstateinfo");
                if (obj != null) {
                    info.info = obj.optString("info");
                    info.style = obj.optInt("style");
                }
                jobJobManagerListVo.jobStateInfo = info;
            }
            // The simple job list reads the state and labels as the 58 side of the card.
            WuBaAttr wuBaAttr = new WuBaAttr();
            // wuBaAttr holds the same JobStateInfo and label list objects, not copies, so a change
            // made through either field is seen through the other.
            wuBaAttr.jobStateInfo = jobJobManagerListVo.jobStateInfo;
            wuBaAttr.bizLabels = jobJobManagerListVo.bizLabels;
            jobJobManagerListVo.wuBaAttr = wuBaAttr;
        } catch (Exception e) {
            // The error is only printed; the returned row carries no sign of whether parsing
            // finished.
            e.printStackTrace();
        }
        return jobJobManagerListVo;
    }

    /**
     * Parses a job of the catering list: the card's own fields are optional, so a missing one
     * keeps its default. The Ganji side and the buttons are read by GanjiAttr.parse and
     * OptButton.parse.
     */
    public static JobJobManagerListVo cateringParse(JSONObject jsonObject) {
        // Only these eleven fields are set; jobType, unreadNum, wuBaAttr,
        // businessProductDelegateVo and the rest keep their Java defaults. Nothing here catches
        // exceptions, so a null jsonObject throws a NullPointerException to the caller.
        JobJobManagerListVo vo = new JobJobManagerListVo();
        vo.setJobId(jsonObject.optString("jobid"));
        vo.setTitle(jsonObject.optString("jobtitle"));
        vo.setJobClass(jsonObject.optInt("jobclass"));
        vo.setJobState(jsonObject.optInt("jobstate"));
        vo.setInfoState(jsonObject.optInt("infostate"));
        vo.setShelvesstate(jsonObject.optInt("shelvesstate"));
        vo.setJobUrl(jsonObject.optString("joburl"));
        vo.setLookNum(jsonObject.optInt("looknum"));
        vo.setCommunicate(jsonObject.optInt("communicate"));
        vo.setModifyTime(jsonObject.optString("modifyTime"));
        vo.deliverRank = jsonObject.optInt("deliverRank");
        return vo;
    }

    @Override
    public String toString() {
        // Prints a subset of fields; bizLabels, button, wuBaAttr, ganJiAttr, businessVo and the
        // catering counts are left out.
        return "JobJobManagerListVo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", unreadNum=" + unreadNum +
                ", jobClass=" + jobClass +
                ", jobType=" + jobType +
                ", updateTime='" + updateTime + '\'' +
                ", jobUrl='" + jobUrl + '\'' +
                ", infoState=" + infoState +
                ", lookNum=" + lookNum +
                ", mUrl='" + mUrl + '\'' +
                ", sal='" + sal + '\'' +
                ", jobId='" + jobId + '\'' +
                ", jobState=" + jobState +
                ", isShowOptionView=" + isShowOptionView +
                ", shareCount=" + shareCount +
                ", shareGuide=" + shareGuide +
                ", businessProductDelegateVo=" + businessProductDelegateVo +
                ", isRed=" + isRed +
                ", encrypted='" + encrypted + '\'' +
                ", jobArea='" + jobArea + '\'' +
                ", jobYear='" + jobYear + '\'' +
                ", jobResume=" + jobResume +
                ", authstate=" + authstate +
                ", authtype=" + authtype +
                ", gjshelfstate=" + gjshelfstate +
                ", tabstate=" + tabstate +
                ", competitive=" + competitive +
                ", shelvesstate=" + shelvesstate +
                ", position=" + position +
                ", currentState=" + currentState +
                ", isexpire=" + isexpire +
                ", zcmGjPromotionTopModel=" + zcmGjPromotionTopModel +
                ", recommendData='" + recommendData + '\'' +
                ", infoRecommendData='" + infoRecommendData + '\'' +
                ", isUncomplete=" + isUncomplete +
                ", uncompleteTip='" + uncompleteTip + '\'' +
                ", showDeleteBtn=" + showDeleteBtn +
                '}';
    }

    /**
     * 担保推广置顶model
     */
    public static class ZcmGjPromotionTopModel implements Serializable {
        private static final long serialVersionUID = -5613321785149651641L;
        // 提供置顶商品的url
        @Getter
        @Setter
        private String gjsettopurl;
        //是否展示置顶按钮 0不展示 1展示
        @Getter
        @Setter
        private String isshowgjsettop;
        // 能否置顶 0不能 1能
        @Getter
        @Setter
        private String cangjsettop;
    }

    /**
     * 列表项中间的业务视图
     */
    public static class BusinessVo implements Serializable {
        /**
         * bsType, -1：没权益  0：默认点亮但不可用 可申请增购 1：未开通 2：排队中 3：已开通
         */
        @Getter
        @Setter
        private int bsType;

        /**
         * 点击业务线跳转的url 可以是二维页面
         */
        @Getter
        @Setter
        private String bsUrl;

        @Getter
        @Setter
        private String bsSource;

        /**
         * 页面标题
         */
        @Getter
        @Setter
        private String bsPageTitle;

        /**
         * 页面底部按钮文案
         */
        @Getter
        @Setter
        private String bsBtnText;

        /**
         * 是否标记新
         */
        @Getter
        @Setter
        private boolean isNew;

        private static final long serialVersionUID = 4874573264395665238L;


        /**
         * Returns null for a null object; otherwise each missing key takes a default: bsType
         * becomes -2, outside the documented -1 to 3, so a missing bsType is told apart from -1.
         * Strings default to empty and isNew to false.
         */
        public static BusinessVo parse(JSONObject object) {
            // bsType -1：没权益  0：默认点亮但不可用 1：未开通 2：排队中 3：已开通
            if (object == null) {
                return null;
            }
            BusinessVo vo = new BusinessVo();
            vo.setBsType(object.optInt("bsType", -2));
            vo.setBsUrl(object.optString("bsUrl", ""));
            vo.setBsSource(object.optString("bsSource", ""));
            vo.setBsPageTitle(object.optString("bsPageTitle", ""));
            vo.setBsBtnText(object.optString("bsBtnText", ""));
            // Lombok names the accessors of the boolean field isNew isNew() and setNew(), hence
            // setNew here.
            vo.setNew(object.optBoolean("isNew", false));
            return vo;
        }

    }

    /**
     * Each constant carries an int equal to its declaration position, 0 to 4; value() returns the
     * stored int, so reordering the constants would change ordinal() but not value().
     */
    public static enum JobStateType {
        PASS(0),
        CHECKING_CLOESED(1),
        STOP_AUTH(2),
        MODIFY(3),
        DELETE(4);
        private int value;

        JobStateType(int val) {
            this.value = val;
        }

        public int value() {
            return this.value;
        }
    }

    /**
     * Plain holder filled field by field in parse; missing keys give 0 or empty strings.
     */
    public static class AiHrAction implements Serializable {

        private static final long serialVersionUID = -3324305294501406586L;
        public int actionid;
        public String actionname;
        public String actionurl;
        public String bsGraySrouce;
    }
    /**
     * The 58 side of a job card: its state and its business labels.
     */
    public static class WuBaAttr implements Serializable {
        private static final long serialVersionUID = 1L;
        public JobStateInfo jobStateInfo;
        public List<String> bizLabels;
    }

    /**
     * The Ganji side of a (catering) job card: its Ganji state, icon and business label texts.
     */
    public static class GanjiAttr implements Serializable {
        private static final long serialVersionUID = 1L;
        public JobStateInfo ganJiJobStateInfo;
        public String ganJiIcon;
        public List<String> ganJiBizLabel;

        /**
         * Sets vo.ganJiAttr from the "ganJiAttr" object of the job's JSON; without it vo.ganJiAttr
         * stays null.
         */
        public static void parse(JSONObject jsonObject, JobJobManagerListVo vo) {
            // A null jsonObject, a missing or non-object ganJiAttr, or a null vo returns without
            // touching vo, so any ganJiAttr already on vo is kept.
            JSONObject obj = jsonObject == null ? null : jsonObject.optJSONObject("ganJiAttr");
            if (obj == null || vo == null) {
                return;
            }
            GanjiAttr attr = new GanjiAttr();
            JSONObject stateObj = obj.optJSONObject("ganJiJobStateInfo");
            if (stateObj != null) {
                // Stays null when ganJiJobStateInfo is absent or not an object, unlike parse's
                // jobstateinfo, which yields an empty object for a non-object value.
                attr.ganJiJobStateInfo = new JobStateInfo();
                attr.ganJiJobStateInfo.info = stateObj.optString("info");
                attr.ganJiJobStateInfo.style = stateObj.optInt("style");
            }
            attr.ganJiIcon = obj.optString("ganJiIcon");
            // Empty label strings are dropped; an empty array gives an empty list, and a missing
            // array leaves ganJiBizLabel null.
            JSONArray labels = obj.optJSONArray("ganJiBizLabel");
            if (labels != null) {
                attr.ganJiBizLabel = new ArrayList<>();
                for (int i = 0; i < labels.length(); i++) {
                    String label = labels.optString(i);
                    if (!TextUtils.isEmpty(label)) {
                        attr.ganJiBizLabel.add(label);
                    }
                }
            }
            vo.ganJiAttr = attr;
        }
    }

    /**
     * The job's listing on both platforms (the all-network status sheet): each side's icon and
     * whether it is listed, i.e. recruiting.
     */
    public static class AllInfoShelfState implements Serializable {
        private static final long serialVersionUID = 1L;
        public String ganjiIcon;
        public boolean ganjiShelfup;
        public String wubaIcon;
        public boolean wubaShelfup;
    }

    /**
     * Shared by the row, WuBaAttr and GanjiAttr; every filler uses optString and optInt, so
     * missing keys give empty info and style 0.
     */
    public static class JobStateInfo implements Serializable {
        private static final long serialVersionUID = 6872853621833203744L;
        public String info;
        public int style;
    }

    /**
     * A button of a catering job card: type is the action (1 and 7 are set apart by the card),
     * name its label, url and title the page it opens.
     */
    public static class OptButton implements Serializable {
        private static final long serialVersionUID = 1L;
        public int type;
        public String name;
        public String url;
        public String title;

        /**
         * Fills vo.button from the "button" array of the job's JSON; entries that are not objects
         * are skipped, and no array leaves vo.button null.
         */
        public static void parse(JSONObject jsonObject, JobJobManagerListVo vo) {
            // An empty array still replaces vo.button with an empty list; only a missing or
            // non-array value leaves the field untouched.
            JSONArray array = jsonObject == null ? null : jsonObject.optJSONArray("button");
            if (array == null || vo == null) {
                return;
            }
            List<OptButton> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj == null) {
                    continue;
                }
                OptButton optButton = new OptButton();
                // Missing keys give 0 or empty strings, and the button is kept either way, so a
                // button with no name is still listed.
                optButton.type = obj.optInt("type");
                optButton.name = obj.optString("name");
                optButton.url = obj.optString("url");
                optButton.title = obj.optString("title");
                list.add(optButton);
            }
            vo.button = list;
        }
    }
}
