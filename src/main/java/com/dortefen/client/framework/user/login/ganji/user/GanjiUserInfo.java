/*
 * Holds the profile of a Ganji account: contact and company text, location ids and names, icon and
 * image URLs, and flags such as restaurant account or phone binding. The JSON constructor fills it
 * from a server reply, copying each key only when present and otherwise keeping the defaults from
 * the field initializers and init. Instances also come from JsonUtils deserialization in
 * GanjiGroup, and getInstance reads the current one back from the User's group.
 * clearCookVipFirstLoginFlag changes the object and pushes it to UserComponent.
 */
package com.dortefen.client.framework.user.login.ganji.user;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.Group;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;

import org.json.JSONException;
import org.json.JSONObject;

public class GanjiUserInfo {
    private String jobType;
    private String userName;
    private String imageUrl;
    private String companyname;
    /**
     * Stays -1 until isvip sets it; init does not touch it.
     */
    private String userType = "-1";
    private String phone;
    private String contact;
    private String createdJob;
    private String createqy;
    private String selectedhy;
    private String islogo;
    /**
     * init overwrites this with "100" in both constructors, so "0" survives only when the JSON
     * constructor gets null. No JSON key sets it.
     */
    private String companyper = "0";
    private String identity;
    private int cityid;
    private int localid;
    private int sqid;
    private String cityname;
    private String localname;
    private String sqname;
    private String address;
    private String icon;
    private boolean isRestaurantAccount;

    /**
     * Stays -1 when isneedfill is absent from the JSON.
     */
    private int isneedfill = -1;
    private int userfrom = 0;
    private String userinfostring = "";
    private String nickName;
    private boolean isRestaurantFirstLogin;
    private boolean isBindPhone;
    private boolean hasEffectJob;
    private int invitenum;
    /**
     * 0.0 until set from JSON. optDouble yields NaN if the key holds a value that is not numeric.
     */
    public double longitude;
    public double latitude;
    /**
     * Starts empty rather than null, so readers get "" when catsendmsg is absent.
     */
    public String catsendmsg = "";
    private String cid;

    /**
     * These three fields are set only by their keys or setters and have no default beyond 0 or
     * null.
     */
    private int showguidedownload;
    private String freedownloadnum;
    private String freevalidperiod;

    public boolean isRestaurantAccount() {
        return isRestaurantAccount;
    }

    public void setRestaurantAccount(boolean isRestaurantAccount) {
        this.isRestaurantAccount = isRestaurantAccount;
    }

    public boolean isRestaurantFirstLogin() {
        return isRestaurantFirstLogin;
    }

