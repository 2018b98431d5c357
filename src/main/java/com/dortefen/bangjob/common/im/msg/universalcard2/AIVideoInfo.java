/*
 * AI video card fields, mapped from the whole card_extend JSON object.
 */
package com.dortefen.bangjob.common.im.msg.universalcard2;

public class AIVideoInfo {
    public String card_title;
    public String card_tag;
    public String card_desc;
}
