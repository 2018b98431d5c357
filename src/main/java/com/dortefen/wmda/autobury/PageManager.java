/*
 * Turns activity and fragment lifecycle callbacks into page events. Each lifecycle callback first
 * checks StrategyManager's collection switch. Creation stores a start time in ConfigManager keyed
 * by the object's hashCode, and destruction removes it. Resume or user-visible callbacks record
 * the current page name and hash, build a PageInfo2 from ConfigManager data and post it to
 * EventManager with a 200 ms delay. When that message comes back through handleActivityPageEvent
 * or handleFragmentPageEvent, dispatchPageEvent forwards it to TrackerManager only if the current
 * page has not changed in the meantime. Pause callbacks clear that state, and weak references to
 * the current activity and fragment answer the page-name and hash getters.
 */
package com.dortefen.wmda.autobury;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.wmda.autobury.bean.PageInfo2;
import com.dortefen.wmda.config.ConfigManager;
import com.dortefen.wmda.config.TrackerManager;
import com.dortefen.wmda.util.LogUtil2;
import com.dortefen.wmda.strategy.StrategyManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 负责页面事件的发送
 */
public class PageManager {
    /**
     * Volatile is required for the double-checked locking below, so that no thread can see a
     * reference to a partly constructed instance.
     */
    private static volatile PageManager instance = null;

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from each creating an instance.
     */
    public static PageManager getInstance() {
        if (null == instance) {
            synchronized (PageManager.class) {
                if (instance == null) {
                    instance = new PageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Held weakly so the manager never keeps a fragment alive. It starts as an empty reference
     * rather than null, so get() simply returns null. It is replaced when a tracked fragment
     * becomes visible and cleared by updateCurrentPage.
     */
    private WeakReference fragmentRef = new WeakReference(null);
    /**
     * Points at the last resumed activity; onActivityPaused clears it, so the activity getters
     * fall back to -1 or null.
     */
    private WeakReference activityRef = new WeakReference(null);
    /**
     * Name of the page whose delayed event may still be sent. It is "" after a pause or clear, and
     * null only before any callback has set it; dispatchPageEvent compares pending events against
     * it.
     */
    private volatile String currentPage = null;
    /**
     * hashCode of the object behind currentPage; -1 means no page is current.
     */
    private volatile int currentHash = -1;

    private PageManager() {

    }

    /**
     * A null or empty activity name is ignored. Otherwise the name is posted to EventManager as
     * message 17, with no delay and no current-page check.
     */
    protected void onAppToHome(String toHomeActivity) {
        if (TextUtils.isEmpty(toHomeActivity)) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            EventManager.getInstance().sendMessage(17, toHomeActivity);
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onAppToHome error: ", e);
        }
    }

    /**
     * Stores the start time as a string under the activity's hashCode. onActivityDestroyed removes
     * that entry, and buildPageEvent looks up page data by the same hash.
     */
    protected void recordActivityStart(Activity activity) {
        if (null == activity) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            long currentTime = LogUtil2.getCurrentTime();
            //存储页面启动时间
            ConfigManager.getInstance().addPageID(activity.hashCode(), String.valueOf(currentTime));
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onActivityResumed error: ", e);
        }
    }

    /**
     * The activity becomes the current page, and its event is posted after 200 ms. Example:
     * activity A resumes and sets currentPage to A. If fragment F resumes within 200 ms,
     * currentPage becomes F, so dispatchPageEvent drops A's event when it arrives.
     */
    protected void onActivityResumed(Activity activity) {
        if (null == activity) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            // Passing null makes updateCurrentPage skip its fragment identity check and clear the
            // current page and fragmentRef unconditionally. This drops any fragment left over from
            // the previous activity.
            getInstance().updateCurrentPage(null);
            getInstance().setCurrentActivity(activity);

            currentPage = activity.getClass().getCanonicalName();
            currentHash = activity.hashCode();

            PageInfo2 pageInfo = buildPageEvent(activity.hashCode(), -1,
                    activity.getClass().getCanonicalName(), String.valueOf(activity.getTitle()));
            //延时发送页面事件
            EventManager.getInstance().sendDelayedMessage(8, pageInfo, 200L);
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onActivityResumed error: ", e);
        }
    }

    /**
     * Runs when EventManager delivers the delayed activity event. The current-page check happens
     * inside dispatchPageEvent, and any exception is logged rather than thrown.
     */
    protected void handleActivityPageEvent(PageInfo2 pageInfo) {
        if (pageInfo == null) {
            return;
        }
        try {
            dispatchPageEvent(pageInfo);
        } catch (Exception e) {
            LogUtil2.error("PageManager", "handleActivityPageEvent error: ", e);
        }
    }

    /**
     * activity 是否已经被采集
     */
    protected boolean hasTrackingExtra(Activity activity) {
        // True only when the activity's intent carries the boolean extra that markActivityTracked
        // sets on a fragment pause. A missing intent counts as false.
        return activity.getIntent() != null && activity.getIntent().getBooleanExtra("58585805", false);
    }

    /**
     * Returns the id saved by the last updateCurrentPage call made with the current fragment; it
     * is null until that happens.
     */
    protected String getPageKey() {
        return pageKey;
    }

    private volatile String pageKey;

    /**
     * Resetting currentPage to "" makes any still-pending event for this activity fail
     * dispatchPageEvent's name check, since "" never equals a class name.
     */
    protected void onActivityPaused(Activity activity) {
        if (null == activity) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            currentPage = "";
            currentHash = -1;
            if (null != activityRef) {
                // Clears the referent but keeps the WeakReference object; setCurrentActivity
                // installs a new one on the next resume.
                activityRef.clear();
            }
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onActivityPaused error: ", e);
        }
    }

