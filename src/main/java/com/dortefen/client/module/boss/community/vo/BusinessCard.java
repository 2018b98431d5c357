package com.dortefen.client.module.boss.community.vo;

/**
 * A user's business card: who they are, their counts, and the contact state with the viewer
 * (rmstate 1 can be added, 2 applied, 3 contacts).
 */
public class BusinessCard {

    public String uname;
    public String uicon;
    public String company;
    public String identify;
    public String perdesc;
    public String phone;
    /**
     * These two counts are kept as text, not numbers.
     */
    public String mycontacts;
    public String mydynamic;
    /**
     * Unlike Friend, 3 here means already contacts.
     */
    public int rmstate;
    /**
     * "1": the company name may be edited.
     */
    public String companyNameEdit;
    public String comtrade;
    public String comtradeName;
    public String tycComtradeName;
}
