/*
 * Shows the simple-mode me page, with a login button and a settings list. onCreateView inflates
 * the layout, finds the views and wires the listeners. It then gets the rows from
 * CommonSimpleSettingProxy, binds them through SettingAdapter and marks the lazy load as done. A
 * row click picks its destination by comparing the row's label with string resources, then opens
 * the permission or about screen or a page in the system browser.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.model.bean.common.SettingEntity;
import com.dortefen.bangjob.common.proxy.ProxyFactory;
import com.dortefen.bangjob.common.view.activity.PermissionSettingActivity;
import com.dortefen.bangjob.common.view.activity.SettingAboutActivity;
import com.dortefen.bangjob.common.view.adapter.SettingAdapter;
import com.dortefen.bangjob.constant.CurrentConstant;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.utils.OpenSystemBrowserUtils;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.ArrayList;

/**
 * 简洁模式 我的Fragment
 *
 */
public class JobSimpleMeFragment extends RxLazyLoadFragment {

    private IMListView listView;
    private Button btnToLogin;

    private SettingAdapter mSettingAdapter;

    private CommonSimpleSettingProxy mSettingProxy;
    /**
     * Starts as an empty list so it is never null; initializeData replaces it with the proxy's
     * rows before the adapter is built.
     */
    private ArrayList<SettingEntity> mSettingEntities = new ArrayList<>();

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
        View view = inflater.inflate(R.layout.job_simple_me, container, false);
        initView(view);
        initListener();

        // Order matters: initializeData must fill mSettingEntities before initData passes it to
        // the adapter, or the adapter would keep the first, empty list.
        initializeData();
        initData();

        // Called directly, so mHasLoadedOnce is set as soon as the view exists.
        lazyLoad();
        return view;
    }

    private void initView(View root) {
        listView = root.findViewById(R.id.mCommSettingLV);
        btnToLogin = root.findViewById(R.id.btn_to_login);
    }

    private void initializeData(){
        mSettingProxy = ProxyFactory.createProxy(CommonSimpleSettingProxy.class,
                getProxyCallbackHandler(), getIMActivity());
        mSettingEntities = mSettingProxy.getListData();
    }

    /**
     * 注册各种监听
     */
    private void initListener() {
        // Opens the simple login screen with the flag set to false.
        btnToLogin.setOnClickListener(view -> SimpleLoginActivity.start(getIMActivity(), false));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WmdaAgent.onItemClick(parent, view, position, id);
                // position indexes mSettingEntities, the same list that backs the adapter, so it
                // picks the tapped row.
                String lab = mSettingEntities.get(position).getLeftTitle();
                // Routing goes by text: the labels in CommonSimpleSettingProxy must equal these
                // string resources, or no branch matches and the tap does nothing.
                if (lab.equals(mActivity.getString(R.string.setting_permission_title))) {
                    startActivity(new Intent(getIMActivity(), PermissionSettingActivity.class));
                } else if (lab.equals(mActivity.getString(R.string.setting_sdk_list))) {
                    String url = "https://short.example/sdk-list";
                    // Opens the SDK list in the system browser rather than inside the app.
                    OpenSystemBrowserUtils.openSystemBrowser(mActivity, url);
                } else if (lab.equals(mActivity.getString(R.string.setting_qulify_search))) {
                    OpenSystemBrowserUtils.openSystemBrowser(mActivity, CurrentConstant.USER_QUALIFY_SEARCH);
                } else if (lab.equals(mActivity.getString(R.string.setting_about_title))) {
                    startActivity(new Intent(getIMActivity(), SettingAboutActivity.class));
                }
            }
        });
    }

    /**
     * 刷新view的操作
     */
    private void initData() {
        mSettingAdapter = new SettingAdapter(mActivity, mSettingEntities);
        listView.setAdapter(mSettingAdapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 懒加载的操作
     */
    @Override
    protected void lazyLoad() {
        // Only marks the load as done; this page has nothing further to fetch lazily.
        mHasLoadedOnce = true;
    }

    @Override
    public void onClick(View v) {
        // Passes the click to WmdaAgent before the base class handles it.
        WmdaAgent.onViewClick(v);
        super.onClick(v);
        if (v.getId() == R.id.btn_to_login) {
            SimpleLoginActivity.start(getIMActivity(), false);
        }
    }

}
