package com.dortefen.certify.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.dortefen.certify.ErrorCode;
import com.dortefen.certify.thrid.parsefull.impl.ResponseCallback;

/**
 * The callback of a request whose body was parsed into an {@link ApiResponse}: status 0 goes to
 * onSuccess; any other status, an HTTP error or an unparsed body goes to onFailure, which by
 * default hands it to onError, which shows the message.
 */
public abstract class ApiCallback implements ResponseCallback {

    private final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(HttpRequest request, HttpRequest.HttpResponse<?> response) {
        handleResponse(request, response);
    }

    public void handleResponse(HttpRequest request, HttpRequest.HttpResponse<?> response) {
        // Any HTTP code other than 200 fails with that code. An empty message is replaced by the
        // network error text.
        if (response.code != 200) {
            onFailure(response.code, TextUtils.isEmpty(response.message) ? ErrorCode.NET_ERROR.getMsg() : response.message);
            return;
        }
        // A 200 whose body did not parse into an ApiResponse, including a null body, is reported
        // as a JSON error.
        if (!(response.body instanceof ApiResponse)) {
            onFailure(ErrorCode.JSON_ERROR.getCode(), ErrorCode.JSON_ERROR.getMsg());
            return;
        }
        ApiResponse<?> apiResponse = (ApiResponse<?>) response.body;
        if (apiResponse.getStatus() == ErrorCode.SUCCESS.getCode()) {
            onSuccess(apiResponse);
        } else {
            // The server's status and message are passed on unchanged. An empty message means the
            // default onError shows nothing.
            onFailure(apiResponse.getStatus(), apiResponse.getMsg());
        }
    }

    /**
     * Override this to handle failures without the toast. Override onError instead to keep this
     * routing but change what is shown.
     */
    protected void onFailure(int code, String msg) {
        onError(code, msg);
    }

    /** The default failure: the message is shown. */
    protected void onError(int code, String msg) {
        // A null context or an empty message shows nothing.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected abstract void onSuccess(ApiResponse<?> response);
}
