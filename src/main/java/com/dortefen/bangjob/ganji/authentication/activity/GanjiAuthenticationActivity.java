/*
 * Shows the authentication list screen and keeps it in step with the server. On creation it
 * fetches the user's authentication info with GanjiGetAuthInfoTask. UserAuthInfoObserver stores
 * the returned GanjiAuthVO in mGanjiAuthVO, then fills the header hints, a company section
 * (legal-person and license items) and a personal section (face and real-name items), all read
 * from that field. A failed fetch swaps the content for a tappable error layout that fetches
 * again. Item buttons start certification through GanjiAuthenticationHelper, and the list is
 * fetched again when a certification request returns or an RxBus GANJI_REFRESH_AUTH_LIST event
 * arrives.
 */
package com.dortefen.bangjob.ganji.authentication.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthenticationHelper;
import com.dortefen.bangjob.ganji.authentication.task.GanjiGetAuthInfoTask;
import com.dortefen.bangjob.ganji.authentication.vo.GanjiAuthTypeVO;
import com.dortefen.bangjob.ganji.authentication.vo.GanjiAuthVO;
import com.dortefen.bangjob.ganji.authentication.vo.GanjiEnterpriseAuthVO;
import com.dortefen.bangjob.ganji.authentication.vo.GanjiPersonAuthVO;
import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiCompanyMailAuthVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;

import rx.functions.Action1;

/**
 * 赶集认证列表页面
 *
 */
@Route(path = "/ganjiauth/authenticationActivity")
public class GanjiAuthenticationActivity extends RxActivity implements IMHeadBar.IOnBackClickListener {

    /**
     * Authentication type codes. They are compared with GanjiAuthTypeVO.getAuthType() to pick
     * which item view an entry fills, and passed as the extra parameter of the entry-click trace.
     */
    public static final String LICENSE_AUTH = "1";//营业执照认证

    public static final String REALNAME_AUTH = "0";//实名认证

    public static final String FACE_AUTH = "3";//人脸认证

    public static final String LEGAL_PERSON_AUTH = "4";//法人认证

    public static final String COMPANY_MAIL_AUTH = "5";//企业邮箱认证

    /**
     * RxBus tag. Any event posted under it makes this screen fetch the authentication list again.
     */
    public static final String GANJI_REFRESH_AUTH_LIST = "GANJI_REFRESH_AUTH_LIST";

    //data
    private GanjiAuthVO mGanjiAuthVO;

    //view
    private IMTextView authAlertContentTv;
    /**
     * The three header hint lines, filled in order from the first three entries of authLittleCoin.
     */
    private IMTextView authHintShowTv;
    private IMTextView authHintVipTv;
    private IMTextView authHintInviteTv;
    private IMHeadBar hbAuth;
    private IMLinearLayout llErrorLayout;
    /**
     * Wraps the normal page; shown only after a successful fetch and hidden again on failure.
     */
    private IMLinearLayout llContent;

    //person
    private View authPersonView;
    /**
     * Header views of the personal section. The section container is authPersonView, which holds
     * the face and real-name items.
     */
    private IMImageView authPersonContainerPassImg;
    private IMTextView authPersonContainerTitleTv;
    private IMTextView authPersonContainerContentTv;
    private View authPersonItemContainer;

    /**
     * The legal-person item, which sits in the company section; authPersonView above is the
     * personal section.
     */
    private View authPersonContainer;
    private IMImageView authPersonRecommendImg;
    private IMTextView authPersonTitleTv;
    private IMTextView authPersonTv;
    private IMTextView authPersonBtn;
    private IMImageView authPersonPassImg;

    private View authLicenseContainer;
    private IMImageView authLicenseRecommendImg;
    private IMTextView authLicenseTitleTv;
    private IMTextView authLicenseTv;
    private IMTextView authLicenseBtn;
    private IMImageView authLicensePassImg;

    private View authFaceContainer;
    private IMImageView authFaceRecommendImg;
    private IMTextView authFaceTitleTv;
    private IMTextView authFaceTv;
    private IMTextView authFaceBtn;
    private IMImageView authFacePassImg;

    private View authRealNameContainer;
    private IMImageView authRealNameRecommendImg;
    private IMTextView authRealNameTitleTv;
    private IMTextView authRealNameTv;
    private IMTextView authRealNameBtn;
    private IMImageView authRealNamePassImg;

