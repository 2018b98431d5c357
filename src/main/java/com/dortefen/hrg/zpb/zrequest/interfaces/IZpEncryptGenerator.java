package com.dortefen.hrg.zpb.zrequest.interfaces;

/**
 * Supplied by the app through ServiceProvider: a new IZpEncrypt for each request.
 */
public interface IZpEncryptGenerator {
    /**
     * A null result makes send go unencrypted, even with a command.
     */
    IZpEncrypt generation();
}
