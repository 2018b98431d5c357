/*
 * Chooses, fills and animates one promotional floating view across several pages. reqData fetches
 * a Config on the main thread into a static field that every manager instance shares. updateViews
 * then picks the view by operationType, checks the current page, a close cooldown kept in user
 * preferences and the status flag, and pushes the icon, the text and the clamped ratios.
 * updateViewStatus snaps the view closed and, once while the class is loaded, schedules an
 * animated open. onPageShow must supply the page type before a config can show, and the click
 * callbacks read and clear the same static config.
 */
package com.dortefen.bangjob.job.widgets;

import android.text.TextUtils;
import android.view.View;

import com.dortefen.bangjob.job.task.ActionFloatViewConfig;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;

public final class ActionFloatViewMgr {
    private static final String TAG = "ActionFloatViewMgr";

    /**
     * The currently selected view; it starts as the first view passed in, and updateViews replaces
     * it when the config's operationType indexes another.
     */
    private ActionFloatViewInterface mFloatView;
    private ActionFloatViewInterface[] mFloatViews = null;
    private int curPageType = -1;
    private final PageInfo mPageInfo;
    private boolean isNeedRefreshStatus = true;
    /**
     * Static, so a config fetched by one manager is seen, and can be cleared, by every instance;
     * null means there is nothing to show or the float was closed.
     */
    private static Config sLastConfig = null;
    private static final String KEY_FLOAT_VIEW_REQUEST_START_TIME = "key_float_view_request_start_time";

    /**
     * Static and never set back to true, so the delayed open animation in updateViewStatus runs at
     * most once while the class is loaded.
     */
    private static boolean isFirst = true;


    public ActionFloatViewMgr(ActionFloatViewInterface... floatViews) {
        mPageInfo = PageInfo.get(this);
        // Creating a manager discards any config left by an earlier instance, so a new manager
        // needs reqData before anything shows.
        sLastConfig = null;
        this.mFloatViews = floatViews;
        if(mFloatViews != null && mFloatViews.length > 0){
            mFloatView = mFloatViews[0];

            for (ActionFloatViewInterface floatView : floatViews) {
                // Every view starts invisible; only updateViews makes one visible.
                floatView.setVisibility(View.INVISIBLE);

                if (floatView instanceof AutoCloseableFloatView) {
                    ((AutoCloseableFloatView) floatView).setFloatClickCallback(getAutoCloseFloatCallBack());
                }

                if (floatView instanceof OperationFloatFrameLayout) {
                    ((OperationFloatFrameLayout) floatView).setFloatClickCallback(getFloatWindowCallBack());
                }
            }
        }
    }

    /**
     * 带X关闭图标的LayoutView的回调
     */
    private AutoCloseableFloatView.FloatClickCallback getFloatWindowCallBack() {
        return new AutoCloseableFloatView.FloatClickCallback() {
            @Override
            public void onFloatBtnClick(View view, AutoCloseableFloatView.BtnType type) {
                switch (type) {
                    case close:
                        //有埋点
                        if (sLastConfig != null && !TextUtils.isEmpty(sLastConfig.actTraceKey)) {
                            ZCMTrace.trace(mPageInfo, sLastConfig.actTraceKey + "_close_click");
                        }
                        // The cooldown is written before the config is cleared because
                        // recordCloseTime reads duration from that config.
                        recordCloseTime();
                        mFloatView.setVisibility(View.INVISIBLE);
                        sLastConfig = null;
                        break;
                    // Any button other than close, including a tap on the collapsed icon, counts
                    // as an action click here.
                    default:
                        //已被关闭，不执行其它操作
                        if (sLastConfig == null) {
                            return;
                        }
                        //有埋点
                        if (!TextUtils.isEmpty(sLastConfig.actTraceKey)) {
                            ZCMTrace.trace(mPageInfo, sLastConfig.actTraceKey + "_act_click");
                        }
                        String scheme = sLastConfig.actionScheme;
                        if (TextUtils.isEmpty(scheme)) {
                            return;
                        }
                        RouterManager.getInstance().handRouter(view.getContext(), scheme, null);
                        break;
                }

            }
        };
    }


