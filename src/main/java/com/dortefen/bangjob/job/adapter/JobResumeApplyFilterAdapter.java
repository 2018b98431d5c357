/*
 * Shows a row of filter tabs for resume applications. When an extra list is supplied, the tab at
 * the last position also opens a popup of more filters. At creation time the adapter copies the
 * click callback, the more list and the current item count into each holder. The setters therefore
 * only affect holders created after they are called, and later changes in data size do not reach
 * existing holders. The adapter's curSelectMoreType is shared by all holders: a normal tab tap
 * resets it to -1, and a popup pick sets it to the picked type.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.component.JobResumeApplyFilterPopWindow;
import com.dortefen.bangjob.job.model.vo.ResumeApplyFilterVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class JobResumeApplyFilterAdapter extends BaseRecyclerAdapter<ResumeApplyFilterVo> {
    private Context context;
    private List<ResumeApplyFilterVo> resumeApplyFilterMoreList;
    /**
     * -1 means no popup option is picked. A pick equal to this value is ignored, and the value is
     * passed to the popup each time it opens.
     */
    int curSelectMoreType = -1;
    public JobResumeApplyFilterAdapter(PageInfo pageInfo, Context context){
        super(pageInfo, context);
        this.context = context;
    }

    public void setOnResumeRadioOnItemClick(ResumeRadioOnItemClick onItemClick) {
        this.resumeRadioOnItemClick = onItemClick;
    }

    private ResumeRadioOnItemClick resumeRadioOnItemClick;

    public void setMoreData(List<ResumeApplyFilterVo> resumeApplyFilterMoreList){
        this.resumeApplyFilterMoreList = resumeApplyFilterMoreList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.resume_radio_tab_item, viewGroup, false);
        // All three values are copied here once, not on each bind.
        JobResumeApplyFilterViewHolder filterViewHolder = new JobResumeApplyFilterViewHolder(context, view);
        filterViewHolder.setOnResumeRadioOnItemClickListener(this.resumeRadioOnItemClick);
        filterViewHolder.setMoreData(this.resumeApplyFilterMoreList);
        // The count comes from getItemCount at creation. For example, with 4 tabs the count is 4
        // and position 3 acts as the more tab.
        filterViewHolder.setItemCount(getItemCount());
        return filterViewHolder;
    }

    class JobResumeApplyFilterViewHolder extends BaseViewHolder<ResumeApplyFilterVo>{
        private ResumeRadioOnItemClick resumeRadioOnItemClick;
        private IMTextView titleView;
        private List<ResumeApplyFilterVo> resumeApplyFilterMoreList;
        private int itemCount;
        private JobResumeApplyFilterPopWindow applyFilter;
        private Context context;
        public JobResumeApplyFilterViewHolder(Context context , View v) {
            super(v);
            this.context = context;
            titleView = v.findViewById(R.id.resume_radio_item_name);
        }

        public void setOnResumeRadioOnItemClickListener(ResumeRadioOnItemClick onResumeRadioOnItemClickListener){
            this.resumeRadioOnItemClick = onResumeRadioOnItemClickListener;
        }

        public void setMoreData(List<ResumeApplyFilterVo> resumeApplyFilterMoreList){
            this.resumeApplyFilterMoreList = resumeApplyFilterMoreList;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        @Override
        public void onBind(ResumeApplyFilterVo data, int pos) {
            super.onBind(data, pos);

            // super.onBind runs even for a null item, and then nothing else is bound.
            if(data == null){
                return;
            }

            //主标题
            if(!StringUtils.isEmpty(data.desc)){
                titleView.setText(data.desc);
                titleView.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE keeps the tab's space, so the tabs beside it do not shift.
                titleView.setVisibility(View.INVISIBLE);
            }

            // The down arrow appears only on the last tab and only when a more list exists; every
            // other tab has its icons cleared because views are reused.
            if(pos == itemCount -1 && resumeApplyFilterMoreList != null ){
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
            }else{
                titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }

            // Without a callback a tap does nothing, so the popup does not open either.
            itemView.setOnClickListener(v->{
                if(resumeRadioOnItemClick != null){
                    //是更多按钮
                    if(pos == itemCount -1 && resumeApplyFilterMoreList != null){
                        showMoreApplyFilter(data, pos);
                    }else{
                        // A normal tab clears the popup selection, so -1 is passed to updateState
                        // the next time the popup opens.
                        curSelectMoreType = -1;

                        resumeRadioOnItemClick.onItemClick(data.type, pos);
                    }
                }

            });

            // Without a context, the text color is not updated.
            if(context == null){
                return;
            }

            // A checked tab is orange-red and any other is dark.
            if(data.isCheck){
                titleView.setTextColor(Color.parseColor("#FF5D43"));
            }else{
                titleView.setTextColor(Color.parseColor("#1C110E"));
            }
        }

        private void showMoreApplyFilter(ResumeApplyFilterVo data, int pos) {
            // The popup is built once per holder from the more list held then, so later
            // setMoreData calls do not reach it.
            if(applyFilter == null){
                applyFilter = new JobResumeApplyFilterPopWindow(context , resumeApplyFilterMoreList);
                // data and pos in this listener come from the call that created the popup. A null
                // or repeated pick is ignored. Otherwise the type is recorded, the tab's item
                // takes the picked desc, and the picked type is reported with that position.
                applyFilter.setOnMenuItemListener(moreData -> {
                    if(moreData != null){
                        if(curSelectMoreType == moreData.type){
                            return;
                        }
                        curSelectMoreType = moreData.type;
                        data.desc = moreData.desc;
                        resumeRadioOnItemClick.onItemClick(moreData.type, pos);
                    }
                });

                // Closing the popup points the tab arrow down again.
                applyFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_down, 0);
                    }
                });
            }

            // The arrow points up while the popup is open, and the current selection is passed in
            // before it is shown anchored to this tab.
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_filter_arrow_up, 0);
            applyFilter.updateState(curSelectMoreType);

            applyFilter.showOnAnchor(itemView, 2, 0);
        }
    }

    public interface ResumeRadioOnItemClick{
        void onItemClick(int type, int pos);
    }
}
