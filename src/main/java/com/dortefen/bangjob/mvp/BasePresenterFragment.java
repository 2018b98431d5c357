/*
 * Fragment base that creates its presenter through initPresenter in onCreate and then passes each
 * fragment lifecycle callback and activity result on to it. Where a matching step exists, the
 * onFragmentX hook is followed by the presenter's own start, pause, resume, stop or destory. Each
 * callback calls super before it reaches the presenter. Toasts are left empty here.
 */
package com.dortefen.bangjob.mvp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.client.framework.base.BaseFragment;

public abstract class BasePresenterFragment<T extends BasePresenter> extends BaseFragment implements IMvpView{
	
	protected T mPresenter=null;
	
	/**
	 * Called on each onCreate and must return non-null, since onCreate and every later callback
	 * dereference mPresenter without a check.
	 */
	protected abstract T initPresenter();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = initPresenter();
		mPresenter.onFragmentCreate(savedInstanceState);
		mPresenter.init(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		mPresenter.onFragmentStart();
		mPresenter.start();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		mPresenter.onFragmentCreateView(inflater, container, savedInstanceState);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mPresenter.onFragmentViewCreated(view, savedInstanceState);
	}
	
	/**
	 * onAttach runs before onCreate on a first attach, so mPresenter can still be null here; the
	 * hook runs only when a presenter already exists.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (mPresenter != null) {
			mPresenter.onFragmentAttach(activity);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mPresenter.onFragmentPause();
		mPresenter.pause();
	}

	@Override
	public void onStop() {
		super.onStop();
		mPresenter.onFragmentStop();
		mPresenter.stop();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mPresenter.onFragmentDestroyView();
	}

	/**
	 * Destroys the presenter but keeps the reference, so onDetach, which comes after onDestroy,
	 * can still call it.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mPresenter.onFragmentDestroy();
		mPresenter.destory();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		mPresenter.onFragmentDetach();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mPresenter.onFragmentActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mPresenter.onFragmentResume();
		mPresenter.resume();
	}

	@Override
	public void toastError(int errorCode, String errorMsg) {
		
	}

	@Override
	public void toastMsg(String msg) {
		
	}

}
