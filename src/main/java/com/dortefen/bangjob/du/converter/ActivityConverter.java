/*
 * Looks up an Activity by name through the ProtocolManager singleton and reports Activity as its
 * result type. A null or empty name skips the lookup and yields null.
 */
package com.dortefen.bangjob.du.converter;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;

public class ActivityConverter implements Converter {

    @Override
    public Object convert(String resource) {
        Activity value = null;
        if (!TextUtils.isEmpty(resource)) {
            value = ProtocolManager.getInstance().getActivity(resource);
        }
        return value;
    }

    @Override
    public Class getType(String resource) {
        return Activity.class;
    }
}
