/*
 * Shows a management page with two tabs, a job list and a resume view, switched by a RadioGroup.
 * Each tab's view comes from a ViewStub that is inflated the first time the tab is chosen; after
 * that, choosing a tab only swaps which of the two views is visible. The top tip view stores its
 * wanted visibility in its tag, set through setTipCookViewVisible. That state is restored only on
 * the job tab and always hidden on the resume tab. A pending skip path, read from the shared cache
 * or passed to doSkipAction, is turned into a posted click on the matching radio button.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.ganji.common.impl.IGanjiSkipPage;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.IFragmentCallbackListener;
import com.dortefen.client.framework.base.JobLifeCycleFragment;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.visible.GanjiManagePage;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.ganji.user.GanjiUserInfo;
import com.dortefen.client.module.ganji.job.utils.GanjiCache;
import com.dortefen.client.module.ganji.job.view.GanjiManagementJobView;

import java.net.URLEncoder;

public class GanjiManagementFragment extends JobLifeCycleFragment implements RadioGroup.OnCheckedChangeListener, IGanjiSkipPage, GanjiManagePage {

    private static final String TAG = "GanjiManagementFragment";
    private View rootView;
    private GanjiMainInterfaceActivity activity;

    private ViewStub jobStub, resumeStub;
    private RadioGroup tabRadioGroup;
    private RadioButton jobRadioButton, jobResumeButton;

    private GanjiManagementJobView jobView;
    private GanjiManagerResumeView resumeView;
    private View mTopTipCookView;
    private final int TAB_JOB = 1;
    private final int TAB_RESUME = 2;
    /**
     * Last selected tab, TAB_JOB or TAB_RESUME, written by tabSelectJob and tabSelectResume.
     */
    private int currentTab;
    private IFragmentCallbackListener fragmentCallbackListener;
    private boolean displayOptimizeButton = false;
    /**
     * Static reference set in initializeView to the latest instance, so other code can reach the
     * page without holding the fragment.
     */
    public static GanjiManagePage mGanjiManagePage;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host only when it is the main activity type; for any other host the field
        // stays null.
        if (activity instanceof GanjiMainInterfaceActivity) {
            this.activity = (GanjiMainInterfaceActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.td(TAG, "[JobManagementbNewFragment onCreateView]");
        // rootView is assigned only after initializeView returns, so a tab selection triggered
        // inside it sees rootView as null.
        rootView = initializeView(inflater, container);
        // Applies a pending skip path now that the radio buttons exist.
        redoSkip();
        return rootView;
    }

    private View initializeView(LayoutInflater inflater, ViewGroup container) {

        View root = inflater.inflate(R.layout.ganji_fragment_management, container, false);
        jobStub = (ViewStub) root.findViewById(R.id.stub_ganji_job);
        resumeStub = (ViewStub) root.findViewById(R.id.stub_ganji_resume);

        tabRadioGroup = (RadioGroup) root.findViewById(R.id.ganji_manager_fragment_radiogroup);
        // The listener is set before check, so check runs onCheckedChanged and tabSelectJob at
        // once and inflates the job stub. At that moment jobView and mTopTipCookView are still
        // unset, so only the inflation takes effect.
        tabRadioGroup.setOnCheckedChangeListener(this);
        tabRadioGroup.check(R.id.ganji_manager_fragment_job_radiobutton);

        // Looked up after the check above, because the job view exists only once its stub has been
        // inflated.
        jobView = (GanjiManagementJobView) root.findViewById(R.id.ganji_managment_job_view);
        jobView.setManagementFragment(this);
        enableCircleMethods(jobView);
        // The host activity must implement IFragmentCallbackListener, or this cast throws
        // ClassCastException.
        setFragmentCallbackListener((IFragmentCallbackListener) getActivity());

        jobRadioButton = (RadioButton) root.findViewById(R.id.ganji_manager_fragment_job_radiobutton);
        // Click listeners are added alongside the check listener so onClick can react to taps; the
        // tab switch itself goes through onCheckedChanged.
        jobRadioButton.setOnClickListener(this);

        jobResumeButton = (RadioButton) root.findViewById(R.id.ganji_manager_fragment_resume_radiobutton);
        jobResumeButton.setOnClickListener(this);

        this.mTopTipCookView = root.findViewById(R.id.ganji_managment_fragment_header_tip);
        this.mTopTipCookView.setOnClickListener(this);
        mGanjiManagePage = this;
        return root;
    }


    public void setFragmentCallbackListener(IFragmentCallbackListener lis) {
        this.fragmentCallbackListener = lis;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than the two radio buttons fall through and change nothing.
        switch (checkedId) {
            case R.id.ganji_manager_fragment_job_radiobutton:
                tabSelectJob();
                break;
            case R.id.ganji_manager_fragment_resume_radiobutton:
                tabSelectResume();
                //切换到简历时需要把职位列表顶部的actionsheet关闭
                if (jobView != null)
                    jobView.onBackPressed();
                break;
        }
    }

    private void tabSelectJob() {
        currentTab = TAB_JOB;
        GanjiUserInfo info = null;
        if (User.getInstance().isGanji()) {
            info = (GanjiUserInfo) User.getInstance().getZcmInfo();
        }
        // Tip state is restored only for a user whose info reports isCookVipLogin; for anyone else
        // the tip keeps whatever visibility it already has.
        if (info != null && info.isCookVipLogin()) {
            // The tag holds the Boolean stored by setTipCookViewVisible. A missing tag counts as
            // false, so the tip stays hidden until that method has run.
            boolean tipVisiable = mTopTipCookView != null && mTopTipCookView.getTag() != null ? (boolean) mTopTipCookView.getTag() : false;
            if (mTopTipCookView != null) {
                mTopTipCookView.setVisibility(tipVisiable ? View.VISIBLE : View.GONE);
            }
        }
        // A ViewStub can be inflated only once, so it is nulled afterwards to mark it as used and
        // skip this block next time.
        if (jobStub != null) {
            jobStub.inflate();
            jobStub = null;
            // Skipped during the first check from initializeView, where rootView is still null.
            if (rootView != null) {
                jobView = (GanjiManagementJobView) rootView.findViewById(R.id.ganji_managment_job_view);
                enableCircleMethods(jobView);
            }
        }
        if (jobView != null) {
            jobView.setVisibility(View.VISIBLE);

        }
        if (resumeView != null) {
            resumeView.setVisibility(View.GONE);
        }
    }

    private void tabSelectResume() {
        currentTab = TAB_RESUME;
        // The tip is always hidden on the resume tab, while its tag keeps the wanted state for the
        // next return to the job tab.
        if (mTopTipCookView != null) {
            mTopTipCookView.setVisibility(View.GONE);
        }
        if (resumeStub != null) {
            resumeStub.inflate();
            resumeStub = null;
            if (rootView != null) {
                resumeView = (GanjiManagerResumeView) rootView.findViewById(R.id.ganji_managment_resume_view);
                enableCircleMethods(resumeView);
            }
        }
        if (resumeView != null) {
            resumeView.setVisibility(View.VISIBLE);
        }
        if (jobView != null) {
            jobView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the busy state whenever the page leaves the foreground.
        setOnBusy(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResponse(ProxyEntity entity) {
        // Busy is cleared before the result is checked, so both success and failure end it.
        setOnBusy(false);
        // Only error code 0 reaches the base handling. Any other code shows the data as a failure
        // toast, or nothing at all when data is null.
        if (entity.getErrorCode() == 0) {
            super.onResponse(entity);
        } else {
            if (entity.getData() != null) {
                IMCustomToast.makeText(getActivity(), entity.getData().toString(), IMCustomToast.TYPE_FAIL).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Radio-button taps arrive here as well as in onCheckedChanged.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ganji_manager_fragment_resume_radiobutton) {
            ZCMTrace.trace(pageInfo(), "gj_bjob_gl_qzztab_click");
            // Relies on jobView being set, which initializeView ensures.
            jobView.filterComPressBack();
        } else if (id == R.id.ganji_managment_fragment_header_tip) {
            // Opens a web page with a fixed title at a URL built for the current user.
            CommonWebViewActivity.startActivity(getContext(), "北京市餐饮行业协会招聘专场", getGanjiCookUnionShowUrl());
            ZCMTrace.trace(pageInfo(), "gj_bjob_restaurant_tip_click");
        }
    }

    private String getGanjiCookUnionShowUrl() {
        StringBuilder urlBuilder = new StringBuilder("https://static.portal.example/recomm_work/entry_caterspecial?inzcm=1");
        // Appends the user id and the URL-encoded auth value as query parameters.
        urlBuilder.append("&user_id=").append(User.getInstance().getUid());
        urlBuilder.append("&ssid=").append(URLEncoder.encode(User.getInstance().getAuth()));
        return urlBuilder.toString();
    }

    public void redoSkip() {
        // A null cached path means no skip is pending.
        if (GanjiCache.getInstance().mainAcitivtySkipPath == null) return;
        if ("management_job".equals(GanjiCache.getInstance().mainAcitivtySkipPath) || "management".equals(GanjiCache.getInstance().mainAcitivtySkipPath)) {
            // post defers the click until the view's message queue runs it. performClick on a
            // radio button checks it, which fires onCheckedChanged, and also calls onClick.
            jobRadioButton.post(new Runnable() {
                @Override
                public void run() {
                    jobRadioButton.performClick();
                }
            });
        } else if ("management_resume".equals(GanjiCache.getInstance().mainAcitivtySkipPath)) {
            jobResumeButton.post(new Runnable() {
                @Override
                public void run() {
                    jobResumeButton.performClick();
                }
            });
        }

        // Cleared even when the path matched nothing, so a cached path is applied at most once.
        GanjiCache.getInstance().mainAcitivtySkipPath = null;
    }

    @Override
    public void doSkipAction(String path) {
        // Uses the same mapping as redoSkip but takes the path as an argument and clears nothing;
        // null, empty or unknown paths do nothing.
        if (TextUtils.isEmpty(path)) return;
        if ("management_job".equals(path) || "management".equals(path)) {
            jobRadioButton.post(new Runnable() {
                @Override
                public void run() {
                    jobRadioButton.performClick();
                }
            });
        } else if ("management_resume".equals(path)) {
            jobResumeButton.post(new Runnable() {
                @Override
                public void run() {
                    jobResumeButton.performClick();
                }
            });
        }
    }

    @Override
    public void setTipCookViewVisible(boolean visible) {
        // Needs mTopTipCookView, so this may only be called after onCreateView.
        mTopTipCookView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The tag remembers the wanted state so tabSelectJob can restore it after the resume tab
        // has hidden the tip.
        mTopTipCookView.setTag(visible);
    }
}
