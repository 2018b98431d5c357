/*
 * Converts a company profile in both directions. The JSON constructor reads a server response into
 * public fields and a nested GanjiJobAreaVo. The nested Builder collects edited values into
 * RequestParams under its own key names. Several keys differ between the two: the name is read
 * from companyName, and the industry id is sent as entTrade. As a side effect, the constructor
 * also writes the companyper value into the GanjiUserInfo singleton.
 */
package com.dortefen.bangjob.ganji.company.vo;

import android.text.TextUtils;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.gjjob.vo.GanjiJobAreaVo;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 企业信息对象
 *
 */
public class GanjiCompanyInfoVo implements Serializable {
    private static final long serialVersionUID = -349002308759088635L;
    /**
     * String fields start empty so the no-arg constructor yields non-null values. The JSON
     * constructor overwrites them with optString, which gives empty strings for missing keys.
     */
    public String name = "";
    public String industry = "";
    public String industryid = "";
    public String property = "";
    public String propertyid = "";
    public String size = "";
    public String sizeid = "";
    public String welfare = "";
    public String welfareid = "";
    public String address = "";
    public String cityname = "";
    public String localname = "";
    public String sqname = "";
    public String summary = "";
    /**
     * Ids default to 0, and optInt also returns 0 for missing or non-numeric values.
     */
    public int cityid;
    public int plocalid;
    public int sqid;

    public String contact;
    public String phone;
    public String type;
    public String identity;
    public String icon;

    public String brandTitle;
    public String brandIcon;
    public String brandDescription;

    public GanjiJobAreaVo area;
    /**
     * Parsed from a string value; stays 0 when the key is absent, empty or not an integer.
     */
    public int typeid;

    public String latitude;
    public String longitude;
    public String urls;

    /**
     * Neither welfare flag is read from JSON, so the constructor leaves both at these defaults.
     */
    public String syncWelfare = "0";
    public boolean mWelfareChanged = false;

    public int identical;
    public String companyId;

    //企业信息状态
    public final static int TYPE_CHECKING = 1;//审核中
    public int audit;
    public String audit_reasons;

    public GanjiCompanyInfoVo() {
    }

