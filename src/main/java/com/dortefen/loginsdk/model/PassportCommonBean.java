/*
 * Decoded form of a passport server answer, shared by many endpoints that each fill only some of
 * its fields. decode keeps the whole JSON text as serverData. It then reads each known key of the
 * nested "data" object into a field, or appends entries to the enterprise, company and broker-user
 * lists. Fields whose keys are absent keep their previous values, and any exception inside
 * decode's try is swallowed, so fields read before it stay set. The code predicates classify
 * getCode(), and LoginSDKBeanParser copies the common fields into the bean returned to SDK
 * callers.
 */
package com.dortefen.loginsdk.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.dortefen.loginsdk.enterprise.model.EnterpriseAccount;
import com.dortefen.loginsdk.saas.model.CompanyBean;
import com.dortefen.loginsdk.utils.ErrorCode;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * 通行证通用Demo类，不同接口返回的Demo字段可能不全，需要根据接口自行取值
 */
public class PassportCommonBean extends BaseCommonBean implements BaseType {

	/***
	 *	服务器返回结果
	 */
	private String serverData;

    /**
     * 业务相关 数据
     */
    private String data;

    /**
     * 是否注册过的标记位
     */
    private int isreg;

    /**
     * 为需要输入验证码的流程提供的标记
     */
    private String vcodekey;

    /**
     * 为短信登录等需要验证信息提供的标记
     */
    private String warnkey;

    /**
     * 请求返回数据中的ppu信息，作为获取userid的条件
     */
    private String ppu;

    /**
     * 获取usrid的cookie信息
     */
    private List<Cookie> cookies;
    /**
     * Filled only by decode from "userlist". The list is final and never cleared, so it keeps the
     * entries from every decode run on this instance.
     */
    private final ArrayList<BrokerUserInfoBean> brokerUserInfoList = new ArrayList<>();

    /**
     * 手机号（第三方绑定手机号优先级高于短信登录绑定的手机号）
     */
    private String mobile;

    /**
     * 发送短信接口标题
     */
    private String title;

    /**
     * 用户协议地址
     */
    private String url;

    /**
     * 手机短信类型对应的的文本
     */
    private String uname;

    /**
     * 发送短信接口跳转系统拨号界面url
     */
    private String directUrl;

    /**
     * 手机是否支持指纹API
     */
    private boolean isMobileSupport;

    /**
     * 指纹和当前用户信息是否匹配
     */
    private boolean isUserSupportFinger;

    /**
     * 用户userId，临时字段，回传用
     */
    private String userId;

    /**
     * 返回结果是否需要安全密码或者短信验证码，流程类似
     */
    private int needMobile;

    /**
     * 老密码登录和sessionkey登录都需要的authToken
     */
    private String authToken;

    /**
     * 老密码登录需要的用户名密码登录
     */
    private String userToken;

    /**
     * 服务器返回的账户名userName
     */
    private String userName;

    /**
     * 服务器返回的账户昵称
     */
    private String nickName;

    /**
     * 服务器返回的第三方昵称
     */
    private String socialNickName;

    /**
     * 服务器返回的加密手机号
     */
    private String secretMobile;

    /**
     * 服务器返回的头像地址
     */
    private String faceUrl;

    /**
     * 服务器返回的设备id
     */
    private String deviceId;

    /**
     * 服务器返回的预回调
     */
    private PreCallbackBean preCallbackBean;

    /**
     * 服务器返回的authschemes
     */
    private ArrayList<AuthSchemeBean> schemeBeans;
    /**
     * Like brokerUserInfoList, these lists are only appended to by decode and never cleared.
     */
    private final ArrayList<EnterpriseAccount> enterpriseModels = new ArrayList<>();
    private final ArrayList<CompanyBean> companyBeans = new ArrayList<>();

    /**
     * Records which dialog button, or cancel, the user chose. It is only stored and returned here;
     * decode never sets it.
     */
    private DialogAction action;

    public static enum DialogAction {
        POSITIVE_BTN, NEGATIVE_BTN, CANCEL
    }

    /**
     * Set only through setJsonResult; decode keeps the raw answer text in serverData instead.
     */
    private String jsonResult;

    public PassportCommonBean() {
    }
	
	public String getServerData() {
		return serverData;
	}

	public void setServerData(String serverData) {
		this.serverData = serverData;
	}

    public DialogAction getDialogAction() {
        return action;
    }

    public void setDialogAction(DialogAction action) {
        this.action = action;
    }

