/*
 * Holds the int codes naming the places that may trigger the authentication guide. They are
 * grouped as an annotation so that @GanjiGuideAuthOperate can mark parameters that must take one
 * of them.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.vo;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Serves only as a container for the annotation and has no members of its own.
 */
public class GanjiGuideAuthData {
    @IntDef({GanjiGuideAuthOperate.GUIDE_FOR_AUTH_POST_NEAR,
            GanjiGuideAuthOperate.GUIDE_FOR_AUTH_ALL_PUBLISH,
            GanjiGuideAuthOperate.GUIDE_FOR_AUTH_LOGIN,
            GanjiGuideAuthOperate.GUIDE_FOR_AUTH_RESUME_FILTER,
            GanjiGuideAuthOperate.GUIDE_FOR_AUTH_POST_EDIT,
            GanjiGuideAuthOperate.GUIDE_FOR_AUTH_ME,
            GanjiGuideAuthOperate.GUIDE_FOR_AUTH_RUSUME_DOWN_CLICK,
            GanjiGuideAuthOperate.GUIDE_FOR_AUTH_INVITATION_CLICK,
            GanjiGuideAuthOperate.GUIDE_FOR_AUTH_RESUME_BUY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GanjiGuideAuthOperate{
        /**
         * 首页附近工作点击入口
         */
        int GUIDE_FOR_AUTH_POST_NEAR = 0x02;

        /**
         * 收到全部招聘信息
         */
        int GUIDE_FOR_AUTH_ALL_PUBLISH = 0x03;

        /**
         * 登录成功
         */
        int GUIDE_FOR_AUTH_LOGIN = 0x01;

        /**
         * 点击简历刷选
         */
        int GUIDE_FOR_AUTH_RESUME_FILTER = 0x06;

        /**
         * 修改招聘界面
         */
        int GUIDE_FOR_AUTH_POST_EDIT = 0x05;

        /**
         * 我的页面点击
         */
        int GUIDE_FOR_AUTH_ME = 0x07;
        /**
         * 简历下载点击
         */
        int GUIDE_FOR_AUTH_RUSUME_DOWN_CLICK = 0x0D;
        /**
         * 面试邀请点击
         */
        int GUIDE_FOR_AUTH_INVITATION_CLICK = 0x0A;
        /**
         * 简历购买成功返回/简历到期续费入口点击 弹层场景:简历套餐的购买
         */
        int GUIDE_FOR_AUTH_RESUME_BUY = 0x10;

    }
}
