/*
 * Hosts the talent tab and places one of two invite lists, JobInviteFragment or
 * SuperJobInviteFragment, in the con_root container. When the view is created it shows a busy
 * state and asks TalentViewModel for the grey result. When that result arrives, it picks a list
 * based on the time of the last click on the invite list, stored in MMKV. Every switch also makes
 * sure one RxBus subscription exists for new invite pushes; a push can post a notification and
 * sends the hide-unread action to the host. Clicks on the tab tagged "tanlent" in
 * JobMainInterfaceActivity send that same hide action.
 */
package com.dortefen.bangjob.job.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.fun.xmlparse.InviteNewPushXml;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.model.vo.JobRobTalentVO;
import com.dortefen.bangjob.job.vm.TalentViewModel;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.framework.base.RxLazyLoadFragment;
import com.dortefen.client.framework.base.ViewModelHelper;
import com.dortefen.client.framework.constant.JobCache;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.notify.CFTimingPush;
import com.dortefen.client.framework.utils.MMKVHelper;

import java.text.MessageFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 人才邀聊 Tab 容器 Fragment
 */
public class JobInviteConFragment extends RxLazyLoadFragment {

    /**
     * Set in lazyLoadOnce before the grey observer is registered, so switchTalent can rely on it.
     */
    private FragmentManager mFragmentManager;
    //2. 人才列表无灰度数据 目前只有两种状态 1. 使用老版本邀聊列表  2. 使用超级邀聊
    private JobInviteFragment mJobInviteFragment;//邀聊列表
    private SuperJobInviteFragment mSuperJobInviteFragment;
    /**
     * Kept only when the attaching context is JobMainInterfaceActivity; it stays null otherwise.
     */
    private JobMainInterfaceActivity activity;
    /**
     * Created with the fragment and registered with the host activity in onAttach.
     */
    private onTabVisiable onTabVisiableListener = new onTabVisiable();
    private FrameLayout mRootLayout;
    private TalentViewModel mTalentViewModel;
    /**
     * Kept so initInvitePushNewMessage can tell whether a live bus subscription already exists.
     */
    private Subscription mInvitePushSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootLayout = (FrameLayout) inflater.inflate(R.layout.fragment_invite_container, container, false);
        // lazyLoadOnce is called here directly, so the grey query starts each time this view is
        // created.
        lazyLoadOnce();
        return mRootLayout;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void lazyLoadOnce() {
        // The observer is registered before the query is sent. Every emitted result clears the
        // busy state and rebuilds the child list, so a second result replaces the shown fragment
        // with a new instance.
        mActivity = getIMActivity();
        mFragmentManager = getChildFragmentManager();
        setOnBusy(true);
        getChatViewModel().getTalentGreyLv().observe(getViewLifecycleOwner(), result -> {
            setOnBusy(false);
            // 灰度结果返回后，结合上次点击邀聊列表的缓存时间决定显示哪个列表
            setCurrentShow();
        });
        getChatViewModel().getSuperTalentGrey();//发起灰度查询
    }

    /**
     * Created lazily on first use and reused afterwards, so the observer and the query in
     * lazyLoadOnce share one instance.
     */
    public TalentViewModel getChatViewModel() {
        if (mTalentViewModel == null) {
            mTalentViewModel = ViewModelHelper.getVM(this, TalentViewModel.class);
        }
        return mTalentViewModel;
    }

    private void setCurrentShow() {
        long l = MMKVHelper.getUserKV().decodeLong("click_to_invite_list");//上次点击邀聊列表时的时间
        long timeNow = System.currentTimeMillis() - l; //和现在时间的时间差值
        // The limit is 15 × 86,400,000 = 1,296,000,000 ms. Example: a click 3 days ago gives
        // 259,200,000 ms, which is under the limit, so the else branch decides.
        if (timeNow > 15 * 24 * 60 * 60 * 1000) { //从点击后如果超过15天，则显示时间排序的人才列表(默认值 设置与点击时间差值太远 可以见得 会显示时间排序的人才列表)
            switchTalent(TalentShow.NORMAL);
        } else {  //3.2 否则显示上次点击的邀聊列表 可能是超级邀聊，可能是老邀聊
            // Inside the window, the static flag TalentViewModel.TALENT_GANJI_HOME chooses between
            // super invite and the normal list.
            switchTalent(TalentViewModel.TALENT_GANJI_HOME ? TalentShow.SUPER_INVITE : TalentShow.NORMAL);
        }
    }

