/*
 * Serves network requests issued from Flutter over a method channel. It reads params and headers
 * from the call, pulls the routing values cmd and domain out of params, and builds a
 * FlutterEncryptTask carrying the current uid, the remaining params and any headers. The task runs
 * under the CompositeSubscription supplied at construction. Both success and failure go back to
 * Flutter through resultSuccess, with -100 as the client-side failure code.
 */
package com.dortefen.client.module.boss.community.flutter;

import android.os.Handler;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.flutter.FlutterEncryptTask;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.zcm.flutterkit.NetworkHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.Set;

import rx.subscriptions.CompositeSubscription;

/**
 * flutter 网络请求，用于 flutter 中通过 bridge 发起请求
 */
public class FlutterNetworkHandler extends NetworkHandler {

    /**
     * Supplied by the caller and handed to the task's exec call.
     */
    CompositeSubscription subscription;

    public FlutterNetworkHandler(CompositeSubscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void getDataByArgs(MethodCall methodCall, MethodChannel.Result result, Handler handler) {
        Map params = methodCall.argument("params");
        Map headers = methodCall.argument("headers");

        LogProxy.d("NetworkHandler","params:"+params);

        LogProxy.d("NetworkHandler","headers:"+headers);
        String cmd = null;
        // Used when params has no domain entry.
        int domain = 1;
        Set<Map.Entry<String,Object>> entrys = params.entrySet();
        for (Map.Entry<String,Object> entry: entrys) {
            if ("cmd".equals(entry.getKey())) {
                cmd = (String) entry.getValue();
            } else if ("domain".equals(entry.getKey())) {
                // The value must arrive as an Integer; the cast unboxes it.
                domain = (int) entry.getValue();
            }
        }

        // Strips the routing keys so they are not sent as request parameters; for example
        // {cmd:"x", page:1} leaves {page:1} with domain staying 1.
        params.remove("cmd");
        params.remove("domain");

        // A missing or empty cmd answers immediately with -100 and starts no request.
        if (StringUtils.isEmpty(cmd)) {
            resultSuccess(result,handler,-100,"","cmd should not be null"); // 客户端采用 -100 错误码
            return;
        }

        LogProxy.d("NetworkHandler","cmd:"+cmd +" domain:"+ domain);

        FlutterEncryptTask task = FlutterEncryptTask.create(cmd,domain);
        // The current user's uid is added to every request before the Flutter params.
        task.addParams("uid",User.getInstance().getUid());
        task.addParams(params);

        LogProxy.d("NetworkHandler","params:"+params);

        // Headers go through addParams, the same call used for params, and only when at least one
        // is present.
        if (headers != null && headers.size() > 0) {
            task.addParams(headers);
        }

        task.exec(subscription, new SimpleSubscriber<Wrapper02>() {

            @Override
            public void onError(Throwable e) {
                // Failures are also reported through resultSuccess, with -100 as the code and the
                // exception text as the data.
                resultSuccess(result,handler,-100,e.toString(),"error"); // 客户端采用 -100 错误码
            }

            @Override
            public void onNext(Wrapper02 wrapper) {
                LogProxy.d("NetworkHandler","result:"+wrapper);
                // Forwards the server's resultcode and result text unchanged, with the message
                // "ok".
                resultSuccess(result,handler,wrapper.resultcode,wrapper.result.toString(),"ok");

            }
        });
    }
}
