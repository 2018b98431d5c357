/*
 * Fragment-based full-screen image viewer whose content is attached directly to the activity's
 * decor view rather than to a fragment container. show() commits an add on the back stack.
 * onCreateView hides the keyboard, builds a black layer holding a centered pager, attaches it and
 * fades it in. onDestroyView fades the layer out and removes it after a short delay. The
 * mDismissed flag blocks repeat show and dismiss calls, and the onImage callbacks push list and
 * page changes to the pager while it is alive.
 */
package com.dortefen.bangjob.common.view.component;

import android.app.Activity;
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

public class JobCompanyLocalImageView extends BaseFragment implements
		View.OnClickListener, IMHeadBar.IOnBackClickListener {

	private View mView;
	private ViewGroup mGroup;

	private JobCompanyLocalImagePager mImagePager;
	/**
	 * False only while the viewer is showing; its initial true value lets the first show()
	 * proceed.
	 */
	private boolean mDismissed = true;
	/**
	 * A private copy of the caller's list; setImages swaps in a new copy rather than editing this
	 * one.
	 */
	private List<String> mImageList = new ArrayList<String>();
	private int mInitPosition = 0;

	/**
	 * No container id is given, so the fragment owns no slot in the layout. The back-stack entry
	 * is what lets Back close it.
	 */
	public void show(FragmentManager fragmentManager) {
		if (!mDismissed) {
			return;
		}
		mDismissed = false;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(this, mTag);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Dropping the pager reference makes the onImage callbacks skip the pager afterwards. The
	 * fragment is both popped from the back stack and removed in a separate transaction.
	 */
	public void dismiss() {
		if (mDismissed) {
			return;
		}
		mDismissed = true;
		mImagePager = null;
		getFragmentManager().popBackStack();
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.remove(this);
		transaction.commit();
	}

	/**
	 * A null argument yields an empty list. The pager, if present, receives the new copy at once.
	 */
	public void setImages(List<String> list) {
		List<String> tempList = new ArrayList<String>();
		if (list != null) {
			tempList.addAll(list);
		}
		mImageList = tempList;
		if (mImagePager != null) {
			mImagePager.setImages(mImageList);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		hideKeyboard();
		mView = createView();
		// The content is layered on top of the activity through its decor view. Tapping the decor
		// view calls dismiss().
		mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
		mGroup.addView(mView);
		mGroup.setOnClickListener(this);
		// This needs the pager that createView just built.
		changeToPosition(mInitPosition);
		mView.startAnimation(createAlphaInAnimation());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		mView.startAnimation(createAlphaOutAnimation());
		// animation延时移除View
		mView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mGroup.removeView(mView);
			}
		}, 100);
		// Also reset here, so a Back press that pops the fragment still allows a later show().
		mDismissed = true;
		super.onDestroyView();
	}

	private View createView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout rl = new RelativeLayout(getActivity());
		rl.setLayoutParams(params);
		// background
		View v = new View(getActivity());
		v.setBackgroundColor(0xff000000);
		LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(vParams);
		// content
		RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		bodyParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		mImagePager = new JobCompanyLocalImagePager(getActivity());
		mImagePager.setOnBackClickListener(this);
		mImagePager.setLayoutParams(bodyParams);
		if (mImageList != null) {
			mImagePager.setImages(mImageList);
		}

		rl.addView(v);
		rl.addView(mImagePager);
		return rl;
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			View v = getActivity().getCurrentFocus();
			if (v != null) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}

	private Animation createAlphaInAnimation() {
		AlphaAnimation alphaAni = new AlphaAnimation(0, 1.0f);
		alphaAni.setDuration(300);
		return alphaAni;
	}

	private Animation createAlphaOutAnimation() {
		AlphaAnimation alphaAni = new AlphaAnimation(1.0f, 0);
		alphaAni.setDuration(300);
		// The view stays at zero alpha after the fade, until the delayed removal takes it out of
		// the decor view.
		alphaAni.setFillAfter(true);
		return alphaAni;
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	/**
	 * Builds a pager first when there is none, so a position can always be set.
	 */
	public void changeToPosition(int position) {
		if (mImagePager == null) {
			mImagePager = new JobCompanyLocalImagePager(getActivity());
		}
		mImagePager.setImagePosition(position);
	}

	/**
	 * Range is checked against the list already set, so call setImages before this. Example: with
	 * 2 images, -1 becomes 0.
	 */
	public void setInitPosition(int initPosition) {
		if (initPosition < 0 || initPosition >= mImageList.size()) {
			initPosition = 0;
		}
		mInitPosition = initPosition;
	}

	/**
	 * Null data is ignored. A position outside the list is refreshed as page 0, and the page is
	 * marked before the list is replaced.
	 */
	public void onImageRefresh(List<String> data, int refreshPosition) {
		if (data == null) {
			return;
		}
		if (refreshPosition < 0 || refreshPosition >= data.size()) {
			refreshPosition = 0;
		}

		if (mImagePager != null) {
			mImagePager.setRefreshPage(refreshPosition);
			setImages(data);
		}
	}

	/**
	 * Equal to the list size means one step back: size 4, position 4 gives 3. Negative or greater
	 * values give 0. The pager is wiped, given the list, then moved to that page.
	 */
	public void onImageDelete(List<String> data, int deletePosition) {
		Logger.td("viewImageDelete", "");
		if (deletePosition < 0 || deletePosition > data.size()) {
			deletePosition = 0;
		} else if (deletePosition == data.size()) {
			deletePosition = deletePosition - 1;
		}
		if (mImagePager != null) {
			mImagePager.setWipePage();
			setImages(data);
			mImagePager.setImagePosition(deletePosition);
		}
	}

	public void onImagePositionChanged(List<String> data, int currentPosition) {
		Logger.td("viewImageChanged", "");
		if (mImageList == null) {
			return;
		}
		if (data == null) {
			return;
		}
		// A position outside the list leaves everything unchanged.
		if (currentPosition < 0 || currentPosition >= data.size()) {
			return;
		}
		if (mImagePager != null) {
			// Each index is queued for refresh: with 3 items, pages 0, 1 and 2.
			List<Integer> pageList = new ArrayList<Integer>();
			for (int idx = 0; idx < data.size(); idx++) {
				pageList.add(idx);
			}
			mImagePager.setRefreshPage(pageList);
			setImages(data);
			mImagePager.setImagePosition(currentPosition);
		}
	}

	@Override
	public void onBackClick(View v) {
		dismiss();
	}
}
