package com.dortefen.bangjob.job.authentication;

/**
 * The end of a certification screen, by the name the job side's screens use; it is the
 * framework's listener (authResult with the result code and data), so either may be handed to
 * JobAuthenticationHelper.
 */
public interface JobAuthResultListener
        extends com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthResultListener {
}
