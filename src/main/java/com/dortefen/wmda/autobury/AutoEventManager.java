/*
 * Turns clicks and app backgrounding into automatic element events. trackViewClick runs on the
 * caller's thread, filters by the collection switch, a short same-view repeat window and a view
 * tag, captures the view info list from ViewPath plus the current page's IDs, and posts a
 * ViewTreeBean to EventManager as message 10. EventManager's handler thread later calls
 * trackViewEvent, which builds the element path from those beans and hands the element to
 * TrackerManager.trackAutoEvent; trackEnterBackground is reached the same way through message 17.
 * The hash and time of the last click are state shared between successive clicks.
 */
package com.dortefen.wmda.autobury;

import android.text.TextUtils;
import android.view.View;

import com.dortefen.wmda.autobury.bean.PathBean;
import com.dortefen.wmda.autobury.bean.ViewBean;
import com.dortefen.wmda.autobury.bean.ViewTreeBean;
import com.dortefen.wmda.config.ConfigManager;
import com.dortefen.wmda.config.TrackerManager;
import com.dortefen.wmda.data.EventProto;
import com.dortefen.wmda.strategy.StrategyManager;
import com.dortefen.wmda.util.LogUtil2;

import java.util.List;

/**
 * 自动埋点类
 * 负责view的埋点
 */
public class AutoEventManager {

    /**
     * Created lazily in getInstance under a double-checked lock on the class.
     */
    private static AutoEventManager instance = null;
    /**
     * Hash and time of the previous click; they start at -1 and 0 and are overwritten by every
     * isDuplicateClick call.
     */
    private int lastViewHash = -1;
    private long lastClickTime = 0;

    public static AutoEventManager getInstance() {
        if (instance == null) {
            synchronized (AutoEventManager.class) {
                if (instance == null) {
                    instance = new AutoEventManager();
                }
            }
        }
        return instance;
    }


    protected void trackViewClick(View view) {
        if (view == null) {
            return;
        }
        try {
            //判断采集开关是否开启
            if (!StrategyManager.getInstance().isComplete()) {
                LogUtil2.debug("AutoEventManager", "采集开关关闭，此次不做处理");
                return;
            }

            //去除同一点击事件调用多次的情况
            if (isDuplicateClick(view.hashCode())) {
                LogUtil2.debug("AutoEventManager", "同一点击事件，此次不做处理");
                return;
            }

            //当前view没有设置该tag时才处理
            if (view.getTag(58585804) == null) {
                int curActivityHashCode = PageManager.getInstance().getCurrentActivityHashCode();
                int curFragmentHashCode = PageManager.getInstance().getCurrentFragmentHashCode();
                // The view info is captured here on the calling thread while the view is live;
                // only path building is deferred to the handler thread.
                List<ViewBean> beanList = ViewPath.getViewInfoList(view);
                // 10: view事件
                EventManager.getInstance().sendMessage(10, buildViewEvent(curActivityHashCode, curFragmentHashCode, beanList));
            }
        } catch (Exception e) {
            LogUtil2.error("AutoEventManager", "onEvent error: ", e);
        }
    }

    /**
     * 进入后台事件
     *
     * @param curFullPageKey
     */
    protected void trackEnterBackground(String curFullPageKey) {
        try {
            // Null or empty page keys produce no event.
            if (TextUtils.isEmpty(curFullPageKey)) {
                return;
            }
            // Background events use the page key as pageId, with an empty path and index "0".
            EventProto.Elemet elemet = new EventProto.Elemet();
            elemet.pageId = curFullPageKey;
            elemet.elemPath = "";
            elemet.elemIndex = "0";

            TrackerManager.getInstance().trackAutoEvent("", "EnterBackground", elemet, 1);

        } catch (Exception e) {
            LogUtil2.error("AutoEventManager", "enter background  error: ", e);
        }
    }

    /**
     * 上报view事件
     *
     * @param viewTreeBean view信息
     */
    protected void trackViewEvent(ViewTreeBean viewTreeBean) {
        if (viewTreeBean == null) {
            return;
        }
        //数据校验
        if (viewTreeBean == null) {
            return;
        }
        try {
            // Events without a page ID are dropped before any path is built.
            String pageId = viewTreeBean.getPageEventId();

            if (TextUtils.isEmpty(pageId)) {
                return;
            }
            PathBean pathBean = ViewPath.buildViewPath(viewTreeBean.getViews());
            if (pathBean != null) {
                String path = pathBean.getPath();

                if (!TextUtils.isEmpty(path)) {
                    EventProto.Elemet elemet = new EventProto.Elemet();
                    elemet.pageId = pageId;
                    elemet.elemPath = path;
                    elemet.elemIndex = String.valueOf(pathBean.getIndex());

                    // elemValue is only set when the path has text, so a null text leaves the
                    // field at its default.
                    if (pathBean.getText() != null) {
                        elemet.elemValue = pathBean.getText();
                    }

                    // The category falls back to the page alias when the path has none, so an
                    // empty cateId with alias "home" sends "home".
                    String cateID = pathBean.getCateId();
                    if (TextUtils.isEmpty(cateID)) {
                        cateID = viewTreeBean.getPageAlias();
                    }

                    TrackerManager.getInstance().trackAutoEvent(pathBean.getPageEventId(), cateID, elemet, 1);
                }
            }
        } catch (Exception e) {
            LogUtil2.error("AutoEventManager", "构造view path error: ", e);
        }

    }

    /**
     * 重复点击事件
     *
     * @param viewHash
     * @return
     */
    private boolean isDuplicateClick(int viewHash) {
        boolean isDuplicate = false;
        long current = LogUtil2.currentTime();
        // Duplicate only when the same hash repeats and the gap is 0 to 99 units of
        // LogUtil2.currentTime: last click at 1000 and this one at 1050 is a duplicate, at 1100 it
        // is not. A negative gap is never a duplicate.
        if (viewHash == lastViewHash && (current - lastClickTime) >= 0 && (current - lastClickTime) < 100) {
            isDuplicate = true;
        } else {
            isDuplicate = false;
        }
        // State is updated on every call, duplicate or not, so a chain of clicks on one view, each
        // under 100 after the previous one, is dropped after the first.
        lastViewHash = viewHash;
        lastClickTime = current;
        return isDuplicate;
    }

    /**
     * 构造view信息
     *
     * @param curActivityHashCode
     * @param curFragmentHashCode
     * @param beanList
     * @return
     */
    private ViewTreeBean buildViewEvent(int curActivityHashCode, int curFragmentHashCode, List<ViewBean> beanList) {
        // A fragment hash of -1 is treated as no fragment, so the activity hash keys the page ID;
        // otherwise the fragment wins. The alias lookup gets both hashes and applies its own
        // fallback.
        int pageKey = curFragmentHashCode == -1 ? curActivityHashCode : curFragmentHashCode;
        String pageID = ConfigManager.getInstance().getPageID(pageKey);
        ViewTreeBean viewTreeBean = new ViewTreeBean(pageID, beanList);
        viewTreeBean.setPageAlias(ConfigManager.getInstance().getPageCateIDWithFallback(curActivityHashCode, curFragmentHashCode));
        return viewTreeBean;
    }
}
