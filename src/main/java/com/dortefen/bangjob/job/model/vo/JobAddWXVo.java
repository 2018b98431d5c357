package com.dortefen.bangjob.job.model.vo;

/**
 * @description: 添加微信返回数据
 */

public class JobAddWXVo {

    /**
     * Success 0 goes to the list and failure 1 shows errorTips.
     */
    public interface CodeStatus{
        int CODE_SUCCESS = 0;
        int CODE_FAILED = 1;
    }

    // 根据返回码来拉起 成功去列表 失败 toast提示
    public int code;

    public String errorTips;
}
