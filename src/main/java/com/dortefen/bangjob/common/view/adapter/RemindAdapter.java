package com.dortefen.bangjob.common.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.togglebutton.listener.IOnToggleStateChangeListener;
import com.dortefen.bangjob.common.model.bean.common.RemindEntity;
import com.dortefen.bangjob.databinding.SettingRemindListItemBinding;

import java.util.List;

/**
 * The rows of the reminder settings (setting_remind_list_item): a switch row shows its title and
 * state, and carries its RemindEntity as the switch's tag for the listener; a text row shows only
 * its explanation.
 */
public class RemindAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<RemindEntity> mList;
    private final IOnToggleStateChangeListener mListener;

    public RemindAdapter(Context context, List<RemindEntity> list, IOnToggleStateChangeListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Text rows cannot be selected or clicked in the list.
        return !mList.get(position).isText();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingRemindListItemBinding binding;
        if (convertView == null) {
            binding = SettingRemindListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (SettingRemindListItemBinding) convertView.getTag();
        }
        RemindEntity entity = mList.get(position);
        // Both branches set every view's visibility, because a reused row may have shown the other
        // kind of row.
        if (entity.isText()) {
            binding.containerLinear.setVisibility(View.GONE);
            binding.remindCheck.setVisibility(View.GONE);
            binding.remindLeftTitle.setVisibility(View.GONE);
            binding.remindLeftTitleSmall.setVisibility(View.VISIBLE);
            binding.remindLeftTitleSmall.setText(entity.getText());
        } else {
            binding.containerLinear.setVisibility(View.VISIBLE);
            binding.remindCheck.setVisibility(View.VISIBLE);
            binding.remindLeftTitle.setVisibility(View.VISIBLE);
            binding.remindLeftTitleSmall.setVisibility(View.GONE);
            binding.remindLeftTitle.setText(entity.getTitle());
            // The shared listener finds the row's entity through this tag. The tag is set on every
            // bind because rows are reused.
            binding.remindCheck.setTag(entity);
            binding.remindCheck.setToggleState(entity.getChecked());
            binding.remindCheck.setOnToggleStateChangeListener(mListener);
        }
        return convertView;
    }
}
