package com.dortefen.bangjob.common.utils.javascript.core;

import android.app.Activity;

import com.dortefen.bangjob.common.router.handlerouter.JobCateringMainHandleRouter;
import com.dortefen.bangjob.job.activity.JobAuthenticationActivity;
import com.dortefen.bangjob.job.authentication.JobAuthResultListener;
import com.dortefen.bangjob.job.authentication.JobAuthenticationHelper;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;

/**
 * The pages that a web page's bjob: links open (WebRoute): the main tabs and the app's pages go
 * through the router under the same keys as the app's other links.
 */
public final class PageJumpHandler {

    public static final PageJumpHandler INSTANCE = new PageJumpHandler();

    private static final String SCHEME_PREFIX = "bangjob://zcmclient/";

    private PageJumpHandler() {
    }

    private void route(WebJSEngine engine, String key) {
        // The jump is dropped when the engine has no Activity.
        Activity activity = engine.getCurAct();
        if (activity != null) {
            RouterManager.getInstance().handRouter(activity, SCHEME_PREFIX + key, RouterType.SCHEME);
        }
    }

    /**
     * Each of these jumps differs from the others only in its router key.
     */
    void jumpBjobResumePage(WebJSEngine engine) {
        route(engine, "bjob:resumeSearch");
    }

    void jumpBjobTalentPage(WebJSEngine engine) {
        route(engine, "bjob:talent");
    }

    void jumpBjobWorkbenchPage(WebJSEngine engine) {
        route(engine, "bjob:workbench");
    }

    void jumpBjobManagerPage(WebJSEngine engine) {
        route(engine, "bjob:manager");
    }

    void jumpBjobMePage(WebJSEngine engine) {
        route(engine, "bjob:me");
    }

    void jumpCheckPhonePage(WebJSEngine engine) {
        route(engine, "bjob:checkphone");
    }

    void jumpBjobFootprintPage(WebJSEngine engine) {
        route(engine, "bjob:footprint");
    }

    void jumpBjobJobListPage(WebJSEngine engine) {
        route(engine, "bjob:joblist");
    }

    void jumpBjobJobCompanyDetailPage(WebJSEngine engine) {
        route(engine, "bjob:company");
    }

    void jumpBjobJobCateringPayPage(WebJSEngine engine) {
        route(engine, "bjob:combopackpay");
    }

    void jumpBjobJobCateringPage(WebJSEngine engine) {
        Activity activity = engine.getCurAct();
        if (activity != null) {
            // This page goes straight to its own router handler rather than through the scheme,
            // with only the key set on the packet.
            RouterPacket packet = new RouterPacket();
            packet.setKey("bjob:serviceComboView");
            new JobCateringMainHandleRouter().handRouter(activity, packet);
        }
    }

    void jumpBjobJobAuthenticationPage(WebJSEngine engine) {
        Activity activity = engine.getCurAct();
        if (activity != null) {
            // The authentication page is started directly, without the router.
            JobAuthenticationActivity.startActivity(activity);
        }
    }

    /** The business licence certification. */
    void jumpBjobCertifyPage(WebJSEngine engine) {
        Activity activity = engine.getCurAct();
        if (activity != null) {
            JobAuthenticationHelper.startCertify(activity, CertifyItem.LICENSE, null);
        }
    }

    /**
     * Same as above, but the listener is passed on to the certification start.
     */
    void jumpBjobCertifyPage(WebJSEngine engine, final JobAuthResultListener listener) {
        Activity activity = engine.getCurAct();
        if (activity != null) {
            JobAuthenticationHelper.startCertify(activity, CertifyItem.LICENSE, null, listener);
        }
    }
}
