package com.dortefen.bangbang.uicomponents.v2.actionsheet;

/**
 * One item of a RecommendActionSheet: a title with a description, a picture on the left (a
 * drawable or an image URL), a picture on the right and a tip icon after the title (-1 for none).
 */
public class RecommendAcitonSheetVo {

    private String titleName;
    private String titleDesc;
    private int leftImageId;
    private String leftImageString;
    private int rightImageId;
    /**
     * -1 means no tip. RecommendActionSheet treats any id <= 0 as none and hides the tip view, and
     * also ignores left and right ids <= 0.
     */
    private int titleTipImgId = -1;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public int getLeftImageId() {
        return leftImageId;
    }

    public void setLeftImageId(int leftImageId) {
        this.leftImageId = leftImageId;
    }

    public String getLeftImageString() {
        return leftImageString;
    }

    public void setLeftImageString(String leftImageString) {
        this.leftImageString = leftImageString;
    }

    public int getRightImageId() {
        return rightImageId;
    }

    public void setRightImageId(int rightImageId) {
        this.rightImageId = rightImageId;
    }

    public int getTitleTipImgId() {
        return titleTipImgId;
    }

    public void setTitleTipImgId(int titleTipImgId) {
        this.titleTipImgId = titleTipImgId;
    }
}
