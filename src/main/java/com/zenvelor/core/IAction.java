/*
 * Callbacks for an action on a render pipeline: two argument-free lifecycle hooks, plus add,
 * remove and per-frame render hooks that receive the RenderContext.
 */
package com.zenvelor.core;

import com.zenvelor.core.struct.RenderContext;

public interface IAction {
    void onInitialized();
    void onReleased();
    void onAdded(RenderContext renderContext);
    void onRemoved(RenderContext renderContext);
    void onRender(RenderContext renderContext);
    void beforeRender(RenderContext renderContext);
    void afterRender(RenderContext renderContext);
}
