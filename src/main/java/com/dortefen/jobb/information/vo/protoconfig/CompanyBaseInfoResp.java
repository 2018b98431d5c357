/*
 * Gathers the sections of a company profile, each held as its own Vo, together with an editable
 * company-name string. getCompanyFeature and getCompanyWelfare create an empty section on first
 * access, so they never return null. The other getters return null until a setter or initDefault
 * fills the field. initDefault replaces each null section with a new empty object and keeps those
 * already set. Calling it after the response is filled lets callers read any section without null
 * checks.
 */
package com.dortefen.jobb.information.vo.protoconfig;

/**
 * 公司信息
 */
public class CompanyBaseInfoResp {

    /**
     * Plain string that initDefault does not touch, so it stays null until setCompanyNameEdit is
     * called.
     */
    private String companyNameEdit;

    private CompanyFeatureVo companyFeature;
    private CompanySummaryVo companySummary;
    private CompanyAboutVo companyAbout;
    private CompanyImgVo companyImage;
    private CompanyWelfareVo companyWelfare;
    private CompanyInfoVo companyInfo;
    private IcbcInfoVo icbcInfo;
    private CompanyVideoVo companyVideo;
    private CompanyLogoVo companyLogo;

    public String getCompanyNameEdit() {
        return companyNameEdit;
    }

    public void setCompanyNameEdit(String companyNameEdit) {
        this.companyNameEdit = companyNameEdit;
    }

    /**
     * Stores the newly created object in the field. Later calls return the same instance, so
     * changes made through it persist.
     */
    public CompanyFeatureVo getCompanyFeature() {
        if (null == companyFeature) {
            companyFeature = new CompanyFeatureVo();
        }
        return companyFeature;
    }

    public void setCompanyFeature(CompanyFeatureVo companyFeature) {
        this.companyFeature = companyFeature;
    }

    public CompanySummaryVo getCompanySummary() {
        return companySummary;
    }

    public void setCompanySummary(CompanySummaryVo companySummary) {
        this.companySummary = companySummary;
    }

    public CompanyAboutVo getCompanyAbout() {
        return companyAbout;
    }

    public void setCompanyAbout(CompanyAboutVo companyAbout) {
        this.companyAbout = companyAbout;
    }

    public CompanyImgVo getCompanyImage() {
        return companyImage;
    }

    public void setCompanyImage(CompanyImgVo companyImage) {
        this.companyImage = companyImage;
    }

    public CompanyWelfareVo getCompanyWelfare() {
        if (null == companyWelfare) {
            companyWelfare = new CompanyWelfareVo();
        }
        return companyWelfare;
    }

    public void setCompanyWelfare(CompanyWelfareVo companyWelfare) {
        this.companyWelfare = companyWelfare;
    }

    public CompanyInfoVo getCompanyInfo() {
        return companyInfo;
    }

    public void setCompanyInfo(CompanyInfoVo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public IcbcInfoVo getIcbcInfo() {
        return icbcInfo;
    }

    public void setIcbcInfo(IcbcInfoVo icbcInfo) {
        this.icbcInfo = icbcInfo;
    }

    public CompanyLogoVo getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(CompanyLogoVo companyLogo) {
        this.companyLogo = companyLogo;
    }

    /**
     * Covers all nine section fields. Running it a second time creates nothing, because every
     * field is already non-null. A later setter call with null undoes it for that section.
     */
    public void initDefault() {
        if (companyFeature == null) {
            companyFeature = new CompanyFeatureVo();
        }
        if (companySummary == null) {
            companySummary = new CompanySummaryVo();
        }
        if (companyAbout == null) {
            companyAbout = new CompanyAboutVo();
        }

        if (companyImage == null) {
            companyImage = new CompanyImgVo();
        }

        if (companyWelfare == null) {
            companyWelfare = new CompanyWelfareVo();
        }

        if (companyInfo == null) {
            companyInfo = new CompanyInfoVo();
        }
        if (icbcInfo == null) {
            icbcInfo = new IcbcInfoVo();
        }

        if (companyVideo == null) {
            companyVideo = new CompanyVideoVo();
        }

        if (companyLogo == null) {
            companyLogo = new CompanyLogoVo();
        }
    }

    public CompanyVideoVo getCompanyVideo() {
        return companyVideo;
    }

    public void setCompanyVideo(CompanyVideoVo companyVideo) {
        this.companyVideo = companyVideo;
    }
}
