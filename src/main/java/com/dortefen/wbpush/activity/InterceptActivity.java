/*
 * Activity with no screen that turns a notification click into a Notify message for PushDispatcher
 * and then closes itself at once. For a VIEW intent it looks for one of two URI prefixes in the
 * data string and parses the JSON after the prefix; for the custom action it reads the same three
 * keys from extras. Before parsing, initUriPrefixes builds both prefixes from the package name and
 * stores them in shared static fields of PushConstants.DefaultValues. A missing title or
 * description becomes an empty string, while content and the channel tag can still reach the
 * dispatcher as null.
 */
package com.dortefen.wbpush.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.wbpush.Push;
import com.dortefen.wbpush.dispatch.PushConstants;
import com.dortefen.wbpush.dispatch.PushDispatcher;
import com.dortefen.wbpush.logging.PushUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives notification clicks from the vivo, Huawei and OPPO channels and forwards the message.
 */
public class InterceptActivity extends Activity {
    /**
     * Log tag built from the fully qualified class name.
     */
    private final String logTag = InterceptActivity.class.getName();

    /**
     * Parses the intent and then always dispatches, even for a null intent, an unknown action or
     * unparsable data; in those cases content and pushChannel stay null.
     */
    private void handleIntent() {
        // Must run before the prefix searches below, because both prefix fields are empty until
        // they are set here.
        initUriPrefixes();
        Intent intent = getIntent();

        String title = null;
        String des = null;
        String content = null;
        String pushChannel = null;

        if(null!=intent) {
            String action = intent.getAction();
            PushUtils.logDebug(logTag,"action : "+action);
            if (Intent.ACTION_VIEW.equalsIgnoreCase(action)) {
                String dataString = intent.getDataString();
                PushUtils.logDebug(logTag,dataString);

                if(!TextUtils.isEmpty(dataString)) {
                    String jsonData = null;
                    int index = dataString.indexOf(PushConstants.DefaultValues.defaultName);
                    if (index != -1) {
                        jsonData = dataString.substring(index + PushConstants.DefaultValues.defaultName.length());
                        pushChannel = "vivo";
                    } else {
                        index = dataString.indexOf(PushConstants.DefaultValues.defaultValue);
                        if (index != -1) {
                            jsonData = dataString.substring(index + PushConstants.DefaultValues.defaultValue.length());
                            pushChannel = "hw";
                        }
                    }
                    // index holds the result of the last search that ran, so -1 here means neither
                    // prefix was found.
                    if(-1!=index) {
                        if (!TextUtils.isEmpty(jsonData)) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonData);
                                // The has() checks leave a field null when its key is absent; the
                                // defaults further down then replace null title and description.
                                if (jsonObject.has("custom_title")) {
                                    title = jsonObject.optString("custom_title");
                                }

                                if (jsonObject.has("custom_content")) {
                                    content = jsonObject.optString("custom_content");
                                }

                                if (jsonObject.has("custom_description")) {
                                    des = jsonObject.optString("custom_description");
                                }
                            } catch (JSONException e) {
                                // A parse failure leaves all three fields null, but the message is
                                // still dispatched with the channel tag already set.
                                e.printStackTrace();
                                PushUtils.logDebug(logTag,"doDistribute：json 解析异常");
                            }
                        } else {
                            PushUtils.logDebug(logTag,"doDistribute：jsonData is null");
                        }
                    }else{
                        PushUtils.logDebug(logTag,"doDistribute：dataString 格式错误");
                    }
                }else{
                    PushUtils.logDebug(logTag,"doDistribute：dataString is Null ");
                }
            }else if("com.dortefen.push.intercept.MESSAGER".equalsIgnoreCase(action)){
                pushChannel = "oppo";
                content = intent.getStringExtra("custom_content");
                title = intent.getStringExtra("custom_title");
                des = intent.getStringExtra("custom_description");
            }
        }else{
            PushUtils.logDebug(logTag,"doDistribute：getIntent 为 Null ");
        }

        //部分参数赋初始值防止空指针
        if(null==title){
            PushUtils.logDebug(logTag,"doDistribute：title == null 已经赋值为 空串");
            title="";
        }

        if(null==des){
            PushUtils.logDebug(logTag,"doDistribute：des == null 已经赋值为 空串");
            des="";
        }

        // Content is only logged here and not defaulted, so it can be passed on as null or empty.
        if(TextUtils.isEmpty(content)){
            PushUtils.logDebug(logTag,"doDistribute：content为空");
        }else{
            PushUtils.logDebug(logTag,"doDistribute-content:"+content+"title : "+title+"Des "+des);
        }

        // Runs on every path, so the dispatcher must cope with a null content and a null
        // pushChannel.
        PushDispatcher.getInstance().handleMessage(InterceptActivity.this, Push.MessageType.Notify,content, title, des,pushChannel);
    }

    /**
     * Rebuilds both prefixes when either one is empty; because they are static fields, the values
     * stay set for the rest of the process.
     */
    private void initUriPrefixes(){
        if(TextUtils.isEmpty(PushConstants.DefaultValues.defaultValue) || TextUtils.isEmpty(PushConstants.DefaultValues.defaultName)) {
            // defaultValue gets the prefix tagged "hw" above, and defaultName the prefix tagged
            // "vivo"; both embed the package name, so they differ between apps.
            PushConstants.DefaultValues.defaultValue = "push://" + getApplicationInfo().packageName + ":300/hwpush?param=";
            PushConstants.DefaultValues.defaultName = "push://" + getApplicationInfo().packageName + ":200/vpush?param=";
            PushUtils.logDebug(logTag, "hw uri " + PushConstants.DefaultValues.defaultValue + " vivo uri " + PushConstants.DefaultValues.defaultName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handling runs synchronously inside onCreate, and finish follows straight after, so the
        // activity is closed before anything is drawn.
        handleIntent();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Adds nothing beyond the superclass behaviour.
        super.onDestroy();
    }
}
