/*
 * Plain holder for one resume entry listed in GanjiWelfarePkgResp. Every field is a public string
 * that stays null until assigned, including the age text in ageStr.
 */
package com.dortefen.bangjob.ganji.resume.vo;

public class GanjiWelfarePkgItem {
    public String resumeid;
    public String userid;
    public String applyjob;
    public String idsal;
    public String name;
    public String ageStr;
    public String business;
    public String experience;
    public String image;
    public String fontKey;
}
