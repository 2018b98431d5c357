/*
 * Contract for packing plain text into XzNSPackResult envelopes, and unpacking it from them, per
 * session.
 */
package com.dortefen.xxzl.sauron.model;

import com.dortefen.xxzl.security.XzNSPackResult;

public interface INetSecService {
    XzNSPackResult packData(String sessionId, String rawText, String t);

    XzNSPackResult unPackData(String sessionId, String encodeText, String t);
}
