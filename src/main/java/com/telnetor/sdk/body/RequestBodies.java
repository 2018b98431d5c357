/*
 * Turns a RequestParams2 collection into an OkHttp body. One builder makes a URL-encoded form of
 * the String values; the other makes a multipart form that carries both String fields and File
 * uploads. Both builders skip values of any other type.
 */
package com.telnetor.sdk.body;

import com.telnetor.sdk.net.Param;
import com.telnetor.sdk.net.RequestParams2;

import java.io.File;
import java.net.URLConnection;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestBodies {

    /** 判断文件类型 */
    private static String guessContentType(String filename) {
        // Looks up the MIME type from the file name's extension in the JDK file name map, and
        // falls back to a generic binary type when there is no entry.
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        return type == null? "application/octet-stream":type;
    }

    /**
     * 构建表单类型请求体
     * @return RequestBody
     */
    public static RequestBody buildFormBody(RequestParams2 params) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null or empty collection still yields a valid empty form body.
        if (params != null && params.size() > 0) {
            for (Param p : params) {
                if(p.value instanceof String) {
                    String value = (String) p.value;
                    builder.add(p.key,value);
                }
            }
        }
        return builder.build();
    }

    /**
     * 构建文件请求体
     * @return RequestBody
     */
    public static RequestBody buildMultipartBody(RequestParams2 params) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        if(params != null && params.size() > 0) {
            Headers headers;
            RequestBody body;
            for(Param p : params) {
                if(p.value instanceof File) {
                    File file = (File) p.value;
                    String filename = file.getName();
                    // The part's content type comes from the file name, so photo.jpg would
                    // typically map to image/jpeg.
                    body = RequestBody
                            .create(MediaType.parse(guessContentType(filename)),file);
                    headers = Headers.of("Content-Disposition",
                            "form-data; name=\"" + p.key + "\"; filename=\"" + filename + "\"");
                } else if(p.value instanceof String) {
                    String value = (String) p.value;
                    headers = Headers.of("Content-Disposition",
                            "form-data; name=\"" + p.key + "\"");
                    // A null media type leaves the text part without a Content-Type header of its
                    // own.
                    body = RequestBody
                            .create(null,value);
                } else {
                    continue;
                }
                builder.addPart(headers,body);
            }
        }
        // OkHttp refuses to build a multipart body with no parts, so a null, empty or fully
        // skipped collection throws here.
        return builder.build();
    }

}
