package com.dortefen.client.framework.user.login.ganji.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.databinding.ClientFrameworkActivityGanjiLoginBinding;
import com.dortefen.client.framework.jump.webviews.IWebViewClient;
import com.dortefen.client.framework.user.login.ganji.task.GanjiGetUserJobInfoTask;
import com.dortefen.client.framework.user.login.ganji.task.GanjiGetVerifyTokenTask;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Login of the second brand: its passport page runs in the web view; when the page hands back
 * its token (a "token" parameter of the address it goes to), the token is exchanged for the
 * account's session code and the account is loaded, which signs the user in.
 */
public class GanjiLoginActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    /**
     * The passport's login page.
     */
    public static final String LOGIN_URL = "https://passport.acme.example/login?source=zcm";

    private ClientFrameworkActivityGanjiLoginBinding binding;
    private boolean loggingIn;

    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, GanjiLoginActivity.class);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ClientFrameworkActivityGanjiLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ganjiLoginHeader.setOnBackClickListener(this);
        binding.loginGanjiWebview.init(this);
        binding.loginGanjiWebview.setWebViewClientListener(new IWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the web view from loading the token address; the login goes
                // on natively.
                return onLoginUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The same token address can reach both callbacks; loggingIn makes sure it is
                // exchanged only once.
                onLoginUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onPageFinishedResult(boolean doNextChain) {
            }
        });
        // The page is loaded after the client listener is set, so every address it goes to passes
        // onLoginUrl.
        binding.loginGanjiWebview.loadUrl(LOGIN_URL);
    }

    /**
     * true when the address carries the login's token (the login then goes on here).
     */
    private boolean onLoginUrl(String url) {
        String token = url == null ? null : Uri.parse(url).getQueryParameter("token");
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        // While an exchange runs, further token addresses are still intercepted (true) but start
        // no second login.
        if (!loggingIn) {
            loggingIn = true;
            login(token);
        }
        return true;
    }

    private void login(String token) {
        setOnBusy(true);
        // The user info is loaded only after the token has been exchanged for the SSCodeVO. An
        // error in either step ends in onError.
        addSubscription(new GanjiGetVerifyTokenTask(token).exeForObservable()
                .flatMap(ssCodeVO -> new GanjiGetUserJobInfoTask(ssCodeVO).exeForObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onError(Throwable e) {
                        setOnBusy(false);
                        // Cleared only on failure, so the page's next token address starts a new
                        // attempt. On success it stays set while the activity finishes, so late
                        // callbacks start nothing.
                        loggingIn = false;
                        showErrormsg(e);
                    }

                    @Override
                    public void onCompleted() {
                        setOnBusy(false);
                        // RESULT_OK tells a caller that started this for a result that the user is
                        // signed in.
                        setResult(RESULT_OK);
                        finish();
                    }
                }));
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }
}
