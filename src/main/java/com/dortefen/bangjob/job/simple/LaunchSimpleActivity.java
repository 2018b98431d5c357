/*
 * Shows the logged-out home screen: a pager with three tabs (résumé, job and "me" fragments) and a
 * privacy banner whose agree button opens a login dialog or a privacy dialog. onCreate first calls
 * initSDK, which turns off the privacy grant and registers the default web engine. It then calls
 * initViews, which builds the pager, the banner's clickable text and the tab views. The tabs are
 * not bound to the pager. Each tab's click handler uses its index, ZCM_TOURIST_GRAY and the
 * privacy state to decide whether to switch page, open a dialog or go to login, and the page
 * listener recolours the titles. Accepting the privacy dialog runs toGateway, which starts the
 * launch tasks and then replaces this screen with LoginActivity.
 */
package com.dortefen.bangjob.job.simple;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.recyclerview.TabPageApapter;
import com.dortefen.bangbang.uicomponents.recyclerview.TabPageApapter.TabItem;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.AppLike;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.launch.LaunchManager;
import com.dortefen.bangjob.common.launch.task.LaunchSystemOtherTask;
import com.dortefen.bangjob.common.launch.task.LaunchSystemTask;
import com.dortefen.bangjob.common.login.LaunchInitTask;
import com.dortefen.bangjob.common.utils.javascript.core.WebJSEngine;
import com.dortefen.bangjob.job.skin.HomeTabConfig;
import com.dortefen.bangjob.job.skin.task.HomeSkinResourceTask;
import com.dortefen.bangjob.job.skin.util.HomeSkinUtils;
import com.dortefen.bangjob.job.skin.vo.HomeSkinResourceVo;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.miit.MiitManager;
import com.dortefen.client.framework.protoconfig.flavor.IProductFlavorConfig;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.ProtocolHelper;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.user.login.wuba.view.LoginActivity;
import com.dortefen.client.framework.user.login.wuba.view.UserPrivacyDialog;
import com.dortefen.client.framework.utils.AgreePrivacyHelper;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.wand.spi.android.ServiceProvider;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered under this ARouter path, so other modules can open the screen by route rather than by
 * class.
 */
@Route(path = "/bangjob/job_launch_simple")
public class LaunchSimpleActivity extends RxActivity {

    private final static String TAG = "LaunchSimpleActivity";

    private LinearLayout layout;// 容器
    private CustomViewPager mPageContainer;// viewpager容器
    private TabLayout tabLayout;// tab标签的layout
    private RelativeLayout rlPrivacy;
    private IMTextView tvPrivacyTitle;
    private Button tvPrivacyAgree;
    /**
     * Picks the tab-click branch. With 0, the int default, the job and me tabs open the login
     * dialog. With 1, the job tab calls JumpLoginPage and the me tab opens its page. With any
     * other value, the job tab opens the dialog and the me tab opens its page.
     */
    public static int ZCM_TOURIST_GRAY;

    /**
     * Holds the tab items. Their order must match the TabLayout indexes, because clicks and
     * default selection look tabs up by position.
     */
    private TabPageApapter pageAdapter;

