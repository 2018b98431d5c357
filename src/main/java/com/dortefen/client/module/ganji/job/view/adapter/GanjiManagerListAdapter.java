package com.dortefen.client.module.ganji.job.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.client.framework.protoconfig.module.gjresume.vo.GanjiJobManagerListVo;
import com.dortefen.client.module.ganji.job.databinding.GanjiJobManagerListItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of GanjiManagementJobView: one job a row. The card and its option buttons report to
 * the option listener with the row's position as the view's tag.
 */
public class GanjiManagerListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<GanjiJobManagerListVo> mData = new ArrayList<>();
    private View.OnClickListener mOptionClickListener;

    public GanjiManagerListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOptionClickListener(View.OnClickListener optionClickListener) {
        mOptionClickListener = optionClickListener;
    }

    /**
     * Replaces the rows. A null list leaves the adapter empty and still redraws it.
     */
    public void setData(List<GanjiJobManagerListVo> data) {
        mData.clear();
        appendData(data);
    }

    /**
     * A null list adds nothing but still redraws the list.
     */
    public void appendData(List<GanjiJobManagerListVo> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public GanjiJobManagerListVo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a job when rows are added or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GanjiJobManagerListItemBinding binding;
        if (convertView == null) {
            binding = GanjiJobManagerListItemBinding.inflate(mInflater, parent, false);
            // The binding rides on the root's tag, and a recycled convertView's tag is cast back
            // below. Only views this adapter inflated may come back here.
            binding.getRoot().setTag(binding);
        } else {
            binding = (GanjiJobManagerListItemBinding) convertView.getTag();
        }
        GanjiJobManagerListVo vo = getItem(position);
        binding.ganjiJobManangerItemTitleTxt.setText(vo.getTitle());
        binding.ganjiJobManangerItemBrowseTxt.setText(String.valueOf(vo.getLookNum()));
        binding.ganjiJobManangerItemShareBrowseTxt.setText(String.valueOf(vo.getShareCount()));
        binding.ganjiJobManangerItemUnreadTxt.setText(String.valueOf(vo.getUnreadNum()));
        // The count and its explanation are shown and hidden together, and only for a count above
        // zero.
        binding.ganjiJobManangerItemUnreadTxt.setVisibility(vo.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        binding.ganjiJobManangerItemUnreadExplain.setVisibility(vo.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        // Only jobState 0 gets the first label. Any other value gets the closed label.
        binding.ganjiJobManangerItemStateTxt.setText(vo.getJobState() == 0 ? "招聘中" : "已关闭");
        binding.ganjiJobManangerItemJobtypeTxt.setText(vo.getSal());
        // Every option gets its tag and listener on each bind. A recycled row would otherwise
        // report the position it was last bound to. Rows bound before setOptionClickListener keep
        // the old listener, possibly null, until they are bound again.
        View[] options = {binding.ganjiJobManangerItem, binding.ganjiJobManangerItemResumeLayout,
                binding.ganjiJobManangerItemShareButt, binding.ganjiJobManangerItemRefreshButt,
                binding.ganjiJobManangerItemExpandButt, binding.ganjiJobManangerItemToTop};
        for (View option : options) {
            option.setTag(position);
            option.setOnClickListener(mOptionClickListener);
        }
        return binding.getRoot();
    }
}
