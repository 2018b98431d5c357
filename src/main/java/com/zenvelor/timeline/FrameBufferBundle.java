package com.zenvelor.timeline;

import com.zenvelor.action.BaseAction;

/**
 * The frame buffer an action renders into on the timeline, with the actions bound to it.
 */
public class FrameBufferBundle extends FrameBufferActionBundle {

    /**
     * Package-private: only the timeline package builds these or binds actions and buffers through
     * them.
     */
    FrameBufferBundle(BaseAction action) {
        super(action);
    }

    void putAction(String actionId, BaseAction action) {
        bindAction(actionId, action);
    }

    void allocateFbo(int width, int height) {
        bindFbo(width, height);
    }

    void unbindFrameBuffer() {
        unbindFbo();
    }
}
