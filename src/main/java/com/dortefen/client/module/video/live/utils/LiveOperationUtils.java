package com.dortefen.client.module.video.live.utils;

import com.dortefen.client.core.sp.SPUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.video.live.vo.LiveConfigInfoVo;

/**
 * When the operation dialogs of the live config are shown: the stay dialog on leaving before a
 * live and the dialog on ending a live. Each is shown at most once every showInterval days; the
 * ending dialog only while the live is younger than exitTime minutes.
 */
public class LiveOperationUtils {
    /** Bus event that carries the config's tip text to the create page. */
    public static final String JOB_LIVE_OPERATION_TIP_INFO = "job_live_operation_tip_info";

    private static final String SP_NAME = "live_operation";
    private static final String KEY_CREATE_LIVE_TIME = "create_live_time";
    private static final String KEY_ENTER_SHOWN = "enter_dialog_shown";
    private static final String KEY_LIVING_SHOWN = "living_dialog_shown";
    /**
     * A long, so that intervalDays * DAY cannot overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SPUtils sp() {
        // A new SPUtils on the "live_operation" file for each call.
        return new SPUtils(Docker.getGlobalContext(), SP_NAME);
    }

    /** Keeps the start of the running live, in milliseconds as the room info gives it. */
    public static void saveCreateLiveTime(String beginTimeInMs) {
        try {
            // An unparsable value leaves the previously stored start time in place.
            sp().setLong(KEY_CREATE_LIVE_TIME, Long.parseLong(beginTimeInMs.trim()));
        } catch (NumberFormatException ignored) {
        }
    }

    public static boolean isShowEnterDialog(LiveConfigInfoVo config) {
        if (config == null || config.enterDialog == null) {
            return false;
        }
        return takeTurn(KEY_ENTER_SHOWN, config.enterDialog.showInterval);
    }

    public static boolean isShowLiveingDialog(LiveConfigInfoVo config) {
        if (config == null || config.livingDialog == null) {
            return false;
        }
        long begin = sp().getLong(KEY_CREATE_LIVE_TIME, 0);
        // Whole minutes since the stored start.
        long minutes = (System.currentTimeMillis() - begin) / 60000;
        // With no stored start the dialog is never shown. Otherwise it may show only while elapsed
        // minutes < exitTime: with exitTime 5, a live started 3 minutes ago qualifies.
        if (begin <= 0 || minutes >= config.livingDialog.exitTime) {
            return false;
        }
        return takeTurn(KEY_LIVING_SHOWN, config.livingDialog.showInterval);
    }

    /**
     * Asking is also recording: a true result stores now as the last showing. Call this only when
     * the dialog will really be shown.
     */
    private static boolean takeTurn(String key, int intervalDays) {
        SPUtils sp = sp();
        long now = System.currentTimeMillis();
        long last = sp.getLong(key, 0);
        // An interval of 0 or less lets the dialog show every time. With 1, a dialog shown now is
        // refused until 24 hours have passed.
        if (last > 0 && now - last < intervalDays * DAY) {
            return false;
        }
        sp.setLong(key, now);
        return true;
    }
}
