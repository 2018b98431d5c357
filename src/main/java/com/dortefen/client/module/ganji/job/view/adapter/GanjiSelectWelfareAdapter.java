package com.dortefen.client.module.ganji.job.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo;
import com.dortefen.client.module.ganji.job.databinding.JobCompanyWelfareItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The welfare grid of GanjiJobCompanyFlActivity: one cell per welfare, the selected positions
 * drawn as selected.
 */
public class GanjiSelectWelfareAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<JobCompanyItemDataVo> mData = new ArrayList<>();
    private final List<Integer> mPositions = new ArrayList<>();

    public GanjiSelectWelfareAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Does not redraw; the caller must notify. The selected positions are kept, so they apply to
     * the new data by position.
     */
    public void loadData(List<JobCompanyItemDataVo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    /**
     * Selects exactly the given positions.
     */
    public void notifyDataSetChanged(List<Integer> positions) {
        // A null list clears the selection. Unlike addDataChanged, duplicates in positions are
        // kept as given.
        mPositions.clear();
        if (positions != null) {
            mPositions.addAll(positions);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changes made through it show at the next redraw.
     */
    public List<Integer> getPositions() {
        return mPositions;
    }

    public void addDataChanged(int position) {
        // Keeps each position at most once.
        if (!mPositions.contains(position)) {
            mPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public void removeDataChanged(int position) {
        // Boxing picks remove(Object), which removes the value. A plain int would pick remove(int)
        // and drop the element at that index instead.
        mPositions.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public JobCompanyItemDataVo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JobCompanyWelfareItemLayoutBinding binding;
        if (convertView == null) {
            binding = JobCompanyWelfareItemLayoutBinding.inflate(mInflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (JobCompanyWelfareItemLayoutBinding) convertView.getTag();
        }
        binding.jobCompanyWelfareItemView.setText(getItem(position).getData());
        // The selection follows the position, not the welfare item shown there.
        binding.jobCompanyWelfareItemView.setSelected(mPositions.contains(position));
        return binding.getRoot();
    }
}
