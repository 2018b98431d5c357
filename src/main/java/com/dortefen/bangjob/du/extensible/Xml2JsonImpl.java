/*
 * Converts the XML string in args[0] to JSON text with a new XmlUtils parser, logs the result and
 * passes it to the callback; an exception thrown while parsing leaves call() without sending a
 * reply.
 */
package com.dortefen.bangjob.du.extensible;

import com.dortefen.client.core.utils.XmlUtils;
import com.dortefen.job.dynamicupdate.extensible.ICallback;
import com.dortefen.job.dynamicupdate.extensible.IGeneral;
import com.dortefen.job.dynamicupdate.utils.Logger;

/**
 *  xml转json接口
 */
public class Xml2JsonImpl extends IGeneral {

    private final String TAG = "Xml2JsonImpl";

    @Override
    public void call(ICallback callback, Object... args) throws Exception {
        String xml = (String) args[0];
        String jsonStr =  new XmlUtils().parse(xml).toString();
        Logger.d(TAG, jsonStr);
        callback.callBack(jsonStr);
    }
}
