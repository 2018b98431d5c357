/*
 * Shows an appeal page (申诉) in a RichWebView. It takes the base URL from the intent and appends a
 * bizjson query built from fixed scene values, the current user's uid in the user, appealer and
 * appeal-object fields, a votesource, and the device id.
 */
package com.dortefen.bangjob.common.im.view;

import android.os.Bundle;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.AndroidUtil;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ChatShensuActivity extends RxActivity {

    public static final String PARAM_URL = "ChatShensuActivity.URL";

    private String url = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_web);

        IMHeadBar mIMHeadBar = findViewById(R.id.headBar);
        mIMHeadBar.enableDefaultBackEvent(this);
        mIMHeadBar.setTitle("申诉");

        url = getIntent().getStringExtra(PARAM_URL);

        JSONObject biz = new JSONObject();
        try {
            biz.put("sceneid", "97");
            biz.put("userid", "" + User.getInstance().getUid());
            biz.put("appealerid", "" + User.getInstance().getUid());
            biz.put("appealobjid", "" + User.getInstance().getUid());
            biz.put("appealobjtype", "2");
            biz.put("appealtermsource", "3");
            // Current source 2 maps to votesource "7"; any other source maps to "11".
            if (IMSDKMgr.getCurrentSource() == 2)
                biz.put("votesource", "7");
            else
                biz.put("votesource", "11");
            biz.put("imei", AndroidUtil.getDeviceId(App.getApp()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text goes in unencoded as the value of bizjson, the only query parameter added.
        url += ("?bizjson=" + biz.toString());
        Logger.d("ChatShensuActivity", "url : " + url);

        RichWebView mWebView = (RichWebView) findViewById(R.id.webView);
        mWebView.init(this);
        mWebView.loadUrl(url);
    }
}
