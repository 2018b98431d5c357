/*
 * Serializable guide data for the job publish flow: top-level flags and type codes, plus a
 * template holding texts, images, three buttons and a list of card packages.
 */
package com.dortefen.client.module.job.publish.vo;

import java.io.Serializable;
import java.util.List;

public class JobPublishGjGuideVo implements Serializable {

    public static final String KEY = "JobPublishGjGuideVo";

    public boolean isShelf;
    public boolean isGjShelf;
    public int guidType;
    public int busType;//业务类型
    public DeatilData template;//弹钉或者钉手数据

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * JobPublishGjGuideVo and must be created through one; Java serialization writes that
     * enclosing object too.
     */
    public class DeatilData implements Serializable{
        public BtnData linkOne;
        public BtnData linkTwo;
        public BtnData button;
        public String topTitle;
        public String topContent;
        public String headTitle;
        public String headContent;
        public String guidePortrait;
        public String guideImg;
        public String msgTitle;
        public String msgContent;
        public String msgIcon;
        public String productType;
        public String source;
        public long infoId;
        public int type;// 类型：1 I7，3 I9
        public int showType;// 类型：1 首次，2 第二次
        public String firstPoint;// 新手模板 第1点要说什么
        public String secondPoint;// 新手模板 第2点要说什么
        public String isNewStyle;//1:前端对接新样式(I7最新样式) 2-4 后端模板
        public int templateType;// 后端弹窗模板 1 电话版 2表单版本 3自发 4ai电话
        public String pictureUrlV1;//钉手普通版
        public String pictureUrlV2;//钉手视频版
        public String iconName;//定位表图标名称
        /**
         * Entries are SuperCardData, another inner class, so the same enclosing-instance rule
         * applies to each package.
         */
        public List<SuperCardData> packageList;
    }

    //钉手超级卡套餐数据类
    public class SuperCardData implements Serializable{
        public String id;
        public String name;
        public String price;
        public String dw;//套餐价格单位
        public String time;
        public String connect;
        public String connectDw;//联系人数单位
        public String showTime;
        public String showTimeDw;//"元/月" 这种 时候显示的时间单位
        public String showTimeDes;//描述信息 例如：时效说明
        public String connectDes;//描述信息 例如：时效说明
        public String showTimeContent;//结合showTimeDes 一起展示
        public String connectContent;//结合connectDes 一起展示
        public int productType;
        public String discount;// "8.5折" 打折信息
        public String discountPrice;//213/月 打折信息
        public boolean isSelected;//标记选中

    }

    /**
     * Button data used for linkOne, linkTwo and button; its int fields default to 0 when never
     * set.
     */
    public class BtnData implements Serializable{
        public String buttonName;
        public String buttonLink;
        public String titleName;
        public int buttonType;
        public int busType;
        public int order;
    }

    /**
     * Unlike the other nested classes it is static, so it needs no enclosing instance; buttonType
     * and order are boxed Integers that can be null, and it has no busType.
     */
    public static class LinkOne implements Serializable{
        public String buttonName;
        public String buttonLink;
        public String titleName;
        public Integer buttonType;
        public Integer order;
    }
}
