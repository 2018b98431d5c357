/*
 * Rotates promotion notices in an AdapterViewFlipper using the same flow as the management header:
 * setData fills the nested adapter and starts flipping when there are items, and pauseFlipping and
 * resumeFlipping toggle the rotation. Items use the item_tab_promotion_notify layout and have no
 * button and no trace calls. A non-zero countdown shows a highlighted remaining time updated each
 * second by one CountDownTimer per actionId, and the owner must stop these timers with
 * cancelCountDownTimers.
 */
package com.dortefen.bangjob.common.im.view;

import android.content.Context;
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

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobTabManagementInterviewInfo;
import com.dortefen.client.core.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class TabPromotionNotifyView extends IMRelativeLayout {

    private Context mContext;
    private FlipperAdapter mAdapter;
    private AdapterViewFlipper mViewFlipper;

    public TabPromotionNotifyView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TabPromotionNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TabPromotionNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Reuses the management notify layout as the container; the flipper is looked up in
     * onFinishInflate.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.tab_management_notify, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewFlipper = (AdapterViewFlipper) findViewById(R.id.flipper_view);
        // The adapter exists only after this point, so setData and the flipping methods must not
        // be called earlier.
        mAdapter = new FlipperAdapter(mContext);
        mViewFlipper.setAdapter(mAdapter);
    }

    /**
     * A null list is ignored; an empty one replaces the items without starting the flipper.
     */
    public void setData(List<JobTabManagementInterviewInfo> interviewInfoList) {
        if (interviewInfoList != null) {
            mAdapter.setData(interviewInfoList);
            mAdapter.notifyDataSetChanged();

            if (mAdapter.getCount() > 0) {
                mViewFlipper.startFlipping();
            }
        }
    }

    public void pauseFlipping() {
        if (mViewFlipper.isFlipping()) {
            mViewFlipper.stopFlipping();
        }
    }

    public void resumeFlipping() {
        if (mAdapter.getCount() > 0) {
            if (!mViewFlipper.isFlipping()) {
                mViewFlipper.startFlipping();
            }
        }
    }

    /**
     * Cancels all running timers and clears the map, so a countdown item bound afterwards gets a
     * fresh timer from its current countdown.
     */
    public void cancelCountDownTimers() {
        if (mAdapter != null) {
            HashMap<String, CountDownTimer> runnable = mAdapter.countDownTimerHashMap;
            Collection<CountDownTimer> timerCollection = runnable.values();
            for (CountDownTimer timer : timerCollection) {
                timer.cancel();
            }
            runnable.clear();
        }
    }

    /**
     * Has no effect if called before onFinishInflate created the adapter.
     */
    public void setOnTimerFinishListener(FlipperAdapter.OnTimerFinishListener onTimerFinishListener) {
        if (mAdapter != null) {
            mAdapter.onTimerFinishListener = onTimerFinishListener;
        }
    }

    public static class FlipperAdapter extends BaseAdapter {
        private List<String> actions = new ArrayList<>();
        /**
         * Keyed by actionId so each rebind caused by a tick finds the existing timer instead of
         * starting a new one.
         */
        private HashMap<String, CountDownTimer> countDownTimerHashMap = new HashMap<>();

        private Context context;

        /**
         * Kept by reference; timers change countdown on these items directly.
         */
        private List<JobTabManagementInterviewInfo> infoList;

        private OnTimerFinishListener onTimerFinishListener;

        FlipperAdapter(Context context) {
            this.context = context;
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
                // Inflated without a parent; later binds reuse the view and its ViewHolder tag.
                view = LayoutInflater.from(context).inflate(R.layout.item_tab_promotion_notify, null);
                holder.mSdvIcon = view.findViewById(R.id.sdv_icon);
                holder.mTvTitle = view.findViewById(R.id.tv_title);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final JobTabManagementInterviewInfo info = (JobTabManagementInterviewInfo) getItem(position);
            if (info != null) {
                // A non-zero countdown (in seconds) turns the title into a template filled with
                // the formatted remaining time.
                if (info.countdown != 0) {
                    // Highlight spans the formatted time from the "%s" position; a title without
                    // "%s" gets no highlight.
                    int indexColor = info.title.indexOf("%s");
                    // Multiplied by 1000 because the formatter and the timer both take
                    // milliseconds.
                    String time = TimeUtil.getTimeString(info.countdown * 1000);
                    String displayContent = String.format(info.title, time);
                    SpannableStringBuilder content = new SpannableStringBuilder(displayContent);
                    int color = 0xffff704f;
                    ForegroundColorSpan span = new ForegroundColorSpan(color);
                    if (indexColor >= 0) {
                        content.setSpan(span, indexColor, indexColor + time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.mTvTitle.setText(content);
                    // A timer already in the map, running or finished, is reused, so rebinding
                    // never restarts a countdown.
                    CountDownTimer countDownTimer = countDownTimerHashMap.get(info.actionId);
                    if (countDownTimer == null) {
                        // Counts down countdown seconds in one-second ticks; each tick lowers the
                        // item's countdown by one and rebinds the list.
                        countDownTimer = new CountDownTimer(info.countdown * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                info.countdown = info.countdown - 1;
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFinish() {
                                // The owner's listener runs once time is up; the timer is then
                                // cancelled but kept in the map.
                                if (onTimerFinishListener != null) {
                                    onTimerFinishListener.onFinish();
                                }
                                cancel();
                            }
                        };
                        countDownTimer.start();

                        countDownTimerHashMap.put(info.actionId, countDownTimer);
                    }
                } else {
                    // Items without a countdown show the title unformatted.
                    holder.mTvTitle.setText(info.title);
                }

                // Each non-empty actionId is recorded once in actions.
                if (!TextUtils.isEmpty(info.actionId) && !actions.contains(info.actionId)) {
                    actions.add(info.actionId);
                }
            }

            return view;
        }

        public interface OnTimerFinishListener {
            void onFinish();
        }

        static class ViewHolder {
            IMImageView mSdvIcon;
            IMTextView mTvTitle;
        }
    }
}
