package com.dortefen.job.dynamicupdate.extensible;

/**
 * Desc: js执行通用扩展导出接口
 */

public interface ICall {
    /**
     * @param callback 回调
     * @param params   参数
     * @throws Exception
     */
    public void call(ICallback callback, Object... params) throws Exception;

}
