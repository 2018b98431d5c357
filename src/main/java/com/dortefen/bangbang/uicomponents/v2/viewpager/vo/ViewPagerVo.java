package com.dortefen.bangbang.uicomponents.v2.viewpager.vo;

/**
 * One page of a pager: its title and the class name of the fragment it shows.
 */
public class ViewPagerVo {

    /**
     * Plain public fields, both null until set; nothing here checks them.
     */
    public String title;
    public String fragmentClassName;
}
