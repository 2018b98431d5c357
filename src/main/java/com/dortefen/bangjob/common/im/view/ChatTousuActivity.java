/*
 * Shows a report page (举报) in a RichWebView. It reads the base URL, the reported user's uid and
 * that user's source from the intent. It then appends a bizjson query naming the current user as
 * reporter and the given uid as accused, plus a votesource and the device id.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Intent;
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

public class ChatTousuActivity extends RxActivity {

    public static final String PARAM_URL = "ChatTousuActivity.URL";
    public static final String PARAM_UID = "ChatTousuActivity.UID";
    public static final String PARAM_SOURCE = "ChatTousuActivity.SOURCE";

    private String url = null;
    private String uid = null;
    private int source = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_web);

        IMHeadBar mIMHeadBar = (IMHeadBar) findViewById(R.id.headBar);
        mIMHeadBar.enableDefaultBackEvent(this);
        mIMHeadBar.setTitle("举报");


        Intent intent = getIntent();

        url = intent.getStringExtra(PARAM_URL);
        uid = intent.getStringExtra(PARAM_UID);
        // A missing source extra gives 0, which is sent as "0" in accusedsource.
        source = intent.getIntExtra(PARAM_SOURCE, 0);

        JSONObject biz = new JSONObject();
        try {

            biz.put("sceneid", "94");
            biz.put("userid", "" + User.getInstance().getUid());
            biz.put("voterid", "" + User.getInstance().getUid());
            // If the UID extra is missing, uid is null, and org.json's put with a null value
            // removes the key instead of storing it, so accusedid and accusedobjid are then left
            // out.
            biz.put("accusedid", uid);
            biz.put("accusedobjid", uid);
            biz.put("accusedobjtype", "2");
            biz.put("votetermsource", "3");
            // Same mapping as the appeal page: source 2 gives "7", anything else "11".
            if (IMSDKMgr.getCurrentSource() == 2)
                biz.put("votesource", "7");
            else
                biz.put("votesource", "11");
            biz.put("accusedsource", "" + source); // 被举报人身份
            biz.put("imei", AndroidUtil.getDeviceId(App.getApp()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text goes in unencoded as the bizjson value.
        url += ("?bizjson=" + biz.toString());
        Logger.d("ChatTousuActivity", "url : " + url);

        RichWebView mWebView = (RichWebView) findViewById(R.id.webView);
        mWebView.init(this);
        mWebView.loadUrl(url);
    }

}
