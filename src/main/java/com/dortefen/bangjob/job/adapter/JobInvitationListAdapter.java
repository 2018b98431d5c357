/*
 * Shows a list of jobs, each row with its title and a shortened update date. The data is handed in
 * through setDataList and read directly by getCount, getItem and getView.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;

import java.util.List;

public class JobInvitationListAdapter extends BaseAdapter {
    private List<JobJobManagerListVo> dataList;
    private final Context mContext;

    @Override
    public int getCount() {
        // A list that was never set counts as zero rows, and getItem then returns null.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public JobJobManagerListVo getItem(int i) {
        if (dataList != null) {
            return dataList.get(i);
        }
        return null;
    }

    public JobInvitationListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder hold = null;
        if(view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.cm_jobpublish_name_filter_item, viewGroup, false);
            hold = new Holder();
            hold.jobNameTxt = (IMTextView) view.findViewById(R.id.job_filter_name_txt);
            hold.sCategoryTxt = (IMTextView) view.findViewById(R.id.job_second_category_name);
            view.setTag(hold);
        } else {
            hold = (Holder) view.getTag();
        }
        final JobJobManagerListVo jobListInfo = dataList.get(position);
        hold.jobNameTxt.setText(jobListInfo.getTitle());


        String updateTime = jobListInfo.getUpdateTime();
        // "今天" is replaced with today's month and day. A value with three dash-separated parts
        // whose first part equals the current year keeps only the last two parts. Any other value
        // is shown unchanged. A null value throws in split, and the catch restores the original
        // value.
        if ("今天".equals(updateTime)) {
            updateTime = DateUtil.getFormatTime(System.currentTimeMillis(), "MM-dd");
        } else {
            try {
                String[] split = updateTime.split("-");
                String currentYear = DateUtil.getFormatTime(System.currentTimeMillis(), "yyyy");
                if (split != null && split.length == 3 && currentYear.equals(split[0])) {
                    updateTime = split[1] + "-" + split[2];
                }
            } catch (Exception e) {
                updateTime = jobListInfo.getUpdateTime();
            }
        }

        hold.sCategoryTxt.setText(updateTime);
        return view;
    }

    private static final class Holder {
        public IMTextView jobNameTxt;
        public IMTextView sCategoryTxt;
    }

    public List<JobJobManagerListVo> getDataList() {
        return dataList;
    }

    /**
     * Stores the list by reference without refreshing, so callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setDataList(List<JobJobManagerListVo> dataList) {
        this.dataList = dataList;
    }
}
