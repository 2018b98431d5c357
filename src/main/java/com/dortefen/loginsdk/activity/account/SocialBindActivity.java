/*
 * Shows a bind screen with WeChat and QQ buttons, but only when the incoming request's operate
 * code is 12; for any other code the activity finishes right away. A button tap shows the loading
 * view and hands a new request with operate 9 (QQ) or 10 (WeChat) to ThirdManager. Its callback
 * toasts the message on failure and then closes the page. Back and the title's left button both
 * report an unsuccessful social-bound result to Dispatcher2, each with its own cancel message.
 */
package com.dortefen.loginsdk.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dortefen.loginsdk.R;
import com.dortefen.loginsdk.activity.LoginBaseActivity;
import com.dortefen.loginsdk.external.Request;
import com.dortefen.loginsdk.internal.Dispatcher2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.LoginSDKBeanParser;
import com.dortefen.loginsdk.model.PassportCommonBean;
import com.dortefen.loginsdk.thirdapi.IThirdLoginCallback;
import com.dortefen.loginsdk.thirdapi.ThirdManager;
import com.dortefen.loginsdk.utils.ErrorCode;
import com.dortefen.loginsdk.utils.ToastUtils;
import com.dortefen.loginsdk.views.base.RequestLoadingView;

/**
 * 绑定模块界面
 * 包含绑定微信、QQ界面
 *
 */
public class SocialBindActivity extends LoginBaseActivity implements
        View.OnClickListener {

    private ImageButton titleLeftButton;
    private RequestLoadingView mLoadingView;

    /**
     * Read from the launching intent in onCreate and reused by onBackPressed to build the cancel
     * result.
     */
    private Request mRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequest = Dispatcher2.getRequest(getIntent());
        getIntent().getStringExtra("from_login");
        // The theme is set before setContentView so that it applies when the layout is inflated.
        if (mRequest.getOperate() == 12) {
            setTheme(R.style.LoginSDK_Theme_Wuba_Splash);
        }
        setContentView(R.layout.loginsdk_account_login_bind_type);
        mLoadingView = (RequestLoadingView) findViewById(R.id.request_loading);
        mLoadingView.setOnButClickListener(null);

        // For operate 12 the single-bind view is hidden and the list and bind views are shown;
        // otherwise the activity finishes without calling initView.
        if (mRequest.getOperate() == 12) {
            findViewById(R.id.account_login_singlebind).setVisibility(View.GONE);
            findViewById(R.id.list_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.account_login_bind).setVisibility(View.VISIBLE);
            initView();
        } else {
            this.finish();
        }
    }

    private void initView() {
        titleLeftButton = (ImageButton) findViewById(R.id.title_left_btn);
        titleLeftButton.setVisibility(View.VISIBLE);
        titleLeftButton.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.login_bind_type);
        findViewById(R.id.wx_login_btn).setOnClickListener(this);
        findViewById(R.id.qq_login_btn).setOnClickListener(this);

        findViewById(R.id.wx_login_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.qq_login_btn).setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.i("LOGIN_SDK", "BindWXActivity onActivityResult ");
    }

    @Override
    public void onBackPressed() {
        // The cancel result is sent after the default back handling. It carries the local cancel
        // error code and its message, wrapped together with mRequest.
        super.onBackPressed();
        PassportCommonBean bean = new PassportCommonBean();
        bean.setCode(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_CANCEL);
        bean.setMsg(ErrorCode.getErrorMsg(ErrorCode.EC_LOCAL_THIRD_BIND_REGISTER_CANCEL));
        Dispatcher2.notifyCallback(Dispatcher2.OPERATE_SOCIAL_BOUND, false, bean.getMsg(), LoginSDKBeanParser.getLoginSDKBean(bean, mRequest));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.qq_login_btn) {
            // The QQ button maps to operate 9 and the WeChat button to operate 10; these codes are
            // passed unchanged into the new Request.
            requestThirdLogin(9);
        } else if (id == R.id.wx_login_btn) {
            requestThirdLogin(10);
        } else if (id == R.id.title_left_btn) {
            // Unlike onBackPressed, this path sends only a message, with no error code or request
            // bean.
            Dispatcher2.notifyCallbackSimple(Dispatcher2.OPERATE_SOCIAL_BOUND, false, "绑定取消");
            finish();
        }
    }


    /**
     * Called by ThirdManager when the third-party flow ends; on either outcome the activity
     * finishes.
     */
    private IThirdLoginCallback loginCallback = new IThirdLoginCallback() {
        @Override
        public void onFinish(boolean success, String msg) {
            if (!success) {
                ToastUtils.showToast(msg);
            }
            mLoadingView.stateToLoading();
            finish();
        }
    };

    private void requestThirdLogin(int loginType) {
        // The loading state is shown before the request is built, so it covers the whole
        // third-party round trip.
        mLoadingView.stateToLoading();
        Request request = new Request.Builder()
                .setOperate(loginType)
                .create();
        ThirdManager.getInstance().handleThirdRequest(request, loginCallback);
    }

}