    /**
     * 活动浮窗 回调
     */
    private AutoCloseableFloatView.FloatClickCallback getAutoCloseFloatCallBack() {
        return new AutoCloseableFloatView.FloatClickCallback() {
            @Override
            public void onFloatBtnClick(View view, AutoCloseableFloatView.BtnType type) {
                switch (type) {
                    case close:
                        //有埋点
                        if (sLastConfig != null && !TextUtils.isEmpty(sLastConfig.actTraceKey)) {
                            ZCMTrace.trace(mPageInfo, sLastConfig.actTraceKey + "_close_click");
                        }
                        recordCloseTime();
                        mFloatView.setVisibility(View.INVISIBLE);
                        sLastConfig = null;
                        break;
                    // actionIconClose has no case here, so a tap on the collapsed icon only opens
                    // the view, with no trace and no routing.
                    case actionIconOpen:
                    case actionText:
                        if (sLastConfig == null) {
                            return;
                        }
                        //有埋点
                        if (!TextUtils.isEmpty(sLastConfig.actTraceKey)) {
                            ZCMTrace.trace(mPageInfo, sLastConfig.actTraceKey + "_act_click");
                        }
                        String scheme = sLastConfig.actionScheme;
                        if (TextUtils.isEmpty(scheme)) {
                            return;
                        }
                        RouterManager.getInstance().handRouter(view.getContext(), scheme, null);
                        break;
                }
            }
        };
    }

    private boolean isShowPage() {
        //配置的展示页面中包含当前页面才展示
        if (sLastConfig != null && !TextUtils.isEmpty(sLastConfig.showPageType)
                && sLastConfig.showPageType.contains(curPageType + "")) {
            return true;
        }
        return false;
    }

    /**
     * 更新要显示的浮窗view
     */
    private void updateViews() {
        // operationType picks the view by index; an index at or past the array length keeps the
        // previously selected view.
        if (sLastConfig != null && mFloatViews != null && sLastConfig.operationType < mFloatViews.length) {
            mFloatView = mFloatViews[sLastConfig.operationType];
        }

        //当前页面是否显示，如果不是 是不显示的
        if (!isShowPage()) {
            mFloatView.setVisibility(View.INVISIBLE);
            return;
        }

        //关闭后仍在冷却时间内，不显示
        if (!isNeedUpdate()) {
            // Clearing the config here also makes later clicks return early and stops
            // recordCloseTime from extending the cooldown.
            sLastConfig = null;
            mFloatView.setVisibility(View.INVISIBLE);
            return;
        }

        //status 1展示 0不展示
        if (sLastConfig.status != 1) {
            mFloatView.setVisibility(View.INVISIBLE);
            return;
        }

        //有埋点
        if (!TextUtils.isEmpty(sLastConfig.actTraceKey)) {
            ZCMTrace.trace(mPageInfo, sLastConfig.actTraceKey + "_act_show");
        }
        mFloatView.setVisibility(View.VISIBLE);

        //方向和位置
        int moveType = sLastConfig.moveType;
        // Out-of-range values are replaced: moveType 5 becomes 0, a ratio of 1.4 becomes 1 and
        // -0.2 becomes 0.
        moveType = moveType < 0 || moveType > 2 ? 0 : moveType;
        //宽度比率
        float ratioW = (float) sLastConfig.ratioWidth;
        ratioW = ratioW < 0 ? 0 : ratioW > 1 ? 1 : ratioW;
        //高度比率
        float ratioH = (float) sLastConfig.ratioHeight;
        ratioH = ratioH < 0 ? 0 : ratioH > 1 ? 1 : ratioH;

        if (!TextUtils.isEmpty(sLastConfig.actionIcon)) {
            mFloatView.setActionIcon(sLastConfig.actionIcon);
        }

        if (!TextUtils.isEmpty(sLastConfig.actionText)) {
            mFloatView.setActionText(sLastConfig.actionText);
        }
        // The height ratio goes before the width ratio, matching the interface's parameter order.
        mFloatView.updateStatus(moveType, ratioH, ratioW);
    }

