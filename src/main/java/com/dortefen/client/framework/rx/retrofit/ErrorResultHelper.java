/*
 * Shows a failure toast, using the message carried by an ErrorResult when it has one and otherwise
 * the generic server error text from ResultCode.
 */
package com.dortefen.client.framework.rx.retrofit;

import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;

public class ErrorResultHelper {

    /**
     * 展示错误信息
     * @param e
     */
    public static void showErrorMsg(Throwable e){
        if(e != null){
            if(e instanceof ErrorResult){
                ErrorResult errorResult = (ErrorResult) e;
                if(!TextUtils.isEmpty(errorResult.getMsg())){
                    IMCustomToast.showFail(Docker.getApplication(), errorResult.getMsg());
                    return;
                }
            }
        }
        // A null throwable, any other throwable type or an empty message all fall through to the
        // generic text.
        showErrorMsg();
    }

    public static void showErrorMsg(){
        IMCustomToast.showFail(Docker.getApplication(), ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
    }
}
