/*
 * Holds the intent extra keys for the company image upload screen and a launcher that records a
 * click trace and then opens that screen with the current image data.
 */
package com.dortefen.jobb.information.view.activity;

import android.content.Intent;

import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.jobb.information.base.BaseActivity;
import com.dortefen.bangjob.module.companydetail.view.activity.JobCompImgUploadActivity;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;

/**
 * 公司图片跳转辅助类
 */
public final class JobCompImgUploadJumpHelper {
    /**
     * Extra names shared with the upload screen; jumpV3 writes only the picture data and the count
     * limit.
     */
    public static  final String KEY_COMPANY_PIC_DATA = "key_company_pic_data";
    public static  final String KEY_COMPANY_VIDEO_DATA = "key_company_video_data";
    public static  final String KEY_COMP_IMG_COUNT_LIMIT = "key_comp_img_count_limit";
    public static  final String KEY_COMP_IMG_INDEX = "key_img_index";
    public static  final String KEY_COMP_IMG = "key_imglist";
    public static  final String KEY_IMG_RESULT_DATA = "picLabels";


    public static void jumpV3(BaseActivity activity, CompanyImageVo companyImageVo){
        ZpTrace.build(activity,"b_corporate_information_picture_click", "zp_b_corporate_information").trace();
        Intent intent= new Intent(activity, JobCompImgUploadActivity.class);
        // A null image object is sent as an empty string instead of JSON, so the receiving screen
        // must accept "".
        String jsonPicStr = companyImageVo != null ? JsonUtils.toJson(companyImageVo) : "";
        intent.putExtra(KEY_COMPANY_PIC_DATA, jsonPicStr);
        // The selection on the upload screen is capped at 9 images.
        intent.putExtra(KEY_COMP_IMG_COUNT_LIMIT, 9);
        activity.startActivity(intent);

    }
}
