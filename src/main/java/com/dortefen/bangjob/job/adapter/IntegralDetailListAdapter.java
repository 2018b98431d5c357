package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangjob.databinding.IntegralDetailItemBinding;
import com.dortefen.bangjob.job.model.vo.TaskIntegralData;

import java.util.ArrayList;
import java.util.List;

/**
 * The points detail list: what each change was for, when, and by how much. The adapter shows the
 * list it was given, so the screen may append to that list and notify.
 */
public class IntegralDetailListAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private List<TaskIntegralData> mData;

    public IntegralDetailListAdapter(Context context, List<TaskIntegralData> data) {
        mInflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount and getItem never see null.
        mData = data != null ? data : new ArrayList<>();
    }

    /**
     * Replaces the shown list and redraws it at once.
     */
    public void setNewData(List<TaskIntegralData> data) {
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public TaskIntegralData getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralDetailItemBinding binding;
        if (convertView == null) {
            binding = IntegralDetailItemBinding.inflate(mInflater, parent, false);
            convertView = binding.getRoot();
            // The binding is kept in the row's tag, so a recycled row skips inflation. This only
            // works because every row comes from this adapter.
            convertView.setTag(binding);
        } else {
            binding = (IntegralDetailItemBinding) convertView.getTag();
        }
        TaskIntegralData data = getItem(position);
        binding.taskDes.setText(data.getDes());
        binding.taskTime.setText(data.getTime());
        binding.taskWorth.setText(data.getChangedValue());
        return convertView;
    }
}