    /**
     * Does nothing off the configured pages, which leaves isNeedRefreshStatus true so the next
     * onPageShow tries again; sendClose(false) snaps the view to its collapsed spot before any
     * open animation.
     */
    private void updateViewStatus(long delayTime) {
        //当前页面是否显示，如果不是 是不显示的
        if (!isShowPage()) {
            return;
        }
        isNeedRefreshStatus = false;
        //是否收回
        mFloatView.sendClose(false);
        //是否展示 動畫
        //只顯示一次
        if (isFirst) {
            mFloatView.sendOpenDelayed(true, delayTime);
            isFirst = false;
        }
    }

    /**
     * 页面展示时调用
     */
    public void onPageShow(int pageType) {
        Logger.d(TAG, "onPageShow last/cur=" + curPageType + "/" + pageType);

        curPageType = pageType;
        //判断是那种状态,位置，是否显示等
        updateViews();
        //此处数据有可能是缓存的 延时展示，待数据请求，给一次机会更新位置
        if (isNeedRefreshStatus) {
            // A 100 ms delay for a config already held; a freshly fetched config in reqData waits
            // 1000 ms instead.
            updateViewStatus(100);
        }
    }


    /**
     * During the close cooldown no request is sent and the config is dropped, so nothing shows
     * until the deadline passes and reqData runs again.
     */
    public void reqData() {
        if (isNeedUpdate()) {
            //请求
            new ActionFloatViewConfig().exeForObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber<Config>() {
                        // observeOn delivers this on the main thread so it can touch views; it
                        // stores the config, updates the content and only then schedules the open.
                        @Override
                        public void onNext(Config config) {
                            super.onNext(config);
                            sLastConfig = config;
                            //更新浮窗参数
                            updateViews();
                            //更新状态
                            updateViewStatus(1000);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request leaves nothing to show.
                            sLastConfig = null;
                        }
                    });
        }else{
            sLastConfig = null;
        }
    }

    /**
     * 记录关闭浮窗时间
     */
    private void recordCloseTime() {
        if(sLastConfig!=null){
            // Stores a deadline, not the close time: duration is in hours, so duration 2 gives now
            // plus 7,200,000 ms; with no config nothing is written.
            long closeTime = System.currentTimeMillis()+ sLastConfig.duration*3600*1000;
            SpManager.getUserSp().setLong(KEY_FLOAT_VIEW_REQUEST_START_TIME, closeTime);
        }
    }

    /**
     * 判断是否需要更新数据
     */
    private boolean isNeedUpdate(){
        // A missing or zero deadline means the float was never closed; otherwise updates are
        // allowed once the current time reaches the stored deadline.
        long start = SpManager.getUserSp().getLong(KEY_FLOAT_VIEW_REQUEST_START_TIME, 0);
        Logger.dn(TAG, String.format(Locale.getDefault(), "isNeedUpdate start:%d;;cur:%d", start, System.currentTimeMillis()));
        return start <= 0 || System.currentTimeMillis() >= start;
    }

    public void cleanData() {
        sLastConfig = null;
    }

    /**
     * Float settings from the request: status 1 shows the float, moveType is clamped to 0..2 and
     * the ratios to 0..1, duration is the close cooldown in hours, and operationType indexes the
     * views given to the constructor.
     */
    public static class Config {
        public int status;
        public int moveType;
        public String showPageType;
        public String actionIcon;
        public String actionText;
        public String actionScheme;
        public double ratioWidth;
        public double ratioHeight;
        public int duration;
        public int operationType;
        public String actTraceKey;
    }

    /**
     * Source-only retention; these int constants are the values passed to onPageShow and matched
     * against showPageType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PageType {
        int message = 1;//消息
        int nearbyJob = 2;//附近
        int manager = 3;//管理页面
        int me = 4; //设置页面
    }
}
