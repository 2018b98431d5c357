/*
 * Handles a push packet that carries a configuration URL for a hot-fix patch. It shows the URL in
 * a toast and asks HotfixMgr to fetch and install from it as an observable. It then shows a toast
 * when the patch arrives or an error message when it fails. Null packets, packets without data and
 * packets that are not push packets are ignored.
 */
package com.dortefen.bangjob.common.router.handlerouter;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.hotfix.core.HotfixException;
import com.dortefen.bangjob.hotfix.core.HotfixMgr;
import com.dortefen.bangjob.hotfix.request.HotfixInfo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

import org.json.JSONObject;

/**
 * ================================================
 *   获取配置文件进行预加载补丁包
 * ================================================
 */
public class DebugTinkerInstallInfoHandlerRouter extends AbstractHandleRouter {

    @Override
    protected void hand(final Context context, RouterPacket routerPacket) {
        if (routerPacket == null ||
                TextUtils.isEmpty(routerPacket.getData()) ||
                routerPacket.getRouterType() != RouterType.PUSH) {
            return;
        }

        try {
            JSONObject jo = new JSONObject(routerPacket.getData());
            // A missing url defaults to "" and ends the call before any toast.
            String tinkerInstallInfoUrl = jo.optString("url", "");
            if (TextUtils.isEmpty(tinkerInstallInfoUrl)) return;
            IMCustomToast.makeText(context, "接收到配置url\n" + tinkerInstallInfoUrl, IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_NORMAL);
            HotfixMgr.instance()
                    .installWithObservable(tinkerInstallInfoUrl, true)
                    .subscribe(new SimpleSubscriber<HotfixInfo>() {
                        @Override
                        public void onNext(HotfixInfo hotfixInfo) {
                            super.onNext(hotfixInfo);
                            IMCustomToast.makeText(context, "补丁包已获取，正在安装中", IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_NORMAL);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            String msg = "";
                            // A HotfixException shows its error code, so code 3 gives "...###3".
                            // Any other error shows its message, or "" when the throwable is null.
                            if (e instanceof HotfixException) {
                                msg = "配置或者补丁包获取处理失败 ###" + ((HotfixException) e).errCode;
                            } else {
                                msg = "配置或者补丁包获取处理失败 ###\n" +
                                        (e == null ? "" : e.getMessage());
                            }
                            IMCustomToast.makeText(context, msg, IMCustomToast.DEFAULT_DURATION, IMCustomToast.TYPE_NORMAL);
                        }
                    });
        } catch (Exception e) {
            // Catches a JSON parse failure from the packet data.
            e.printStackTrace();
        }
    }
}
