package com.dortefen.bangjob.job.interfaces;

/**
 * Receives the city picked in a city chooser.
 */
public interface ICityChooseListener {
    /**
     * 城市选择回调
     *
     * @param city 返回城市名
     * @param key  城市string标示
     */
    void onSelected(String city, String key);
}
