/*
 * Declares a publish check that reports through an IPublishCheckCallback for an Activity, and a
 * method that starts an activity with a GanjiGuideAuthVo.
 */
package com.dortefen.client.framework.docker.visible;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.gjpublish.callback.IPublishCheckCallback;

public interface GanjiPublishHelperPage {
    void publishCheck(Activity activity, IPublishCheckCallback callback);

    void startPublishAuthSuccessActivity(Context context, GanjiGuideAuthVo authInfo);
}
