/*
 * Holds one candidate resume as parsed from the response; fontKey is filled in by the task's
 * mapping step.
 */
package com.dortefen.bangjob.ganji;

public class GanjiWelfarePkgItem {
    public String name;
    public String image;
    public String business;
    public String applyjob;
    public String userid;
    public String resumeid;
    public String experience;
    public String idsal;
    public String ageStr;
    public String fontKey;
}
