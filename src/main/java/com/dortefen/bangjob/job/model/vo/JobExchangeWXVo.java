/*
 * Holds the outcome of an exchange request: a result code, cuid, a toast message and two optional
 * alert payloads.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.ArrayList;
import java.util.List;

public class JobExchangeWXVo {
    /**
     * The two code sets overlap in value but not in meaning. The value 2 is
     * B_EXCHANGE_SUCCESSED_CODE here but DOWN_RESEME_CODE in the other set, so the same code reads
     * differently depending on which set it is checked against.
     */
    public interface JobCExchangeWXStatus {
        public static final int B_EXCHANGE_SUCCESS_CODE = 0;
        public static final int B_NO_WX_ID_CODE = 1;
        public static final int B_EXCHANGE_SUCCESSED_CODE = 2;
        public static final int C_EXCEPTION_FAILED_CODE = -1;
    }

    public interface JobBExchangeWXStatus {
        public static final int B_EXCHANGE_SUCCESS_CODE = 0;
        public static final int B_NO_WX_ID_CODE = 1;
        public static final int DOWN_RESEME_CODE = 2;
        public static final int C_NO_WX_ID_CODE = -1;
        public static final int B_ADD_WX_ID_CODE = -2;
        public static final int B_EXCEPTION_FAILED_CODE = -3;
    }

    public int code;
    public String cuid;
    public String toastMsg;
    public JobExchangeAlertVo alert;
    public JobExchangeDownAlertVo downAlert;

    /**
     * This is a non-static inner class, so an instance needs an enclosing JobExchangeWXVo.
     */
    public class JobExchangeAlertVo {
        public String title;
        public List<String> contentList = new ArrayList<String>();
    }

    public class JobExchangeDownAlertVo {
        public String downTitle;
        public String downContent;
        public String seriesId;
        public String resumeId;
        public String resumeUrl;
    }
}
