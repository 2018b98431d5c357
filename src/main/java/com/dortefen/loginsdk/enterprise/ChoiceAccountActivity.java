/*
 * Confirms or refuses login for one enterprise account picked from the list. onCreate reads the
 * account's name, logo URL and token from the intent and shows them. The agree button checks the
 * network and then starts the shared login with that token. The refuse button notifies
 * EnterpriseAccountManager, returns RESULT_REFUSED to the caller and closes. When the shared error
 * dialog appears, retry repeats the network check and login, while cancel and back report the
 * generic failure.
 */
package com.dortefen.loginsdk.enterprise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.network.RequestClient;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.NetworkUtils2;
import com.dortefen.loginsdk.views.base.RecycleImageView;
import com.dortefen.loginsdk.views.base.RequestLoadingView;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.lang.ref.WeakReference;

public class ChoiceAccountActivity extends BaseEnterpriseActivity implements OnClickListener {
    /**
     * EnterpriseListActivity starts this page with REQUEST_CODE_CHOICE and reacts only to
     * RESULT_REFUSED.
     */
    public static final int REQUEST_CODE_CHOICE = 10001;
    public static final int RESULT_REFUSED = 10002;
    private static final String TAG = "ChoiceAccountActivity";
    private RequestLoadingView loadingView;

    private String enterpriseName;
    private String logoUrl;
    private String accountToken;

    private RecycleImageView logoView;
    private TextView nameView;

    /**
     * Holds the target view only weakly, so a pending image load does not keep a closed page's
     * view alive. The bitmap is applied only while the view's tag still equals the URL the load
     * was started for.
     */
    private static class AvatarCallback extends ICallback<Bitmap> {
        private final String url;
        private final WeakReference<RecycleImageView> viewRef;

        public AvatarCallback(RecycleImageView imageView, String url) {
            this.url = url;
            this.viewRef = new WeakReference<>(imageView);
        }

        @Override
        public void call(Bitmap bitmap) {
            RecycleImageView imageView = viewRef.get();
            // A different tag means the view was pointed at another URL in the meantime, so this
            // late bitmap is dropped.
            if (imageView != null && url.equals(imageView.getTag())) {
                // A null or already-recycled bitmap is replaced by the default avatar instead of
                // being drawn.
                if (bitmap == null || bitmap.isRecycled()) {
                    imageView.setImageResource(R.drawable.login_fill_default_avatar);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    // 以 url 作为 tag，回调时校验，避免图片错位
    private void loadLogo(RecycleImageView imageView, String logoUrl) {
        if (!TextUtils.isEmpty(logoUrl)) {
            imageView.setTag(logoUrl);
            RequestClient.loadImage(logoUrl, new AvatarCallback(imageView, logoUrl));
        } else {
            // An empty or null URL shows the default avatar without making any request.
            imageView.setImageResource(R.drawable.login_fill_default_avatar);
        }
    }

    private void initTitleBar() {
        View titleContainer = this.findViewById(R.id.title_container);
        titleContainer.setBackgroundResource(R.color.loginsdk_enterprise_main_color);
        ImageButton backbtn = (ImageButton) findViewById(R.id.title_left_btn);
        backbtn.setImageResource(R.drawable.loginsdk_common_white_back);
        backbtn.setOnClickListener(this);
        TextView title = (TextView) titleContainer.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        // The title is the host app label followed by a fixed enterprise-account suffix.
        title.setText(LoginSettings.appLabel + "-企业账号");
        title.setTextColor(getResources().getColor(R.color.loginsdk_enterprise_role_text_color));
        findViewById(R.id.title_right_btn).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    private void goBack() {
        finish();
    }

    private void bindData() {
        // A missing name or logo leaves whatever the layout shows by default.
        if (!TextUtils.isEmpty(enterpriseName)) {
            nameView.setText(enterpriseName);
        }
        if (!TextUtils.isEmpty(logoUrl)) {
            loadLogo(logoView, logoUrl);
        }
    }

    /**
     * The refusal is sent with a null callback, so nothing waits for its result. The list page
     * learns of it only through RESULT_REFUSED.
     */
    private void refuseAccount() {
        EnterpriseAccountManager.getInstance().refuseLogin(accountToken, null);
        setResult(RESULT_REFUSED);
        finish();
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        if (v.getId() == R.id.title_left_btn) {
            goBack();
        } else if (v.getId() == R.id.agree) {
            // Checking connectivity first means a tap while offline opens the retry dialog instead
            // of starting a request.
            if (!NetworkUtils2.isNetworkAvailable()) {
                showErrorDialog(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
                return;
            }
            startLogin(accountToken);
        } else if (v.getId() == R.id.refuse) {
            refuseAccount();
        }
    }

    @Override
    protected void onBackAction() {
        // Leaving the error dialog by back or cancel ends the whole flow with the code-101
        // failure, and that also closes this page.
        handleLoginFailure();
    }

    @Override
    protected void onCancelAction() {
        handleLoginFailure();
    }

    @Override
    protected void onRetryAction() {
        // Retry repeats the same connectivity check as the agree button, so the dialog reopens if
        // the device is still offline.
        if (!NetworkUtils2.isNetworkAvailable()) {
            showErrorDialog(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_NET_UNAVAILABLE));
            return;
        }
        startLogin(accountToken);
    }

    /**
     * Reads the extras that EnterpriseListActivity.onAccountSelected sets. A missing extra leaves
     * its field null.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            enterpriseName = intent.getStringExtra("enterprise_name");
            accountToken = intent.getStringExtra("enterprise_account_token");
            logoUrl = intent.getStringExtra("enterprise_logo");
        }
    }

    private void initView() {
        loadingView = (RequestLoadingView) findViewById(R.id.request_loading);
        findViewById(R.id.refuse).setOnClickListener(this);
        findViewById(R.id.agree).setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.name);
        logoView = (RecycleImageView) findViewById(R.id.logo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate reads the enterprise flag and registers the login listener before the
        // layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginsdk_enterprise_choice_account);
        initTitleBar();
        // initView must run before bindData, because bindData writes into nameView and logoView.
        initView();
        initData();
        bindData();
    }

    @Override
    public void onLoadFinished() {
        if (loadingView != null) {
            loadingView.stateToNormal();
        }
    }

    @Override
    public void onLoading() {
        if (loadingView != null) {
            loadingView.stateToLoading();
        }
    }
}
