/*
 * Builds the "me" tab for the signed-in user: a header with avatar, contact and identity, a list
 * of setting entries, authentication badges, company shortcuts and a smart-service button.
 * onCreate loads the list data once. onCreateView inflates the layout, binds views, fills the
 * profile, subscribes to bus events and sets the homepage unread dot. onStart looks up the
 * smart-service URL, and onResume re-reads the auth guide data and picks a header image by hour.
 * Callbacks store their results in fields that later clicks read: mGanjiGuideAuthVo for the auth
 * layout and mSmartServerUrl for the service button. ganjiUserInfo, set in initView, decides
 * whether the cook VIP badge replaces the auth badges.
 */
package com.dortefen.bangjob.ganji.customer.view.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.custom.ListItemView;
import com.dortefen.bangbang.uicomponents.v2.custom.PullZoomScrollView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.im.GetSmartServerUrl;
import com.dortefen.bangjob.common.view.activity.CommonSettingActivity;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthGuide;
import com.dortefen.bangjob.ganji.authentication.activity.GanjiAuthenticationActivity;
import com.dortefen.bangjob.ganji.authentication.dialog.GanjiGuideAuthDialog;
import com.dortefen.bangjob.ganji.authentication.helper.GanjiAuthVoHelper;
import com.dortefen.bangjob.ganji.common.model.config.GanjiConfigUtil;
import com.dortefen.bangjob.ganji.common.utils.GanjiImageUtils;
import com.dortefen.bangjob.ganji.company.view.GanjiCompanyHomeActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiEditCompanyinfoActivity;
import com.dortefen.bangjob.ganji.customer.task.GetCustomerList;
import com.dortefen.bangjob.ganji.customer.view.activity.GanjiMyCatMoneyActivity;
import com.dortefen.bangjob.ganji.customer.view.adapter.GanjiCustomerAdapter;
import com.dortefen.bangjob.ganji.customer.vo.GanjiSettingEntity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.gjauth.callback.GanjiAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiAuthTypeVO;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.framework.utils.sp.GJSPContents;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Serves as the click listener for the header views and as the item listener for the ListItemView,
 * so one onClick switches on view id and onItemClick dispatches list taps.
 */
public class GanjiCustomerFragment extends RxFragment implements View.OnClickListener, ListItemView.OnItemClickListener {
    private View mLayoutRoot;
    private PullZoomScrollView scrollView;
    private View mSettingAuthStatusIcon2;
    private IMHeadBar headBar;
    private IMTextView mSettingAuthStatus2;
    private View mSettingUserInfoEdit;
    private View mSettingAuthUnread;
    private View mSettingCompanyHome;
    private View mSettingCompanyAuth;
    private View mSettingBtn;
    private ListItemView mItemView;
    private Resources mRes;
    private GanjiCustomerAdapter mAdapter;
    private View mSmartServerBtn;
    private ImageView imageView;
    private ArrayList<GanjiSettingEntity> mListData;
    private SimpleDraweeView userHeadView;
    private IMTextView mSettingUserContact;
    private IMTextView mSettingUserIdentity;
    private IMImageView mSettingHomepageUnread;
    private IMLinearLayout mSettingUserAuthStatusLayout;
    /**
     * Null until the first auth guide callback arrives; while it is null, tapping the auth status
     * layout only traces and does nothing else.
     */
    private GanjiGuideAuthVo mGanjiGuideAuthVo;
    /**
     * Set only in initView, and only when the user is a Ganji user; otherwise it stays null, which
     * turns off the cook VIP branch both in initView and in updateAuthStatusLayout.
     */
    private GanjiUserInfo ganjiUserInfo = null;
    /**
     * Non-null only when the last lookup returned a non-empty url, which is the same case in which
     * the smart-service button is visible.
     */
    private GetSmartServerUrl.SmartServerUrl mSmartServerUrl;

