/*
 * Holds the display-platform update response as public mutable fields with no logic: texts and
 * titles, two boolean flags and an int platform id.
 */
package com.dortefen.bangjob.common.task.vo;

public class UpdateDisplayPlatformVo {

    public String contentString ;
    public boolean displayState;
    public boolean guideShikan;
    public String limitToastText;
    public String platformText;
    public int showPlatformId ;
    public String source;
    public String text3;
    public String text4;
    public String title;
    public String toastText;
}
