/*
 * Shows a horizontal list of preset filters and applies the one the user taps to the video being
 * edited. initSelectFilterView builds nine presets from bundled JSON files, makes the first one
 * current in the presenter, then attaches the adapter. A tap goes from FilterViewHolder to
 * mOnItemClickListener, which ignores taps within 500 ms of the last handled one, copies the
 * project's audio, music, image and layout data from the presenter's JSON into the filter's
 * effectJson, and asks the presenter to apply it. Only when the presenter accepts does the view
 * record mAppliedFilter and notify IEditorSelectFilterView, and the row highlight moves only to a
 * filter recorded that way.
 */
package com.dortefen.jobb.information.view.activity.video.editor.commonview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvelor.core.util.JsonUtil;
import com.dortefen.jobb.information.R;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.utils.EditorUtil;
import com.dortefen.jobb.information.view.activity.video.editor.EditorVideoPresenter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 滤镜选择
 */
public class EditorSelectFilterView extends LinearLayout {
    /**
     * 滤镜控件、上下文
    */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private IEditorSelectFilterView mISelectFilterView;
    /**
     * Supplies the current project JSON and takes filter changes; set by initSelectFilterView,
     * which has to run before any tap.
     */
    private EditorVideoPresenter mEditorVideoPresenter;

    /**
     * Presets in display order; index 0 is the default, matching the adapter's initial highlight
     * at 0.
     */
    private ArrayList<Filter> mFilterList = new ArrayList<>();
    private Filter mDefaultFilter;
    /**
     * Taps that come 500 ms or less after the last handled tap are ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;
    /**
     * Last filter the presenter accepted; the adapter compares the tapped filter against it by
     * identity to decide whether to move the highlight.
     */
    private Filter mAppliedFilter;

