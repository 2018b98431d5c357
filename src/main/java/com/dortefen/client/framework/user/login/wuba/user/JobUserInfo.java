/*
 * Holds the job-side profile of the signed-in account. Values come from a server JSON object and
 * are read through getters. The JSON constructor first runs init() to set defaults, then
 * overwrites each field whose key is present, and a JSONException runs init() again. The static
 * getInstance() fetches the stored object from the User singleton's Group. isVip, isZpUser,
 * getUserTypeVip and IsValidKzOrder read that session object rather than the receiver.
 * Re-registration state lives in a RegistAgain object that init() creates.
 */
package com.dortefen.client.framework.user.login.wuba.user;

import android.text.TextUtils;

import com.dortefen.client.framework.user.Group;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserConfig;
import com.dortefen.client.framework.user.login.wuba.vo.GjCateingConfigVo;
import com.dortefen.client.framework.user.login.wuba.vo.LoginGiftVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobUserInfo {
    private GjCateingConfigVo cateingConfigVo;
    private String jobType;
    private String imageUrl;
    private String companyname;
    /**
     * Stays "-1" unless the isvip key is sent. If the session instance holds "-1", isVip and
     * isZpUser both return false, because -1 is neither above zero nor at least zero.
     */
    private String userType = "-1";
    private String phone;
    private String contact;
    private String createdJob;
    private String createqy;
    private String selectedhy;
    private String islogo;
    /**
     * Declared as "0", but init() overwrites it with "100", so both constructors normally leave
     * "100". The exception is the JSON constructor given null, which skips init(). No JSON key
     * sets this field.
     */
    private String companyper = "0";
    private String identity;

    /**
     * Set only through setAuthSdkID; neither constructor touches it.
     */
    private String authSdkID;
    /**
     * Filled from isnewuser, with 0 when that key is absent.
     */
    public int isNewUser;


    /**
     * These ids stay 0 when their keys are missing, since init() does not set them.
     */
    private int cityid,localid,sqid;
    private String cityname,localname,sqname,address,icon,iconScore;
    /**
     * Keeps -1 when isneedfill is not sent, so -1 means the server gave no value.
     */
    private int isneedfill = -1;
    /**
     * userfrom, userinfostring, loginGiftVo and marklist are never read from JSON; only their
     * setters change them.
     */
    private int userfrom = 0;
    private String userinfostring = "";
    private LoginGiftVo loginGiftVo = null;
    private List<UserConfig.ChatFunctionMark> marklist;

    private boolean hasEffectJob;
    private boolean isBindPhone;
    private int showCard;
    private boolean isValidKzOrder;
    /**
     * Stays 0 unless inittab is present. A non-integer inittab value also falls back to 0.
     */
    private int initTab = 0;
    private boolean comEnter = false;
    public String uncompletePosition; // 手机号视频认证可发布未完成职位 {"data":{"postionId":"", "uncompletePartJobId":""}}
    public int imDialogDailyLimit; //关系外联系人单侧沟通 1=受限 ；0=不受限，默认受限

    /**
     * BS_webIM灰度功能（在线简历回收 / 抢手牛人推荐 / 寻求牛人推荐 / 只给他名片 / 直接打电话）,
     *      0表示在灰度中，但未获得灰度权限；1表示在灰度中并且获得了灰度权限；2表示不在灰度中；3-表示hr新注册
     */
    private boolean isBsGray;
    /**
     * 是否开启重新注册功能、以及获取上一次登录信息
     */
    public RegistAgain registAgain;
    /**
     * 新用户模式下超过一天没有发布职位
     */
    private boolean newUserPublishState;

    /**
     * Holds the crmClose key as an int, 0 when absent or not a number.
     */
    private int crmClose;

    public int getCrmClose() {
        return crmClose;
    }

    public void setCrmClose(int crmClose) {
        this.crmClose = crmClose;
    }

    /**
     * Gives the same defaults as the JSON constructor with no keys present, including a fresh
     * RegistAgain.
     */
    public JobUserInfo() {
        init();
    }

    /**
     * Builds the profile from one server JSON object. A null jo runs nothing, so the object keeps
     * only its declared values: registAgain stays null, showCard and imDialogDailyLimit are 0, and
     * companyper is "0".
     */
    public JobUserInfo(JSONObject jo) {
        if (jo != null) {
            try {
                // Runs first so that missing keys keep the defaults and registAgain already exists
                // when the registAgain block writes into it.
                init();
                if (jo.has("companyname")) {
                    companyname = jo.getString("companyname");
                }
                if (jo.has("jobtype")) {
                    jobType = jo.getString("jobtype");
                }
                if (jo.has("isvip")) {
                    userType = jo.getString("isvip");
                }
                if (jo.has("phone")) {
                    phone = jo.getString("phone");
                }
                if (jo.has("contact")) {
                    contact = jo.getString("contact");
                }
                if (jo.has("createqy")) {
                    createqy = jo.getString("createqy");
                }
                if (jo.has("selectindustry")) {
                    selectedhy = jo.getString("selectindustry");
                }
                if (jo.has("hasPost")) {
                    createdJob = jo.getString("hasPost");
                }
                if (jo.has("imageUrl")) {
                    imageUrl = jo.getString("imageUrl").replace("/big/", "/tiny/").replace("/small/", "/tiny/");
                }
                if (jo.has("islogo")) {
                    islogo = jo.getString("islogo");
                }
                if(jo.has("identity")){
                    identity = jo.getString("identity");
                }
                if(jo.has("cityid")){
                    // getInt throws JSONException when the value cannot be read as an int, for
                    // example "abc". That jumps to the catch, and every key after the failing one
                    // is left unparsed.
                    cityid = jo.getInt("cityid");
                }
                if(jo.has("localid")){
                    localid = jo.getInt("localid");
                }
                if(jo.has("sqid")){
                    sqid = jo.getInt("sqid");
                }
                if(jo.has("cityname")){
                    cityname = jo.getString("cityname");
                }
                if(jo.has("localname")){
                    localname = jo.getString("localname");
                }
                if(jo.has("sqname")){
                    sqname = jo.getString("sqname");
                }
                if(jo.has("address")){
                    address = jo.getString("address");
                }
                if(jo.has("icon")){
                    icon = jo.getString("icon");
                }
                if(jo.has("isneedfill")){
                    isneedfill = jo.getInt("isneedfill");
                }

                if (jo.has("bindphone")) {
                    // has() together with optBoolean means a present key that is not a boolean
                    // gives false instead of throwing.
                    isBindPhone = jo.optBoolean("bindphone", false);
                }
/** 发布职位成功后是否显示认证引导浮层，默认为false
 * 只有true的时候才显示 */
                if(jo.has("jobpostioneffect")){
                    hasEffectJob = jo.optBoolean("jobpostioneffect", false);
                }

                if(jo.has("showcard")){
                    // An absent showcard keeps init()'s 1, and a present but non-integer value
                    // falls back to 1 as well.
                    showCard = jo.optInt("showcard",1);
                }

                if(jo.has("isValidKzOrder")){
                    isValidKzOrder = jo.optBoolean("isValidKzOrder",false);
                }

                if(jo.has("inittab")) {
                    initTab = jo.optInt("inittab", 0);
                }

                if(jo.has("iconScore")) {
                    iconScore = jo.optString("iconScore","");
                }

                if (jo.has("crmClose")) {
                    crmClose = jo.optInt("crmClose", 0);
                }

                // These lines run without has() checks. An absent uncompletePosition becomes "",
                // and the others fall back to their listed defaults.
                uncompletePosition = jo.optString("uncompletePosition");
                imDialogDailyLimit = jo.optInt("imDialogDailyLimit", 1); //关系外联系人单侧沟通 1=受限 ；0=不受限，默认受限
                isNewUser = jo.optInt("isnewuser",0);
                // Only isgray 1 gives true. The codes 0, 2 and 3 described on the field, and a
                // missing key, all give false.
                isBsGray = jo.optInt("isgray",0) == 1 ? true : false;
                //新用户模式下超过一天没有发布职位
                newUserPublishState=jo.optBoolean("newUserPublishState");
                if (jo.has("registAgain")){
                    //重新注册相关
                    JSONObject registAgainJson = jo.optJSONObject("registAgain");
                    // A registAgain value that is not a JSON object makes optJSONObject return
                    // null, so registDate and functionOpen stay 0.
                    if (registAgainJson != null) {
                        registAgain.registDate = registAgainJson.optLong("registDate");
                        registAgain.functionOpen = registAgainJson.optInt("functionOpen");
                    }
                }

            } catch (JSONException e) {
                // Runs init() again, which restores every field init() sets and replaces
                // registAgain with a fresh object. Fields outside init(), such as userType,
                // identity and cityid, keep whatever was parsed before the exception.
                init();
                e.printStackTrace();
            }
        }
    }
    /**
     * Sets the string defaults plus showCard 1, imDialogDailyLimit 1 and isNewUser 0, and creates
     * a new RegistAgain. Fields it does not list keep their current values.
     */
    private void init() {
        jobType = "0";
        imageUrl = "";
        companyname = "";
        phone = "";
        contact = "";
        createdJob = "0";
        createqy = "0";
        selectedhy = "1";
        islogo = "0";
        companyper = "100";
        showCard = 1;
        imDialogDailyLimit = 1;
        isNewUser=0;
        registAgain=new RegistAgain();
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreatedJob() {
        return createdJob;
    }

    public void setCreatedJob(String createdJob) {
        this.createdJob = createdJob;
    }

    public String getSelectedhy() {
        return selectedhy;
    }

    public void setSelectedhy(String selectedhy) {
        this.selectedhy = selectedhy;
    }

    public String getCreateqy() {
        return createqy;
    }

    public void setCreateqy(String createqy) {
        this.createqy = createqy;
    }

    public String getIslogo() {
        return islogo;
    }

    public void setIslogo(String islogo) {
        this.islogo = islogo;
    }

    public String getCompanyper() {
        return companyper;
    }

    public void setCompanyper(String companyper) {
        this.companyper = companyper;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public int getLocalid() {
        return localid;
    }

    public void setLocalid(int localid) {
        this.localid = localid;
    }

    public int getSqid() {
        return sqid;
    }

    public void setSqid(int sqid) {
        this.sqid = sqid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getLocalname() {
        return localname;
    }

    public void setLocalname(String localname) {
        this.localname = localname;
    }

    public String getSqname() {
        return sqname;
    }

    public void setSqname(String sqname) {
        this.sqname = sqname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIsneedfill() {
        return isneedfill;
    }

    public void setIsneedfill(int isneedfill) {
        this.isneedfill = isneedfill;
    }

    public int getUserfrom() {
        return userfrom;
    }

    public void setUserfrom(int userfrom) {
        this.userfrom = userfrom;
    }

    public String getUserinfostring() {
        return userinfostring;
    }

    public void setUserinfostring(String userinfostring) {
        this.userinfostring = userinfostring;
    }

    public LoginGiftVo getLoginGiftVo() {
        return loginGiftVo;
    }

    public void setLoginGiftVo(LoginGiftVo loginGiftVo) {
        this.loginGiftVo = loginGiftVo;
    }

    public boolean isHasEffectJob() {
        return hasEffectJob;
    }

    public void setHasEffectJob(boolean hasEffectJob) {
        this.hasEffectJob = hasEffectJob;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public int getShowCard() {
        return showCard;
    }

    public void setShowCard(int showCard) {
        this.showCard = showCard;
    }

    public boolean isValidKzOrder() {
        return isValidKzOrder;
    }

    public void setValidKzOrder(boolean validKzOrder) {
        isValidKzOrder = validKzOrder;
    }

    public int getInitTab() {
        return initTab;
    }

    public void setInitTab(int initTab) {
        this.initTab = initTab;
    }
    public boolean isBsGray() {
        return isBsGray;
    }

    public String getIconScore() {
        return iconScore;
    }

    public void setIconScore(String iconScore) {
        this.iconScore = iconScore;
    }

    /**
     * Returns true only for islogo "1". A null islogo, or any other text such as "0", gives false.
     */
    public boolean getLogo(){
        return "1".equals(islogo);
    }

    public List<UserConfig.ChatFunctionMark> getMarklist() {
        return marklist;
    }

    public void setMarklist(List<UserConfig.ChatFunctionMark> marklist) {
        this.marklist = marklist;
    }

    public boolean isComEnter() {
        return comEnter;
    }

    public void setComEnter(boolean comEnter) {
        this.comEnter = comEnter;
    }

    /**
     * Ignores this object's own userType and reads the session instance from getInstance(). For
     * example "2" gives true, while "0", "-1", "" and "x" give false; a non-numeric value is
     * caught and logged.
     */
    public boolean isVip() {
        JobUserInfo zcmInfo = getInstance();
        if (zcmInfo == null) {
            return false;
        }
        if(TextUtils.isEmpty(zcmInfo.getUserType())){
            return false;
        }
        try {
             return Integer.parseInt(zcmInfo.getUserType()) > 0;
                  } catch (NumberFormatException e) {
                        e.printStackTrace();
              }
        return false;
    }

    /**
     * 是否是有效的zp卡单，包括特殊的58卡单
     */
    public static boolean IsValidKzOrder() {
        // Static counterpart of isValidKzOrder() that reads the session instance and returns false
        // when no JobUserInfo is stored.
        JobUserInfo zcmInfo = getInstance();
        if (zcmInfo == null) {
            return false;
        }
        return zcmInfo.isValidKzOrder();
    }

    /**
     * Uses >= 0 where isVip uses > 0, so a session userType of "0" counts as a zp user but not as
     * a vip. Empty or non-numeric values give false.
     */
    public boolean isZpUser() {
        JobUserInfo zcmInfo = getInstance();
        if (zcmInfo == null) {
            return false;
        }
        if(TextUtils.isEmpty(zcmInfo.getUserType())){
            return false;
        }
        try {
            return  Integer.parseInt(zcmInfo.getUserType()) >= 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the session instance's userType as stored, which can be null or empty. It returns
     * "-1" only when no JobUserInfo is stored in the group.
     */
    public String getUserTypeVip() {
        JobUserInfo zcmInfo = getInstance();
        if (zcmInfo != null) {
            return zcmInfo.getUserType();
        }
        return "-1";
    }

    public String getAuthSdkID() {
        return authSdkID;
    }

    public void setAuthSdkID(String authSdkID) {
        this.authSdkID = authSdkID;
    }

    public boolean isNewUserPublishState() {
        return newUserPublishState;
    }

    public void setNewUserPublishState(boolean newUserPublishState) {
        this.newUserPublishState = newUserPublishState;
    }

    /**
     * 重新注册功能是否开启，默认关闭
     */
    public boolean isRegistAgain() {
        // registAgain is null only after the JSON constructor received null. Otherwise only
        // functionOpen equal to 1 counts as open, and the 0 left by a missing key keeps it closed.
        if (registAgain == null)
            return false;
        return registAgain.functionOpen == 1;
    }

    /**
     * Returns registDate exactly as sent, or 0 when the key was missing or registAgain is null.
     */
    public long lastRegistTime(){
        if (registAgain != null)
            return registAgain.registDate;
        return 0;
    }

    /**
     * Looks up the group of the User singleton and returns its stored zcmInfo only when that
     * object is a JobUserInfo. It returns null when there is no group or the object is of another
     * type.
     */
    public static JobUserInfo getInstance() {
        Group group = User.getInstance().getGroup();
        if (group != null) {
            Object zcmInfo = group.getZcmInfo();
            if (zcmInfo != null && zcmInfo instanceof JobUserInfo) {
                return (JobUserInfo) zcmInfo;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints registAgain through RegistAgain.toString, or "null" when it is absent. It leaves
        // out authSdkID, isBsGray, crmClose, marklist, isNewUser, imDialogDailyLimit and
        // cateingConfigVo.
        return "JobUserInfo{" +
                "registAgain='" + registAgain + '\'' +
                "jobType='" + jobType + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", companyname='" + companyname + '\'' +
                ", userType='" + userType + '\'' +
                ", phone='" + phone + '\'' +
                ", contact='" + contact + '\'' +
                ", createdJob='" + createdJob + '\'' +
                ", selectedhy='" + selectedhy + '\'' +
                ", createqy='" + createqy + '\'' +
                ", islogo='" + islogo + '\'' +
                ", companyper='" + companyper + '\'' +
                ", identity='" + identity + '\'' +
                ", cityid=" + cityid +
                ", localid=" + localid +
                ", sqid=" + sqid +
                ", cityname='" + cityname + '\'' +
                ", localname='" + localname + '\'' +
                ", sqname='" + sqname + '\'' +
                ", address='" + address + '\'' +
                ", icon='" + icon + '\'' +
                ", iconScore='" + iconScore + '\'' +
                ", isneedfill=" + isneedfill +
                ", userfrom=" + userfrom +
                ", userinfostring='" + userinfostring + '\'' +
                ", loginGiftVo=" + loginGiftVo +
                ", hasEffectJob=" + hasEffectJob +
                ", isBindPhone=" + isBindPhone +
                ", showCard=" + showCard +
                ", isValidKzOrder=" + isValidKzOrder +
                ", initTab=" + initTab +
                ", uncompletePosition='" + uncompletePosition + '\'' +
                ", newUserPublishState='" + newUserPublishState + '\'' +
                '}';
    }

    /**
     * The catering settings of the account (GetCateingConfigTask), or null before they came.
     */
    public GjCateingConfigVo getCateingConfigVo() {
        return cateingConfigVo;
    }

    /**
     * Stores the value as given, so passing null makes getCateingConfigVo return null again.
     */
    public void setCateingConfigVo(GjCateingConfigVo cateingConfigVo) {
        this.cateingConfigVo = cateingConfigVo;
    }
}
