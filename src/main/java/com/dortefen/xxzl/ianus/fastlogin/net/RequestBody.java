package com.dortefen.xxzl.ianus.fastlogin.net;

import com.dortefen.xxzl.vcode.protocol.ParamsEncoder;

import java.util.HashMap;

/**
 * Form body of a signed POST: the params as "k=v&...", URL-encoded in UTF-8 (the captcha
 * protocol's encoder).
 */
public class RequestBody {

    /**
     * Held by reference: changes to the map before toBytes show in the body.
     */
    private final HashMap<String, String> params;

    public RequestBody(HashMap<String, String> params) {
        this.params = params;
    }

    public byte[] toBytes() {
        // Encoded anew on every call.
        return new ParamsEncoder(params).encode();
    }
}
