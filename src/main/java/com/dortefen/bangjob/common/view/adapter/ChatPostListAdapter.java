package com.dortefen.bangjob.common.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.activity.ChatPostListActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The posts of ChatPostListActivity (common_chat_post_list_adapter rows): title, date (month-day)
 * and salary, one selectable at a time. The head bar's send button is enabled while a post is
 * selected.
 */
public class ChatPostListAdapter extends BaseAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<PostInfo> mData;
    private final PageInfo mPageInfo;

    public ChatPostListAdapter(PageInfo pageInfo, Context context, List<PostInfo> data) {
        mPageInfo = pageInfo;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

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
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PostInfo postInfo = mData.get(position);
        final Holder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_chat_post_list_adapter, parent, false);
            holder = new Holder();
            holder.checkBox = convertView.findViewById(R.id.common_chat_post_list_check_box);
            holder.titleText = convertView.findViewById(R.id.common_chat_post_list_title);
            holder.timeText = convertView.findViewById(R.id.common_chat_post_list_time);
            holder.salaryText = convertView.findViewById(R.id.common_chat_post_list_salary);
            holder.welfareContainer = convertView.findViewById(R.id.common_chat_post_list_welfare_container_layout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The listener is cleared before setChecked, so restoring a reused row's state does not
        // send the click trace.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(postInfo.isSelected());
        // The checkbox only records a trace. The selection itself is set by the row's touch
        // listener below.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                ZCMTrace.trace(mPageInfo, "zcm_positioninfo_select_click"));
        // Pressing an unselected row selects it alone.
        convertView.setOnTouchListener((v, event) -> {
            // Acts only on ACTION_DOWN and only for an unchecked row, so pressing the selected row
            // changes nothing. The loop leaves exactly the pressed post selected.
            if (event.getAction() == MotionEvent.ACTION_DOWN && !holder.checkBox.isChecked()) {
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setSelected(i == position);
                }
                updateSendButton();
                notifyDataSetChanged();
            }
            // Returning false lets the touch carry on to the normal click and checkbox handling.
            return false;
        });
        holder.titleText.setText(postInfo.getTitle());
        // getTime() is taken as milliseconds since the epoch and shown in the device's time zone,
        // for example "03-15".
        holder.timeText.setText(new SimpleDateFormat("MM-dd", Locale.CHINA).format(new Date(postInfo.getTime())));
        if (!TextUtils.isEmpty(postInfo.getSalary())) {
            holder.salaryText.setText(postInfo.getSalary());
            holder.salaryText.setVisibility(View.VISIBLE);
        } else {
            holder.salaryText.setVisibility(View.GONE);
        }
        // The welfare row is always hidden here.
        holder.welfareContainer.setVisibility(View.GONE);
        return convertView;
    }

    private void updateSendButton() {
        // The send button is only updated when the adapter was built with ChatPostListActivity as
        // its context.
        if (!(mContext instanceof ChatPostListActivity)) {
            return;
        }
        boolean selected = false;
        for (PostInfo info : mData) {
            // True when at least one post is selected.
            selected |= info.isSelected();
        }
        ((ChatPostListActivity) mContext).headBar.setRightButtonClickable(selected);
    }

    static class Holder {
        CheckBox checkBox;
        TextView titleText;
        TextView timeText;
        TextView salaryText;
        IMLinearLayout welfareContainer;
    }
}
