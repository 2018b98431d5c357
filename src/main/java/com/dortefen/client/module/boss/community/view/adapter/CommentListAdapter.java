/*
 * Adapts a list of InteractionComment items into comment rows, inflating one layout per row and
 * binding avatar, name, text, time and a label that depends on the comment type. Clicks on the
 * avatar or the name both go to one optional listener set through setHeadListener, which receives
 * the view, position and comment. Until that listener is set, those clicks do nothing.
 */
package com.dortefen.client.module.boss.community.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseListAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.R;
import com.dortefen.client.module.boss.community.utils.CommunityDataUtils;
import com.dortefen.client.module.boss.community.vo.InteractionComment;

import java.util.List;

public class CommentListAdapter extends BaseListAdapter<InteractionComment> {

    /**
     * Shared by every row holder and read at click time, so a listener set after rows are bound
     * still takes effect.
     */
    private OnItemClickListener<InteractionComment> mHeadListener;

    public CommentListAdapter(PageInfo pageInfo,Context context, List<InteractionComment> mDataList) {
        super(pageInfo,context, mDataList);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout's params apply, but attachToRoot is false because the
        // list attaches the row itself.
        View view = mInflater.inflate(R.layout.community_recent_comment_item, parent, false);
        return new CommentViewHolder(view);
    }

    public void setHeadListener(OnItemClickListener<InteractionComment> headListener) {
        this.mHeadListener = headListener;
    }

    class CommentViewHolder extends BaseViewHolder<InteractionComment> {

        private ImageView icon;
        private TextView time;
        private TextView title;
        private TextView detail;
        private TextView op;

        public CommentViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.comment_icon);
            time = (TextView) itemView.findViewById(R.id.comment_time);
            title = (TextView) itemView.findViewById(R.id.comment_title);
            detail = (TextView) itemView.findViewById(R.id.comment_detail);
            op = (TextView) itemView.findViewById(R.id.comment_op);
        }

        @Override
        public void onBind(final InteractionComment itemData, final int position) {
            // Listeners are set again on each bind so they capture this row's position and item; a
            // recycled view would otherwise report the previous ones.
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mHeadListener) {
                        mHeadListener.onItemClick(v, position, itemData);
                    }
                }
            });
            String iconUrl = itemData.getUicon();
            // An empty URL clears the image, so a recycled row does not show the previous avatar.
            if (!TextUtils.isEmpty(iconUrl)) {
                icon.setImageURI(Uri.parse(StringUtils.getSafeString(iconUrl)));
            } else {
                icon.setImageURI(null);
            }
            String name = itemData.getUname();
            title.setText(StringUtils.getSafeString(name));
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mHeadListener) {
                        mHeadListener.onItemClick(v, position, itemData);
                    }
                }
            });
            String text = itemData.getContent();
            detail.setText(StringUtils.getSafeString(text));
            // Null, non-numeric, zero or negative time text all leave the time blank: for example
            // "abc" throws and is caught, and "0" fails the greater-than-zero test.
            String dateStr = itemData.getTime();
            try {
                Long createAt = Long.parseLong(dateStr);
                if (createAt > 0) {
                    time.setText(CommunityDataUtils.dateFormat(createAt));
                } else {
                    time.setText("");
                }
            } catch (Exception e) {
                time.setText("");
            }

            // Only comtype "1" picks the reply label; any other value, null included, picks the
            // comment label, since the constant is the receiver of equals.
            if ("1".equals(itemData.getComtype())) {
                op.setText(R.string.community_reply_my_dynamic);
            } else {
                op.setText(R.string.community_comment_my_dynamic);
            }
        }

    }
}
