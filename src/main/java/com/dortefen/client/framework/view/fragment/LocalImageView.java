/*
 * Full-screen pager over local images, drawn by adding a black layer with a LocalImagePager onto
 * the activity's decor view and managed as a back-stack fragment whose show and dismiss are
 * guarded by mDismissed. Besides the image list it carries a selected-image list, a total size and
 * a mode string. These are stored in fields and applied when createView builds the pager, or
 * forwarded at once when a pager exists. The mode reaches the pager only through setImages and
 * createView, so setMode alone does not change a live pager.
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
import com.dortefen.bangbang.uicomponents.v2.custom.LocalImagePager;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LocalImageView extends BaseFragment implements
        IMHeadBar.IOnBackClickListener {
    /**
     * Starts true so the first show proceeds; onDestroyView resets it so that a back-key pop still
     * allows showing again.
     */
    private boolean mDismissed = true;
    private View mView;
    private List<String> mImageList = new ArrayList<String>();
    private List<String> mSelectedImageList = new ArrayList<>();
    private ViewGroup mGroup;
    private LocalImagePager mImagePager;
    private int mInitPosition = 0;
    /**
     * Passed to the pager together with the lists; only the three-argument setImages changes it.
     */
    private int mTotalSize = 0;
    /**
     * Mode given to the pager until setMode replaces it.
     */
    private String mMode = "SELECT_MODE";

    public void show(FragmentManager manager) {
        if (!mDismissed) {
            return;
        }
        mDismissed = false;
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, mTag);
        ft.addToBackStack(null);
        ft.commit();
    }

    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        mImagePager = null;
        // Pops the entry added by show and also removes the fragment; mImagePager is nulled first
        // so onImageDelete and setSelectedChange stop forwarding.
        getFragmentManager().popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    /**
     * 为了防止外界传进来的list数据遭到修改，这里index的更新向后多做一步复制数据
     *
     * @param imageList
     */
    public void setImages(List<String> imageList, List<String> selectedList, int totalSize) {
        Logger.td("asdf", "LocalImageView setImages:arg[3]");

        mTotalSize = totalSize;

        // Both lists are copied so that later edits by the caller reach neither the fragment nor
        // the pager; a null list becomes empty.
        List<String> imageListCopy = new ArrayList<String>();
        if (imageList != null) {
            imageListCopy.addAll(imageList);
        }
        List<String> selectedListCopy = new ArrayList<>();
        if (selectedList != null) {
            selectedListCopy.addAll(selectedList);
        }
        mImageList = imageListCopy;
        mSelectedImageList = selectedListCopy;
        if (mImagePager != null) {
            // Mode is set before the images are handed over, the same order createView uses.
            mImagePager.setMode(mMode);
            mImagePager.setImages(imageListCopy, selectedListCopy, mTotalSize);
        }

    }

    /**
     * 为了防止外界传进来的list数据遭到修改，这里index的更新向后多做一步复制数据
     *
     * @param imageList
     */
    public void setImages(List<String> imageList) {
        Logger.td("asdf", "LocalImageView setImages:arg[1]");
        List<String> imageListCopy = new ArrayList<String>();
        if (imageList != null) {
            imageListCopy.addAll(imageList);
        }
        // Leaves mSelectedImageList and mTotalSize as they were, and the pager gets its
        // one-argument setImages.
        mImageList = imageListCopy;
        if (mImagePager != null) {
            mImagePager.setMode(mMode);
            mImagePager.setImages(imageListCopy);
        }

    }

    public void setMode(String mode) {
        mMode = mode;
    }

    public void setSelectedChange(List<String> selectedList) {
        if (mImagePager != null) {
            // Forwarded as given, neither copied nor stored; if the view is rebuilt, createView
            // uses the selection from the last three-argument setImages.
            mImagePager.setSelectedChange(selectedList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        hideKeyboard();
        mView = createView();
        // Content goes onto the decor view to cover the whole window; the fragment's own view is
        // whatever the base class returns.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);
        // createView has just set mImagePager, so the start position reaches the attached pager.
        changeToPosition(mInitPosition);
        mView.startAnimation(createAlphaInAnimation());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Fades out with fill-after, then removes the overlay 100 ms later through the view's
        // queue; mDismissed is reset because a back-key pop skips dismiss.
        mView.startAnimation(createAlphaOutAnimation());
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
        mImagePager = new LocalImagePager(getActivity());
        mImagePager.setOnBackClickListener(this);
        mImagePager.setLayoutParams(inparams);
        mImagePager.setMode(mMode);
        // Lists, total size and mode set before showing are applied here.
        mImagePager.setImages(mImageList, mSelectedImageList, mTotalSize);
        layout.addView(view);
        layout.addView(mImagePager);
        return layout;
    }

    private void hideKeyboard() {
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

    public void changeToPosition(int position) {
        // Before onCreateView this builds a pager that no layout holds and that createView
        // replaces; choose the first page with setInitPosition instead.
        if (mImagePager == null) {
            mImagePager = new LocalImagePager(getActivity());
        }
        mImagePager.setImagePosition(position);
    }

    public void setInitPosition(int nPosition) {
        // Validated against the current list, so call setImages first; any position outside it
        // becomes 0.
        if (nPosition < 0 || nPosition >= mImageList.size()) {
            mInitPosition = 0;
        } else {
            mInitPosition = nPosition;
        }
    }

    public void onImageDelete(List<String> imgs, int position) {
        // imgs is the list after deletion: with four images and index 3 deleted, its size is 3 and
        // position 3 becomes 2, while larger positions become 0.
        if (position < 0 || position > imgs.size()) {
            position = 0;
        } else if (position == imgs.size()) {
            //删除的是最后一张时定位到前一张
            position--;
        }
        if (mImagePager == null) {
            return;
        }
        // Clears pages, passes the shortened list through the one-argument setImages, then moves
        // to the adjusted position.
        mImagePager.setWipePage();
        setImages(imgs);
        mImagePager.setImagePosition(position);
    }

    @Override
    public void onBackClick(View v) {
        Logger.td(getTag(), "LocalImageView onBackClick!");
        dismiss();
    }
}
