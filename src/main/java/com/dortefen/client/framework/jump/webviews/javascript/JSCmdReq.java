/*
 * Parses one command message from page script, given either as a JSON object or as Base64 of one,
 * into a session id, a command name and its arguments. An instance can also carry the Activity
 * that was current when it was created. parser fills the fields, the getters read them back, and
 * toString returns the decoded text.
 */
package com.dortefen.client.framework.jump.webviews.javascript;

import android.app.Activity;
import android.util.Base64;

import com.dortefen.client.core.logger.core.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS来的指令
 *
 */
public class JSCmdReq {

    /**
     * 每次请求的id
     */
    private String sessionId;

    /**
     * 命令
     */
    private String cmd;

    /**
     * args不是数组时的参数
     */
    private Object object;

    /**
     * 参数，数组形式
     */
    private ArrayList<Object> args;

    /**
     * 注入时的当前Activity
     */
    private Activity activity;

    /**
     * json
     */
    private String jsString;


    /**
     * Stores the raw data first, so toString returns the input as given if decoding or parsing
     * fails. If the trimmed data is empty, substring throws StringIndexOutOfBoundsException, which
     * the handler catches along with invalid Base64 input.
     */
    public void parser(String data) {
        jsString = data;
        JSONObject obj = null;
        try {
            // Only the first non-blank character picks the format: text that starts with { is
            // parsed as JSON, and anything else is Base64-decoded in full, so "  {\"cmd\":...}"
            // goes straight to JSON while a payload starting with a letter is decoded first.
            String c = data.trim().substring(0, 1);
            if (!c.equals("{")) {
                byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                // jsString now holds the decoded text, so toString shows it even if the JSON parse
                // that follows fails; new String uses the platform default charset.
                jsString = new String(bytes);
            }
            obj = new JSONObject(jsString);
            // getString throws JSONException when a key is missing, and sessionId is set before
            // cmd is read, so a message lacking cmd leaves sessionId set and cmd unchanged.
            setSessionId(obj.getString("sessionId"));
            setCmd(obj.getString("cmd"));
            // 有可能是一个json,也可能是一个jsonarray
            Object object = obj.opt("args");
            // An array argument is copied element by element into args and object is left as it
            // was. Any other value goes to object and args is left as it was, including null when
            // args is absent, since opt does not throw.
            if (object instanceof JSONArray) {
                JSONArray argsArray = (JSONArray) object;
                args = new ArrayList<Object>();
                for (int i = 0; i < argsArray.length(); i++) {
                    // Elements keep their org.json types, so nested values stay JSONObject or
                    // JSONArray.
                    args.add(argsArray.get(i));
                }
            } else {
                this.object = object;
            }
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            Logger.te("JSCmdReq", "convert json to JSCommond Error!", jsString);
            e.printStackTrace();
        }
    }

    public JSCmdReq() {

    }

    public JSCmdReq(Activity activity) {
        this.activity = activity;
    }

    public String getSessionId() {
        return sessionId;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    public String getCmd() {
        return cmd;
    }


    public void setCmd(String cmd) {
        this.cmd = cmd;
    }


    public ArrayList<Object> getArgs() {
        return args;
    }


    public void setArgs(ArrayList<Object> args) {
        this.args = args;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return jsString;
    }
}
