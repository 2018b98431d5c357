/*
 * Extension base whose release does nothing, so subclasses implement only call.
 */
package com.dortefen.job.dynamicupdate.extensible;

/**
 * Desc:js执行通用扩展导出接口
 */

public abstract class IGeneral implements ICall, IRelease {

    @Override
    public void release(Object... params) throws Exception {

    }
}
