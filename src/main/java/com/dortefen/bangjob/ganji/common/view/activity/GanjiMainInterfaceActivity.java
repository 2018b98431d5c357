package com.dortefen.bangjob.ganji.common.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.login.PushSchemeManager;
import com.dortefen.bangjob.common.view.activity.MainInterfaceBaseActivity;
import com.dortefen.bangjob.ganji.common.impl.IGanjiSkipPage;
import com.dortefen.bangjob.ganji.customer.view.fragment.GanjiCustomerFragment;
import com.dortefen.bangjob.ganji.publish.GanjiPublishHelper;
import com.dortefen.bangjob.ganji.resume.view.GanjiInviteFragment;
import com.dortefen.bangjob.ganji.resume.view.GanjiManagementFragment;
import com.dortefen.bangjob.ganji.session.view.GanjiSessionFragment;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.BaseFragment;
import com.dortefen.client.framework.docker.visible.GanjiMainPage;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main tab screen of a Ganji user: messages, talent, publish, management and me. The tab tags
 * are also the tags of the tabs' fragments and the paths that select a tab ("tanlent" as
 * spelled). A path waiting in GanjiCache.mainAcitivtySkipPath is applied when the screen is
 * resumed or asked to change tabs; the tab's fragment then gets the whole path.
 */
public class GanjiMainInterfaceActivity extends MainInterfaceBaseActivity implements GanjiMainPage {

    public static String ACTION_CHANGE_TAB = "changetab";

    /**
     * The order matters. Index i matches mTabContent[i], icon i and the i-th title. skipPage tries
     * the tags in this order, so the first tag a path starts with wins.
     */
    public static final List<String> mTabTag = Collections.unmodifiableList(
            Arrays.asList("message", "tanlent", "publish", "management", "setting"));

    /**
     * The screen that is alive, for the framework's visitor; null when there is none.
     */
    public static GanjiMainPage mGanjiMainPage;

    /**
     * The path of a push that opened this screen; while it is set, flows that would move the user
     * to the talent tab leave the tab to the push.
     */
    public static String mMiPushPath;

    /**
     * Container ids in tab order; a tab's fragment goes into the container at its tag's index.
     */
    private final int[] mTabContent = new int[]{
            R.id.zp_main_interface_tab1,
            R.id.zp_main_interface_tab2,
            R.id.zp_main_interface_publish,
            R.id.zp_main_interface_tab3,
            R.id.zp_main_interface_tab4};

