/*
 * Feeds a ListView with job rows built from BusinessTabJobListVo items, each showing name, update
 * time, browse and deliver counts and an action button. getView reuses rows through a Holder kept
 * in the view tag, and setInterviewItemData fills it, hiding each text view whose value is empty
 * along with its hint view. Taps on the action button are forwarded, with the row's item, to the
 * listener set through setOnClickListener. The list given to the constructor is read directly by
 * every count and lookup, so changes to it appear after the host calls notifyDataSetChanged.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.BusinessTabJobListVo;
import com.dortefen.client.core.utils.StringUtils;

import java.util.List;

public class JobPromotionListAdapter extends BaseAdapter {

    //参数
    private Context mContext;
    /**
     * Held by reference, not copied; getCount and getItem need it to be non-null.
     */
    private List<BusinessTabJobListVo> list;
    private LayoutInflater mInflater;

    // 按钮点击
    private OnBtnClickListener mOnClickListener;

    public JobPromotionListAdapter(Context context, List<BusinessTabJobListVo> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnClickListener = onBtnClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated and its views looked up once; a recycled row gets its cached
        // Holder back from the tag, so findViewById runs only on inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.job_promotion_job_list_item_layout, parent, false);
            holder = new Holder();
            holder.containerView = convertView.findViewById(R.id.job_promotion_job_container);
            holder.jobNameTv = convertView.findViewById(R.id.job_promotion_job_name_tv);
            holder.jobUpdateTv = convertView.findViewById(R.id.job_promotion_job_update_tv);
            holder.jobBrowseTv = convertView.findViewById(R.id.job_promotion_job_browse_tv);
            holder.jobDeliverTv = convertView.findViewById(R.id.job_promotion_job_deliver_tv);
            holder.jobUpdateHintView = convertView.findViewById(R.id.job_promotion_job_update_hint_view);
            holder.jobBrowseHintView = convertView.findViewById(R.id.job_promotion_job_browse_hint_view);
            holder.jobRightBtn = convertView.findViewById(R.id.job_promotion_job_btn);
            holder.jobBottomHintView = convertView.findViewById(R.id.job_promotion_job_bottom_view);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        setInterviewItemData(list.get(position), holder, position);

        return convertView;
    }

    /**
     * Caches one row's views; one instance lives in the tag of each inflated row.
     */
    static class Holder {
        View containerView;
        IMTextView jobNameTv;
        IMTextView jobRightBtn;
        IMTextView jobUpdateTv;
        IMTextView jobBrowseTv;
        IMTextView jobDeliverTv;
        IMView jobUpdateHintView;
        IMView jobBrowseHintView;
        IMView jobBottomHintView;
    }

    private void setInterviewItemData(BusinessTabJobListVo vo, Holder holder, int position) {
        // For a null item nothing is rebound, so a recycled row keeps its previous content and
        // listeners.
        if (vo == null) {
            return;
        }

        if (StringUtils.isNotEmpty(vo.jobName)){
            holder.jobNameTv.setText(vo.jobName);
            holder.jobNameTv.setVisibility(View.VISIBLE);
        }else {
            holder.jobNameTv.setVisibility(View.GONE);
        }

        // Update time and browse count each have a hint view that is shown and hidden together
        // with the text, so no hint is left beside an empty value.
        if (StringUtils.isNotEmpty(vo.updateTime)){
            holder.jobUpdateTv.setText(vo.updateTime);
            holder.jobUpdateTv.setVisibility(View.VISIBLE);
            holder.jobUpdateHintView.setVisibility(View.VISIBLE);
        }else {
            holder.jobUpdateTv.setVisibility(View.GONE);
            holder.jobUpdateHintView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(vo.browseNumber)){
            holder.jobBrowseTv.setText(vo.browseNumber);
            holder.jobBrowseTv.setVisibility(View.VISIBLE);
            holder.jobBrowseHintView.setVisibility(View.VISIBLE);
        }else {
            holder.jobBrowseTv.setVisibility(View.GONE);
            holder.jobBrowseHintView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(vo.deliverNumber)){
            holder.jobDeliverTv.setText(vo.deliverNumber);
            holder.jobDeliverTv.setVisibility(View.VISIBLE);
        }else {
            holder.jobDeliverTv.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(vo.rightBtn)){
            holder.jobRightBtn.setText(vo.rightBtn);
            holder.jobRightBtn.setVisibility(View.VISIBLE);
        }else {
            holder.jobRightBtn.setVisibility(View.GONE);
        }

        // Rebound on each call so the lambda captures this row's item. The listener field is read
        // at tap time, so setting it after binding still works, and a null listener ignores taps.
        holder.jobRightBtn.setOnClickListener(v -> {
            if (mOnClickListener == null)
                return;
            mOnClickListener.onClick(v, vo);
        });

        holder.containerView.setOnClickListener(v -> {});

        // Only the last row hides the bottom hint view; INVISIBLE keeps its space. With 4 items,
        // position 3 hides it and positions 0 to 2 show it.
        if (list.size()-1 == position){
            holder.jobBottomHintView.setVisibility(View.INVISIBLE);
        }else {
            holder.jobBottomHintView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnBtnClickListener {
        void onClick(View view, BusinessTabJobListVo vo);
    }
}
