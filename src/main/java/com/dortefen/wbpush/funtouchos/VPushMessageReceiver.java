/*
 * Handles notification clicks and new registration ids delivered by the push SDK's receiver. On a
 * click it builds a title, description and custom content in three layers, and each layer
 * overrides the one before only with non-empty values. The first layer is the message's own title
 * and content, the second is a JSON object embedded after a URI prefix in skipContent when
 * skipType is 4, and the third is the message's params map. The result goes to
 * PushDispatcher.handleMessage as a Notify message, except that a skipType 4 click with no usable
 * content is dropped. A received registration id is reported to PushDispatcher as a success.
 */
package com.dortefen.wbpush.funtouchos;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;
import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.dispatch.PushConstants;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.PushUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VPush 消息接收器
 */
public class VPushMessageReceiver extends OpenClientPushMessageReceiver {

    public static final String TAG = VPushMessageReceiver.class.getSimpleName();

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        if (message == null) {
            PushUtils.logDebug(TAG, "UPSNotificationMessage is null");
            return;
        }
        PushUtils.logDebug(TAG, Thread.currentThread().getName() + " " + message.toString());
        String customTitle = null;
        // The message content becomes the description; custom content starts null and can only
        // come from the embedded JSON or the params.
        if (!TextUtils.isEmpty(message.getTitle())) {
            customTitle = message.getTitle();
        }
        String customDesc = null;
        if (!TextUtils.isEmpty(message.getContent())) {
            customDesc = message.getContent();
        }
        String customContent = null;
        // skipType 为 4 时从 skipContent 中解析自定义字段
        if (message.getSkipType() == 4) {
            String dataString = message.getSkipContent();
            PushUtils.logDebug(TAG, Thread.currentThread().getName() + " skipContent:" + dataString);
            if (TextUtils.isEmpty(dataString)) {
                PushUtils.logDebug(TAG, "dataString is Null ");
            } else {
                // The URI prefix is shared static state. It is filled from this app's package name
                // only when empty, so a value set elsewhere is used as it is.
                if (TextUtils.isEmpty(PushConstants.DefaultValues.defaultName)) {
                    PushConstants.DefaultValues.defaultName = "push://" + context.getApplicationInfo().packageName
                            + ":200/vpush?param=";
                    PushUtils.logDebug(TAG, " vivo uri " + PushConstants.DefaultValues.defaultName);
                }
                int index = dataString.indexOf(PushConstants.DefaultValues.defaultName);
                if (index != -1) {
                    String jsonData = dataString.substring(index + PushConstants.DefaultValues.defaultName.length());
                    PushUtils.logDebug(TAG, "skiptype == 4 jsonData=" + jsonData);
                    if (TextUtils.isEmpty(jsonData)) {
                        PushUtils.logDebug(TAG, "jsonData is null");
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            // A key overrides the earlier value only when it is present and its
                            // string is non-empty.
                            if (jsonObject.has("custom_title")) {
                                String title = jsonObject.optString("custom_title");
                                if (!TextUtils.isEmpty(title)) {
                                    customTitle = title;
                                }
                            }
                            if (jsonObject.has("custom_content")) {
                                String content = jsonObject.optString("custom_content");
                                if (!TextUtils.isEmpty(content)) {
                                    customContent = content;
                                }
                            }
                            if (jsonObject.has("custom_description")) {
                                String content = jsonObject.optString("custom_description");
                                if (!TextUtils.isEmpty(content)) {
                                    customDesc = content;
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON keeps the values gathered before the failure, and
                            // processing continues with the params step.
                            e.printStackTrace();
                            PushUtils.logDebug(TAG, "json 解析异常");
                        }
                    }
                } else {
                    PushUtils.logDebug(TAG, "dataString 格式错误");
                }
            }
        }

        // Params are applied last, so they win over both the message fields and the skipContent
        // JSON.
        Map<String, String> params = message.getParams();
        if (params != null && params.size() > 0) {
            PushUtils.logDebug(TAG, "skip param " + Thread.currentThread().getName() + " " + params.toString());
            if (params.containsKey("custom_title")) {
                // String.valueOf turns a null map value into the text "null", which the next check
                // rejects, so a null entry never overrides.
                String title = String.valueOf(params.get("custom_title"));
                if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
                    customTitle = title;
                }
            }
            if (params.containsKey("custom_description")) {
                String desc = String.valueOf(params.get("custom_description"));
                if (!TextUtils.isEmpty(desc) && !"null".equals(desc)) {
                    customDesc = desc;
                }
            }
            if (params.containsKey("custom_content")) {
                String content = String.valueOf(params.get("custom_content"));
                if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
                    customContent = content;
                    PushUtils.logDebug(TAG, "skip param content " + customContent);
                }
            }
        } else {
            PushUtils.logDebug(TAG, "getParams is null");
        }
        // skipType 为 4 且没有有效 content 时不下发
        if (message.getSkipType() == 4 && (TextUtils.isEmpty(customContent) || "null".equals(customContent))) {
            // For skipType 4 without content, only a log line is written and nothing is
            // dispatched.
            PushUtils.logDebug(TAG, "onNotificationMessageClicked,content="+customContent);
        } else {
            // Other skip types are dispatched even when customContent is still null.
            PushDispatcher.getInstance().handleMessage(context, Push.MessageType.Notify, customContent,
                    customTitle, customDesc, "vivo");
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        PushUtils.logDebug(TAG, "regId:" + regId);
        // The id is passed on without an emptiness check, while VPushManager's state-0 path skips
        // empty ids.
        PushDispatcher.getInstance().onRegisterResult("vivo", regId, true);
    }
}
