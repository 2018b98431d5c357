/*
 * Decides whether the limited-time offer views and their data request are due, using the offer
 * held in TransientactiTask.limitedTimeOfferVo and timestamps in the default preferences. Each
 * view shows only when the offer is on, the data cache time falls today, and that view's own close
 * time does not. The close methods store the current time, so the view stays hidden for the rest
 * of that day. closeTransienViewToday instead turns the in-memory offer off and posts a bus event.
 */
package com.dortefen.bangjob.job.helper;

import com.dortefen.bangjob.job.task.TransientactiTask;
import com.dortefen.bangjob.operations.utils.DateUtil;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.utils.sp.SpManager;

public class TransienTaskHelper {
    public static final String SPRING_FESTIVE_FLASH_SALE = "spring_festive_flash_sale";

    public static boolean showRequestNet() {
        // Defaulting to now makes a missing cache time count as today, so in that case only a null
        // offer triggers a request.
        long lastCloseToday = SpManager.getSP().getLong("transien_data_cache_time", DateUtil.getNowMills());
        return TransientactiTask.limitedTimeOfferVo == null || !DateUtil.isToday(lastCloseToday);
    }

    public static boolean showNearByTransienView() {
        // With the defaults of 0, a view that was never closed is not hidden by its close time,
        // while a missing cache time hides it.
        return isBackendSwitchOn()&& !DateUtil.isToday(SpManager.getSP().getLong("transiennearby_click_close", 0L))&&DateUtil.isToday(SpManager.getSP().getLong("transien_data_cache_time", 0L));
    }

    public static boolean showInterMeTransienView() {
        return isBackendSwitchOn()&& !DateUtil.isToday(SpManager.getSP().getLong("transien_interme_click_close", 0L))&&DateUtil.isToday(SpManager.getSP().getLong("transien_data_cache_time", 0L));
    }

    public static boolean showIntentRecomTransienView() {
        return isBackendSwitchOn() && !DateUtil.isToday(SpManager.getSP().getLong("transien_intent_recom_click_close", 0L)) && DateUtil.isToday(SpManager.getSP().getLong("transien_data_cache_time", 0L));
    }

    private static boolean isBackendSwitchOn() {
        // The switch counts as off when no offer is held; only the value 1 counts as on.
        return (TransientactiTask.limitedTimeOfferVo != null) && TransientactiTask.limitedTimeOfferVo.getOn() == 1;
    }

    public static void closeTransienViewToday() {
        if (null != TransientactiTask.limitedTimeOfferVo) {
            // Setting 0 makes every show...View method return false for as long as this offer
            // object is held.
            TransientactiTask.limitedTimeOfferVo.setOn(0);
        }
        RxBus.getInstance().postEmptyEvent("dismiss_all_transview");
    }

    public static void closeOplimitedViewToday() {
        RxBus.getInstance().postEmptyEvent("dismiss_oplimited_view");
    }

    public static void closeNearByView() {
        long time = DateUtil.getNowMills();
        SpManager.getSP().setLong("transiennearby_click_close", time);
    }

    public static void closeInterMeView() {
        long time = DateUtil.getNowMills();
        SpManager.getSP().setLong("transien_interme_click_close", time);
    }

    public static void closeIntentRecommendPage() {
        long time = DateUtil.getNowMills();
        SpManager.getSP().setLong("transien_intent_recom_click_close", time);
    }
}
