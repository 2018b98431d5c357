/*
 * Backs a list of system messages. It keeps a list of InteractionSystemMsg and uses a Holder
 * cached in each row's tag so that recycled rows skip view lookups. Every row shows the same
 * notification icon, which is set once when the row is inflated, along with the message title,
 * content and formatted time. setData replaces the list and appendData extends it, and both then
 * call notifyDataSetChanged.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.vo.InteractionSystemMsg;

import java.util.ArrayList;
import java.util.List;

public class InteractionNotificationAdapter extends BaseAdapter {
    private Context mContext;
    private List<InteractionSystemMsg> mData;
    private LayoutInflater mInflater;
    private Resources mRes;

    /**
     * Keeps the given list reference, not a copy. appendData later adds into that same list,
     * creating one first if none was given.
     */
    public InteractionNotificationAdapter(Context ctx, List<InteractionSystemMsg> list) {
        mContext = ctx;
        mData = list;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<InteractionSystemMsg> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * The argument must not be null, because it is passed straight to addAll.
     */
    public void appendData(List<InteractionSystemMsg> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it does not follow an item when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        View ret;

        if (convertView == null) {
            holder = new Holder();
            ret = mInflater.inflate(R.layout.community_interaction_notification_item, null);
            holder.icon = ret.findViewById(R.id.notification_icon);
            // The icon is the same for every row, so it is set only at inflation and never changed
            // when a row is rebound.
            holder.icon.setImageResource(R.drawable.interaction_notification);
            holder.time = ret.findViewById(R.id.notification_time);
            holder.title = ret.findViewById(R.id.notification_title);
            holder.detail = ret.findViewById(R.id.notification_detail);
            ret.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            ret = convertView;
        }
        InteractionSystemMsg vo = mData.get(i);
        // A null item updates nothing, so a recycled row keeps the previous item's texts.
        if (vo != null) {
            String title = vo.getTitle();
            holder.title.setText(StringUtils.getSafeString(title));

            String content = vo.getContent();
            holder.detail.setText(StringUtils.getSafeString(content));

            String time = vo.getTime();
            // A null or non-numeric time makes parseLong throw, which is caught and shows blank. A
            // value of zero or less, such as "0", also shows blank. Only a positive number is
            // passed to dateFormat.
            try {
                Long value = Long.parseLong(time);
                if (value > 0) {
                    holder.time.setText(CommunityDataUtils.dateFormat(value));
                } else {
                    holder.time.setText("");
                }
            } catch (Exception e) {
                holder.time.setText("");
            }
        }

        return ret;
    }

    public static class Holder {
        private ImageView icon;
        private TextView time;
        private TextView title;
        private TextView detail;
    }
}
