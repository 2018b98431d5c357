/*
 * Shows a bottom share panel over the current activity and sends the chosen share to a platform
 * through ShareDevice. It takes one of two entry paths: open() with a ready ShareInfo, or
 * openWithJobId() with a job id, in which case the first tap in the grid fetches the share info
 * before sharing. The fields mShareInfo, mJobID, mShareOptions and mIsOpen carry state between
 * opening, building the view, handling taps and closing. Each open adds the fragment to the back
 * stack; onCreateView builds the overlay and animates it in; close() pops it; onDestroyView
 * animates it out and removes it 300 ms later. As a ModuleShareService it also builds option lists
 * and maps the share-info network response into JobRequestWxShareResultVo.
 */
package com.dortefen.client.module.share.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.base.BaseFragment;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.jobposter.JobPosterRouter;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnPrefromClickListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.callback.ShareWithJobIDListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.protoconfig.module.share.vo.SharePlatform;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.rx.retrofit.RetrofitApiFactory;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.UserComponent;
import com.dortefen.client.module.share.R;
import com.dortefen.client.module.share.model.JobPositionShareMiniVo;
import com.dortefen.client.module.share.poster.GetShareInfoListener;
import com.dortefen.client.module.share.poster.JobOfferShareHelper;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.WebInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * Acts as both the visible panel and the share service. Its own OnHandleResponse methods forward
 * results to mOnShareListener, while taps in the grid use the separate handler mShareResp.
 */
public class CustomizeShareFragment extends BaseFragment implements View.OnClickListener,OnHandleResponse,ModuleShareService {

    private static final String TAG = "CustomizeShareFragment";

    // 两次点击按钮之间的点击间隔不能少于1000ms
    private static final int MIN_CLICK_INTERVAL = 1000;

    /**
     * Set by open and openWithJobId so a second call does not add the fragment twice. It is
     * cleared in onDestroyView, and close() does nothing while it is false.
     */
    private Boolean mIsOpen = false;
    /**
     * The root frame from createView. It is attached to the activity's decor view rather than
     * returned to a fragment container, so onDestroyView must remove it by hand.
     */
    private View mView;
    private ViewGroup mGroup;
    private LayoutInflater mInflater;
    private View mBackground;
    private LinearLayout mPanel;
    /**
     * Shared by the poster button and the platform taps, so a tap on either within
     * MIN_CLICK_INTERVAL of the last accepted tap is dropped.
     */
    private long mLastClickTime;

    /**
     * Null means the share content is not loaded yet. createView, onPlatformClick and the
     * ViewHolder click all branch on this.
     */
    private ShareInfo    mShareInfo;
    private String       mJobID;
    private String       mEncrypted;
    /**
     * Filled when sendShareInfo2Platform succeeds and handed to a ShareWithJobIDListener when a
     * share completes; null before then.
     */
    private JobRequestWxShareResultVo mResultVo;
    private OnShareListener mOnShareListener;
    /**
     * Built in initShareListener and passed to ShareDevice for grid taps. Unlike the fragment's
     * own callbacks, it also traces a successful job share and passes mResultVo on.
     */
    private OnHandleResponse mShareResp;
    /**
     * Defaults to false on the fragment but to true in Creator, so a fragment built by Creator
     * offers the poster unless setShowPoster(false) is called.
     */
    private boolean showPoster;
    /**
     * Created on the first dispatched share and reused for later ones.
     */
    private ShareDevice  mShareDevice;
    /**
     * The adapter holds this same list object, so clear() in openWithJobId or onDestroyView also
     * empties the grid's data.
     */
    private List<ShareOption> mShareOptions;
    private RecyclerView mShareList;
    private OnPrefromClickListener onClickPrefromListener;

    /**
     * Collects options and settings and applies them in create(). Options accumulate across
     * injectOption and injectOptions calls. An empty list leaves the fragment's options null,
     * which onCreateView then replaces with the four defaults.
     */
    public static class Creator{
        private boolean showPoster = true;
        private List<ShareOption> options = new ArrayList();
        private OnPrefromClickListener onClickPrefromListener;

        public Creator injectOptions(List<ShareOption> options){
            this.options.addAll(options);
            return this;
        }

        public Creator injectOption(ShareOption option){
            options.add(option);
            return this;
        }

        public Creator setOnClickPrefromListener(OnPrefromClickListener onClickPrefromListener){
            this.onClickPrefromListener = onClickPrefromListener;
            return this;
        }

        public Creator setShowPoster(boolean showPoster){
            this.showPoster = showPoster;
            return this;
        }

