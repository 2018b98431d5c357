/*
 * Entry activity that routes a certification request by the certify type in its launch Intent. It
 * shows a centred animated drawable while working, presets a cancel result, and parses the url and
 * bundle extras into arguments whose orderId is stored on the CertifyApp instance. A type
 * CertifyItem does not know goes to an Intent built with Kolkie. FACEID is shown in place as a
 * fragment. Every other known type first loads its status from the server, then starts
 * CertifyActivity with it. Whatever a launched screen returns is passed unchanged to this
 * activity's caller, and the activity then finishes.
 */
package com.dortefen.certify;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.certify.fragment.BaseCertifyFragment;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.NativeLogBridge;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ActivityStore;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.helper.ActivityHelper;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.NativeLibHelper;
import com.dortefen.certify.helper.WebUtils;
import com.dortefen.certify.helper.AuthStatus;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.xxzl.common.Kolkie;

import java.net.URLDecoder;

import okhttp3.HttpUrl;

public class TransActivity extends CertifyActivity {

    /**
     * Drawable that renders the waiting image; it runs only between onStart and onStop.
     */
    private NativeLogBridge bridge;

    /**
     * 按类名实例化同包下的认证页面
     */
    private BaseCertifyFragment instantiateFragment(String type) {
        try {
            // Resolves the class in BaseCertifyFragment's package, so type must be a simple class
            // name there; any lookup, cast or construction failure is printed and yields null.
            return (BaseCertifyFragment) Class.forName(BaseCertifyFragment.class.getPackage().getName() + "." + type)
                    .asSubclass(BaseCertifyFragment.class).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void applyTheme() {

    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        NativeLibHelper.install(this);

        RelativeLayout layout = new RelativeLayout(this);
        // This id makes the layout the container into which showFragment places its fragment.
        layout.setId(R.id.activity_certify);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        final ImageView view = new ImageView(this);
        bridge = new NativeLogBridge(this, view);
        bridge.setBackgroundColor(0);
        bridge.setAlpha(255);
        bridge.updateSizes(0);
        view.setImageDrawable(bridge);
        layout.addView(view, params);
        setContentView(layout);

        String type = getIntent().getStringExtra("certify");

        CertifyItem certifyItem = CertifyItem.value(type);

        // Preset so that leaving before any result arrives reports CANCEL (-100) to the caller.
        setResult(ErrorCode.CANCEL.getCode());

        String ref = getIntent().getStringExtra("url");
        Bundle extra = getIntent().getBundleExtra("bundle");
        Bundle args = WebUtils.parseUrlParams(ref, extra);


        // When no arguments were parsed, the order id becomes the empty string rather than null.
        CertifyApp.getInstance().reserved = args != null ? args.getString("orderId") : "";

        // An unknown type is forwarded as a query string, e.g. type abc with url x gives
        // authType=abc&ref=x (url-decoded), and its outcome arrives in onActivityResult.
        if (certifyItem == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("authType=").append(type);
            if (!TextUtils.isEmpty(ref)) {
                sb.append("&ref=").append(URLDecoder.decode(ref));
            }
            Intent intent = Kolkie.newBuilder(this)
                    .workspace("certify")
                    .args(sb.toString())
                    .build();
            startActivityForResult(intent, 23000);
        } else {

            startCertify(this, certifyItem, args);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays whatever the launched screen returned, including its result code, then closes
        // this pass-through activity; requestCode is not checked.
        setResult(resultCode, data);
        finish();
    }

    /**
     * 启动认证
     */
    private static void startCertify(final Activity activity, final CertifyItem item, final Bundle bundle) {
        // FACEID needs no status request and is shown directly as a fragment, so the activity
        // passed in must be a TransActivity for this branch.
        if (item == CertifyItem.FACEID) {
            TransActivity act = (TransActivity) activity;
            act.showFragment(item.getFragment(), null, bundle);
            return;
        }
        ApiCallback listener = new ApiCallback(activity) {

            @Override
            public void handleResponse(HttpRequest req, HttpRequest.HttpResponse resp) {
                // For PUBACCOUNT a non-null raw body is passed straight on as the referer instead
                // of the handling in ApiCallback; with no body it falls back to that handling.
                if (item == CertifyItem.PUBACCOUNT) {
                    if (resp.body != null) {
                        launch(activity, item.getFragment(), resp.body.toString(), bundle);
                        return;
                    }
                }
                super.handleResponse(req, resp);

            }

            @Override
            protected void onSuccess(ApiResponse<?> resp) {
                // The first data element is taken as the AuthStatus, and a null status launches
                // the page with no referer.
                AuthStatus status = (AuthStatus) resp.getData(0);
                launch(activity, item.getFragment(), status == null ? null : status.toString(), bundle);
            }

            @Override
            protected void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // On failure a TransActivity ends with the server's code as its result, replacing
                // the preset CANCEL.
                if (activity instanceof TransActivity) {
                    activity.setResult(code);
                    activity.finish();
                }
            }
        };
        HttpRequest.RequestBuilder2 builder2 = new HttpRequest.RequestBuilder2(activity)
                .httpUrl(HttpUrl.parse("https://authcenter.example/authcenter/" + item.getPath() + "/index"));
        // CHALEENGE is the only item that sends the extra faceAuthType parameter.
        if (item == CertifyItem.CHALEENGE) {
            builder2.addParam("faceAuthType", "6");
        }
        if(bundle!=null){
            builder2.addParam("orderId", bundle.getString("orderId"));
        }

        // The current time in milliseconds makes each request's parameters differ from the
        // previous one's.
        builder2.addParam("time", String.valueOf(System.currentTimeMillis()))
                .get()
                .parser(new JsonResponseParser(new TypeToken<ApiResponse<AuthStatus>>() {
                }))
                .callback(listener);
        builder2.build()
                .execute(CertifyApp.getInstance().getHttpClient());


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // bridge is assigned in initContent, so this relies on initContent having run before the
        // activity starts.
        bridge.start();
    }

    @Override
    protected void onStop() {
        bridge.stop();
        super.onStop();
    }

    /**
     * Fragment arguments get the referer under key q only when it is non-empty, creating the
     * bundle if none was given; a type that cannot be instantiated closes the activity.
     */
    private void showFragment(String type, String referer, Bundle args) {
        BaseCertifyFragment fragment = instantiateFragment(type);
        if (fragment == null) {
            finish();
            return;
        } else if (!TextUtils.isEmpty(referer)) {
            if (args == null) {
                args = new Bundle();
            }
            args.putString("q", referer);
        }
        fragment.setArguments(args);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.activity_certify, fragment);
        // A state-loss commit lets this run from a network callback even after the activity's
        // state may have been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Starts CertifyActivity with a wubacer URI whose fragment component names the page type, the
     * status text in extra q and the arguments in extra bundle, then copies the app's session
     * values into ActivityStore.
     */
    private static void launch(Activity activity, String type, String referer, Bundle args) {
        ActivityHelper.prepare(activity);
        Intent intent = new Intent(activity, CertifyActivity.class);
        Uri.Builder builder = new Uri.Builder().scheme("wubacer");
        builder.path("main.com").fragment(type);
        if (!TextUtils.isEmpty(referer)) {
            intent.putExtra("q", referer);
        }
        intent.setData(builder.build());
        if (args != null) {
            intent.putExtra("bundle", args);
        }
        activity.startActivityForResult(intent, 23000);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        ActivityStore.get(activity).setPpu(CertifyApp.getInstance().ppu);
        ActivityStore.get(activity).setAppId(CertifyApp.getInstance().appId);
        ActivityStore.get(activity).setUid(CertifyApp.getInstance().uid);
        ActivityStore.get(activity).setPid(CertifyApp.getInstance().pid);
    }
}
