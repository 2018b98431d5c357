/*
 * Adapts a list of JobAuthItemVo for a RecyclerView and shows each item in one of three row
 * layouts. getItemViewType maps each item's type field to a view type, and onCreateViewHolder
 * inflates the matching layout and holder. Each holder's onBind then fills its row. General and
 * business rows send button taps to one listener set through setOnClickListener, and they tag the
 * tapped view with its row position. The third kind of row opens a help web page itself when
 * tapped.
 */
package com.dortefen.bangjob.common.userguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.model.vo.JobAuthItemVo;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class JobNewUGAuthListAdapter extends BaseRecyclerAdapter<JobAuthItemVo> {

    /**
     * View-type codes passed from getItemViewType to onCreateViewHolder. They only need to differ
     * from each other and from NO_KNOW_AUTH.
     */
    private static int GENERAL_LICENSE_AUTH = 0;
    private static int BUSINESS_LICENSE_AUTH = 1;
    /**
     * Public, and also used as an item type value: an item whose getType() returns this number is
     * shown with the third layout.
     */
    public static int NO_KNOW_AUTH = 10000;
    /**
     * Kept so NoKnowAuthViewHolder can start the help web page.
     */
    private Context mContext;
    /**
     * One listener shared by every general and business row. It may stay null, and then a tap only
     * reaches WmdaAgent.onViewClick.
     */
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public JobNewUGAuthListAdapter(PageInfo mPageInfo, Context context, List<JobAuthItemVo> list) {
        super(mPageInfo, context, list);
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the two checked here, including GENERAL_LICENSE_AUTH, gets the
        // general layout.
        if (viewType == BUSINESS_LICENSE_AUTH) {
            View itemView = mInflater.inflate(R.layout.job_ug_bussiness_license_auth_item, parent, false);
            return new JobNewUGAuthListAdapter.BusinessAuthViewHolder(mPageInfo, itemView);
        } else if (viewType == NO_KNOW_AUTH) {
            View itemView = mInflater.inflate(R.layout.job_ug_no_know_auth_item, parent, false);
            return new JobNewUGAuthListAdapter.NoKnowAuthViewHolder(mPageInfo, itemView);
        }else {
            View itemView = mInflater.inflate(R.layout.job_ug_general_license_auth_item, parent, false);
            return new JobNewUGAuthListAdapter.GeneralAuthViewHolder(mPageInfo, itemView);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null item, or any type other than 501 and 10000, falls through to the general row. For
        // example, type 502 yields GENERAL_LICENSE_AUTH.
        JobAuthItemVo authItemVo = mData.get(position);
        if (authItemVo != null && authItemVo.getType() == 501){
            return BUSINESS_LICENSE_AUTH;
        }else if(authItemVo != null && authItemVo.getType() == NO_KNOW_AUTH){
            return NO_KNOW_AUTH;
        }

        return GENERAL_LICENSE_AUTH;
    }

    class GeneralAuthViewHolder extends BaseViewHolder<JobAuthItemVo> {

        private TextView titleTV;
        private TextView subtitleTV;
        private TextView authBtn;

        public GeneralAuthViewHolder(PageInfo pageInfo, View itemView) {
            super(pageInfo, itemView);
            titleTV = (TextView)itemView.findViewById(R.id.job_ug_gla_title);
            subtitleTV = (TextView)itemView.findViewById(R.id.job_ug_gla_subtitle);
            authBtn = (TextView)itemView.findViewById(R.id.job_ug_gla_go_auth);
        }

        @Override
        public void onBind(JobAuthItemVo data, int position) {
            super.onBind(data, position);
            // Null items still get a general holder, so the row keeps whatever text it had when it
            // was inflated or last bound.
            if (data == null) {
                return;
            }
            titleTV.setText(data.getName());
            subtitleTV.setText(data.getDesc());
            authBtn.setText(data.getStatusName());
            // A new listener replaces the old one on every bind, so a recycled row always reports
            // the position it was most recently bound to.
            authBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    if (onClickListener != null) {
                        // The position is stored in the view's tag so the shared listener can tell
                        // which row was tapped. The tag is set only when a listener exists.
                        view.setTag(position);
                        onClickListener.onClick(view);
                    }
                }
            });
        }
    }

    class BusinessAuthViewHolder extends BaseViewHolder<JobAuthItemVo> {

        private TextView titleTV;
        private TextView subtitleTV;
        private TextView authTV;

        public BusinessAuthViewHolder(PageInfo pageInfo, View itemView) {
            super(pageInfo, itemView);
            titleTV = (TextView)itemView.findViewById(R.id.job_ug_bla_title);
            subtitleTV = (TextView)itemView.findViewById(R.id.job_ug_bla_subtitle);
            authTV = (TextView)itemView.findViewById(R.id.job_ug_bla_go_to_auth);
        }

        @Override
        public void onBind(JobAuthItemVo data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            // Status 3 hides the subtitle and any other status shows it. Both branches are needed
            // because a recycled row keeps the visibility from its last bind.
            if (data.getStatus() == 3) {
                subtitleTV.setVisibility(View.GONE);
            } else {
                subtitleTV.setVisibility(View.VISIBLE);
            }
            titleTV.setText(data.getName());
            subtitleTV.setText(data.getDesc());
            authTV.setText(data.getStatusName());
            authTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    if (onClickListener != null) {
                        // This uses the same position tagging as the general row, so the tag alone
                        // does not tell the shared listener which layout was tapped.
                        view.setTag(position);
                        onClickListener.onClick(view);
                    }
                }
            });
        }
    }

    class NoKnowAuthViewHolder extends BaseViewHolder<JobAuthItemVo> {

        private TextView noKnowAuth;

        public NoKnowAuthViewHolder(PageInfo pageInfo, View itemView) {
            super(pageInfo, itemView);
            noKnowAuth = (TextView)itemView.findViewById(R.id.job_ug_auth_no_know_how_auth);
        }

        @Override
        public void onBind(JobAuthItemVo data, int position) {
            super.onBind(data, position);
            // Ignores data and position, so even a null item binds here. A tap opens the web page
            // and then commits task "10045" through TaskManager.
            noKnowAuth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    CommonWebViewActivity.startActivity(mContext, "认证", "https://auth-help.example/tmp/catappqa");
                    TaskManager.commitTask("10045");
                }
            });

        }
    }
}
