/*
 * Extra key names for the area selection screen: its title, the current city and district, and the
 * text shown on cities that cannot be chosen.
 */
package com.dortefen.client.framework.protoconfig.module.locationmap.common;

public interface SelectAreaKey {

    /**
     * 城市列表标题
     */
    String EXTRA_TITLE = "extra_title";

    /**
     * 当前城市
     */
    String EXTRA_CITY = "extra_city";

    /**
     * 当前区
     */
    String EXTRA_DISTRICT = "extra_district";

    /**
     * 城市选择的时候置灰文案
     */
    String EXTRA_CITY_UNABLE_MSG= "extra_city_unable_msg";
}
