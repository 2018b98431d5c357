/*
 * Route path holder for the location map module; it declares no constants.
 */
package com.dortefen.client.framework.protoconfig.module.locationmap.router;

public interface LocationMapRouterPath {
}
