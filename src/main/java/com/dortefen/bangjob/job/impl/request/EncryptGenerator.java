/*
 * Hands out a new EncryptSuppport on every call, so each caller gets its own
 * EncrptyInterceptorModel.
 */
package com.dortefen.bangjob.job.impl.request;

import com.dortefen.hrg.zpb.zrequest.interfaces.IZpEncrypt;
import com.dortefen.hrg.zpb.zrequest.interfaces.IZpEncryptGenerator;

public class EncryptGenerator implements IZpEncryptGenerator {

    @Override
    public IZpEncrypt generation() {
        return new EncryptSuppport();
    }
}
