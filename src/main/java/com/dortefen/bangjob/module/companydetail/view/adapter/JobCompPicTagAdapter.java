/*
 * Renders picture tags as clickable labels and marks the chosen one through each item's edit flag.
 * A tap runs refreshItem to change the mark and then reports the position to the registered
 * OnTagSelectedListener. refreshSelect sets the mark from a label id instead, and hasSelectTag
 * reads it back. Marked items get a different background and text color on every bind, so each
 * state change ends in notifyDataSetChanged to redraw all labels.
 */
package com.dortefen.bangjob.module.companydetail.view.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.listener.OnTagSelectedListener;
import com.dortefen.bangjob.module.companydetail.vo.CompanyPicTagVo;

import java.util.List;

public class JobCompPicTagAdapter extends RecyclerView.Adapter<JobCompPicTagAdapter.ViewHolder> {

    /**
     * Position last chosen through refreshItem, or -1 after a deselect.
     */
    private int selected = 0;
    private List<CompanyPicTagVo> mData;
    private OnTagSelectedListener mListener;

    public JobCompPicTagAdapter(List<CompanyPicTagVo> datas) {
        this.mData = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.cm_comp_dtl_pic_tag_item, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (mData == null || mData.isEmpty()) {
            return;
        }

        final int position1 = position;

        CompanyPicTagVo companyPicTagVo = mData.get(position);

        // The edit flag doubles as the selection mark: marked tags get the alternate drawable and
        // color, and the others get the plain drawable with white text.
        if (companyPicTagVo.isEdit()) {
            holder.mTagContent.setBackgroundResource(R.drawable.cm_comp_dtl_pic_tag_shape_orange);
            holder.mTagContent.setTextColor(Color.parseColor("#ff704f"));
        } else {
            holder.mTagContent.setBackgroundResource(R.drawable.cm_comp_dtl_pic_tag_et_shape);
            holder.mTagContent.setTextColor(Color.WHITE);
        }

        if (!TextUtils.isEmpty(companyPicTagVo.getLabelName())) {
            holder.mTagContent.setText(companyPicTagVo.getLabelName());
        }

        // Taps do nothing until a listener is registered. The flag is updated before the callback,
        // so the listener already sees the new state.
        holder.mTagContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    refreshItem(position1);
                    mListener.onTagSelected(position1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public CompanyPicTagVo getItem(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    /**
     * Toggles the tapped tag and leaves at most one tag marked. Example: with tags A, B and C and
     * B marked, tapping B clears it and leaves none marked, while tapping C clears every flag and
     * marks only C. Positions past the end are ignored.
     */
    public void refreshItem(int position) {

        if (position >= mData.size()) return;

        CompanyPicTagVo item = mData.get(position);
        if (item != null && item.isEdit()) {
            mData.get(position).setEdit(false);
            notifyDataSetChanged();
            selected = -1;
        } else {
            for (CompanyPicTagVo tmp : mData) {
                tmp.setEdit(false);
            }
            mData.get(position).setEdit(true);
            selected = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Marks the tags whose label id equals labelId and clears the rest. An empty id is replaced by
     * "-1", so only tags carrying that id become marked.
     */
    public void refreshSelect(String labelId) {
        if (TextUtils.isEmpty(labelId)) {
            labelId = "-1";
        }

        for (CompanyPicTagVo tmp : mData) {
            tmp.setEdit(labelId.equals(tmp.getLabelId()));
        }
        notifyDataSetChanged();
    }

    public void setOnTagSelectListener(OnTagSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Stops at the first tag whose edit flag is set and returns true, or returns false if none is
     * set.
     */
    public boolean hasSelectTag() {
        boolean hasSelected = false;
        for (CompanyPicTagVo tmp : mData) {
            if (tmp.isEdit()) {
                hasSelected = true;
                break;
            }
        }
        return hasSelected;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTagContent;

        public ViewHolder(View itemView) {
            super(itemView);
            mTagContent = (TextView) itemView.findViewById(R.id.tv_tag_content);
        }
    }// end of ViewHolder class

}
