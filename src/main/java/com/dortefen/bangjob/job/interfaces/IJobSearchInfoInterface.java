/*
 * Search contract over a search type E: start a search, read and set the keyword, react to city
 * changes and report the selected city.
 */
package com.dortefen.bangjob.job.interfaces;

/**
 * 职位搜索统一接口
 *
 */

public interface IJobSearchInfoInterface<E> {
    /**
     * toC 对城市icon 做处理
     */
    public void onCityChange(String cityId, String cityName);

    void startSearch(E search);

    String getKeyWord();

    void setKeyWord(String keyword);

    String getSelectCityId();

    String getSelectCityName();
}
