/*
 * Runs the one-tap login screen, which reads the device's phone number through the login SDK,
 * shows it and lets the user log in with it. On each resume, getGatewayData takes the number
 * cached in UserComponent or starts an SDK prefetch and a five-second timer; if no number is shown
 * by the time the timer ends, the fragment jumps to the phone-login page. The login button, QQ,
 * WeChat and Weibo login all need the protocol box to be checked. doGateWayLogin chains prefetch,
 * fetch and gatewayLogin. addBrandProtocol and setProtocolTitle rebuild the protocol text, with a
 * tappable link for each agreement, whenever the carrier code changes.
 */
package com.dortefen.client.framework.user.login.wuba.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomBottomToast;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.ZCMThreadPoolUtils;
import com.dortefen.client.framework.R;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.common.CommonRequestListener;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.adapter.LoginGateWayScrollBgAdapter;
import com.dortefen.client.framework.view.fragment.ScrollLinearLayoutManager;
import com.dortefen.loginsdk.external.LoginClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expects to be hosted by LoginActivity: the click handlers and switch2Fragment cast the host to
 * it without checking.
 */
public class LoginGateWayFragment extends RxFragment {
    private TextView mRegisterBtn;
    private TextView mUserPhone;
    private Button mLoginBtn;
    private Button mSwitchAccountBtn;
    private Button mSwitchPhoneBtn;
    private Button mQQBtn;
    private Button mWxBtn;
    private Button mWbBtn;
    private TextView mTvUserProtocol;
    private CheckBox mProtocolCheckBox;

    private IMAlert choiceAlert;
    private RecyclerView mRvScrollBg;

    private IMButton mBackBtn;
    /**
     * Empty until showGateWayPhone runs. A non-empty value stops the timer's jump to the phone
     * page and makes the gateway notify listener ignore later numbers.
     */
    private String lastPhone = "";

    /**
     * Static, so a title rebuilt by addBrandProtocol stays in place for every later instance of
     * this fragment in the same process.
     */
    private static String PROTOCOL_TITLE = "登录即同意《隐私协议》和《个人信息保护政策》及《中国移动认证服务条款》";
    private static String PROTOCOL_TITLE_BASE = "登录即同意《隐私协议》和《个人信息保护政策》";
    private final String PROTOCOL_CMOBILE = "《中国移动认证服务条款》";
    private final String PROTOCOL_UNICOM = "《中国联通认证服务条款》";
    private final String PROTOCOL_TELECOM = "《中国电信认证服务条款》";

