/*
 * Shows the device's local video files in a three-column grid and opens CutVideoActivity for the
 * tapped file, passing its path. onCreate sets up views first, then the close-button listener,
 * then starts loading, then subscribes to a bus event that closes the screen. Loading goes through
 * SelectMediaPresenter, which reports back through onLoadedFileList or onError. Both callbacks
 * switch between the grid and a no-data message. onDestroy releases and detaches the presenter.
 */
package com.dortefen.jobb.information.view.activity.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.utils.rxbus.Event;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.view.activity.video.adapter.VideoPickerListAdapter;
import com.dortefen.jobb.information.view.activity.video.media.ISelectorMediaView;
import com.dortefen.jobb.information.view.activity.video.media.SelectMediaPresenter;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class VideoPickerActivity extends RxActivity implements ISelectorMediaView {
    private RelativeLayout mBtnClose;
    private RecyclerView mRecyclerView;
    private TextView mNoDataTextView;
    private VideoPickerListAdapter mVideoPickerListAdapter;
    private SelectMediaPresenter mSelectMediaPresenter;
    private SelectMediaPresenter.MediaSelectorParameter mMediaSelectorParameter;

    /**
     * Each tap builds an intent for the cutting screen carrying the file path and the "localVideo"
     * source tag. "fromSource" is forwarded only when the intent that started this picker carried
     * it.
     */
    private OnItemClickListener<FileInfoVo> mOnItemClickListener = (view, position, vo) -> {
        Intent intent = new Intent(mContext, CutVideoActivity.class);
        intent.putExtra("resource_video_path", vo.filePath);
        intent.putExtra("video_publish_from", "localVideo");
        if (getIntent().hasExtra("fromSource")) {
            String fromSource = getIntent().getStringExtra("fromSource");
            intent.putExtra("fromSource", fromSource);
        }
        startActivity(intent);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_video_activity_video_picker);

        initView();
        initListener();
        initData();
        initRxBus();
    }

    private void initView() {
        mBtnClose = findViewById(R.id.btn_close);
        mRecyclerView = findViewById(R.id.recycle_view);
        mNoDataTextView = findViewById(R.id.text_no_data);

        // Three items per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mVideoPickerListAdapter = new VideoPickerListAdapter(pageInfo(), mContext);
        mRecyclerView.setAdapter(mVideoPickerListAdapter);
        mVideoPickerListAdapter.setOnItemViewClick(mOnItemClickListener);
    }

    private void initListener() {
        // The activity itself is the listener, so clicks on the close button arrive in onClick
        // below, which dispatches on view id.
        mBtnClose.setOnClickListener(this);
    }

    private void initData() {
        // The busy state stays on until onLoadedFileList or onError runs.
        setOnBusy(true);
        mSelectMediaPresenter = new SelectMediaPresenter();
        // The view is attached before loading starts so the presenter's results can be delivered
        // to this activity.
        mSelectMediaPresenter.attachView(this);
        mSelectMediaPresenter.onCreate(null);

        SelectMediaPresenter.MediaSelectorParameter mediaSelectorParameter = new SelectMediaPresenter.MediaSelectorParameter(0, 0, 0, 0);
        // The same parameter object is kept in a field and passed to loadFileList.
        mMediaSelectorParameter = mediaSelectorParameter;
        mSelectMediaPresenter.loadFileList(mediaSelectorParameter);
    }

    @Override
    public void onClick(View view) {
        WmdaAgent.onViewClick(view);
        // The analytics hook and super.onClick run for every click; only the close button id
        // finishes the screen.
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.btn_close) {
            finish();
        }
    }

    @Override
    public void onLoadedFileList(ArrayList<FileInfoVo> fileList) {
        // Results can arrive after the activity has started finishing; in that case the views are
        // left untouched and the busy state is not cleared here.
        if (getActivity() != null && !getActivity().isFinishing()) {
            setOnBusy(false);
            // A null list and an empty list both lead to the no-data message with the grid hidden.
            if (fileList == null || fileList.size() == 0) {
                mNoDataTextView.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mNoDataTextView.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);

                // The adapter gets the whole new list and redraws the entire grid.
                mVideoPickerListAdapter.setData(fileList);
                mVideoPickerListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            setOnBusy(false);
            // Every error ends in the same no-data state as an empty list; errorCode and errorMsg
            // are not shown.
            mNoDataTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mSelectMediaPresenter != null) {
            // The presenter is released before it is detached.
            mSelectMediaPresenter.release();
            mSelectMediaPresenter.detachView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, whether from the close button or the bus event, leaves with a
        // slide-out-to-bottom animation and no enter animation.
        overridePendingTransition(0, R.anim.zpb_information_video_slide_out_to_bottom);
    }

    private void initRxBus() {
        // Any "video_activity_destroy_event" posted on the bus finishes this picker. It is
        // observed on the main thread and registered through addDisposable.
        addDisposable(RxBus.getInstance().toObservableOnMain("video_activity_destroy_event").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                finish();
            }
        }));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Relies on initView having created the adapter, which onCreate guarantees.
        mVideoPickerListAdapter.onScreenChangeNotify();
    }

    @Override
    public Activity getActivity() {
        // Returning this means the isFinishing checks in the callbacks test this activity.
        return this;
    }
}
