/*
 * Adapts a list of job-name filter entries for a list view using two row layouts. A plain row
 * shows the job name and its second-level category, and an input row, used when an entry's type is
 * 2, wraps the job name in a publish prompt. The list is swapped wholesale through setDataList,
 * which does not call notifyDataSetChanged, so the caller refreshes the view after setting it.
 */
package com.dortefen.client.module.job.publish.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.framework.constant.JobNameFilterVO;
import com.dortefen.client.module.job.publish.R;

import java.util.List;

public class JobNameFilterAdapter extends BaseAdapter {
    private final Context mContext;
    private List<JobNameFilterVO> dataList;

    private static final int NORMAL = 0;
    private static final int INPUT = 1;

    public JobNameFilterAdapter(Context context) {
        mContext = context;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown before setDataList is called.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public JobNameFilterVO getItem(int position) {
        return dataList != null ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 entries map to INPUT and all others to NORMAL; both values must stay below the 2
        // returned by getViewTypeCount so the list can keep separate recycle pools per layout.
        return getItem(position).type == 2 ? INPUT : NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        Holder holder = null;
        InputHolder inputHolder = null;
        // A recycled view always comes from the pool of the same view type, so its tag holds the
        // matching holder class and the casts below line up with the layout.
        if (convertView == null) {
            if (viewType == NORMAL) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cm_jobpublish_name_filter_item, parent, false);
                holder = new Holder();
                holder.jobNameTxt = (IMTextView) convertView.findViewById(R.id.job_filter_name_txt);
                holder.sCategoryTxt = (IMTextView)convertView.findViewById(R.id.job_second_category_name);
                convertView.setTag(holder);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cm_jobpublish_name_filter_input_item, parent, false);
                inputHolder = new InputHolder();
                inputHolder.jobNameTxt = (IMTextView) convertView.findViewById(R.id.job_input_job_name);
                convertView.setTag(inputHolder);
            }
        } else {
            if (viewType == NORMAL) {
                holder = (Holder) convertView.getTag();
            } else {
                inputHolder = (InputHolder) convertView.getTag();
            }
        }

        JobNameFilterVO item = dataList.get(position);
        if (viewType == NORMAL) {
            holder.sCategoryTxt.setText(item.sCategoryName);
            holder.jobNameTxt.setText(item.jobName);
        } else {
            // The input row shows the job name in quotes after the publish label, e.g. a name of
            // Cook becomes 发布"Cook".
            inputHolder.jobNameTxt.setText("发布\"" + item.jobName + "\"");
        }

        return convertView;
    }

    public List<JobNameFilterVO> getDataList() {
        return dataList;
    }

    public void setDataList(List<JobNameFilterVO> dataList) {
        this.dataList = dataList;
    }

    private static final class Holder {
        public IMTextView jobNameTxt;
        public IMTextView  sCategoryTxt;
    }

    private static final class InputHolder {
        public IMTextView jobNameTxt;
    }
}
