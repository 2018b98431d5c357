/*
 * Serializable price entry for a purchasable item, holding price, give and effective time as text,
 * a combo id, a product type code, a daily count, label, tips and two flags. The daily count is a
 * String, so its unlimited value -1 arrives as the text "-1".
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class PriceSkuListDTO implements Serializable {
    public String price;
    public String give;
    public String effectiveTime;
    /**
     * 套餐商品
     */
    public String comboId;
    /**
     * 商品类型 1:职位置顶 2:VIP会员 3:职位上招记录 4:简历透视镜 5:会话方舟 6:刷新职位
     */
    public int productType;
    /**
     * 每日VIP委托行政刷新次数
     * 每日VIP委托行政刷新，如果是无限次：值为-1
     */
    public String dailyPersonTimes;


    public String label;
    public String tips;
    public boolean isSelect;
    public boolean isSpecial;



}
