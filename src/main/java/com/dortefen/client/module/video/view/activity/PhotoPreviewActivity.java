/*
 * Lets the user page through a set of photos, tick up to 20 of them into an ordered selection,
 * reorder or remove picks in a horizontal strip, and send the selection on to be composed into a
 * video. The photo lists arrive as WeakCache keys in the intent extras, and initData binds the
 * pager and strip only when both the full list and the starting photo resolve. mFileInfoList,
 * mSelectedFileList and each FileInfoVo's isSelected flag are shared state. The checkbox listener,
 * the strip's remove callback and the page listener all read or change that state, and
 * updateCheckBox re-syncs the checkbox without firing selection logic. Completing needs at least
 * three picks and shows a touch-blocking overlay until the compose listener reports back.
 */
package com.dortefen.client.module.video.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMCheckBox;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.recyclerview.HorizontalDragTouchCallBack;
import com.dortefen.bangbang.uicomponents.recyclerview.OnItemMoveListener;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.utils.WeakCache;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.editor.PhotoComposeVideoManager;
import com.dortefen.client.module.video.utils.GalleryUtil;
import com.dortefen.client.module.video.view.adapter.PhotoPreviewAdapter;
import com.dortefen.client.module.video.view.adapter.PhotoSelectedListAdapter;
import com.dortefen.jobb.information.view.activity.video.vo.FileInfoVo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 图集预览
 */
public class PhotoPreviewActivity extends RxActivity {
    private IMRelativeLayout mBtnBack;

    private IMButton mBtnComplete;

    private IMLinearLayout mSelectedLayout;

    private RecyclerView mRecyclerViewSelected;

    private IMCheckBox mCoverCheckBox;

    private HackyViewPager mViewPager;

    private IMRelativeLayout mLoadingLayout;

    /**
     * Created in initData only when data resolves, so it stays null otherwise, which onLongClick
     * checks for.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Like mItemTouchHelper, this exists only after initData has bound data.
     */
    private PhotoSelectedListAdapter mPhotoSelectedListAdapter;

    /**
     * Backs the pager, so an index in this list is a pager position.
     */
    private ArrayList<FileInfoVo> mFileInfoList;

    /**
     * Ordered picks shown in the strip. Matching against mFileInfoList goes through indexOf and
     * remove, that is, through equals.
     */
    private ArrayList<FileInfoVo> mSelectedFileList;

    /**
     * Photo the preview opens on and whose checkbox state is shown first.
     */
    private FileInfoVo mFileInfoVo;

