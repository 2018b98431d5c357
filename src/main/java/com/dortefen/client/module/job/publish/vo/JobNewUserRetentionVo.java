package com.dortefen.client.module.job.publish.vo;

/**
 * Content of the retention popup; each text and route is shown or opened as given.
 */
public class JobNewUserRetentionVo {
    public boolean isShow;//是否展示弹窗
    public String sourceImg0;//弹窗前部分的小图片
    public String sourceImg1;//弹窗后部分的小图片
    public String mainTitle;//弹窗主标题
    public String subTitle0;//弹窗前部分的小标题
    public String subTitle1;//弹窗后部分的小标题
    public String giveUpButtonText;//放弃按钮上方的文本
    public String giveUpRoute;//外链，弹窗中的“优先安排给付费用户”
    public String continuePutblishText;//继续发布按钮文本
    public String continuePutblishRoute;//外链，弹窗中的“立即续发”
}
