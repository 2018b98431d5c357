/*
 * Plain string holder for recommendation data, reached through JobMultiResumeVo.infoRecommendData;
 * every field starts null.
 */
package com.dortefen.bangjob.job.videointerview.vo;

public class JobMultiResumeRecommendVo {

    public String pageid;        //简历来源页面
    public String positionId;    //请求cate标识

    public String cuid;          //用户标识
    public String infotype;      //推荐数据
    public String major;          //推荐数据
    public String tag;          //推荐数据
}
