/*
 * HTTP contract with three operations, a plain request, a file upload and a file download, each
 * reporting to a NetWorkCallback with a response string or an exception.
 */
package com.dortefen.hrg.platform.api.network;

import java.io.File;
import java.util.Map;

public interface INetWork {

    void httpRequest(String url, Method method, Map<String, String> headers, Map<String, String> params, NetWorkCallback callback);

    void uploadFile(String url, Map<String, String> headers, Map<String, String> params, String paramName, String filename, File uploadFile, NetWorkCallback callback);

    void downFile(String url, Method method, String destinationPath, Map<String, String> headers, Map<String, String> params, NetWorkCallback callback);

    interface NetWorkCallback {

        void onNetWorkSuccess(String response);

        void onNetWorkFail(Exception e);
    }

    /**
     * Only GET and POST exist, so httpRequest and downFile accept no other verb.
     */
    enum Method {
        GET, POST;
    }
}
