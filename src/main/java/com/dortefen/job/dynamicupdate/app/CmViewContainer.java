package com.dortefen.job.dynamicupdate.app;

import android.content.Context;

import com.dortefen.job.dynamicupdate.model.TemplateViewVo;

import java.util.ArrayList;

/**
 * Holds the template views of a dynamic fragment: its root, and the views added later.
 */
public interface CmViewContainer {
    TemplateViewVo getRootTemplateViewVo();

    Context getContext();

    /**
     * Takes a list of views in addition to the root, which getRootTemplateViewVo gives.
     */
    void addTemplateViewVo(ArrayList<TemplateViewVo> views);
}
