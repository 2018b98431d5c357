/*
 * Binds a closed resume row for the RecyclerView adapter. The constructor looks up the icon, time,
 * name and ganjiIcon views once, and onBind fills them from a JobResumeListItemVo and installs a
 * long-click handler. The handler forwards the view, item and position to an optional
 * OnCloseResumeLongClickListener. That listener is read at press time, so it can be set before or
 * after binding.
 */
package com.dortefen.bangjob.job.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;

public class JobResumeDeliverResumeCloseViewHolder extends BaseViewHolder<JobResumeListItemVo> {

    /**
     * Found once in the constructor; if the layout lacks one of these ids, the matching field
     * stays null.
     */
    SimpleDraweeView userIcon;
    IMTextView resumeTime;
    IMTextView userName;
    IMImageView ganjiIcon;
    private OnCloseResumeLongClickListener onCloseResumeLongClickListener;


    public void setOnCloseResumeLongClickListener(OnCloseResumeLongClickListener onCloseResumeLongClickListener) {
        this.onCloseResumeLongClickListener = onCloseResumeLongClickListener;
    }

    public JobResumeDeliverResumeCloseViewHolder(View itemView) {
        super(itemView);
        userIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
        resumeTime = (IMTextView) itemView.findViewById(R.id.resume_time);
        userName = (IMTextView) itemView.findViewById(R.id.user_name);
        ganjiIcon = (IMImageView) itemView.findViewById(R.id.ganji_icon);
    }

    @Override
    public void onBind(final JobResumeListItemVo data, final int position) {
        // After the base onBind, every bound view is set again, so no value survives from the item
        // this holder showed before.
        super.onBind(data, position);
        resumeTime.setText(DateUtil.formatConversationDate(data.sortDate));
        setSexAndHeadIcon(userIcon, data.sex, data.icon);
        setName(userName, data.name, data.fontKey);
        setGanjiIcon(ganjiIcon, data.ganjiShow);

        // A new listener replaces the old one on each bind, so the closure holds the current data
        // and position.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onCloseResumeLongClickListener != null) {
                    onCloseResumeLongClickListener.onLongClick(view, data, position);
                }
                // Returns false whatever the listener returns, so the long press is not reported
                // as consumed.
                return false;
            }
        });
    }

    private void setGanjiIcon(IMImageView ganjiIcon, int ganjiShow) {
        // Only ganjiShow equal to 1 shows the icon; any other value hides it.
        ganjiIcon.setVisibility(ganjiShow == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * A non-empty icon wins for every sex. An empty one falls back to the woman head only for "女",
     * and to the man head otherwise, unknown or null sex included.
     */
    private void setSexAndHeadIcon(SimpleDraweeView headImageView, String sex, String icon) {

        if ("男".equals(sex)) {
            //男
            if (StringUtils.isNotEmpty(icon)) {
                headImageView.setImageURI(Uri.parse(icon));
            } else {
                //默认图
                headImageView.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.default_manhead));
            }
        } else if ("女".equals(sex)) {
            //女
            if (StringUtils.isNotEmpty(icon)) {
                headImageView.setImageURI(Uri.parse(icon));
            } else {
                //默认图
                headImageView.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.default_womanhead));
            }
        } else {
            //未知
            if (StringUtils.isNotEmpty(icon)) {
                //头像
                headImageView.setImageURI(Uri.parse(icon));
            } else {
                //男图像
                headImageView.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.default_manhead));
            }
        }
    }

    private void setName(IMTextView nameView, String name, String fontKey) {
        // Null or empty names become "求职者", and the font manager applies the fontKey's font while
        // setting the text.
        String content = TextUtils.isEmpty(name) ? "求职者" : name;
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(fontKey, nameView, content);
    }


    /**
     * Implementations receive the pressed view, the bound item and the position captured at bind;
     * this holder does not use their boolean result.
     */
    public interface OnCloseResumeLongClickListener {
        boolean onLongClick(View view, JobResumeListItemVo data, int position);
    }
}
