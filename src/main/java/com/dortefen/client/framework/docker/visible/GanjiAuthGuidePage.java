/*
 * Declares two operations that take an RxActivity and an integer page source and answer through a
 * GanjiAuthGuideShowListener; the dialog variant also receives a PositiveClickListener.
 */
package com.dortefen.client.framework.docker.visible;

import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.PositiveClickListener;

public interface GanjiAuthGuidePage {
    void getIsAuthGuide(RxActivity activity, int pageSrc, GanjiAuthGuideShowListener callback);

    void getIsAuthGuideDialog(RxActivity activity, int pageSrc, GanjiAuthGuideShowListener callback, PositiveClickListener listener);
}
