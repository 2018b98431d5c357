/*
 * Records a trace for a page found through ProtocolManager. call takes a type, a key and a
 * fragment tag, resolves the Activity and/or Fragment, and passes the remaining arguments to
 * trace. trace turns up to six of them into strings and sends them to ZCMTrace with the PageInfo
 * for that page. The overload that takes a Context does nothing.
 */
package com.dortefen.bangjob.du.extensible;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

public class PageInfoLoggerImpl extends IGeneralContext{
    private final String TAG = "PageInfoLoggerImpl";
    @Override
    public void call(ICallback callback, Context context, Object... args) throws Exception {

    }

    @Override
    public void call(ICallback callback, Object... args) throws Exception {
        // args needs at least three entries; with fewer, sizing trackArgs as args.length-3 throws
        // NegativeArraySizeException.
        String type = (String) args[0];
        String key = (String) args[1];
        String fragmentTag = (String) args[2];
        // Any type other than exactly "activity" is treated as a fragment lookup.
        boolean isActivity = "activity".equals(type);

        FragmentActivity activity = null;
        Fragment fragment = null;
        if(isActivity){
            activity = ProtocolManager.getInstance().getActivity(key);
        } else {
            fragment = ProtocolManager.getInstance().getFragment(key, fragmentTag);
            // If the lookup fails, activity and fragment both stay null and PageInfo.get receives
            // nulls.
            if(fragment != null){
                activity = fragment.getActivity();
            }
        }

        // everything after the first three arguments is passed on to the trace
        Object[] trackArgs = new Object[args.length-3];
        int index = 0;
        for(int i=3; i<args.length; i++){
            trackArgs[index++] = args[i];
        }

        trace(activity, fragment, trackArgs);
    }

    private void trace(Context activity, Fragment fragment, Object... argList) {
        String[] logList = new String[6];
        // With no extra arguments nothing is traced at all.
        if (argList == null || argList.length == 0) {
            return;
        }

        // Only six slots exist, and unused ones stay null. With eight arguments, indexes 6 and 7
        // throw ArrayIndexOutOfBoundsException, which is caught and logged, so only the first six
        // are traced.
        for (int i = 0; i < argList.length; i++) {
            try {
                logList[i] = String.valueOf(argList[i]);
            } catch (Exception e) {
                Logger.te(TAG,"LoggerImpl Exception:", e);
            }
        }
        PageInfo info = PageInfo.get(activity, fragment);
        ZCMTrace.trace(info, logList[0], logList[1], logList[2], logList[3],
                logList[4], logList[5]);
    }
}
