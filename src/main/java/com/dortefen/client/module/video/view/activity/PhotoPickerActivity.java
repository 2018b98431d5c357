/*
 * Loads the device's images through SelectMediaPresenter, shows them in a three-column grid, and
 * lets the user pick between 3 and 20 of them to compose into a video. The presenter answers
 * initData's loadFileList through onLoadedFileList, or through onError, which shows the same empty
 * state. Checking a grid item appends it to mSelectedFileList, which the bottom horizontal strip
 * displays and which can be reordered by long-press dragging. doComplete compresses the picks and
 * hands them to PhotoComposeVideoManager, whose listener opens EditorVideoActivity on success. An
 * RxBus event named "video_activity_destroy_event" closes the screen.
 */
package com.dortefen.client.module.video.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.recyclerview.HorizontalDragTouchCallBack;
import com.dortefen.bangbang.uicomponents.recyclerview.OnItemMoveListener;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.editor.PhotoComposeVideoManager;
import com.dortefen.client.module.video.media.ISelectorMediaView;
import com.dortefen.client.module.video.media.SelectMediaPresenter;
import com.dortefen.client.module.video.utils.GalleryUtil;
import com.dortefen.client.module.video.utils.ZenveLorUtil;
import com.dortefen.client.module.video.view.adapter.PhotoPickerListAdapter;
import com.dortefen.client.module.video.view.adapter.PhotoSelectedListAdapter;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Registered with ARouter under this path, so other modules can open it by path string.
 */
@Route(path = "/video/photo_picker_activity")
public class PhotoPickerActivity extends RxActivity implements ISelectorMediaView {

    private IMRelativeLayout mBtnClose;
    private IMButton mBtnComplete;
    private IMTextView mCountTextView;
    private RecyclerView mRecyclerView;
    private View mShadowView;
    private RecyclerView mRecyclerViewSelected;
    private IMLinearLayout mBottomLayout;
    /**
     * Stays null until a non-empty list is loaded, and is passed as-is to the preview screen.
     */
    private ArrayList<FileInfoVo> mFileInfoList;
    /**
     * Order here is the order shown in the strip and handed to the composer. Each entry's
     * isSelected flag is kept true while it is in the list.
     */
    private ArrayList<FileInfoVo> mSelectedFileList = new ArrayList<>();//选中的图片列表
    private PhotoPickerListAdapter mPhotoPickerListAdapter;
    private PhotoSelectedListAdapter mPhotoSelectedListAdapter;//选中的图片列表
    private SelectMediaPresenter.MediaSelectorParameter mMediaSelectorParameter;
    private IMTextView mNoDataTextView;
    private IMRelativeLayout mLoadingLayout;
    private SelectMediaPresenter mSelectMediaPresenter;
    /**
     * Both callbacks hide the loading overlay that doComplete shows. Success also opens the editor
     * with the composed video path, and failure shows the message as a toast.
     */
    private PhotoComposeVideoManager.OnComposeListener mOnComposeListener = new PhotoComposeVideoManager.OnComposeListener() {
        @Override
        public void onSuccess(String path) {
            Intent intent = new Intent(mContext, EditorVideoActivity.class);
            intent.putExtra("resource_cutter_video_path", path);
            intent.putExtra("need_edit_music", true);
            intent.putExtra("video_publish_from", "photoLibrary");
            startActivity(intent);
            mLoadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(String msg) {
            mLoadingLayout.setVisibility(View.GONE);
            IMCustomToast.makeText(mContext.getApplicationContext(), msg, IMCustomToast.TYPE_FAIL).show();
        }
    };
    private ItemTouchHelper mItemTouchHelper;


    private OnItemMoveListener mItemTouchMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(int startPosition, int endPosition) {
            // The two entries are swapped in the data first, then the strip is told about the move
            // so rows and data stay in step. Collections.swap throws IndexOutOfBoundsException for
            // a position outside the list.
            Collections.swap(mSelectedFileList, startPosition, endPosition);
            mPhotoSelectedListAdapter.notifyItemMoved(startPosition, endPosition);
            return false;
        }
    };

