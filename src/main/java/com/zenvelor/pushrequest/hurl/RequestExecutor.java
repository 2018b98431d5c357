/*
 * Contract for sending requests: execute returns a synchronous request's response, and dispatch
 * serves NetRequest.run.
 */
package com.zenvelor.pushrequest.hurl;

/**
 * Http executor interface
 *
 */
public interface RequestExecutor {

	public HttpResponse execute(SyncRequest request);

	public int dispatch(NetRequest request);

}
