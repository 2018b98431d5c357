/*
 * Shows recently received likes through BaseListAdapter. onCreateViewHolder inflates one row per
 * holder from the inherited inflater, and the inner Holder fills in the liker's avatar, name,
 * content and time on each bind. Clicks on either the avatar or the name report the liker's uid to
 * the IHeadListener given through setmHeadListener. Holder is an inner class, so it reads the
 * adapter's current listener at click time.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.vo.Like;

import java.util.List;

public class RecentLikeAdapter extends BaseListAdapter<Like> {

    /**
     * May be null. It is checked on each click, so it can be set after rows are already bound.
     */
    private IHeadListener mHeadListener;

    public RecentLikeAdapter(PageInfo pageInfo,Context ctx, List<Like> list) {
        super(pageInfo,ctx, list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout parameters but is not attached to the
        // parent, which is left to the list.
        View convertView = mInflater.inflate(R.layout.community_recent_like_item, parent, false);
        return new Holder(convertView);
    }

    public class Holder extends BaseViewHolder<Like> {
        private ImageView icon;
        private TextView title;
        private TextView detail;
        private TextView time;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.like_icon);
            time = itemView.findViewById(R.id.like_time);
            title = itemView.findViewById(R.id.like_title);
            detail = itemView.findViewById(R.id.like_detail);
        }

        @Override
        public void onBind(final Like itemData, int position) {
            // Both listeners are created again on every bind and capture the item being bound now,
            // so a reused holder reports the newest item's uid.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadListener != null && itemData != null) {
                        // The item is read when clicked, so a null item is skipped here as
                        // binding below also handles null.
                        mHeadListener.onHeadClick(itemData.getUid());
                    }
                }
            });
            // Clicking the name does the same as clicking the avatar.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHeadListener != null && itemData != null) {
                        mHeadListener.onHeadClick(itemData.getUid());
                    }
                }
            });
            if (itemData != null) {
                String uicon = itemData.getUicon();
                icon.setImageURI(Uri.parse(StringUtils.getSafeString(uicon)));
                String uname = itemData.getUname();
                title.setText(StringUtils.getSafeString(uname));
                String content = itemData.getContent();
                detail.setText(StringUtils.getSafeString(content));
                String likeTime = itemData.getTime();
                // A null or non-numeric time throws during parsing and shows blank. "0" or a
                // negative value also shows blank. Only a positive number is formatted.
                try {
                    Long value = Long.parseLong(likeTime);
                    if (value > 0) {
                        time.setText(CommunityDataUtils.dateFormat(value));
                    } else {
                        time.setText("");
                    }
                } catch (Exception e) {
                    time.setText("");
                }
            } else {
                icon.setImageURI(Uri.parse(""));
                title.setText("");
                detail.setText("");
                time.setText("");
            }
        }
    }

    public void setmHeadListener(IHeadListener mHeadListener) {
        this.mHeadListener = mHeadListener;
    }

    public interface IHeadListener {
        void onHeadClick(String uid);
    }
}
