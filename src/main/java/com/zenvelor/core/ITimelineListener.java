package com.zenvelor.core;

import com.zenvelor.core.struct.RenderContext;

/**
 * State events of a timeline, posted on the timeline's handler thread.
 */
public interface ITimelineListener {
    void onJsonParsed(String jsonId);

    void onPrepared(RenderContext renderContext);

    void onStarted(RenderContext renderContext);

    /**
     * A frame was rendered. Listeners that want the timeline time take the two-argument form.
     */
    default void onRendering(RenderContext renderContext) {
        // A null context reports time 0. Receivers should override the two-argument form, because
        // overriding this one bypasses it.
        onRendering(renderContext, renderContext == null ? 0 : renderContext.getTimestamp());
    }

    /**
     * Empty by default, so a listener that ignores frames implements neither form.
     */
    default void onRendering(RenderContext renderContext, long timelineRealTime) {
    }

    void onPaused(RenderContext renderContext);

    void onResumed(RenderContext renderContext);

    void onStopped(RenderContext renderContext);

    void onFinished(RenderContext renderContext);

    void onReleased(RenderContext renderContext);
}
