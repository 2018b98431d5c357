/*
 * Module codes that tell which feature triggered the auth guide. The annotation has SOURCE
 * retention, so only the int constants exist at runtime.
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.vo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JobGuideAuthData {

    //表示各个模块的编码
    @Retention(RetentionPolicy.SOURCE)
    public @interface JobGuideAuthOperate {
        /**
         * Codes start at 1. Code 15 is not assigned, so 14 is followed by 16.
         */
        int GUIDE_FOR_AUTH_LOGIN = 1; //登录
        int GUIDE_FOR_AUTH_POST_NEAR = 2; //附近的人
        int GUIDE_FOR_AUTH_ALL_PUBLISH = 3; //发布列表
        int GUIDE_FOR_AUTH_JIJIAN_PUBLISH = 4; //急聘发布
        int GUIDE_FOR_AUTH_POST_EDIT = 5; //修改职位
        int GUIDE_FOR_AUTH_RESUME_FILTER = 6; //简历筛选
        int GUIDE_FOR_AUTH_ME = 7; //我的
        int GUIDE_FOR_AUTH_TOP = 8; //置顶
        int GUIDE_FOR_AUTH_CAT_COIN = 9; //58币系列
        int GUIDE_FOR_AUTH_INVITATION_CLICK = 10; //邀请面试
        int GUIDE_FOR_AUTH_REFRESH = 11;//智能刷新
        int GUIDE_FOR_AUTH_PUSH_WIDE = 12;//推广
        int GUIDE_FOR_AUTH_DOWNlOAD_RESUME = 13;//下载简历
        int GUIDE_FOR_AUTH_SHARE = 14;//分享
        int GUIDE_FOR_AUTH_BUY_RESUME = 16;//购买简历
        int GUIDE_FOR_AUTH_JINGZHUN = 17;//精准计划
        int GUIDE_FOR_AUTH_YOUXUAN = 18;//优选计划
        int GUIDE_FOR_AUTH_RESERVATION_REFRESH = 19;//预约刷新
        int GUIDE_FOR_AUTH_NOBLE_BUSINESS = 20;//尊贵商圈
        int GUIDE_FOR_AUTH_SMART_INVITE_CLICK = 21;//智能邀约弹窗点击
        int GUIDE_FOR_AUTH_LIVE_PUSHER = 22;
    }
}