    /**
     * Being static, this string is built once when the class loads. Html.fromHtml later turns the
     * i and b tags into italic bold spans around the protocol name.
     */
    private static final String content = "同意<i><b>" + ServiceProvider.getService(IProductFlavorConfig.class).getUseProtocol() + "</b></i>，使用招才猫APP完整功能";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_main_simple);
        // Runs before initViews, so the privacy grant is already false and the default engine is
        // registered before the banner and tabs are built.
        initSDK();
        initViews();
        // Records one exposure event for each onCreate, including recreations.
        ZCMTrace.traceFire(pageInfo(),"zcm-youkepage-show");
    }

    public static void initSDK() {
        //一定要先关闭隐私，等用户同意隐私协议再打开
        LoginHelper.setPrivacyGranted(false);

        // Every engine that Docker creates by default is a new WebJSEngine bound to the given view
        // and activity.
        Docker.setDefMainEngine((view, activity) -> new WebJSEngine(view, activity));
        Docker.initModuleGlobalManager();
    }

    private void initViews() {
        layout = (LinearLayout) this.findViewById(R.id.layout);
        // The adapter is created here, but it is handed to the pager only at the end of initTabs,
        // after its items and tab views exist.
        pageAdapter = new TabPageApapter(this, getSupportFragmentManager());
        initViewPager();
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        rlPrivacy = findViewById(R.id.rl_privacy);
        tvPrivacyTitle = findViewById(R.id.tv_privacy_title);
        tvPrivacyAgree = findViewById(R.id.tv_privacy_agree);//同意按钮
        // The agree button goes to showLoginDialog, which shows the login hint dialog if privacy
        // is already agreed, otherwise the privacy dialog.
        tvPrivacyAgree.setOnClickListener(v -> showLoginDialog());
        //隐私协议富文本
        final SpannableStringBuilder style = new SpannableStringBuilder(Html.fromHtml(content));
        // The flavor's privacy text is compiled as a regex. Only its first match in the banner
        // becomes a red clickable span that opens the privacy page; if nothing matches, no privacy
        // span is added.
        String privacyRegex = ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectProtocol();
        Pattern privacyPattern = Pattern.compile(privacyRegex);
        Matcher privacyMatcher = privacyPattern.matcher(style);
        if (privacyMatcher.find()) {
            ProtocolHelper.setProtocolClickableSpan(this,
                    pageInfo(),
                    null,
                    ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectPage(),
                    Color.RED,
                    style,
                    privacyMatcher
            );
        }
        // Adds the login-related spans to the same builder in red after the privacy span, with
        // this activity as context.
        ProtocolHelper.setLoginSpan(
                style,
                pageInfo(),
                null,
                null,
                null,
                this,
                Color.RED
        );
        tvPrivacyTitle.setText(style);
        // A TextView passes taps to its clickable spans only when LinkMovementMethod is set.
        tvPrivacyTitle.setMovementMethod(LinkMovementMethod.getInstance());
        initTabs();
        // Registered after initTabs, so the default selection made there does not reach this
        // listener. That is why initTabs colours the default tab itself.
        mPageContainer.addOnPageChangeListener(mOnPageChangeListener);
    }

    private void initViewPager() {
        //创建ViewPager
        mPageContainer = new CustomViewPager(this);
        // The pager is built in code and has no id otherwise. Fragment-backed pager adapters need
        // the container's id to place their pages.
        mPageContainer.setId(R.id.viewpager);
        layout.addView(mPageContainer);
        mPageContainer.setScanScroll(false);
        // With three pages, a limit of 4 keeps every fragment alive, so switching tabs does not
        // recreate them.
        mPageContainer.setOffscreenPageLimit(4);
    }

    private void initTabs() {
        // Clearing the adapter here and removing all tabs below lets initTabs run again without
        // duplicating items.
        pageAdapter.clear();
        // Insertion order fixes the indexes: 0 is résumé, 1 is job and 2 is me. The click switch
        // and the default tab depend on these indexes.
        pageAdapter.addTabItem(new TabItem("简历", R.drawable.tab_talent_icon, SimpleJobRecommendListFragment.class.getName()));
        pageAdapter.addTabItem(new TabItem("职位", R.drawable.tab_management_icon, SimpleJobJobFragment.class.getName()));
        pageAdapter.addTabItem(new TabItem("我的", R.drawable.tab_setting_icon, NewSimpleJobMeFragment.class.getName()));
        LayoutInflater inflater = LayoutInflater.from(this);
        tabLayout.removeAllTabs();
        for (int i = 0; i < pageAdapter.getCount(); i++) {
            Tab tab = tabLayout.newTab();
            tab.setCustomView(getTabView(inflater, pageAdapter.getTabItems().get(i), tabLayout));
            if (tab.getCustomView() != null) {
                View tabCustom = tab.getCustomView();
                // The index is stored on the view so the shared click logic can read back which
                // tab was tapped.
                tabCustom.setTag(i);
                tabCustom.setOnClickListener(view -> {
                    int index = (int) view.getTag();
                    // Worked example with ZCM_TOURIST_GRAY 0: index 0 switches to the résumé page,
                    // and indexes 1 and 2 open the login dialog. With 1: index 1 calls
                    // JumpLoginPage and index 2 switches to the me page.
                    if (pageAdapter.getCount() == 3) {
                        switch (index) {
                            case 1:
                                ZCMTrace.traceFire(pageInfo(), "zcm-youkepage-zhiweiclick");
                                break;
                            case 2:
                                ZCMTrace.traceFire(pageInfo(), "zcm-youkepage-wodeclick");
                                break;
                            case 0:
                                ZCMTrace.traceFire(pageInfo(), "zcm-youkepage-jianliclick");
                                break;
                        }
                        if (index == 1) {
                            if (ZCM_TOURIST_GRAY == 1) {
                                JumpLoginPage();
                            } else {
                                showLoginDialog();
                            }
                        } else if (index == 2 && ZCM_TOURIST_GRAY == 0) {
                            showLoginDialog();
                        } else {
                            // Selecting the tab, colouring its title and moving the pager are done
                            // by hand because the tabs are not linked to the pager. onPageSelected
                            // resets the other titles when the page actually changes.
                            Tab checkTab = tabLayout.getTabAt(index);
                            if (checkTab != null) {
                                checkTab.select();
                            }
                            setTabSelected(checkTab, true);
                            mPageContainer.setCurrentItem(index);
                        }
                    } else {
                        // For other tab counts: logged-out users get the login dialog on tabs 0,
                        // 2, 3 and 4. Logged-in users stop after the protocol check on tabs 0 and
                        // 2 and switch page on the rest.
                        if (!getIsLogin()) {
                            if (index == 0 || index == 2 || index == 3 || index == 4) {
                                showLoginDialog();
                            }
                        } else {
                            if (index == 0 || index == 2) {
                                AgreePrivacyHelper.isUserProtocolAgree();
                                return;
                            }
                            Tab checkTab = tabLayout.getTabAt(index);
                            if (checkTab != null) {
                                checkTab.select();
                            }
                            setTabSelected(checkTab, true);
                            mPageContainer.setCurrentItem(index);
                        }
                    }
                });
            }
            tabLayout.addTab(tab, i);
        }
        // Set only after every tab view exists. setCurrentTab(-1) then selects the default tab and
        // page.
        mPageContainer.setAdapter(pageAdapter);
        setCurrentTab(-1);
        // With three tabs this is 0, and with five it is 1, matching setCurrentTab(-1). The title
        // is coloured here because the page listener is not attached yet.
        int defaultSelectedTab = pageAdapter.getCount() == 5 ? 1 : 0;
        setTabSelected(tabLayout.getTabAt(defaultSelectedTab), true);
    }

    /**
     * Treats the user as logged in exactly when JobUserInfo.getInstance() returns non-null. No
     * other field is checked.
     */
    public boolean getIsLogin() {
        JobUserInfo userInfo = JobUserInfo.getInstance();
        return userInfo != null;
    }

    /**
     * -1 means the default tab: index 1 when there are five tabs, otherwise 0. Any other index
     * outside 0 to count-1 is ignored. Unlike the click path, this does not recolour titles
     * itself.
     */
    public void setCurrentTab(int index) {
        if (index == -1) {
            index = pageAdapter.getCount() == 5 ? 1 : 0;
            Tab checkTab = tabLayout.getTabAt(index);
            if (checkTab != null) {
                checkTab.select();
            }
            mPageContainer.setCurrentItem(index);
        } else if (index >= 0 && index < pageAdapter.getCount()) {
            Tab checkTab = tabLayout.getTabAt(index);
            if (checkTab != null) {
                checkTab.select();
            }
            mPageContainer.setCurrentItem(index);
        }
    }

    /**
     * Only onPageSelected does work. It keeps the title colours in step with the page shown.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Highlights the new title, then resets every other title to black. For example,
            // position 2 of 3 colours tab 2 and turns tabs 0 and 1 black.
            setTabSelected(tabLayout.getTabAt(position), true);
            int tabCount = tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                if (i != position) {
                    setTabSelected(tabLayout.getTabAt(i), false);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Returns without change for a null tab, for a custom view that is not a RelativeLayout (such
     * as the plain ImageView getTabView makes for an empty title), or when child 1 is missing.
     * Child 1 must be the title TextView, or the cast throws.
     */
    private void setTabSelected(Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (!(customView instanceof RelativeLayout)) {
            return;
        }
        // Inside this method, this local name hides the tabLayout field.
        RelativeLayout tabLayout = (RelativeLayout) customView;
        TextView title = (TextView) tabLayout.getChildAt(1);
        if (title == null) {
            return;
        }

        if (selected) {
            // 选中效果
            title.setTextColor(ContextCompat.getColor(this,R.color.long_btn_bg_color));
        } else {
            // 未选中效果
            title.setTextColor(ContextCompat.getColor(this,R.color.black));
        }
    }

    private View getTabView(LayoutInflater inflater, TabItem tab, ViewGroup root) {
        // Items with an empty title get a bare icon, which setTabSelected later skips.
        if (TextUtils.isEmpty(tab.title)) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(tab.iconId);
            return imageView;
        }
        // Inflated without attaching, because TabLayout adds the custom view itself when the tab
        // is added.
        View tabItem = inflater.inflate(R.layout.layout_simple_launch_tab, root, false);
        TextView title = tabItem.findViewById(R.id.tv_tab_value);
        ImageView iconView = tabItem.findViewById(R.id.iv_tab_icon);

        // Converts a 40dp minimum width to pixels so short titles keep the same tab width on every
        // screen density.
        title.setMinWidth(UIDensityUtil.dpTopx(40));
        title.setText(tab.title);
        title.setTextColor(getResources().getColor(R.color.black));
        title.setTypeface(Typeface.DEFAULT_BOLD);

        iconView.setImageResource(tab.iconId);
        return tabItem;
    }

    public void showLoginDialog() {

        // Once privacy has been agreed, only the login hint dialog is shown. The privacy dialog
        // appears until the user accepts it.
        if (AgreePrivacyHelper.isAgreePrivacy()) {
            new SimpleHintLoginDialog(this).show();
        } else {
            UserPrivacyDialog dialog = new UserPrivacyDialog(this, R.style.Theme_Design_Light_BottomSheetDialog, true, new UserPrivacyDialog.UserProtocolClickListener() {
                @Override
                public void onPrivacyClick() {
                    OpenSystemBrowserUtils.openSystemBrowser(LaunchSimpleActivity.this, ServiceProvider.getService(IProductFlavorConfig.class).getPrivateProtectPage());
                }

                @Override
                public void onUseProtocolClick() {
                    OpenSystemBrowserUtils.openSystemBrowser(LaunchSimpleActivity.this, ServiceProvider.getService(IProductFlavorConfig.class).getUseProtocolPage());

                }

                @Override
                public void onSdkListClick() {
                    OpenSystemBrowserUtils.openSystemBrowser(LaunchSimpleActivity.this, "https://links.example/sdk-list");
                }

                @Override
                public void onAccept() {
                    // Accepting runs the full startup in toGateway, which ends by opening
                    // LoginActivity and finishing this screen.
                    toGateway();
                }

                @Override
                public void onDeny() {
                    // Denying clears the flag, opens the simple login page with true, and finishes
                    // this screen so it does not stay on the back stack.
                    AgreePrivacyHelper.setAgreePrivacy(false);
                    SimpleLoginActivity.start(LaunchSimpleActivity.this, true);
                    LaunchSimpleActivity.this.finish();
                }
            });
            // A tap outside the dialog does not dismiss it, so the user has to accept or deny.
            dialog.setCanceledOnTouchOutside(false);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void toGateway() {
        // Order: the skin request is started, the privacy flag is set, the MIIT manager and launch
        // init run, then application init runs if it has not already.
        requestSkinResource();
        AgreePrivacyHelper.setAgreePrivacy(true);
        MiitManager.getInstance().init(Docker.getGlobalContext(), pageInfo());
        LaunchInitTask.initLaunch(this);
        // AppLike.hasInit keeps the application init from running a second time when it already
        // ran.
        if (!AppLike.hasInit) {
            AppLike.applicationInit(getApplication());
        }
        LaunchManager manager = new LaunchManager();
        manager.init(getApplicationContext());
        // The callback passed to LaunchSystemOtherTask is the only place this path leaves the
        // screen. When that task reports completion, it sets login page state 3, opens
        // LoginActivity and finishes this activity.
        manager.addTask(new LaunchSystemTask(getApplicationContext()))
                .addTask(new LaunchSystemOtherTask(pageInfo(), getApplicationContext(), code -> {
                    Logger.d(TAG, "LaunchSystemOtherTask初始化完毕3");
                    UserComponent.setLoginPageState(3);
                    LoginActivity.startLoginActivity(LaunchSimpleActivity.this);
                    LaunchSimpleActivity.this.finish();
                }))
                .start();
    }

    /**
     * 用户已同意协议时跳转登录页，否则进入简易登录页
     */
    private void JumpLoginPage() {
        // Privacy already agreed: runs the MIIT init and the one-time app init without the launch
        // tasks, then opens LoginActivity with a bundle and closes this screen.
        if (AgreePrivacyHelper.isAgreePrivacy()) {
            MiitManager.getInstance().init(this, pageInfo());
            if (!AppLike.hasInit) {
                AppLike.applicationInit(ServiceProvider.getApplication());
            }
            UserComponent.setLoginPageState(3);
            Bundle bundle = new Bundle();
            // The bundle carries the source page value and the title shown on the login page.
            bundle.putInt("source_page", 100);
            bundle.putString("gate_way_title_content", "登录后，解锁职位发布权限");
            LoginActivity.startLoginActivity(this, bundle);
            ZCMTrace.traceFire(pageInfo(), "zcm_visitor_job_click_to_gateway_page");
            finish();
        } else {
            // Not agreed: opens the simple login page with false, unlike the deny path's true, and
            // this screen stays open.
            SimpleLoginActivity.start(this, false);
        }
    }

    private void requestSkinResource() {
        // The request is registered through addSubscription. Only a non-null result with a
        // non-null theme is processed.
        addSubscription(submitForObservable(new HomeSkinResourceTask())
                .subscribe(new SimpleSubscriber<HomeSkinResourceVo>() {
                    @Override
                    public void onNext(HomeSkinResourceVo jobHomeSkinResourceVo) {
                        if (jobHomeSkinResourceVo != null && jobHomeSkinResourceVo.getTheme() != null) {
                            Logger.dn(String.format("requestSkinResource:%s", "jobHomeSkinResourceVo:" + jobHomeSkinResourceVo.toString()));
                            //如果需要下载新的资源
                            if (HomeSkinUtils.isDownLoadSkinData(HomeSkinUtils.getTabSkinJsonResource(), jobHomeSkinResourceVo)) {
                                //缓存tab皮肤控制
                                HomeSkinUtils.setTabSkinJsonResource(jobHomeSkinResourceVo.getTheme());
                                Logger.dn(String.format("requestSkinResource:%s", "download request data"));
                                //下载图片资源,下载后发送换肤事件
                                HomeSkinUtils.downloadSkin(jobHomeSkinResourceVo.getTheme().getSourceUrl(), HomeTabConfig.TAB_IMAGE_STORAGE_PATH, jobHomeSkinResourceVo.getTheme().getMd5(),
                                        response -> {
                                            Logger.dn(String.format("requestSkinResource:%s", "download finish" + response.toString()));
                                            // Listeners on the RxBus receive the download response
                                            // under this event name and apply the new skin.
                                            SimpleEvent jobMyFragmentEvent = new SimpleEvent("home_top_view_skin_event", response);
                                            RxBus.getInstance().postEvent(jobMyFragmentEvent);
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is only logged. The tabs keep their current skin.
                        super.onError(e);
                        Logger.dn(String.format("requestSkinResource:%s", "request error" + e));
                    }
                }));
    }
}