    public void setRestaurantFirstLogin(boolean isRestaurantFirstLogin) {
        this.isRestaurantFirstLogin = isRestaurantFirstLogin;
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

    /**
     * True only for exactly "1"; the init default "0", null and any other text give false.
     */
    public boolean getLogo() {
        return "1".equals(islogo);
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

    public boolean isHasEffectJob() {
        return hasEffectJob;
    }

    public void setHasEffectJob(boolean hasEffectJob) {
        this.hasEffectJob = hasEffectJob;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    public GanjiUserInfo() {
        // Runs init so the string fields start at their defaults, e.g. jobType "0" and imageUrl
        // "", instead of null.
        init();
    }

    public GanjiUserInfo(JSONObject json) {
        // A null json also skips init, leaving jobType, imageUrl and the other init fields null
        // and companyper "0".
        if (json != null) {
            try {
                init();
                // Each key is checked with has first, so an absent key keeps its default. The opt
                // calls cannot throw here, while getString and getInt can.
                if (json.has("username")) {
                    this.userName = json.optString("username");
                }
                if (json.has("nickname")) {
                    this.nickName = json.optString("nickname");
                }
                if (json.has("companyname")) {
                    this.companyname = json.getString("companyname");
                }
                if (json.has("jobtype")) {
                    this.jobType = json.getString("jobtype");
                }
                // Keys do not all match field names: isvip fills userType, selectindustry fills
                // selectedhy and hasPost fills createdJob.
                if (json.has("isvip")) {
                    this.userType = json.getString("isvip");
                }
                if (json.has("phone")) {
                    this.phone = json.getString("phone");
                }
                if (json.has("contact")) {
                    this.contact = json.getString("contact");
                }
                if (json.has("createqy")) {
                    this.createqy = json.getString("createqy");
                }
                if (json.has("selectindustry")) {
                    this.selectedhy = json.getString("selectindustry");
                }
                if (json.has("hasPost")) {
                    this.createdJob = json.getString("hasPost");
                }
                if (json.has("imageUrl")) {
                    // Rewrites size paths to tiny, e.g. ".../big/a.jpg" and ".../small/a.jpg" both
                    // become ".../tiny/a.jpg".
                    this.imageUrl = json.getString("imageUrl").replace("/big/", "/tiny/").replace("/small/", "/tiny/");
                }
                if (json.has("islogo")) {
                    this.islogo = json.getString("islogo");
                }
                if (json.has("identity")) {
                    this.identity = json.getString("identity");
                }
                if (json.has("cityid")) {
                    // getInt throws JSONException when the value cannot be read as a number, e.g.
                    // "x". Parsing then stops, so every later key keeps its default.
                    this.cityid = json.getInt("cityid");
                }
                if (json.has("localid")) {
                    this.localid = json.getInt("localid");
                }
                if (json.has("sqid")) {
                    this.sqid = json.getInt("sqid");
                }
                if (json.has("cityname")) {
                    this.cityname = json.getString("cityname");
                }
                if (json.has("localname")) {
                    this.localname = json.getString("localname");
                }
                if (json.has("sqname")) {
                    this.sqname = json.getString("sqname");
                }
                if (json.has("address")) {
                    this.address = json.getString("address");
                }
                if (json.has("icon")) {
                    this.icon = json.getString("icon");
                }
                if (json.has("isneedfill")) {
                    this.isneedfill = json.getInt("isneedfill");
                }
                if (json.has("bindphone")) {
                    // optBoolean falls back to false for a value that is neither a boolean nor the
                    // text true or false, such as 1.
                    this.isBindPhone = json.optBoolean("bindphone", false);
                }
                if (json.has("jobpostioneffect")) {//判断用户是否发布过有效职位
                    this.hasEffectJob = json.optBoolean("jobpostioneffect", false);
                }
                if (json.has("invitenum")) {
                    this.invitenum = json.optInt("invitenum");
                }
                if (json.has("longitude")) {
                    this.longitude = json.optDouble("longitude");
                }
                if (json.has("latitude")) {
                    this.latitude = json.optDouble("latitude");
                }
                if (json.has("catsendmsg")) {
                    this.catsendmsg = json.optString("catsendmsg");
                }
                if (json.has("cid")) {
                    this.cid = json.optString("cid");
                }
                if (json.has("isRestaurantAccount")) {
                    this.isRestaurantAccount = json.optBoolean("isRestaurantAccount", false);
                }
                if (json.has("isRestaurantFirstLogin")) {
                    this.isRestaurantFirstLogin = json.optBoolean("isRestaurantFirstLogin", false);
                }
                if (json.has("showguidedownload")) {
                    this.showguidedownload = json.optInt("showguidedownload");
                }
                if (json.has("freedownloadnum")) {
                    this.freedownloadnum = json.optString("freedownloadnum");
                }
                if (json.has("freevalidperiod")) {
                    this.freevalidperiod = json.optString("freevalidperiod");
                }
            } catch (JSONException e) {
                // Reapplies only the init defaults, and fields read earlier outside init, such as
                // userName or userType, keep their parsed values. E.g.
                // {"username":"a","jobtype":"3","cityid":"x"} leaves userName "a", resets jobType
                // to "0" and keeps cityid 0.
                init();
                e.printStackTrace();
            }
        }
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setCatsendmsg(String catsendmsg) {
        this.catsendmsg = catsendmsg;
    }

    public String getCatsendmsg() {
        return catsendmsg;
    }

    public int getShowguidedownload() {
        return showguidedownload;
    }

    public void setShowguidedownload(int showguidedownload) {
        this.showguidedownload = showguidedownload;
    }

    public String getFreedownloadnum() {
        return freedownloadnum;
    }

    public void setFreedownloadnum(String freedownloadnum) {
        this.freedownloadnum = freedownloadnum;
    }

    public String getFreevalidperiod() {
        return freevalidperiod;
    }

    public void setFreevalidperiod(String freevalidperiod) {
        this.freevalidperiod = freevalidperiod;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Sets the ten defaults shared by the no-argument constructor, the JSON constructor and its
     * error path. companyper here differs from its field initializer.
     */
    private void init() {
        this.jobType = "0";
        this.imageUrl = "";
        this.companyname = "";
        this.phone = "";
        this.contact = "";
        this.createdJob = "0";
        this.createqy = "0";
        this.selectedhy = "1";
        this.islogo = "0";
        this.companyper = "100";
    }

    public boolean isCookVipLogin() {
        // Both cook VIP checks read the restaurant fields, which are set from JSON or their
        // setters.
        return isRestaurantAccount();
    }

    public boolean isCookVipFirstLogin() {
        return isRestaurantFirstLogin();
    }

    /**
     * 清除登录后的厨师VIP首次登陆flag
     */
    public void clearCookVipFirstLoginFlag() {
        // The setter changes only this object; passing it to updateZPInfo is what hands the
        // cleared flag on to UserComponent.
        setRestaurantFirstLogin(false);

        Docker.getComponent(UserComponent.class).updateZPInfo(this);
    }

    public static GanjiUserInfo getInstance() {
        // Returns the current group's info only when it is a GanjiUserInfo. With no group, no
        // info, or another type such as the JobUserInfo a WubaGroup holds, it returns null.
        Group group = User.getInstance().getGroup();
        if (group != null) {
            final Object zcmInfo = group.getZcmInfo();
            if (zcmInfo != null && zcmInfo instanceof GanjiUserInfo) {
                return (GanjiUserInfo) zcmInfo;
            }
        }

        return null;
    }
}