    private TabHost mTabHost;
    private LayoutInflater mLayoutInflater;
    private FragmentManager mFragmentManager;
    private final List<OnTabClickListener> onTabClickListeners = new ArrayList<>();
    private final Map<Integer, String> requestCodeTags = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ganji_activity_main_interface);
        mGanjiMainPage = this;
        mLayoutInflater = LayoutInflater.from(this);
        mFragmentManager = getSupportFragmentManager();

        findViewById(R.id.publish_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        // The tabs are built before any path handling; until then skipPage does nothing, since
        // mTabHost is null.
        initTabs();

        IMSDKMgr.getInstance().login();
        checkPathFromIntent(getIntent());
        routerPushSchemeInfo();
        initEvents();
    }

    private void initTabs() {
        mTabHost = (TabHost) findViewById(R.id.zp_main_interface_tab);
        // The listener is set before the tabs are added: adding the first tab selects it and calls
        // this listener, which creates the message fragment.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Listeners hear of the change before the fragment is created, so on a first visit
                // the fragment does not exist yet.
                doOnTabClick(tabId);
                checkFragmentExist(tabId);
            }
        });
        mTabHost.setup();

        String[] titles = getResources().getStringArray(R.array.zp_main_tab);
        // The publish tab reuses the talent icon.
        int[] icons = new int[]{R.drawable.tab_message_icon, R.drawable.tab_talent_icon,
                R.drawable.tab_talent_icon, R.drawable.tab_management_icon, R.drawable.tab_setting_icon};
        // Selected tabs use 0xFF111111 and others 0xFF9FA4B0. The empty state set is the fallback
        // and must come last.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{0xFF111111, 0xFF9FA4B0});
        for (int i = 0; i < mTabTag.size(); i++) {
            View view = mLayoutInflater.inflate(R.layout.tab_item, null);
            ((ImageView) view.findViewById(R.id.tab_item_icon)).setImageResource(icons[i]);
            TextView text = (TextView) view.findViewById(R.id.tab_item_text);
            // A missing title leaves the tab's text empty instead of throwing.
            text.setText(i < titles.length ? titles[i] : "");
            text.setTextColor(colors);
            mTabHost.addTab(mTabHost.newTabSpec(mTabTag.get(i)).setIndicator(view).setContent(mTabContent[i]));
        }
    }

    private void initEvents() {
        addSubscription(RxBus.getInstance().toObservableOnMain("ganji_main_publish_button_click").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                publish();
            }
        }));
    }

    private void publish() {
        GanjiPublishHelper.getInstance().publishCheck(this, null);
    }

    /**
     * Creates a tab's fragment on its first visit, tagged with the tab's tag. The publish tab has
     * none.
     */
    private void checkFragmentExist(String tag) {
        // A fragment found here, made on an earlier visit or restored by the fragment manager, is
        // kept as it is.
        if (TextUtils.isEmpty(tag) || mFragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        BaseFragment fragment;
        if ("message".equals(tag)) {
            fragment = new GanjiSessionFragment();
        } else if ("tanlent".equals(tag)) {
            fragment = new GanjiInviteFragment();
        } else if ("management".equals(tag)) {
            fragment = new GanjiManagementFragment();
        } else if ("setting".equals(tag)) {
            fragment = new GanjiCustomerFragment();
        } else {
            // Publish, and any unknown tag, gets no fragment.
            return;
        }
        mFragmentManager.beginTransaction()
                .replace(mTabContent[mTabTag.indexOf(tag)], fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * ACTION_CHANGE_TAB of the intent becomes the path to apply.
     */
    private void checkPathFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(ACTION_CHANGE_TAB)) {
            return;
        }
        String path = intent.getStringExtra(ACTION_CHANGE_TAB);
        // An empty extra leaves any waiting path in place.
        if (!TextUtils.isEmpty(path)) {
            GanjiCache.getInstance().mainAcitivtySkipPath = path;
        }
    }

    /**
     * A push waiting for the user is routed once and remembered in mMiPushPath; when no router
     * takes it, the message tab shows.
     */
    private void routerPushSchemeInfo() {
        PushSchemeManager manager = PushSchemeManager.getInstance();
        if (manager.getRouterPacket() == null) {
            return;
        }
        String key = manager.getRouterPacket().getKey();
        // An empty key is remembered as "message".
        mMiPushPath = TextUtils.isEmpty(key) ? "message" : key;
        if (!RouterManager.getInstance().handRouter(this, manager.getRouterPacket())) {
            // No router handled the push, so the next skipPage shows the message tab.
            GanjiCache.getInstance().mainAcitivtySkipPath = "message";
        }
        // The push is discarded after routing, so it is handled only once.
        manager.discardPushSchemeInfo();
    }

    /**
     * Applies the waiting path once (it is cleared first): its start selects the tab, and the
     * tab's fragment gets the whole path when it takes skip actions.
     */
    private void skipPage() {
        if (mTabHost == null) {
            return;
        }
        final String path = GanjiCache.getInstance().mainAcitivtySkipPath;
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The path is cleared before use, so a resume during the delayed step does not apply it
        // again.
        GanjiCache.getInstance().mainAcitivtySkipPath = null;
        // For example, "management/x" selects index 3. A path matching no tag leaves the tab as it
        // is but still goes to the current tab's fragment.
        for (String tag : mTabTag) {
            if (path.startsWith(tag)) {
                mTabHost.setCurrentTab(mTabTag.indexOf(tag));
                break;
            }
        }
        // The 200 ms delay lets a fragment created by the tab change be in place. The tab is read
        // when the step runs.
        mTabHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = mFragmentManager.findFragmentByTag(getCurrentTag());
                if (fragment instanceof IGanjiSkipPage) {
                    ((IGanjiSkipPage) fragment).doSkipAction(path);
                }
            }
        }, 200);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The path is applied first. The push is routed afterwards, so its "message" fallback
        // waits for the next resume.
        checkPathFromIntent(intent);
        skipPage();
        routerPushSchemeInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies any path set while the screen was away, e.g. by startForTab or
        // changedCurrentTab.
        skipPage();
    }

    @Override
    protected void onDestroy() {
        // The statics are cleared only when this screen is still the registered one; a newer
        // instance may have replaced it.
        if (mGanjiMainPage == this) {
            mGanjiMainPage = null;
            mMiPushPath = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFragmentCallback(Intent intent) {
        super.onFragmentCallback(intent);
        if (intent == null || intent.getAction() == null) {
            return;
        }
        if (GanjiInviteFragment.ACTION_SE_TABT_INVITE_UNREAD_SHOW.equals(intent.getAction())) {
            visibleUnreadByTag("tanlent", true);
        } else if (GanjiInviteFragment.ACTION_SET_TABT_INVITE_UNREAD_HIDDEN.equals(intent.getAction())) {
            visibleUnreadByTag("tanlent", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results whose code was never registered through addActivityRequestCode, or whose
        // fragment is gone, are not forwarded.
        String tag = requestCodeTags.get(requestCode);
        if (tag != null) {
            Fragment fragment = mFragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current tab's fragment gets Back first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A fragment that is not a BaseFragment never takes Back.
            Fragment fragment = mFragmentManager.findFragmentByTag(getCurrentTag());
            if (fragment instanceof BaseFragment && ((BaseFragment) fragment).onAcitvityBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // ------------------------------------------------------------------ GanjiMainPage

    /**
     * Shows or hides the dot on a tab.
     */
    @Override
    public void visibleUnreadByTag(String tag, Boolean visible) {
        int index = mTabTag.indexOf(tag);
        // Unknown tags, and calls made before the tabs exist, do nothing.
        if (mTabHost == null || index < 0) {
            return;
        }
        View icon = mTabHost.getTabWidget().getChildTabViewAt(index).findViewById(R.id.tab_unread_icon);
        if (icon != null) {
            // A null visible hides the dot.
            icon.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * "" before the tabs are built.
     */
    @Override
    public String getCurrentTag() {
        if (mTabHost == null || mTabHost.getCurrentTabTag() == null) {
            return "";
        }
        return mTabHost.getCurrentTabTag();
    }

    /**
     * The result of a request started with this code goes to the fragment of the tab.
     */
    @Override
    public void addActivityRequestCode(int requestCode, String tag) {
        requestCodeTags.put(requestCode, tag);
    }

    @Override
    public synchronized void addOnTabClickListener(OnTabClickListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !onTabClickListeners.contains(listener)) {
            onTabClickListeners.add(listener);
        }
    }

    @Override
    public synchronized void removeOnTabClickListener(OnTabClickListener listener) {
        onTabClickListeners.remove(listener);
    }

    private synchronized void doOnTabClick(String tag) {
        // Iterates a copy, so a listener may add or remove listeners while it is called.
        for (OnTabClickListener listener : new ArrayList<>(onTabClickListeners)) {
            listener.onClick(tag);
        }
    }

    // ------------------------------------------------------------------ starting

    /**
     * Brings the screen up (an existing one comes forward).
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GanjiMainInterfaceActivity.class);
        // CLEAR_TOP closes the screens above an existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Brings the screen up on a tab (or a path within one).
     */
    public static void startForTab(Context context, String tab) {
        // The path is put both in the cache and in the extra; it is cleared when applied, so it is
        // applied only once.
        GanjiCache.getInstance().mainAcitivtySkipPath = tab;
        Intent intent = new Intent(context, GanjiMainInterfaceActivity.class);
        intent.putExtra(ACTION_CHANGE_TAB, tab);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Makes a tab (or a path within one) the next to show: at once when the screen is alive,
     * else when it is resumed.
     */
    public static void changedCurrentTab(String tab) {
        GanjiCache.getInstance().mainAcitivtySkipPath = tab;
        // Only a live screen applies the path now; otherwise it waits in the cache until the
        // screen is resumed.
        if (mGanjiMainPage instanceof GanjiMainInterfaceActivity) {
            ((GanjiMainInterfaceActivity) mGanjiMainPage).skipPage();
        }
    }
}
