/*
 * Serializable data for the authentication guide dialog: its texts, its flags, the list of
 * authentication types and the mail-authentication result, all filled by the parse helper.
 */
package com.dortefen.client.framework.protoconfig.module.gjauth.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class GanjiGuideAuthVo implements Serializable {
    private static final long serialVersionUID = 3724678204574437802L;
    /**
     * Type codes are compared as strings against a type's authType.
     */
    public static final String AUTH_TYPE_ZHIMA = "0"; // 芝麻信用认证
    public static final String AUTH_TYPE_LICENSE = "1";// 营业执照认证
    public static final String AUTH_TYPE_FACE = "3"; // 人脸识别认证
    public static final String AUTH_TYPE_LEGAL = "4"; //法人认证
    public static final String AUTH_TYPE_COMPANY_MAIL = "5";//企业邮箱认证
    /**
     * These are review status strings. PASSED here is "1", while the mail result uses "2" for
     * passed, so the two sets are not interchangeable.
     */
    public static final String PASSED = "1";
    public static final String UNCHECK = "2";// 待审核
    public static final String UNPASS = "3";// 未通过
    public static final String CHECKING = "4";// 企业认证/简历优化审核状态


    public String title;
    public String content;
    public String cancelbutton;
    public String confirmbutton;
    public int guideauth; // 处理引导认证弹框
    public int confirmauth; // 是否可以跳转到认证页面
    /**
     * Starts non-null and empty. The parser clears and refills it, so a missing "authJson" leaves
     * it empty.
     */
    public ArrayList<GanjiAuthTypeVO> ganjiAuthTypeVOArrayList = new ArrayList<GanjiAuthTypeVO>(); // 认证集合
    public int isauth; // 是否完全认证
    public int companyauth; //是否已完成必填认证项（仅企业用户）0无必填项 1未认证 2芝麻已认证 3营业执照已认证 4企业邮箱认证

    public GanjiCompanyMailAuthVo mailAuthCheckVo;

}
