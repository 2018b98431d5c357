package com.dortefen.loginsdk.external;

/**
 * 用户行为统计
 * @Description: com.dortefen.loginsdk.external.ILoginAction
 */
public interface ILoginAction {

    /**
     * 记录用户点击打点日志接口
     */
    void writeActionLog(String on,String ot,String... action);
}