    /**
     * Binds all views and sets the protocol text with carrier code 2 before any gateway data
     * exists. The text is rebuilt once the real carrier is known.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.client_framework_fragment_gateway_login_layout, container,false);
        mBackBtn = view.findViewById(R.id.head_bar_left_button);
        mRvScrollBg = view.findViewById(R.id.rv_scroll_bg);
        mRvScrollBg.setAdapter(new LoginGateWayScrollBgAdapter(getActivity()));
        mRvScrollBg.setLayoutManager(new ScrollLinearLayoutManager(getActivity()));
        // Starts a smooth scroll toward the middle of the int range, so the background list keeps
        // moving for a long time.
        mRvScrollBg.smoothScrollToPosition(Integer.MAX_VALUE / 2);
        mRegisterBtn = view.findViewById(R.id.login_gateway_register);
        mUserPhone = view.findViewById(R.id.user_phone_text);
        mLoginBtn = view.findViewById(R.id.login_gateway);
        mSwitchAccountBtn = view.findViewById(R.id.login_by_account);
        mSwitchPhoneBtn = view.findViewById(R.id.login_by_phone);
        mQQBtn = view.findViewById(R.id.login_qq);
        mWxBtn = view.findViewById(R.id.login_wx);
        mWbBtn = view.findViewById(R.id.login_wb);
        mTvUserProtocol = view.findViewById(R.id.tv_protocol_title);
        mProtocolCheckBox = view.findViewById(R.id.cb_protocol_agree);
        // Recolors the login button's text between the two color resources as the box is toggled.
        // Nothing happens if the host activity is gone.
        mProtocolCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (null != getIMActivity()) {
                mLoginBtn.setTextColor(getIMActivity().getResources().getColor(isChecked ? R.color.white_text : R.color.white_FFFFFF_trans_50));
            }
        });

        // Carrier code 2 selects PROTOCOL_CMOBILE in addBrandProtocol.
        addBrandProtocol(2);//默认使用移动协议

        initBackBtn();
        bindListener();
        return view;
    }

    /**
     * Shows the back button and wires it to the host's back handling only when the host is a
     * LoginActivity whose switchAccount is true. Otherwise the button keeps its layout visibility
     * and has no listener.
     */
    private void initBackBtn(){
        FragmentActivity activity = getActivity();
        if(activity!=null && activity instanceof LoginActivity && ((LoginActivity) activity).switchAccount) {
            mBackBtn.setVisibility(View.VISIBLE);
            mBackBtn.setOnClickListener((v)->{
                ((LoginActivity) activity).onBackPressed();
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Queries the number on every resume, so coming back to the screen repeats the lookup and may
     * restart the timer.
     */
    @Override
    public void onResume() {
        super.onResume();
        getGatewayData();
    }

    // 获取网关返回的手机号
    private void getGatewayData() {
        // Called from onResume. Returns early unless the host activity is usable.
        if (!checkActivity()) {
            return;
        }
        String operatorPhone = "";
        UserComponent userComponent = Docker.getComponent(UserComponent.class);
        if (userComponent != null) {
            // A new listener is registered on every call. It reports numbers that UserComponent
            // obtains later.
            userComponent.addGateWayNotify(new CommonRequestListener() {
                @Override
                public void onSuccess(Object bean) {
                    String bean1 = (String) bean;
                    // Acts only on a non-empty number while nothing has been shown yet, so a
                    // number already on screen is never replaced.
                    if(userComponent != null && !TextUtils.isEmpty(bean1) && TextUtils.isEmpty(lastPhone)){ //本地没有缓存电话号码
                        Logger.dn("LoginGateWayFragment","usercomponent resp");
                        // Stops the five-second fallback, because a number arrived.
                        timer.cancel();
                        userComponent.setGateWayNum(bean1);
                        Logger.en("LoginGateWayFragment","[UserComponent]  setGateWayNum-----" + bean1);
                        showGateWayPhone(bean1);
                    }
                }
                @Override
                public void onFailure() {}

            });
            // The cached number, if any, decides below whether a prefetch is needed.
            operatorPhone = userComponent.getGateWayNum();
            // A carrier code of 0 or less means none is known, and the default protocol text
            // stays.
            if (userComponent.getGatewayBrand() > 0) {
                addBrandProtocol(userComponent.getGatewayBrand());
            }
        }

        // No cached number: prefetch it on a pool thread and start the fallback timer. Otherwise
        // the cached number is shown at once.
        if(TextUtils.isEmpty(operatorPhone)) {
            Logger.dn("LoginGateWayFragment","usercomponent gateway num has");
            ZCMThreadPoolUtils.getInstance().execute(()-> {
                Logger.en("LoginGateWayFragment", "prefetchPhone-start:");
                LoginClient.prefetchPhoneInfo(bean -> {
                    Logger.d("LoginGateWayFragment", "prefetchPhone-call:" + (bean != null ? bean.getCode() : "null"));
                    // The SDK callback may arrive after the user has left. It is dropped if the
                    // fragment is detached or the activity is finishing.
                    if(!checkActivity()) return;
                    if (getIMActivity() != null && mUserPhone != null) {
                        // View updates are posted to the main thread, since this callback is
                        // reached from the pool-thread call.
                        getIMActivity().runOnUiThread(() -> {
                            timer.cancel();
                            if (null != bean && !TextUtils.isEmpty(bean.getPhone())) {
                                showGateWayPhone(bean.getPhone());
                                if (null != userComponent) {
                                    userComponent.setGateWayNum(bean.getPhone());
                                    Logger.en("LoginGateWayFragment","[UserComponent]  setGateWayNum-----" + bean.getPhone());
                                }
                                // Rebuilds the protocol text for the carrier reported with the
                                // number.
                                addBrandProtocol(bean.getOperator());
                            } else {
                                // An empty or null result shows the error tip and asks the user to
                                // retry or switch methods.
                                mUserPhone.setText(R.string.client_framework_gateway_error_tips);
                                openPhoneAlertDialog();
                            }
                        });
                    }
                });
            });
            // Starts right after the prefetch is queued. When it ends after 5000 ms with lastPhone
            // still empty, the page moves to phone login.
            timer.start();
        }else {
            if(mUserPhone!=null) {
                Logger.dn("LoginGateWayFragment","usercomponent gateway num has not");
                showGateWayPhone(operatorPhone);
            }
        }
        ZCMTrace.trace(pageInfo(), "login_gateway_pre_phone_request");
    }

    /**
     * Posts on mUserPhone, so the delayed switch runs on the main thread. switch2Fragment also
     * cancels the timer.
     */
    private void jump2Phone(long delay){
        mUserPhone.postDelayed(()->{
            ZCMTrace.trace(pageInfo(), "login_gateway_pre_phone_error");
            switch2Fragment(UserComponent.LOGIN_PHONE_PAGE);
        }, delay);
    }

    /**
     * Stores the number with a "+86 " prefix, for example "123" becomes "+86 123". lastPhone is
     * set even when the view is null, so the timer fallback is still suppressed.
     */
    private void showGateWayPhone(String phone){
        lastPhone = String.format("+86 %s", phone);
        if (mUserPhone != null) {
            ZCMTrace.trace(pageInfo(), "login_gateway_pre_phone_show");
            mUserPhone.setText(lastPhone);
        }
    }

    /**
     * Maps the carrier code to its terms string and appends it to the base title. Codes other than
     * 1, 2 and 3 leave the previous title in place.
     */
    private void addBrandProtocol(int brand) {
        Logger.en("LoginGateWayFragment", "[addBrandProtocol]" + brand);
        String brandProtocol = "";
        // 3 gives PROTOCOL_UNICOM, 2 gives PROTOCOL_CMOBILE and 1 gives PROTOCOL_TELECOM.
        if (3 == brand) {
            brandProtocol = PROTOCOL_UNICOM;
        } else if (2 == brand) {
            brandProtocol = PROTOCOL_CMOBILE;
        } else if (1 == brand) {
            brandProtocol = PROTOCOL_TELECOM;
        }
        if (!TextUtils.isEmpty(brandProtocol)) {
            PROTOCOL_TITLE = PROTOCOL_TITLE_BASE + "及 " + brandProtocol;
        }
        // The raw code is passed on so setProtocolTitle links only the terms of the matching
        // carrier.
        setProtocolTitle(brand);
    }

    /**
     * Builds the spannable title and attaches a click link to each agreement found in
     * PROTOCOL_TITLE. The two base agreements are always looked for; carrier terms only for codes
     * 1 to 3.
     */
    private void setProtocolTitle(int brandIndex) {
        Logger.en("LoginGateWayFragment", "[setProtocolTitle]" + brandIndex);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(
                PROTOCOL_TITLE);
        // Only the first match of each pattern is linked, because find() is called once.
        Pattern patternPrivate = Pattern.compile("《隐私协议》");
        Matcher matcherPrivate = patternPrivate.matcher(spannableString);
        if (matcherPrivate.find()) {
            openPolicyClickableSpan(spannableString, matcherPrivate, 1);
        }
        Pattern patternPolicy = Pattern.compile("《个人信息保护政策》");
        Matcher matcherPolicy = patternPolicy.matcher(spannableString);
        if (matcherPolicy.find()) {
            openPolicyClickableSpan(spannableString, matcherPolicy, 2);
        }
        // The link type is the code plus 2. For example, code 3 gives type 5, which
        // openPolicyClickableSpan maps back to PROTOCOL_UNICOM and its URL; 2 gives 4 and 1 gives
        // 3.
        if (3 == brandIndex) {
            Pattern patternUnicom = Pattern.compile(PROTOCOL_UNICOM);
            Matcher matcherUnicom = patternUnicom.matcher(spannableString);
            if (matcherUnicom.find()) {
                openPolicyClickableSpan(spannableString, matcherUnicom, (brandIndex + 2));
            }
        }
        if (2 == brandIndex) {
            Pattern patternMobile = Pattern.compile(PROTOCOL_CMOBILE);
            Matcher matcherMobile = patternMobile.matcher(spannableString);
            if (matcherMobile.find()) {
                openPolicyClickableSpan(spannableString, matcherMobile, (brandIndex + 2));
            }
        }
        if (1 == brandIndex) {
            Pattern patternTelecom = Pattern.compile(PROTOCOL_TELECOM);
            Matcher matcherTelecom = patternTelecom.matcher(spannableString);
            if (matcherTelecom.find()) {
                openPolicyClickableSpan(spannableString, matcherTelecom, (brandIndex + 2));
            }
        }
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        mTvUserProtocol.setText(spannableString);
        mTvUserProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Chooses a title and URL by type: 1 and 2 are the base agreements, 3 to 5 the carrier terms.
     * It then spans the matched range.
     */
    private void openPolicyClickableSpan(SpannableStringBuilder spannableString, Matcher matcher, int type) {
        Logger.en("LoginGateWayFragment", "[openPolicyClickableSpan]" + type);
        String webTitle = "";
        String webUrl = "";
        // If the activity is missing or inactive, no span is added and that text stays plain.
        if (getIMActivity() != null && AndroidUtil.isActive(getIMActivity())) {
            int start = matcher.start();
            int end = matcher.end();
            if (type == 1) {
                webTitle = getIMActivity().getString(R.string.client_framework_about_user_protocol);
                webUrl = Config.USER_USE_PROTOCOL;
            } else if (type == 2) {
                webTitle = getIMActivity().getString(R.string.client_framework_about_user_privacy);
                webUrl = Config.USER_PRIVACY;
            } else if (type == 3) {
                webTitle = PROTOCOL_TELECOM;
                webUrl = Config.CHINA_TELECOM_AUTHEN_PROTOCOL;
            } else if (type == 4) {
                webTitle = PROTOCOL_CMOBILE;
                webUrl = Config.CHINA_MOBILE_AUTHEN_PROTOCOL;
            } else if (type == 5) {
                webTitle = PROTOCOL_UNICOM;
                webUrl = Config.CHINA_UNICOM_AUTHEN_PROTOCOL;
            }
            // Unknown types leave the title and URL empty, and the text is not linked.
            if (!TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(webUrl)) {
                String finalWebTitle = webTitle;
                String finalWebUrl = webUrl;
                // The type goes into the click trace as text, so the event shows which agreement
                // was opened.
                String finalType = "" + type;
                // The span covers exactly the matched characters. SPAN_EXCLUSIVE_INCLUSIVE lets
                // text inserted at its end become part of the link.
                spannableString.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(View widget) {
                        startWebView(finalWebTitle, finalWebUrl);
                        ZCMTrace.trace(pageInfo(), "zcm_register_page_protocol_btn_click", finalType);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FF704F"));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * Does nothing for an empty URL. Otherwise it opens the shared web view activity from
     * mActivity.
     */
    private void startWebView(String title, String url) {
        if(!TextUtils.isEmpty(url)) {
            CommonWebViewActivity.startActivity(mActivity, title, url, null, 0, -1, false, false);
        }
    }

    /**
     * All seven buttons go to this fragment's onClick, which branches on the view id.
     */
    private void bindListener() {
        mRegisterBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mSwitchAccountBtn.setOnClickListener(this);
        mSwitchPhoneBtn.setOnClickListener(this);
        mQQBtn.setOnClickListener(this);
        mWxBtn.setOnClickListener(this);
        mWbBtn.setOnClickListener(this);
    }

    /**
     * The fast-click guard and the activity check run before any branch, so fast double taps and
     * taps during teardown are ignored.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (AndroidUtil.isFastClick()) {
            return;
        }
        if(!checkActivity()) return;
        // Register, account login and phone login work without the protocol box. Gateway and
        // social logins return early until it is checked.
        if (v.getId() == R.id.login_gateway_register) {
            ((LoginActivity) getIMActivity()).openRegister();
        } else if (v.getId() == R.id.login_gateway) {
            if (!isProtocolCheck()) {
                return;
            }
            doGateWayLogin();
        } else if (v.getId() == R.id.login_by_account) {
            ZCMTrace.trace(pageInfo(), "login_gateway_account_click");
            switch2Fragment(UserComponent.LOGIN_PAGE);
        } else if (v.getId() == R.id.login_by_phone) {
            ZCMTrace.trace(pageInfo(), "login_gateway_phone_click");
            switch2Fragment(UserComponent.LOGIN_PHONE_PAGE);
        } else if (v.getId() == R.id.login_qq) {
            if (!isProtocolCheck()) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithQQ("1");
        } else if (v.getId() == R.id.login_wx) {
            if (!isProtocolCheck()) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithWx("1");
        } else if (v.getId() == R.id.login_wb) {
            if (!isProtocolCheck()) {
                return;
            }
            ((LoginActivity) getIMActivity()).loginWithWb("1");
        }
    }

    /**
     * Cancels the timer so its fallback cannot fire a second switch after this one.
     */
    private void switch2Fragment(int frag) {
        timer.cancel();
        ((LoginActivity) getIMActivity()).switchToFragment(frag,false);
    }

    /**
     * Marks the host busy, then runs prefetch, fetch and gatewayLogin in that order. Each failure
     * path clears the busy flag where it is set on this path.
     */
    private void doGateWayLogin() {
        Logger.d("GateWayLogin", "doGateWayLogin");
        if (!checkActivity()) {
            return;
        }
        if (getIMActivity() instanceof RxActivity) {
            ((RxActivity) getIMActivity()).setOnBusy(true);
        }
        ZCMTrace.trace(pageInfo(), "login_gateway_login_btn_click");
        // prefetchPhoneInfo starts on a pool thread. The fetch step needs the bean returned by the
        // prefetch.
        ZCMThreadPoolUtils.getInstance().execute(() -> LoginClient.prefetchPhoneInfo(bean -> {
            Logger.d("GateWayLogin", "预取号");
            // Any answer, success or failure, cancels the timer, so a slow SDK does not also
            // trigger the jump to phone login.
            timer.cancel();
            if (bean != null && !TextUtils.isEmpty(bean.getPhone())) {
                Logger.d("GateWayLogin", "取号");
                showGateWayPhone(bean.getPhone());

                UserComponent userComponent = Docker.getComponent(UserComponent.class);
                if (null != userComponent) {
                    userComponent.setGateWayNum(bean.getPhone());
                }
                int operator = bean.getOperator();
                // The second step turns the prefetched bean into a session id and data for
                // gatewayLogin. A code of 0 counts as success.
                LoginClient.fetchPhoneInfo(bean, bean1 -> {
                    if(!checkActivity()) return;
                    if (checkActivity() && bean1.getCode() == 0) {
                        Logger.d("GateWayLogin", "登录" + bean1.getSessionId() + "=========" + bean1.getData());
                        // The box is checked again here because the user may have unticked it
                        // while the SDK calls were running.
                        if (!isProtocolCheck() && null != getIMActivity()) {
                            ((RxActivity) getIMActivity()).setOnBusy(false);
                            return;
                        }
                        int operator1 = bean1.getOperator();
                        // The operator from the prefetch wins unless it is 0. For example,
                        // prefetch 0 and fetch 3 give 3; prefetch 2 and fetch 3 give 2.
                        int loginOperator = operator == 0 ? operator1 : operator;
                        LoginClient.gatewayLogin(getIMActivity(), bean1.getSessionId(), bean1.getData(), loginOperator);
                    } else {
                        // Clears busy and shows the failure toast only while the activity is
                        // usable. The failure is logged either way.
                        if (checkActivity()) {
                            if (getIMActivity() instanceof RxActivity) {
                                ((RxActivity) getIMActivity()).setOnBusy(false);
                            }
                            IMCustomToast.showFail(getIMActivity(), "登录失败,请重试");
                            ZCMTrace.trace(pageInfo(), "login_gateway_process_error","2");
                        }
                        Logger.d("GateWayLogin", "登录失败"+bean1.getCode()+"-------" + bean1.getSessionId() + "=========" + bean1.getData());
                    }
                });
            }else{
                // No number from prefetch: show the error tip and the retry-or-switch dialog, then
                // clear busy.
                Logger.e("LoginGateWayFragment", "预取号失败 " + (bean != null ? bean.getCode() : "null"));

                if(null != mUserPhone) {
                    mUserPhone.setText(R.string.client_framework_gateway_error_tips);
                }
                openPhoneAlertDialog();

                if (checkActivity()) {
                    if (getIMActivity() instanceof RxActivity) {
                        ((RxActivity) getIMActivity()).setOnBusy(false);
                    }
                    ZCMTrace.trace(pageInfo(), "login_gateway_process_error","1");
                }
            }
        }));
        // Started after the async prefetch is queued, as in getGatewayData.
        timer.start();
    }

    /**
     * 5秒后无响应跳转
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Logger.dn("LoginGateWayFragment","timer onTick");
        }
        @Override
        public void onFinish() {
            Logger.dn("LoginGateWayFragment","timer onFinish");
            // When the countdown ends, it jumps to phone login only if no number was ever shown.
            if (TextUtils.isEmpty(lastPhone)) {
                jump2Phone(200);
            }
        }
    };

    /**
     * Builds the alert once and reuses it. Both listeners close it first. One retries
     * doGateWayLogin; the other switches to phone login after 200 ms.
     */
    private void openPhoneAlertDialog(){
        if(!checkActivity()) return;
        // A non-null choiceAlert is shown again as it is; its texts and listeners are not rebuilt.
        if(null == choiceAlert){
            choiceAlert = IMAlertUtil.createAlert(getIMActivity(),
                    "",
                    "无法获取到您的手机号",
                    "再试一次",
                    "更换登录方式",
                    null,
                    new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View view, int index, Object ctx) {
                            super.alertClick(view, index, ctx);
                            closeUserChoice();
                            doGateWayLogin();
                            ZCMTrace.trace(pageInfo(), "login_gateway_pre_phone_again_click");
                        }
                    },
                    new IMAlertClickListener(true, null) {
                        @Override
                        protected void alertClick(View view, int index, Object ctx) {
                            super.alertClick(view, index, ctx);
                            closeUserChoice();
                            jump2Phone(200);
                            ZCMTrace.trace(pageInfo(), "login_gateway_pre_phone_change_click");
                        }
                    }
            );
        }
        openUserChoice();
        ZCMTrace.trace(pageInfo(), "login_gateway_pre_phone_alert_show");
    }

    /**
     * Null-safe, so it does nothing before openPhoneAlertDialog has built the alert.
     */
    private void openUserChoice(){
        if(choiceAlert!=null){
            choiceAlert.show();
        }
    }

    /**
     * Null-safe, like openUserChoice.
     */
    private void closeUserChoice(){
        if(choiceAlert!=null){
            choiceAlert.dismiss();
        }
    }

    /**
     * True only when the host activity exists, the fragment is added, and the activity is neither
     * finishing nor destroyed.
     */
    private boolean checkActivity(){
        return (getIMActivity() != null) && isAdded() && !getIMActivity().isFinishing() && !getIMActivity().isDestroyed();
    }

    /**
     * Returns true only when the box exists and is checked. In every other case it returns false,
     * and shows a bottom toast if the global context is available.
     */
    public boolean isProtocolCheck() {
        if (mProtocolCheckBox != null && mProtocolCheckBox.isChecked()) {
            return true;
        } else {
            // Uses the global context instead of the host, so the toast can appear even while the
            // fragment is detached.
            if (Docker.getGlobalContext() != null) {
                Resources resources = Docker.getGlobalContext().getResources();
                String protocolToastTip = resources.getString(R.string.client_framework_str_login_protocol);
                IMCustomBottomToast.show(Docker.getGlobalContext(), protocolToastTip);
            }
        }
        return false;
    }
}
