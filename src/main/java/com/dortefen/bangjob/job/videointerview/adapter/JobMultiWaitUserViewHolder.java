/*
 * Binds one avatar cell: the name, the avatar image, and a weixin marker shown only when
 * sourceType is "wx". A click on the avatar may fire two callbacks in order: first the add
 * listener, when the record is flagged isAdd, then the item listener, and each fires only when it
 * has been set. The two listener interfaces at the end are what the list adapters pass down.
 */
package com.dortefen.bangjob.job.videointerview.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiWaitListUserVo;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;

public class JobMultiWaitUserViewHolder extends BaseViewHolder<JobMultiWaitListUserVo> {
    private Context context;
    private SimpleDraweeView avatar;
    private TextView name;
    private View weixinTv;

    public JobMultiWaitUserViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        avatar = (SimpleDraweeView) itemView.findViewById(R.id.img_avatar);
        name = itemView.findViewById(R.id.txt_name);
        weixinTv = itemView.findViewById(R.id.job_multi_resume_item_weixin_desc_tv);
    }

    /**
     * Both listeners are set by the adapter right after construction. Either one may stay null,
     * and then its callback is skipped.
     */
    private OnAddClickListener onAddClickListener;
    private OnViewItemClickListener onItemClickListener;

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnItemClickListener(OnViewItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(JobMultiWaitListUserVo data, int position) {
        super.onBind(data, position);
        if (data == null) {
            return;
        }
        name.setText(data.name);
        // A non-empty icon is loaded from its URI. An empty icon shows the add drawable only for
        // isAdd records and otherwise leaves the image unchanged.
        if (!TextUtils.isEmpty(data.icon)) {
            avatar.setImageURI(Uri.parse(data.icon));
        } else if (TextUtils.isEmpty(data.icon) && data.isAdd) {
            avatar.setImageResource(R.drawable.job_mutil_add_icon);
        }
        if ("wx".equals(data.sourceType)) {
            weixinTv.setVisibility(View.VISIBLE);
        } else {
            weixinTv.setVisibility(View.GONE);
        }

        // The lambda is replaced on each bind and captures this bind's data and position. An isAdd
        // record fires both callbacks, the add callback first.
        avatar.setOnClickListener(v -> {
            if (data.isAdd) {
                if (onAddClickListener != null) {
                    onAddClickListener.onAddClick(data, position);
                }
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(data, position);
            }

        });
    }


    /**
     * @Description:添加事件回调接口
     */
    public interface OnAddClickListener {
        void onAddClick(JobMultiWaitListUserVo jobMultiWaitListUserVo, int position);
    }

    /**
     * @Description:头像点击回调接口
     */
    public interface OnViewItemClickListener {
        void onItemClick(JobMultiWaitListUserVo jobMultiWaitListUserVo, int position);
    }
}
