/*
 * parse writes the static canUpload flag shared by all instances, false when the key is missing; a
 * null json returns null and leaves the flag as it was.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

import org.json.JSONObject;

public class JobManageCatCoinUploadVo implements Serializable{
    public  static boolean canUpload;

    public static JobManageCatCoinUploadVo parse(JSONObject json) {
        if (json == null)
            return null;
        JobManageCatCoinUploadVo jobManageCatCoinUploadVo = new JobManageCatCoinUploadVo();
        jobManageCatCoinUploadVo.canUpload =  json.optBoolean("canUpload");
        return jobManageCatCoinUploadVo;
    }
}
