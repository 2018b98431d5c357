/*
 * Route strings for job auth; DO_AUTH resolves to "/jobauth/do_auth".
 */
package com.dortefen.client.framework.protoconfig.module.jobauth.router;

public interface JobAuthRouterPath {

    String JOB_AUTH ="/jobauth";

    String DO_AUTH = JOB_AUTH + "/do_auth";

}