    /**
     * Both outcomes hide the loading overlay. Success also opens the editor with the composed
     * video path and asks it to offer music editing.
     */
    private PhotoComposeVideoManager.OnComposeListener mOnComposeListener = new PhotoComposeVideoManager.OnComposeListener() {
        @Override
        public void onSuccess(String videoPath) {
            Intent intent = new Intent(mContext, EditorVideoActivity.class);
            intent.putExtra("resource_cutter_video_path", videoPath);
            intent.putExtra("need_edit_music", true);
            intent.putExtra("video_publish_from", "photoLibrary");
            startActivity(intent);
            mLoadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onFailure(String reason) {
            mLoadingLayout.setVisibility(View.GONE);
            IMCustomToast.makeText(mContext.getApplicationContext(), reason, IMCustomToast.TYPE_FAIL).show();
        }
    };

    /**
     * Tapping a thumbnail in the strip moves the pager to that photo in the full list.
     */
    private OnItemClickListener<FileInfoVo> mOnItemClickListener = (view, position, data) -> {
        if (data == null) {
            return;
        }
        setCurrentPosition(data);
    };

    /**
     * Swapping in the backing list, not only in the adapter, keeps mSelectedFileList in the same
     * order as the strip, which is the order later sent for composing.
     */
    private OnItemMoveListener mItemTouchMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            Collections.swap(mSelectedFileList, fromPosition, toPosition);
            mPhotoSelectedListAdapter.notifyItemMoved(fromPosition, toPosition);
            return false;
        }
    };

    private PhotoSelectedListAdapter.OnEventClickListener mOnEventClickListener = new PhotoSelectedListAdapter.OnEventClickListener() {
        @Override
        public void onLongClick(PhotoSelectedListAdapter.SelectedViewHolder viewHolder) {
            if (mItemTouchHelper != null) {
                mItemTouchHelper.startDrag(viewHolder);
            }
        }

        // Clears the removed photo's flag, and re-syncs the checkbox only if that photo is the
        // page now shown. Other pages pick up the flag when they are selected.
        @Override
        public void onRemoved(int position) {
            // Only the upper bound is checked here.
            if (mSelectedFileList == null || position >= mSelectedFileList.size()) {
                return;
            }

            FileInfoVo removedFileInfo = mSelectedFileList.remove(position);
            if (removedFileInfo != null) {
                removedFileInfo.isSelected = false;
                if (mFileInfoList.indexOf(removedFileInfo) == mViewPager.getCurrentItem()) {
                    updateCheckBox(removedFileInfo);
                }
            }

            updateCount();
        }


    };

    /**
     * Applies a tick or untick to the photo on the current page, keeping its flag and its
     * membership in mSelectedFileList in step.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = mViewPager.getCurrentItem();
            if (position < 0) {
                return;
            }
            FileInfoVo fileInfo = mFileInfoList.get(position);
            fileInfo.isSelected = isChecked;

            if (isChecked) {
                // Example: with 20 picks, ticking a 21st shows the toast, resets that photo's flag
                // and silently unticks the box. The 20 must match the maximum shown by
                // updateCount.
                if (mSelectedFileList.size() >= 20) {
                    IMCustomToast.makeText(mContext.getApplicationContext(), "您最多可以选择20张图片哦~", IMCustomToast.TYPE_FAIL).show();
                    fileInfo.isSelected = false;
                    updateCheckBox(fileInfo);
                    return;
                }
                mSelectedFileList.add(fileInfo);
            } else {
                // Unticking removes by equals, so its strip position does not need to be known.
                mSelectedFileList.remove(fileInfo);
            }
            mPhotoSelectedListAdapter.notifyDataSetChanged();
            updateCount();
        }
    };

    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Each page change shows the new photo's own isSelected state in the checkbox.
        @Override
        public void onPageSelected(int position) {
            if (mFileInfoList == null || mFileInfoList.size() == 0) {
                return;
            }
            FileInfoVo fileInfo = mFileInfoList.get(position);
            updateCheckBox(fileInfo);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * initView must run first, because initListener and initData use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_photo_preview);
        initView();
        initListener();
        initData();
        initRxBus();
    }

    private void initView() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnComplete = findViewById(R.id.btn_complete);
        mSelectedLayout = findViewById(R.id.layout_selected);
        mRecyclerViewSelected = findViewById(R.id.recycle_view_selected);
        mCoverCheckBox = findViewById(R.id.cb_cover);
        mViewPager = findViewById(R.id.viewpager_image);
        mLoadingLayout = findViewById(R.id.layout_loading);
        // Consuming every touch lets the overlay block the screen beneath it while composing.
        mLoadingLayout.setOnTouchListener((v, event) -> true);
        mRecyclerViewSelected.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    }

    private void initListener() {
        mBtnBack.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    private void initData() {
        // The extras carry WeakCache keys, not the lists themselves. An empty key or a missing cache
        // entry leaves the field null; the selected list then starts empty.
        String mAllPhotoInfoListKey = getIntent().getStringExtra("all_photo_info_list");
        String mPhotoInfoListKey = getIntent().getStringExtra("selected_photo_info_list");
        String mPhotoInfoKey = getIntent().getStringExtra("selected_photo_info");
        if (!TextUtils.isEmpty(mAllPhotoInfoListKey)) {
            mFileInfoList = (ArrayList<FileInfoVo>) WeakCache.get(mAllPhotoInfoListKey);
        }

        if (!TextUtils.isEmpty(mPhotoInfoListKey)) {
            mSelectedFileList = (ArrayList<FileInfoVo>) WeakCache.get(mPhotoInfoListKey);
        }
        if (mSelectedFileList == null) {
            mSelectedFileList = new ArrayList<>();
        }

        if (!TextUtils.isEmpty(mPhotoInfoKey)) {
            mFileInfoVo = (FileInfoVo) WeakCache.get(mPhotoInfoKey);
        }

        // Without a full list or a starting photo, neither adapter is set and the screen stays
        // empty.
        if (mFileInfoList == null || mFileInfoList.size() == 0 || mFileInfoVo == null) {
            return;
        }

        PhotoPreviewAdapter mPhotoPreviewAdapter = new PhotoPreviewAdapter(mContext);
        mPhotoPreviewAdapter.updateData(mFileInfoList);
        mViewPager.setAdapter(mPhotoPreviewAdapter);
        mPhotoSelectedListAdapter = new PhotoSelectedListAdapter(pageInfo(), mContext);
        mRecyclerViewSelected.setAdapter(mPhotoSelectedListAdapter);
        mPhotoSelectedListAdapter.setData(mSelectedFileList);
        mPhotoSelectedListAdapter.setOnEventClickListener(mOnEventClickListener);
        mPhotoSelectedListAdapter.setOnItemViewClick(mOnItemClickListener);

        HorizontalDragTouchCallBack mItemTouchCall = new HorizontalDragTouchCallBack(mItemTouchMoveListener);
        mItemTouchHelper = new ItemTouchHelper(mItemTouchCall);
        mItemTouchHelper.attachToRecyclerView(mRecyclerViewSelected);
        // The checkbox is synced explicitly because the pager may already be at the start page and
        // then reports no selection.
        updateCheckBox(mFileInfoVo);
        setCurrentPosition(mFileInfoVo);
        //刷新提示文案
        updateCount();
    }

    /**
     * Looks the photo up in the full list. A photo not found there (-1) leaves the pager where it
     * is.
     */
    private void setCurrentPosition(FileInfoVo data) {

        if (data == null) {
            return;
        }
        //定位到选择的图片
        int curPosition = mFileInfoList.indexOf(data);
        if (curPosition >= 0) {
            mViewPager.setCurrentItem(curPosition);
        }
    }

    /**
     * Hides the strip and shows the plain label when nothing is picked. Otherwise it formats the
     * count and the limit, for example "5" and "20", into the button text.
     */
    private void updateCount() {
        if (mSelectedFileList == null || mSelectedFileList.size() == 0) {
            mSelectedLayout.setVisibility(View.GONE);
            mBtnComplete.setText("完成");
        } else {
            mSelectedLayout.setVisibility(View.VISIBLE);
            String content = String.format(getResources().getString(R.string.video_photo_select_count),
                    String.valueOf(mSelectedFileList.size()), String.valueOf(20));
            mBtnComplete.setText(content);
        }
    }

    /**
     * Detaching the listener around setChecked keeps a programmatic change from adding or removing
     * the photo again, or from hitting the 20 limit.
     */
    private void updateCheckBox(FileInfoVo fileInfoVo) {
        if (fileInfoVo == null) {
            return;
        }
        mCoverCheckBox.setOnCheckedChangeListener(null);
        mCoverCheckBox.setChecked(fileInfoVo.isSelected);
        mCoverCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_back) {
            back();
        } else if (id == R.id.btn_complete) {
            doComplete();
        }
    }

    /**
     * Example: with 2 picks it only shows a toast. With 3 or more it shows the overlay, runs image
     * compression, then dispatches the ordered list for composing with mOnComposeListener.
     */
    private void doComplete() {
        if (mSelectedFileList == null || mSelectedFileList.size() < 3) {
            IMCustomToast.makeText(mContext.getApplicationContext(), "请至少添加3张图片哦~", IMCustomToast.TYPE_FAIL).show();
            return;
        }
        mLoadingLayout.setVisibility(View.VISIBLE);
        GalleryUtil.compressImages(mContext, mSelectedFileList);
        PhotoComposeVideoManager.dispatchSelectEvent(mContext, mSelectedFileList, mOnComposeListener);
        ZCMTrace.trace(pageInfo(), "zcm_video_video_library_finish");
    }

    /**
     * Always returns RESULT_OK with an empty intent, whether or not the selection changed.
     */
    private void back() {
        Intent mIntent = new Intent();
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    /**
     * The back key goes through back() and is then still passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes this screen when the "video_activity_destroy_event" bus event arrives on the main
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
}
