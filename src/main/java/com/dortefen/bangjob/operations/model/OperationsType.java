/*
 * String keys for the known operation positions, used as the type argument throughout loading and
 * as cache keys. OperationConfig picks its show strategy from some of them.
 */
package com.dortefen.bangjob.operations.model;

/**
 * Description: 这里可以根据类型自定义操作位的键值
 */
public class OperationsType {
    //启动页
    public static final String LAUNCH = "launch";

    public static final String POPWIN = "popwin";

    public static final String BANNER = "banner";

    public static final String TOP_LEFT = "top_left";
    /**
     * 有新分享时弹出小红点
     */
    public static final String SET_SHARE = "set_share";

    /**
     * 有抽奖活动时弹出小红点
     */
    public static final String SET_LOTTERY = "set_lottery";

    /**
     * 朋友圈入口处显示小红点
     */
    public static final String CIRCLE_LIST = "circle_list";

    /**
     * 普通推广文本
     */
    public static final String OTHER = "other";

    /**
     * 精彩推荐入口处显示小红点
     */
    public static final String FESTIVE_FLASH_SALE = "festive_flash_sale";

    /**
     * Returns a new array on each call holding all nine keys in declared order, so callers may
     * change it freely.
     */
    public static final String[] getAllType() {
        return new String[]{LAUNCH, POPWIN, BANNER, TOP_LEFT, SET_SHARE, SET_LOTTERY, CIRCLE_LIST, OTHER, FESTIVE_FLASH_SALE};
    }
}
