/*
 * Shows resume tab items in a RecyclerView, with each cell bound by JobResumeRadioTabViewHolder
 * and sized from the screen width so the tabs fill one row. The click callback is passed into each
 * holder as it is created, so it must be set before the list first creates holders.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dortefen.bangbang.uicomponents.utils.ScreenUtils;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.ResumeRadioItemVo;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobResumeRadioTabAdapter extends BaseRecyclerAdapter<ResumeRadioItemVo> {

    private Context context;

    private JobResumeRadioTabViewHolder.ResumeRadioOnItemClick resumeRadioOnItemClick;

    public void setOnResumeRadioOnItemClick(JobResumeRadioTabViewHolder.ResumeRadioOnItemClick resumeRadioOnItemClick) {
        this.resumeRadioOnItemClick = resumeRadioOnItemClick;
    }

    public JobResumeRadioTabAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.resume_radio_tab_item, parent, false);
        final JobResumeRadioTabViewHolder viewHolder = new JobResumeRadioTabViewHolder(context, view);
        // The callback is handed over only here, so a holder already created keeps whatever
        // callback was set when it was made.
        viewHolder.setOnResumeRadioOnItemClickListener(this.resumeRadioOnItemClick);
        int screenWidth = ScreenUtils.getWidthPixels(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // With more than 4 items, each cell is a third of 90% of the screen, so about three show
        // and the rest scroll; e.g. 1080 px gives (int) 972.0 / 3 = 324. With 4 or fewer, they
        // share the full width, e.g. 1080 / 4 = 270.
        if(getData().size() > 4){
            layoutParams.width = ((int) (screenWidth * 0.9f)) / 3;
        }else{
            layoutParams.width = (screenWidth) / getData().size();
        }
        view.setLayoutParams(layoutParams);
        return viewHolder;
    }
}
