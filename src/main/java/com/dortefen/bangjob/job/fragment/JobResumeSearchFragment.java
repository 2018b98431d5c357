/*
 * Builds a resume search screen that shows the remaining resume count, a row of hot or suggested
 * labels and a row of recent search labels, where tapping a label starts a search in the host
 * activity. onCreateView inflates the layout, loads the hot labels (a cached copy first, then a
 * server refresh), binds the views, subscribes to a bus event that saves new recent keys, and
 * draws the recent labels. Each onResume runs ResumeResAction, whose result comes back through
 * onActionCallBack and updates the count text. Clicking the buy link first asks the auth guide
 * whether the user must be guided before the purchase page opens.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.v2.custom.CellViewGroup;
import com.dortefen.bangbang.uicomponents.v2.custom.JobPositionCardView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetHotListTask;
import com.dortefen.bangjob.job.authentication.JobAuthGuide;
import com.dortefen.bangjob.job.interfaces.IJobSearchInfoInterface;
import com.dortefen.bangjob.job.jobaction.action.ResumeResAction;
import com.dortefen.bangjob.job.model.vo.JobHotResumeVo;
import com.dortefen.bangjob.job.model.vo.JobResumeRemainVo;
import com.dortefen.bangjob.job.utils.JobSharedPrefencesUtil;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.mvp.RxActionFragment;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.observables.SyncOnSubscribe;

public class JobResumeSearchFragment extends RxActionFragment {

    /**
     * Card containers filled by setPositionContainer: hotLabel holds the server or cached hot
     * labels, and recentLabel holds the saved recent search keys.
     */
    private CellViewGroup hotLabel;
    private CellViewGroup recentLabel;

    /**
     * View references bound in initView, so they stay null until onCreateView has run.
     */
    TextView resCountTV;
    TextView skipBuy;
    TextView hotLabelTV;
    TextView recentDefault;
    ScrollView mScrollView;
    TextView moreResumeTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_resume_search_layout, container, false);
        initData();
        initView(rootView);
        initRxEvent();
        setRecentSearchView();
        return rootView;
    }

    private void initData() {
        initHotLabel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the remaining resume count again on every resume; the answer arrives in
        // onActionCallBack under the action name "reusume_resource".
        execNewAction(new ResumeResAction((RxActivity) getIMActivity()));
    }

    private void initView(View rootView) {
        resCountTV = (TextView) rootView.findViewById(R.id.job_resume_resource_count);
        skipBuy = (TextView) rootView.findViewById(R.id.skip_buy_resume);
        hotLabelTV = (TextView) rootView.findViewById(R.id.job_hot_label_text);
        recentDefault = (TextView) rootView.findViewById(R.id.job_recent_search_default);
        hotLabel = (CellViewGroup) rootView.findViewById(R.id.job_hot_label);
        recentLabel = (CellViewGroup) rootView.findViewById(R.id.job_recent_search_label);
        mScrollView = (ScrollView)rootView.findViewById(R.id.job_resume_resource_srcollview);
        moreResumeTV = (TextView) rootView.findViewById(R.id.job_label_normal_skip);
        skipBuy.setOnClickListener(this);
        moreResumeTV.setOnClickListener(this);
        // When no user info instance exists, the VIP type sent to tracing falls back to "-1";
        // onClick uses the same fallback.
        String vipType = JobUserInfo.getInstance() != null ? JobUserInfo.getInstance().getUserTypeVip() : "-1";
        ZCMTrace.trace(pageInfo(), "bjob_resume_super_package_view", vipType, "2");
    }

    private void initRxEvent() {
        // Bus events arrive on the main thread, and only SimpleEvent payloads are handled: the
        // attached object is cast to String, stored as the recent search value, and the recent
        // label row is redrawn from storage.
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("update_reseach_keys")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        if (event instanceof SimpleEvent) {
                            JobSharedPrefencesUtil.getInstance().setTalentSearchRecent((String) ((SimpleEvent) event).getAttachObj());
                            setRecentSearchView();
                        }
                    }
                })
        );
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // The "more resumes" link searches with an empty key, while the buy link logs a click and
        // goes through the auth guide check.
        if (i != R.id.job_label_normal_skip) {
            if (i == R.id.skip_buy_resume) {
                String vipType = JobUserInfo.getInstance() != null ? JobUserInfo.getInstance().getUserTypeVip() : "-1";
                ZCMTrace.trace(pageInfo(), "bjob_resume_super_package_view_click", vipType, "2");
                getIsGuideAuth();
            }
        } else {
            ZCMTrace.trace(pageInfo(), "bjob_search_more_resume_view_click");
            searchResume("");
        }
    }

    // Shows the cached hot labels first, then refreshes them from the server.
    private void initHotLabel() {
        // The cache stage emits the parsed cached value and then completes, or it signals an error
        // when the cache string is empty or fails to parse. The integer state from the counter is
        // never read.
        addSubscription(Observable.create(SyncOnSubscribe.createSingleState(
                new Func0<Integer>() {
                    int index = 0;

                    @Override
                    public Integer call() {
                        return index++;
                    }
                },
                new Action2<Integer, Observer<? super JobHotResumeVo>>() {
                    @Override
                    public void call(Integer i, Observer<? super JobHotResumeVo> observer) {
                        String cacheString = SpManager.getSP().getString("search_hot_job_cache");
                        if (!TextUtils.isEmpty(cacheString)) {
                            try {
                                JobHotResumeVo hotResumeVo = JsonUtils.getDataFromJson(cacheString, JobHotResumeVo.class);
                                observer.onNext(hotResumeVo);
                                observer.onCompleted();
                            } catch (Exception e) {
                                observer.onError(new Exception("hot cache isNull"));
                            }
                        } else {
                            observer.onError(new Exception("hot cache isNull"));
                        }
                    }
                })
        ).doOnNext(new Action1<JobHotResumeVo>() {
            @Override
            public void call(JobHotResumeVo jobHotResumeVo) {
                updataHotPostion(jobHotResumeVo);
            }
        }).onErrorReturn(new Func1<Throwable, JobHotResumeVo>() {
            @Override
            public JobHotResumeVo call(Throwable throwable) {
                return null;
            }
        }).flatMap(new Func1<JobHotResumeVo, Observable<JobHotResumeVo>>() {
            @Override
            public Observable<JobHotResumeVo> call(JobHotResumeVo jobHotResumeVo) {
                // The incoming value, cached or null, is ignored; only the GetHotListTask result
                // reaches the subscriber.
                return submitForObservable(new GetHotListTask());
            }
        }).subscribe(new SimpleSubscriber<JobHotResumeVo>() {
            @Override
            public void onNext(JobHotResumeVo jobHotResumeVo) {
                super.onNext(jobHotResumeVo);
                // Stores the fresh server result as JSON under the same key the cache stage reads,
                // so the next screen opening can show it before the network call returns.
                SpManager.getSP().setString("search_hot_job_cache", JsonUtils.toJson(jobHotResumeVo));
                updataHotPostion(jobHotResumeVo);
            }
        }));
    }

    public void updataHotPostion(JobHotResumeVo jobHotResumeVo) {
        // Type 1 shows the "hot resume" heading and tags the cards with tracking type 2; any other
        // type shows the "you find" heading with tracking type 1.
        if (jobHotResumeVo.type == 1) {
            hotLabelTV.setText(R.string.zp_tv_hot_resum);
            setPositionContainer(hotLabel, jobHotResumeVo.names, 2);
        } else {
            hotLabelTV.setText(R.string.zp_tv_you_find);
            setPositionContainer(hotLabel, jobHotResumeVo.names, 1);
        }
    }

    private void setRecentSearchView() {
        String recentStr = JobSharedPrefencesUtil.getInstance().getTalentSearchRecentList();
        if (TextUtils.isEmpty(recentStr)) {
            recentLabel.setVisibility(View.GONE);
            recentDefault.setVisibility(View.VISIBLE);
            return;
        }

        // The split can still yield an empty array, for example when the stored string is just
        // ",", because trailing empty pieces are dropped. The length check below covers that case.
        String[] stringArray = recentStr.split(",");

        if (stringArray == null || stringArray.length == 0) {
            recentLabel.setVisibility(View.GONE);
            recentDefault.setVisibility(View.VISIBLE);
        } else {
            recentLabel.setVisibility(View.VISIBLE);
            recentDefault.setVisibility(View.GONE);
            setPositionContainer(recentLabel, Arrays.asList(stringArray), 0);
        }
    }

    private void setPositionContainer(CellViewGroup container, List<String> positions, final int type) {
        // Removing all views first lets repeated calls, such as after a bus event or a server
        // refresh, replace the cards instead of appending to them.
        container.removeAllViews();

        // Four cards fit per row after 65dp is reserved. For example, a 1080px-wide screen at
        // density 3 gives (1080 − 195) / 4 = 221px per card.
        int itemWidth = (DensityUtil.gettDisplayWidth(getIMActivity()) - DensityUtil.dip2px(getIMActivity(), 65)) / 4;

        for (int i = 0; i < positions.size(); i++) {
            JobPositionCardView positionCardView = (JobPositionCardView) LayoutInflater.from(getIMActivity()).inflate(R.layout.job_publish_position_select_view, null);
            positionCardView.setTextColor(Color.parseColor("#555555"));
            positionCardView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            positionCardView.setWidth(itemWidth);
            positionCardView.setHeight(DensityUtil.dip2px(getIMActivity(), 30));
            String position = positions.get(i);
            // The tag keeps the full text, so a click searches the whole label even when the shown
            // text is shortened.
            positionCardView.setTag(position);
            // Labels longer than four characters show their first three characters plus "..", so
            // "Engineer" becomes "Eng..". A label of exactly four characters is shown whole.
            if (position.length() > 4) {
                positionCardView.setPosition(position.substring(0, 3) + "..");
            } else {
                positionCardView.setPosition(position);
            }
            positionCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZCMTrace.trace(pageInfo(), "bjob_fjqzz_sjl_zjbq_click");
                    String tag = (String) v.getTag();
                    searchResume(tag);
                    // Every click logs the general label event, and the type adds one more event:
                    // 0 for recent, 1 for you-find, 2 for hot. Any other value adds nothing.
                    switch (type) {
                        case 0:
                            ZCMTrace.trace(pageInfo(), "bjob_search_recently_browse_label_click");
                            break;
                        case 1:
                            ZCMTrace.trace(pageInfo(), "bjob_search_you_find_label_click");
                            break;
                        case 2:
                            ZCMTrace.trace(pageInfo(), "bjob_search_hot_job_label_click");
                            break;
                    }
                }
            });
            container.addView(positionCardView);
        }
    }


    @Override
    protected void onActionCallBack(String act, Intent data) {
        super.onActionCallBack(act, data);
        // Only this action name is handled. The count text changes only when the remaining value
        // is non-empty; otherwise the earlier text stays.
        if (act.equals("reusume_resource")) {
            JobResumeRemainVo jobResumeRemainVo = (JobResumeRemainVo) data.getSerializableExtra("resume_resource");
            if (!TextUtils.isEmpty(jobResumeRemainVo.getResumeremain())) {
                resCountTV.setText(jobResumeRemainVo.getResumeremain());
            }
        }
    }

    private void searchResume(String key) {
        // A search runs only when the host activity implements IJobSearchInfoInterface; otherwise
        // the click has no effect. The key is set before startSearch is called with null.
        if (getIMActivity() instanceof IJobSearchInfoInterface) {
            IJobSearchInfoInterface activity = (IJobSearchInfoInterface) getIMActivity();
            activity.setKeyWord(key);
            activity.startSearch(null);
        }
    }

    public void getIsGuideAuth() {
        // Asks the auth guide check with code 16. The purchase web page opens only when no guide
        // is needed, and showError leaves the screen unchanged.
        JobAuthGuide.getIsAuthGuideDialog((RxActivity) getIMActivity(), 16, new JobAuthGuideShowListener() {
            @Override
            public void showJobAuthGuide(JobGuideAuthVo jobGuideAuth, boolean isNeedGuide) {
                if (!isNeedGuide) {
                    CommonWebViewActivity.startActivity(getIMActivity(), "简历购买", Config.RESUME_PACKAGE_SEARCH_URL);
                }
            }

            @Override
            public void showError() {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the configuration change; the views are not rebuilt here.
        Logger.td("resumesearch", mTag + " onConfigurationChanged");
    }
}
