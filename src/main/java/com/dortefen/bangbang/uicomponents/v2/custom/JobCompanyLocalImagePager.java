/*
 * Shows a list of image paths or URLs full screen in a swipeable pager. A head bar reads "n /
 * total", one button moves the current image to the front as the cover, and another deletes it
 * after a confirmation alert. setImages keeps the caller's list and gives the inner adapter a copy
 * rewritten by getBigImageUrl. The buttons never edit the list in place: they build a reordered or
 * shortened copy and pass it to the hosting Context through IImageRefresh. setRefreshPage marks
 * positions that the adapter reports as changed during the next data refresh, so the pager
 * rebuilds those pages.
 */
package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMPhotoView;
import com.dortefen.bangbang.uicomponents.R;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.photoview.PhotoViewAttacher;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.v2.utils.UIStringUtils;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JobCompanyLocalImagePager extends FrameLayout implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private HackyViewPager mHackyViewPager;
    private ImagePagerAdapter mPageAdapter;
    private IMHeadBar mHeadBar;
    /**
     * Also read by the adapter, which makes a tap on an image act as back; pages built before this
     * is set get no tap handler.
     */
    private IMHeadBar.IOnBackClickListener mOnBackClickListener;
    /**
     * The caller's list, kept by reference from setImages; the button handlers index it with the
     * pager's current item, while the adapter shows its own rewritten copy.
     */
    private List<String> mImageList;
    /**
     * Positions whose page views are rebuilt on the next notifyDataSetChanged; getItemPosition
     * removes each entry as it uses it, and the adapter's update clears whatever is left.
     */
    private List<Integer> mRefreshPosition;
    private IMButton mBtnSetAsCover;

    public JobCompanyLocalImagePager(Context context) {
        this(context, null);
    }

    public JobCompanyLocalImagePager(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public JobCompanyLocalImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Inflates into this FrameLayout itself, so the findViewById calls below search this
        // view's own children.
        mInflater.inflate(R.layout.job_im_image_pager, this);
        mHackyViewPager = (HackyViewPager) findViewById(R.id.job_im_image_pager_viewpager);
        // Page changes come back to onPageSelected, which keeps the title and cover button in step
        // with the visible image.
        mHackyViewPager.setOnPageChangeListener(this);
        mPageAdapter = new ImagePagerAdapter();
        mHackyViewPager.setAdapter(mPageAdapter);
        mHackyViewPager.setCurrentItem(0);

        mHeadBar = (IMHeadBar) findViewById(R.id.image_pager_headbar);
        // The cast requires the head bar's parent to be a LinearLayout; the top margin pushes the
        // bar below the status bar, and it is 0 when the height lookup fails.
        LinearLayout.LayoutParams headbarParam = (LinearLayout.LayoutParams)mHeadBar.getLayoutParams();
        headbarParam.setMargins(0, getSystemStatusBarHeight(context), 0, 0);
        mHeadBar.setLayoutParams(headbarParam);

        //不触发条目中的滑动事件
        IMFrameLayout menu = (IMFrameLayout) findViewById(R.id.layout_menu_bar);
       // Returning true consumes every touch that reaches the menu bar itself, so a swipe starting
       // there is not passed on; its child buttons still get first chance at their own touches.
       menu.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        mBtnSetAsCover = (IMButton) findViewById(R.id.job_tofirst_button);
        mBtnSetAsCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is already the cover, and the bounds check also skips the case where
                // setImages has not been called yet.
                int currentPosition = mHackyViewPager.getCurrentItem();
                //不是第一张图片，可以设置为封面
                if (mImageList != null && currentPosition > 0 && currentPosition < mImageList.size()) {
                    // Puts the current image first and keeps the others in their old order, e.g.
                    // [a,b,c] at position 2 gives [c,a,b].
                    List<String> list = new ArrayList<String>();
                    list.add(mImageList.get(currentPosition));
                    for (int i = 0; i < mImageList.size(); i++) {
                        if(i != currentPosition){
                            list.add(mImageList.get(i));
                        }
                    }
                    ((IImageRefresh) context).onImagePositionChanged(list, currentPosition);
                    IMCustomToast.makeText(mContext, mContext.getString(R.string.set_as_cover_complete),
                            1000, IMCustomToast.TYPE_SUCCESS).show();
                }
            }
        });

        IMButton mBtnDeleteImage = (IMButton) findViewById(R.id.job_delete_button);
        mBtnDeleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The image is removed only from the positive button's handler; the negative
                    // button's handler is empty.
                    new IMAlert.Builder(mContext).setEditable(false)
                            .setTitle(R.string.job_image_pager_want_delete)
                            .setPositiveButton(R.string.ok,new IMAlert.IOnClickListener() {
                        public void onClick(View v, int which) {
                            if (mHackyViewPager != null && mImageList != null &&
                                    mHackyViewPager.getCurrentItem() < mImageList.size()) {
                                int currentPosition = mHackyViewPager.getCurrentItem();
                                if (currentPosition >= 0 && currentPosition < mImageList.size()) {
                                    // Copies every image except the current one, e.g. [a,b,c] at
                                    // position 1 gives [a,c], and sends that with the removed
                                    // index to the host; the pages shown here change only when new
                                    // data comes through setImages.
                                    List<String> list = new ArrayList<String>();
                                    for (int i = 0; i < mImageList.size(); i++) {
                                        if(i != currentPosition){
                                            list.add(mImageList.get(i));
                                        }
                                    }
                                    ((IImageRefresh) context).onImageDelete(list, currentPosition);
                                }
                            }
                        }
                    }).setNegativeButton(R.string.cancel,new IMAlert.IOnClickListener(){
                                public void onClick(View v, int which) {
                                }
                            })
                            .create().show();
            }
        });
    }

    /**
     * Looks up the platform's internal status_bar_height dimension id by reflection and converts
     * it to pixels with this context's resources; any exception is printed and leaves the result
     * at 0.
     */
    private static int getSystemStatusBarHeight(Context context){
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null listener is ignored, so an earlier one stays in place for both the head bar and the
     * image taps.
     */
    public void setOnBackClickListener(final IMHeadBar.IOnBackClickListener listener) {
        if (listener == null)
            return;
        mOnBackClickListener = listener;
        mHeadBar.setOnBackClickListener(listener);
    }

    /**
     * 设置图片的当前位置
     *
     * @param position 位置
     */
    public void setImagePosition(int position) {
        // Returns without effect until setImages has run or when position is at or past the list
        // size. Title and button are updated directly because ViewPager does not call
        // onPageSelected when the item is already current.
        if (mHackyViewPager == null || mImageList == null)
            return;
        if (mImageList.size() <= position)
            return;
        mHackyViewPager.setCurrentItem(position);
        changeTitle(position);
        changeCoverButtonState(position);
    }

    /**
     * 设置图片列表
     *
     * @param imageList the list of url of image
     */
    public void setImages(List<String> imageList) {
        // The adapter copies the rewritten URLs, so later edits to the caller's list reach the
        // pager only through another setImages call; update also drops pending refresh marks.
        mImageList = imageList;
        if (mPageAdapter != null) {
            mPageAdapter.update(getBigImageUrl());
        }
    }

    public List<String> getImages() {
        return mImageList;
    }

    /**
     * @param position the position will refresh
     */
    public void setRefreshPage(int position) {
        // Replaces any earlier marks with this single position.
        if (mRefreshPosition == null) {
            mRefreshPosition = new ArrayList<Integer>();
        } else {
            mRefreshPosition.clear();
        }

        mRefreshPosition.add(position);
    }

    /**
     * @param positionList the position list will refresh
     */
    public void setRefreshPage(List<Integer> positionList) {
        // Replaces earlier marks with the given positions; a null list leaves no marks at all.
        if (mRefreshPosition == null) {
            mRefreshPosition = new ArrayList<Integer>();
        } else {
            mRefreshPosition.clear();
        }
        if (positionList != null)
            mRefreshPosition.addAll(positionList);
    }

    /**
     * Clears the marks and installs a fresh adapter that has no images, so the pager shows no
     * pages until setImages fills it again.
     */
    public void setWipePage(){
        if(mRefreshPosition != null){
            mRefreshPosition.clear();
        }
        mPageAdapter = new ImagePagerAdapter();
        mHackyViewPager.setAdapter(mPageAdapter);
    }

    /**
     * Holds its own copy of the URLs and builds one page view per position; each view is tagged
     * with its position so getItemPosition can match refresh marks.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        private List<String> mImages;

        ImagePagerAdapter() {

        }

        @Override
        public int getCount() {
            if (mImages != null)
                return mImages.size();
            else
                return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself.
            return view.equals(object);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void startUpdate(View view) {

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mInflater.inflate(R.layout.common_im_image_pager_item,
                    container, false);
            // This tag is the position that getItemPosition later compares against the refresh
            // marks.
            view.setTag(position);
            IMPhotoView imgView = (IMPhotoView) view.findViewById(R.id.common_im_image_pager_item_photoview);
            //设置返回
            if(mOnBackClickListener != null){
                imgView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        if (mOnBackClickListener != null) {
                            mOnBackClickListener.onBackClick(view);
                        }
                    }
                });
            }
            //隐藏progressbar
            ProgressBar progress = (ProgressBar) view.findViewById(R.id.common_im_image_pager_item_loading);
            progress.setVisibility(View.GONE);
            try{
                String url = mImages.get(position);
                StringBuilder sb = new StringBuilder();
                if (UIStringUtils.notHttpOrHttpsUrl(url)) {
                    sb.append("file://").append(url);
                } else {
                    sb.append(url);
                }
                FrescoUtils.displayImageStretchHeight(sb.toString(), imgView);
            }catch (Exception e){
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
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public int getItemPosition(Object object) {
            // A marked page returns POSITION_NONE so the pager destroys and rebuilds it, and the
            // mark is dropped so it applies only once.
            int position = (Integer) (((View) object).getTag());
            if (position >= 0) {
                if (mRefreshPosition != null && mRefreshPosition.contains(position)) {
                    // Integer.valueOf makes remove match by value; remove(int) would treat the
                    // number as an index.
                    mRefreshPosition.remove(Integer.valueOf(position));
                    return POSITION_NONE;
                }
            }
            return super.getItemPosition(object);
        }

        @SuppressWarnings("unused")
        private List<String> getImages() {
            return mImages;
        }

        /**
         * A null list leaves the adapter empty, so the pager shows no pages.
         */
        private void update(List<String> list) {
            if (mImages == null) {
                mImages = new ArrayList<String>();
            } else {
                mImages.clear();
            }

            if (list != null)
                mImages.addAll(list);
            notifyDataSetChanged();

            // Cleared only after notifyDataSetChanged, so marks set before this call take effect
            // during this refresh and not in later ones.
            if (mRefreshPosition != null)
                mRefreshPosition.clear();
        }
    }

    /**
     * For strings that isHttpOrHttpsUrl accepts, every "/tiny/" becomes "/big/", e.g.
     * .../tiny/p.jpg turns into .../big/p.jpg; other strings are kept. A null list yields null,
     * which update treats as empty.
     */
    private List<String> getBigImageUrl() {

        if (mImageList == null) {
            return null;
        }

        List<String> list = new ArrayList<String>();

        for (String url : mImageList) {
            String imageUrlBig;
            if(UIStringUtils.isHttpOrHttpsUrl(url)){
                imageUrlBig = url.replace("/tiny/", "/big/");
            }else {
                imageUrlBig = url;
            }
            list.add(imageUrlBig);
        }

        return list;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeTitle(position);
        changeCoverButtonState(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void changeTitle(int position) {
        if (mHeadBar != null) {
            // Shows a 1-based position, e.g. position 2 of 5 images gives "3 / 5".
            mHeadBar.setTitle((1 + position) + " / " + mImageList.size());
        }
    }

    private void changeCoverButtonState(int position) {

        // At position 0 the button is disabled and shows the "is cover" text; any other position
        // enables it again.
        if(position == 0){//第一张即为封面
            mBtnSetAsCover.setText(R.string.is_cover);
            mBtnSetAsCover.setEnabled(false);
        }else{
            mBtnSetAsCover.setText(R.string.set_as_cover);
            mBtnSetAsCover.setEnabled(true);
        }
    }

    /**
     * Only the visibility changes; the button's text and enabled state keep updating on page
     * changes.
     */
    public void showSetAsCover(boolean show) {
        if (mBtnSetAsCover != null) {
            mBtnSetAsCover.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each method gets the complete new list and the position that was moved to the front or
     * deleted.
     */
    public interface IImageRefresh {
        void onImagePositionChanged(List<String> list, int position);
        void onImageDelete(List<String> list, int position);
    }
}
