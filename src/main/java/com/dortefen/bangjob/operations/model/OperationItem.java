/*
 * Plain public-field snapshot of an advertisement for outside callers, built from an Advertisement
 * through change and passed to LoadDataCallback. It turns the string switch into a boolean.
 */
package com.dortefen.bangjob.operations.model;

/**
 * Description: 当前操作位的信息,主要是供外部使用,用来显示最后一个操作位的信息
 */
public class OperationItem {

    //调用者统一关注,type

    /**
     * 操作位内容
     */
    public String texttips;
    /**
     * 操作位开关状态
     */
    public boolean isOn;
    /**
     * 操作位跳转Url
     */
    public String url;

    /**
     * 操作位类型
     */
    public String type;

    public String picurl;

    /**
     * 操作位添加时间
     */
    public long loadTime = 0L;


    public OperationItem(String type, String texttips, boolean isOn, String url, long loadTime, String picurl) {
        this.texttips = texttips;
        this.isOn = isOn;
        this.url = url;
        this.type = type;
        this.loadTime = loadTime;
        this.picurl = picurl;
    }

    /**
     * isOn is true only when on is "1". Example: "0", null or "true" all give false.
     */
    public static OperationItem change(Advertisement advertisement) {
        return new OperationItem(advertisement.getType(), advertisement.getTextTip(),
                Advertisement.SWITCH_ON.equals(advertisement.getOn()), advertisement.getLinkUrl(),
                advertisement.getLoadTime(), advertisement.getPicUrl());
    }


}
