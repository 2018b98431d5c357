/*
 * Drives a paged list of video rows in which mData mixes three kinds of item: Integer markers for
 * the loading and end rows, String ids that stand in for videos not yet loaded, and
 * AIVideoPlayerVo objects that replace those ids once their details arrive. Ids arrive by page
 * through addResumeDeliverIdList, or through addResumeDeliverIdListWithInit, which splits one long
 * list into pages. Each page is also recorded in resumeDeliverIdList as (page, id) pairs, so a new
 * page can be placed above or below what is loaded. setVideodata later swaps an id for its data,
 * and the page getters tell the caller which page to request next.
 */
package com.dortefen.client.module.video.view.adapter;

import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.view.holder.AIVideoPlayerLoadingVideoHolder;
import com.dortefen.client.module.video.view.holder.AIVideoPlayerNormalVideoHolder;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数智人职位视频播放页面，Adapter
 */
public class AIVideoPlayerAdapter extends HeaderAndFooterRecyclerAdapter<Object> {
    private static final String TAG = "AIVideoPlayerAdapter";

    /**
     * Each marker is stored in mData as a boxed Integer and returned unchanged by
     * doGetItemViewType, so these numbers are both list items and view types.
     */
    private static final int VIEW_TYPE_NORMAL = 0; // 普通视频item
    private static final int VIEW_REFRESH_TYPE_UP = 1; // 顶部加载loading
    private static final int VIEW_REFRESH_TYPE_DOWN = 2; // 底部加载下一页loading
    private static final int VIEW_REFRESH_TYPE_DOWN_TIP = 3; // 底部无更多数据提示
    private static final int ERROR_TYPE_NORMAL = 4; // 错误异常

