/*
 * Provides the simple-mode recommend tab. onCreateView inflates the layout and marks the lazy load
 * as done, while the view setup and listener methods have empty bodies. The fragment keeps its own
 * tab-click listener, which receives a tab flag and ignores it.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.wmda.autobury.WmdaAgent;

/**
 * 简洁模式 秒看Fragment
 *
 */
public class JobSimpleRecommendFragment extends RxLazyLoadFragment {

    private onTabVisiable onTabVisiableListener = new onTabVisiable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化在onCreateView中执行的操作
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.job_simple_recommend, container, false);

        initView(view);
        initListner();

        // Sets mHasLoadedOnce as soon as the view is built, because this tab loads no data.
        lazyLoad();
        return view;
    }


    private void initView(View root) {

    }

    private void initRxBusEvent() {
    }

    /**
     * 注册各种监听
     */
    private void initListner() {

    }


    /**
     * 懒加载的操作
     */
    @Override
    protected void lazyLoad() {
        mHasLoadedOnce = true;
    }

    @Override
    public void onClick(View v) {
        // Passes the click to WmdaAgent before the base class handles it.
        WmdaAgent.onViewClick(v);
        super.onClick(v);
    }



    /**
     * tab 点击事件
     */
    private class onTabVisiable implements JobMainInterfaceActivity.OnTabClickListener {
        /**
         * Receives the clicked tab's flag through JobMainInterfaceActivity's OnTabClickListener
         * interface and takes no action on it.
         */
        @Override
        public void onClick(String tabFlag) {
        }
    }
}
