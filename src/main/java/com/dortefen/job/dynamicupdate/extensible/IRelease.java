package com.dortefen.job.dynamicupdate.extensible;

/**
 * Desc:响应化时执行的清理接口
 */

public interface IRelease {

    /**
     * @param params
     * @throws Exception
     */
    public void release(Object... params) throws Exception;
}
