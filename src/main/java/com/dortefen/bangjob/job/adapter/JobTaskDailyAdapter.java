/*
 * Fills a RecyclerView of daily tasks through the shared BaseRecyclerAdapter: onCreateViewHolder
 * inflates a row, and the inner ViewHolder binds an IntegralTaskData to it. A row shows title,
 * description, a worth badge in a custom font, an optional tips tag, an optional action button
 * and, for multi-step tasks, a progress bar. Button clicks are passed with the bound item to the
 * listener from setOnBtnClickListener. That listener is read only when a click happens, so it can
 * be set before or after rows are bound.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.IntegralTaskData;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobTaskDailyAdapter extends BaseRecyclerAdapter<IntegralTaskData> {

    /**
     * Optional; while it is null, button taps do nothing.
     */
    private OnBtnClickListener onBtnClickListener;
    private Context mContext;

    public JobTaskDailyAdapter(PageInfo mPageInfo, Context mContext, List<IntegralTaskData> mData) {
        super(mPageInfo, mContext, mData);
        this.mContext = mContext;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void onClick(View view, IntegralTaskData vo);
    }

    /**
     * The holder is not static, so it reads the adapter's mContext and onBtnClickListener
     * directly.
     */
    class ViewHolder extends BaseViewHolder<IntegralTaskData> {

        private TextView txtTitle;
        private TextView txtDec;
        private TextView txtBtn;
        private TextView txtProgress;
        private ImageView imgIcon;
        private ProgressBar progressBar;
        private LinearLayout layoutProgress;
        private IMTextView iconWorthTv;
        private IMRelativeLayout iconTimesView;
        private IMTextView iconTimesTv;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) findViewById(R.id.job_task_daily_task_item_txt_title);
            txtDec = (TextView) findViewById(R.id.job_task_daily_task_item_txt_dec);
            txtBtn = (TextView) findViewById(R.id.job_task_daily_task_item_txt_btn);
            txtProgress = (TextView) findViewById(R.id.job_task_daily_task_item_txt_task_progress);
            imgIcon = (ImageView) findViewById(R.id.job_task_daily_task_item_img_icon);
            progressBar = (ProgressBar) findViewById(R.id.job_task_daily_task_item_pb);
            layoutProgress = (LinearLayout) findViewById(R.id.job_task_daily_task_item_layout_progress);
            iconWorthTv = (IMTextView) findViewById(R.id.job_task_daily_task_item_img_tv);
            iconTimesView = (IMRelativeLayout) findViewById(R.id.job_task_daily_task_item_times_container);
            iconTimesTv = (IMTextView) findViewById(R.id.job_task_daily_task_item_times_tv);
            // The typeface is loaded from assets once per created holder, not on every bind.
            iconWorthTv.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/don58-Medium_V1.1.ttf"));
        }

        @Override
        public void onBind(final IntegralTaskData data, int position) {
            super.onBind(data, position);

            // Title, description and worth are written only when non-empty; an empty value leaves
            // the view's current text in place.
            String title = data.getName();
            if (!StringUtils.isEmpty(title)) {
                txtTitle.setText(title);
            }
            String dec = data.getDes();
            if (!StringUtils.isEmpty(dec)) {
                txtDec.setText(dec);
            }
            String worth = data.getWorth();
            if (!StringUtils.isEmpty(worth)) {
                iconWorthTv.setText(worth);
            }

            if (!StringUtils.isEmpty(data.getTaskTips())) {
                iconTimesTv.setText(data.getTaskTips());
                iconTimesTv.setVisibility(View.VISIBLE);
                iconTimesView.setVisibility(View.VISIBLE);
            } else {
                iconTimesTv.setVisibility(View.GONE);
                iconTimesView.setVisibility(View.GONE);
            }

            String txtBtnContent = data.getButtonTitle();
            if (!StringUtils.isEmpty(txtBtnContent)) {
                txtBtn.setText(txtBtnContent);
                txtBtn.setVisibility(View.VISIBLE);
            } else {
                txtBtn.setVisibility(View.GONE);
            }

            // The cast requires iconTimesView to sit inside a RelativeLayout. Its top margin is
            // set below, depending on whether the progress row is shown.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconTimesView.getLayoutParams();//取控件当前的布局参数
            int total = data.getTotalNum();
            int completed = data.getCompletedNum();
            // Progress is hidden for single-step or finished tasks and when total is 0, which
            // keeps the division below from dividing by zero. The tips tag then sits 10dp from the
            // top instead of 18dp.
            if (total == 0 || total == 1 || completed == total) {
                layoutProgress.setVisibility(View.GONE);
                layoutParams.setMargins(ScreenUtils.dp2px(mContext, -16), ScreenUtils.dp2px(mContext, 10), 0, 0);
            } else {
                layoutProgress.setVisibility(View.VISIBLE);
                // total is concatenated after the closing tag, so only completed goes through
                // String.format; completed 2 of total 5 shows "2/5" with the 2 in colour.
                txtProgress.setText(Html.fromHtml(String.format("<html><font color='#f53b28'>%s</font>/</html>"+total,completed )));
                // Integer percentage: 2 * 100 / 5 gives 40, and 1 of 3 gives 33 because the
                // remainder is dropped.
                progressBar.setProgress(completed * 100 / total);
                layoutParams.setMargins(ScreenUtils.dp2px(mContext, -16), ScreenUtils.dp2px(mContext, 18), 0, 0);
            }
            iconTimesView.setLayoutParams(layoutParams);

            // A new listener is attached on every bind, so it captures the item now bound to this
            // holder.
            txtBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onClick(v, data);
                    }
                }
            });

            // Only status "2" keeps the button title, on an orange background. Any other status,
            // null included, replaces the text with "已完成" (done) on a grey background. The button
            // still stays hidden if buttonTitle was empty.
            String status = data.getStatus();
            if ("2".equals(status)) {
                txtBtn.setBackground(mContext.getResources().getDrawable(R.drawable.ffa500_radius_16_bg));
            } else {
                txtBtn.setText("已完成");
                txtBtn.setBackground(mContext.getResources().getDrawable(R.drawable.f999999_radius_16_bg));
            }

        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the layout's own parameters are applied.
        View view = mInflater.inflate(R.layout.job_task_daily_task_item, parent, false);
        return new ViewHolder(view);
    }

}