    /**
     * Returning true accepts the check and false rejects it; the vo flag is set before the limit
     * test and cleared again when a 21st pick is rejected.
     */
    private PhotoPickerListAdapter.OnCheckedChangeListener<FileInfoVo> mOnCheckedChangeListener = (selected, vo) -> {
        vo.isSelected = selected;
        if (selected) {
            // Worked case: with 19 picks the next one passes (19 < 20) and the size becomes 20.
            // Any further pick sees 20 and is rejected. The limit of 20 also appears in setCount
            // and must match.
            if (mSelectedFileList.size() < 20) {
                mSelectedFileList.add(vo);
                mPhotoSelectedListAdapter.notifyDataSetChanged();
                setCount(mSelectedFileList.size());
                return true;
            } else {
                IMCustomToast.makeText(mContext.getApplicationContext(), "您最多可以选择20张图片哦~", IMCustomToast.TYPE_FAIL).show();
                vo.isSelected = false;
                return false;
            }
        } else {
            // Removal goes by object equality. Unchecking always returns false, just like a
            // rejected pick.
            mSelectedFileList.remove(vo);
            mPhotoSelectedListAdapter.notifyDataSetChanged();
            setCount(mSelectedFileList.size());
            return false;
        }
    };

    /**
     * Tapping a grid cell opens the preview with request code 100. The full list, the selected
     * list and the tapped item go into the Intent as the values returned by WeakCache.put, not as
     * parcelled data.
     */
    private OnItemClickListener<FileInfoVo> mOnItemClickListener = (view, position, vo) -> {
        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        intent.putExtra("all_photo_info_list", WeakCache.put(mFileInfoList));
        intent.putExtra("selected_photo_info_list", WeakCache.put(mSelectedFileList));
        intent.putExtra("selected_photo_info", WeakCache.put(vo));
        startActivityForResult(intent, 100);
    };

    private PhotoSelectedListAdapter.OnEventClickListener mOnEventClickListener = new PhotoSelectedListAdapter.OnEventClickListener() {
        @Override
        public void onLongClick(PhotoSelectedListAdapter.SelectedViewHolder viewHolder) {
            // The helper is created in initView, so this check only matters if a long click
            // arrives before that.
            if (mItemTouchHelper != null) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        }

        @Override
        public void onRemoved(int position) {
            // Positions at or past the end are ignored. Clearing isSelected and refreshing the
            // grid unticks that photo's cell, and the count is refreshed even if the removed entry
            // was null.
            if (mSelectedFileList != null && position < mSelectedFileList.size()) {
                FileInfoVo vo = mSelectedFileList.remove(position);
                if (vo != null) {
                    vo.isSelected = false;
                    mPhotoPickerListAdapter.notifyDataSetChanged();
                }
                setCount(mSelectedFileList.size());
            }
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // life cycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates the views and adapters that initListener, initData and
        // setCount use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_photo_picker);
        initView();
        initListener();
        initData();
        initRxBus();
    }


    private void initView() {
        mBtnClose = findViewById(R.id.btn_close);
        mBtnComplete = findViewById(R.id.btn_complete);
        mCountTextView = findViewById(R.id.text_image_count);
        mRecyclerView = findViewById(R.id.recycle_view);
        mBottomLayout = findViewById(R.id.layout_bottom);
        mShadowView = findViewById(R.id.view_shadow);
        mLoadingLayout = findViewById(R.id.layout_loading);
        mNoDataTextView = findViewById(R.id.text_no_data);
        // Consuming every touch lets the overlay block the grid and buttons while a video is being
        // composed.
        mLoadingLayout.setOnTouchListener((v, event) -> true);
        mRecyclerViewSelected = findViewById(R.id.recycle_view_selected);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Selected photos scroll horizontally in a single row under the grid.
        mRecyclerViewSelected.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mPhotoPickerListAdapter = new PhotoPickerListAdapter(pageInfo(), mContext);
        mRecyclerView.setAdapter(mPhotoPickerListAdapter);
        mPhotoPickerListAdapter.setOnItemViewClick(mOnItemClickListener);
        mPhotoPickerListAdapter.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mPhotoSelectedListAdapter = new PhotoSelectedListAdapter(pageInfo(), mContext);
        // The strip gets the selection list before any pick exists, so later changes only need
        // notify calls.
        mPhotoSelectedListAdapter.setData(mSelectedFileList);
        mRecyclerViewSelected.setAdapter(mPhotoSelectedListAdapter);
        mPhotoSelectedListAdapter.setOnEventClickListener(mOnEventClickListener);
        // Dragging is attached to the strip only. It starts from onLongClick and reports moves to
        // mItemTouchMoveListener.
        HorizontalDragTouchCallBack callBack = new HorizontalDragTouchCallBack(mItemTouchMoveListener);
        mItemTouchHelper = new ItemTouchHelper(callBack);
        mItemTouchHelper.attachToRecyclerView(mRecyclerViewSelected);
    }

    private void initListener() {
        // The activity is the click listener for all three views, and onClick dispatches on the
        // view id.
        mBtnClose.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        mCountTextView.setOnClickListener(this);
    }

    private void initData() {
        ZenveLorUtil.deleteCutterAndGallery();
        // The busy state is cleared in onLoadedFileList, which onError also calls.
        setOnBusy(true);
        mSelectMediaPresenter = new SelectMediaPresenter();
        mSelectMediaPresenter.attachView(this);
        mSelectMediaPresenter.onCreate(null);
        mMediaSelectorParameter = new SelectMediaPresenter.MediaSelectorParameter(
                1,
                0,
                0,
                0);
        mSelectMediaPresenter.loadFileList(mMediaSelectorParameter);
        // With nothing selected this shows 0 of 20 and hides the bottom strip.
        setCount(mSelectedFileList.size());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.btn_complete) {
            doComplete();
        } else if (id == R.id.text_image_count) {
            doComplete();
        }
    }

