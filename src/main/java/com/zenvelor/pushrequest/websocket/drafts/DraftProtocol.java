package com.zenvelor.pushrequest.websocket.drafts;

import org.java_websocket.drafts.Draft_6455;

/**
 * The websocket protocol version that the live-room connection speaks (RFC 6455).
 */
public class DraftProtocol extends Draft_6455 {
}