        public CustomizeShareFragment create(){
            CustomizeShareFragment fragment = new CustomizeShareFragment();
            fragment.registerShareOptions(options);
            fragment.setOnClickPrefromListener(onClickPrefromListener);
            fragment.setShowPoster(showPoster);
            return fragment;
        }
    }

    public void setShowPoster(boolean showPoster) {
        this.showPoster = showPoster;
    }

    @Override
    public void openShare(FragmentManager fm, ShareInfo shareInfo,
                          List<ShareOption> options, OnShareListener listener,OnPrefromClickListener onClickPrefromListener) {
        // Null or empty options fall back to the four defaults; the one-item and many-item
        // branches give the same list contents. The call at the end goes to the three-argument
        // open, which only stores the listener and shows a toast, so this path adds no fragment.
        Logger.td("openShare","opneShare");
        Creator creator = new Creator();
        if(options != null && options.size() != 0){
            if(options.size() == 1){
                creator.injectOption(options.get(0));
            }else{
                creator.injectOptions(options);
            }
        }else{
            creator.injectOptions(getDefaultOptions());
        }
        if(onClickPrefromListener != null)
            creator.setOnClickPrefromListener(onClickPrefromListener);
        CustomizeShareFragment shareFragment = creator.create();
        shareFragment.open(fm, shareInfo, listener);

    }

    @Override
    public List<ShareOption> getOptionsByStr(String str) {
        List<ShareOption> options = new ArrayList<>();
        if(str.contains("|")){
            // split takes a regular expression, so the pipe must be escaped. Any piece that is not
            // a number, such as the empty piece in "0||1", makes Integer.valueOf throw
            // NumberFormatException. Numbers that match no Platform constant are skipped.
            String[] shared = str.split("\\|");
            for(String sh : shared){
                int cur = Integer.valueOf(sh);
                if (cur == Platform.WEI_XIN_SESSION) {
                    options.add(new ShareOption("微信好友", R.drawable.share_weixin_bg, Platform.WEI_XIN_SESSION));
                } else if (cur == Platform.WEI_XIN_TIMELINE){
                    options.add(new ShareOption("微信朋友圈", R.drawable.share_weixin_zone_bg, Platform.WEI_XIN_TIMELINE));
                }else if (cur == Platform.QQ){
                    options.add(new ShareOption("QQ好友", R.drawable.share_qq_friends_bg, Platform.QQ));
                }else if (cur == Platform.QQ_ZONE){
                    options.add(new ShareOption("QQ空间", R.drawable.share_q_zone_bg, Platform.QQ_ZONE));
                }else if (cur == Platform.URL){
                    options.add(new ShareOption("复制链接", R.drawable.client_module_share_url_bg, Platform.URL));
                }
            }
        }else{
            // A string with no pipe is parsed as one id and goes through the same mapping as each
            // piece above.
            int cur = Integer.valueOf(str);
            if (cur == Platform.WEI_XIN_SESSION) {
                options.add(new ShareOption("微信好友", R.drawable.share_weixin_bg, Platform.WEI_XIN_SESSION));
            } else if (cur == Platform.WEI_XIN_TIMELINE){
                options.add(new ShareOption("微信朋友圈", R.drawable.share_weixin_zone_bg, Platform.WEI_XIN_TIMELINE));
            }else if (cur == Platform.QQ){
                options.add(new ShareOption("QQ好友", R.drawable.share_qq_friends_bg, Platform.QQ));
            }else if (cur == Platform.QQ_ZONE){
                options.add(new ShareOption("QQ空间", R.drawable.share_q_zone_bg, Platform.QQ_ZONE));
            }else if (cur == Platform.URL){
                options.add(new ShareOption("复制链接", R.drawable.client_module_share_url_bg, Platform.URL));
            }

        }


        return options;
    }

    @Override
    public void openShareWithJobID(FragmentManager fm, String JobID, boolean showPoster, final ShareWithJobIDListener listener,OnPrefromClickListener onClickPrefromListener) {
        // Ignores all of its arguments and only shows a toast.
        IMCustomToast.show(Docker.getApplication(), "暂不支持该功能!");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the overlay appears, so an open soft keyboard does not cover the panel.
        hideKeyboard();
        // Defaults must be in place before createView, because the grid's column count is read
        // there.
        if(mShareOptions == null){
            mShareOptions = getDefaultOptions();
        }
        mInflater = inflater;
        mView = createView();
        // The overlay goes into the decor view, so it covers the whole window rather than only the
        // fragment's container.
        mGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        mGroup.addView(mView);

        mBackground.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());

        // Called before the adapter is attached, so mShareResp exists before any option can be
        // tapped.
        initShareListener();
        CustomizeShareViewAdapter myViewAdapter = new CustomizeShareViewAdapter(getContext(),mShareOptions);
        mShareList.setAdapter(myViewAdapter);

