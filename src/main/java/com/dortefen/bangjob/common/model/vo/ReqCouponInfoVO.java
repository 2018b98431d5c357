/*
 * Serializable request object for a coupon action, with public mutable fields for the category, ad
 * source, post id, coupon type, local id, request source and used-coupon strings.
 */
package com.dortefen.bangjob.common.model.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqCouponInfoVO implements Serializable {

    private static final long serialVersionUID = 3222582912085064392L;

    /**
     * The COUPONTYPE codes run 1 to 5 and the ADSOURCE codes reuse 1 to 4 with other meanings, so
     * a value from one set must not be stored in the other field.
     */
    public static final int COUPONTYPE_JZ = 1;//(积分券)
    public static final int COUPONTYPE_ZN = 2;//（直聊券）
    public static final int COUPONTYPE_LJZD = 3;//（累计置顶券）
    public static final int COUPONTYPE_JHZD = 4;//（计划置顶券）
    public static final int COUPONTYPE_FCJJ = 5;//(翻倍加急券)


    public static final int ADSOURCE_JZ = 1; // (加长)
    public static final int ADSOURCE_ZN = 2; // (直聊)
    public static final int ADSOURCE_ZD = 3; // (置顶)
    public static final int ADSOURCE_FCJJ = 4; // (翻倍加急)

    public int cateId; // 职位分类

    public int adSource; // 广告来源（ADSOURCE_JZ / ADSOURCE_ZN）

    public String postId; // 职位_id

    public int couponType; // 卡券类型

    public int localId; // 卡券id

    public String reqSource; // 请求来源

    /**
     * Each instance starts with its own empty list, so it is non-null unless it is reassigned.
     */
    public ArrayList<String> couponused = new ArrayList<String>(); // 优惠券相关信息

}
