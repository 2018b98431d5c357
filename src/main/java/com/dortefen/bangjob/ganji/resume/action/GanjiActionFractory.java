/*
 * Lazily created singleton that builds IAction objects for resume actions by enum name. An entry
 * already in mActionMap is returned as is; otherwise a new action is built by casting the varargs
 * to the chosen constructor's parameter types.
 */
package com.dortefen.bangjob.ganji.resume.action;

import android.os.Handler;

import com.dortefen.bangjob.ganji.resume.vo.GanjiRequestInviteResultVo;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.impl.IAction;

import java.util.HashMap;
import java.util.Map;

public class GanjiActionFractory {

    public final String TAG = "GanjiActionFractory";

    private static GanjiActionFractory instance;

    Map<ActionName, IAction> mActionMap;

    private GanjiActionFractory() {
        mActionMap = new HashMap<>();
    }

    /**
     * Creates the instance on first call; there is no synchronization.
     */
    public static GanjiActionFractory getManagerInstance() {
        if (instance == null) {
            instance = new GanjiActionFractory();
        }
        return instance;
    }

    public enum ActionName {
        INVITE,
        INVITERESUME,
        RESUMEDOWN,
        CATCOINENOUGH
    }

    /**
     * INVITE and RESUMEDOWN expect one GanjiResumeListItemVo, INVITERESUME an Integer then an
     * item, and CATCOINENOUGH a GanjiRequestInviteResultVo then a String uid. A wrong count or
     * type throws inside the try, which is logged, and null is returned because ret was never
     * assigned.
     */
    public IAction createAction(RxActivity activity, Handler handler, ActionName name, Object... args) {

        IAction ret = mActionMap.get(name);
        if (ret == null) {
            try {
                switch (name) {
                    case INVITE:
                        ret = new GanjiInviteAction(activity, handler, (GanjiResumeListItemVo) args[0]);
                        break;
                    case INVITERESUME:
                        ret = new GanjiInviteResumeAction(activity, handler, (Integer) args[0], (GanjiResumeListItemVo) args[1]);
                        break;
                    case RESUMEDOWN:
                        ret = new GanjiResumeDownAction(activity, handler, (GanjiResumeListItemVo) args[0]);
                        break;
                    case CATCOINENOUGH:
                        ret = new GanjiCatCoinAction(activity, handler, (GanjiRequestInviteResultVo) args[0], (String) args[1]);
                        break;
                }
            } catch (Exception e) {
                Logger.te(TAG, "args error!");
            }
        }
        return ret;
    }

}
