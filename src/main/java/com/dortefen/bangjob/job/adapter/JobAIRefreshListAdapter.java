/*
 * Shows job rows in a RecyclerView adapter built on HeaderAndFooterRecyclerAdapter, one
 * JobAIRefreshVo per row. doCreateViewHolder inflates the row layout, and ViewHolder.onBind fills
 * the name, the browse and delivery counts and the button label. A button value other than 1 also
 * logs a show event. A tap on the button logs a click and opens the refresh flow for that row's
 * job id.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.business.BusinessProductHelper;
import com.dortefen.bangjob.job.model.JobAIRefreshVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobAIRefreshListAdapter extends HeaderAndFooterRecyclerAdapter<JobAIRefreshVo> {

    /**
     * Kept so each holder can open the refresh flow from a tap.
     */
    private Context context;

    public JobAIRefreshListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo,context);
        this.context = context;
    }

    @Override
    public BaseViewHolder<JobAIRefreshVo> doCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.job_ai_refresh_list_item, parent, false);
        return new ViewHolder(itemView, context);
    }

    static class ViewHolder extends BaseViewHolder<JobAIRefreshVo> {

        private IMTextView txtPos;
        private final IMTextView txtSeeNum;
        private final IMTextView txtDeliverNum;
        private final IMTextView txtBtn;
        private Context context;

        public ViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            txtPos = (IMTextView) findViewById(R.id.item_job_ai_refresh_list_pos);
            txtSeeNum = (IMTextView) findViewById(R.id.item_job_ai_refresh_list_see_num);
            txtDeliverNum = (IMTextView) findViewById(R.id.item_job_ai_refresh_list_deliver_num);
            txtBtn = (IMTextView) findViewById(R.id.item_job_ai_refresh_list_btn);
        }

        @Override
        public void onBind(JobAIRefreshVo data, int position) {
            super.onBind(data, position);

            String infoname = data.infoname;
            // An empty or missing name sets an empty string, so a recycled holder does not keep
            // the previous row's name.
            if (!StringUtils.isEmpty(infoname)) {
                txtPos.setText(infoname);
            } else {
                txtPos.setText("");
            }
            int browsenum = data.browsenum;
            // Counts are appended to fixed labels; for example, browsenum 12 gives 浏览12 and
            // delivernum 3 gives 投递3.
            txtSeeNum.setText("浏览"+browsenum);

            int delivernum = data.delivernum;
            txtDeliverNum.setText("投递"+delivernum);
            // buttondes 1 labels the button 管理. Any other value labels it AI刷新 and logs a show
            // event on each bind, so rebinding a row that scrolls back into view logs again.
            if(data.buttondes == 1){
                txtBtn.setText("管理");
            }else{
                txtBtn.setText("AI刷新");

                ZCMTrace.trace(this.pageInfo(),"zcm_ai_refresh_list_show");
            }

            // The listener is replaced on every bind, so a recycled holder acts on the current
            // data. Whatever the label, the tap is logged and the job id is passed as a string,
            // for example 42 becomes "42".
            txtBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZCMTrace.trace(pageInfo(),"zcm_ai_refresh_list_refresh_button_click");
                    BusinessProductHelper.simpleGoQualityRefresh(context,""+data.jobid);
                }
            });
        }
    }
}