    /**
     * Creates a new child fragment on every call and replaces whatever con_root holds.
     * commitAllowingStateLoss lets the commit go through even after state is saved, at the cost of
     * the change possibly being lost on restore.
     */
    public void switchTalent(TalentShow talentShow) {
        if (talentShow == TalentShow.SUPER_INVITE) {
            mSuperJobInviteFragment = new SuperJobInviteFragment();
            mFragmentManager.beginTransaction().replace(R.id.con_root, mSuperJobInviteFragment).commitAllowingStateLoss();
        } else if (talentShow == TalentShow.NORMAL) {
            mJobInviteFragment = new JobInviteFragment();
            mFragmentManager.beginTransaction().replace(R.id.con_root, mJobInviteFragment).commitAllowingStateLoss();
        }
        // This runs on every switch; the bus subscription is only added when none is active.
        initInvitePushNewMessage();
    }

    private void initInvitePushNewMessage() {
        //邀请通知红点RxBus设置
        if (mInvitePushSubscription != null && !mInvitePushSubscription.isUnsubscribed()) {
            return;
        }
        // Listens for "job_workbench_have_rob_invite" bus events. Events that are not SimpleEvent
        // map to null, and the isEmpty filter removes those, so InviteNewPushXml only receives
        // non-empty strings. It turns them into a JobRobTalentVO that is delivered on the main
        // thread. The subscription is also handed to addSubscription.
        addSubscription(mInvitePushSubscription = RxBus.getInstance().toObservableOnMain("job_workbench_have_rob_invite").map(new Func1<Event, String>() {
            @Override
            public String call(Event event) {
                if (event instanceof SimpleEvent) {
                    return (String) ((SimpleEvent) event).getAttachObj();
                }
                return null;
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return !TextUtils.isEmpty(s);
            }
        }).subscribeOn(Schedulers.io())
                .map(new InviteNewPushXml())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<JobRobTalentVO>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(JobRobTalentVO jobRobTalentVO) {
                        // A null parse result is ignored: no notification and no unread change.
                        if (jobRobTalentVO == null) {
                            return;
                        }

                        // A notification is posted only when the JobCache remind flag is on;
                        // applyJob fills the job_rob_notify template.
                        if (JobCache.getInstance().jobRobTalentRemind) {
                            showMessage(MessageFormat.format(getIMActivity().getString(R.string.job_rob_notify), jobRobTalentVO.applyJob));
                        }
                        // Runs whether or not a notification was posted.
                        setMainActivityTabUnreadNumber(false);
                    }
                }));
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only this host gets the tab listener; under any other activity, tab clicks are not
        // observed.
        if (context instanceof JobMainInterfaceActivity) {
            activity = (JobMainInterfaceActivity) context;
            activity.addOnTabClickListener(onTabVisiableListener);
        }
    }



    private class onTabVisiable implements JobMainInterfaceActivity.OnTabClickListener {

        @Override
        public void onClick(String tag) {
            // Only the "tanlent" tag matters; clicks on other tabs are ignored.
            if (TextUtils.equals(tag, "tanlent")) {
                setMainActivityTabUnreadNumber(false);
            }
        }
    }

    /**
     * Encodes the flag as one of two intent actions and passes it to mListener, which must be
     * non-null here, otherwise this throws a NullPointerException.
     */
    private void setMainActivityTabUnreadNumber(boolean isShow) {
        Intent intent = new Intent();
        if (isShow) {
            intent.setAction("ACTION_SE_TABT_INVITE_UNREAD_SHOW");
        } else {
            intent.setAction("ACTION_SET_TABT_INVITE_UNREAD_HIDDEN");
        }
        mListener.onFragmentCallback(intent);
    }

    private void showMessage(String message) {
        //notification
        Intent notificationIntent = new Intent();
        // The same message fills both the notification text and its ticker.
        notificationIntent.putExtra("content_text", message);
        notificationIntent.putExtra("ticker", message);

        Intent intent = new Intent();
        // Built on the application context, so it does not depend on this fragment still being
        // attached.
        intent.setClass(App.getApp().getApplicationContext(), JobMainInterfaceActivity.class);
        // The "tanlent" tab is requested, and FLAG_ACTIVITY_CLEAR_TOP clears any activities above
        // an existing JobMainInterfaceActivity when the notification is opened.
        intent.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, "tanlent");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("intent", intent);

        // The wrapper intent, carrying the text and the inner intent, is handed to the
        // CFTimingPush service looked up through Docker.
        Docker.getService(CFTimingPush.class).addNotification(notificationIntent);

    }

    // 人才页展示状态
    public enum TalentShow {
        // 默认态、超级邀聊展示态
        NORMAL, SUPER_INVITE,
    }

}
