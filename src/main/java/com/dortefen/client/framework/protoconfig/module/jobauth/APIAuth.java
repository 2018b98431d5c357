/*
 * Declares one jump call whose annotation ties it to the route JobAuthRouterPath.DO_AUTH, which is
 * "/jobauth/do_auth".
 */
package com.dortefen.client.framework.protoconfig.module.jobauth;

import com.dortefen.client.framework.protoconfig.api.JumpPath;
import com.dortefen.client.framework.protoconfig.module.jobauth.router.JobAuthRouterPath;

public interface APIAuth {

    @JumpPath(JobAuthRouterPath.DO_AUTH)
    void gotoDoAuthAct();
}
