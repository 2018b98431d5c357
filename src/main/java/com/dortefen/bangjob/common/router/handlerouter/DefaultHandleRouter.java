/*
 * Navigates to a fixed path given at construction and ignores the packet; an empty path does
 * nothing. Unlike the other handlers here, it passes the context to navigation.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.client.framework.jump.router.RouterPacket;

/**
 * 描述：默认的路由处理类
 */
public class DefaultHandleRouter extends AbstractHandleRouter {
    /**
     * Route path set once in the constructor and used on every call.
     */
    private String routerPath;

    public DefaultHandleRouter(String routerPath) {
        this.routerPath = routerPath;
    }

    @Override
    protected void hand(Context context, RouterPacket routerPacket) {
        if (TextUtils.isEmpty(routerPath)) {
            return;
        }
        ARouter.getInstance().build(routerPath).navigation(context);
    }
}
