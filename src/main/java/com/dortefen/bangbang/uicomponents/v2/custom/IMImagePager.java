package com.dortefen.bangbang.uicomponents.v2.custom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.dortefen.bangbang.uicomponents.IMPhotoView;
import com.dortefen.bangbang.uicomponents.utils.FrescoUtils;
import com.dortefen.bangbang.uicomponents.viewpagerindicator.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of whole pictures, swiped through; a tap on a picture is a click on the pager.
 */
public class IMImagePager extends FrameLayout {

    private final HackyViewPager mViewPager;
    private List<String> mImages = new ArrayList<>();

    public IMImagePager(Context context) {
        this(context, null);
    }

    public IMImagePager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMImagePager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Black behind the pictures, where they do not fill the page.
        setBackgroundColor(0xFF000000);
        mViewPager = new HackyViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImages(ArrayList<String> images) {
        // A null list shows no pages; the list is kept, not copied.
        mImages = images == null ? new ArrayList<String>() : images;
        // A new adapter on every call, so the pager rebuilds its pages from the new list.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                IMPhotoView photo = new IMPhotoView(container.getContext());
                String path = mImages.get(position);
                if (path.startsWith("http://") || path.startsWith("https://")) {
                    FrescoUtils.displayImage(path, photo);
                } else {
                    photo.setImageURI(path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path));
                }
                // A tap on the picture fires the pager's own OnClickListener.
                photo.setOnViewTapListener((view, x, y) -> performClick());
                container.addView(photo);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page view is its own key (see isViewFromObject), so it is removed directly.
                container.removeView((View) object);
            }
        });
    }

    /**
     * Shows the picture at this position; one out of range shows the first.
     */
    public void setImagePosition(int position) {
        // false jumps without a scroll, for example to 0 when the list has 3 pictures and the
        // position is 5.
        mViewPager.setCurrentItem(position >= 0 && position < mImages.size() ? position : 0, false);
    }
}
