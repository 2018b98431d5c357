/*
 * Exposes a plugin command that reports the certification session's identity values and device
 * identifiers to the calling page as one JSON object. Only the threaded entry point answers. Its
 * "get" action reads the shared CertifyApp fields and DeviceIdSDK, and the same JSON string is
 * both passed to the callback and returned.
 */
package com.dortefen.certify;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;
import com.dortefen.xxzl.deviceid.DeviceIdSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述：获取设备信息开放的插件
 */
public class Args extends BasePlugin {

    public Args(Engine engine, PageInterface pageInterface) {
        super(engine,pageInterface);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String handleCommand(String action, JSONObject args, CallBackFunction callbackFunction) {
        return "";
    }

    @Override
    public String handleCommandThread(String action, JSONObject args, CallBackFunction callbackFunction) {
        // The action match ignores case, so "GET" or "Get" also takes this branch; any other
        // action goes to the base plugin.
        if (action.equalsIgnoreCase("get")){
            String ppu = CertifyApp.getInstance().getPPU();
            String uid = CertifyApp.getInstance().uid;
            String appid = CertifyApp.getInstance().appId;
            String pid = CertifyApp.getInstance().pid;
            String version = CertifyApp.getVersion();

            JSONObject retJson = new JSONObject();
            try {
                // JSONObject.put with a null value removes the key, so an unset field such as ppu
                // before config is simply absent from the result.
                retJson.put("ppu",ppu);
                retJson.put("uid",uid);
                retJson.put("appid",appid);
                retJson.put("pid",pid);
                retJson.put("cerV",version);
                retJson.put("smartId",DeviceIdSDK.getSmartId(getActivity()));
                retJson.put("cid",DeviceIdSDK.getCid(getActivity()));
                retJson.put("deviceId",DeviceIdSDK.getDeviceId(getActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (callbackFunction!=null){
                callbackFunction.onCallBack(retJson.toString());
            }
            return retJson.toString();
        }
        return super.handleCommandThread(action, args, callbackFunction);
    }
}
