/*
 * Shows a rotating strip of management notifications in an AdapterViewFlipper, fed by the nested
 * FlipperAdapter. setData hands a list to the adapter and starts flipping when it has items;
 * pauseFlipping and resumeFlipping let the owner stop and restart the rotation. Items with a
 * non-zero countdown show a highlighted, ticking remaining time driven by one CountDownTimer per
 * actionId, which keep running until the owner calls cancelCountDownTimers. mAdapter and
 * mViewFlipper are assigned in onFinishInflate, so the public methods must only be called after
 * that.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobTabManagementInterviewInfo;
import com.dortefen.client.core.utils.TimeUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class TabManagementHeaderNotifyView extends IMRelativeLayout {

    private Context mContext;
    private FlipperAdapter mAdapter;
    private AdapterViewFlipper mViewFlipper;
    private PageInfo mPageInfo;

    public TabManagementHeaderNotifyView(Context context) {
        super(context);
        init(context);
        initView();
    }

    public TabManagementHeaderNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initView();
    }

    public TabManagementHeaderNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initView();
    }

    private void init(Context context) {
        mContext = context;
        // The PageInfo is captured once here and passed to the adapter, which uses it for every
        // trace it sends.
        mPageInfo = PageInfo.get(this);
    }

    private void initView() {
        // Inflates the notify layout into this view; the flipper inside it is looked up later in
        // onFinishInflate.
        LayoutInflater.from(mContext).inflate(R.layout.tab_management_notify, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewFlipper = (AdapterViewFlipper) findViewById(R.id.flipper_view);
        // The adapter is created here, so setData, pauseFlipping and resumeFlipping depend on this
        // having run.
        mAdapter = new FlipperAdapter(mPageInfo, mContext);
        mViewFlipper.setAdapter(mAdapter);
    }

    public void setData(List<JobTabManagementInterviewInfo> interviewInfoList) {
        // A null list is ignored and the current items stay. An empty list replaces the items but
        // does not start flipping.
        if (interviewInfoList != null) {
            mAdapter.setData(interviewInfoList);
            mAdapter.notifyDataSetChanged();

            if (mAdapter.getCount() > 0) {
                mViewFlipper.startFlipping();
            }
        }
    }

    public void pauseFlipping() {
        // Guarded so stopping an already stopped flipper is skipped.
        if (mViewFlipper.isFlipping()) {
            mViewFlipper.stopFlipping();
        }
    }

    public void resumeFlipping() {
        // Flipping is resumed only when there is something to show.
        if (mAdapter.getCount() > 0) {
            if (!mViewFlipper.isFlipping()) {
                mViewFlipper.startFlipping();
            }
        }
    }

    public void cancelCountDownTimers() {
        // Cancels and forgets every timer; a countdown item bound afterwards gets a fresh timer
        // starting from its current, already decremented countdown.
        if (mAdapter != null) {
            HashMap<String, CountDownTimer> runnable = mAdapter.countDownTimerHashMap;
            Collection<CountDownTimer> timerCollection = runnable.values();
            for (CountDownTimer timer : timerCollection) {
                timer.cancel();
            }
            runnable.clear();
        }
    }

    public void setOnTimerFinishListener(FlipperAdapter.OnTimerFinishListener onTimerFinishListener) {
        if (mAdapter != null) {
            // A listener set before the adapter exists is dropped, not stored for later.
            mAdapter.onTimerFinishListener = onTimerFinishListener;
        }
    }

    public static class FlipperAdapter extends BaseAdapter {
        /**
         * ActionIds whose show trace was already sent; kept for the adapter's lifetime so each id
         * is traced once.
         */
        private List<String> actions = new ArrayList<>();
        /**
         * One timer per actionId, so the repeated getView calls caused by each tick do not start
         * extra timers.
         */
        private HashMap<String, CountDownTimer> countDownTimerHashMap = new HashMap<>();

        private Context context;
        private PageInfo pageInfo;

        /**
         * Held by reference; the timers decrement countdown on these same item objects.
         */
        private List<JobTabManagementInterviewInfo> infoList;

        private OnTimerFinishListener onTimerFinishListener;

        FlipperAdapter(PageInfo pageInfo, Context context) {
            this.context = context;
            this.pageInfo = pageInfo;
        }

        public void setData(List<JobTabManagementInterviewInfo> infoList) {
            if (infoList != null) {
                this.infoList = infoList;
            }
        }


        @Override
        public int getCount() {
            return infoList == null ? 0 : infoList.size();
        }

        @Override
        public Object getItem(int position) {
            return infoList == null ? null : infoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                // Views are inflated without a parent and reused through the ViewHolder tag on
                // later binds.
                view = LayoutInflater.from(context).inflate(R.layout.item_tab_management_notify, null);
                holder.mSdvIcon = view.findViewById(R.id.sdv_icon);
                holder.mTvTitle = view.findViewById(R.id.tv_title);
                holder.mBtnSkip = view.findViewById(R.id.btn_skip);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final JobTabManagementInterviewInfo info = (JobTabManagementInterviewInfo) getItem(position);
            if (info != null) {
                if (info.countdown != 0) {
                    // The highlight covers the formatted time starting where "%s" was; a title
                    // without "%s" gets no highlight.
                    int indexColor = info.title.indexOf("%s");
                    // countdown is in seconds and is converted to milliseconds for formatting and
                    // for the timer length.
                    String time = TimeUtil.getTimeString(info.countdown * 1000);
                    String displayContent = String.format(info.title, time);
                    SpannableStringBuilder content = new SpannableStringBuilder(displayContent);
                    // Fixed opaque ARGB color used for the time highlight.
                    int color = 0xffff704f;
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    if (indexColor >= 0) {
                        content.setSpan(span, indexColor, indexColor + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.mTvTitle.setText(content);
                    // Items sharing an actionId share one timer; a finished timer stays in the
                    // map, so the item does not start a new one on rebind.
                    CountDownTimer countDownTimer = countDownTimerHashMap.get(info.actionId);
                    if (countDownTimer == null) {
                        // Runs countdown seconds with one-second ticks; each tick lowers the
                        // item's countdown by one and rebinds, so the title shows one second less
                        // each time.
                        countDownTimer = new CountDownTimer(info.countdown * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                info.countdown = info.countdown - 1;
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFinish() {
                                // Notifies the owner when time runs out; the timer is then
                                // cancelled but left in the map.
                                if (onTimerFinishListener != null) {
                                    onTimerFinishListener.onFinish();
                                }
                                cancel();
                            }
                        };
                        countDownTimer.start();

                        // The show trace for a countdown item fires once, when its timer is first
                        // created.
                        ZCMTrace.trace(pageInfo, "bjob_manage_header_sxzpay_show");

                        countDownTimerHashMap.put(info.actionId, countDownTimer);
                    }
                } else {
                    // With no countdown the title is shown as is, without formatting.
                    holder.mTvTitle.setText(info.title);
                }

                // The button appears only when there is button text; empty text hides it.
                if (TextUtils.isEmpty(info.btntext)) {
                    holder.mBtnSkip.setVisibility(GONE);
                } else {
                    holder.mBtnSkip.setVisibility(VISIBLE);
                    holder.mBtnSkip.setText(info.btntext);
                }

                // An empty icon value hides the image instead of loading it.
                if (TextUtils.isEmpty(info.icon)) {
                    holder.mSdvIcon.setVisibility(GONE);
                } else {
                    holder.mSdvIcon.setVisibility(VISIBLE);
                    holder.mSdvIcon.setImageURI(Uri.parse(info.icon));
                }

                // The listener is set on every bind so a reused view acts for its current item;
                // with an empty url a click does nothing.
                holder.mBtnSkip.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(info.url)) {
                        RouterManager.getInstance().handRouter(context, info.url, RouterType.JOB_MANAGMENT);
                        ZCMTrace.trace(pageInfo, "bjob_manager_tab_header_bottom_guide_click", info.actionId);
                    }
                });

                // Sends the show trace once per non-empty actionId for the adapter's lifetime.
                if (!TextUtils.isEmpty(info.actionId) && !actions.contains(info.actionId)) {
                    ZCMTrace.trace(pageInfo, "bjob_manager_tab_header_bottom_guide_show", info.actionId);
                    actions.add(info.actionId);
                }
            }
            return view;
        }

        /**
         * Called when a countdown item's timer finishes.
         */
        public interface OnTimerFinishListener {
            void onFinish();
        }

        static class ViewHolder {
            SimpleDraweeView mSdvIcon;
            IMTextView mTvTitle;
            IMButton mBtnSkip;
        }
    }
}
