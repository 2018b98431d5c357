/*
 * Backs an AdapterView of job tags held in a SparseArray and lets the user toggle at most six of
 * them. The constructor seeds mSelectedData from the items already enabled. Each click goes
 * through checkSelectTag, which adds or removes the tag in that list, or shows a toast when six
 * are already chosen. Only when that succeeds does the click flip the item's enable flag, recolor
 * its text and invalidate the list. Every click is also traced, with an event name chosen by from.
 */
package com.dortefen.client.module.job.publish.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.vo.JobDetailTagItemVo;

import java.util.ArrayList;
import java.util.List;

public class JobTagAdapter extends BaseAdapter {

    /**
     * Rows are read by position with valueAt, so a position is an index into the array, not a key.
     */
    private SparseArray<JobDetailTagItemVo> mData;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private final int MAX_SELECT_TAG = 6;
    /**
     * Tags currently chosen. The list is built once from the items whose enable flag is set, then
     * kept in step with clicks, and its size is checked against MAX_SELECT_TAG.
     */
    private List<JobDetailTagItemVo> mSelectedData;
    private PageInfo pageInfo;
    /**
     * Caller marker: "101" selects the publish trace event on click, and any other value selects
     * the edit event.
     */
    private String from;

    public JobTagAdapter(PageInfo pageInfo, SparseArray<JobDetailTagItemVo> data, String from, Context context) {
        this.pageInfo=pageInfo;
        mData = data;
        mContext = context;
        this.from=from;
        layoutInflater = LayoutInflater.from(context);
        initSelectedData();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public JobDetailTagItemVo getItem(int position) {
        return mData.get(position);
    }

    /**
     * Uses the item's own index value as the row id rather than its position.
     */
    @Override
    public long getItemId(int position) {
        return mData.valueAt(position).getIndex();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so each row gets its
        // own click listener bound to its position.
        View view = layoutInflater.inflate(R.layout.item_job_des_tag_layout, null);
        if (mData == null || mData.size() <= 0) {
            return view;
        }

        TextView tv = (TextView) view.findViewById(R.id.layout_tag_content);

        final JobDetailTagItemVo vo = mData.valueAt(position);
        if (vo != null) {
            tv.setText(vo.getTitle());
            changeTagTextColor(vo, tv);
        }
        view.setOnClickListener(v -> {
            if (mData == null || mData.size() == 0) {
                return;
            }

            // The selection toggles only when checkSelectTag allows it. With six tags selected, a
            // click on a seventh shows the limit toast and leaves that item unchanged.
            if (checkSelectTag(vo)) {
                //更新点击后的tag状态
                mData.valueAt(position).changeEnable();
                changeTagTextColor(vo, tv);
                // Tells the AdapterView to rebuild its rows from the updated flags.
                notifyDataSetInvalidated();
            }
            if ("101".equals(from)){
                ZCMTrace.trace(pageInfo,"bjob_publish_tag_view_click");
            }else {
                ZCMTrace.trace(pageInfo,"bjob_edit_tag_view_clickk");
            }
        });
        return view;
    }

    /**
     * Returns true when the tag may flip: a selected tag is removed, and an unselected one is
     * added while fewer than MAX_SELECT_TAG are chosen. Example: with 6 chosen, clicking a chosen
     * tag leaves 5 and returns true, while clicking any other tag shows the toast and returns
     * false.
     */
    private boolean checkSelectTag(JobDetailTagItemVo vo) {
        // initSelectedData does nothing once the list exists, so this call matters only if the
        // list was never built.
        initSelectedData();
        if (isTagSelected(vo)) {
            mSelectedData.remove(vo);
            return true;
        }else {
            if (mSelectedData.size()>=MAX_SELECT_TAG){
                IMCustomToast.show(mContext, mContext.getString(R.string.cm_jobpublish_str_tag_select_max_tips));
                return false;
            }else {
                mSelectedData.add(vo);
                return true;
            }
        }
    }

    private void initSelectedData() {
        if (mSelectedData==null){
            mSelectedData=new ArrayList<>();
            if (mData!=null&&mData.size()>0){
                for (int i=0;i<mData.size();i++){
                    JobDetailTagItemVo vo =mData.valueAt(i);
                    if (vo.isEnable()){
                        mSelectedData.add(vo);
                    }
                }
            }
        }
    }

    /**
     * Matches by getIndex, not by object identity, so a different instance with the same index
     * counts as selected.
     */
    private boolean isTagSelected(JobDetailTagItemVo vo) {
        if (mSelectedData.size()>0){
            for (JobDetailTagItemVo vo1 : mSelectedData) {
                if (vo1.getIndex()==vo.getIndex()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Enabled tags get white text and the selected state, which the row background can react to;
     * all other tags get dark grey text.
     */
    private void changeTagTextColor(JobDetailTagItemVo vo,
                                    TextView tv) {
        if (vo.isEnable()) {
            tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
        }
        tv.setSelected(vo.isEnable());
    }


    /**
     * Returns the highest group in mData plus one, and at least 1. Example:
     * groups 1,1,2,3 give 4; an empty array gives 1.
     */
    @Override
    public int getViewTypeCount() {
        int type = 0;
        for (int i = 0; i < mData.size(); i++) {
            JobDetailTagItemVo vo = mData.valueAt(i);
            if (vo.getGroup() >= type) {
                type = vo.getGroup() + 1;
            }
        }
        return Math.max(type, 1);
    }

    /**
     * The group is the view type, so every group must lie between 0 and getViewTypeCount minus
     * one; the maximum rule there keeps the upper bound.
     */
    @Override
    public int getItemViewType(int position) {
        return mData.valueAt(position).getGroup();
    }
}
