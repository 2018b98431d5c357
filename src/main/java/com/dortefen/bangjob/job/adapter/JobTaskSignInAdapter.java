/*
 * Renders one week of sign-in rewards, one cell per day, each with its day label and a "+worth"
 * reward text. The cell at position 6 gets a different coin icon, and every cell up to the current
 * sign-in day is overlaid with a cover view. setCutSignInDay only stores the day count, so it must
 * be called before rows are bound, or the list refreshed afterwards, for the covers to change.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobTaskWeekSignInVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobTaskSignInAdapter extends BaseRecyclerAdapter<JobTaskWeekSignInVo> {

    private Context mContext;
    /**
     * One-based count of days already signed in; the default 0 covers no cell.
     */
    private int curSignInDay;

    public JobTaskSignInAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        mContext = context;

    }


    public void setCutSignInDay(int signInDay) {
        this.curSignInDay = signInDay;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.job_task_sign_in_item, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<JobTaskWeekSignInVo> {

        private TextView txtDay;
        private TextView txtAward;
        private ImageView imgIcon;
        private RelativeLayout itemCoverView;

        public ViewHolder(View view) {
            super(view);
            txtDay = (TextView) findViewById(R.id.job_task_signin_item_day);
            txtAward = (TextView) findViewById(R.id.job_task_signin_item_award);
            imgIcon = (ImageView) findViewById(R.id.job_task_signin_item_gold);
            itemCoverView = (RelativeLayout) findViewById(R.id.job_task_signin_item_cover);
        }

        @Override
        public void onBind(JobTaskWeekSignInVo weekSignInVo, int position) {
            super.onBind(weekSignInVo, position);
            txtDay.setText(weekSignInVo.day);
            // Built by string concatenation, e.g. worth 5 shows "+5".
            txtAward.setText("+" + weekSignInVo.worth);
            // Positions are zero-based, so 6 is the seventh cell.
            if (position == 6) {
                imgIcon.setImageResource(R.drawable.job_task_signin_gold_special);
            } else {
                imgIcon.setImageResource(R.drawable.job_task_signin_gold_normal);
            }

            // Example: curSignInDay 3 covers positions 0, 1 and 2 and hides the cover from
            // position 3 on; both branches set visibility, so a recycled cell never keeps a stale
            // cover.
            if (position <= (curSignInDay - 1)) {
                itemCoverView.setVisibility(View.VISIBLE);
            } else {
                itemCoverView.setVisibility(View.GONE);
            }

        }
    }
}
