/*
 * Bottom-anchored, full-width popup that lists nine camera filters in a horizontal RecyclerView.
 * The constructor inflates the layout, then initData fills mFilterList from bundled asset JSON
 * files and attaches a FilterAdapter. A tap on an item that is not already selected goes to the
 * outer click listener. That listener drops taps within 500 ms of the last accepted one and
 * forwards the Filter to OnLiveSelectFilterListener, and the adapter then moves its selection
 * frame. show and dismiss keep the isShow flag in step with the window.
 */
package com.dortefen.client.module.video.live.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.live.R;
import com.dortefen.client.module.video.live.filter.Filter;
import com.dortefen.client.module.video.live.listener.OnLiveSelectFilterListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class SelectFilterPopupWindow extends PopupWindow {

    /**
     * Minimum gap, in milliseconds, between two accepted filter taps.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Time of the last accepted tap; starting at 0 lets the first tap always pass.
     */
    private long lastClickTime = 0;

    private Context mContext;
    private RecyclerView mRecyclerView;

    /**
     * Set by show and cleared by dismiss; setShow changes it without touching the window.
     */
    private boolean isShow;
    private OnLiveSelectFilterListener mSelectFilterListener;

    private ArrayList<Filter> mFilterList = new ArrayList<>();

    public SelectFilterPopupWindow(Context context) {
        mContext = context;
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_live_select_filter_view, null);
        initView(contentView);
        setContentView(contentView);

        // Must come after initView because initData sets the adapter on mRecyclerView.
        // mOnItemClickListener is already assigned here, since field initializers run before the
        // constructor body.
        initData();
    }

    public void setFilterViewListener(OnLiveSelectFilterListener listener) {
        mSelectFilterListener = listener;
    }

    private void initView(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.recycle_view_filter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        initFilter();
        FilterAdapter adapter = new FilterAdapter(PageInfo.get(mContext, SelectFilterPopupWindow.this), mContext);
        adapter.setData(mFilterList);
        adapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void show(View parent) {
        // Anchored at the bottom of the parent's window with no offset; with MATCH_PARENT width it
        // spans the full width.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setShow(true);
    }

    @Override
    public void dismiss() {
        // Because outside-touch dismissals also go through dismiss(), clearing the flag here keeps
        // isShow accurate for them too.
        setShow(false);
        super.dismiss();
    }

    /**
     * Builds the list in display order. Entry 0 has no colour effect (effectJson null) but still
     * loads a beauty preset, and each later entry pairs a colour JSON with a matching beauty JSON.
     */
    private void initFilter() {
        Filter filter0 = new Filter();
        filter0.name = "无滤镜";
        filter0.effectJson = null;
        filter0.beautyEffectJson = generateJson("live_recorder_beauty.json");
        filter0.resourceId = R.drawable.live_icon_filter_default;
        mFilterList.add(filter0);

        Filter filter1 = new Filter();
        filter1.name = "自然清新";
        filter1.effectJson = generateJson("live_recorder_gradient.json");
        filter1.beautyEffectJson = generateJson("live_recorder_beauty_gradient.json");
        filter1.resourceId = R.drawable.live_icon_filter_gradient;
        mFilterList.add(filter1);

        Filter filter2 = new Filter();
        filter2.name = "淡雅";
        filter2.effectJson = generateJson("live_recorder_elegant.json");
        filter2.beautyEffectJson = generateJson("live_recorder_beauty_elegant.json");
        filter2.resourceId = R.drawable.live_icon_filter_elegant;
        mFilterList.add(filter2);

        Filter filter3 = new Filter();
        filter3.name = "清逸";
        filter3.effectJson = generateJson("live_recorder_clearance.json");
        filter3.beautyEffectJson = generateJson("live_recorder_beauty_clearance.json");
        filter3.resourceId = R.drawable.live_icon_filter_clearance;
        mFilterList.add(filter3);

        Filter filter4 = new Filter();
        filter4.name = "时尚";
        filter4.effectJson = generateJson("live_recorder_fashion.json");
        filter4.beautyEffectJson = generateJson("live_recorder_beauty_fashion.json");
        filter4.resourceId = R.drawable.live_icon_filter_fashion;
        mFilterList.add(filter4);

        Filter filter5 = new Filter();
        filter5.name = "暖暖";
        filter5.effectJson = generateJson("live_recorder_warm.json");
        filter5.beautyEffectJson = generateJson("live_recorder_beauty_warm.json");
        filter5.resourceId = R.drawable.live_icon_filter_warm;
        mFilterList.add(filter5);

        Filter filter6 = new Filter();
        filter6.name = "阳光物语";
        filter6.effectJson = generateJson("live_recorder_sunshine.json");
        filter6.beautyEffectJson = generateJson("live_recorder_beauty_sunshine.json");
        filter6.resourceId = R.drawable.live_icon_filter_sunshine;
        mFilterList.add(filter6);

        Filter filter7 = new Filter();
        filter7.name = "幻想";
        filter7.effectJson = generateJson("live_recorder_fantasy.json");
        filter7.beautyEffectJson = generateJson("live_recorder_beauty_fantasy.json");
        filter7.resourceId = R.drawable.live_icon_filter_fantasy;
        mFilterList.add(filter7);

        Filter filter8 = new Filter();
        filter8.name = "古典";
        filter8.effectJson = generateJson("live_recorder_classical.json");
        filter8.beautyEffectJson = generateJson("live_recorder_beauty_classical.json");
        filter8.resourceId = R.drawable.live_icon_filter_classical;
        mFilterList.add(filter8);
    }


    /**
     * Returns the parsed asset, or null if the file cannot be opened or its text is not a valid
     * JSON object, so any Filter field filled from here may be null.
     */
    private JSONObject generateJson(String assertFile) {
        InputStream is = null;
        try {
            JSONObject object;
            is = mContext.getAssets().open(assertFile);
            String contentJson = inputStream2String(is);
            object = new JSONObject(contentJson);
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs whether opening or parsing failed; is stays null only when open() itself threw.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Concatenates the lines with their line breaks dropped, which keeps JSON meaning because
     * breaks are only whitespace there. A read error returns whatever was read so far, which the
     * parse in generateJson may then reject.
     */
    private String inputStream2String(InputStream in) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuffer out = new StringBuffer();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                out.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return out.toString();
    }

    class FilterAdapter extends HeaderAndFooterRecyclerAdapter<Filter> {
        /**
         * Index of the framed item; it starts at 0, so the first filter is framed before any tap.
         */
        private int selected = 0;

        private OnItemClickListener<Filter> mOnItemClickListener;

        FilterAdapter(PageInfo pageInfo, Context context) {
            super(pageInfo, context);
        }

        public void setOnItemClickListener(OnItemClickListener<Filter> listener) {
            mOnItemClickListener = listener;
        }


        /**
         * Redraws every row so the frame leaves the old item and appears on the new one.
         */
        private void setSelection(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @Override
        public FilterViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SelectFilterPopupWindow.this.mContext).inflate(R.layout.item_live_filter_view, parent, false);
            return new FilterViewHolder(view);
        }

        class FilterViewHolder extends BaseViewHolder<Filter> {
            IMImageView mIvFilter;
            IMTextView mTvName;
            IMImageView mIvFrame;

            FilterViewHolder(View view) {
                super(view);
                mIvFilter = view.findViewById(R.id.iv_view_filter);
                mTvName = view.findViewById(R.id.text_filter_name);
                mIvFrame = view.findViewById(R.id.iv_view_filter_frame);

                view.setOnClickListener((v) -> {
                    // Taps on the item already selected, or made before a listener is set, are
                    // ignored. position and data are the holder's inherited values.
                    if (mOnItemClickListener != null && selected != position) {
                        mOnItemClickListener.onItemClick(view, position, data);
                        setSelection(position);
                    }
                });
            }

            @Override
            public void onBind(Filter data, int position) {
                super.onBind(data, position);
                // A null item returns before any view is set, so the row keeps whatever the
                // recycled view last showed.
                if (data == null) {
                    return;
                }

                mTvName.setText(data.name);
                mIvFilter.setImageResource(data.resourceId);

                // Only the row whose position equals selected shows the frame; every other row
                // hides it with GONE.
                if (selected == position) {
                    mIvFrame.setVisibility(View.VISIBLE);
                } else {
                    mIvFrame.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Debounces taps. With lastClickTime 10000, a tap at 10300 (gap 300) is dropped and leaves
     * lastClickTime unchanged. A tap at 10600 (gap 600, over 500) is forwarded and becomes the new
     * lastClickTime.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener<Filter>() {
        @Override
        public void onItemClick(View view, int position, Filter data) {
            long curClickTime = Calendar.getInstance().getTimeInMillis();
            if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
                try {
                    // Exceptions thrown by the filter listener are printed and swallowed, and the
                    // tap still counts as accepted.
                    if (data != null && mSelectFilterListener != null) {
                        mSelectFilterListener.onEffectClick(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                lastClickTime = curClickTime;
            }
        }
    };

}