    public GanjiCustomerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because nearly every method below reads strings or drawables through it.
        mRes = getActivity().getResources();
        // Built once per fragment instance; the adapter and onItemClick both use this same list,
        // so edits to its entries show up after the adapter refreshes.
        mListData = new GetCustomerList(getActivity()).getListData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLayoutRoot = inflater.inflate(R.layout.ganji_customer_fragment, container, false);
        // initView must run first: loadUserInfo, the bus handlers and initHomePageUnreadState all
        // write to views that it looks up.
        initView();
        loadUserInfo();
        initRxBusEvent();
        this.initHomePageUnreadState();
        return mLayoutRoot;
    }

    private void initView(){
        headBar = (IMHeadBar) mLayoutRoot.findViewById(R.id.common_setting_header);

        mItemView = (ListItemView) mLayoutRoot.findViewById(R.id.common_setting_items_view);
        // The adapter gets the same list instance that onItemClick indexes by position, so the
        // displayed rows and mListData stay in step.
        mAdapter = new GanjiCustomerAdapter(mActivity, mListData);
        mItemView.setAdapter(mAdapter);
        imageView = (ImageView) mLayoutRoot.findViewById(R.id.iv_zoom);

        mItemView.setOnItemClickListener(this);

        mSettingCompanyHome = mLayoutRoot.findViewById(R.id.common_setting_company_home);
        mSettingCompanyHome.setOnClickListener(this);

        mSettingCompanyAuth = mLayoutRoot.findViewById(R.id.common_setting_company_auth);
        mSettingCompanyAuth.setOnClickListener(this);

        mSettingBtn = mLayoutRoot.findViewById(R.id.common_setting_view);
        mSettingBtn.setOnClickListener(this);

        userHeadView = (SimpleDraweeView) mLayoutRoot.findViewById(R.id.user_headview);
        userHeadView.setOnClickListener(this);

        mSettingUserAuthStatusLayout = (IMLinearLayout) mLayoutRoot.findViewById(R.id.auth_status_layout);
        mSettingUserAuthStatusLayout.setOnClickListener(this);
        mSettingUserIdentity = (IMTextView) mLayoutRoot.findViewById(R.id.identity);
        mSettingUserContact = (IMTextView) mLayoutRoot.findViewById(R.id.contact);

        scrollView = (PullZoomScrollView) mLayoutRoot.findViewById(R.id.scrollView);
        // The header is allowed to show at most 45dp, converted to pixels for the current screen.
        scrollView.setMaxShowHeaderHeight(DensityUtil.dip2px(getContext(), 45));

        scrollView.setAnimView(headBar);
        mSettingAuthUnread = mLayoutRoot.findViewById(R.id.setting_auth_unread);
        mSettingHomepageUnread = (IMImageView) mLayoutRoot.findViewById(R.id.setting_homepage_unread);

        scrollView.setHeaderContainer(imageView);
        mSettingAuthStatus2 = (IMTextView) mLayoutRoot.findViewById(R.id.setting_auth_status2);
        mSettingAuthStatusIcon2 = mLayoutRoot.findViewById(R.id.setting_auth_status_icon2);

        mSettingUserInfoEdit = mLayoutRoot.findViewById(R.id.user_info_edit);
        mSettingUserInfoEdit.setOnClickListener(this);

        //厨师会员组件
        View cookVipClubGiftLayoutLayout = mLayoutRoot.findViewById(R.id.custom_cook_vip_gift_layout);
        // The singleton is read only for Ganji users; for anyone else ganjiUserInfo stays null and
        // the cook VIP layout is hidden.
        if (User.getInstance().isGanji()) {
            ganjiUserInfo = GanjiUserInfo.getInstance();
        }
        if(ganjiUserInfo != null && ganjiUserInfo.isCookVipLogin()){
            // Drops whatever the layout held and shows a single cook VIP badge;
            // updateAuthStatusLayout returns early for such users, so this badge is never
            // overwritten.
            mSettingUserAuthStatusLayout.removeAllViews();
            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_cook_vip,
                    mRes.getString(R.string.cook_vip_auth)));
            cookVipClubGiftLayoutLayout.setVisibility(View.VISIBLE);
            // The gift layout gets a click listener only in this branch, so its onClick case can
            // only fire for cook VIP users.
            cookVipClubGiftLayoutLayout.setOnClickListener(this);

        } else {
            cookVipClubGiftLayoutLayout.setVisibility(View.GONE);
        }

        mSmartServerBtn = mLayoutRoot.findViewById(R.id.znkf_btn);
        mSmartServerBtn.setOnClickListener(this);
    }


    private void initRxBusEvent() {
        //登录用户条目更新
        addSubscription(RxBus.getInstance().toObservableOnMain("ganji_user_info_updated").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event o) {
                loadUserInfo();
            }
        }));
        // Hides the homepage dot after a share; initHomePageUnreadState only ever shows it, so
        // this event is the one place it is hidden.
        addSubscription(RxBus.getInstance().toObservableOnMain("ganji_homepage_share_success").subscribe(new Action1<Event>() {
            @Override
            public void call(Event event) {
                mSettingHomepageUnread.setVisibility(View.GONE);
            }
        }));
    }

    private void getUserAuthInfo() {
        // The callback stores the returned data before rendering it, because the auth layout's
        // click handler later reads the same field.
        GanjiAuthGuide.getInstance().getIsAuthGuide((RxActivity) getIMActivity(),
                7, new GanjiAuthGuideShowListener() {
                    @Override
                    public void showGanjiAuthGuide(GanjiGuideAuthVo ganjiGuideAuthVo, boolean isCahce) {
                        ZCMTrace.trace(pageInfo(), "gj_auth_guide_topTip_show", "7");
                        mGanjiGuideAuthVo = ganjiGuideAuthVo;
                        updateUserAuthView(mGanjiGuideAuthVo);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the button's visibility always follows the most recent lookup.
        updateSmartServiceUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both refreshes run on every resume; returning from an auth screen therefore rebuilds the
        // badges, and the header image tracks the current hour.
        getUserAuthInfo();
        updateHeadBackgroundImg();
    }

    private void loadUserInfo() {
        // Placeholder text shown when contact or identity is empty.
        String unfilledText = mRes.getString(R.string.unfilled);
        // This local variable shadows the field and is read whether or not the user is a Ganji
        // user, unlike the field in initView.
        GanjiUserInfo ganjiUserInfo = GanjiUserInfo.getInstance();
        if (ganjiUserInfo != null) {
            String icon = ganjiUserInfo.getIcon();
            //非完整地址时补全图片域名
            if (!StringUtils.isHttpOrHttpsUrl(icon)) {
                icon = "https://static-img.example/" + icon;
            }
            String headUrl = GanjiImageUtils.toConvertSmallType(icon);
            // A null result from the converter is replaced by an empty string so that Uri.parse
            // always receives a string.
            if (headUrl == null) headUrl = "";
            userHeadView.setImageURI(Uri.parse(headUrl));
            String contact = ganjiUserInfo.getContact();
            mSettingUserContact.setText(StringUtils.isEmpty(contact) ? unfilledText : contact);
            String identity = ganjiUserInfo.getIdentity();
            mSettingUserIdentity.setText(StringUtils.isEmpty(identity) ? unfilledText : identity);
        }
    }

    private void initHomePageUnreadState() {
        // The flag defaults to false when nothing is stored, so the dot is shown until a share has
        // been recorded.
        boolean shareSuc = SpManager.getSP("ganji.shareInfo").getBoolean(GJSPContents.getHomePageShareSpKey(), false);
        if (!shareSuc) {
            mSettingHomepageUnread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The handler dispatches by comparing the entry's left title with string resources rather
        // than by position; titles that match none of the three do nothing.
        String text = mListData.get(position).getLeftTitle();
        if (text.equals(mRes.getString(R.string.ganji_cat_coin))) {
            ZCMTrace.trace(pageInfo(), "gj_bjob_wdmb_rk_click");
            GanjiMyCatMoneyActivity.startActivity(getActivity(), GanjiConfigUtil.getCatCoinUrl());
            // Clears the coin entry's unread state after opening the page, so the marker
            // disappears once the user has visited it.
            updateCatCoinUnread();
        } else if (text.equals(mRes.getString(R.string.custom_zcm_course))) {
            ZCMTrace.trace(pageInfo(), "gj_bjob_course_strategy_show");
            // Opens the shared web route with a title, a fixed help URL and two flags; the request
            // code is -1.
            ARouter.getInstance().build("/ganjijob/common_web_activity")
                    .withString("param_string_title", mRes.getString(R.string.custom_zcm_course))
                    .withString("param_string_url", "https://help.example/mobile/static/zcm/zcmGjProblem.html")
                    .withBoolean("param_boolean_isppu", true)
                    .withBoolean("param_hide_title", false).navigation(this.getActivity(), -1);
        } else if (text.equals(mRes.getString(R.string.custom_zcm_bill))) {
            ZCMTrace.trace(pageInfo(), "gj_bjob_me_invoice_click");
            // Same route as the course page, but its URL is built by getMyBillUrl, which carries
            // the encoded auth key.
            ARouter.getInstance().build("/ganjijob/common_web_activity")
                    .withString("param_string_title", mRes.getString(R.string.custom_zcm_bill))
                    .withString("param_string_url", getMyBillUrl())
                    .withBoolean("param_boolean_isppu", true)
                    .withBoolean("param_hide_title", false).navigation(this.getActivity(), -1);
        }
    }

    private void updateCatCoinUnread() {
        // The stored flag is cleared first, and then the in-memory entry, so the state still holds
        // when the list is rebuilt in a new fragment.
        SpManager.getSP("ganji.shareInfo").setBoolean(GJSPContents.getCatCoinSpKey(), false);
        if (mListData != null) {
            for (GanjiSettingEntity entity : mListData) {
                // Null entries are skipped, and the loop stops at the first entry whose title
                // matches.
                if (entity == null) {
                    continue;
                }
                if (mRes.getString(R.string.ganji_cat_coin).equals(entity.getLeftTitle())) {
                    entity.setSettingEntityIsUnread(false);
                    break;
                }
            }
            // The entry was changed in place, so the adapter has to be told to redraw.
            mAdapter.updateAll();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_setting_company_home:
                GanjiCompanyHomeActivity.startActivity(getActivity());
                ZCMTrace.trace(pageInfo(), "gj_bjob_me_company_home_click");
                break;
            case R.id.common_setting_company_auth:
                ZCMTrace.trace(pageInfo(), "gj_bjob_me_person_auth_mfhq_click");
                GanjiAuthenticationActivity.startActivity(getIMActivity());
                break;
            case R.id.common_setting_view:
                ZCMTrace.trace(pageInfo(), "gj_setting_button_click");
                startActivity(new Intent(getActivity(), CommonSettingActivity.class));
                break;
            case R.id.custom_cook_vip_gift_layout:
                CommonWebViewActivity.startActivity(getContext(),"资源包详情","https://activity.example/recomm_work/entry_canyinbaoming/detail?inzcm=1");
                break;
            case R.id.user_headview:
                ZCMTrace.trace(pageInfo(), "gj_bjob_me_person_head_click");
                sendEditCompanyPage();
                break;
            case R.id.user_info_edit:
                ZCMTrace.trace(pageInfo(), "gj_bjob_me_person_edit_click");
                sendEditCompanyPage();
                break;
            case R.id.auth_status_layout:
                ZCMTrace.trace(pageInfo(), "gj_bjob_me_person_auth_hqfl_click");
                // Without auth data there is nothing to act on; the trace above has already fired.
                if (mGanjiGuideAuthVo == null) {
                    return;
                }
                // A companyauth of 0 opens the guide dialog with the stored data; any other value
                // goes straight to the authentication screen.
                if (mGanjiGuideAuthVo.companyauth == 0) {
                    ZCMTrace.trace(pageInfo(), "gj_auth_guide_tipTip_click", "7");
                    GanjiGuideAuthDialog.startAuthenticate(getIMActivity(), mGanjiGuideAuthVo);
                } else {
                    GanjiAuthenticationActivity.startActivity(getIMActivity());
                }
                break;
            case R.id.znkf_btn:
                ZCMTrace.trace(pageInfo(), "gj_bjob_smart_server_click");
                Map<String, String> headParams = new HashMap<>();
                // Relies on the button being visible only while mSmartServerUrl is set, which
                // updateSmartServiceUI keeps true.
                headParams.put("zcm_token", mSmartServerUrl.zcm_token);
                headParams.put("zcm_uid", mSmartServerUrl.zcm_uid);
                // The token and uid are passed as request headers for the web page, not as query
                // parameters.
                CommonWebViewActivity.startActivity(getContext(), "智能客服", mSmartServerUrl.url, headParams);
                break;
        }
    }

    private void sendEditCompanyPage() {
        GanjiEditCompanyinfoActivity.startActivity(getIMActivity());
    }

    private void updateUserAuthView(GanjiGuideAuthVo ganjiGuideAuthVo) {
        // The unread dot is updated first and the badges second; each step checks the helper on
        // its own and returns early if it reports false.
        updateAuthUnread(ganjiGuideAuthVo);
        updateAuthStatusLayout(ganjiGuideAuthVo);
    }

    private void updateAuthStatusLayout(GanjiGuideAuthVo ganjiGuideAuthVo) {
        // Cook VIP users keep the single badge set in initView.
        if(ganjiUserInfo != null && ganjiUserInfo.isCookVipLogin()){
            return;
        }
        // When the helper reports false, the status text, icon and badges all stay as they were.
        if(!GanjiAuthVoHelper.getInstance().getGanjiGuideAuthVoIfAuthentication(ganjiGuideAuthVo.ganjiAuthTypeVOArrayList)){
            return ;
        }
        // Texts, icon and badges are reset before rebuilding, so repeated resumes do not stack
        // duplicate badges.
        mSettingAuthStatus2.setText(mRes.getString(R.string.get_welfare));
        mSettingAuthStatusIcon2.setBackgroundResource(R.drawable.authentication_entry);
        mSettingUserAuthStatusLayout.removeAllViews();

        // Holds the entries whose authState is "1"; the branches below compare its size with the
        // full list.
        List<GanjiAuthTypeVO> authTypeVOS = new ArrayList<>();

        for(GanjiAuthTypeVO item : ganjiGuideAuthVo.ganjiAuthTypeVOArrayList){
            Logger.te("aaa","item.authState:"+item.authState);
            if(item != null && "1".equals(item.authState)) {
                Logger.te("aaa","item != null && GanjiGuideAuthVo.PASSED.equals(item.authState):"+item.authState);
                authTypeVOS.add(item);
            }
        }

        // Branch order matters: companyauth 0 wins regardless of the entries, then comes the case
        // of no "1" entries, then the case where every entry is "1". Anything else shows one badge
        // per "1" entry. For example, 2 of 3 entries at "1" gives two badges, and 3 of 3 gives
        // "已完成认证" with the big icon.
        if(ganjiGuideAuthVo.companyauth == 0){
            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_none,
                    ganjiGuideAuthVo.title));
            ZCMTrace.trace(pageInfo(), "gj_auth_guide_topTip_show", "7");
        } else if (authTypeVOS.isEmpty()){
            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_none,
                    "认证获得更多特权"));
        } else if(authTypeVOS.size() == ganjiGuideAuthVo.ganjiAuthTypeVOArrayList.size()){
            mSettingAuthStatus2.setText("已认证");
            mSettingAuthStatusIcon2.setBackgroundResource(R.drawable.auth_status_all_big);
            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_all,
                    "已完成认证"));
        } else {
            for(GanjiAuthTypeVO item : authTypeVOS){
                if(item != null){
                        // Each code selects a drawable and string pair; an authType outside 0, 1,
                        // 3, 4 and 5 adds no badge.
                        if("0".equals(item.getAuthType())){
                            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_sm,
                                    mRes.getString(R.string.zhima_auth)));
                        }else if("1".equals(item.getAuthType())){
                            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_yyzz,
                                    mRes.getString(R.string.license_auth)));
                        }else if("3".equals(item.getAuthType())){
                            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_face,
                                    mRes.getString(R.string.face_auth)));
                        }else if("4".equals(item.getAuthType())){
                            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_legal,
                                    mRes.getString(R.string.legal_auth)));
                        }else if("5".equals(item.getAuthType())){
                            mSettingUserAuthStatusLayout.addView(createAuthChildView(R.drawable.auth_status_company_mail,
                                    mRes.getString(R.string.company_mail_auth)));
                        }
                }
            }
        }

    }

    private void updateAuthUnread(GanjiGuideAuthVo ganjiGuideAuthVo) {
        if (!GanjiAuthVoHelper.getInstance().getGanjiGuideAuthVoIfAuthentication(ganjiGuideAuthVo.ganjiAuthTypeVOArrayList)
                ) {
            return;
        }
        // The dot is shown unless some entry has authState "1" or "4". For example, states "0","4"
        // hide it, states "0","2" show it, and an empty list that passes the helper shows it.
        boolean unread = true;
        for (GanjiAuthTypeVO item : ganjiGuideAuthVo.ganjiAuthTypeVOArrayList) {
            if (item != null && ("1".equals(item.authState)
                    || "4".equals(item.authState))) {
                unread = false;
                break;
            }
        }
        mSettingAuthUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one badge: a white 11dp label 18dp high with an 8dp right margin and the icon on its
     * left.
     */
    private View createAuthChildView(int resourceCompound, String childTitle) {
        IMTextView imTextView = new IMTextView(getIMActivity());
        imTextView.setText(childTitle);
        imTextView.setBackgroundResource(R.drawable.ganji_auth_background);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(getIMActivity(), 18));
        layoutParams.rightMargin = DensityUtil.dip2px(getIMActivity(), 8);
        imTextView.setLayoutParams(layoutParams);
        imTextView.setPadding(DensityUtil.dip2px(getIMActivity(), 2), DensityUtil.dip2px(getIMActivity(), 2),
                DensityUtil.dip2px(getIMActivity(), 6), DensityUtil.dip2px(getIMActivity(), 2));
        imTextView.setTextColor(Color.WHITE);
        imTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        Drawable drawable = mRes.getDrawable(resourceCompound);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imTextView.setCompoundDrawables(drawable, null, null, null);
        imTextView.setCompoundDrawablePadding(DensityUtil.dip2px(getIMActivity(), 2));
        return imTextView;
    }

    private void updateHeadBackgroundImg() {
        Calendar c = Calendar.getInstance();
        // The hour comes from the device's default time zone, in the range 0 to 23.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Hours 6 to 9 use banner02, 10 to 18 use banner01, and 19 to 5 use banner03; for example
        // 9:59 gives banner02 and 19:00 gives banner03.
        if (hour >= 6 && hour < 10) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.bg_setting_banner02));
        } else if (hour >= 10 && hour < 19) {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.bg_setting_banner01));
        } else {
            imageView.setImageDrawable(mRes.getDrawable(R.drawable.bg_setting_banner03));
        }
    }

    private void updateSmartServiceUI() {
        addSubscription(submitForObservable(new GetSmartServerUrl()).subscribe(new SimpleSubscriber<GetSmartServerUrl.SmartServerUrl>() {
            @Override
            public void onNext(GetSmartServerUrl.SmartServerUrl smartServerUrl) {
                // A non-null result with a non-empty url shows the button and stores the result;
                // anything else hides the button and clears the field, so the field and the
                // visibility always change together.
                if (smartServerUrl != null && !TextUtils.isEmpty(smartServerUrl.url)) {
                    mSmartServerBtn.setVisibility(View.VISIBLE);
                    mSmartServerUrl = smartServerUrl;
                } else {
                    mSmartServerBtn.setVisibility(View.GONE);
                    mSmartServerUrl = null;
                }
            }
        }));
    }

    /**
     * Static, so it depends only on the current user's auth key and not on any fragment state.
     */
    public static String getMyBillUrl(){
        String authKey = User.getInstance().getAuth();
        String xssCode = authKey;
        try {
            // The key is URL-encoded as UTF-8 so it can sit in the query string; if encoding
            // throws, the raw key is used instead. Java guarantees UTF-8 support, so the raw key
            // is only a fallback.
            xssCode = URLEncoder.encode(authKey, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.d("GanjiFunctionalUtils:getMyBillUrl", "encode is error~!");
        }
        return "https://invoice.example/appApply/applyIndex?platform=ZCMGJ&xsscode="+xssCode;
    }
}
