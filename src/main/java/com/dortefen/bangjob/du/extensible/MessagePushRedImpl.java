/*
 * Extension hook that reads the push red status string from MessagePushRedHelper for the given
 * context and hands it straight to the callback; the extra arguments are ignored.
 */
package com.dortefen.bangjob.du.extensible;

import android.content.Context;

import com.dortefen.bangjob.job.helper.MessagePushRedHelper;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneralContext;

public class MessagePushRedImpl extends IGeneralContext {
    public static final String TAG = "MessagePushRedImpl";

    @Override
    public void call(ICallback iCallback, Context context, Object... objects) throws Exception {
        String callback = MessagePushRedHelper.jsGetPushRedStatus(context);
        iCallback.callBack(callback);
    }
}
