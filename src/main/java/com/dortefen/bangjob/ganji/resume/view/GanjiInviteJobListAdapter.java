/*
 * Lists the jobs an invite can be attached to and marks one of them as selected with a highlight
 * colour and a tick icon. The selection is held as a job id string: setIsSelectedJobId stores it
 * and redraws, and getView compares it with each row's job id. An empty id means no explicit
 * choice has been made, and the first row is then shown as selected.
 */
package com.dortefen.bangjob.ganji.resume.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.JobInviteJobListVO;

import java.util.List;

public class GanjiInviteJobListAdapter extends BaseAdapter {
    /**
     * Selected job id, where an empty string highlights position 0. getView calls equals on this
     * value, so it must not be null.
     */
    private String isSelectedJobId = "";

    static class Holder {
        public IMTextView ganji_invite_name;
        public IMImageView ganji_invite_selected;

    }

    public GanjiInviteJobListAdapter(Context context, List<JobInviteJobListVO> jobInviteLists) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = jobInviteLists;

    }


    /**
     * Stores the new selection and redraws the visible rows so the old highlight is cleared.
     */
    public void setIsSelectedJobId(String isSelectedJobId) {
        this.isSelectedJobId = isSelectedJobId;
        notifyDataSetChanged();
    }

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The list is kept by reference as given; changes to it appear only after
     * notifyDataSetChanged.
     */
    private final List<JobInviteJobListVO> mData;

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Holder holder = null;
        // Fresh rows are inflated and tagged with a Holder; recycled rows reuse that tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.ganji_invite_job_list_layout, null);
            holder = new Holder();
            holder.ganji_invite_name = (IMTextView) view.findViewById(R.id.ganji_invite_name);
            holder.ganji_invite_selected = (IMImageView) view.findViewById(R.id.ganji_invite_selected);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        JobInviteJobListVO jobInviteJobListVO = mData.get(position);
        // There are three cases: an empty selection at position 0, a non-empty id equal to this
        // row's job id, or neither. With id "" only row 0 is highlighted, and with an id equal to
        // row 2's job id only row 2 is. The non-empty check stops an empty id from also matching
        // rows whose job id is empty.
        if ("".equals(isSelectedJobId) && position == 0) {
            holder.ganji_invite_name.setTextColor(mContext.getResources().getColor(R.color.yellow_background));
            holder.ganji_invite_selected.setVisibility(View.VISIBLE);
        } else if (isSelectedJobId.equals(jobInviteJobListVO.getJobId()) && !"".equals(isSelectedJobId)) {
            holder.ganji_invite_name.setTextColor(mContext.getResources().getColor(R.color.yellow_background));
            holder.ganji_invite_selected.setVisibility(View.VISIBLE);
        } else {
            // Every unselected row resets its colour and hides the tick, so recycled views do not
            // keep an old highlight.
            holder.ganji_invite_name.setTextColor(mContext.getResources().getColor(R.color.filter_content_common_color));
            holder.ganji_invite_selected.setVisibility(View.GONE);
        }

        holder.ganji_invite_name.setText(jobInviteJobListVO.getJobName());

        return view;
    }

}
