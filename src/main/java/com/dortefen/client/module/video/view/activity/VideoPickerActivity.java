/*
 * Lists local videos in a three-column grid and opens the cutter for the one tapped.
 * SelectMediaPresenter loads the list with this activity as its view. Both a result and an error
 * end in onLoadedFileList, which clears the busy state and shows either the grid or an empty-state
 * text. The presenter is released and detached in onDestroy. The close button and a bus event both
 * finish the activity, which slides out to the bottom.
 */
package com.dortefen.client.module.video.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.media.ISelectorMediaView;
import com.dortefen.client.module.video.media.SelectMediaPresenter;
import com.dortefen.client.module.video.view.adapter.VideoPickerListAdapter;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.util.ArrayList;

@Route(path = "/video/video_picker_activity")
public class VideoPickerActivity extends RxActivity implements ISelectorMediaView {

    private IMRelativeLayout mBtnClose;

    private RecyclerView mRecyclerView;

    private IMTextView mNoDataTextView;

    private VideoPickerListAdapter mVideoPickerListAdapter;

    private SelectMediaPresenter mSelectMediaPresenter;

    private SelectMediaPresenter.MediaSelectorParameter mMediaSelectorParameter;

    /**
     * Opens the cutter for the tapped video's path. "fromSource" is forwarded only when the caller
     * supplied it.
     */
    private OnItemClickListener<FileInfoVo> mOnItemClickListener = (view, position, data) -> {
        Intent intent = new Intent(mContext, CutVideoActivity.class);
        intent.putExtra("resource_video_path", data.filePath);
        intent.putExtra("video_publish_from", "localVideo");
        if (getIntent().hasExtra("fromSource")) {
            intent.putExtra("fromSource",getIntent().getStringExtra("fromSource"));
        }
        startActivity(intent);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_video_picker);
        initView();
        initListener();
        initData();
        initRxBus();
    }

    /**
     * The adapter is created and bound here, so it exists before any result arrives.
     */
    private void initView() {
        mBtnClose = findViewById(R.id.btn_close);
        mRecyclerView = findViewById(R.id.recycle_view);
        mNoDataTextView = findViewById(R.id.text_no_data);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mVideoPickerListAdapter = new VideoPickerListAdapter(pageInfo(), mContext);
        mRecyclerView.setAdapter(mVideoPickerListAdapter);
        mVideoPickerListAdapter.setOnItemViewClick(mOnItemClickListener);
    }

    private void initListener() {
        mBtnClose.setOnClickListener(this);
    }

    private void initData() {
        // The busy state stays on until onLoadedFileList, which onError also calls.
        setOnBusy(true);
        // Attach, onCreate and then loadFileList is the order this screen uses to start loading.
        mSelectMediaPresenter = new SelectMediaPresenter();
        mSelectMediaPresenter.attachView(this);
        mSelectMediaPresenter.onCreate(null);
        mMediaSelectorParameter = new SelectMediaPresenter.MediaSelectorParameter(0, 0, 0, 0);
        mSelectMediaPresenter.loadFileList(mMediaSelectorParameter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_close) {
            finish();
        }
    }

    /**
     * An error is shown as an empty list, so the busy state is cleared and the no-data text
     * appears. The code and message are not used.
     */
    @Override
    public void onError(int code, String error) {
        onLoadedFileList(null);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * A result that comes back after finish has started is ignored. getActivity returns this, so
     * only the finishing check can stop the update.
     */
    @Override
    public void onLoadedFileList(ArrayList<FileInfoVo> result) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        setOnBusy(false);
        // Null and empty results are treated alike: the empty-state text replaces the grid.
        if (result == null || result.size() == 0) {
            mNoDataTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoDataTextView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mVideoPickerListAdapter.setData(result);
            mVideoPickerListAdapter.notifyDataSetChanged();
            // The show event is traced only when at least one video is listed.
            ZCMTrace.trace(pageInfo(), "zcm_video_select_video_show");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's resources before detaching it as this view.
        if (mSelectMediaPresenter != null) {
            mSelectMediaPresenter.release();
            mSelectMediaPresenter.detachView();
        }
    }

    /**
     * Every way of closing, including the bus event, uses this slide-out-to-bottom exit with no
     * enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.video_slide_out_to_bottom);
    }

    /**
     * Closes the picker when the "video_activity_destroy_event" bus event arrives on the main
     * thread.
     */
    private void initRxBus() {
        addSubscription(RxBus.getInstance().toObservableOnMain("video_activity_destroy_event").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                finish();
            }
        }));
    }

    /**
     * Tells the adapter about screen changes so the grid items can adjust.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mVideoPickerListAdapter.onScreenChangeNotify();
    }
}