    private void doComplete() {
        // Example: with two picks only the toast shows and nothing is composed.
        if (mSelectedFileList == null || mSelectedFileList.size() < 3) {
            IMCustomToast.makeText(getApplicationContext(), "请至少添加3张图片哦~", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        // The overlay is shown before compressing and dispatching. Only the compose listener hides
        // it again.
        mLoadingLayout.setVisibility(View.VISIBLE);
        GalleryUtil.compressImages(mContext, mSelectedFileList);
        PhotoComposeVideoManager.dispatchSelectEvent(mContext, mSelectedFileList, mOnComposeListener);
        ZCMTrace.trace(pageInfo(), "zcm_video_photo_library_show");
    }

    private void setCount(int count) {
        // The format string gets the count and the limit as strings, for example "5" and "20".
        // Every change to the selection goes through here, so the strip's visibility follows the
        // count.
        mCountTextView.setText(String.format(getResources().getString(R.string.video_photo_select_count), String.valueOf(count), String.valueOf(20)));
        showSelectedRecyclerView(count > 0);
    }

    /**
     * 底部选中图片列表
     *
     * @param isVisible
     */
    private void showSelectedRecyclerView(boolean isVisible) {
        // The strip and its shadow are shown or hidden together.
        mBottomLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mShadowView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers a redraw from mSelectedFileList and the
        // isSelected flags. Nothing is read from the returned Intent.
        if (resultCode == RESULT_OK) {
            mPhotoPickerListAdapter.notifyDataSetChanged();
            mPhotoSelectedListAdapter.notifyDataSetChanged();
            setCount(mSelectedFileList.size());
        }
    }

    @Override
    public void onLoadedFileList(ArrayList<FileInfoVo> files) {
        // Skips results that arrive after the screen has started finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        setOnBusy(false);
        // A null list from onError and an empty list both show the no-data text. mFileInfoList
        // keeps its earlier value in that case.
        if (files == null || files.size() == 0) {
            mNoDataTextView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mNoDataTextView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mFileInfoList = files;
            mPhotoPickerListAdapter.setData(files);
            mPhotoPickerListAdapter.notifyDataSetChanged();
            ZCMTrace.trace(pageInfo(), "zcm_video_select_photos_show");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the view is detached. The null check covers an onCreate
        // that did not reach initData.
        if (mSelectMediaPresenter != null) {
            mSelectMediaPresenter.release();
            mSelectMediaPresenter.detachView();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish: the screen slides out to the bottom, and 0 means no enter
        // animation for the screen underneath.
        overridePendingTransition(0, R.anim.video_slide_out_to_bottom);
    }

    private void initRxBus() {
        // Events are delivered on the main thread, and any event on this key finishes the picker.
        // The subscription is handed to RxActivity through addSubscription.
        addSubscription(
                RxBus.getInstance().toObservableOnMain("video_activity_destroy_event")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                super.onNext(event);
                                finish();
                            }
                        }));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The grid adapter is told about the configuration change.
        mPhotoPickerListAdapter.onScreenChangeNotify();
    }

    @Override
    public Activity getActivity() {
        // Used by the finishing guard in onLoadedFileList.
        return this;
    }

    @Override
    public void onError(int type, String msg) {
        // The error type and message are ignored. Any load error is shown as the empty state.
        onLoadedFileList(null);
    }
}
