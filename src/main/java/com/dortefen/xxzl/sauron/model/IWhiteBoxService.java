/*
 * Contract for white-box encryption and decryption of byte arrays, each taking a tag, an integer
 * simpleNum, the data bytes and an extra string.
 */
package com.dortefen.xxzl.sauron.model;

import javax.crypto.BadPaddingException;

public interface IWhiteBoxService {

    byte[] encrypt(String tag, int simpleNum, byte[] key, String ext) throws IllegalArgumentException;

    byte[] decrypt(String tag,int simpleNum, byte[] key, String ext) throws IllegalArgumentException, BadPaddingException;

}