    public EditorSelectFilterView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public EditorSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public EditorSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.zpb_information_video_editor_select_filter_view, this);
        mRecyclerView = findViewById(R.id.recycle_view_filter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setFilterViewListener(IEditorSelectFilterView clickListener) {
        this.mISelectFilterView = clickListener;
    }

    public void initSelectFilterView(EditorVideoPresenter editorVideoPresenter) {
        this.mEditorVideoPresenter = editorVideoPresenter;
        // initFilter has to run first so mDefaultFilter exists when it is made the presenter's
        // current filter.
        initFilter();
        mEditorVideoPresenter.setCurrentFilter(mDefaultFilter);
        initFilterView();
    }

    /**
     * Each preset loads two bundled JSON files: effectJson is what the presenter applies to the
     * video, and bitmapJson is the variant for still images, which the cover view passes to
     * processBitmap.
     */
    private void initFilter(){
        mDefaultFilter = new Filter();
        mDefaultFilter.name = "无滤镜";
        mDefaultFilter.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_default.json");
        mDefaultFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_default.json");
        mDefaultFilter.resourceId = R.drawable.zpb_information_video_icon_recorder_filter_example;
        mFilterList.add(mDefaultFilter);

        Filter filter1 = new Filter();
        filter1.name = "自然清新";
        filter1.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_gradient.json");
        filter1.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_gradient.json");
        filter1.resourceId = R.drawable.zpb_information_video_icon_filter_gradient;
        mFilterList.add(filter1);

        Filter filter2 = new Filter();
        filter2.name = "淡雅";
        filter2.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_elegant.json");
        filter2.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_elegant.json");
        filter2.resourceId = R.drawable.zpb_information_video_icon_filter_elegant;
        mFilterList.add(filter2);

        Filter filter3 = new Filter();
        filter3.name = "清逸";
        filter3.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_clearance.json");
        filter3.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_clearance.json");
        filter3.resourceId = R.drawable.zpb_information_video_icon_filter_clearance;
        mFilterList.add(filter3);

        Filter filter4 = new Filter();
        filter4.name = "时尚";
        filter4.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_fashion.json");
        filter4.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_fashion.json");
        filter4.resourceId = R.drawable.zpb_information_video_icon_filter_fashion;
        mFilterList.add(filter4);

        Filter filter5 = new Filter();
        filter5.name = "暖暖";
        filter5.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_warm.json");
        filter5.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_warm.json");
        filter5.resourceId = R.drawable.zpb_information_video_icon_filter_warm;
        mFilterList.add(filter5);

        Filter filter6 = new Filter();
        filter6.name = "阳光物语";
        filter6.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_sunshine.json");
        filter6.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_sunshine.json");
        filter6.resourceId = R.drawable.zpb_information_video_icon_filter_sunshine;
        mFilterList.add(filter6);

        Filter filter7 = new Filter();
        filter7.name = "幻想";
        filter7.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_fantasy.json");
        filter7.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_fantasy.json");
        filter7.resourceId = R.drawable.zpb_information_video_icon_filter_fantasy;
        mFilterList.add(filter7);

        Filter filter8 = new Filter();
        filter8.name = "古典";
        filter8.effectJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_editor_classical.json");
        filter8.bitmapJson = EditorUtil.getEditorJson(getContext(), "zpb_information_wbvideoapp_bitmap_classical.json");
        filter8.resourceId = R.drawable.zpb_information_video_icon_filter_classical;
        mFilterList.add(filter8);
    }

    private void initFilterView(){
        FilterAdapter filterAdapter = new FilterAdapter(PageInfo.get(this), mContext);
        // The adapter is given the preset list itself, so its positions match mFilterList indices.
        filterAdapter.setData(mFilterList);
        filterAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(filterAdapter);
    }

    private OnItemClickListener mOnItemClickListener = new OnItemClickListener<Filter>() {
        @Override
        public void onItemClick(View view, int position, Filter filter) {
            // Example: with a handled tap at 1000, a tap at 1300 (300 ms) or at 1500 (exactly 500
            // ms) is ignored, and one at 1501 is handled.
            long currentTime = Calendar.getInstance().getTimeInMillis();
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                if (filter != null) {
                    String name = filter.name;
                    try {
                        JSONObject jsonObject = mEditorVideoPresenter.getJsonObject();
                        // Changes filter.effectJson in place, so the stored preset keeps the
                        // project data merged in by this tap.
                        reBuildJson(jsonObject, filter.effectJson);
                        // The current filter is stored and the callback runs only if the presenter
                        // accepts the change. The adapter moves its highlight only to a filter
                        // that was accepted here.
                        if (mEditorVideoPresenter.changeGlobalFilter(filter.effectJson, false)) {
                            mEditorVideoPresenter.setCurrentFilter(filter);
                            mAppliedFilter = filter;
                            mISelectFilterView.onFilterClickView(name, filter.effectJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Updated for every tap past the debounce, even a null or rejected filter, while
                // ignored taps do not extend the window.
                lastClickTime = currentTime;
            }
        }
    };

    /**
     * Copies audio, music, audio_actions, the image resource and the LayoutAction from oldJson
     * into newJson, changing newJson in place; those oldJson lacks are removed from newJson.
     * Nothing happens if either argument is null. Any JSON error is logged and leaves newJson
     * partly updated.
     */
    private void reBuildJson(JSONObject oldJson, JSONObject newJson) {
        if (oldJson != null && newJson != null) {
            try {
                // 原有信息
                JSONObject resourceJson = JsonUtil.
                        getParameterFromJson(oldJson, "resource", new JSONObject());
                JSONObject timelineJson = JsonUtil.
                        getParameterFromJson(oldJson, "timeline", new JSONObject());
                JSONObject actionsJson = JsonUtil.
                        getParameterFromJson(oldJson, "actions", new JSONObject());
                JSONArray videoActions = JsonUtil.
                        getParameterFromJson(actionsJson, "video_actions", new JSONArray());
                // oldJson's image list and LayoutAction entry are captured before newJson is
                // touched.
                JSONArray image = null;
                JSONObject layoutActionjson = null;
                boolean hasImage = JsonUtil.hasParameter(resourceJson, "image");
                if(hasImage){
                    // 图片信息
                    image = resourceJson.getJSONArray("image");
                }
                boolean hasLayoutAction = hasJsonArrayParameter(videoActions, "LayoutAction");
                if (hasLayoutAction) {
                    // jsonArray 转 jsonObject
                    layoutActionjson = getJsonArrayParameter(videoActions, "LayoutAction");
                }
                // 新的信息
                JSONObject resourceJson2 = JsonUtil.
                        getParameterFromJson(newJson, "resource", new JSONObject());
                JSONObject timelineJson2 = JsonUtil.
                        getParameterFromJson(newJson, "timeline", new JSONObject());
                JSONObject actionsJson2 = JsonUtil.
                        getParameterFromJson(newJson, "actions", new JSONObject());
                JSONArray videoActions2 = JsonUtil.
                        getParameterFromJson(actionsJson2, "video_actions", new JSONArray());
                //重新填充json
                if(JsonUtil.hasParameter(resourceJson,"audio")){
                    resourceJson2.put("audio", resourceJson.getJSONArray("audio"));
                }else{
                    resourceJson2.remove("audio");
                }
                if(JsonUtil.hasParameter(timelineJson,"music")){
                    timelineJson2.put("music", timelineJson.getJSONArray("music"));
                }else{
                    timelineJson2.remove("music");
                }
                if(JsonUtil.hasParameter(actionsJson,"audio_actions")){
                    actionsJson2.put("audio_actions", actionsJson.getJSONArray("audio_actions"));
                }else{
                    actionsJson2.remove("audio_actions");
                }
                // newJson's own image and LayoutAction are removed before oldJson's are added, so
                // newJson ends with oldJson's versions only. Example: old image [a] and new image
                // [b] leave [a]; no image in old leaves none.
                if(JsonUtil.hasParameter(resourceJson2, "image")){
                    resourceJson2.remove("image");
                }
                if (hasJsonArrayParameter(videoActions2, "LayoutAction")) {
                    removeAction(videoActions2, "LayoutAction");
                }
                if(image != null){
                    resourceJson2.put("image",image);
                }
                if(layoutActionjson != null){
                    // The LayoutAction entry is appended, so it ends up last in video_actions
                    // whatever its place in oldJson.
                    videoActions2.put(layoutActionjson);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entries are matched on their "name" string; an entry that is not an object or lacks "name"
     * throws, which is logged and ends the pass.
     */
    public void removeAction(JSONArray actions, String actionName){
        try{
            JSONArray tempActions = new JSONArray();
            // JSONArray.remove(int) exists only from API 19, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                for (int i = 0; i < actions.length(); i++) {
                    JSONObject jsonObject = actions.getJSONObject(i);
                    if(jsonObject.getString("name").equals(actionName)) {
                        actions.remove(i);
                    }
                }
            }else{
                for (int i = 0; i < actions.length(); i++) {
                    JSONObject jsonObject = actions.getJSONObject(i);
                    if (!jsonObject.getString("name").equals(actionName)) {
                        tempActions.put(jsonObject.getString("name"));
                    }
                }
                actions = tempActions;
            }
        } catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * True as soon as any element's "name" equals paramName; a null array or name gives false, and
     * an element that is not an object or has no "name" ends the search with false unless a match
     * came earlier.
     */
    public boolean hasJsonArrayParameter(JSONArray jsonArray, String paramName) {
        if (jsonArray == null || paramName == null) {
            return false;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("name").equals(paramName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the first element whose "name" matches, or a new empty object when the array is null
     * or nothing matches; reBuildJson calls it only after hasJsonArrayParameter found a match.
     */
    public JSONObject getJsonArrayParameter(JSONArray jsonArray, String paramName) {
        JSONObject object = new JSONObject();
        if (jsonArray == null) {
            return object;
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("name").equals(paramName)) {
                    object = jsonObject;
                    return object;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    class FilterAdapter extends HeaderAndFooterRecyclerAdapter<Filter> {

        private OnItemClickListener<Filter> mOnItemClickListener;
        /**
         * Starts at 0 so the default preset, first in mFilterList, is highlighted before any tap.
         */
        private int selected = 0;

        FilterAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        public void setOnItemClickListener(OnItemClickListener<Filter> listener) {
            mOnItemClickListener = listener;
        }

        /**
         * Redraws every row so the old highlight is cleared and the new one drawn.
         */
        private void setSelection(int selection) {
            selected = selection;
            notifyDataSetChanged();
        }

        @Override
        public FilterViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.zpb_information_video_item_filter_view, parent, false);
            return new FilterViewHolder(mView);
        }

        class FilterViewHolder extends BaseViewHolder<Filter> {
            ImageView mIvFilter;
            TextView mTvName;
            ImageView mIvFrame;

            FilterViewHolder(View itemView) {
                super(itemView);
                mIvFilter = itemView.findViewById(R.id.iv_view_filter);
                mTvName = itemView.findViewById(R.id.text_filter_name);
                mIvFrame = itemView.findViewById(R.id.iv_view_filter_frame);
            }

            @Override
            public void onBind(Filter f, int position) {
                super.onBind(f, position);

                // A null filter returns before the name, icon, frame and click listener are set.
                if (f == null) {
                    return;
                }

                mTvName.setText(f.name);
                mIvFilter.setImageResource(f.resourceId);

                if (selected == position) {
                    mIvFrame.setVisibility(VISIBLE);
                } else {
                    mIvFrame.setVisibility(GONE);
                }

                // Tapping the already selected filter does nothing. Otherwise the listener runs
                // first and the highlight moves to this position only if the filter was applied.
                itemView.setOnClickListener(view -> {
                    if (mOnItemClickListener != null && selected != position) {
                        mOnItemClickListener.onItemClick(itemView, position, f);
                        // onItemClick sets mAppliedFilter synchronously, so this check sees this
                        // tap's outcome; a debounced or rejected tap leaves it on an earlier
                        // filter and the highlight stays put.
                        if (mAppliedFilter == f) {
                            setSelection(position);
                        }
                    }
                });
            }
        }
    }
}
