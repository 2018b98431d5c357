/*
 * Marker type for signalling request classes; it declares no members.
 */
package com.dortefen.wmrtc.b;

public interface SignalingRequest {
}
