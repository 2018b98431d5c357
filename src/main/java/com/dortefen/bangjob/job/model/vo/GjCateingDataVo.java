/*
 * Display data for a page: title, description, bottom and button texts, a restaurant state code, a
 * type-setting flag with its page title, and banner strings.
 */
package com.dortefen.bangjob.job.model.vo;

import java.util.List;

public class GjCateingDataVo {
    public String title;
    public String desc;
    public String bottomText;
    public String buttonText;
    public int restaurantState;
    public boolean isSetRestaurantType;
    public String restaurantTypeSetPageTitle;
    public List<String> bannerList;
}
