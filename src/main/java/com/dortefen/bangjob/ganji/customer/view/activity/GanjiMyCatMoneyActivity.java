/*
 * Shows a web page in a RichWebView, using a URL passed in through the intent extra with a cityId
 * query parameter appended. The startActivity helper puts the URL under MY_CAT_MOANY_URL, and
 * onCreate reads it back from that extra. onCreate also wires the head bar: its back button closes
 * the page, and its right button opens an instructions page through ARouter. Both the page-load
 * failure and the instructions click are traced through ZCMTrace with pageInfo().
 */
package com.dortefen.bangjob.ganji.customer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.imservice.GJLocationService;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.RichWebViewChangePageSimpleImpl;
import com.dortefen.client.framework.protoconfig.constant.config.GanjiConfig;
import com.dortefen.client.share.utils.UrlUtils;

public class GanjiMyCatMoneyActivity extends BaseActivity implements IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener, View.OnClickListener {
    public static final String MY_CAT_MOANY_URL = "cat_money_url";
    private IMHeadBar mHeadbar;
    private RichWebView richWebView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_mycatmoney_view);
        richWebView = (RichWebView) findViewById(R.id.richWebView);
        mHeadbar = (IMHeadBar) findViewById(R.id.mycatmoney_headbar);
        mHeadbar.setOnBackClickListener(this);
        mHeadbar.setOnRightBtnClickListener(this);
        // When the extra is absent, url keeps its initial null and is still passed on to
        // urlAddParam.
        if (getIntent() != null && getIntent().hasExtra(MY_CAT_MOANY_URL)) {
            url = getIntent().getStringExtra(MY_CAT_MOANY_URL);
        }
        // init runs before the listener, the URL load and the page-change interface are set on the
        // web view.
        richWebView.init(this);
        richWebView.setOnLoadFailedListener(new RichWebView.IOnLoadPageFailedListener() {
            @Override
            public void onFail() {
                ZCMTrace.trace(pageInfo(), "gj_cat_coin_load_failed");
            }
        });
        // "1" is the fallback used when there is no last location or its city id is empty. For
        // example, a last location with city id "12" replaces it, so the page is loaded with
        // cityId=12.
        String cityId = "1";
        if (GJLocationService.getInstance().getmLastLocationInfo() != null && !TextUtils.isEmpty(GJLocationService.getInstance().getmLastLocationInfo().getCityId())) {
            cityId = GJLocationService.getInstance().getmLastLocationInfo().getCityId();
        }
        url = UrlUtils.urlAddParam(url, "cityId", cityId);
        richWebView.loadUrl(url);
        // The head bar is handed to the simple page-change implementation, so the web view can
        // update it as pages change.
        richWebView.setChangePageInfoInterface(new RichWebViewChangePageSimpleImpl(mHeadbar));
    }



    @Override
    public void onBackClick(View view) {
        this.finish();
    }


    @Override
    public void onBackPressed() {
        // The system back key calls finish directly, the same as the head-bar back button, instead
        // of going through super.onBackPressed.
        onBackClick(null);
    }

    @Override
    public void onRightBtnClick(View view) {
        ZCMTrace.trace(pageInfo(), "gj_cat_coin_instructions");
        // The instructions page opens with title "简历点说明", the URL from GanjiConfig and its title
        // bar shown; requestCode -1 means no result is expected back.
        ARouter.getInstance().build("/ganjijob/common_web_activity")
                .withString("param_string_title", "简历点说明")
                .withString("param_string_url", GanjiConfig.CATMONEY_INSTRUCTIONS)
                .withBoolean("param_boolean_isppu", false)
                .withBoolean("param_hide_title", false)
                .navigation(this, -1);
    }
    public static void startActivity(Context ctx, String url) {
        Intent i = new Intent(ctx, GanjiMyCatMoneyActivity.class);
        i.putExtra(MY_CAT_MOANY_URL, url);
        ctx.startActivity(i);
    }

}
