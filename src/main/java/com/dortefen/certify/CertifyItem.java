/*
 * Enumerates the certification types. Each constant ties together a fragment class simple name, a
 * display name, a string ID used by callers and a path. value resolves an ID string to its
 * constant. getFragment supplies the name that CertifyActivity resolves to a fragment class, and
 * status is a mutable field on the shared constant.
 */
package com.dortefen.certify;

import com.dortefen.certify.fragment.AuthStatusFragment;
import com.dortefen.certify.fragment.BankAuthFragment;
import com.dortefen.certify.fragment.CancelAuthFragment;
import com.dortefen.certify.fragment.CorporationAuthFragment;
import com.dortefen.certify.fragment.FaceAuthFragment;
import com.dortefen.certify.fragment.FaceAuthFragment2;
import com.dortefen.certify.fragment.FaceIdFragment;
import com.dortefen.certify.fragment.FaceIdFragment2;
import com.dortefen.certify.fragment.LicenseErrorFragment;
import com.dortefen.certify.fragment.MobileAuthFragment;
import com.dortefen.certify.fragment.PayFragment;
import com.dortefen.certify.fragment.RealnameFragment;

/**
 * 认证项列表
 */
public enum CertifyItem {
    /**
     * 认证中心列表页
     */
    LIST(CancelAuthFragment.class.getSimpleName(), "认证中心", "-1", "authPage"),

    /**
     * Shares the list constant's fragment and path under a different ID.
     */
    CENTER(CancelAuthFragment.class.getSimpleName(), "认证中心", "-100", "authPage"),

    /**
     * 取消认证
     */
    CANCELAUTH(CancelAuthFragment.class.getSimpleName(), "取消实名认证", "-2", "cancelAuth"),

    FACEID(FaceIdFragment2.class.getSimpleName(), "人脸认证", "-3", "faceauth"),

    /**
     * Shares FACEID's fragment, yet CertifyApp routes it to a check that starts no activity.
     */
    FACEPLUS_NOUI(FaceIdFragment2.class.getSimpleName(), "人脸认证", "20000","faceauth"),

    FACE(FaceIdFragment.class.getSimpleName(), "人脸认证", "-4", "faceauth"),

    CHALEENGE(FaceAuthFragment.class.getSimpleName(), "挑战", "6", "faceauth"),

    ZHIMA(FaceAuthFragment2.class.getSimpleName(), "人脸认证", "3", "faceauth"),

    REALNAME(RealnameFragment.class.getSimpleName(), "芝麻认证", "2", "zhima"),

    LICENSE(LicenseErrorFragment.class.getSimpleName(), "营业执照认证", "501", "license"),

    BANK(BankAuthFragment.class.getSimpleName(), "银行卡认证", "7", "bank"),

    MOBILE(MobileAuthFragment.class.getSimpleName(), "网关核身认证", "11", "gateway"),

    WX_PAY(PayFragment.class.getSimpleName(), "微信支付认证", "9", "wxpay"),

    PUBACCOUNT(AuthStatusFragment.class.getSimpleName(), "对公账号认证", "700", "pubaccount"),

    /**
     * 企业法人认证
     */
    LegalAuth(CorporationAuthFragment.class.getSimpleName(), "营业执照法人认证", "100", "legalface");

    private String itemName;

    private String fragmentName;

    private String itemId;

    private String itemPath;

    /**
     * Each constant exists once per process, so a status set here is seen by every caller until it
     * is changed again; it starts at 0.
     */
    private int status;

    /**
     * The first argument becomes fragmentName and the second becomes itemName.
     */
    CertifyItem(String name, String itemName, String item, String itemPath) {
        this.itemName = itemName;
        this.fragmentName = name;
        this.itemId = item;
        this.itemPath = itemPath;
    }

    /**
     * Scans the constants in declaration order and returns the first whose ID equals the argument
     * exactly, so "7" gives BANK. No two IDs are equal, and an unknown or null argument returns
     * null.
     */
    public static CertifyItem value(String i) {
        CertifyItem[] array = values();
        for (CertifyItem item : array) {
            if (item.itemId.equals(i)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 获取页面类名
     *
     * @return
     */
    public String getFragment() {
        return fragmentName;
    }

    /**
     * 获取认证项ID
     *
     * @return
     */
    public String getId() {
        return itemId;
    }

    /**
     * 获取认证项名称
     *
     * @return
     */
    public String getName() {
        return itemName;
    }

    /**
     * 获取认证项路径
     *
     * @return
     */
    public String getPath() {
        return itemPath;
    }

    /**
     * 获取认证状态
     *
     * @return
     */
    public int getStatus() {
        return status;
    }

    /**
     * 设置认证状态
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