    //company
    private View authCompanyView;
    /**
     * Header views of the company section. The section container is authCompanyView, which holds
     * the legal-person and license items.
     */
    private IMImageView authCompanyPassImg;
    private IMTextView authCompanyTitleTv;
    private IMTextView authCompanyContentTv;
    private View authCompanyItemContainer;
    /**
     * Pixel width applied to each visible item. It stays 0 until calculateAuthItemWidth runs, and
     * resetViewWidth ignores 0.
     */
    private int mAuthItemWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZCMTrace.trace(pageInfo(), "gj_auth_list_entry_show");
        // Views must be looked up before setListener attaches listeners to them, and before any
        // fetch result can be applied to them.
        initViewById();
        setListener();
        doLogic();
        registerNotify();
        // Runs after the fetch has been started. The width is only read when a result is applied,
        // and a result applied while it is still 0 leaves item widths unchanged.
        calculateAuthItemWidth();
    }

    private void calculateAuthItemWidth(){
        // Screen width minus a 45dp margin, split into two columns with integer division. For
        // example, a 1080px display where dip2px returns 135 gives (1080 - 135) / 2 = 472px.
        mAuthItemWidth = (DensityUtil.gettDisplayWidth(this) - DensityUtil.dip2px(this, 45)) / 2;
    }

    private void registerNotify(){
        // Every event on this tag triggers a full refetch. The subscription is registered through
        // addSubscription, like the fetch subscriptions.
        addSubscription(RxBus.getInstance().toObservableOnMain(GANJI_REFRESH_AUTH_LIST).subscribe(new Action1<Event>() {
            @Override
            public void call(Event aEvent) {
                getUserAuthInfo();
            }
        }));

    }

    private void initViewById() {
        setContentView(R.layout.activity_ganji_authentication);
        llContent = findViewById(R.id.ll_content);
        authAlertContentTv = findViewById(R.id.auth_alert_content_tv);
        authHintShowTv = findViewById(R.id.auth_hint_show_tv);
        authHintVipTv = findViewById(R.id.auth_hint_vip_tv);
        authHintInviteTv = findViewById(R.id.auth_hint_invite_tv);
        hbAuth = findViewById(R.id.auth_headbar);
        llErrorLayout = findViewById(R.id.ll_error_layout);

        authCompanyView = findViewById(R.id.auth_company_auth_container);
        authCompanyPassImg = findViewById(R.id.auth_company_auth_pass_img);
        authCompanyTitleTv = findViewById(R.id.auth_company_auth_title);
        authCompanyContentTv = findViewById(R.id.auth_company_auth_content);
        authCompanyItemContainer = findViewById(R.id.auth_company_auth_item_container);

        authPersonContainer = findViewById(R.id.auth_person_container);
        authPersonTitleTv = findViewById(R.id.auth_person_title_tv);
        authPersonTv = findViewById(R.id.auth_person_hint_tv);
        authPersonRecommendImg = findViewById(R.id.auth_person_recommend_img);
        authPersonBtn = findViewById(R.id.auth_person_btn);
        authPersonPassImg = findViewById(R.id.auth_person_pass_img);

        authLicenseContainer = findViewById(R.id.auth_license_container);
        authLicenseTitleTv = findViewById(R.id.auth_license_title_tv);
        authLicenseTv = findViewById(R.id.auth_license_hint_tv);
        authLicenseRecommendImg = findViewById(R.id.auth_license_recommend_img);
        authLicenseBtn = findViewById(R.id.auth_license_btn);
        authLicensePassImg = findViewById(R.id.auth_license_pass_img);

        authPersonView = findViewById(R.id.auth_person_auth_container);
        authPersonContainerPassImg = findViewById(R.id.auth_person_container_img);
        authPersonContainerTitleTv = findViewById(R.id.auth_person_container_title);
        authPersonContainerContentTv = findViewById(R.id.auth_person_container_content);
        authPersonItemContainer = findViewById(R.id.auth_person_auth_item_container);

        authFaceContainer = findViewById(R.id.auth_face_container);
        authFaceTitleTv = findViewById(R.id.auth_face_title_tv);
        authFaceTv = findViewById(R.id.auth_face_hint_tv);
        authFaceRecommendImg = findViewById(R.id.auth_face_recommend_img);
        authFaceBtn = findViewById(R.id.auth_face_btn);
        authFacePassImg = findViewById(R.id.auth_face_pass_img);

        authRealNameContainer = findViewById(R.id.auth_realname_container);
        authRealNameTitleTv = findViewById(R.id.auth_realname_title_tv);
        authRealNameTv = findViewById(R.id.auth_realname_hint_tv);
        authRealNameRecommendImg = findViewById(R.id.auth_realname_recommend_img);
        authRealNameBtn = findViewById(R.id.auth_realname_btn);
        authRealNamePassImg = findViewById(R.id.auth_realname_pass_img);

        // This layout is shown only for a Ganji user whose GanjiUserInfo reports isCookVipLogin.
        // For any other user ganjiUserInfo stays null, and the layout is set to GONE.
        View ganjiAuthCookUnionLayout = findViewById(R.id.ganji_auth_cook_union_layout);
        GanjiUserInfo ganjiUserInfo = null;
        if (User.getInstance().isGanji()) {
            ganjiUserInfo = GanjiUserInfo.getInstance();
        }
        ganjiAuthCookUnionLayout.setVisibility(ganjiUserInfo != null && ganjiUserInfo.isCookVipLogin() ? View.VISIBLE : View.GONE);
    }

    private void setListener() {
        // The error layout and the four item buttons all route their clicks to onClick below. The
        // section containers get no click listener here.
        hbAuth.setOnBackClickListener(this);
        llErrorLayout.setOnClickListener(this);
        authPersonBtn.setOnClickListener(this);
        authLicenseBtn.setOnClickListener(this);
        authFaceBtn.setOnClickListener(this);
        authRealNameBtn.setOnClickListener(this);
    }

    private void doLogic() {
        getUserAuthInfo();
    }

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Traces the back action for both the head-bar back button (via onBackClick) and the
        // system back key.
        ZCMTrace.trace(pageInfo(), "gj_auth_list_back_click");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The error layout retries the fetch. Each item button first traces its type code and then
        // starts certification. The mapping is realname button to CertifyItem.REALNAME, face
        // button to ZHIMA, legal-person button to LegalAuth, and license button to LICENSE. Any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.ll_error_layout:
                getUserAuthInfo();
                break;
            case R.id.auth_realname_btn:
                ZCMTrace.trace(pageInfo(), "gj_auth_list_entry_click", REALNAME_AUTH);
                GanjiAuthenticationHelper.getInstance().startCertify(this, CertifyItem.REALNAME, null);
                break;
            case R.id.auth_face_btn:
                ZCMTrace.trace(pageInfo(), "gj_auth_list_entry_click", FACE_AUTH);
                GanjiAuthenticationHelper.getInstance().startCertify(this, CertifyItem.ZHIMA, null);
                break;
            case R.id.auth_person_btn:
                ZCMTrace.trace(pageInfo(), "gj_auth_list_entry_click", LEGAL_PERSON_AUTH);
                GanjiAuthenticationHelper.getInstance().startCertify(this, CertifyItem.LegalAuth, null);
                break;
            case R.id.auth_license_btn:
                ZCMTrace.trace(pageInfo(), "gj_auth_list_entry_click", LICENSE_AUTH);
                GanjiAuthenticationHelper.getInstance().startCertify(this, CertifyItem.LICENSE, null);
                break;
            default:

                break;
        }
    }


    private void getUserAuthInfo() {
        // Each call adds a new subscription, so retries, refresh events and certification results
        // can each start a fetch. Whatever arrives is applied by UserAuthInfoObserver.
        addSubscription(submitForObservableWithBusy(new GanjiGetAuthInfoTask()).subscribe(new UserAuthInfoObserver()));
    }

    private void setHeaderHintContainer() {
        // authPolicy and authLittleCoin are read without null checks, so both must be non-null
        // once a result is stored.
        if (mGanjiAuthVO == null) return;
        if (!mGanjiAuthVO.authPolicy.isEmpty()) {
            // The policy text is rendered as HTML. When it is empty, the previous text is kept.
            authAlertContentTv.setText(Html.fromHtml(mGanjiAuthVO.authPolicy));
        }

        if (!mGanjiAuthVO.authLittleCoin.isEmpty()) {
            // Only indices 0 to 2 have views. With five entries the last two are dropped. With one
            // entry, only the first line is set and the other two keep their existing text.
            for (int i = 0; i < mGanjiAuthVO.authLittleCoin.size(); i++) {
                switch (i) {
                    case 0:
                        authHintShowTv.setText(mGanjiAuthVO.authLittleCoin.get(0));
                        break;
                    case 1:
                        authHintVipTv.setText(mGanjiAuthVO.authLittleCoin.get(1));
                        break;
                    case 2:
                        authHintInviteTv.setText(mGanjiAuthVO.authLittleCoin.get(2));
                        break;
                    default:

                        break;
                }
            }
        }

    }

    private void setCompanyContainer() {
        // Hides the section before the null checks, so a result with no enterprise data leaves the
        // company section hidden rather than showing stale content.
        setAuthContainerIsPass(false, authCompanyView, authCompanyItemContainer);
        if (null == mGanjiAuthVO) return;
        if (null == mGanjiAuthVO.jobEnterPriseAuthVo) return;
        setAuthContainerIsPass(true, authCompanyView, authCompanyItemContainer);
        GanjiEnterpriseAuthVO jobEnterPriseAuthVo = mGanjiAuthVO.jobEnterPriseAuthVo;
        //企业认证
        setAuthTitleContainer(jobEnterPriseAuthVo.authFlag,
                jobEnterPriseAuthVo.authTypeName, jobEnterPriseAuthVo.authText, authCompanyPassImg, authCompanyTitleTv, authCompanyContentTv);
        //企业认证下的各种认证
        setAuthItemContainer(0, "法人认证", "验证法人信息", LEGAL_PERSON_AUTH, authPersonContainer, authPersonRecommendImg, authPersonTitleTv, authPersonTv, authPersonBtn, authPersonPassImg);
        // Resets both items to their defaults before the list is applied. The default state passed
        // is the type code "4". setAuthItemBtn maps that to a disabled "审核中" button; it also gets
        // no pass image and the pass-style background. Items missing from the list keep these
        // defaults.
        setAuthItemContainer(0, "营业执照", "上传营业执照", LEGAL_PERSON_AUTH, authLicenseContainer, authLicenseRecommendImg, authLicenseTitleTv, authLicenseTv, authLicenseBtn, authLicensePassImg);
        // Item containers are only ever made visible by this loop and never hidden here. An item
        // shown by an earlier fetch stays visible even if a later list omits its type.
        if (jobEnterPriseAuthVo.jobEnterAuthTypeList.isEmpty()) return;
        // Entries with other type codes are skipped. If a type appears twice, the later entry
        // overwrites the earlier one's texts and state.
        for (GanjiAuthTypeVO authTypeVO : jobEnterPriseAuthVo.jobEnterAuthTypeList) {
            if (LEGAL_PERSON_AUTH.equals(authTypeVO.getAuthType())) {
                authPersonContainer.setVisibility(View.VISIBLE);
                resetViewWidth(authPersonContainer, mAuthItemWidth);
                setAuthItemContainer(authTypeVO.recommendState,
                        authTypeVO.getAuthText(), authTypeVO.authExplain,
                        authTypeVO.authState, authPersonContainer, authPersonRecommendImg, authPersonTitleTv, authPersonTv, authPersonBtn, authPersonPassImg);
            } else if (LICENSE_AUTH.equals(authTypeVO.getAuthType())) {
                authLicenseContainer.setVisibility(View.VISIBLE);
                resetViewWidth(authLicenseContainer, mAuthItemWidth);
                setAuthItemContainer(authTypeVO.recommendState,
                        authTypeVO.getAuthText(), authTypeVO.authExplain,
                        authTypeVO.authState, authLicenseContainer, authLicenseRecommendImg, authLicenseTitleTv, authLicenseTv, authLicenseBtn, authLicensePassImg);
            }
        }
    }

    private void resetViewWidth(View view,int width){
        // Does nothing for a null view, a width of 0 or less, or a view without layout params.
        // Otherwise only the existing params object's width field is changed.
        if (view != null && width > 0){
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null){
                layoutParams.width = width;
            }
        }
    }

    private void setPersonContainer() {

        // Same pattern as the company section: hide first, so a result without person data leaves
        // this section hidden.
        setAuthContainerIsPass(false, authPersonView, authPersonItemContainer);
        if (null == mGanjiAuthVO) return;
        if (null == mGanjiAuthVO.jobPersonAuthVo) return;
        setAuthContainerIsPass(true, authPersonView, authPersonItemContainer);
        GanjiPersonAuthVO jobPersonAuthVo = mGanjiAuthVO.jobPersonAuthVo;
        //个人认证
        setAuthTitleContainer(jobPersonAuthVo.authFlag, jobPersonAuthVo.authTypeName,
                jobPersonAuthVo.authText, authPersonContainerPassImg, authPersonContainerTitleTv, authPersonContainerContentTv);
        //个人认证下的各种认证
        setAuthItemContainer(0, "人脸认证", "刷脸认证，实时审核", LEGAL_PERSON_AUTH, authFaceContainer, authFaceRecommendImg, authFaceTitleTv, authFaceTv, authFaceBtn, authFacePassImg);
        // Defaults for the face and real-name items before the list is applied. The state passed
        // is again "4", which gives a disabled "审核中" button until the list supplies a real state.
        setAuthItemContainer(0, "芝麻认证", "关联芝麻。实时审核", LEGAL_PERSON_AUTH, authRealNameContainer, authRealNameRecommendImg, authRealNameTitleTv, authRealNameTv, authRealNameBtn, authRealNamePassImg);
        if (jobPersonAuthVo.ganjiPersonList.isEmpty()) return;
        // Only FACE_AUTH and REALNAME_AUTH entries are applied. A later duplicate of a type
        // overwrites the earlier one, and these containers are never set back to GONE here.
        for (GanjiAuthTypeVO authTypeVO : jobPersonAuthVo.ganjiPersonList) {
            if (FACE_AUTH.equals(authTypeVO.getAuthType())) {
                authFaceContainer.setVisibility(View.VISIBLE);
                resetViewWidth(authFaceContainer, mAuthItemWidth);
                setAuthItemContainer(authTypeVO.recommendState,
                        authTypeVO.getAuthText(), authTypeVO.authExplain,
                        authTypeVO.authState, authFaceContainer, authFaceRecommendImg, authFaceTitleTv, authFaceTv, authFaceBtn, authFacePassImg);
            } else if (REALNAME_AUTH.equals(authTypeVO.getAuthType())) {
                authRealNameContainer.setVisibility(View.VISIBLE);
                resetViewWidth(authRealNameContainer, mAuthItemWidth);
                setAuthItemContainer(authTypeVO.recommendState,
                        authTypeVO.getAuthText(), authTypeVO.authExplain,
                        authTypeVO.authState, authRealNameContainer, authRealNameRecommendImg, authRealNameTitleTv, authRealNameTv, authRealNameBtn, authRealNamePassImg);
            }
        }
    }


    /**
     * Shows or hides a section's header container and its item container together. It is used for
     * both the company and the personal sections, despite the first parameter's name.
     */
    private void setAuthContainerIsPass(boolean isPass, View authPersonContainer, View authContainer) {
        if (isPass) {
            authPersonContainer.setVisibility(View.VISIBLE);
            authContainer.setVisibility(View.VISIBLE);
        } else {
            authPersonContainer.setVisibility(View.GONE);
            authContainer.setVisibility(View.GONE);
        }
    }

    private void setAuthTitleContainer(int authFlag,
                                       String authTypeName, String authText, IMImageView authPersonContainerPassImg, IMTextView authPersonContainerTitleTv, IMTextView authPersonContainerContentTv) {

        // Empty strings keep whatever text the view already has. The strings must be non-null,
        // since isEmpty is called on them directly.
        if (!authTypeName.isEmpty()) {
            authPersonContainerTitleTv.setText(authTypeName);
        }
        if (!authText.isEmpty()) {
            authPersonContainerContentTv.setText(authText);
        }
        // Any authFlag other than 0 shows the pass image; only 0 hides it.
        if (authFlag == 0) {
            authPersonContainerPassImg.setVisibility(View.GONE);
        } else {
            authPersonContainerPassImg.setVisibility(View.VISIBLE);
        }

    }

    private void setAuthItemContainer(int recommendState,
                                      String text, String explain, String authState,
                                      View authContainer, IMImageView recommendImg, IMTextView titleTv, IMTextView contentTv, IMTextView btn, IMImageView passImg) {
        // recommendState works the same way: 0 hides the recommend image and any other value shows
        // it.
        if (recommendState == 0) {
            recommendImg.setVisibility(View.GONE);
        } else {
            recommendImg.setVisibility(View.VISIBLE);
        }
        // Empty text or explain keeps the view's current text, so an item's defaults survive when
        // the server sends empty strings.
        if (!text.isEmpty()) {
            titleTv.setText(text);
        }
        if (!explain.isEmpty()) {
            contentTv.setText(explain);
        }

        // "1": authenticated
        if ("1".equals(authState)) {
            passImg.setVisibility(View.VISIBLE);
        } else {
            passImg.setVisibility(View.GONE);
        }

        // "2": not authenticated, "3": not passed
        if ("2".equals(authState) || "3".equals(authState)) {
            // States "2" and "3" use the hint-style drawable and background. Every other state,
            // including "1", "4" and unknown values, uses the pass style. For example, "3" hides
            // the pass image, picks the hint style, and yields an enabled "重新认证" button.
            recommendImg.setImageResource(R.drawable.authentication_hint_recommend);
            authContainer.setBackgroundResource(R.drawable.authentication_item_hint_bg);
        } else {
            recommendImg.setImageResource(R.drawable.authentication_pass_recommend);
            authContainer.setBackgroundResource(R.drawable.authentication_item_pass_bg);
        }
        // The button is set last and only from authState. It does not depend on recommendState or
        // on the texts.
        setAuthItemBtn(authState, btn);

    }

    private void setAuthItemBtn(String authState, IMTextView btn) {
        // First maps the server state to an internal type ("2" to 0, "4" to 1, "1" to 2, "3" to
        // 3), then the type to the button text and enabled flag. An unrecognised state keeps type
        // at -1, which matches no case, so the button keeps its previous text and enabled flag.
        int type = -1;
        switch (authState) {
            case "2":
                type = 0;
                break;
            case "4":
                type = 1;
                break;
            case "1":
                type = 2;
                break;
            case "3":
                type = 3;
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                btn.setEnabled(true);
                btn.setText("立即认证");
                break;
            case 1:
                btn.setEnabled(false);
                btn.setText("审核中");
                break;
            case 2:
                btn.setEnabled(false);
                btn.setText("已认证");
                break;
            case 3:
                btn.setEnabled(true);
                btn.setText("重新认证");
                break;
        }
    }

    private class UserAuthInfoObserver extends SimpleSubscriber<GanjiAuthVO> {

        @Override
        public void onError(Throwable e) {
            // On failure the whole content is hidden and the error layout shown. Tapping it calls
            // getUserAuthInfo again through onClick.
            super.onError(e);
            llContent.setVisibility(View.GONE);
            llErrorLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNext(GanjiAuthVO authVO) {
            super.onNext(authVO);
            // A null result changes nothing: the previous data and whichever of content or error
            // layout was visible stay as they are.
            if (null == authVO) return;
            // Stored before the setters run because each of them reads mGanjiAuthVO rather than
            // taking the result as a parameter.
            mGanjiAuthVO = authVO;
            setHeaderHintContainer();
            setCompanyContainer();
            setPersonContainer();
            // The error layout is hidden only after all three sections are filled, so a successful
            // retry replaces the error view with populated content.
            llErrorLayout.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    private class CheckCompanyMailStatusObserver extends SimpleSubscriber<GanjiCompanyMailAuthVo> {

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // An ErrorResult shows its own message, or the common failure string when that message
            // is empty. Any other throwable shows the generic error message.
            if (e instanceof ErrorResult) {
                String errorMsg = ((ErrorResult) e).getMsg();
                String msg = StringUtils.isEmpty(errorMsg) ? getResources().getString(R.string.fail_common_error) : errorMsg;
                showMsg(msg);
            } else {
                showErrormsg();
            }
        }

        @Override
        public void onNext(GanjiCompanyMailAuthVo authVo) {
            super.onNext(authVo);
            // A successful status result is passed to GanjiAuthGuide, which starts the
            // company-mail authentication flow from this activity.
            GanjiAuthGuide.getInstance().startCompanyMailAuth(GanjiAuthenticationActivity.this, authVo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Refetches whenever a certification request returns, whatever the resultCode. This makes
        // a cancelled attempt refresh the list too.
        if (requestCode == CertifyApp.REQUEST_CODE_CERTIFY) {
            getUserAuthInfo();
        }

    }

    /**
     * 赶集认证列表
     *
     * @param context
     */
    public static void startActivity(Context context, boolean isGuide) {
        // A null context is ignored. Otherwise the guide flag is put in the intent under the key
        // "auth_guide" before starting the activity.
        if (null == context) return;
        Intent ganjiAuthActivity = new Intent(context, GanjiAuthenticationActivity.class);
        ganjiAuthActivity.putExtra("auth_guide", isGuide);
        context.startActivity(ganjiAuthActivity);
    }

    public static void startActivity(Context context) {
        // Same as the two-argument form with the guide flag set to false.
        startActivity(context, false);
    }
}