        // This id exists only in the poster layout, hence the null check.
        View create_poster = mView.findViewById(R.id.ll_create_poster_root);
        if (create_poster != null) {
            create_poster.setOnClickListener(this);
        }

        // The panel the user sees is mView in the decor view, not the view returned here.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    private void initShareListener() {
        mShareResp = new OnHandleResponse() {
            @Override
            public void onSharing(int platform) {
                if (mOnShareListener != null) {
                    IMCustomToast.showSuccess(getApp().getApplicationContext(), getIMResources().getText(R.string.sharing));
                    mOnShareListener.onSharing(platform);
                }
            }

            @Override
            public void onCompleted(int platform) {
                // The success trace is recorded only for shares opened by job id.
                if(!TextUtils.isEmpty(mJobID)){
                    String jobID = mJobID;
                    String uid   = String.valueOf(User.getInstance().getUid());
                    ZCMTrace.trace(pageInfo(),"bjob_share_job_msg_success",jobID,uid);
                }

                if (mOnShareListener != null) {
                    // A ShareWithJobIDListener also receives mResultVo, which stays null unless
                    // sendShareInfo2Platform succeeded.
                    if(mOnShareListener instanceof com.dortefen.client.framework.protoconfig.module.share.callback.ShareWithJobIDListener){
                        ((ShareWithJobIDListener) mOnShareListener).onCompleted(platform,mResultVo);
                    }else{
                        mOnShareListener.onCompleted(platform);
                    }
                }else {
                    // With no listener, only success shows a toast; sharing, cancel and failure
                    // are silent.
                    IMCustomToast.showSuccess(getApp().getApplicationContext(), getIMResources().getText(R.string.share_success));
                }
            }

            @Override
            public void onCanceled(int platform) {
                if (mOnShareListener != null) {
                    IMCustomToast.show(getApp().getApplicationContext(), getIMResources().getText(R.string.share_cansol));
                    mOnShareListener.onCanceled(platform);
                }
            }

            @Override
            public void onFailed(int platform, String error) {
                if (mOnShareListener != null) {
                    IMCustomToast.showFail(getApp().getApplicationContext(), getIMResources().getText(R.string.share_failed));
                    mOnShareListener.onFailed(platform, error);
                }
            }
        };
    }

    private View createView() {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mBackground = new View(getActivity());
        mBackground.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An alpha of 90 out of 255 gives about 35% black over the page. Tapping this dim layer
        // closes the panel.
        mBackground.setBackgroundColor(Color.argb(90, 0, 0, 0));
        mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;


        int layoutId = R.layout.customized_share_content;
        // The poster layout is used only for a job-id open (no ShareInfo, non-empty mJobID) with
        // showPoster set.
        if (mShareInfo == null && showPoster
                && !TextUtils.isEmpty(mJobID)) {
            layoutId = R.layout.customized_share_with_poster;
        }
        mPanel = (LinearLayout) mInflater.inflate(layoutId, null);
        mPanel.setLayoutParams(params);


        frame.addView(mBackground);
        frame.addView(mPanel);
        mShareList = mPanel.findViewById(R.id.share_list);
        GridLayoutManager gridLayoutManager;
        // The column count equals the option count, so all options sit in one row: the four
        // defaults give four columns, and "0|1" gives two.
        if (mShareOptions != null && mShareOptions.size() != 0){
            gridLayoutManager= new GridLayoutManager(getActivity(), mShareOptions.size(), GridLayoutManager.VERTICAL, false);
        } else {
            gridLayoutManager= new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        }

        mShareList.setLayoutManager(gridLayoutManager);
        mPanel.setOnClickListener(null);
        // 分享按钮上面的文字
        TextView title = mPanel.findViewById(R.id.share_title);
        if (title != null) {
            title.setText(getShareTitle());
        }

        // At this point the frame is not attached yet, so onResume runs the same step again after
        // layout.
        updataParentViewPadding(frame);

        return frame;

    }

    /**
     * Gives the overlay a bottom padding equal to the content view's bottom distance, unless the
     * view is already inside the content view or its bottom already matches the content view's
     * bottom; in those cases the padding is zero.
     */
    private void updataParentViewPadding(View v) {
        if (v == null) {
            return;
        }
        if (ScreenUtils.isInContentView(v)) {
            v.setPadding(0, 0, 0, 0);
            return;
        }
        if (ScreenUtils.getViewBottomDistance(v) == ScreenUtils.getContentViewBottomDistance(getActivity())) {
            //说明v已经紧挨着contentView的底部，不需要处理
            v.setPadding(0, 0, 0, 0);
            return;
        }
        //说明上面有口贴着contentView底部的View
        v.setPadding(0, 0, 0, ScreenUtils.getContentViewBottomDistance(getActivity()));
    }

    private void postUpdataParentViewPadding() {
        if (mView != null) {
            // post defers the work until after the next layout pass, so the distances are measured
            // on a laid-out view.
            mView.post(new Runnable() {
                @Override
                public void run() {
                    updataParentViewPadding(mView);
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        postUpdataParentViewPadding();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Stores the listener but only shows a toast; it does not add the fragment.
     */
    public void open(FragmentManager fm, ShareInfo shareInfo, OnShareListener listener) {
        this.mOnShareListener = listener;
        IMCustomToast.show(Docker.getApplication(), "暂不支持该功能!");

    }

    /**
     * A null shareInfo makes this a no-op and leaves mIsOpen false, so a later call can still
     * open.
     */
    public void open(FragmentManager fm, ShareInfo shareInfo) {
        //已经打开就不在重新打开
        if (mIsOpen) {
            return;
        }

        //如果无法弹出则不显示
        if(shareInfo == null){
           return;
        }else{
            mIsOpen = true;
        }
        this.mShareInfo = shareInfo;
        FragmentTransaction ft = fm.beginTransaction();
        // Added without a container id; the visible UI comes from the decor-view overlay built in
        // onCreateView.
        ft.add(this, mTag);
        // Putting the transaction on the back stack lets close() and the back key remove the panel
        // by popping it.
        ft.addToBackStack(null);
        // Allows opening even after the activity has saved its state, at the cost of the
        // transaction being lost on restore.
        ft.commitAllowingStateLoss();
    }

    private String getShareTitle() {
        if (mShareInfo != null && !TextUtils.isEmpty(mShareInfo.getShareTitle())) {
            return mShareInfo.getShareTitle();
        }
        return getIMActivity().getResources().getString(R.string.share_title);
    }

    /**
     * Clears any earlier share info and options so that createView picks the poster-capable layout
     * and the default options, and so that the first tap goes through the fetch path.
     */
    public void openWithJobId(FragmentManager fm, String JobId, String encrypted,ShareWithJobIDListener listener) {
        //已经打开就不在重新打开
        if (mIsOpen) {
            return;
        }
        mIsOpen = true;
        if(TextUtils.isEmpty(JobId)){
            return;
        }
        this.mJobID = JobId;
        this.mEncrypted = encrypted;

        if(mShareInfo != null){
            mShareInfo = null;
        }

        //先清除一下已有数据
        if(mShareOptions != null){
            mShareOptions.clear();
            mShareOptions = null;
        }

        this.mOnShareListener = listener;
        FragmentTransaction ft = fm.beginTransaction();
        // Unlike open(), this attaches to android.R.id.content.
        ft.add(android.R.id.content, this, mTag);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

    }

    /**
     * Closes only while open, with a fragment manager and a non-empty back stack.
     */
    private void close() {
        if (!mIsOpen) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }

        // popBackStack can throw IllegalStateException after the state is saved. The explicit
        // remove that follows, allowing state loss, still takes the fragment out.
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e){
            e.printStackTrace();
        }

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

    private void hideKeyboard(){
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(im.isActive()){
            View outter = getActivity().getCurrentFocus();
            if(outter != null)
                im.hideSoftInputFromWindow(outter.getWindowToken(),0);
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the flag first so a new open is accepted while the exit animation plays.
        mIsOpen = false;
        if (mBackground != null) {
            mBackground.startAnimation(createAlphaOutAnimation());
        }

        if (mPanel != null) {
            mPanel.startAnimation(createTranslationOutAnimation());
        }

        if (mView != null) {
            // The 300 ms delay matches the exit animations. Their fillAfter keeps the views hidden
            // until the overlay is removed and the references are dropped.
            mView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mGroup != null) {
                        mGroup.removeView(mView);
                    }

                    mGroup = null;
                    mView = null;
                    mInflater = null;
                    mBackground = null;
                    mPanel = null;
                    mActivity = null;
                }
            }, 300);
        }
        mIsOpen = false;
        mShareInfo = null;
        // The list may be shared with the adapter, so clearing it also empties the grid.
        if(mShareOptions != null){
            mShareOptions.clear();
            mShareOptions = null;
        }

        super.onDestroyView();
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(300);
        return alpha;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(300);
        alpha.setFillAfter(true);
        return alpha;
    }

    private Animation createTranslationInAnimation() {
        // Slides the panel from one parent height below its place (Y offset 1) up to its resting
        // place (Y offset 0).
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        translate.setDuration(300);
        return translate;
    }

    private Animation createTranslationOutAnimation() {
        // Slides the panel from its place (0) down by one parent height (1), and keeps it there
        // afterwards.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1);
        translate.setDuration(300);
        translate.setFillAfter(true);
        return translate;
    }

    @Override
    public void onSharing(int platform) {
        if (mOnShareListener != null) {
            IMCustomToast.show(getApp().getApplicationContext(), getIMResources().getText(R.string.sharing));
            mOnShareListener.onSharing(platform);
        }
    }

    @Override
    public void onCompleted(int platform) {
        if (mOnShareListener != null) {
            mOnShareListener.onCompleted(platform);
        }
    }

    @Override
    public void onCanceled(int platform) {
        if (mOnShareListener != null) {
            IMCustomToast.show(getApp().getApplicationContext(), getIMResources().getText(R.string.share_cansol));
            mOnShareListener.onCanceled(platform);
        }
    }

    @Override
    public void onFailed(int platform, String error) {
        if (mOnShareListener != null) {
            IMCustomToast.showFail(getApp().getApplicationContext(), getIMResources().getText(R.string.share_failed));
            mOnShareListener.onFailed(platform, error);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 点击创建海报
        if (v.getId() == com.dortefen.client.module.share.R.id.ll_create_poster_root) {
            if (isFastClick()) {
                return;
            }
            JobPosterRouter.getInstance().startPostTemplate(mJobID);
            ZCMTrace.trace(pageInfo(), "bjob_share_job_poster_click");
            close();
        }
    }

    /**
     * 注册分享选项，替换已有的选项
     */
    public void registerShareOptions(List<ShareOption> options){
        // Copies the given options into the fragment's own list, replacing any earlier ones. A
        // null or empty argument leaves the current list untouched.
        if(options == null || options.isEmpty())
            return;
        if(mShareOptions == null){
            mShareOptions = new ArrayList<>();
        }else{
            mShareOptions.clear();
        }
        mShareOptions.addAll(options);
    }

    /**
     * 请求职位分享信息，成功后分享到所选平台
     */
    @Override
    public void sendShareInfo2Platform(final Activity activity, String jobID, String encrypted, final ShareOption shareOption, final OnHandleResponse listener) {

        // Fetches the share info for the job asynchronously. On success it stores the info and
        // then dispatches the share, so later taps can share directly without fetching again.
        JobOfferShareHelper.createJobShareInfo(jobID, encrypted, new GetShareInfoListener() {
            @Override
            public void onSuccess(final ShareInfo shareInfo, final JobRequestWxShareResultVo resultVo) {
                mResultVo = resultVo;
                // Must be set before onPlatformClick, which returns early while mShareInfo is
                // null.
                mShareInfo = shareInfo;
                if (shareOption != null) {
                    try {
                        onPlatformClick(activity, shareOption.platform, listener);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onFailed(shareOption.platform, "分享失败");
                        }
                    }
                    // Runs even when the dispatch threw. With a null shareOption, nothing is
                    // dispatched and the panel stays open.
                    close();
                }
            }
            @Override
            public void onError(String error) {
                Logger.te(TAG, "获取分享信息失败，失败原因：" + error);
                if (listener != null) {
                    listener.onFailed(shareOption.platform, error);
                }
            }

        });
    }

    /**
     * 请求微信分享所需参数
     */
    @Override
    public  Observable<JobRequestWxShareResultVo> requestWXShareData(String jobID ,String encrypted){
        // Throws ErrorResult synchronously for an empty user, before any Observable exists, so
        // callers must catch it rather than rely on onError.
        ZpbbApi api = RetrofitApiFactory.createApi(ZpbbApi.class);
        User user = Docker.getComponent(UserComponent.class).getUser();
        if (user.isEmpty()) {
            throw new ErrorResult();
        }

        List<ShareOption> shareOptionList;

        // With an empty encrypted value the result offers the four defaults; otherwise it offers
        // the options parsed from "0|1".
        if (TextUtils.isEmpty(encrypted)) {
            shareOptionList = getDefaultOptions();
        } else {
            shareOptionList = getOptionsByStr("0|1");
        }

        return api.getWXShareInfoObserver("zhaocaimao-android", jobID ,"", user.getUid(), encrypted).map(new Func1<String, JobRequestWxShareResultVo>() {
            @Override
            public JobRequestWxShareResultVo call(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing resultcode reads as -1 and counts as an error, carrying the
                    // server's resultmsg or a generic server-data message.
                    if (jsonObject.optInt("resultcode", -1) != 0) {
                        // resultCode 为0标识请求成功
                        throw new ErrorResult(jsonObject.optInt("resultcode"), jsonObject.optString("resultmsg", ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA)));
                    }

                    JSONObject result = jsonObject.optJSONObject("result");
                    // A missing result object falls through to the generic ErrorResult at the end.
                    if (result != null) {
                        JobRequestWxShareResultVo vo = new JobRequestWxShareResultVo();
                        vo.setTitle(result.optString("title", ""));
                        vo.setShareUrl(result.optString("shareUrl", ""));
                        vo.setPicUrl(result.optString("picUrl", "https://images.example/mobile/static/invite/share.png"));
                        vo.setDesc(result.optString("desc", ""));
                        // -2 marks a response that carries no coincode.
                        int coincode = result.optInt("coincode", -2);
                        String missiontitle = result.optString("missiontitle", "");
                        String missionmsg = result.optString("missionmsg", "");

                        //币码及任务信息
                        vo.setCoincode(coincode);
                        vo.setMissiontitle(missiontitle);
                        vo.setMissionmsg(missionmsg);
                        vo.shareOptionList = shareOptionList;
                        return vo;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the result object is missing or parsing threw.
                throw new ErrorResult();
            }
        });
    }
    @Override
    public List<ShareOption> getDefaultOptions(){
        List<ShareOption> defaults = new ArrayList<>();
        defaults.add(new ShareOption("朋友圈",R.drawable.share_weixin_zone_bg,1));
        defaults.add(new ShareOption("微信好友", R.drawable.share_weixin_bg, 0));
        defaults.add(new ShareOption("QQ好友",R.drawable.share_qq_friends_bg,2));
        defaults.add(new ShareOption("QQ空间",R.drawable.share_q_zone_bg,3));
        return defaults;
    }

    /**
     * Static form returning the same four entries, usable without an instance.
     */
    public static List<ShareOption> registerDefaultOptions(){

        List<ShareOption> defaults = new ArrayList<>();
        defaults.add(new ShareOption("朋友圈",R.drawable.share_weixin_zone_bg,1));
        defaults.add(new ShareOption("微信好友", R.drawable.share_weixin_bg, 0));
        defaults.add(new ShareOption("QQ好友",R.drawable.share_qq_friends_bg,2));
        defaults.add(new ShareOption("QQ空间",R.drawable.share_q_zone_bg,3));
        return defaults;
    }


    /**
     * Example: with the last accepted tap at 5000 ms, a tap at 5600 is dropped and does not move
     * mLastClickTime, so a tap at 6000 passes, since 1000 is not less than 1000.
     */
    private boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - mLastClickTime) < MIN_CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = currentClickTime;
        return false;
    }

    /**
     * 分享实现
     */
    private void onPlatformClick(Activity mActivity, int platform, OnHandleResponse onHandleResponse) {
        // Taps are ignored until share content exists, which the job-id path provides
        // asynchronously.
        if (mShareInfo == null) {
            // 分享信息未准备好，忽略点击事件
            return;
        }
        if (isFastClick()) {
            return;
        }

        if (mShareDevice == null) {
            mShareDevice = new ShareDevice();
        }
        // The pre-click hook runs before anything is shared.
        if(onClickPrefromListener != null){
            preOnClickAction(platform);
        }
        switch (platform) {
            case Platform.WEI_XIN_SESSION:
                // 微信好友，可能以小程序形式分享
                getWxShareInfo(mActivity, mShareInfo, onHandleResponse);
                break;
            case Platform.WEI_XIN_TIMELINE:
                mShareInfo.setSharePlatform(SharePlatform.WEIXIN_ZONE);
                mShareDevice.setOnHandleResponse(onHandleResponse);
                mShareDevice.share(mActivity, Platform.WEI_XIN_TIMELINE, mShareInfo.getShareInfo(mShareInfo));
                break;
            case Platform.QQ:
                mShareInfo.setSharePlatform(SharePlatform.QQ);
                mShareDevice.setOnHandleResponse(onHandleResponse);
                mShareDevice.share(mActivity, Platform.QQ, mShareInfo.getShareInfo(mShareInfo));
                break;
            case Platform.QQ_ZONE:
                mShareInfo.setSharePlatform(SharePlatform.Q_ZONE);
                mShareDevice.setOnHandleResponse(onHandleResponse);
                mShareDevice.share(mActivity, Platform.QQ_ZONE, mShareInfo.getShareInfo(mShareInfo));
                break;
            // Unlike the other cases, this neither sets a response handler nor sets the share
            // platform.
            case Platform.URL:
                mShareDevice.share(mActivity, Platform.URL, mShareInfo.getShareInfo(mShareInfo));
                break;
            default:
                break;
        }
    }


    private void getWxShareInfo(final Activity mActivity, ShareInfo info, final OnHandleResponse onHandleResponse) {
        // Converts mShareInfo, which is the same object the only caller passes as info.
        com.dortefen.client.share.core.info.ShareInfo shareInfo = ShareInfo.getShareInfo(mShareInfo);
        // Only a WebInfo can carry the mini-program data needed for the card path below.
        if (shareInfo instanceof WebInfo) {
            WebInfo webInfo = (WebInfo) shareInfo;

            Object tag = info.getTag();
            // 判断标签里面有小程序相关信息
            if (webInfo.getWxMiniInfo() != null && tag != null && tag instanceof JobPositionShareMiniVo) {
                // 分享到微信的是小程序
                JobPositionShareMiniVo miniVo = (JobPositionShareMiniVo) tag;
                // 将特殊布局xml生成位图
                LinearLayout shareMiniProgramView = (LinearLayout) LayoutInflater.from(mActivity)
                        .inflate(R.layout.client_module_share_position_share_mini_layout, null);
                // Inflates a job card layout, fills it from the tag, and draws it into a bitmap to
                // use as the mini-program image.
                updateJobPositionWxMiniProgramView(miniVo, shareMiniProgramView);

                // 添加到页面，自动测量宽高
                shareMiniProgramView.setVisibility(View.INVISIBLE);
                ((ViewGroup) mActivity.getWindow().getDecorView()).addView(shareMiniProgramView);
                shareMiniProgramView.invalidate();
                // post runs after the layout pass, when the measured size is available.
                shareMiniProgramView.post(() -> {
                    if (shareMiniProgramView == null || mActivity == null) {
                        return;
                    }

                    int shareWidth = shareMiniProgramView.getMeasuredWidth();
                    int shareHeight = shareMiniProgramView.getMeasuredHeight();
                    // Bitmap.createBitmap throws for a zero width or height, so the share is
                    // skipped instead.
                    if (shareWidth <= 0 || shareHeight <= 0) {
                        return;
                    }
                    // 创建ARGB_8888格式的位图
                    Bitmap shareBitmap = Bitmap.createBitmap(shareWidth, shareHeight, Bitmap.Config.ARGB_8888);
                    //利用bitmap生成画布
                    Canvas canvas = new Canvas(shareBitmap);
                    //把view画到画布上
                    shareMiniProgramView.draw(canvas);

                    // 移除特殊布局
                    ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(shareMiniProgramView);

                    // 分享到微信
                    webInfo.getWxMiniInfo().setImageBitmap(shareBitmap);
                    mShareInfo.setSharePlatform(SharePlatform.WEIXIN);
                    mShareDevice.setOnHandleResponse(onHandleResponse);
                    mShareDevice.share(mActivity, Platform.WEI_XIN_SESSION, webInfo);
                });

            } else {  // 不是小程序
                mShareInfo.setSharePlatform(SharePlatform.WEIXIN);
                mShareDevice.setOnHandleResponse(onHandleResponse);
                mShareDevice.share(mActivity, Platform.WEI_XIN_SESSION, shareInfo);
            }
        } else {
            mShareInfo.setSharePlatform(SharePlatform.WEIXIN);
            mShareDevice.setOnHandleResponse(onHandleResponse);
            mShareDevice.share(mActivity, Platform.WEI_XIN_SESSION, shareInfo);
        }
    }


    /**
     * 此方法的功能仅仅是修改布局，更新显示内容而已
     */
    private void updateJobPositionWxMiniProgramView(JobPositionShareMiniVo miniProgramInfo, LinearLayout miniProgramView) {
        // Fills the card's name, job, salary, headcount and experience, plus up to three
        // certification rows from getCas(). Entries beyond the third are ignored, and rows without
        // an entry keep the layout's own visibility.
        if (miniProgramInfo == null && miniProgramView == null) {
            return;
        }

        TextView nameView = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_name);
        nameView.setText(miniProgramInfo.getCname());

        TextView cacText0 = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_cac_text0);
        TextView cacText1 = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_cac_text1);
        TextView cacText2 = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_cac_text2);

        ImageView cacImg0 = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_cac_img0);
        ImageView cacImg1 = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_cac_img1);
        ImageView cacImg2 = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_cac_img2);

        if (miniProgramInfo.getCas() != null) {
            if (miniProgramInfo.getCas().size() > 0) {
                // String, Boolean，String表示文案，Boolean表示是否已通过
                cacText0.setText(miniProgramInfo.getCas().get(0).first);
                // The pair's second value chooses the passed or not-passed icon.
                cacImg0.setImageResource(miniProgramInfo.getCas().get(0).second ? R.drawable.client_module_share_position_mini_auth_yes : R.drawable.client_module_share_position_mini_auth_no);
                cacText0.setVisibility(View.VISIBLE);
                cacImg0.setVisibility(View.VISIBLE);
            }
            if (miniProgramInfo.getCas().size() > 1) {
                // String, Boolean，String表示文案，Boolean表示是否已通过
                cacText1.setText(miniProgramInfo.getCas().get(1).first);
                cacImg1.setImageResource(miniProgramInfo.getCas().get(1).second ? R.drawable.client_module_share_position_mini_auth_yes : R.drawable.client_module_share_position_mini_auth_no);
                cacText1.setVisibility(View.VISIBLE);
                cacImg1.setVisibility(View.VISIBLE);
            }
            if (miniProgramInfo.getCas().size() > 2) {
                // String, Boolean，String表示文案，Boolean表示是否已通过
                cacText2.setText(miniProgramInfo.getCas().get(2).first);
                cacImg2.setImageResource(miniProgramInfo.getCas().get(2).second ? R.drawable.client_module_share_position_mini_auth_yes : R.drawable.client_module_share_position_mini_auth_no);
                cacText2.setVisibility(View.VISIBLE);
                cacImg2.setVisibility(View.VISIBLE);
            }
        }

        TextView jobView = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_job);
        jobView.setText(miniProgramInfo.getPosition());

        TextView salaryView = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_salary);
        salaryView.setText(miniProgramInfo.getSalary());

        TextView pnumView = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_pnum);
        pnumView.setText(miniProgramInfo.getNum());

        TextView experienceView = miniProgramView.findViewById(R.id.client_moudle_share_position_mini_experience);
        experienceView.setText(miniProgramInfo.getExperience());
    }

    public void setOnClickPrefromListener(OnPrefromClickListener onClickPrefromListener) {
        this.onClickPrefromListener = onClickPrefromListener;
    }

    /**
     * Forwards the tapped platform id to the registered pre-click listener, if any.
     */
    private void preOnClickAction(int platform){
        if (onClickPrefromListener == null)
            return;
        onClickPrefromListener.onPlatformClick(platform);
    }

    /**
     * 根据平台id获取平台所需要的字符串参数，用于算在哪一点击处
     */
    @Override
    public String getTracePlatform(int platform) {
        // WEI_XIN_SESSION maps to "1", WEI_XIN_TIMELINE to "2", QQ_ZONE to "3" and QQ to "4"; URL
        // and any other id get an empty string.
        String trace = "";
        switch (platform) {
            case Platform.WEI_XIN_SESSION:
                trace = "1";
                break;
            case Platform.WEI_XIN_TIMELINE:
                trace = "2";
                break;

            case Platform.QQ_ZONE:
                trace = "3";
                break;
            case Platform.QQ:
                trace = "4";
                break;
            default:
                break;

        }
        return trace;
    }


    /**
     * One grid cell. curOption is set in bind, and the click handler reads it.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        TextView optionName;
        ImageView optionIcon;
        ShareOption curOption;

        ViewHolder(View itemView) {
            super(itemView);
            optionName = (TextView) itemView.findViewById(R.id.option_name);
            optionIcon = (ImageView) itemView.findViewById(R.id.option_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A job-id open with no share info yet goes through the fetch path, which
                    // closes the panel itself on success; otherwise the share is dispatched right
                    // away.
                    if(mShareInfo == null && !TextUtils.isEmpty(mJobID)){
                        sendShareInfo2Platform(getActivity(),mJobID,mEncrypted,curOption,mShareResp);
                    }else if(curOption != null){
                        // Exceptions are swallowed so that close() still runs after a failed
                        // dispatch.
                        try {
                        onPlatformClick(getActivity(),curOption.platform,mShareResp);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        close();
                    }
                }
            });
        }

        void bind(ShareOption option){
            curOption = option;
            // An empty name or a zero icon leaves the cell's current text or image in place.
            if(!TextUtils.isEmpty(option.shareName)){
                optionName.setText(option.shareName);
            }
            if(option.iconRes != 0){
                optionIcon.setImageResource(option.iconRes);
            }
        }
    }

    class CustomizeShareViewAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Holds the caller's list, not a copy, so changes to mShareOptions show up here.
         */
        List<ShareOption> mOptions;
        Context mContext;
        CustomizeShareViewAdapter(Context mContext, List<ShareOption> options){
            mOptions = options;
            this.mContext = mContext;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.share_option_item,viewGroup,false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            viewHolder.bind(mOptions.get(i));
        }

        @Override
        public int getItemCount() {
            // A null list gives zero cells.
            return mOptions == null?0:mOptions.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
    }
}
