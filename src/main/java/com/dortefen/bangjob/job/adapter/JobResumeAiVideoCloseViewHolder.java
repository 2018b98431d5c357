/*
 * Binds one closed AI video resume item to its row: the name through the font manager with the
 * item's font key, the avatar from an image URL, the delivery time with a suffix, and one of two
 * suitability tags chosen by a numeric state. Every field is set or cleared on each bind, so a
 * recycled holder shows nothing from an earlier item. Taps on the avatar and on the whole row both
 * go to the same OnCloseResumeClickListener, whose onLongClick is called from plain click
 * handlers.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.module.video.vo.AIVideoResumeItemVo;

/**
 * 关闭简历ViewHolder
 */
public class JobResumeAiVideoCloseViewHolder extends BaseViewHolder<AIVideoResumeItemVo> {
    Context context;
    View userView;//简历的播放
    View userBlackView;//遮罩层

    SimpleDraweeView imgIcon;//简历上传的头像
    IMTextView txtTime;//简历投递的时间
    IMTextView txtName;//简历的用户名称
    IMTextView txtresumeSuitable;//标记简历是否合适（合适）
    IMTextView txtresumeNoSuitable;//标记简历是否合适（不合适）


    /**
     * The click lambdas read this field when tapped, not when bound, so a listener set after
     * onBind still receives taps; with none set, taps do nothing.
     */
    public void setOnCloseResumeClickListener(OnCloseResumeClickListener onCloseResumeClickListener) {
        this.onCloseResumeClickListener = onCloseResumeClickListener;
    }

    public interface OnCloseResumeClickListener {
        void onLongClick(View view, AIVideoResumeItemVo videoresume, int position);
    }

    OnCloseResumeClickListener onCloseResumeClickListener;

    public JobResumeAiVideoCloseViewHolder(Context context, View itemview) {
        super(itemview);
        this.context = context;
        userView = itemview.findViewById(R.id.user_container);
        userBlackView = itemview.findViewById(R.id.user_container_black_view);
        imgIcon = itemview.findViewById(R.id.user_icon);
        txtTime = itemview.findViewById(R.id.resume_time);
        txtName = itemview.findViewById(R.id.user_name);
        txtresumeSuitable = itemview.findViewById(R.id.resume_suitable);
        txtresumeNoSuitable = itemview.findViewById(R.id.resume_no_suitable);
    }

    @Override
    public void onBind(AIVideoResumeItemVo data, int position) {
        super.onBind(data, position);

        // An empty name clears the text instead of leaving a recycled holder's old name.
        String name = data.getName();
        if (!StringUtils.isEmpty(name)) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontKey(), txtName, name);
        } else {
            txtName.setText("");
        }

        // When the image URL is empty the avatar is cleared, so a recycled holder does not show
        // the previous item's image.
        String videoimg = data.getVideoimg();
        if (!StringUtils.isEmpty(videoimg)) {
            Uri mUri = Uri.parse(videoimg);
            imgIcon.setImageURI(mUri);
        } else {
            imgIcon.setImageURI((Uri) null);
        }

        // The suffix is added only when a time exists, so an empty time leaves the field blank
        // rather than showing the suffix alone.
        String time = data.getTime();
        if (!StringUtils.isEmpty(time)) {
            txtTime.setText(time + " 投递");
        } else {
            txtTime.setText("");
        }

        // State 1 shows only the suitable tag, 2 only the unsuitable tag, and any other value,
        // such as 0, hides both.
        int suitablestate = data.getSuitablestate();
        if (1 == suitablestate) {
            txtresumeSuitable.setVisibility(View.VISIBLE);
            txtresumeNoSuitable.setVisibility(View.GONE);
        } else if (2 == suitablestate) {
            txtresumeSuitable.setVisibility(View.GONE);
            txtresumeNoSuitable.setVisibility(View.VISIBLE);
        } else {
            txtresumeSuitable.setVisibility(View.GONE);
            txtresumeNoSuitable.setVisibility(View.GONE);
        }


        // The callback receives the view that was tapped, so the listener sees either the avatar
        // or the row view along with the same item and position.
        imgIcon.setOnClickListener(view->{
            if(onCloseResumeClickListener != null){
                onCloseResumeClickListener.onLongClick(view,data,position);
            }
        });

        itemView.setOnClickListener(view -> {
            if (onCloseResumeClickListener != null) {
                onCloseResumeClickListener.onLongClick(view, data, position);
            }
        });

    }
}
