/*
 * Reports how long the first remote video frame took, measured from the session's lastEventTime,
 * then notifies the session; it does nothing before ICE has connected.
 */
package com.dortefen.wrtc;

import com.dortefen.wrtc.report.ReportUtils;
import com.dortefen.wrtc.util.Logger2;

final class FirstFrameRenderedTask implements Runnable {
    final VideoRendererEvents rendererEvents;

    FirstFrameRenderedTask(VideoRendererEvents videoRendererEvents) {
        this.rendererEvents = videoRendererEvents;
    }

    @Override
    public final void run() {
        if (this.rendererEvents.session.iceConnected) {
            ReportUtils.getInstance().reportFirstFrameTime(System.currentTimeMillis() - this.rendererEvents.session.lastEventTime);
            // The elapsed time is read again here, so the logged value can be slightly larger than
            // the reported one.
            Logger2.debug("WRTCSession", "onFirstFrameRendered() , firstFrameRenderedTime = [" + (System.currentTimeMillis() - this.rendererEvents.session.lastEventTime) + "]");
            this.rendererEvents.session.onVideoFirstFrame();
        }
    }
}
