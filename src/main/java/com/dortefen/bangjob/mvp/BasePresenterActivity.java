/*
 * Activity base that owns a presenter and forwards its lifecycle. onCreate asks the subclass for
 * the presenter, then calls the presenter's create hook and init with this activity as view. Each
 * later callback runs super first, then the matching onActivity hook, then, where one exists, the
 * presenter's final lifecycle wrapper. Touch and key events reach the presenter only when super
 * did not handle them.
 */
package com.dortefen.bangjob.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.dortefen.client.framework.base.BaseActivity;

/**
 * description: Activity的继承依赖此类
 * <p>
 * 封装Activity的生命周期,在BasePresenter中做处理
 **/
public abstract class BasePresenterActivity<T extends BasePresenter> extends BaseActivity implements IMvpView {

    protected T mPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must return a non-null presenter, since every later callback dereferences
        // it.
        mPresenter = initPresenter();//initPresenter()由子类实现
        // The create hook runs before init, so mView is still null inside onActivityCreate.
        mPresenter.onActivityCreate(savedInstanceState);
        mPresenter.init(this);
    }

    protected abstract T initPresenter();

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onActivityStart();
        mPresenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onActivityStop();
        mPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onActivityDestroy();
        // destory unregisters the presenter from EventBus, after the destroy hook has run.
        mPresenter.destory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onActivityResume();
        mPresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onActivityPause();
        mPresenter.pause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.onActivityNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onActivitySaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPresenter.onActivityRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restart has no lifecycle wrapper on the presenter, so only the hook is called.
        mPresenter.onActivityRestart();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Short-circuit: the presenter sees the touch only when super returns false, and the
        // result is true if either side handled it.
        return super.onTouchEvent(event) || mPresenter.onActivityTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenter.onActivityAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.onActivityDetachedFromWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As with touches, the presenter's key hook runs only when super did not consume the key.
        return super.onKeyDown(keyCode, event) || mPresenter.onActivityKeyDown(keyCode, event);
    }

    /**
     * Left empty, so presenter calls to toastMsg and toastError show nothing unless a subclass
     * overrides them.
     */
    @Override
    public void toastMsg(String msg) {

    }

    @Override
    public void toastError(int errorCode, String errorMsg) {

    }
}
