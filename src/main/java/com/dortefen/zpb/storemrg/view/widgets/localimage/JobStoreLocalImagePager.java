/*
 * Full-screen pager that shows a list of image paths one per page, with a header whose buttons
 * depend on a mode: select, delete or edit. The host supplies the paths, the selected subset and
 * the remaining quota through setImages, setMode and setSelectedChange. The pager itself never
 * changes these lists: every click is reported to the Context, which must implement IImageRefresh,
 * and the host answers by pushing new lists back in. setMode must run before any page change or
 * position call, because changeTitle and setView read mMode without a null check. The inner
 * adapter keeps its own copy of the paths, rewritten to full-size URLs where they are http(s).
 */
package com.dortefen.zpb.storemrg.view.widgets.localimage;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.wmda.autobury.WmdaAgent;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.v2.utils.UIAndroidUtil;
import com.dortefen.bangbang.uicomponents.v2.utils.UIStringUtils;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.JobStorePhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager相关，点击，查看大图组件
 */
public class JobStoreLocalImagePager extends FrameLayout
        implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public static final String SELECT_MODE = "SELECT_MODE";
    public static final String DELETE_MODE = "DELETE_MODE";
    public static final String EDIT_MODE = "EDIT_MODE";
    /**
     * Tag for LogProxy output.
     */
    private final String TAG = "LocalImagePager";
    /**
     * Paths as the host passed them; the adapter holds a separate copy with URLs rewritten.
     */
    private List<String> mImageList;
    /**
     * Paths the host treats as selected; only the count and membership of the current path are
     * read here.
     */
    private List<String> mSelectedImageList;
    /** 统计总共最多还能选择几张，显示用 */
    private int mTotalSize = 0;
    /** 模式：选择、删除、编辑 */
    private String mMode;
    /**
     * Cast to IImageRefresh on every click, so the inflating Context must implement that
     * interface.
     */
    private Context mContext;

    /** 当前图的路径 */
    private String mCurrentPath = null;
    private LayoutInflater mInflater;
    private HackyViewPager mHackyViewPager;

    private RelativeLayout mHeadLayout;
    private JobStoreHeadBar mHeadBar;
    private RelativeLayout mCheckLayout;
    private ImageView mCheckButt;
    private ImageView mNomalButt;
    private TextView mTitle;
    private TextView mEditButt;
    private TextView mCompleteButt;
    private TextView mDeleteButt;

    private ImagePagerAdapter mPageAdapter; // 任意添加图片的Adapter
    /**
     * Positions whose pages must be rebuilt; getItemPosition consumes entries one at a time.
     */
    private List<Integer> mRefreshPosition; // 重新刷新的页面position
    private JobStoreHeadBar.IOnBackClickListener mOnBackClickListener;

    public JobStoreLocalImagePager(Context context) {
        this(context, null);
    }

    public JobStoreLocalImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The layout is inflated into this FrameLayout itself, so the findViewById calls below
        // find its children.
        mInflater.inflate(R.layout.cm_jobstore_local_image_pager, this);
        mHackyViewPager = (HackyViewPager) findViewById(R.id.image_pager_viewpager);
        mHackyViewPager.setOnPageChangeListener(this);
        mPageAdapter = new ImagePagerAdapter();
        mHackyViewPager.setAdapter(mPageAdapter);
        mHackyViewPager.setCurrentItem(0);

        mHeadLayout = (RelativeLayout) findViewById(R.id.image_pager_headlayout);
        mHeadBar = (JobStoreHeadBar) findViewById(R.id.image_pager_headbar);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
        // Pushes the header below the system status bar by that bar's height.
        layoutParams.setMargins(0, UIAndroidUtil.getSystemStatusBarHeight(context), 0, 0);
        mHeadLayout.setLayoutParams(layoutParams);

        mCheckLayout = (RelativeLayout) findViewById(R.id.image_pager_check_layout);
        mCheckButt = (ImageView) findViewById(R.id.image_pager_item_check);
        mNomalButt = (ImageView) findViewById(R.id.image_pager_item_normal);
        mTitle = (TextView) findViewById(R.id.image_pager_title);
        mEditButt = (TextView) findViewById(R.id.image_pager_edit);
        mCompleteButt = (TextView) findViewById(R.id.image_pager_complete);
        mDeleteButt = (TextView) findViewById(R.id.image_pager_delete);

        mCheckButt.setOnClickListener(this);
        mNomalButt.setOnClickListener(this);
        mEditButt.setOnClickListener(this);
        mCompleteButt.setOnClickListener(this);
        mDeleteButt.setOnClickListener(this);
    }

    public JobStoreLocalImagePager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnBackClickListener(JobStoreHeadBar.IOnBackClickListener onBackClickListener) {
        if (onBackClickListener != null) {
            mOnBackClickListener = onBackClickListener;
            mHeadBar.setOnBackClickListener(onBackClickListener);
        }
    }

    /**
     * Any mode string other than the three constants leaves all visibilities untouched.
     */
    private void setView() {
        LogProxy.d(TAG, "mMode:" + mMode);
        if (mMode.equals(SELECT_MODE)) {
            mCheckLayout.setVisibility(View.VISIBLE);
            mCompleteButt.setVisibility(View.VISIBLE);
            mEditButt.setVisibility(View.GONE);
            mDeleteButt.setVisibility(View.GONE);
        } else if (mMode.equals(DELETE_MODE)){
            mCheckLayout.setVisibility(View.GONE);
            mCompleteButt.setVisibility(View.GONE);
            mEditButt.setVisibility(View.GONE);
            mDeleteButt.setVisibility(View.VISIBLE);
        } else if (mMode.equals(EDIT_MODE)) {
            mCheckLayout.setVisibility(View.GONE);
            mCompleteButt.setVisibility(View.GONE);
            mEditButt.setVisibility(View.VISIBLE);
            mDeleteButt.setVisibility(View.VISIBLE);
        }
    }

    private void changeTitle(int current) {
        if (mTitle != null) {
            // Position is zero-based, so page 2 of 5 shows "3 / 5".
            mTitle.setText((current + 1) + " / " + mImageList.size());
        }
        if (mMode.equals(SELECT_MODE)) {
            visibleCheckButt();
        }
    }

    /**
     * Shows the filled check when the current path is in the selected list, otherwise the empty
     * one. mCurrentPath must be set first, since equals is called on it.
     */
    private void visibleCheckButt() {
        if (mSelectedImageList.size() == 0) {
            mCheckButt.setVisibility(View.GONE);
            mNomalButt.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < mSelectedImageList.size(); i++) {
                if (mCurrentPath.equals(mSelectedImageList.get(i))) {
                    mCheckButt.setVisibility(View.VISIBLE);
                    mNomalButt.setVisibility(View.GONE);
                    break;
                }
                // Reached only when the last entry also failed to match, so "not selected" is
                // decided once after a full scan.
                if (i == mSelectedImageList.size() - 1) {
                    mCheckButt.setVisibility(View.GONE);
                    mNomalButt.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     *
     * @return 原图图片地址
     */
    private List<String> getBigImageUrl() {
        if (mImageList == null) {
            return null;
        }
        List<String> imgList = new ArrayList<String>();
        String img;
        for (int i = 0; i < mImageList.size(); i++) {
            img = mImageList.get(i);
            // Only http(s) URLs are rewritten: a "/tiny/" segment becomes "/big/" so the page
            // loads the larger image; local file paths pass through unchanged.
            if (UIStringUtils.isHttpOrHttpsUrl(img)) {
                img = img.replace("/tiny/", "/big/");
                Logger.d("BUGFIX", img);
            }
            imgList.add(img);
        }
        return imgList;
    }

    public List<String> getImages() {
        return mImageList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps mCurrentPath in step with swipes, so the click handlers act on the visible page.
        mCurrentPath = mImageList.get(position);
        changeTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setImagePosition(int position) {
        // Out-of-range or negative positions are ignored, so a position of -1 leaves the pager
        // where it is.
        if (mHackyViewPager != null && mImageList != null && position >= 0 && mImageList.size() > position) {
            mCurrentPath = mImageList.get(position);
            mHackyViewPager.setCurrentItem(position);
            changeTitle(position);
        }
    }

    public interface IImageRefresh {
        void onImageSelected(String path, boolean isAdd);
        void onImageDelete(List<String> imageList, int position);
        void onComplete();
        void onEdit(String path, int position);
    }

    @Override
    public void onClick(View v) {
        WmdaAgent.onViewClick(v);
        int id = v.getId();
        // The filled check means "already selected", so tapping it asks the host to remove the
        // path (isAdd false); tapping the empty one asks it to add.
        if (id == R.id.image_pager_item_check) {
            ((IImageRefresh) mContext).onImageSelected(mCurrentPath, false);
        } else if (id == R.id.image_pager_item_normal) {
            ((IImageRefresh) mContext).onImageSelected(mCurrentPath, true);
        } else if (id == R.id.image_pager_complete) {
            // Finishing with nothing selected counts the visible image as the choice before
            // onComplete fires.
            if (mSelectedImageList.size() == 0) { // 如果选择的为空，把当前的图片变成选中的
                ((IImageRefresh) mContext).onImageSelected(mCurrentPath, true);
            }
            ((IImageRefresh) mContext).onComplete();
        } else if (id == R.id.image_pager_edit) {
            // Reports the current path and page index to the host, but only if the index still
            // lies inside the list.
            if (mHackyViewPager != null && mImageList != null && mHackyViewPager.getCurrentItem() < mImageList.size()) {
                ((IImageRefresh) mContext).onEdit(mCurrentPath, mHackyViewPager.getCurrentItem());
            }
        } else if (id == R.id.image_pager_delete) {
            deletePic();
        }
    }

    /**
     * Asks for confirmation first. On confirm it builds a new list without the current page, e.g.
     * [a, b, c] at position 1 gives [a, c], and hands that list and the removed index to the host;
     * mImageList itself is left unchanged.
     */
    private void deletePic() {
        new IMAlert.Builder(mContext).setEditable(false)
                .setTitle(R.string.cm_jobstore_delete_picture).setPositiveButton(
                        R.string.cm_jobstore_image_pager_want_delete,
                        new IMAlert.IOnClickListener() {
                            @Override
                            public void onClick(View view, int which) {
                                if (mHackyViewPager != null && mImageList != null
                                        && mHackyViewPager.getCurrentItem() < mImageList.size()) {
                                    int position = mHackyViewPager.getCurrentItem();
                                    if (position < 0 || position >= mImageList.size()) {
                                        return;
                                    }
                                    List<String> imageList = new ArrayList<String>();
                                    for (int i = 0; i < mImageList.size(); i++) {
                                        if (i != position) {
                                            imageList.add(mImageList.get(i));
                                        }
                                    }
                                    ((IImageRefresh) getContext()).onImageDelete(imageList,
                                            position);
                                }
                            }
                        }).setNegativeButton(R.string.cm_jobstore_cancel,
                        new IMAlert.IOnClickListener() {
                            @Override
                            public void onClick(View view, int which) {
                                // cancle ignore
                            }
                        }).create().show();
    }

    /***
     * 设置图片列表及已选择的图片
     *
     * @param images 图片路径
     * @param selectedImages 已选择的图片路径
     * @param totalSize 最多还能选择的张数
     */
    public void setImages(List<String> images, List<String> selectedImages, int totalSize) {
        LogProxy.d(TAG, "LocalImagePager setImages arg[3]");
        mTotalSize = totalSize;
        mSelectedImageList = selectedImages;
        mImageList = images;
        if (mPageAdapter != null) {
            // The adapter receives a copy with URLs rewritten, not mImageList itself.
            mPageAdapter.update(getBigImageUrl());
        }
        mCompleteButt.setText(getResources().getString(R.string.cm_jobstore_dtl_complete)
                + "(" + mSelectedImageList.size() + "/" + mTotalSize + ")");
    }

    /**
     * Replaces only the image list; the selection, quota and complete button text stay as they
     * were.
     */
    public void setImages(List<String> images) {
        LogProxy.d(TAG, "LocalImagePager setImages arg[1]");
        mImageList = images;
        if (mPageAdapter != null) {
            mPageAdapter.update(getBigImageUrl());
        }
    }

    public void setMode(String mode) {
        // Must be called before positions or titles change, since those paths read mMode.
        this.mMode = mode;
        setView();
    }

    public void setSelectedChange(List<String> selectedImages) {
        mSelectedImageList = selectedImages;
        visibleCheckButt();
        // Refreshes the check icon for the current page and the count on the complete button from
        // the host's new selection.
        mCompleteButt.setText(getResources().getString(R.string.cm_jobstore_dtl_complete)
                + "(" + mSelectedImageList.size() + "/" + mTotalSize + ")");
    }

    /**
     * 清空待刷新的position，并重新设置Adapter，使所有页面重建
     */
    public void setWipePage() {
        if (mRefreshPosition != null) {
            mRefreshPosition.clear();
        }
        // A new adapter makes the ViewPager drop and rebuild every page. It starts with no images,
        // so setImages must follow to fill it.
        mPageAdapter = new ImagePagerAdapter();
        mHackyViewPager.setAdapter(mPageAdapter);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        /**
         * The adapter's own copy of the paths; update clears and refills it, so later changes to
         * the caller's list do not reach it.
         */
        private List<String> mImages;

        ImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            return mImages != null ? mImages.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // The tag is the position stored by instantiateItem.
            int position = (Integer) ((View) object).getTag();
            if (position >= 0 && mRefreshPosition != null
                    && mRefreshPosition.contains(position)) {
                mRefreshPosition.remove(Integer.valueOf(position));
                // POSITION_NONE makes the ViewPager destroy and recreate this page on the next
                // notifyDataSetChanged; the entry is removed so that happens only once.
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final View imageLayout = mInflater.inflate(R.layout.cm_jobstore_image_pager_item,
                    container, false);
            // Tagged with its position so getItemPosition can match it against mRefreshPosition.
            imageLayout.setTag(position);
            JobStorePhotoView imageView = (JobStorePhotoView)
                    imageLayout.findViewById(R.id.common_im_image_pager_item_photoview);
            ProgressBar spinner = (ProgressBar)
                    imageLayout.findViewById(R.id.common_im_image_pager_item_loading);
            spinner.setVisibility(View.GONE);

            try {
                String path = mImages.get(position);
                String imageUri = UIStringUtils.notHttpOrHttpsUrl(path) ? ("file://" + path)
                        : path;
                FrescoUtils.displayImage(imageUri, imageView);
            } catch (Exception e) {
                e.printStackTrace();
                JobStoreToast.makeText(mContext, mContext.getString(R.string.cm_jobstore_load_picture_fail),
                        JobStoreToast.SHORT_DURATION, JobStoreToast.TYPE_FAIL).show();
            }

            ((ViewPager) container).addView(imageLayout, 0);
            return imageLayout;
        }

        private List<String> getImages() {
            return mImages;
        }

        private void update(List<String> images) {
            if (mImages == null) {
                mImages = new ArrayList<String>();
            } else {
                mImages.clear();
            }
            if (images != null) {
                mImages.addAll(images);
            }
            // Notifies before clearing the refresh list, so getItemPosition still sees pending
            // positions during that pass.
            notifyDataSetChanged();
            if (mRefreshPosition != null) {
                mRefreshPosition.clear();
            }
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own root view, as instantiateItem returns.
            return view.equals(object);
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, so pages are rebuilt from data set after a restore.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }
}
