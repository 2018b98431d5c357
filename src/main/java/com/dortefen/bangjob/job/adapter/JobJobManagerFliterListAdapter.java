/*
 * Lists filter entries by title, inflating a row layout and caching its text view in a ViewHolder
 * kept as the view's tag. Data starts as an empty list and is replaced through setListData, and
 * getListData hands back the same list instance, so changes made through it affect what the
 * adapter shows.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobJobManagerFliterListItemVo;

import java.util.ArrayList;

public class JobJobManagerFliterListAdapter extends BaseAdapter {

    /**
     * Starting empty makes getCount return 0 before any data is set. setListData must not be given
     * null, since getCount calls size() on this field.
     */
    private ArrayList<JobJobManagerFliterListItemVo> arr = new ArrayList<JobJobManagerFliterListItemVo>();
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public JobJobManagerFliterListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return arr.size();
    }

    @Override
    public Object getItem(int position) {
        return arr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The layout is inflated only when no view is recycled. The holder is stored as the tag,
        // so later reuses skip findViewById.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.job_job_manager_fliterlist_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.titleTv = (IMTextView) convertView
                    .findViewById(R.id.zp_job_manager_fliter_item_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        JobJobManagerFliterListItemVo jobJobManagerFliterListItemVo = arr.get(position);
        viewHolder.titleTv.setText(jobJobManagerFliterListItemVo.getTitle());
        return convertView;
    }

    private static class ViewHolder {
        public IMTextView titleTv;
    }

    /**
     * Only the reference is replaced, so the caller has to call notifyDataSetChanged for the list
     * to refresh.
     */
    public void setListData(ArrayList<JobJobManagerFliterListItemVo> arr) {
        this.arr = arr;
    }

    public ArrayList<JobJobManagerFliterListItemVo> getListData() {
        return this.arr;
    }
}
