/*
 * Route paths for the area module, nested under the "/ganjiarea" prefix.
 */
package com.dortefen.client.framework.protoconfig.module.gjarea.router;

public interface GanJiAreaRouterPath {
    String GANJI_AREA = "/ganjiarea";
    String AREA_SELECTOR_MAP= GANJI_AREA + "/area_selector_map";
}
