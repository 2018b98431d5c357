/*
 * Fields read from the card's JSON content; showPlayIcon of 1 shows the play icon.
 */
package com.dortefen.bangjob.common.im.msg.aiinterroom;

public class ContentVo {
    public String imageUrl;
    public String title;
    public String subTitle;
    public String bottomText;
    public String bottomIcon;
    public int showPlayIcon;
}