    public GanjiCompanyInfoVo(JSONObject jsonObject) {
        super();
        // A null object leaves every field at its default and area null.
        if (jsonObject == null) {
            return;
        }

        // Any exception stops the rest of the parse, leaving later fields at their defaults.
        try {
            address = jsonObject.optString("address");
            cityid = jsonObject.optInt("cityid");
            cityname = jsonObject.optString("cityname");
            industry = jsonObject.optString("industry");
            industryid = jsonObject.optString("industryid");
            latitude = jsonObject.optString("latitude");
            localname = jsonObject.optString("localname");
            longitude = jsonObject.optString("longitude");
            name = jsonObject.optString("companyName");
            plocalid = jsonObject.optInt("plocalid");
            property = jsonObject.optString("property");
            propertyid = jsonObject.optString("propertyid");
            size = jsonObject.optString("size");
            sizeid = jsonObject.optString("sizeid");
            sqid = jsonObject.optInt("sqid");
            sqname = jsonObject.optString("sqname");
            contact = jsonObject.optString("contact");
            phone = jsonObject.optString("phone");
            // A missing type falls back to the given default text rather than an empty string.
            type = jsonObject.optString("type", "其他行业");
            identity = jsonObject.optString("identity");
            icon = jsonObject.optString("icon");

            // summary is replaced only when the key is present, so an absent key keeps the initial
            // empty string.
            if (jsonObject.has("summary")) {
                summary = jsonObject.optString("summary");
            }

            // Brand fields fall back to null, so an absent brand can be told apart from an empty
            // one.
            brandTitle = jsonObject.optString("brandTitle", null);
            brandIcon = jsonObject.optString("brandIcon", null);
            brandDescription = jsonObject.optString("brandDescription", null);

            // area is always created once JSON is present; its location fields are filled only
            // when cityname is non-empty.
            area = new GanjiJobAreaVo();
            if (!"".equals(cityname)) {
                area.cityId = cityid;
                area.cityName = cityname;
                area.dispLocalName = localname;
                area.dispLocalId = plocalid;
                area.bussName = sqname;
                area.bussId = sqid;
                // Both coordinates share one try block. A non-numeric latitude therefore skips the
                // longitude parse too, leaving both area coordinates as they were.
                try {
                    if (StringUtils.isNotBlank(latitude) && StringUtils.isNotEmpty(latitude)) {
                        area.latitude = Double.valueOf(latitude);
                    }
                    if (StringUtils.isNotBlank(longitude) && StringUtils.isNotEmpty(longitude)) {
                        area.longitude = Double.valueOf(longitude);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // The address is copied even when cityname is empty.
            area.address = address;
            String strTypeId = jsonObject.optString("typeid");
            if (!TextUtils.isEmpty(strTypeId)) {
                try {
                    typeid = Integer.parseInt(strTypeId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            urls = jsonObject.optString("urls", "");

            // Writes to the shared user info; "0" is stored when companyper is missing.
            GanjiUserInfo info = GanjiUserInfo.getInstance();
            if (info != null) {
                info.setCompanyper(jsonObject.optString("companyper", "0"));
            }

            // cid, audit and audit_reasons keep null or 0 when their keys are absent.
            if (jsonObject.has("cid")) {
                companyId = jsonObject.optString("cid");
            }

            if (jsonObject.has("audit")) {
                audit = jsonObject.optInt("audit");
            }

            if (jsonObject.has("audit_reasons")) {
                audit_reasons = jsonObject.optString("audit_reasons");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes straight into one RequestParams. build returns that same instance, so later add calls
     * still change it.
     */
    public static class Builder {
        private RequestParams params = null;

        public Builder() {
            params = new RequestParams(true);
        }

        public Builder addCompanyId(String companyId) {
            params.put("cid", companyId);
            return this;
        }

        public Builder addCompanyName(String companyName) {
            params.put("companyName", companyName);
            return this;
        }

        public Builder addIdentiy(String identiy) {
            params.put("identity", identiy);
            return this;
        }

        public Builder addLongitude(double longitude) {
            params.put("longitude", longitude);
            return this;
        }

        public Builder addLatitude(double latitude) {
            params.put("latitude", latitude);
            return this;
        }

        public Builder addCityid(int cityid) {
            params.put("cityid", cityid);
            return this;
        }

        public Builder addCityName(String cityName) {
            // Sent as city_name, while the JSON constructor reads cityname.
            params.put("city_name", cityName);
            return this;
        }

        public Builder addLocalid(int localid) {
            // Sent as localid, while the JSON constructor reads plocalid.
            params.put("localid", localid);
            return this;
        }

        public Builder addAddress(String address) {
            params.put("address", address);
            return this;
        }

        public Builder addContact(String contact) {
            params.put("contact", contact);
            return this;
        }

        public Builder addIcon(String icon) {
            params.put("icon", icon);
            return this;
        }

        public Builder addTypeid(String typeid) {
            params.put("typeid", typeid);
            return this;
        }

        public Builder addIndustryid(String industryid) {
            // The industry id is sent as entTrade and the property id (below) as entType, unlike
            // the JSON keys industryid and propertyid.
            params.put("entTrade", industryid);
            return this;
        }

        public Builder addPropertyid(String propertyid) {
            params.put("entType", propertyid);
            return this;
        }

        public Builder addSizeid(String sizeid) {
            params.put("sizeid", sizeid);
            return this;
        }

        public Builder addSummary(String summary) {
            params.put("summary", summary);
            return this;
        }

        public Builder addSqid(String sqid) {
            params.put("sqid", sqid);
            return this;
        }

        public Builder addPhone(String phone) {
            params.put("phone", phone);
            return this;
        }

        public Builder addUrls(String urls) {
            params.put("urls", urls);
            return this;
        }

        public RequestParams build() {
            return params;
        }
    }

    /**
     * 公司类型
     */
    public class ShopType {
        public static final int cg = 1; //彩钢
        public static final int cs = 2; //厨师
        public static final int mr = 3; //美容
        public static final int jd = 4; //金店
        public static final int jb = 5; //家政保姆
        public static final int ktv = 6; //KTV
        public static final int jsf = 7;
        public static final int jz = 8; //家装
        public static final int wd = 9;
        public static final int kd = 10;
        /**
         * OTHER equals 0, the value typeid keeps when no parsable typeid was read.
         */
        public static final int OTHER = 0;//其他
    }
}
