/*
 * Handler contract; RouterManager offers a packet to registered handlers and stops at the first
 * one returning true.
 */
package com.dortefen.client.framework.jump.router;

import android.content.Context;

import com.dortefen.client.framework.protoconfig.module.router.RouterMapConfig;

public interface HandleRouterInterface extends RouterMapConfig {
    boolean handRouter(Context context, RouterPacket packet);
}
