/*
 * Converts a company JSON object into a JobCompanyInfoVo by copying scalar fields and building a
 * nested JobAreaVo location. Along the way it stores the industry type in shared preferences and
 * the companyper value on the user singleton. Missing keys fall back to the org.json defaults: an
 * empty string for optString and 0 for optInt.
 */
package com.dortefen.bangjob.module.companydetail.common;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import org.json.JSONObject;

public class ParserHelper {

    public ParserHelper(){

    }
    //解析企业信息
    public JobCompanyInfoVo getJobCompanyInfoByJson(JSONObject json) {
        // Null input is the only case that returns null; any other input yields an object, which
        // may be only partly filled if parsing stops early.
        if (json == null) {
            return null;
        }

        JobCompanyInfoVo compInfo = new JobCompanyInfoVo();
        try {
            compInfo.address = json.optString("address");
            compInfo.cityid = json.optInt("cityid");
            compInfo.cityname = json.optString("cityname");
            compInfo.industry = json.optString("industry");
            compInfo.industryid = json.optString("industryid");
            compInfo.latitude = json.optString("latitude");
            compInfo.localname = json.optString("localname");
            compInfo.longitude = json.optString("longitude");
            compInfo.name = json.optString("companyName");
            compInfo.plocalid = json.optInt("plocalid");
            compInfo.property = json.optString("property");
            compInfo.propertyid = json.optString("propertyid");
            compInfo.size = json.optString("size");
            compInfo.sizeid = json.optString("sizeid");

            compInfo.sqid = json.optInt("sqid");
            compInfo.sqname = json.optString("sqname");

            compInfo.contact = json.optString("contact");
            compInfo.phone = json.optString("phone");
            // Unlike the other strings, type falls back to a fixed label when the key is absent,
            // so the value saved to preferences below is not empty in that case.
            compInfo.type = json.optString("type", "其他行业");
            compInfo.brand = json.optString("brandmsg");
            compInfo.brandType = json.optInt("brandstatus");
            compInfo.brandHint = json.optString("brandtoastmsg");

            // 保存上次的公司行业信息
            SpManager.getSP().setString("KEY_DIMENSION_INDUSTRY", compInfo.type);

            compInfo.identity = json.optString("identity");

            compInfo.entalias = json.optString("entalias");
            compInfo.icon = json.optString("icon");

            // summary is assigned only when the key exists, so an absent key keeps the object's
            // default instead of becoming an empty string.
            if (json.has("summary"))
                compInfo.summary = json.optString("summary");

            compInfo.area = new JobAreaVo();

            // The area's city, local and sq fields are copied only when cityname is non-empty;
            // otherwise they keep the JobAreaVo defaults, while address below is always copied.
            if (!"".equals(compInfo.cityname)) {
                compInfo.area.cityId = compInfo.cityid;
                compInfo.area.cityName = compInfo.cityname;
                compInfo.area.dispLocalName = compInfo.localname;
                compInfo.area.dispLocalId = compInfo.plocalid;
                compInfo.area.bussName = compInfo.sqname;
                compInfo.area.bussId = compInfo.sqid;

                // Coordinates are parsed in their own try, so a malformed value does not stop the
                // rest of the parse. A bad latitude does skip longitude, since both share this
                // block.
                try {
                    if (StringUtils.isNotBlank(compInfo.latitude) && StringUtils.isNotEmpty(compInfo.latitude))
                        compInfo.area.latitude = Double.valueOf(compInfo.latitude);
                    if (StringUtils.isNotBlank(compInfo.longitude) && StringUtils.isNotEmpty(compInfo.longitude))
                        compInfo.area.longitude = Double.valueOf(compInfo.longitude);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            compInfo.area.address = compInfo.address;

            // optString yields an empty string when typeid is absent, and parseInt then throws.
            // The outer catch swallows it, leaving welfare, welfareid, urls and companyNameEdit
            // unset, and the user's companyper unchanged.
            compInfo.typeid = Integer.parseInt(json.optString("typeid"));
            compInfo.welfare = json.optString("welfare");
            compInfo.welfareid = json.optString("welfareid");

            compInfo.urls = json.optString("urls", "");

            compInfo.companyNameEdit = json.optInt("companyNameEdit");

            JobUserInfo userInfo = JobUserInfo.getInstance();
            // companyper falls back to "0" when the key is absent and is written only if the
            // singleton exists.
            if (userInfo != null) {
                userInfo.setCompanyper(json.optString("companyper", "0"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return compInfo;

    }
}
