/*
 * Calls a URL supplied by the caller and hands back the raw response text unparsed.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

public class PostEduOrExpListTask extends AbsEncryptTask<String> {

    public PostEduOrExpListTask(String url) {
        super(url);
    }


    @Override
    public boolean isZpbb() {
        return true;
    }

    @Override
    protected void processParams() {
    }

    @Override
    public String deserializeByGenericType(Wrapper02 wrapper02, String rawData) {
        // The wrapper is ignored, so a non-zero result code reaches the caller only inside the raw
        // text.
        return rawData;
    }
}