    private RxActivity mContext;
    private AIVideoPlayerNormalVideoHolder.ViewOnClickListener viewOnClickListener;
    /**
     * Caller-supplied list of (page index, id) pairs in page order; the adapter adds to it in
     * place, and its first and last page numbers decide where a new page goes.
     */
    private List<Pair<Integer, String>> resumeDeliverIdList;
    /**
     * True while the last page added at the bottom held exactly pageSize ids, meaning another page
     * can be requested.
     */
    private boolean hasPageIndex = false;
    /**
     * Filled once in the constructor and passed to every normal holder, so all rows share the same
     * two Animation objects.
     */
    private Map<String, Animation> anims;
    private int pageSize = 20; // 分页一次请求数量，默认20个
    private boolean canScroll = true;
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public AIVideoPlayerAdapter(RxActivity context, List<Object> data,
                                AIVideoPlayerNormalVideoHolder.ViewOnClickListener viewOnClickListener,
                                List<Pair<Integer, String>> resumeDeliverIdList, boolean canScroll) {
        super(context.pageInfo(), context, data);
        mContext = context;
        this.viewOnClickListener = viewOnClickListener;
        this.resumeDeliverIdList = resumeDeliverIdList;
        this.canScroll = canScroll;
        // The list given to the constructor is emptied. In scroll mode it then holds just the top
        // loading marker at index 0, which the head-insert path relies on.
        mData.clear();
        // 默认启动播放一个正在加载的数据（canScroll为true，非换一换调用的时候，为false，换一换，无需滚动分页）
        if(canScroll)
            mData.add(VIEW_REFRESH_TYPE_UP);

        anims = new HashMap<>();
        Animation inAnim = AnimationUtils.loadAnimation(context, R.anim.video_suitable_pannel_in_anim);
        inAnim.setInterpolator(new AccelerateInterpolator());
        anims.put("anim_in", inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(context, R.anim.video_suitable_pannel_out_anim);
        anims.put("anim_out", outAnim);
    }

    @Override
    public int doGetItemViewType(int position) {
        // Example: Integer 2 gives the bottom loading type, a String or AIVideoPlayerVo gives
        // VIEW_TYPE_NORMAL, and anything else, including null, gives ERROR_TYPE_NORMAL.
        Object dtoItemData =  getItemData(position);
        if (dtoItemData instanceof Integer) {
            return (int) dtoItemData;
        } else if (dtoItemData instanceof String || dtoItemData instanceof AIVideoPlayerVo) {
            // 默认加入LoadingString数据类型，服务器返回数据时，转换为VideoVo
            return VIEW_TYPE_NORMAL;
        } else {
            return ERROR_TYPE_NORMAL;
        }
    }

    @Override
    public BaseViewHolder<Object> doCreateViewHolder(ViewGroup parent, int viewType) {
        // Both bottom types share one layout; the end tip differs only by passing showLoading
        // false.
        if (viewType == VIEW_REFRESH_TYPE_DOWN || viewType == VIEW_REFRESH_TYPE_DOWN_TIP) {
            // 默认加载loading
            View loadingView = mInflater.inflate(R.layout.video_ai_video_player_item_loading_layout, parent, false);

            boolean showLoading = true;
            if (viewType == VIEW_REFRESH_TYPE_DOWN_TIP) {
                showLoading = false;
            }
            return new AIVideoPlayerLoadingVideoHolder(loadingView, showLoading);
        } else if(viewType == VIEW_REFRESH_TYPE_UP) {
            // 上拉加载loading，数据放在列表最上面
            View loadingTopView = mInflater.inflate(R.layout.video_ai_video_player_item_loading_top_layout, parent, false);
            boolean showLoading = true;
            return new AIVideoPlayerLoadingVideoHolder(loadingTopView, showLoading);
        } else if (viewType == VIEW_TYPE_NORMAL) {
            // 默认加载内容
            View normalView = mInflater.inflate(R.layout.video_ai_video_player_item_normal_layout, parent, false);
            AIVideoPlayerNormalVideoHolder vh = new AIVideoPlayerNormalVideoHolder(normalView, viewOnClickListener, anims);
            Logger.dn("dbg", "add viewHolder code" + vh.hashCode());
            return vh;
        } else {

            // 默认返回无内容
            View emptyView = new View(mContext);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new BaseViewHolder<>(emptyView);
        }
    }

    public void setVideodata(AIVideoPlayerVo videoPlayerVo) {
        setVideodata(videoPlayerVo.deliverid, videoPlayerVo);
    }

    /**
     * 将视频真实数据替换到列表中对应deliverid的位置，找不到对应id时不处理
     * @param deliverid
     * @param data
     */
    public void setVideodata(String deliverid, Object data) {

        if(data == null)
            return;

        // 查找当前视频id，加入到列表中显示
        for (int i = 0; i< mData.size(); i++) {
            Object tempObject = mData.get(i);
            if (tempObject instanceof String) {
                if (((String) tempObject).equals(deliverid)) {
                    mData.set(i, data);

                    // 核心！视频真实数据存储
                    // 没有下一页且是最后一条时，标记没有下一个视频
                    if(data instanceof AIVideoPlayerVo && !hasNextPageIndex()
                            && (i+1 == mData.size() || mData.get(i+1) instanceof Integer)){
                        ((AIVideoPlayerVo) data).hasNext = false;
                    }

                    notifyItemChanged(i);
                    Log.d(TAG, "视频id添加到列表成功 deliverid = " + deliverid + " object = " + data.hashCode());
                    return;
                }
            }
        }
        Log.d(TAG, "视频id添加到列表，没加入 deliverid = " + deliverid);
    }

    /**
     * 按pageSize将视频id分页，依次按页加入列表
     *
     * @param strings
     */
    public void addResumeDeliverIdListWithInit(List<String> strings) {
        if (strings != null && !strings.isEmpty()) {
            List<String> temp = new ArrayList<>();
            int pageIndex = 0;
            // Example with pageSize 20 and 45 ids: pages 1, 2 and 3 get ids 0-19, 20-39 and 40-44.
            // The step is the size of the page just sent. temp can be reused because the callee
            // copies the ids into its own lists.
            for(int i = 0; i< strings.size(); i+= temp.size()){
                pageIndex += 1;
                temp.clear();
                for(int j = i+0; j < strings.size() && j < i+pageSize; j++){
                    temp.add(strings.get(j));
                }
                addResumeDeliverIdList(pageIndex, temp);
            }
        }
    }

    public void addResumeDeliverIdList(int pageIndex, List<String> strings) {
        Log.d(TAG, "addResumeDeliverIdList: pageIndex = " + pageIndex);

        if (strings != null && !strings.isEmpty()) {

            for (String idDelivery : strings) {
                Log.d(TAG, "addResumeDeliverIdList: s = " + idDelivery);
            }

            // 数量等于pageSize表示还有下一页
            boolean isTopPage = !resumeDeliverIdList.isEmpty() && pageIndex + 1 == resumeDeliverIdList.get(0).first;
            if (isTopPage) {
                // 头部页不改变下一页状态
            } else if (strings.size() == pageSize) {
                hasPageIndex = true;
            } else {
                hasPageIndex = false;
                removewBottomLoadView();
            }

            List<Pair<Integer, String>> tempPairList = new ArrayList<>();
            for (String string : strings) {
                Pair<Integer, String> item = Pair.create(pageIndex, string);
                tempPairList.add(item);
            }

            // With nothing loaded, the page is appended. Otherwise it must touch the loaded range:
            // if page 2 is loaded, page 1 goes on top, page 3 goes at the bottom, and page 5 is
            // dropped after the flag update above has already run.
            boolean isTopAdd = false;
            if (!resumeDeliverIdList.isEmpty()) {
                int resumeSize = resumeDeliverIdList.size();
                if (pageIndex + 1 == resumeDeliverIdList.get(0).first) {
                    // 当前页数据是上部，需要添加到列表前面
                    isTopAdd = true;
                } else if (pageIndex - 1 == resumeDeliverIdList.get(resumeSize - 1).first) {
                    // 当前页面是下部数据
                    isTopAdd = false;
                } else {
                    // 中间缺数据，不处理
                    Log.d(TAG, "addResumeDeliverIdList: 中间确数据");
                    return;
                }
            }

            if (isTopAdd) {
                // 总体列表，在头部添加数据
                resumeDeliverIdList.addAll(0, tempPairList);
                // Index 1 keeps the top marker above the new ids.
                mData.addAll(1, strings);
                notifyItemRangeInserted(1, strings.size());
                Log.d(TAG, "addResumeDeliverIdList: 在头部添加数据~！");
            } else {
                resumeDeliverIdList.addAll(tempPairList);
                // A list holding only the top marker appends, so the ids are not placed before
                // that marker. Otherwise ids go before a trailing marker, keeping it last.
                if(!canScroll || mData.size() == 1 || !(mData.get(mData.size()-1) instanceof Integer)) {
                    // 底部没有loading时，直接把数据加到底部
                    int insertStart = mData.size();
                    mData.addAll(strings);
                    notifyItemRangeInserted(insertStart, strings.size());
                    Log.d(TAG, "addResumeDeliverIdList: 在尾部添加数据~！");
                } else {
                    //如果当前最后一条数据是loading，在loading之前插入数据
                    int insertPostion = mData.size()-1;
                    mData.addAll(insertPostion, strings);
                    notifyItemRangeInserted(insertPostion, strings.size());
                    Log.d(TAG, "addResumeDeliverIdList: 在尾部loading之前添加数据~！");

                }

            }

            // A bottom row is added only when the list does not already end in a marker. Example:
            // [UP] plus a full page of 20 becomes [UP, 20 ids, DOWN].
            if(canScroll) {
                if (!(mData.get(mData.size() - 1) instanceof Integer)) {
                    if (hasNextPageIndex()) {
                        Log.d(TAG, "addResumeDeliverIdList: VIEW_REFRESH_TYPE_DOWN");
                        mData.add(VIEW_REFRESH_TYPE_DOWN);
                    } else {
                        Log.d(TAG, "addResumeDeliverIdList: VIEW_REFRESH_TYPE_DOWN_TIP");
                        mData.add(VIEW_REFRESH_TYPE_DOWN_TIP);
                    }
                    notifyItemRangeInserted(mData.size() - 1, 1);
                }
            }
        }
    }

    /**
     * Page to request when scrolling upward: one before the first loaded page, never below 1, so
     * first page 3 gives 2 and first page 1 gives 1. Needs at least one pair, since get(0) on an
     * empty list throws.
     */
    public int getFirstPageIndex() {
        int firstIndex = resumeDeliverIdList.get(0).first;
        return (firstIndex > 1) ? firstIndex - 1 : 1;
    }

    public boolean hasNextPageIndex() {
        return hasPageIndex;
    }

    /**
     * Example: pages 1-2 loaded gives 3; with no pairs it falls back to page 1.
     */
    public int getNextPageIndex() {
        if(resumeDeliverIdList != null && !resumeDeliverIdList.isEmpty()){
            int size = resumeDeliverIdList.size();
            return resumeDeliverIdList.get(size-1).first + 1;
        }
        Log.d(TAG, "getNextPageIndex: 视频播放页没有初始数据~！");
        return 1;
    }

    /**
     * 左右滑动是否有可显示视频数据
     *
     * @param positon
     * @return
     */
    public boolean canScrollNextVideo(int positon) {
        if(!canScroll)
            return false;
        // The position is compared with the number of loaded ids, not with mData, which also holds
        // marker rows.
        return resumeDeliverIdList != null && !resumeDeliverIdList.isEmpty() && resumeDeliverIdList.size() > positon;
    }

    public void removewBottomLoadView() {
        if (mData.contains(VIEW_REFRESH_TYPE_DOWN)) {
            // The boxed Integer selects remove(Object), which removes the marker itself;
            // remove(int) with 2 would drop the item at index 2. The end tip is then appended
            // last. The flag below is cleared even when no marker was found.
            mData.remove(new Integer(VIEW_REFRESH_TYPE_DOWN));
            mData.add(VIEW_REFRESH_TYPE_DOWN_TIP);
            notifyItemChanged(mData.size() - 1);
        }
        hasPageIndex = false;
    }

    public Pair<Integer, String> getFirstResumeVideoData() {
        return resumeDeliverIdList.get(0);
    }

    /**
     * Returns null for ids not yet loaded, markers, and positions at or past the end.
     */
    public AIVideoPlayerVo getVideoItemData(int position) {
        if (mData != null && !mData.isEmpty() && position < mData.size() ) {
            Object object = mData.get(position);
            if (object != null && object instanceof AIVideoPlayerVo) {
                return (AIVideoPlayerVo) object;
            }
        }

        return null;
    }
}
