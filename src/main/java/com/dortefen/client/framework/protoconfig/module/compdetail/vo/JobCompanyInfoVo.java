/*
 * Flattens a company profile into public fields and converts it to and from CompanyInfoVo. The
 * first changtoJobCompanyInfo reads a CompanyBaseInfoResp and copies name, brand, address,
 * industry, scales, property and website. It also builds a JobAreaVo with numeric coordinates from
 * the address. The second overload builds a fresh CompanyInfoVo, with new brand and address parts,
 * from these fields. Fields such as welfare, contact, phone, icon and summary are touched by
 * neither converter.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;

import java.io.Serializable;

public class JobCompanyInfoVo  implements Serializable {
    //企业旧资料信息
    public String name = "";
    /**
     * The "" defaults on these fields stay only until changtoJobCompanyInfo assigns getter results
     * over them.
     */
    public String industry = "";
    public String industryid = "";
    public int identical;
    /**
     * Copied from the response but not written back by the reverse converter.
     */
    public int companyNameEdit;

    public String entalias;
    public static final int BRAND_CLEAR_STATUS = 2;
    /**
     * 显示提示
     */
    public static final int BRAND_TOAST_STATUS = 3;
    /**
     * Brand fields come only from a brand part in the response. Without one, they stay null and
     * brandType stays 0.
     */
    public String brand;
    public int brandType;
    public String brandHint;
    public String type;
    public String identity;
    public int typeid;
    public String companyScale = "";
    public String companyScaleid = "";
    public String property = "";
    public String propertyid = "";


    public String size = "";
    public String sizeid = "";
    public String urls;
    /**
     * Kept as strings; only the copy in area is parsed to double.
     */
    public String latitude;// 纬度
    public String longitude;// 经度
    public String contact;
    public String phone;
    public String icon;
    public String website;
    public String welfare = "";
    public String welfareid = "";
    public String address = "";
    public int cityid;
    public String cityname = "";
    public String localname = "";
    public int plocalid;
    public String sqname = "";
    public int sqid;
    public String summary = "";
    public JobAreaVo area;
    public String syncWelfare = "0";
    public boolean mWelfareChanged = false;//福利改变标示

    /**
     * A null response or null company info gives a blank instance with the field defaults, never
     * null.
     */
    public static JobCompanyInfoVo changtoJobCompanyInfo(CompanyBaseInfoResp respData){
        JobCompanyInfoVo mCompanyVo = new JobCompanyInfoVo();
        if (respData == null || respData.getCompanyInfo() == null){
            return mCompanyVo;
        }
        CompanyInfoVo companyInfo = respData.getCompanyInfo();
        mCompanyVo.companyNameEdit = companyInfo.getCompanyNameEdit();
        mCompanyVo.name = companyInfo.getCompanyName();
        mCompanyVo.entalias = companyInfo.getAnotherName();
        if (companyInfo.getBrand() != null){
            CompBrandVo compBrandInfo = companyInfo.getBrand();
            mCompanyVo.brand = compBrandInfo.getBrandMsg();
            mCompanyVo.brandType = compBrandInfo.getBrandstatus();
            mCompanyVo.brandHint = compBrandInfo.getBrandtoastmsg();
        }

        if (companyInfo.getAddressInfo() != null){
            CompAddressInfoVo addressInfo = companyInfo.getAddressInfo();
            mCompanyVo.address = addressInfo.getAddress();
            mCompanyVo.cityid = addressInfo.getCityid();
            mCompanyVo.cityname = addressInfo.getCityname();
            mCompanyVo.localname = addressInfo.getLocalname();
            mCompanyVo.plocalid = addressInfo.getPlocalid();
            mCompanyVo.sqname = addressInfo.getSqname();
            mCompanyVo.sqid = addressInfo.getSqid();
            mCompanyVo.latitude = addressInfo.getLat();
            mCompanyVo.longitude = addressInfo.getLon();
            // area is created whenever address info exists. If the block below is skipped, it
            // keeps the JobAreaVo defaults.
            mCompanyVo.area = new JobAreaVo();
            // 城市 区域信息组成完整的jobarea 信息
            if (!"".equals(addressInfo.getCityname())) {
                mCompanyVo.area.cityId = addressInfo.getCityid();
                mCompanyVo.area.cityName = addressInfo.getCityname();
                mCompanyVo.area.dispLocalName = addressInfo.getLocalname();
                mCompanyVo.area.dispLocalId = addressInfo.getPlocalid();
                mCompanyVo.area.bussName = addressInfo.getSqname();
                mCompanyVo.area.bussId = addressInfo.getSqid();
                mCompanyVo.area.address = addressInfo.getAddress();
                try {
                    // Parses mCompanyVo.latitude, which was just copied from getLat, so the check
                    // and the parsed value agree. For example, "31.23" becomes 31.23, while "abc"
                    // throws NumberFormatException, caught below. Because both coordinates share
                    // this try, a bad latitude also leaves area.longitude unset.
                    if (!TextUtils.isEmpty(addressInfo.getLat())) {
                        if (!TextUtils.isEmpty(addressInfo.getLat())) {
                            mCompanyVo.area.latitude = Double
                                    .valueOf(mCompanyVo.latitude);
                        }
                    }
                    if (!TextUtils.isEmpty(addressInfo.getLon())) {
                        if (!TextUtils.isEmpty(addressInfo.getLon())) {
                            mCompanyVo.area.longitude = Double
                                    .valueOf(mCompanyVo.longitude);
                        }
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // These copies run whether or not address info was present.
        mCompanyVo.industry = companyInfo.getIndustry();
        mCompanyVo.industryid = companyInfo.getIndustryid();
        mCompanyVo.companyScale = companyInfo.getCompanyScale();
        mCompanyVo.companyScaleid = companyInfo.getCompanyScaleId();

        mCompanyVo.size = companyInfo.getStaffScale();
        mCompanyVo.sizeid = companyInfo.getStaffScaleId();

        mCompanyVo.property = companyInfo.getProperty();
        mCompanyVo.propertyid = companyInfo.getPropertyid();
        mCompanyVo.website = companyInfo.getWebsite();
        return mCompanyVo;
    }

    /**
     * The overload is picked by argument type; a null argument gives an empty CompanyInfoVo. Brand
     * and address parts are always created, even when every source field is null. companyNameEdit
     * and area are not carried over.
     */
    public static CompanyInfoVo changtoJobCompanyInfo(JobCompanyInfoVo mCompanyVo){
        CompanyInfoVo companyInfoVo = new CompanyInfoVo();
        if (mCompanyVo == null){
            return companyInfoVo;
        }

        companyInfoVo.setCompanyName(mCompanyVo.name);
        companyInfoVo.setAnotherName(mCompanyVo.entalias);
        CompBrandVo compBrandVo = new CompBrandVo();
        compBrandVo.setBrandMsg(mCompanyVo.brand);
        compBrandVo.setBrandstatus(mCompanyVo.brandType);
        compBrandVo.setBrandtoastmsg(mCompanyVo.brandHint);
        companyInfoVo.setBrand(compBrandVo);

        CompAddressInfoVo compAddressInfoVo = new CompAddressInfoVo();
        compAddressInfoVo.setAddress(mCompanyVo.address);
        compAddressInfoVo.setLat(mCompanyVo.latitude);
        compAddressInfoVo.setLon(mCompanyVo.longitude);

        compAddressInfoVo.setCityname(mCompanyVo.cityname);
        compAddressInfoVo.setCityid(mCompanyVo.cityid);
        compAddressInfoVo.setSqid(mCompanyVo.sqid);
        compAddressInfoVo.setSqname(mCompanyVo.sqname);

        compAddressInfoVo.setPlocalid(mCompanyVo.plocalid);
        compAddressInfoVo.setLocalname(mCompanyVo.localname);
        companyInfoVo.setAddressInfo(compAddressInfoVo);

        companyInfoVo.setIndustry(mCompanyVo.industry);
        companyInfoVo.setIndustryid(mCompanyVo.industryid);
        companyInfoVo.setCompanyScale(mCompanyVo.companyScale);
        companyInfoVo.setCompanyScaleId(mCompanyVo.companyScaleid);

        companyInfoVo.setStaffScale(mCompanyVo.size);
        companyInfoVo.setStaffScaleId(mCompanyVo.sizeid);

        companyInfoVo.setProperty(mCompanyVo.property);
        companyInfoVo.setPropertyid(mCompanyVo.propertyid);
        companyInfoVo.setWebsite(mCompanyVo.website);
        return companyInfoVo;
    }


    /**
     * Inner class holding shop type codes numbered 0 to 10. As static constants, they are read as
     * JobCompanyInfoVo.ShopType.X without any instance.
     */
    public class ShopType {
        public static final int OTHER = 0;// 其他
        public static final int cg = 1;
        public static final int cs = 2;
        public static final int mr = 3;
        public static final int jd = 4;
        public static final int jb = 5;
        public static final int ktv = 6;// KTV,夜店
        public static final int jsf = 7;// 健身房
        public static final int jz = 8;
        public static final int wd = 9;
        public static final int kd = 10;
    }

}
