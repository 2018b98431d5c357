package org.wrtc;

/**
 * Stand-in for org.wrtc's camera events handler (a WebRTC build that no registry serves): passed
 * on to the capturer, which is a device this tree does not have.
 */
public interface Camera3Event {
}
