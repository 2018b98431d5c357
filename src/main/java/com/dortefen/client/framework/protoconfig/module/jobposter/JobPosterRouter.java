/*
 * Declares navigation to the job poster screens as annotated interface methods. Each method's
 * @JumpPath names a route, and each @JumpParam names the extra that carries that argument. Callers
 * get an implementation through getInstance, which asks APIFactory for one built against this
 * interface.
 */
package com.dortefen.client.framework.protoconfig.module.jobposter;

import com.dortefen.client.framework.protoconfig.api.APIFactory;
import com.dortefen.client.framework.protoconfig.api.JumpParam;
import com.dortefen.client.framework.protoconfig.api.JumpPath;

public interface JobPosterRouter {
    String JOB_POSTER = "/jobposter";
    String EDIT = JOB_POSTER + "/edit";
    String TEMPLATE = JOB_POSTER + "/template";
    String EXTRA_INFO_ID = "info_id";
    String EXTRA_LIST_KEY = "list_key";
    String EXTRA_TEMPLATE_ID = "template_id";

    static JobPosterRouter getInstance() {
        return APIFactory.api(JobPosterRouter.class);
    }

    @JumpPath(TEMPLATE)
    void startPostTemplate();

    /**
     * This overload reaches the same TEMPLATE route and only adds an info_id extra.
     */
    @JumpPath(TEMPLATE)
    void startPostTemplate(@JumpParam(EXTRA_INFO_ID) String infoId);

    @JumpPath(EDIT)
    void startPostEdit(@JumpParam(EXTRA_LIST_KEY) String listKey);

    /**
     * Adds the template id, as an int, and the info id to the same edit route that the
     * single-argument overload uses.
     */
    @JumpPath(EDIT)
    void startPostEdit(@JumpParam(EXTRA_LIST_KEY) String listKey, @JumpParam(EXTRA_TEMPLATE_ID) int templateId, @JumpParam(EXTRA_INFO_ID) String infoId);
}
