/*
 * Minimal web page screen on the plain Activity base. It shows the title extra in the header,
 * loads the url extra into the WebView, traces that URL, and finishes on the header's left button.
 * The static starter opens it only when the activity, title and url are all non-empty.
 */
package com.dortefen.bangjob.common.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class OriginWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_origin_webview_layout);

        TextView headBarTextView = findViewById(R.id.head_bar_text_view);
        String title = getIntent().getStringExtra("title");
        headBarTextView.setText(title);

        Button headBarLeftButton = findViewById(R.id.head_bar_left_button);
        // The left button finishes the activity outright; it does no WebView history navigation.
        headBarLeftButton.setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
        ZCMTrace.traceWithContent(PageInfo.get(this), "dev_webview_loaded_urls",getIntent().getStringExtra("url"));
    }


    public static void startActivity(Activity activity,String title,String url){
        if(activity != null && !TextUtils.isEmpty(title) && !TextUtils.isEmpty(url) ){
            Intent intent = new Intent(activity,OriginWebViewActivity.class);
            intent.putExtra("title",title);
            intent.putExtra("url",url);
            activity.startActivity(intent);
        }
    }
}
