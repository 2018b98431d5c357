package com.dortefen.hrg.zpb.zrequest.interfaces;

import java.util.Map;

/**
 * Encrypts a request's parameters for a command, and reads the command's reply.
 */
public interface IZpEncrypt {
    Map<String, Object> encrypt(Map<String, Object> params, String cmd);

    /**
     * Gets the raw reply text. send always passes true for encrypt.
     */
    String decryptOrSafecode(String result, String cmd, boolean encrypt);
}
