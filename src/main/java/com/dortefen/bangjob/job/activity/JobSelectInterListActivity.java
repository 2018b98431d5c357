/*
 * Shows a filter screen with a grid of interview-way options and an optional second grid of
 * mark-status options, and reports the chosen ids over RxBus when the user confirms. The boolean
 * extra sent by the launcher decides two things: whether the second grid is visible and which way
 * options are offered. Each grid has its own JobSelectInterAdapter, and that adapter holds the
 * check state; reset clears both adapters, and confirm reads their id strings. Without marks, only
 * the way id is posted as a SimpleEvent. With marks, both ids go into one map posted as a
 * MultiEvent, and nothing is posted if either id is empty.
 */
package com.dortefen.bangjob.job.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangbang.uicomponents.utils.StatusBarHelper;
import com.dortefen.bangjob.R;
import com.dortefen.zpb.settle.in.util.GridSpacingItemDecoration;
import com.dortefen.bangjob.job.adapter.JobSelectInterAdapter;
import com.dortefen.bangjob.job.model.vo.JobSelectFileItem;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.MultiEvent;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobSelectInterListActivity extends RxActivity {

    /**
     * Intent extra key for the boolean that startSelectInterListActivity writes and initData
     * reads.
     */
    public static final String SHOW_MARKERS = "show_markers";
    /**
     * Map keys for the MultiEvent payload that confirm posts when marks are shown.
     */
    public static final String MARKERS_ID = "markers_id";
    public static final String WAY_ID = "way_id";

    private IMTextView resetBtn;
    private IMTextView confirmBtn;
    private IMTextView backIcon;
    private IMLinearLayout wayContainer;
    private IMLinearLayout markersContainer;
    private RecyclerView wayRecyclerView;
    private RecyclerView markersRecyclerView;
    /**
     * Stays false when the launching intent lacks the extra; initData and confirm both branch on
     * it.
     */
    private boolean isShowMarkers = false;

    private JobSelectInterAdapter wayAdapter;
    private JobSelectInterAdapter markersAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mStatusColor = Color.parseColor("#FFFFFF");
        // The status bar is set to white before the content view is inflated.
        StatusBarHelper.setStatusBarColor(this, mStatusColor);
        setContentView(R.layout.job_select_inter_list);
        // initView must run first, because initListener and initData both dereference the views it
        // looks up.
        initView();
        initListener();
        initData();
    }

    private void initView() {
        backIcon = findViewById(R.id.job_select_inter_tv);
        wayContainer = findViewById(R.id.job_inter_way_container);
        markersContainer = findViewById(R.id.job_inter_markers_container);
        resetBtn = findViewById(R.id.job_select_inter_reset_btn);
        confirmBtn = findViewById(R.id.job_select_inter_confirm_btn);
        wayRecyclerView = findViewById(R.id.job_inter_way_recycler_view);
        // Both grids use three columns with 10dp spacing from the same decoration settings.
        wayRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        wayRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dp2px(mContext, 10), false));
        markersRecyclerView = findViewById(R.id.job_inter_markers_recycler_view);
        markersRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        markersRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dp2px(mContext, 10), false));
    }

    private void initListener() {
        backIcon.setOnClickListener(v -> finish());
        resetBtn.setOnClickListener(v -> reset());
        confirmBtn.setOnClickListener(v -> confirm());
    }

    private void initData() {
        // The hasExtra check keeps the false default when the flag was never sent.
        if (getIntent() != null && getIntent().hasExtra(SHOW_MARKERS)) {
            isShowMarkers =  getIntent().getBooleanExtra(SHOW_MARKERS, false);
        }
        if (isShowMarkers) {
            markersContainer.setVisibility(View.VISIBLE);
        } else {
            markersContainer.setVisibility(View.GONE);
        }
        // The first way entry has id "0" and starts checked. With marks shown, id "5" is inserted
        // before "2" and "1", so the order becomes 0,5,2,1 instead of 0,2,1.
        List<JobSelectFileItem> waDataList = new ArrayList<>();
        waDataList.add(new JobSelectFileItem("0", "全部", true));
        if (!isShowMarkers) {
            waDataList.add(new JobSelectFileItem("2", "现场面试", false));
            waDataList.add(new JobSelectFileItem("1", "多人面试", false));

        } else {
            waDataList.add(new JobSelectFileItem("5", "1对1视频面试", false));
            waDataList.add(new JobSelectFileItem("2", "现场面试", false));
            waDataList.add(new JobSelectFileItem("1", "多人面试", false));
        }
        wayAdapter = new JobSelectInterAdapter(pageInfo(),mContext, waDataList);
        wayRecyclerView.setAdapter(wayAdapter);

        // The mark list is built even when its container is hidden, so markersAdapter is set after
        // initData in both modes. Its first entry, id "-1", starts checked.
        List<JobSelectFileItem> markersDataList = new ArrayList<>();
        markersDataList.add(new JobSelectFileItem("-1", "全部", true));
        markersDataList.add(new JobSelectFileItem("1", "合适", false));
        markersDataList.add(new JobSelectFileItem("2", "不合适", false));
        markersDataList.add(new JobSelectFileItem("0", "待标记", false));
        markersDataList.add(new JobSelectFileItem("3", "未面试", false));
        markersDataList.add(new JobSelectFileItem("5", "取消面试", false));
        markersAdapter = new JobSelectInterAdapter(pageInfo(),mContext, markersDataList);
        markersRecyclerView.setAdapter(markersAdapter);

    }

    /**
     * Only the adapters are told to reset; this screen keeps no selection of its own.
     */
    private void reset() {
        wayAdapter.resetIsCheck();
        markersAdapter.resetIsCheck();
    }

    private void confirm()  {
        // finish only schedules the close, so the trace and the event below still run in this
        // call. The screen closes even when nothing is posted.
        finish();
        if (!isShowMarkers) {
            // The third trace argument tells the two modes apart: "1" without marks, "2" with
            // marks.
            ZCMTrace.trace(pageInfo(),"zcm_interview_select_confirm_click","1");
            if (wayAdapter == null || TextUtils.isEmpty(wayAdapter.getIdStr())) {
                return;
            }
            // Only the way id is sent in this mode, under the event name that the receiver must
            // match.
            RxBus.getInstance().postEvent(new SimpleEvent<>("interview_update_agree_params", String.valueOf(wayAdapter.getIdStr())));
        } else {
            ZCMTrace.trace(pageInfo(),"zcm_interview_select_confirm_click","2");
            if (wayAdapter == null || TextUtils.isEmpty(wayAdapter.getIdStr())) {
                return;
            }
            // Both ids must be non-empty; if either is empty, no event is posted.
            if (markersAdapter == null || TextUtils.isEmpty(markersAdapter.getIdStr())) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put(WAY_ID, wayAdapter.getIdStr());
            map.put(MARKERS_ID, markersAdapter.getIdStr());
            RxBus.getInstance().postEvent(new MultiEvent("interview_update_complete_params",map));
        }
    }

    public static void startSelectInterListActivity(Context context, boolean isShowMarkers) {
        // A null context makes the call return silently without launching anything.
        if (context == null) {
            return;
        }
        Intent in = new Intent(context, JobSelectInterListActivity.class);
        in.putExtra(SHOW_MARKERS,isShowMarkers);
        context.startActivity(in);
    }
}
