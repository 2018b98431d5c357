package com.dortefen.bangjob.operations.core.strategy;

import android.content.Context;

import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.utils.SharedPreferencesUtil;
import com.dortefen.bangjob.operations.view.OpViewHolder;

/**
 * Description:弹窗的显示策略: a pop-up shows each version of its content once; a version already
 * shown closes the slot.
 */
public class NUserViewShow extends BaseViewShow {

    private static final String KEY_SHOWN_VERSION = "operations_shown_version_";
    private static final String KEY_CLOSE_TIME = "operations_close_time_";

    public NUserViewShow(Context mContext) {
        super(mContext);
    }

    @Override
    protected void show(Advertisement ad, OpViewHolder holder) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance(mContext);
        // One key per slot type, so each type remembers only its last shown version.
        String key = KEY_SHOWN_VERSION + ad.getType();
        String version = String.valueOf(ad.getVersion());
        // A version already recorded closes the slot without showing it. A new version shows
        // again, once.
        if (version.equals(sp.getString(key))) {
            holder.parent.opClose();
            return;
        }
        // The version is recorded before the slot is shown, so a failure in showing still counts
        // it as shown.
        sp.setString(key, version);
        super.show(ad, holder);
    }

    /**
     * Records when the pop-up of this type was last shown (a screen that shows the pop-up itself
     * calls it).
     */
    protected void setClosetime(String type) {
        // Stores the current time in milliseconds as a string, per type. Nothing in this class
        // reads it.
        SharedPreferencesUtil.getInstance(mContext).setString(KEY_CLOSE_TIME + type, String.valueOf(System.currentTimeMillis()));
    }
}
