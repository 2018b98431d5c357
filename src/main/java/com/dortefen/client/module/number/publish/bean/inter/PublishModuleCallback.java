/*
 * Callback that hands a PublishModuleVo back to the caller that opened its view.
 */
package com.dortefen.client.module.number.publish.bean.inter;

import com.dortefen.client.module.number.publish.bean.PublishModuleVo;

public interface PublishModuleCallback {

    void moduleCallback(PublishModuleVo moduleVo);

}
