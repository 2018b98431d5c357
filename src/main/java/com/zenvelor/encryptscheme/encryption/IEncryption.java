/*
 * Contract shared by every single and chained cipher in this package.
 */
package com.zenvelor.encryptscheme.encryption;

public interface IEncryption {

    String encrypt(String input, String key);
}
