/*
 * Builds action objects on demand: a caller picks an ActionName and passes the activity, a handler
 * and positional arguments. createAction casts those arguments into the constructor of the
 * matching RxAction subclass and returns the new action unstarted. The factory itself is reached
 * through one lazily created instance.
 */
package com.dortefen.bangjob.job.jobaction;

import android.os.Handler;

import com.dortefen.bangjob.job.jobaction.action.CatCoinAction;
import com.dortefen.bangjob.job.jobaction.action.CheckGJResumeDownAction;
import com.dortefen.bangjob.job.jobaction.action.InviteAction;
import com.dortefen.bangjob.job.jobaction.action.InviteResumeNextAction;
import com.dortefen.bangjob.job.jobaction.action.ResumeDownAction;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.mvp.RxAction;
import com.dortefen.client.framework.mvp.impl.IAction;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

import java.util.HashMap;
import java.util.Map;

public class ActionFractory {

    public final String TAG = "ActionFractory";

    private ActionFractory(){}
    private static ActionFractory instance;

    /**
     * Creates the shared instance on the first call and hands back that same object on every later
     * call.
     */
    public static ActionFractory getManagerInstance() {
        if (instance == null) {
            instance = new ActionFractory();
        }
        return instance;
    }

    Map<ActionName,IAction> mActionMap = new HashMap<>();

    public enum ActionName{
        INVITE,
        INVITERESUME,
        INVITERESUMENEXT,
        RESUMEDOWN,
        CATCOINENOUGH,
        GJRESUMEDOWN
    }

    /**
     * Returns null rather than throwing when no action can be built: a name without a case here,
     * an INVITE call with other than two or three arguments, or arguments of the wrong type or
     * count.
     */
    public IAction createAction(RxActivity activity, Handler handler, ActionName action,Object... args){
        RxAction rxAction = null;
        try {
            switch (action) {
                case CATCOINENOUGH:
                    rxAction = new CatCoinAction(activity,handler,(JobRequestInviteResultVo)args[0]);
                    break;
                case INVITE:
                    // Three arguments select the InviteAction constructor that also takes an int;
                    // the third must be an Integer, since the cast unboxes it.
                    if (args.length == 3) {
                        rxAction = new InviteAction(activity,
                                handler,
                                (JobInviteOrderVo)args[0],
                                (String)args[1],
                                (int)args[2]);
                    } else if (args.length == 2) {
                        rxAction = new InviteAction(activity,
                                handler,
                                (JobInviteOrderVo)args[0],
                                (String)args[1]);
                    }
                    break;
                case INVITERESUMENEXT:
                    rxAction = new InviteResumeNextAction(activity,
                            handler,
                            (Integer)args[0],
                            (JobResumeListItemVo)args[1]);
                    break;
                case RESUMEDOWN:
                    rxAction = new ResumeDownAction(activity,
                            handler,
                            (JobResumeListItemVo)args[0],
                            (Integer)args[1],
                            (Integer)args[2]);
                    break;
                case GJRESUMEDOWN:
                    rxAction = new CheckGJResumeDownAction(activity,
                            handler,
                            (JobResumeListItemVo)args[0],
                            (String)args[1]);
                    break;
                // INVITERESUME is the one name without a case, so it ends here and yields null.
                default:
                    break;
            }
        }catch (Exception e){
            // A bad cast, a short args array or a null unboxed into the int lands here before any
            // assignment, so only the tag and a fixed message are logged and rxAction stays null.
            Logger.te(TAG,"args error!");
        }
        return rxAction;
    }

}
