/*
 * Router request data: a path, integer flags, and Bundles of params, common params and query
 * params.
 */
package com.dortefen.hrg.platform.api.router;

import android.os.Bundle;

/**
 * Router core params
 */
public interface IZRouterPacket {

    String getPath();

    int getFlags();

    Bundle getParams();

    @Deprecated
    Bundle getCommonParams();

    Bundle getQueryParams();

}
