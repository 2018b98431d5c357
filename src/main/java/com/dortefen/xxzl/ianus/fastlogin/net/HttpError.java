/*
 * Value holder for an HTTP failure code and description, defaulting to 0 and an empty string.
 */
package com.dortefen.xxzl.ianus.fastlogin.net;

/// http请求产生的错误 结构体
public class HttpError {
    public int code = 0;
    public String description= "";

    public static HttpError create(int code, String description) {
        HttpError error = new HttpError();
        error.code = code;
        // A null description leaves the empty default, so description is never null after create.
        if (description != null) {
            error.description =  description;
        }
        return error;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // For example, code 3 and description "x" give "HttpError:<code:3, description x>".
        sb.append("HttpError:").append("<code:").append(code);
        sb.append(", description ").append(description).append(">");
        return sb.toString();
    }
}
