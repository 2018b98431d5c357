/*
 * Shows hot job tags in a RecyclerView with two row layouts. A tag whose type id equals
 * OTHER_JOB_TYPE_ID_STR gets the "other" layout, and every other tag gets the general one.
 * getItemViewType picks the layout, onCreateViewHolder inflates it, and each holder's onBind sets
 * the tag name. onBind also wires a tap on the row container to that row kind's own listener,
 * which receives the tapped JobTagRespVo. Both listeners are optional and are set after
 * construction.
 */
package com.dortefen.bangjob.common.userguide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.wmda.autobury.WmdaAgent;

import java.util.List;

public class JobNewUGHotJobAdapter extends BaseRecyclerAdapter<JobTagRespVo> {

    /**
     * Type id that routes a tag to the "other" row. It is compared with equals, so the tag's id
     * string must match exactly.
     */
    public static String OTHER_JOB_TYPE_ID_STR = "400000";
    public static String OTHER_JOB_NAME_STR = "发布其他类别";


    /**
     * View-type codes passed only between getItemViewType and onCreateViewHolder.
     */
    private static int GENERAL_JOB_TYPE = 1;
    private static int OTHER_JOB_TYPE = 2;

    @Override
    public int getItemViewType(int position) {
        JobTagRespVo tagRespVo = getItemData(position);
        if (tagRespVo != null) {
            // Calling equals on the constant means a tag with a null type id compares false and
            // becomes a general row instead of throwing.
            if (OTHER_JOB_TYPE_ID_STR.equals(tagRespVo.getTypeid())){
                return OTHER_JOB_TYPE;
            }else {
                return GENERAL_JOB_TYPE;
            }
        }else {
            // A null tag falls back to the base adapter's view type. onCreateViewHolder gives the
            // general layout to any value other than OTHER_JOB_TYPE.
            return super.getItemViewType(position);
        }
    }

    public interface GeneralJobListener {
        void onGeneralJobClick(JobTagRespVo jobTagRespVo);
    }

    public interface OtherJobListener {
        void onOtherJobClick(JobTagRespVo jobTagRespVo);
    }

    /**
     * Each listener is null until its setter runs. Until then, taps on that kind of row only reach
     * WmdaAgent.onViewClick.
     */
    private GeneralJobListener generalJobListener;
    private OtherJobListener otherJobListener;

    public void setGeneralJobListener(GeneralJobListener generalJobListener) {
        this.generalJobListener = generalJobListener;
    }

    public void setOtherJobListener(OtherJobListener otherJobListener) {
        this.otherJobListener = otherJobListener;
    }

    public JobNewUGHotJobAdapter(PageInfo pageInfo, Context context, List<JobTagRespVo> list) {
        super(pageInfo, context, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OTHER_JOB_TYPE) {
            View view = mInflater.inflate(R.layout.job_new_ug_publish_other_hj_item, parent, false);
            return new JobNewUGHotJobAdapter.OtherJobViewHolder(view);
        }else {
            View view = mInflater.inflate(R.layout.job_new_ug_publish_general_hj_item, parent, false);
            return new JobNewUGHotJobAdapter.GeneralJobViewHolder(view);
        }
    }

    class OtherJobViewHolder extends BaseViewHolder<JobTagRespVo> {

        private RelativeLayout otherContainerRL;
        private TextView otherTV;

        public OtherJobViewHolder(View itemView) {
            super(itemView);
            otherContainerRL = (RelativeLayout)itemView.findViewById(R.id.other_hot_job_item_container);
            otherTV = (TextView)itemView.findViewById(R.id.other_hot_job_item);
        }

        @Override
        public void onBind(JobTagRespVo data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            otherTV.setText(data.getName());
            // The listener is rebuilt on every bind and captures this bind's data, so a recycled
            // row hands over the tag it currently shows.
            otherContainerRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    if (otherJobListener != null) {
                        otherJobListener.onOtherJobClick(data);
                    }
                }
            });
        }
    }

    class GeneralJobViewHolder extends BaseViewHolder<JobTagRespVo> {

        private RelativeLayout generalContainerRL;
        private TextView generalTV;

        public GeneralJobViewHolder(View itemView) {
            super(itemView);
            generalContainerRL = (RelativeLayout)itemView.findViewById(R.id.general_hot_job_item_container);
            generalTV = (TextView)itemView.findViewById(R.id.general_hot_job_item);
        }


        @Override
        public void onBind(JobTagRespVo data, int position) {
            super.onBind(data, position);
            if (data == null) {
                return;
            }
            generalTV.setText(data.getName());
            generalContainerRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WmdaAgent.onViewClick(view);
                    // General rows report through their own listener, so a caller can handle the
                    // two row kinds differently.
                    if (generalJobListener != null) {
                        generalJobListener.onGeneralJobClick(data);
                    }
                }
            });
        }
    }
}
