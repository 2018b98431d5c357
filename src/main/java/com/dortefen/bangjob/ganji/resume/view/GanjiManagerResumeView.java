/*
 * Provides a two-tab host for the resume area, with an "apply" tab and a "download" tab. Each tab
 * has its own content container. On first selection a tab creates its fragment and puts it into
 * that container through the activity's FragmentManager, and later selections reuse the same
 * fragment. On every switch the view animates, hides all containers and shows the one for the
 * selected tab. The lifecycle and result callbacks it implements do nothing, and back presses are
 * never consumed.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import androidx.fragment.app.FragmentManager;

import com.dortefen.bangbang.uicomponents.IMTabHost;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.JobWorkbenchFragment;
import com.dortefen.bangjob.job.fragment.IJobHideTopFragment;
import com.dortefen.bangjob.job.fragment.IJobRefreshAble;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.BaseFragment;
import com.dortefen.client.framework.base.IJobActivityProxy;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.base.RxFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GanjiManagerResumeView extends IMTabHost implements IJobActivityProxy, TabHost.OnTabChangeListener{
    /**Component context->所在的Activity*/
    private Context context;
    private LayoutInflater mLayoutInflater;
    private FragmentManager mFragmentManager;
    /**当前所在的Tab*/
    private String currentTag;
    //定义页面统计的使用
    private PageInfo mPageInfo;
    /**不同界面的TAG*/
    private String TAB_GANJI_APPLY = "apply";
    private String TAB_GANJI_DOWNLOAD = "download";
    /**若当前要加载的Fragment*/
    private BaseFragment currentFragment = null;
    /**各个不同Fragment所在的的ID*/
    private int rcIds[] = {R.id.rc_ganji_apply, R.id.rc_ganji_download};
    /**
     * Tab tags in display order; the tag at index i gets the title mTabTitle[i].
     */
    private List<String> mTabTag;
    private String[] mTabTitle;
    /**各个Fragment*/
    private GanjiResumeDownloadedFragment mGanjiResumeDownloadedFragment;
    private GanjiResumeApplyFragment mGanjiResumeApplyFragment;

    public GanjiManagerResumeView(Context context) {
        super(context);
        this.context = context;
    }

    public GanjiManagerResumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init runs only after the children are inflated, so setup and findViewById can find the
        // tab widget and content containers.
        init();
    }

    private void init() {
        initFirst();
        initCreate();
    }

    private void initFirst() {
        mTabTag = new ArrayList<String>(Arrays.asList(TAB_GANJI_APPLY, TAB_GANJI_DOWNLOAD));
        mPageInfo = PageInfo.get(this);
    }

    private void initCreate() {
        mLayoutInflater = LayoutInflater.from(context);
        // context must be a BaseActivity; fragments are managed by the activity's manager but
        // placed in containers inside this view.
        mFragmentManager = ((BaseActivity)context).getSupportFragmentManager();
        // Registered before any addTab: the first addTab makes the TabHost select tab 0, which
        // calls onTabChanged and creates the apply fragment during init.
        setOnTabChangedListener(this);
        // setup must run before addTab on a TabHost inflated from layout.
        setup();

        mTabTitle = getResources().getStringArray(R.array.zp_resume_manager_ganji_tab);
        for(int i = 0; i < mTabTag.size(); i++){
            // Every tab points at the shared tabcontent view; resetContentVisiable switches the
            // pages instead.
            addTab(newTabSpec(mTabTag.get(i)).setIndicator(getTabItemView(i)).setContent(android.R.id.tabcontent));
        }
    }

    private View getTabItemView(int position){
        // Inflated without a parent, because the TabHost attaches the view as the tab indicator.
        View view = mLayoutInflater.inflate(R.layout.job_tab_item_02, null);
        IMTextView text = (IMTextView)view.findViewById(R.id.tab_item_text);
        // The title array must have at least as many entries as mTabTag.
        text.setText(mTabTitle[position]);

        return view;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResponse(ProxyEntity entity) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false so the back press is left to the caller.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onTabChanged(String tabId) {
        setTabWithAnim(this);

        //当前显示的TAB
        currentTag = tabId;
        //需要显示的Fragment
        RxFragment currentFragment = null;
        //需要显示的Fragment对应的ID
        int tabId2 = 0;

        if(tabId.equals(TAB_GANJI_APPLY)){
            // The fragment is created only on first selection; later selections reuse it and skip
            // the transaction.
            if(mGanjiResumeApplyFragment == null){
                //若mGanjiResumeApplyFragment为null，则需重新实例化，并且replace
                mGanjiResumeApplyFragment = new GanjiResumeApplyFragment();
                // onAttach is called directly with the context as an Activity before the
                // transaction adds the fragment.
                mGanjiResumeApplyFragment.onAttach((Activity)context);
                // commitAllowingStateLoss lets the commit go through after the activity has saved
                // its state instead of throwing; the tab id doubles as the fragment tag.
                mFragmentManager.beginTransaction().replace(R.id.rc_ganji_apply, mGanjiResumeApplyFragment, tabId).commitAllowingStateLoss();
            }
            currentFragment = mGanjiResumeApplyFragment;
            tabId2 = R.id.rc_ganji_apply;
            ZCMTrace.trace(mPageInfo, "gj_bjob_qzzgl_toud_click");
        }else if(tabId.equals(TAB_GANJI_DOWNLOAD)){
            if(mGanjiResumeDownloadedFragment == null){
                mGanjiResumeDownloadedFragment = new GanjiResumeDownloadedFragment();
                mGanjiResumeDownloadedFragment.onAttach((Activity)context);
                mFragmentManager.beginTransaction().replace(R.id.rc_ganji_download, mGanjiResumeDownloadedFragment, tabId).commitAllowingStateLoss();
            }
            currentFragment = mGanjiResumeDownloadedFragment;
            tabId2 = R.id.rc_ganji_download;
            ZCMTrace.trace(mPageInfo, "gj_bjob_qzzgl_xiaz_click");
        } else {
            currentFragment = new JobWorkbenchFragment();
        }

        // Runs on every selection, not only the first, so the fragment hides its top part and
        // refreshes each time its tab is shown.
        if (currentFragment instanceof IJobHideTopFragment) {
            ((IJobHideTopFragment)currentFragment).apply(true);
        }

        if (currentFragment instanceof IJobRefreshAble) {
            ((IJobRefreshAble)currentFragment).refresh();
        }

        // The local variable shadows the field, so the field is updated here.
        this.currentFragment = currentFragment;
        // For example, choosing "download" sets tabId2 to rc_ganji_download, so both containers
        // are hidden and then the download container is shown.
        resetContentVisiable(tabId2);
    }

    /**
     * 重置所有视图，然后显示指定id的视图
     */
    private void resetContentVisiable(int ContentId){
        // Hides each container in rcIds before the one wanted is shown.
        for(int i = 0; i < rcIds.length; i++){
            findViewById(rcIds[i]).setVisibility(View.GONE);
        }

        findViewById(ContentId).setVisibility(View.VISIBLE);
    }

    /**
     * tab切换的动画
     */
    protected void setTabWithAnim(TabHost tabHost) {
        if(tabHost == null)
            return;
        // Animates the content view of the newly current tab.
        tabHost.getCurrentView().startAnimation(AnimationUtils.loadAnimation(context, R.anim.fragment_in));
    }

}
