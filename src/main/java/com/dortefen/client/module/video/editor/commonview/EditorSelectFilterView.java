/*
 * Shows a horizontal strip of nine fixed video filter presets and applies the tapped one through
 * the editor presenter. initSelectFilterView builds the presets, marks the first as the
 * presenter's current filter and binds them to FilterAdapter. A tap that clears a 500 ms debounce
 * carries audio, music, audio_actions, images and LayoutAction from the presenter's project JSON
 * into the preset's effect JSON. changeGlobalFilter then applies that JSON. Only when it returns
 * true do the presenter's current filter, mAppliedFilter and the listener update, and only then
 * does the adapter move its highlight. Both initSelectFilterView and setFilterViewListener must
 * run before a tap that the presenter accepts.
 */
package com.dortefen.client.module.video.editor.commonview;

import com.dortefen.jobb.information.view.activity.video.editor.commonview.IEditorSelectFilterView;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvelor.core.util.JsonUtil;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.editor.EditorVideoPresenter;
import com.dortefen.client.module.video.utils.EditorUtil;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditorSelectFilterView extends LinearLayout {
    private IEditorSelectFilterView mISelectFilterView;
    private EditorVideoPresenter mEditorVideoPresenter;

    /**
     * First preset in mFilterList. initSelectFilterView hands it to the presenter as the current
     * filter, and the adapter's initial selection of 0 highlights its row.
     */
    private Filter mDefaultFilter;

    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Debounce window in milliseconds: a tap that comes at most 500 ms after the last accepted one
     * is ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Presets in display order. initFilter appends to this list and never clears it, and index 0
     * is the default.
     */
    private ArrayList<Filter> mFilterList = new ArrayList<>();
    /**
     * Time in milliseconds of the last tap that passed the debounce, whether or not its filter was
     * applied.
     */
    private long lastClickTime = 0;
    /**
     * Last filter the presenter accepted. The adapter compares it by reference with the tapped
     * row's Filter to decide whether to move the highlight.
     */
    private Filter mAppliedFilter;

    /**
     * Every constructor inflates the layout at once, so mRecyclerView exists before
     * initSelectFilterView attaches the adapter.
     */
    public EditorSelectFilterView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public EditorSelectFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public EditorSelectFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Inflates the layout with this view as root and sets a horizontal, non-reversed
     * LinearLayoutManager; the adapter is attached later, in initFilterView.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.video_editor_select_filter_view, this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycle_view_filter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The listener is called without a null check once a filter is applied, so set it before the
     * first tap.
     */
    public void setFilterViewListener(IEditorSelectFilterView IEditorSelectFilterView) {
        mISelectFilterView = IEditorSelectFilterView;
    }

    /**
     * initFilter must run first because it creates mDefaultFilter, which is passed to the
     * presenter; before that call the field is null.
     */
    public void initSelectFilterView(EditorVideoPresenter editorVideoPresenter) {
        mEditorVideoPresenter = editorVideoPresenter;
        initFilter();
        mEditorVideoPresenter.setCurrentFilter(mDefaultFilter);
        initFilterView();
    }

    /**
     * Builds the nine presets in the order they are shown. Each gets a label, an icon drawable and
     * two JSON objects that EditorUtil.getEditorJson reads by file name: effect JSON for the
     * presenter, and bitmap JSON kept on the Filter.
     */
    private void initFilter() {
        mDefaultFilter = new Filter();
        mDefaultFilter.name = "无滤镜";
        mDefaultFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_default.json");
        mDefaultFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_default.json");
        mDefaultFilter.resourceId = R.drawable.video_icon_recorder_filter_example;
        mFilterList.add(mDefaultFilter);

        Filter freshFilter = new Filter();
        freshFilter.name = "自然清新";
        freshFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_gradient.json");
        freshFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_gradient.json");
        freshFilter.resourceId = R.drawable.video_icon_filter_gradient;
        mFilterList.add(freshFilter);

        Filter elegantFilter = new Filter();
        elegantFilter.name = "淡雅";
        elegantFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_elegant.json");
        elegantFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_elegant.json");
        elegantFilter.resourceId = R.drawable.video_icon_filter_elegant;
        mFilterList.add(elegantFilter);

        Filter clearanceFilter = new Filter();
        clearanceFilter.name = "清逸";
        clearanceFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_clearance.json");
        clearanceFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_clearance.json");
        clearanceFilter.resourceId = R.drawable.video_icon_filter_clearance;
        mFilterList.add(clearanceFilter);

        Filter fashionFilter = new Filter();
        fashionFilter.name = "时尚";
        fashionFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_fashion.json");
        fashionFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_fashion.json");
        fashionFilter.resourceId = R.drawable.video_icon_filter_fashion;
        mFilterList.add(fashionFilter);

        Filter warmFilter = new Filter();
        warmFilter.name = "暖暖";
        warmFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_warm.json");
        warmFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_warm.json");
        warmFilter.resourceId = R.drawable.video_icon_filter_warm;
        mFilterList.add(warmFilter);

        Filter sunshineFilter = new Filter();
        sunshineFilter.name = "阳光物语";
        sunshineFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_sunshine.json");
        sunshineFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_sunshine.json");
        sunshineFilter.resourceId = R.drawable.video_icon_filter_sunshine;
        mFilterList.add(sunshineFilter);

        Filter fantasyFilter = new Filter();
        fantasyFilter.name = "幻想";
        fantasyFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_fantasy.json");
        fantasyFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_fantasy.json");
        fantasyFilter.resourceId = R.drawable.video_icon_filter_fantasy;
        mFilterList.add(fantasyFilter);

        Filter classicalFilter = new Filter();
        classicalFilter.name = "古典";
        classicalFilter.effectJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_editor_classical.json");
        classicalFilter.bitmapJson = EditorUtil.getEditorJson(getContext(), "wbvideoapp_bitmap_classical.json");
        classicalFilter.resourceId = R.drawable.video_icon_filter_classical;
        mFilterList.add(classicalFilter);
    }

    /**
     * Hands mFilterList to a new FilterAdapter and wires the debounced click listener into it.
     */
    private void initFilterView() {
        FilterAdapter adapter = new FilterAdapter(PageInfo.get(this), mContext);
        adapter.setData(mFilterList);
        adapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Copies user state from the current project JSON into a filter template, mutating the
     * template in place. The template's audio resources, music track, audio_actions, images and
     * LayoutAction are replaced by the old ones when present, or just removed when absent. If
     * either argument is null, nothing changes.
     */
    private void reBuildJson(JSONObject OldJSONObject, JSONObject NewJSONObject) {
        try {
            if (OldJSONObject == null || NewJSONObject == null){
                return;
            }
            // The project's sections are read first. Its image array and LayoutAction entry are
            // kept aside because the template's own copies are removed below, before these are put
            // back.
            JSONObject old_resource = JsonUtil.getParameterFromJson(OldJSONObject, "resource", new JSONObject());
            JSONObject old_timeline = JsonUtil.getParameterFromJson(OldJSONObject, "timeline", new JSONObject());
            JSONObject old_actions = JsonUtil.getParameterFromJson(OldJSONObject, "actions", new JSONObject());
            JSONArray old_video_actions = JsonUtil.getParameterFromJson(old_actions, "video_actions", new JSONArray());
            // Both stay null when the project has no image array or no LayoutAction, so the last
            // steps add nothing and the template ends up without them.
            JSONArray getOldImage = null;
            JSONObject getOldAction = null;
            if (JsonUtil.hasParameter(old_resource, "image")) {
                getOldImage = old_resource.getJSONArray("image");
            }
            if (hasJsonArrayParameter(old_video_actions, "LayoutAction")) {
                getOldAction = getJsonArrayParameter(old_video_actions, "LayoutAction");
            }

            // Each of the three audio sections follows one rule: copied from the project when it
            // has it, otherwise removed, so the template never keeps audio of its own. For
            // example, a project with music but no audio_actions yields a template with the
            // project's music and no audio_actions.
            JSONObject new_resource = JsonUtil.getParameterFromJson(NewJSONObject, "resource", new JSONObject());
            JSONObject new_timeline = JsonUtil.getParameterFromJson(NewJSONObject, "timeline", new JSONObject());
            JSONObject new_actions = JsonUtil.getParameterFromJson(NewJSONObject, "actions", new JSONObject());
            JSONArray new_video_actions = JsonUtil.getParameterFromJson(new_actions, "video_actions", new JSONArray());

            //音乐资源
            if (JsonUtil.hasParameter(old_resource, "audio")) {
                new_resource.put("audio", old_resource.getJSONArray("audio"));
            } else {
                new_resource.remove("audio");
            }
            //音乐轨道
            if (JsonUtil.hasParameter(old_timeline, "music")) {
                new_timeline.put("music", old_timeline.getJSONArray("music"));
            } else {
                new_timeline.remove("music");
            }
            //音频效果
            if (JsonUtil.hasParameter(old_actions, "audio_actions")) {
                new_actions.put("audio_actions", old_actions.getJSONArray("audio_actions"));
            } else {
                new_actions.remove("audio_actions");
            }
            //移除无用图片 和 动画
            if (JsonUtil.hasParameter(new_resource, "image")) {
                // Clearing the template's images and LayoutAction first means the result holds
                // only the project's, or none.
                new_resource.remove("image");
            }
            if (hasJsonArrayParameter(new_video_actions, "LayoutAction")) {
                // Example on API 19 and up: template video_actions [A, LayoutAction(t)] becomes
                // [A], and appending the project's LayoutAction(o) below makes it [A,
                // LayoutAction(o)].
                removeAction(new_video_actions, "LayoutAction");
            }
            //配置图片
            if (getOldImage != null) {
                new_resource.put("image", getOldImage);
            }
            //配置动画
            if (getOldAction != null) {
                // put appends, so the carried-over LayoutAction always ends up last in
                // video_actions.
                new_video_actions.put(getOldAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 19 and up, removes in place every element of the given array whose name equals str.
     */
    public void removeAction(JSONArray jsonObject, String str) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject object = jsonObject.getJSONObject(i);
                // JSONArray.remove(int) exists only from API 19 (KITKAT), hence the version check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (object.getString("name").equals(str)) {
                        jsonObject.remove(i);
                    }
                } else {
                    if (!object.getString("name").equals(str)) {
                        jsonArray.put(object.getString("name"));
                    }
                    jsonObject = jsonArray;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans in order and returns true once any element's name equals actionName; a null array or
     * name gives false. For example, [{name:A},{name:LayoutAction}] with LayoutAction gives true,
     * but if a nameless element comes before the match, the exception ends the scan and false is
     * returned.
     */
    public boolean hasJsonArrayParameter(JSONArray objVideoActions, String actionName) {
        boolean result = false;
        if (objVideoActions == null || actionName == null) {
            return result;
        }
        try {
            for (int i = 0; i < objVideoActions.length(); i++) {
                JSONObject jsonActionObj = objVideoActions.getJSONObject(i);
                if (jsonActionObj.getString("name").equals(actionName)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the first element whose name equals actionName, or a new empty object when the array
     * is null or nothing matches. Callers that must know whether there was a match, like
     * reBuildJson, call hasJsonArrayParameter first.
     */
    public JSONObject getJsonArrayParameter(JSONArray objVideoActions, String actionName) {
        JSONObject jsonObject = new JSONObject();
        if (objVideoActions == null) {
            return jsonObject;
        }
        try {
            for (int i = 0; i < objVideoActions.length(); i++) {
                JSONObject jsonActionObj = objVideoActions.getJSONObject(i);
                if (jsonActionObj.getString("name").equals(actionName)) {
                    jsonObject = jsonActionObj;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Debounced handler shared by every row. It applies the tapped filter through the presenter
     * and records the result in mAppliedFilter for the adapter.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener<Filter>() {
        @Override
        public void onItemClick(View view, int position, Filter filter) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Example: taps at 1000, 1400 and 1600 ms. The first passes, the second is dropped
            // (400 is not over 500) and does not reset lastClickTime, so the third passes (600 is
            // over 500).
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                if (filter != null) {
                    String filterName = filter.name;
                    try {
                        // The presenter's current project JSON is the source of the audio and
                        // layout carried into the template.
                        JSONObject mEffectJson = mEditorVideoPresenter.getJsonObject();
                        // filter.effectJson is rewritten in place, so each pick replaces what an
                        // earlier pick carried over with the project's audio and layout of now.
                        reBuildJson(mEffectJson, filter.effectJson);
                        // Only a true result from changeGlobalFilter updates the presenter's
                        // current filter, mAppliedFilter and the listener; false leaves all three
                        // as they were.
                        if (mEditorVideoPresenter.changeGlobalFilter(filter.effectJson, false)) {
                            mEditorVideoPresenter.setCurrentFilter(filter);
                            mAppliedFilter = filter;
                            mISelectFilterView.onFilterClickView(filterName, filter.effectJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Set even when the filter is null, refused or throws, so any tap that passes the
                // debounce opens a new 500 ms window.
                lastClickTime = currentTime;
            }
        }
    };

    /**
     * Row adapter for the presets that draws a frame on the selected row; selection starts at 0,
     * the default preset.
     */
    class FilterAdapter extends HeaderAndFooterRecyclerAdapter<Filter> {
        private OnItemClickListener<Filter> mOnItemClickListener;
        private int selected = 0;

        FilterAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        public void setOnItemClickListener(OnItemClickListener<Filter> onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old frame hides and the new one shows.
         */
        private void setSelection(int location) {
            selected = location;
            notifyDataSetChanged();
        }

        @Override
        public FilterViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, because the RecyclerView attaches it.
            View itemView = LayoutInflater.from(EditorSelectFilterView.this.mContext).inflate(R.layout.video_item_filter_view, parent, false);
            return new FilterViewHolder(itemView);
        }

        class FilterViewHolder extends BaseViewHolder<Filter> {
            IMImageView mIvFilter;
            IMTextView mTvName;
            IMImageView mIvFrame;

            FilterViewHolder(View view) {
                super(view);
                mIvFilter = (IMImageView) itemView.findViewById(R.id.iv_view_filter);
                mTvName = (IMTextView) itemView.findViewById(R.id.text_filter_name);
                mIvFrame = (IMImageView) itemView.findViewById(R.id.iv_view_filter_frame);
            }

            @Override
            public void onBind(final Filter data, final int position) {
                super.onBind(data, position);
                if (data == null) {
                    return;
                }
                mTvName.setText(data.name);
                mIvFilter.setImageResource(data.resourceId);
                // Each bind sets the frame one way or the other because holders are reused across
                // positions.
                if (selected == position) {
                    mIvFrame.setVisibility(View.VISIBLE);
                } else {
                    mIvFrame.setVisibility(View.GONE);
                }
                // The selection moves only when the outer listener applied this filter, so a click
                // dropped by the debounce or refused by the presenter leaves the highlight alone.
                itemView.setOnClickListener(v -> {
                    // Tapping the row that is already highlighted does nothing, so the current
                    // filter is not rebuilt or reapplied.
                    if (mOnItemClickListener != null && selected != position) {
                        mOnItemClickListener.onItemClick(itemView, position, data);
                        // onItemClick runs synchronously and sets mAppliedFilter before it
                        // returns, so this reference check sees the result of this very tap.
                        if (mAppliedFilter == data) {
                            setSelection(position);
                        }
                    }
                });
            }
        }
    }
}
