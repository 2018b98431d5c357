package com.dortefen.zp.dataanalysis;

/**
 * desc   :数据分析页面接口，实现了此接口的才会进行页面数据分析
 */
public interface IAnalysisPage {
    /**
     * 获取页面唯一标识
     *
     * @return 页面唯一标识
     */
    String getPageTag();

    /**
     * 获取页面扩展信息，如ActionLog信息，用于事件分析等
     */
    String getPageExtData();
}
