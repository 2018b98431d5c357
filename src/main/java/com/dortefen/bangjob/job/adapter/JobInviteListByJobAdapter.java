/*
 * Turns invitation candidates from GetInviteListVoTask results into RecyclerView rows, with the
 * header/footer base adapter holding the page info, context and list. doCreateViewHolder inflates
 * one row per item. The holder's onBind fills in the name, a summary line of sex, age and
 * education, and up to two advantage labels taken from a comma-separated string. Taps on the row
 * container go to the listener set through setOnClickListener. That field is read at tap time, so
 * the listener can be set after rows are bound.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetInviteListVoTask;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobInviteListByJobAdapter extends HeaderAndFooterRecyclerAdapter<GetInviteListVoTask.Result.InviteUserInfo> {

    private Context mContext;
    /**
     * Stays null until setOnClickListener is called, and taps are ignored while it is null.
     */
    private onItemClickListener mOnClickListener;


    public JobInviteListByJobAdapter(PageInfo pageInfo, Context context, List<GetInviteListVoTask.Result.InviteUserInfo> mData) {
        super(pageInfo, context, mData);
        this.mContext = context;

    }

    @Override
    public BaseViewHolder<GetInviteListVoTask.Result.InviteUserInfo> doCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for its layout params, but attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.job_item_invite_by_job, parent, false);
        return new InviteByJobViewHolder(view);
    }

    class InviteByJobViewHolder extends BaseViewHolder<GetInviteListVoTask.Result.InviteUserInfo> {

        private LinearLayout llyInviteJob;
        private TextView tvActName;
        private TextView tvActInfo;
        private TextView tvActFocusLabel1;
        private TextView tvActFocusLabel2;

        public InviteByJobViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so rebinding a recycled row does no further
            // lookups.
            llyInviteJob = (LinearLayout) findViewById(R.id.ll_item_invite_job);
            tvActName = (TextView) findViewById(R.id.tv_applicant_name);
            tvActInfo = (TextView) findViewById(R.id.tv_applicant_info);
            tvActFocusLabel1 = (TextView) findViewById(R.id.tv_applicant_focus_label1);
            tvActFocusLabel2 = (TextView) findViewById(R.id.tv_applicant_focus_label2);

        }

        @Override
        public void onBind(final GetInviteListVoTask.Result.InviteUserInfo bean, final int position) {
            super.onBind(bean, position);
            String name = bean.getName();
            // An empty name is replaced with a fixed placeholder label, so the name view never
            // shows blank.
            if (StringUtils.isEmpty(name)) {
                name = "求职者";
            }
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(bean.getFontKey(), tvActName, name);
            // Each present part adds a trailing space; for example sex "F", age "30" and no
            // education give "F 30岁 ", while all-empty fields give an empty line.
            StringBuffer condition = new StringBuffer();
            String sex = bean.getSex();
            if (!StringUtils.isEmpty(sex)) {
                condition.append(sex).append(" ");
            }
            String age = bean.getAge();
            if (!StringUtils.isEmpty(age)) {
                condition.append(age).append("岁 ");
            }
            String education = bean.getEducational();
            if (!StringUtils.isEmpty(education)) {
                condition.append(education).append(" ");
            }
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(bean.getFontKey(), tvActInfo, condition.toString());
            // Only the first two comma-separated items are shown: "a,b,c" puts "a" and "b" in the
            // labels and drops "c". The length check covers input such as ",", for which split
            // drops trailing empty strings and returns no elements.
            if (!TextUtils.isEmpty(bean.getAdvantage())) {
                String advantage = bean.getAdvantage();
                String[] result = advantage.split(",");
                if (result.length > 0) {
                    tvActFocusLabel1.setText(result[0]);
                    // The second label's visibility is set on both paths because holders are
                    // reused and would otherwise keep a previous row's state.
                    if (result.length < 2) {
                        tvActFocusLabel2.setVisibility(View.GONE);
                    } else {
                        tvActFocusLabel2.setText(result[1]);
                        tvActFocusLabel2.setVisibility(View.VISIBLE);

                    }
                }
            } else {
                // With no advantages, the first label shows a fixed "not filled in" text and the
                // second is hidden.
                tvActFocusLabel1.setText("暂未填写");
                tvActFocusLabel2.setVisibility(View.GONE);
            }
            // The listener is attached again on every bind so a recycled row reports the item it
            // currently shows.
            llyInviteJob.setOnClickListener(view -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onItemClick(view, bean);
                }
            });

        }
    }

    public interface onItemClickListener {
        void onItemClick(View view, GetInviteListVoTask.Result.InviteUserInfo bean);
    }

    public void setOnClickListener(onItemClickListener listener) {
        this.mOnClickListener = listener;
    }

}
