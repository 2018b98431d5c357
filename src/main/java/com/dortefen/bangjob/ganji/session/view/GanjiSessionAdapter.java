package com.dortefen.bangjob.ganji.session.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.ganji.session.vo.GanjiSessionVo;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;

import java.util.List;

/**
 * Rows of the Ganji message list: a chat shows its partner's head and name (from the IM user
 * pool, so a user info update redraws it), the last message, its time and its unread count; the
 * assistant entry shows its own icon.
 */
public class GanjiSessionAdapter extends BaseAdapter {

    private final Context context;
    private final List<GanjiSessionVo> list;

    public GanjiSessionAdapter(Context context, List<GanjiSessionVo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public GanjiSessionVo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are recycled, so every holder field is set below on each call to keep an old row's
        // data from showing.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ganji_fragment_session_list_item, parent, false);
            holder = new ViewHolder();
            holder.icon = (SimpleDraweeView) convertView.findViewById(R.id.job_workbench_icon);
            holder.name = (IMTextView) convertView.findViewById(R.id.job_workbench_name);
            holder.time = (IMTextView) convertView.findViewById(R.id.job_workbench_time);
            holder.content = (IMTextView) convertView.findViewById(R.id.job_workbench_content);
            holder.unread = (IMTextView) convertView.findViewById(R.id.job_workbench_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GanjiSessionVo vo = getItem(position);
        String name = vo.getName();
        String icon = null;
        // The assistant entry uses a bundled drawable and its own stored name; the user pool is
        // not asked.
        if (vo.getType() == 1) {
            holder.icon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.consigh_msg));
        } else {
            // Without pool data the row falls back to the default head and the session's own name.
            IMUserInfoBean userInfo = IMUserInfoPool.INSTANCE.getUserInfo(new IMUserToken(vo.getId(), vo.getImSource()));
            if (userInfo != null) {
                icon = userInfo.getIcon();
                // A name stored on the session wins; the pool's name is only a fallback.
                if (TextUtils.isEmpty(name)) {
                    name = userInfo.getName();
                }
            }
            if (StringUtils.isNotEmpty(icon)) {
                holder.icon.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(icon, 3)));
            } else {
                holder.icon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            }
        }
        holder.name.setText(TextUtils.isEmpty(name) ? "" : name);
        holder.content.setText(TextUtils.isEmpty(vo.getContent()) ? "" : vo.getContent());
        // A time of 0 or less shows no time.
        holder.time.setText(vo.getTime() > 0 ? DateUtil.formatConversationDate(vo.getTime()) : "");

        int unread = vo.getUnreadNum();
        if (unread > 0) {
            // Counts above 99 show as "99+": 150 shows "99+", 99 shows "99".
            holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a recycled row hides an old count without keeping its
            // space.
            holder.unread.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class ViewHolder {
        SimpleDraweeView icon;
        IMTextView name;
        IMTextView time;
        IMTextView content;
        IMTextView unread;
    }
}
