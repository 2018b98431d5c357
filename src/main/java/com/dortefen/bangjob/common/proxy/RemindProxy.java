package com.dortefen.bangjob.common.proxy;

import android.content.Context;
import android.os.Handler;

import com.dortefen.bangjob.common.model.bean.common.RemindEntity;
import com.dortefen.bangjob.job.helper.RemindHelper;
import com.dortefen.client.framework.base.BaseProxy;

import java.util.ArrayList;

/**
 * The rows of the reminder settings and the saving of a changed switch (RemindHelper).
 */
public class RemindProxy extends BaseProxy {

    public RemindProxy(Handler handler) {
        super(handler);
    }

    public RemindProxy(Handler handler, Context context) {
        super(handler, context);
    }

    /**
     * Builds the rows from RemindHelper with this proxy's context.
     */
    public ArrayList<RemindEntity> getListData() {
        return RemindHelper.getListData(mContext);
    }

    /**
     * Hands the changed row to RemindHelper directly; this method sends no action through the
     * handler.
     */
    public void setRemindType(RemindEntity remindEntity) {
        RemindHelper.setRemindType(remindEntity, mContext);
    }
}
