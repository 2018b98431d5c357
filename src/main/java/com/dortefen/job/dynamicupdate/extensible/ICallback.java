/*
 * One-method callback through which an extension hands back its JSON result.
 */
package com.dortefen.job.dynamicupdate.extensible;

/**
 * Desc:js执行回调接口
 */

public interface ICallback {

    public void callBack(String json);
}
