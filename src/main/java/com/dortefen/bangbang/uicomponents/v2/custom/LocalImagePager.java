/*
 * Shows a list of image paths (local files or http/https URLs) as full-screen pages, with a header
 * holding a "current / total" title and mode-dependent buttons for selecting, deleting or editing.
 * setImages stores the list, getBigImageUrl rewrites web URLs, and ImagePagerAdapter copies the
 * result and rebuilds every page. Page changes update mCurrentPath and the title. Button taps are
 * passed to the hosting Context, which must implement IImageRefresh. setMode must run before any
 * title change, and the three-argument setImages before setSelectedChange, because both of those
 * read mMode and mSelectedImageList without a null check.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMPhotoView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.v2.utils.Logger;
import com.dortefen.bangbang.uicomponents.v2.utils.UIAndroidUtil;
import com.dortefen.bangbang.uicomponents.v2.utils.UIStringUtils;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 本地图片展示界面的控件 <br>
 */
public class LocalImagePager extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Modes are compared with equals in setView and changeTitle; any other string leaves every
     * button's visibility as the layout set it.
     */
    public static final String  SELECT_MODE = "SELECT_MODE";
    public static final String  DELETE_MODE = "DELETE_MODE";
    public static final String  EDIT_MODE   = "EDIT_MODE";

    private final String        TAG         = "LocalImagePager";

    private Context             mContext;
    private LayoutInflater      mInflater;
    private String              mMode;

    private HackyViewPager      mHackyViewPager;
    private ImagePagerAdapter   mPageAdapter;
    private List<String>        mImageList;
    private List<String>        mSelectedImageList;
    /**
     * Used only as the denominator of the complete button label: 2 selected with a total of 9
     * reads "(2/9)".
     */
    private int                 mTotalSize  = 0;                                // 可被选择的图片的数量
    /**
     * Read only when non-null; it is emptied on every adapter update and in setWipePage.
     */
    private List<Integer>       mRefreshPosition;
    private IMHeadBar.IOnBackClickListener mOnBackClickListener;

    /**
     * Path of the page on screen. It is set by setImagePosition and onPageSelected, sent to the
     * host callbacks, and matched against the selection list; it stays null until one of those
     * runs.
     */
    private String              mCurrentPath  = null;
    private IMRelativeLayout    mHeadLayout;
    private IMHeadBar           mHeadBar;
    private IMRelativeLayout    mCheckLayout;
    private IMImageView         mCheckButt;
    private IMImageView         mNomalButt;
    private IMTextView          mTitle;
    private IMTextView          mEditButt;
    private IMTextView          mCompleteButt;
    private IMTextView          mDeleteButt;

    public LocalImagePager(Context context) {
        this(context, null);
    }

    public LocalImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Inflating with this as the root attaches the layout's children directly to this
        // FrameLayout, so the findViewById calls below find them.
        mInflater.inflate(R.layout.common_local_image_pager, this);

        mHackyViewPager = (HackyViewPager) findViewById(R.id.image_pager_viewpager);
        mHackyViewPager.setOnPageChangeListener(this);

        mPageAdapter = new ImagePagerAdapter();
        mHackyViewPager.setAdapter(mPageAdapter);
        mHackyViewPager.setCurrentItem(0);

        mHeadLayout = (IMRelativeLayout) findViewById(R.id.image_pager_headlayout);
        mHeadBar = (IMHeadBar) findViewById(R.id.image_pager_headbar);

        // Pushes the header down by the status bar height so it is not drawn under the bar; the
        // cast needs the header's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
        params.setMargins(0, UIAndroidUtil.getSystemStatusBarHeight(context), 0, 0);
        mHeadLayout.setLayoutParams(params);
        mCheckLayout = (IMRelativeLayout) findViewById(R.id.image_pager_check_layout);
        mCheckButt = (IMImageView) findViewById(R.id.image_pager_item_check);
        mNomalButt = (IMImageView) findViewById(R.id.image_pager_item_normal);

        mTitle = (IMTextView) findViewById(R.id.image_pager_title);
        mEditButt = (IMTextView) findViewById(R.id.image_pager_edit);
        mCompleteButt = (IMTextView) findViewById(R.id.image_pager_complete);
        mDeleteButt = (IMTextView) findViewById(R.id.image_pager_delete);

        mCheckButt.setOnClickListener(this);
        mNomalButt.setOnClickListener(this);
        mEditButt.setOnClickListener(this);
        mCompleteButt.setOnClickListener(this);
        mDeleteButt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch casts mContext to IImageRefresh, so a Context that does not implement it
        // fails with ClassCastException on the first tap.
        int id = v.getId();
        // The check icon shows when the current image is selected, so tapping it reports false
        // (deselect); the normal icon reports true.
        if (id == R.id.image_pager_item_check) {
            ((IImageRefresh) mContext).onImageSelected(mCurrentPath, false);
        } else if (id == R.id.image_pager_item_normal) {
            ((IImageRefresh) mContext).onImageSelected(mCurrentPath, true);
        } else if (id == R.id.image_pager_complete) {
            // With nothing selected, completing first selects the image on screen, so the host
            // always gets at least the current image.
            if (mSelectedImageList.size() == 0) {
                // 选中多选模式下选择当前图片功能
                ((IImageRefresh) mContext).onImageSelected(mCurrentPath, true);
            }
            ((IImageRefresh) mContext).onComplete();
        } else if (id == R.id.image_pager_edit) {
            // Edit is reported only when the current item indexes into mImageList, with the path
            // and that index.
            if (mHackyViewPager != null && mImageList != null && mHackyViewPager.getCurrentItem() < mImageList.size()) ((IImageRefresh) mContext)
                    .onEdit(mCurrentPath, mHackyViewPager.getCurrentItem());
        } else if (id == R.id.image_pager_delete) {
            deletePic();
        }
    }

    /**
     * 删除条目
     */
    private void deletePic() {
        // Only a confirming tap removes anything; the negative button just closes the dialog.
        new IMAlert.Builder(mContext).setEditable(false).setTitle(R.string.image_pager_want_delete)
                .setPositiveButton(R.string.delete_picture, new IMAlert.IOnClickListener() {

                    @Override
                    public void onClick(View dialog, int item) {
                        if (mHackyViewPager != null && mImageList != null && mHackyViewPager.getCurrentItem() < mImageList.size()) {
                            int currentPosition = mHackyViewPager.getCurrentItem();
                            if (currentPosition >= 0 && currentPosition < mImageList.size()) {
                                // Builds a copy without the current page. For [a, b, c] on page 1,
                                // the host gets [a, c] and 1. mImageList itself is unchanged until
                                // setImages is called again.
                                List<String> imageList = new ArrayList<String>();
                                for (int i = 0; i < mImageList.size(); i++) {
                                    if (i != currentPosition) {
                                        imageList.add(mImageList.get(i));
                                    }
                                }
                            ((IImageRefresh) getContext()).onImageDelete(imageList, currentPosition);
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new IMAlert.IOnClickListener() {

                    @Override
                    public void onClick(View dialog, int item) {
                    }
                }).create().show();
    }

    /**
     * 设置返回按钮点击事件接口
     */
    public void setOnBackClickListener(IMHeadBar.IOnBackClickListener listener) {
        // A null listener is ignored and the previous one is kept.
        if (listener != null) {
            this.mOnBackClickListener = listener;
            this.mHeadBar.setOnBackClickListener(this.mOnBackClickListener);
        }
    }

    public LocalImagePager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Callbacks the hosting Context must implement; onClick and the delete dialog cast the Context
     * to this type.
     */
    public interface IImageRefresh {
        public void onImageSelected(String path, boolean isVisibleCheckButt);

        public void onImageDelete(List<String> images, int position);

        public void onComplete();

        public void onEdit(String path, int position);
    }

    /**
     * 设置图片位置
     */
    public void setImagePosition(int position) {
        // Positions at or past the list size are ignored. Otherwise the path, the page and the
        // title all move together.
        if (mHackyViewPager != null && mImageList != null && mImageList.size() > position) {
            mCurrentPath = mImageList.get(position);
            mHackyViewPager.setCurrentItem(position);
            changeTitle(position);
        }
    }

    /**
     * 设置图片
     * 
     * @param selectImgs
     *            当前选中图片列表
     * @param imgs
     *            图片列表
     * @param totalSize
     *            图片总数量
     */
    public void setImages(List<String> imgs, List<String> selectImgs, int totalSize) {
        Log.d(TAG, "LocalImagePager setImages arg[3]");
        mTotalSize = totalSize;
        // Both lists are kept by reference, so later changes the caller makes to them are visible
        // here.
        this.mSelectedImageList = selectImgs;
        this.mImageList = imgs;
        if (null != mPageAdapter) {
            mPageAdapter.update(getBigImageUrl());
        }
        // Label format is complete text plus "(selected/total)", e.g. "(0/9)"; selectImgs must be
        // non-null.
        mCompleteButt.setText(getResources().getString(R.string.complete) + "(" + mSelectedImageList.size() + "/" + mTotalSize + ")");

    }
    
    /**
     * 传入图片列表
     */
    public void setImages(List<String> list) {
        Log.d(TAG, "LocalImagePager setImages arg[1]");

        // Leaves the selection list and total untouched; only the pages are rebuilt.
        mImageList = list;

        if (null != mPageAdapter) {
            mPageAdapter.update(getBigImageUrl());
        }

    }

    /**
     * 设置模式
     */
    public void setMode(String mode) {
        mMode = mode;
        setView();
    }

    private void setView() {
        Log.d(TAG, "mMode:" + mMode);
        // Select mode shows the check icons and complete; delete mode shows only delete; edit mode
        // shows edit and delete.
        if (mMode.equals(SELECT_MODE)) {
            mCheckLayout.setVisibility(LinearLayout.VISIBLE);
            mCompleteButt.setVisibility(LinearLayout.VISIBLE);

            mEditButt.setVisibility(LinearLayout.GONE);
            mDeleteButt.setVisibility(LinearLayout.GONE);
        } else if (mMode.equals(DELETE_MODE)) {
            mCheckLayout.setVisibility(LinearLayout.GONE);
            mCompleteButt.setVisibility(LinearLayout.GONE);

            mEditButt.setVisibility(LinearLayout.GONE);
            mDeleteButt.setVisibility(LinearLayout.VISIBLE);
        } else if (mMode.equals(EDIT_MODE)) {
            mCheckLayout.setVisibility(LinearLayout.GONE);
            mCompleteButt.setVisibility(LinearLayout.GONE);

            mEditButt.setVisibility(LinearLayout.VISIBLE);
            mDeleteButt.setVisibility(LinearLayout.VISIBLE);
        }

    }

    /**
     * 选中发送图片数量改变
     * 
     * @param selectImgs
     *            当前选中候选图片列表
     */
    public void setSelectedChange(List<String> selectImgs) {
        this.mSelectedImageList = selectImgs;
        // Refreshes the check icon for the current page before updating the count label.
        visibleCheckButt();
        mCompleteButt.setText(getResources().getString(R.string.complete) + "(" + mSelectedImageList.size() + "/" + mTotalSize + ")");
    }

    public List<String> getImages() {
        return mImageList;
    }

    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * The adapter's own copy of the rewritten paths, separate from mImageList, so clearing it
         * in update never touches the caller's list.
         */
        private List<String> mImages;

        @Override
        public int getCount() {
            if (null != mImages) {
                return mImages.size();
            }

            return 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View view = mInflater.inflate(R.layout.common_im_image_pager_item, container, false);

            // The position tag is read back in getItemPosition.
            view.setTag(Integer.valueOf(position));
            final IMPhotoView photoView = (IMPhotoView) view.findViewById(R.id.common_im_image_pager_item_photoview);
            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.common_im_image_pager_item_loading);
            progressBar.setVisibility(View.GONE);

            try {
                // 由于本地图片和网络图片的加载方式不一样，所以在这里作一个区分处理
                String pic = mImages.get(position);

                if (UIStringUtils.notHttpOrHttpsUrl(pic)) {
                    pic = "file://" + pic;
                }
                FrescoUtils.displayImage(pic, photoView);
            } catch (Exception e) {
                // On any load failure a failure toast shows for 1000 ms, but the page is still
                // added so paging keeps working.
                e.printStackTrace();
                IMCustomToast.makeText(mContext, mContext.getString(R.string.load_picture_fail), 1000, IMCustomToast.TYPE_FAIL).show();
            }

            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key object because instantiateItem returns the page view itself
            // as the key.
            return view.equals(object);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            Integer position = (Integer) ((View) object).getTag();
            // Every page is reported as POSITION_NONE, so the pager rebuilds all pages from the
            // current list; a position listed in mRefreshPosition is also removed from it.
            if (position >= 0 && mRefreshPosition != null && mRefreshPosition.contains(position)) {
                mRefreshPosition.remove(position);
                return POSITION_NONE;
            }
            return POSITION_NONE;
        }

        private void update(List<String> images) {
            // Clears and refills rather than replacing the list; a null argument leaves zero
            // pages.
            if (null == mImages) {
                mImages = new ArrayList<String>();
            } else {
                mImages.clear();
            }

            if (null != images) {
                mImages.addAll(images);
            }

            // Since getItemPosition always answers POSITION_NONE, this makes the pager destroy and
            // recreate every page from mImages.
            notifyDataSetChanged();

            if (mRefreshPosition != null) {
                mRefreshPosition.clear();
            }
        }

        private List<String> getImages() {
            return mImages;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    public void setWipePage() {
        if (mRefreshPosition != null) {
            mRefreshPosition.clear();
        }
        // A fresh adapter starts with no images, so the pager is empty until setImages is called
        // again.
        this.mPageAdapter = new ImagePagerAdapter();
        mHackyViewPager.setAdapter(this.mPageAdapter);
    }

    /**
     * 返回以big开头的url link
     */
    private List<String> getBigImageUrl() {
        // A null list is handed to update, which treats it as empty.
        if (this.mImageList == null)
            return null;
        List<String> list = new ArrayList<String>();
        for (String item : this.mImageList) {
            if (UIStringUtils.isHttpOrHttpsUrl(item)) {
                // Only http/https URLs are changed, and String.replace swaps every "/tiny/", e.g.
                // ".../tiny/1.jpg" becomes ".../big/1.jpg"; local paths are kept as they are.
                item = item.replace("/tiny/", "/big/");
                Logger.d( "BUGFIX", item);
            }
            list.add(item);
        }
        return list;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        // Indexes mImageList, not the adapter's copy; the indices match because getBigImageUrl
        // maps one element to one element.
        mCurrentPath = mImageList.get(position);
        changeTitle(position);

    }

    /**
     * 改变标题
     */
    private void changeTitle(int position) {
        if (null != mTitle) {
            // The title is 1-based: position 2 of a 5-item list shows "3 / 5".
            mTitle.setText((position + 1) + " / " + mImageList.size());
        }

        if (mMode.equals(SELECT_MODE)) {
            visibleCheckButt();
        }
    }

    /**
     * 可见选中按钮
     */
    private void visibleCheckButt() {
        // With an empty selection the normal icon shows. Otherwise a linear search shows the check
        // icon on a match, or the normal icon once the last element is passed without one.
        // mCurrentPath must be non-null here.
        if (mSelectedImageList.size() == 0) {
            mCheckButt.setVisibility(IMImageView.GONE);
            mNomalButt.setVisibility(IMImageView.VISIBLE);
        } else {
            for (int i = 0; i < mSelectedImageList.size(); i++) {
                if (mCurrentPath.equals(mSelectedImageList.get(i))) {
                    mCheckButt.setVisibility(IMImageView.VISIBLE);
                    mNomalButt.setVisibility(IMImageView.GONE);
                    break;
                }

                if (i == mSelectedImageList.size() - 1) {
                    mCheckButt.setVisibility(IMImageView.GONE);
                    mNomalButt.setVisibility(IMImageView.VISIBLE);
                }
            }
        }

    }
}
