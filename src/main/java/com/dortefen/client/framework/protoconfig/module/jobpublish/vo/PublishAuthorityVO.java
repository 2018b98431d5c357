/*
 * Serializable result of a publish-permission check. It holds remaining counts as strings, a list
 * of compact job entries, a ptcode status from the simplified-publish server, error messages and
 * codes, a company check result, and live-stream display flags. All fields are public, and
 * toString joins every field except tjfrom into one line.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.vo;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishAuthorityVO implements Serializable {

    /**
     * jobsList 多职位信息列表实体
     * orderNumber 职位余量
     * canPublishJob 剩余订单数
     * canpublishquick 剩余极简职位数
     * canPulishJz 是否可以发布精准职位
     * jzurl 精准职位url
     */
    public ArrayList<JobMiniRelJobListVo> jobsList;
    public int orderNumber;
    /**
     * These counts are Strings, so they must be parsed before they are compared or added.
     */
    public String canPublishJob;
    public String canpublishquick;
    public String canPulishJz;
    public String jzurl;
    /**
     * ptcode 用于记录跟极简Server的通信结果
     * 1 能发布,但访问极简Server失败
     * -1 微信位认证
     * -2 优先进入4.3传统发布页
     * -3 普通用户，没有求职者身份，不能发布企业职位
     * -4 普通极简，能发布，可从极简Server获得可发布极简数及URL
     * -5 普通极简, 超出登陆用户(企业/个人)的每天发布条数
     * -6 普通极简，超出登陆个人用户的名下公司每天发布条数
     */
    public int ptcode;
    /**
     * 用于记录从Server接口获取到的极简数量信息
     */
    public String ptresultmsg;
    /**
     * errorMsg 极简发布的错误消息提示, 超出登陆用户(企业/个人)的每天发布条数
     * hasKZOrder 记录是否有开职订单实体
     * publishMsg 记录普通用户不能发布企业职位的错误消息
     * errorcode 记录访问Server的错误代码
     */
    public String errorMsg;
    /**
     * A type from the company detail module; Java serialization of this object also requires it to
     * be serializable whenever it is non-null.
     */
    public JobCompanyInfoCheckResultVo jobCompanyInfoCheckResultVo;
    public boolean hasKZOrder;
    public String publishMsg;
    public int errorcode;
    /**
     * createfirm 记录创建公司是否可编辑与可修改
     */
    public boolean createfirm;

    /**
     * These flags are ints rather than booleans, and only the values 0 and 1 are described.
     */
    public int showLive; // 是否显示直播相关功能,0:不显示  1:显示
    public int showLiveGift; // 显示直播礼物率,0:不显示  1:显示
    public String giftStrategy; // 付费推广直播 礼物送率文案气泡
    /**
     * Not included in toString.
     */
    public String tjfrom;

    @Override
    public String toString() {
        // jobsList prints through ArrayList.toString, which calls each entry's toString, and
        // giftStrategy is printed without quotes, unlike the other strings.
        return "PublishAuthorityVO{" +
                "jobsList=" + jobsList +
                ", orderNumber=" + orderNumber +
                ", canPublishJob='" + canPublishJob + '\'' +
                ", canpublishquick='" + canpublishquick + '\'' +
                ", canPulishJz='" + canPulishJz + '\'' +
                ", jzurl='" + jzurl + '\'' +
                ", ptcode=" + ptcode +
                ", ptresultmsg='" + ptresultmsg + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", jobCompanyInfoCheckResultVo=" + jobCompanyInfoCheckResultVo +
                ", hasKZOrder=" + hasKZOrder +
                ", publishMsg='" + publishMsg + '\'' +
                ", errorcode=" + errorcode +
                ", createfirm=" + createfirm +
                ", showLive=" + showLive +
                ", showLiveGift=" + showLiveGift +
                ", giftStrategy=" + giftStrategy +
                '}';
    }
}
