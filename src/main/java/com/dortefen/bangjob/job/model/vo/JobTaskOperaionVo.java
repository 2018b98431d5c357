package com.dortefen.bangjob.job.model.vo;

public class JobTaskOperaionVo {
    // 运营活动
    // operationId      楼层ID，埋点
    // operationImg     楼层图片
    // operationRouter  跳转
    public String operationId;

    public String operationImg;

    public String operationRouter;
}
