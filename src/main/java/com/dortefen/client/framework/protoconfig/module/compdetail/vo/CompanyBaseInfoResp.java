/*
 * Groups the sections of a company's base information, each its own object (feature, summary,
 * about, image, welfare, info, IcbcInfoVo, logo, video), plus a companyNameEdit string. Only the
 * feature and welfare getters create an empty section when theirs is null; every other section
 * getter can return null. initDefault fills every missing section with an empty object and keeps
 * the existing ones, so calling it once the response fields are set lets screens read any section
 * without null checks. companyNameEdit is left untouched by it.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

public class CompanyBaseInfoResp {
    private CompanyFeatureVo companyFeature;
    private CompanySummaryVo companySummary;
    private CompanyAboutVo companyAbout;
    private CompanyImgVo companyImage;
    private CompanyWelfareVo companyWelfare;
    private CompanyInfoVo companyInfo;
    private IcbcInfoVo icbcInfo;
    private CompanyLogoVo companyLogo;
    private CompanyVideoVo companyVideo;
    private String companyNameEdit;

    public String getCompanyNameEdit() {
        return companyNameEdit;
    }

    public void setCompanyNameEdit(String companyNameEdit) {
        this.companyNameEdit = companyNameEdit;
    }

    /**
     * Creates an empty CompanyFeatureVo on the first read when none was set, so the result is
     * never null and later reads return that same instance; setCompanyFeature(null) brings back
     * this lazy path.
     */
    public CompanyFeatureVo getCompanyFeature() {
        if (companyFeature == null) {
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

    /**
     * Same lazy creation as getCompanyFeature, here for the welfare section.
     */
    public CompanyWelfareVo getCompanyWelfare() {
        if (companyWelfare == null) {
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
     * Each check replaces only a null section, so calling this more than once, or after some
     * setters, does not discard data already present.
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

    /**
     * Returns null unless a video section was set or initDefault has run.
     */
    public CompanyVideoVo getCompanyVideo() {
        return companyVideo;
    }

    public void setCompanyVideo(CompanyVideoVo companyVideo) {
        this.companyVideo = companyVideo;
    }
}