    /**
     * Every field except serverData comes from the nested "data" object. If "data" is present but
     * is not an object, getJSONObject throws, and the empty catch leaves every field after
     * serverData untouched. A later throw inside the block keeps the fields already read.
     */
    @Override
    public void decode(JSONObject jsonObject) {
        // The base fields are decoded first, outside the try, so a failure in super.decode is not
        // swallowed by the catch below.
        super.decode(jsonObject);
        try {
            // serverData holds the full answer text, including the parts the base bean reads, even
            // when "data" is absent.
            setServerData(jsonObject.toString());

            if (jsonObject.has("data")) {
                JSONObject obj = jsonObject.getJSONObject("data");
                setData(obj.toString());

                // optInt falls back to 0 when isreg is present but cannot be read as a number.
                if(obj.has("isreg")){
                    setIsreg(obj.optInt("isreg", 0));
                }

                if (obj.has("ppu")) {
                    setPpu(obj.getString("ppu"));
                }

                // uid wins over userid, because userid is read only while userId is still empty,
                // which includes a value left from an earlier decode. For example,
                // {"uid":"7","userid":"42"} gives "7", while {"uid":"","userid":"42"} gives "42".
                if (obj.has("uid")) {
                    setUserId(obj.getString("uid"));
                }

                if (obj.has("userid") && TextUtils.isEmpty(userId)) {
                    setUserId(obj.getString("userid"));
                }

                if(obj.has("token")) {
                    setToken(obj.getString("token"));
                }

                if(obj.has("warnkey")) {
                    setWarnkey(obj.getString("warnkey"));
                }

                if(obj.has("mobile")) {
                    setMobile(obj.getString("mobile"));
                }

                // Both keys feed vcodekey. "vcodekey" is read after "vcode", so it wins when both
                // are present.
                if(obj.has("vcode")) {
                    setVcodekey(obj.getString("vcode"));
                }

                if (obj.has("vcodekey")) {
                    setVcodekey(obj.getString("vcodekey"));
                }

                if (obj.has("did")) {
                    setDeviceId(obj.getString("did"));
                }

                if (obj.has("title")) {
                    setTitle(obj.getString("title"));
                }

                if (obj.has("url")) {
                    setUrl(obj.getString("url"));
                }

                if (obj.has("uname")) {
                    setUname(obj.getString("uname"));
                }

                if (obj.has("redirectUrl")) {
                    setDirectUrl(obj.getString("redirectUrl"));
                }

                // support and finger fall back to false, and needmobile to 0, when their values
                // cannot be read as the expected type.
                if (obj.has("support")) {
                    setMobileSupport(obj.optBoolean("support",false));
                }

                if (obj.has("finger")) {
                    setUserSupportFinger(obj.optBoolean("finger"));
                }

                if (obj.has("needmobile")) {
                    setNeedMobile(obj.optInt("needmobile"));
                }

                if (obj.has("schemes")) {
                    // optJSONArray yields null when "schemes" is not an array, and that null goes
                    // straight to BeanUtils.decodeAuthSchemes.
                    setSchemeBeans(BeanUtils.decodeAuthSchemes(obj.optJSONArray("schemes")));
                }

                // the enterprise accounts and the SaaS companies of the user
                org.json.JSONArray enterprises = obj.optJSONArray("enterpriselist");
                // The loop condition rechecks for a null array, so a missing enterpriselist adds
                // nothing. Null entries are skipped here, whereas the company and user loops below
                // pass possibly null entries on to decode.
                for (int i = 0; enterprises != null && i < enterprises.length(); i++) {
                    if (enterprises.optJSONObject(i) != null) {
                        enterpriseModels.add(EnterpriseAccount.decode(enterprises.optJSONObject(i)));
                    }
                }
                org.json.JSONArray companies = obj.optJSONArray("companylist");
                for (int i = 0; companies != null && i < companies.length(); i++) {
                    CompanyBean company = new CompanyBean();
                    company.decode(companies.optJSONObject(i));
                    companyBeans.add(company);
                }

                if (obj.has("authtoken")) {
                    setAuthToken(obj.optString("authtoken"));
                }

                if (obj.has("usertoken")) {
                    setUserToken(obj.optString("usertoken"));
                }

                if (obj.has("username")) {
                    setUserName(obj.optString("username"));
                }

                // Keys are case-sensitive: "nickname" fills nickName while "nickName" fills
                // socialNickName, so both can be set from one answer.
                if (obj.has("nickname")) {
                    setNickName(obj.optString("nickname"));
                }

                if (obj.has("nickName")) {
                    setSocialNickName(obj.optString("nickName"));
                }

                if(obj.has("secretmobile")) {
                    setSecretMobile(obj.optString("secretmobile"));
                }

                org.json.JSONArray userList = obj.optJSONArray("userlist");
                for (int i = 0; userList != null && i < userList.length(); i++) {
                    BrokerUserInfoBean user = new BrokerUserInfoBean();
                    user.decode(userList.optJSONObject(i));
                    brokerUserInfoList.add(user);
                }

                if(obj.has("faceurl")) {
                    setFaceUrl(obj.optString("faceurl"));
                }

                // A new PreCallbackBean replaces any earlier one. If precallback is not an object,
                // its decode receives null and leaves fid at -1.
                if(obj.has("precallback")) {
                    preCallbackBean = new PreCallbackBean();
                    preCallbackBean.decode(obj.optJSONObject("precallback"));
                }

                // The business token is stored in the base bean through setBusinessToken, not in a
                // field of this class.
                if(obj.has("businessToken")) {
                    String businessToken = obj.optString("businessToken");
                    setBusinessToken(businessToken);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Writes only what the base bean writes; none of this class's own fields are serialized.
     */
    @Override
    public void encode(JSONObject jsonObject) {
        super.encode(jsonObject);
    }

    public String getUname() {
        return uname;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getWarnkey() {
        return warnkey;
    }

    public void setWarnkey(String warnkey) {
        this.warnkey = warnkey;
    }

    public String getVcodekey() {
        return vcodekey;
    }

    public void setVcodekey(String vcodekey) {
        this.vcodekey = vcodekey;
    }

    public String getPpu() {
        return ppu;
    }

    public void setPpu(String ppu) {
        this.ppu = ppu;
    }

    /** The broker's users that a retrieve-user list answer carries. */
    public ArrayList<BrokerUserInfoBean> getBrokerUserInfoList() {
        return brokerUserInfoList;
    }

    /**
     * decode never touches cookies, so the list stays null until setCookies is called.
     */
    public List<Cookie> getCookies() {
        return cookies;
    }

    public void setCookies(List<Cookie> cookies) {
        this.cookies = cookies;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getIsreg() {
        return isreg;
    }

    public void setIsreg(int isreg) {
        this.isreg = isreg;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public boolean isMobileSupport() {
        return isMobileSupport;
    }

    public void setMobileSupport(boolean isMobileSupport) {
        this.isMobileSupport = isMobileSupport;
    }

    public boolean isUserSupportFinger() {
        return isUserSupportFinger;
    }

    public void setUserSupportFinger(boolean isUserSupportFinger) {
        this.isUserSupportFinger = isUserSupportFinger;
    }

    /**
     * True for codes 2049 to 2304 inclusive, a block of 256 codes. For example, 2049 and 2304
     * pass, while 2048 and 2305 do not.
     */
    public boolean isJumpToWebByCode() {
        return getCode() >= 2049 && getCode() <= 2304;
    }

    public boolean isThirdChangeBind() {
        return getCode() == ErrorCode.EC_THIRD_BIND_FAIL || ErrorCode.EC_CHANGE_BIND_CODE == getCode();
    }

    public boolean isVerifyCode() {
        return getCode() == ErrorCode.EC_SHOW_VERIFY_CODE || getCode() == ErrorCode.EC_INPUT_VERIFY_CODE_FAIL;
    }

    /**
     * Null-safe: when the base bean has no ActionBean, the tip is reported as not shown.
     */
    public boolean isShowGuildTip() {
        ActionBean bean = getActionBean();
        return null != bean && bean.isShowGuildTip();
    }


    public String getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(String jsonResult) {
        this.jsonResult = jsonResult;
    }

    public int getNeedMobile() {
        return needMobile;
    }

    public void setNeedMobile(int needMobile) {
        this.needMobile = needMobile;
    }

    /**
     * Returns the live list that decode appends to, not a copy, so changes made by the caller are
     * seen by this bean.
     */
    public ArrayList<EnterpriseAccount> getEnterpriseModels() {
        return enterpriseModels;
    }

    public ArrayList<CompanyBean> getCompanyBeans() {
        return companyBeans;
    }

    public ArrayList<AuthSchemeBean> getSchemeBeans() {
        return schemeBeans;
    }

    public void setSchemeBeans(ArrayList<AuthSchemeBean> schemeBeans) {
        this.schemeBeans = schemeBeans;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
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

    public String getSocialNickName() {
        return socialNickName;
    }

    public void setSocialNickName(String socialNickName) {
        this.socialNickName = socialNickName;
    }

    public String getSecretMobile() {
        return secretMobile;
    }

    public void setSecretMobile(String secretMobile) {
        this.secretMobile = secretMobile;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public PreCallbackBean getPreCallbackBean() {
        return preCallbackBean;
    }

    public void setPreCallbackBean(PreCallbackBean precallback) {
        this.preCallbackBean = precallback;
    }

	/**
	 * 登陆返回结果时，登陆流程的状态信息
	 */
	public LoginStatusExtra mLoginStatusExtra;
}
