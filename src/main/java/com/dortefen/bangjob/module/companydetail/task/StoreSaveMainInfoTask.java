/*
 * Builds a request that saves a store's main info and has a String result, with parameters taken
 * from a caller-supplied map.
 */
package com.dortefen.bangjob.module.companydetail.task;

import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.util.Iterator;
import java.util.Map;

public class StoreSaveMainInfoTask extends AbsEncryptTask<String> {

    public StoreSaveMainInfoTask(Map<String, Object> params) {
        super("https://store-api.example", "/store/setStoreInfo");
        // Copies every entry of params through addParams, in the map's iteration order. An empty
        // map adds nothing, and a null map fails here with a NullPointerException.
        Iterator it=params.entrySet().iterator();
        while (it.hasNext()){
            Map.Entry entry = (Map.Entry) it.next();
            addParams((String)entry.getKey(),entry.getValue());
        }
    }

}
