/*
 * Fragment that lays a black full-screen overlay holding a JobStoreLocalImagePager over the
 * activity's decor view, fading it in and out. The caller sets mode, images and start position
 * before show. onCreateView then builds the pager and passes these values in, calling setMode
 * before setImages. Afterwards the host sends updates such as selection changes and deletions
 * through this fragment to the pager. mDismissed guards show and dismiss so each runs at most once
 * per cycle, and onDestroyView sets it back so the fragment can be shown again.
 */
package com.dortefen.zpb.storemrg.view.widgets.localimage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.zpb.storemrg.view.activity.base.BaseFragment;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

import java.util.ArrayList;
import java.util.List;

public class JobStoreLocalImgView extends BaseFragment
        implements JobStoreHeadBar.IOnBackClickListener {
    private JobStoreLocalImagePager mImagePager;
    /**
     * Starts true, so the first show goes ahead and dismiss before any show does nothing.
     */
    private boolean mDismissed = true;

    private ViewGroup mGroup;
    private View mView;
    /**
     * Defensive copies of the caller's lists, kept so createView can hand them to a pager built
     * later.
     */
    private List<String> mImageList = new ArrayList<>();
    private List<String> mSelectedImageList = new ArrayList<>();
    /** 最初显示的位置 */
    private int mInitPosition = 0;
    /** 统计总共最多还能选择几张，显示用 */
    private int mTotalSize = 0;
    /** 模式：选择、删除、编辑 */
    private String mMode = JobStoreLocalImagePager.SELECT_MODE;

    public void show(FragmentManager manager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(JobStoreLocalImgView.this, mTag);
        // On the back stack, so the system back key pops this fragment too.
        ft.addToBackStack(null);
        ft.commit();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Cleared first, so updates that arrive while the fragment is torn down are not forwarded.
        mImagePager = null;
        getFragmentManager().popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    /**
     * Copies the inputs, so null becomes an empty list and later changes by the caller do not
     * reach the pager.
     */
    public void setImages(List<String> images, List<String> selectedImages, int totalSize) {
        Logger.d("asdf", "LocalImageView setImages:arg[3]");
        mTotalSize = totalSize;
        List<String> imageList = new ArrayList<String>();
        if (images != null) {
            imageList.addAll(images);
        }
        List<String> selectedImageList = new ArrayList<String>();
        if (selectedImages != null) {
            selectedImageList.addAll(selectedImages);
        }
        mImageList = imageList;
        mSelectedImageList = selectedImageList;
        if (mImagePager != null) {
            mImagePager.setMode(mMode);
            mImagePager.setImages(mImageList, mSelectedImageList, mTotalSize);
        }
    }

    public void setImages(List<String> images) {
        Logger.d("asdf", "LocalImageView setImages:arg[1]");
        // Replaces only the image list; the selection and quota stored here stay as they were.
        List<String> imageList = new ArrayList<String>();
        if (images != null) {
            imageList.addAll(images);
        }
        mImageList = imageList;
        if (mImagePager != null) {
            mImagePager.setMode(mMode);
            mImagePager.setImages(mImageList);
        }
    }

    public void setMode(String mode) {
        mMode = mode;
    }

    public void setSelectedChange(List<String> selectedImages) {
        if (mImagePager != null) {
            mImagePager.setSelectedChange(selectedImages);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        hideKeyboard();
        mView = createView();
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        // The overlay is added to the decor view, not to the fragment container, so it covers the
        // whole window, status bar area included.
        mGroup.addView(mView);
        // Runs after createView, so the pager already holds the images when the start position is
        // applied.
        changeToPosition(mInitPosition);
        mView.startAnimation(createAlphaInAnimation());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mView.startAnimation(createAlphaOutAnimation());
        // Removal is posted 100 ms later so the fade-out can start on the still-attached view.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, 100);
        mDismissed = true;
        super.onDestroyView();
    }

    private View createView() {
        RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(-1, -1);
        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setLayoutParams(fl);
        // 设置背景为黑
        View backView = new View(getActivity());
        backView.setBackgroundColor(Color.BLACK);
        LinearLayout.LayoutParams backLp = new LinearLayout.LayoutParams(-1, -1);
        backView.setLayoutParams(backLp);
        // Full width, wrap height, centered inside the black backdrop.
        RelativeLayout.LayoutParams lt = new RelativeLayout.LayoutParams(-1, -2);
        lt.addRule(RelativeLayout.CENTER_IN_PARENT);

        mImagePager = new JobStoreLocalImagePager(getActivity());
        mImagePager.setOnBackClickListener(this);
        mImagePager.setLayoutParams(lt);
        // Mode goes in before images, because the pager reads it when it sets the view and the
        // page title.
        mImagePager.setMode(mMode);
        mImagePager.setImages(mImageList, mSelectedImageList, mTotalSize);
        rl.addView(backView);
        rl.addView(mImagePager);
        return rl;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private Animation createAlphaInAnimation() {
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    public void changeToPosition(int position) {
        // Normally the pager already exists; a pager made here is not attached to any layout.
        if (mImagePager == null) {
            mImagePager = new JobStoreLocalImagePager(getActivity());
        }
        mImagePager.setImagePosition(position);
    }

    public void setInitPosition(int position) {
        // Must come after setImages, since it checks against mImageList: with 3 images, 5 falls
        // back to 0.
        if (position >= 0 && position < mImageList.size()) {
            mInitPosition = position;
        } else {
            mInitPosition = 0;
        }
    }

    public void onImageDelete(List<String> imageList, int position) {
        // Deleting the last page gives position == size, so it steps back one; e.g. deleting index
        // 2 of 3 leaves 2 images and shows index 1. Deleting the only image gives -1, which
        // setImagePosition ignores.
        if (position >= 0 && position <= imageList.size()) {
            if (position == imageList.size()) {
                position -= 1;
            }
        } else {
            position = 0;
        }
        if (mImagePager != null) {
            // Wipe, refill, then reposition: the new adapter needs the images before the pager can
            // move to a page.
            mImagePager.setWipePage();
            setImages(imageList);
            mImagePager.setImagePosition(position);
        }
    }

    @Override
    public void onBackClick(View view) {
        Logger.d(getTag(), "LocalImageView onBackClick!");
        dismiss();
    }
}