    /**
     * Drops the start time that recordActivityStart stored under this activity's hashCode, and
     * logs how long the removal took.
     */
    protected void onActivityDestroyed(Activity activity) {
        if (null == activity) {
            return;
        }

        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            long currentTime = LogUtil2.startTiming();
            ConfigManager.getInstance().removePageID(activity.hashCode());
            LogUtil2.logElapsed("PageManager", "onActivityDestroy", currentTime);
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onActivityDestroy error: ", e);
        }
    }


    /**
     * Same start-time bookkeeping as recordActivityStart, keyed by the platform fragment's
     * hashCode.
     */
    protected void onFragmentCreated(Fragment fragment) {
        if (null == fragment) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            long currentTime = LogUtil2.getCurrentTime(); //获取当前时间
            ConfigManager.getInstance().addPageID(fragment.hashCode(), String.valueOf(currentTime));
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onFragmentCreated error: ", e);
        }
    }

    /**
     * androidx counterpart of onFragmentCreated. onSupportFragmentDestroyed removes the entry it
     * stores.
     */
    protected void onSupportFragmentCreated(
            androidx.fragment.app.Fragment fragment) {
        if (null == fragment) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            long currentTime = LogUtil2.getCurrentTime(); //获取当前时间
            ConfigManager.getInstance().addPageID(fragment.hashCode(), String.valueOf(currentTime));
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onSupportFragmentCreated error: ", e);
        }
    }

    /**
     * A fragment is reported if all fragments are tracked, if ConfigManager lists it for its
     * activity, or if its canonical name is whitelisted. It must also pass isFragmentVisible with
     * the user-visible hint checked.
     */
    protected void onSupportFragmentResumed(
            androidx.fragment.app.Fragment fragment) {
        if (null == fragment) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            String pageName = fragment.getClass().getCanonicalName();
            if (LogUtil2.trackAllFragments
                    || ConfigManager.getInstance()
                    .isInTrackFragment(fragment.getActivity(),
                            fragment)
                    || ConfigManager.getInstance()
                    .isInAutoTrackFragmentWhiteList(
                            pageName)) {

                // A hidden, container-less or hint-invisible fragment, or one with an invisible
                // ancestor, returns early and leaves the current page unchanged.
                if (!isFragmentVisible(fragment, true)) {
                    return;
                }

                currentPage = pageName;
                currentHash = fragment.hashCode();
                fragmentRef = new WeakReference(fragment);

                // The activity hash goes in as pageHash and the fragment hash as fragmentHash, so
                // buildPageEvent keys its lookups on the fragment.
                PageInfo2 pageInfo = buildPageEvent(fragment.getActivity().hashCode(),
                        fragment.hashCode(),
                        pageName, String.valueOf(fragment.getActivity().getTitle()));
                //延时发送页面事件
                EventManager.getInstance().sendDelayedMessage(2, pageInfo, 200L);
            }
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onFragmentResumed error: ", e);
        } catch (NoClassDefFoundError e) {
            LogUtil2.error("PageManager", "onFragmentResumed NoClassDefFoundError error: ", e);
        }
    }

    /**
     * Platform-fragment version of onSupportFragmentResumed. Below API 14 it does nothing, and it
     * posts message 1 instead of 2.
     */
    protected void onFragmentResumed(final Fragment fragment) {
        if (null == fragment) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                if (!StrategyManager.getInstance().isComplete()) {
                    LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                    return;
                }
                String pageName = fragment.getClass().getCanonicalName();
                if (LogUtil2.trackAllFragments
                        || ConfigManager.getInstance()
                        .isInTrackFragment(fragment.getActivity(),
                                fragment)
                        || ConfigManager.getInstance()
                        .isInAutoTrackFragmentWhiteList(
                                pageName)) {

                    if (!isFragmentVisible(fragment, true)) {
                        return;
                    }

                    currentPage = pageName;
                    currentHash = fragment.hashCode();
                    fragmentRef = new WeakReference(fragment);

                    PageInfo2 pageInfo = buildPageEvent(fragment.getActivity().hashCode(),
                            fragment.hashCode(),
                            pageName, String.valueOf(fragment.getActivity().getTitle()));
                    //延时发送页面事件
                    EventManager.getInstance().sendDelayedMessage(1, pageInfo, 200L);
                }

            } catch (Exception e) {
                LogUtil2.error("PageManager", "onFragmentResumed error: ", e);
            } catch (NoClassDefFoundError e) {
                LogUtil2.error("PageManager", "onFragmentResumed NoClassDefFoundError error: ", e);
            }
        }
    }

    /**
     * Delivery point for the delayed fragment events; like handleActivityPageEvent, it defers to
     * dispatchPageEvent and logs failures.
     */
    protected void handleFragmentPageEvent(PageInfo2 pageInfo) {
        if (pageInfo == null) {
            return;
        }
        try {
            dispatchPageEvent(pageInfo);
        } catch (Exception e) {
            LogUtil2.error("PageManager", "handleFragmentPageEvent error: ", e);
        }
    }

    /**
     * 发送页面事件，页面已切换时忽略
     */
    private void dispatchPageEvent(PageInfo2 pageInfo) {
        // null means no page has been recorded yet, so the event passes. Otherwise the names must
        // match. Example: after a pause currentPage is "", so a pending event for page X is
        // dropped.
        if (currentPage != null && !currentPage.equals(pageInfo.getPageName())) {
            return;
        }

        TrackerManager.getInstance().trackPageEvent(pageInfo, 0);
    }

    /**
     * Marks the host activity's intent, then clears the current page only if this fragment is the
     * one held in fragmentRef.
     */
    protected void onSupportFragmentPaused(
            androidx.fragment.app.Fragment fragment) {
        if (null == fragment) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            markActivityTracked(fragment.getActivity());

            updateCurrentPage(fragment);
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onFragmentPaused error: ", e);
        }
    }

    /**
     * Platform-fragment version of onSupportFragmentPaused; it does nothing below API 14.
     */
    protected void onFragmentPaused(Fragment fragment) {
        if (null == fragment) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                if (!StrategyManager.getInstance().isComplete()) {
                    LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                    return;
                }
                markActivityTracked(fragment.getActivity());

                updateCurrentPage(fragment);
            } catch (Exception e) {
                LogUtil2.error("PageManager", "onFragmentPaused error: ", e);
            }
        }
    }

    /**
     * Removes the start time that onSupportFragmentCreated stored under this fragment's hashCode.
     */
    protected void onSupportFragmentDestroyed(
            androidx.fragment.app.Fragment fragment) {
        if (null == fragment) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            ConfigManager.getInstance().removePageID(fragment.hashCode());
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onFragmentDestroy error: ", e);
        }
    }

    /**
     * Platform-fragment version of onSupportFragmentDestroyed; it does nothing below API 14.
     */
    protected void onFragmentDestroy(Fragment fragment) {
        if (null == fragment) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                if (!StrategyManager.getInstance().isComplete()) {
                    LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                    return;
                }
                ConfigManager.getInstance().removePageID(fragment.hashCode());

            } catch (Exception e) {
                LogUtil2.error("PageManager", "onFragmentDestroy error: ", e);
            }
        }
    }

    /**
     * With a non-null object, nothing happens unless it is the very fragment in fragmentRef.
     * Example: F1 is current and F2 pauses; F2 != F1, so F1 stays current. A null object clears
     * the state without the check or a pageKey update.
     */
    public void updateCurrentPage(Object object) {
        if (null != object) {
            if (null == fragmentRef || fragmentRef.get() != object)
                return;
        }

        if (null != object) {
            // Saves the departing page's id before the state is cleared, so getPageKey can still
            // return it afterwards.
            pageKey = ConfigManager.getInstance().getPageID(object.hashCode());
        }
        currentPage = "";
        currentHash = -1;
        fragmentRef.clear();
    }

    /**
     * Returns -1 unless the remembered fragment is still referenced and hosted by the current
     * activity.
     */
    public int getCurrentFragmentHashCode() {
        int hashCode = -1;
        try {
            if (null != fragmentRef) {
                if (isBelongCurrentActivity(fragmentRef.get())) {
                    hashCode = fragmentRef.get().hashCode();
                }
            }
        } catch (Exception e) {
            LogUtil2.error("PageManager", "getCurrentFragmentHashCode error: ", e);
        }
        return hashCode;
    }

    public int getCurrentActivityHashCode() {
        int hashCode = -1;
        try {
            if (null != activityRef && null != activityRef.get()) {
                hashCode = activityRef.get().hashCode();
            }
        } catch (Exception e) {
            LogUtil2.error("PageManager", "getCurrentActivityHashCode error: ", e);
        }
        return hashCode;
    }

    /**
     * Prefers the current fragment, but only while it belongs to the current activity, then falls
     * back to the activity. It returns null when neither is available or a lookup throws.
     */
    public String getCurrentPageName() {
        String pageName = null;
        try {
            if (null != fragmentRef && isBelongCurrentActivity(fragmentRef.get())) {
                pageName = fragmentRef.get().getClass().getCanonicalName();
            } else if (null != activityRef && null != activityRef.get()) {
                pageName = activityRef.get().getClass().getCanonicalName();
            }
        } catch (Exception e) {
            LogUtil2.error("PageManager", "getCurrentPageName error: ", e);
        }
        return pageName;
    }

    /**
     * Installs a fresh reference instead of reusing the old one, which onActivityPaused may have
     * cleared.
     */
    public void setCurrentActivity(Activity activity) {
        activityRef = new WeakReference(activity);
    }

    /**
     * 判断指定的fragment是否属于当前的activity
     */
    private boolean isBelongCurrentActivity(Object obj) {
        // The androidx branch is tried first through ViewClassUtil.isFragment, which returns false
        // when androidx Fragment is unavailable, so the cast is never reached then. The platform
        // branch needs an SDK above 14. Both compare activities by identity.
        if (obj == null) {
            return false;
        }

        try {
            Activity activity = (Activity) activityRef.get();
            if (activity == null) {
                return false;
            }

            if (ViewClassUtil.isFragment(obj)) {
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) obj;
                if (fragment.getActivity() == activity) {
                    return true;
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH && obj instanceof Fragment) {
                Fragment fragment = (Fragment) obj;
                if (fragment.getActivity() == activity) {
                    return true;
                }
            }
        } catch (Exception e) {
            LogUtil2.error("PageManager", "isBelongCurrentActivity error: ", e);
        } catch (NoClassDefFoundError e) {
            LogUtil2.error("PageManager", "isBelongCurrentActivity NoClassDefFoundError: ", e);
        }
        return false;
    }

    private void markActivityTracked(Activity activity) {
        if (activity != null) {
            // The extra is written onto the activity's own intent object, so a later
            // hasTrackingExtra on the same activity reads true.
            Intent intent = activity.getIntent();
            if (intent == null) {
                intent = new Intent();
            }
            intent.putExtra("58585805", true);
        }
    }

    /**
     * Handles a user-visible change of a platform fragment. It applies only to tracked fragments
     * that are resumed and whose ancestors pass isFragmentVisible; the hint is not checked,
     * because this call is the visibility change itself.
     */
    protected void onFragmentUserVisible(final Fragment fragment, boolean visible) {
        if (null == fragment) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                if (!StrategyManager.getInstance().isComplete()) {
                    LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                    return;
                }
                String pageName = fragment.getClass().getCanonicalName();
                if (LogUtil2.trackAllFragments
                        || ConfigManager.getInstance()
                        .isInTrackFragment(fragment.getActivity(),
                                fragment)
                        || ConfigManager.getInstance()
                        .isInAutoTrackFragmentWhiteList(
                                pageName)) {

                    if (!fragment.isResumed()) {
                        return;
                    }

                    if (!isFragmentVisible(fragment, false)) {
                        return;
                    }

                    // Becoming visible makes the fragment current and posts message 6. Becoming
                    // invisible clears the state only if this fragment is current.
                    if (visible) {
                        currentPage = pageName;
                        currentHash = fragment.hashCode();
                        fragmentRef = new WeakReference(fragment);

                        PageInfo2 pageInfo = buildPageEvent(fragment.getActivity().hashCode(),
                                fragment.hashCode(),
                                pageName, String.valueOf(fragment.getActivity().getTitle()));

                        EventManager.getInstance().sendDelayedMessage(6, pageInfo, 200L);
                    } else {
                        updateCurrentPage(fragment);
                    }

                    //遍历页面树，主要是有tab时
                    List<Fragment> fragments = getChildFragments(fragment);

                    if (fragments != null) {
                        for (Fragment childFragment : fragments) {
                            onFragmentUserVisible(childFragment, visible);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil2.error("PageManager", "onFragmentUserVisible error: ", e);
            }
        }
    }

    /**
     * androidx counterpart of onFragmentUserVisible. It posts message 5 and reads children from
     * the public getFragments list instead of by reflection.
     */
    protected void onSupportFragmentUserVisible(
            final androidx.fragment.app.Fragment fragment, boolean visible) {
        if (null == fragment) {
            return;
        }
        try {
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("PageManager", "采集开关关闭，此次不做处理");
                return;
            }
            String pageName = fragment.getClass().getCanonicalName();
            if (LogUtil2.trackAllFragments ||
                    ConfigManager.getInstance()
                            .isInTrackFragment(fragment.getActivity(),
                                    fragment)
                            || ConfigManager.getInstance()
                            .isInAutoTrackFragmentWhiteList(
                                    pageName)) {

                if (!fragment.isResumed()) {
                    return;
                }

                if (!isFragmentVisible(fragment, false)) {
                    return;
                }

                if (visible) {
                    currentPage = pageName;
                    currentHash = fragment.hashCode();
                    fragmentRef = new WeakReference(fragment);

                    PageInfo2 pageInfo = buildPageEvent(fragment.getActivity().hashCode(),
                            fragment.hashCode(),
                            pageName, String.valueOf(fragment.getActivity().getTitle()));
                    EventManager.getInstance().sendDelayedMessage(5, pageInfo, 200L);
                } else {
                    updateCurrentPage(fragment);
                }

                //遍历页面树，主要是有tab时
                List<androidx.fragment.app.Fragment> fragments = fragment.getChildFragmentManager().getFragments();

                if (fragments != null) {
                    for (androidx.fragment.app.Fragment childFragment : fragments) {
                        onSupportFragmentUserVisible(childFragment, visible);
                    }
                }

            }
        } catch (Exception e) {
            LogUtil2.error("PageManager", "onFragmentUserVisible error: ", e);
        }
    }

    /**
     * 判断fragment及其父fragment在当前页是否可见
     */
    private boolean isFragmentVisible(androidx.fragment.app.Fragment fragment, boolean checkUserHintVisible) {
        // A fragment counts as visible only if it has a container id other than 0, is not hidden
        // and, when asked, has a true user-visible hint. The same must hold for every ancestor,
        // checked recursively. Example: a visible child inside a hidden parent returns false.
        if (fragment == null) {
            LogUtil2.debug("PageManager", "fragment invisible");
            return false;
        }

        if (checkUserHintVisible && !fragment.getUserVisibleHint()) {
            LogUtil2.debug("PageManager", "fragment invisible");
            return false;
        }

        if (fragment.getId() == 0 || fragment.isHidden()) {
            LogUtil2.debug("PageManager", "fragment invisible, getId: " + fragment.getId() + " ,hidden:" + fragment.isHidden());
            return false;
        }

        boolean parentVisible = true;

        androidx.fragment.app.Fragment parentFragment = fragment.getParentFragment();
        if (parentFragment != null) {
            parentVisible = isFragmentVisible(parentFragment, checkUserHintVisible);
        }
        LogUtil2.debug("PageManager", "fragment is visible: " + parentVisible);
        return parentVisible;
    }

    /**
     * 判断fragment及其父fragment在当前页是否可见，api 16 及以下视为不可见
     */
    private boolean isFragmentVisible(Fragment fragment, boolean checkUserHintVisible) {
        // Same test for platform fragments. The hint is checked only above API 14, and at API 16
        // or below the result is always false, because parentVisible stays false without the
        // parent lookup.
        if (fragment == null) {
            LogUtil2.debug("PageManager", "fragment invisible");
            return false;
        }

        if (checkUserHintVisible && (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) && !fragment.getUserVisibleHint()) {
            LogUtil2.debug("PageManager", "fragment invisible");
            LogUtil2.debug("PageManager", "fragment is visible: " + false);
            return false;
        }

        if (fragment.getId() == 0 || fragment.isHidden()) {
            LogUtil2.debug("PageManager", "fragment invisible, getId: " + fragment.getId() + "hidden: " + fragment.isHidden());
            return false;
        }

        boolean parentVisible = false;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            parentVisible = true;
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment != null) {
                parentVisible = isFragmentVisible(parentFragment, checkUserHintVisible);
            }
        }

        LogUtil2.debug("PageManager", "fragment is visible: " + parentVisible);
        return parentVisible;
    }

    /**
     * 通过反射读取子FragmentManager的mActive列表
     */
    private static List<Fragment> getChildFragments(Fragment fragment) {
        // Reads the private "mActive" field of the child FragmentManager by reflection. It returns
        // null below API 17 or when the field is missing or not a List, since the cast runs inside
        // the try, and callers must handle null.
        List fragments = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            try {
                Field field = fragmentManager.getClass().getDeclaredField("mActive");
                field.setAccessible(true);
                fragments = (List<Fragment>) field.get(fragmentManager);
            } catch (Exception e) {
              LogUtil2.error("PageManager", "getChildFragments error: ", e);
            }
        }
        return fragments;
    }

    /**
     * 构造页面Bean
     */
    private PageInfo2 buildPageEvent(int pageHash, int fragmentHash, String pageName, String pageTitle) {
        // A fragmentHash of -1 marks an activity event, so lookups use the activity hash. Example:
        // (100, -1) reads page data for 100, while (100, 200) reads it for 200. The alias lookup
        // alone receives both hashes.
        int hash = fragmentHash == -1 ? pageHash : fragmentHash;
        String id = ConfigManager.getInstance().getPageID(hash);
        PageInfo2 pageInfo = new PageInfo2(id, pageName, pageTitle);
        pageInfo.setPageType(ConfigManager.getInstance().getCustomPageType(hash));
        pageInfo.setPageAlias(ConfigManager.getInstance().getPageCateIDWithFallback(pageHash, fragmentHash));
        pageInfo.setRefPage(ConfigManager.getInstance().getCustomPageID(hash));
        pageInfo.setAttributes(ConfigManager.getInstance().getPageProperties(hash));
        return pageInfo;
    }
}
