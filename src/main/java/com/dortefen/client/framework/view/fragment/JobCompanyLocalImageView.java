/*
 * Full-screen viewer for a list of image paths. It is managed as a fragment but draws itself by
 * adding a black layer holding a JobCompanyLocalImagePager straight onto the activity's decor
 * view. show adds it to the back stack and dismiss pops and removes it, both guarded by mDismissed
 * so repeated calls do nothing. Values set before onCreateView are kept in fields and applied when
 * createView builds the pager; later ones go straight to the live pager. The onImage* methods
 * update the pager after the caller's list changes.
 */
package com.dortefen.client.framework.view.fragment;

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

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.v2.custom.JobCompanyLocalImagePager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class JobCompanyLocalImageView extends BaseFragment implements View.OnClickListener,
        IMHeadBar.IOnBackClickListener {
    /**
     * Starts true so the first show goes through; show clears it, and dismiss and onDestroyView
     * set it again.
     */
    private boolean mDismissed = true;
    private View mView;
    /**
     * Private copy of the caller's list, replaced on every setImages.
     */
    private List<String> mImageList = new ArrayList<String>();
    private ViewGroup mGroup;
    private JobCompanyLocalImagePager mImagePager;
    private int mInitPosition = 0;
    /**
     * Kept so a flag set before the pager exists is applied in createView.
     */
    private boolean isShowSetAsCover = true;

    public void show(FragmentManager manager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, mTag);
        // Being on the back stack lets the back key pop this fragment, which runs onDestroyView
        // and removes the overlay.
        ft.addToBackStack(null);
        ft.commit();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Cleared first so onImageRefresh, onImageDelete and onImagePositionChanged return early
        // after dismissal.
        mImagePager = null;
        getFragmentManager().popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    /**
     * 为了防止外界传进来的list数据遭到修改，这里index的更新向后多做一步复制数据
     * @param imageList
     */
    public void setImages(List<String> imageList) {
        // The pager gets this copy too, so later edits to the caller's list reach neither; a null
        // list becomes an empty one.
        List<String> imageListCopy = new ArrayList<String>();
        if (imageList != null) {
            imageListCopy.addAll(imageList);
        }
        mImageList = imageListCopy;
        if (mImagePager != null) {
            mImagePager.setImages(imageListCopy);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        hideKeyboard();
        // The real content goes onto the decor view so it covers the whole window; the fragment's
        // own view is whatever the base class returns.
        mView = createView();
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);
        // Any click that reaches the decor view itself dismisses the viewer.
        mGroup.setOnClickListener(this);
        // createView has just set mImagePager, so the start position reaches the attached pager.
        changeToPosition(mInitPosition);
        mView.startAnimation(createAlphaInAnimation());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Fill-after keeps the faded state, and the overlay is removed from the decor view 100 ms
        // later through the view's message queue.
        mView.startAnimation(createAlphaOutAnimation());
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGroup.removeView(mView);
            }
        }, 100);
        // Set here as well because a back-key pop skips dismiss; without it show would refuse to
        // run again.
        mDismissed = true;
        super.onDestroyView();
    }

    private View createView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(params);
        View view = new View(getActivity());
        view.setBackgroundColor(Color.BLACK);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams inparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        inparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImagePager = new JobCompanyLocalImagePager(getActivity());
        mImagePager.setOnBackClickListener(this);
        mImagePager.setLayoutParams(inparams);
        if (mImageList != null) {
            mImagePager.setImages(mImageList);
        }
        mImagePager.showSetAsCover(isShowSetAsCover);

        layout.addView(view);
        layout.addView(mImagePager);
        return layout;
    }

    public void showSetAsCover(boolean isShow) {
        this.isShowSetAsCover = isShow;
        if (mImagePager != null) {
            mImagePager.showSetAsCover(isShow);
        }
    }

    private void hideKeyboard(){
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isActive = inputMethodManager.isActive();
        if (isActive) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private Animation createAlphaInAnimation() {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300);
        return anim;
    }

    private Animation createAlphaOutAnimation() {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300);
        anim.setFillAfter(true);
        return anim;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public void changeToPosition(int position) {
        // Before onCreateView this builds a pager that no layout holds and that createView
        // replaces; use setInitPosition to choose the first page instead.
        if (mImagePager == null) {
            mImagePager = new JobCompanyLocalImagePager(getActivity());
        }
        mImagePager.setImagePosition(position);
    }

    public void setInitPosition(int nPosition) {
        // Checked against the current image list, so call setImages first; with 3 images, 5 or -1
        // becomes 0.
        if (nPosition < 0 || nPosition >= mImageList.size()) {
            mInitPosition = 0;
        } else {
            mInitPosition = nPosition;
        }
    }

    /**
     * 刷新新添加的图片  使其能够在大图浏览中显示
     * @param imgs 图片地址
     * @param position
     */
    public void onImageRefresh(List<String> imgs,int position) {
        if (imgs == null) {
            return;
        }

        // Out-of-range positions fall back to the first page, e.g. 4 with four images becomes 0.
        if (position < 0 || position >= imgs.size()) {
            position = 0;
        }
        if (mImagePager == null) {
            return;
        }

        // Marks the page to redraw, then hands over a copy of imgs; the current page is not moved
        // here.
        mImagePager.setRefreshPage(position);
        setImages(imgs);
    }

    public void onImageDelete(List<String>imgs, int position) {
        Logger.td("viewImageDelete","");
        // imgs is the list after the deletion, so position may equal its size: with five images
        // and index 4 deleted, imgs has 4 and position 4 becomes 3, while anything larger becomes
        // 0.
        if (position < 0 || position > imgs.size()) {
            position = 0;
        } else if (position == imgs.size()) {
            //删除的是最后一张时定位到前一张
            position--;
        }
        if (mImagePager == null) {
            return;
        }
        // Clear, then the shortened list, then the position, so the pager moves only once it holds
        // the new list.
        mImagePager.setWipePage();
        setImages(imgs);
        mImagePager.setImagePosition(position);
    }

    public void onImagePositionChanged( List<String> imgs, int position){
        Logger.td("viewImageChanged","");
        if (mImageList == null || imgs == null) {
            return;
        }
        // An out-of-range position leaves everything unchanged here, instead of falling back to 0.
        if (position < 0 || position >= imgs.size()) {
            return;
        }
        if (mImagePager == null) {
            return;
        }
        // Every index is marked, e.g. [0, 1, 2] for three images, so all pages are refreshed
        // rather than one.
        List<Integer> positionList = new ArrayList<>();
        for (int i = 0; i< imgs.size(); ++i) {
            positionList.add(i);
        }
        mImagePager.setRefreshPage(positionList);
        setImages(imgs);
        mImagePager.setImagePosition(position);
    }

    @Override
    public void onBackClick(View v) {
        dismiss();
    }
}
