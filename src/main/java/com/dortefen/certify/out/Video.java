/*
 * Plugin that starts a video flow and passes the resulting activity result code to the callback as
 * a string. Action "all" opens CertifyActivity with a Uri whose fragment names
 * VideoConfirmFragment, putting the request data in a "bundle" extra. Any other action opens
 * MediaRecorderActivity with the data as top-level extras. Both use request code 399 and return
 * null at once, and the answer arrives later through IActivityCallback.
 */
package com.dortefen.certify.out;

import android.content.Intent;
import android.net.Uri;

import com.dortefen.certify.CertifyActivity;
import com.dortefen.certify.fragment.VideoConfirmFragment;
import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.IActivityCallback;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;
import com.dortefen.xxzl.common.utils.JsonObjectHelper;

import org.json.JSONObject;

public class Video extends BasePlugin {
    public Video(Engine engine, PageInterface pi) {
        super(engine, pi);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String handleCommand(String action, JSONObject jData, final CallBackFunction callBackFunction) {
        Intent intent;
        if (action.equals("all")) {
            intent = new Intent(getActivity(), CertifyActivity.class);
            Uri.Builder builder = new Uri.Builder();
            // The Uri fragment is the simple class name, so renaming VideoConfirmFragment changes
            // the Uri sent.
            Uri uri = builder.scheme("wubacer")
                    .path("main.com")
                    .fragment(VideoConfirmFragment.class.getSimpleName())
                    .build();
            intent.putExtra("bundle", JsonObjectHelper.json2bundle(jData));
            intent.setData(uri);
            getGapInterface().startActivityForResult(intent, 399, new IActivityCallback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Only resultCode is passed on; the returned Intent is not read.
                    callBackFunction.onCallBack(String.valueOf(resultCode));
                }
            });
            return null;
        }
        intent = new Intent(getActivity(), MediaRecorderActivity.class);
        // These extras reach MediaRecorderActivity, which reads "music" from them and copies all
        // of them into VideoPlayFragment's arguments.
        intent.putExtras(JsonObjectHelper.json2bundle(jData));
        getGapInterface().startActivityForResult(intent, 399, new IActivityCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                callBackFunction.onCallBack(String.valueOf(resultCode));
            }
        });
        return null;
    }
}
