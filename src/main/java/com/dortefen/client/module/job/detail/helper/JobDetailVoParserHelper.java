/*
 * Turns a JSON string into one of two position response objects through JsonUtils, and returns
 * null for a null or empty string without calling the parser.
 */
package com.dortefen.client.module.job.detail.helper;

import android.text.TextUtils;

import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.module.job.detail.vo.GanjiPositionRespVo;
import com.dortefen.client.module.job.detail.vo.WubaPositonRespVo;

public class JobDetailVoParserHelper {

    /**
     * Holder class: INSTANCE is created when getInstance first touches this class, and the JVM's
     * class initialisation makes that happen once, even across threads.
     */
    private static class Sington {
        private static final JobDetailVoParserHelper INSTANCE = new JobDetailVoParserHelper();
    }

    private JobDetailVoParserHelper() {
    }

    public static JobDetailVoParserHelper getInstance() {
        return Sington.INSTANCE;
    }

    public WubaPositonRespVo parse58PositionDetailWithString(String jsonStr) {
        if(TextUtils.isEmpty(jsonStr))
            return null;

        return JsonUtils.getDataFromJson(jsonStr, WubaPositonRespVo.class);
    }

    public GanjiPositionRespVo parseGJPositionDetailWithString(String jsonStr) {
        if(TextUtils.isEmpty(jsonStr))
            return null;

        return JsonUtils.getDataFromJson(jsonStr, GanjiPositionRespVo.class);
    }

}
