package com.zenvelor.pushrequest.hurl;

/**
 * A request that HurlEngine sends with GET and no body.
 */
public abstract class GetRequest extends SyncRequest {
}
