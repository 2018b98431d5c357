/*
 * Hosts a single certification fragment whose class is named in the launch intent's URI fragment,
 * and turns that fragment's outcome into an activity result. onCreate applies a theme chosen from
 * the shared app ID, then builds the action bar, the content view and the fragment; on recreation
 * it restores the session values from storage instead. Fragments report through setCertifyResult
 * and nested flows through onActivityResult. finish packs the latest code and message into a JSON
 * result alongside the caller's original bundle extras.
 */
package com.dortefen.certify;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.certify.fragment.BaseCertifyFragment;
import com.dortefen.certify.helper.ActivityHelper;
import com.dortefen.certify.helper.KeepAnnotation;
import com.dortefen.certify.helper.NativeLibHelper;
import com.dortefen.certify.helper.PermissionUtil;
import com.dortefen.certify.helper.Sink;
import com.dortefen.certify.helper.StatusBarDarkMode;
import com.dortefen.certify.thrid.parsefull.impl.LoadingDialog2;
import com.dortefen.xxzl.logger.Logger;

import java.util.List;

import org.json.JSONObject;

@KeepAnnotation
public class CertifyActivity extends AppCompatActivity {

    protected TextView titleView;

    /**
     * Defaults to the cancel code and message, so leaving before any result is reported returns a
     * cancel.
     */
    private int resultCode = ErrorCode.CANCEL.getCode();
    private String resultMsg = ErrorCode.CANCEL.getMsg();
    /**
     * Resolves the URI fragment against BaseCertifyFragment's package, so FaceIdFragment2 becomes
     * that package plus .FaceIdFragment2, and instantiates it with its no-arg constructor. A
     * missing intent or URI gives null. Any failure, including a class that is not a
     * BaseCertifyFragment, is logged and also gives null.
     */
    private BaseCertifyFragment createFragment() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }

        Uri uri = intent.getData();
        if (uri == null) {
            return null;
        }

        try {
            String fragmentName = uri.getFragment();
            String pkg = BaseCertifyFragment.class.getPackage().getName();
            String tmp = (pkg + "." + fragmentName);
            Class cls = Class.forName(tmp).asSubclass(BaseCertifyFragment.class);
            return (BaseCertifyFragment) cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Runs before super.onCreate so the chosen style applies to the window and action bar; when
     * neither app ID check matches, the activity keeps its current theme.
     */
    protected void applyTheme() {
        if (CertifyApp.getInstance().isDarkTheme()) {
            setTheme(R.style.Certify_AppCompat_Dark);
        } else if (CertifyApp.getInstance().isAlternateTheme()) {
            setTheme(R.style.Certify_AppCompat_Ganji);
        }
    }

    protected void initContent(Bundle savedInstanceState) {
        initActionBar();
        setContentView(R.layout.certify_activity_fragment);
        // A fragment is built only on first creation; after recreation the FragmentManager
        // restores it. The shared CertifyApp fields, which may be empty in a new process, are then
        // reloaded from ActivityStore.
        if (savedInstanceState == null) {
            BaseCertifyFragment fragment = createFragment();
            if (fragment == null) {
                // Without a resolvable fragment there is nothing to show, so the activity closes
                // at once with the default cancel result.
                finish();
                return;
            }
            String q = getIntent().getStringExtra("q");
            Bundle bundle = getIntent().getBundleExtra("bundle");
            // A non-empty q extra is merged into the bundle under the same key, and the bundle is
            // created if the caller passed none.
            if (!TextUtils.isEmpty(q)) {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString("q", q);
            }
            fragment.setArguments(bundle);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_certify, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            CertifyApp.getInstance().initDeviceInfo(this);
        }

        // Index 0 reads isLightTheme and index 1 reads colorPrimaryDark. On a light theme the
        // status bar gets dark icons and, from Lollipop on, the primary dark color, falling back
        // to white. The array is recycled once both values are read.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{
                androidx.appcompat.R.attr.isLightTheme,
                androidx.appcompat.R.attr.colorPrimaryDark
        });
        boolean lightTheme = typedArray.getBoolean(0, false);
        if (lightTheme) {
            StatusBarDarkMode.setStatusBarDark(getWindow(), true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(typedArray.getColor(1, Color.WHITE));
            }
        }
        typedArray.recycle();

        ActivityHelper.attach(this);

        // 请求权限
        String[] need_permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        PermissionUtil.requestActivityPermissions(this, need_permissions, 32);
    }

    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setElevation(0);
        if (actionBar.getCustomView() == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            titleView = (TextView) layoutInflater.inflate(R.layout.certify_title_view, null);
            ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(Gravity.CENTER);
            actionBar.setCustomView(titleView, layoutParams);
            titleView.setText(getTitle());
        }
    }

    /**
     * Maps the internal code into the JSON state: SUCCESS becomes 100, CANCEL becomes 102,
     * CERTIFING becomes 103, and any other code passes through unchanged. setResult still receives
     * the raw resultCode, not the mapped state. For example, after setCertifyResult with the
     * SUCCESS code and msg "ok", the result extra holds state 100 and msg ok.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        // The caller's bundle extras are copied into the result, so they come back alongside the
        // result JSON.
        if (getIntent().getBundleExtra("bundle") != null) {
            intent.putExtras(getIntent().getBundleExtra("bundle"));
        }
        JSONObject jsonObject = new JSONObject();
        try {
            int code = resultCode;
            if (resultCode == ErrorCode.SUCCESS.getCode()) {
                code = 100;
            } else if (resultCode == ErrorCode.CANCEL.getCode()) {
                code = 102;
            } else if (resultCode == ErrorCode.CERTIFING.getCode()) {
                code = 103;
            }
            jsonObject.put("state", code);
            jsonObject.put("msg", resultMsg);
        } catch (Exception e) {
            Logger.e("Certify", "回调失败", e, new Object[0]);
        }
        intent.putExtra("result", jsonObject.toString());
        setResult(resultCode, intent);
        super.finish();
        WubaAgent.getInstance().onPageEnd();
    }

    @Override
    public void finishAfterTransition() {
        // A registered finish handler may consume the request, in which case the activity stays
        // open.
        if (ActivityHelper.getFinishHandler(this) != null && ActivityHelper.getFinishHandler(this).handleFinish(0)) {
            return;
        }
        super.finishAfterTransition();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
     return super.getLayoutInflater();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from a nested certification request overwrites the stored code unless that
        // result is 1; the message is left as it was.
        if (requestCode == CertifyApp.REQUEST_CODE_CERTIFY) {
            if (resultCode != 1) {
                this.resultCode = resultCode;
            }
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // The last fragment in the list gets the first chance to consume back, so a step inside
        // the flow can handle it before the activity closes.
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment != null) {
                BaseCertifyFragment certifyFragment = (BaseCertifyFragment) fragment;
                if (certifyFragment.interceptBack()) {
                    return;
                }
            }
        }
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NativeLibHelper.install(this);
        applyTheme();
        super.onCreate(savedInstanceState);
        initContent(savedInstanceState);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 300:
                return new LoadingDialog2(this);
        }
        return super.onCreateDialog(id);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View view = super.onCreateView(name, context, attrs);
        if (view == null) {
            return null;
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sink.consume(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Overwrites both the code and the message that finish will report; the latest call wins.
     */
    public void setCertifyResult(int certifyResult, String msg) {
        this.resultCode = certifyResult;
        this.resultMsg = msg;
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleView exists only when initActionBar inflated the custom title, so without an action
        // bar only the activity title changes.
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
