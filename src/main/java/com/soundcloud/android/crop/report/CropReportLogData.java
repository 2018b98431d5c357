package com.soundcloud.android.crop.report;

/**
 * 裁剪页logdata
 */

public class CropReportLogData {

    /**
     * 页面PV
     */
    public final static String ZP_B_PIC_CORP_PAGE = "zp_b_pic_corp_page";


    /**
     * 页面创建
     */
    public static final String ZCM_CROP_IMAGE_PAGE_CREATE = "zcm_crop_image_page_create";

    /**
     * 取消
     */
    public static final String ZCM_CROP_IMAGE_CANCEL_CLK = "zcm_crop_imgae_cancel_clk";

    /**
     * 完成
     */
    public static final String ZCM_CROP_IMAGE_CONFIRM_CLK = "zcm_crop_image_confirm_clk";

}
