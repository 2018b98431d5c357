/*
 * Fills one row of an AI video resume list from an AIVideoResumeItemVo and wires the row's taps.
 * The constructor looks up every child view once, and onBind then sets the name, avatar, profile
 * summary, time, job, duration, read and suitability badges and tags. Taps on the avatar, the
 * whole row and the call button go to the listener set through setOnRightOrWrongClickListener,
 * with a type code. A tap on the name opens a detail screen directly. The StringBuffer field is
 * reused on every bind to build the summary line.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.module.video.vo.AIVideoResumeItemVo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobResumeAiVideoViewHolder extends BaseViewHolder<AIVideoResumeItemVo> {

    Context context;
    View userView;
    View userBlackView;

    SimpleDraweeView imgIcon;//头像

    IMTextView txtTime;//时间
    IMTextView txtBaseInfo;//基本信息
    IMTextView txtName;//人名
    IMTextView txtUnRead;//简历状态
    IMTextView txtJob;//职位名

    IMTextView txtDuration;
    IMTextView txtResumeUnread;//未读
    IMTextView txtresumeSuitable;//合适
    IMTextView txtresumeNoSuitable;//不合适

    IMImageView textResumeCall;// 电话

    IMAutoBreakViewGroupSingleLine mTagContainer;

    /**
     * While this is null, taps on the avatar, the row and the call button do nothing; set it
     * before the row can be tapped.
     */
    OnRightOrWrongClickListener onRightOrWrongClickListener;

    public void setOnRightOrWrongClickListener(OnRightOrWrongClickListener onRightOrWrongClickListener) {
        this.onRightOrWrongClickListener = onRightOrWrongClickListener;
    }

    public JobResumeAiVideoViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;

        userView = itemView.findViewById(R.id.user_container);
        userBlackView = itemView.findViewById(R.id.user_container_black_view);
        imgIcon = itemView.findViewById(R.id.user_icon);

        txtTime = itemView.findViewById(R.id.resume_time);
        txtBaseInfo = itemView.findViewById(R.id.user_base_info);

        txtName = itemView.findViewById(R.id.user_name);
        txtUnRead = itemView.findViewById(R.id.resume_unread);
        txtJob = itemView.findViewById(R.id.user_job);

        txtDuration = itemView.findViewById(R.id.ai_video_duration);

        // This uses the same id as txtUnRead, so both fields hold the same view; onBind sets its
        // visibility through this field.
        txtResumeUnread = itemView.findViewById(R.id.resume_unread);
        txtresumeSuitable = itemView.findViewById(R.id.resume_suitable);
        txtresumeNoSuitable = itemView.findViewById(R.id.resume_no_suitable);

        textResumeCall = itemView.findViewById(R.id.resume_call);

        mTagContainer = itemView.findViewById(R.id.user_tags_container);
    }

    @Override
    public void onBind(final AIVideoResumeItemVo data, final int position) {
        super.onBind(data, position);
        if (data == null) {
            return;
        }

        // A sex of 1 gives the male label and 0 gives the female label; any other value leaves the
        // string empty, so the summary has no gender part.
        String sex = "";
        if (data.getSex() == 1) {
            sex = "男";
        } else if (data.getSex() == 0) {
            sex = "女";
        }
        String name = data.getName();
        //用户姓名，取不到则为空
        if (!StringUtils.isEmpty(name)) {
            // The name is drawn through the global font manager with the item's font key; an empty
            // name clears the text so a recycled row shows no earlier name.
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontKey(),txtName, name);
        } else {
            txtName.setText("");
        }
        String headPortrait = data.getVideoimg();
        // With no image URL the avatar is cleared, so a recycled view does not keep showing an
        // earlier picture.
        if (!StringUtils.isEmpty(headPortrait)) {
            Uri uri = Uri.parse(headPortrait);
            imgIcon.setImageURI(uri);
        } else {
            imgIcon.setImageURI((Uri) null);
        }

        // The buffer is created when the field is set, so normally only setLength(0) runs, which
        // clears text left from the previous bind.
        if (null == sb) {
            sb = new StringBuffer();
        } else {
            sb.setLength(0);
        }
        if (!StringUtils.isEmpty(sex)) {
            sb.append(sex);
            sb.append("·");
        }
        String age = data.getAge();
        if (!StringUtils.isEmpty(age)) {
            sb.append(age);
            sb.append("·");
        }
        String experience = data.getExperience();
        if (!StringUtils.isEmpty(experience)) {
            sb.append(experience);
            sb.append("·");
        }
        String degree = data.getDegree();
        if (!StringUtils.isEmpty(degree)) {
            sb.append(degree);
        }
        // Each part except degree is followed by a dot, so a missing degree leaves a trailing dot,
        // which is cut off. Example: sex 1, age "25", no experience and no degree build "男·25·",
        // shown as "男·25". With no parts at all the summary view is hidden.
        if (sb.length() != 0) {
            String content = sb.toString();
            if (content.endsWith("·") && content.length() >1) {
                content = content.substring(0,content.length()-1);
            }
            txtBaseInfo.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontKey(),txtBaseInfo,content);
        }
        else txtBaseInfo.setVisibility(View.GONE);

        String createTime = data.getTime();
        if (!StringUtils.isEmpty(createTime)) {
            // A fixed suffix is added after the time text; an empty time clears the view.
            txtTime.setText(createTime + " 投递");
        } else {
            txtTime.setText("");
        }


        String jobName = data.getPosition();
        if (!StringUtils.isEmpty(jobName)) {
            txtJob.setText(jobName);
        } else {
            txtJob.setText("");
        }

        String duration = data.getNewtimeinterva();
        if (!StringUtils.isEmpty(duration)) {
            txtDuration.setVisibility(View.VISIBLE);
            txtDuration.setText(duration);
        } else {
            txtDuration.setVisibility(View.GONE);
        }

        // A readstate of 0 shows only the unread badge. Otherwise suitablestate 1 shows the
        // suitable badge, 2 shows the not-suitable badge, and any other value shows neither. At
        // most one badge is ever visible.
        if(0 == data.getReadstate()) {
            txtResumeUnread.setVisibility(View.VISIBLE);
            txtresumeSuitable.setVisibility(View.GONE);
            txtresumeNoSuitable.setVisibility(View.GONE);
        }
        else {
            txtResumeUnread.setVisibility(View.GONE);
            int suitable = data.getSuitablestate();
            if(1 == suitable) {
                txtresumeSuitable.setVisibility(View.VISIBLE);
                txtresumeNoSuitable.setVisibility(View.GONE);
            }
            else if(2 == suitable) {
                txtresumeSuitable.setVisibility(View.GONE);
                txtresumeNoSuitable.setVisibility(View.VISIBLE);
            }
            else {
                txtresumeSuitable.setVisibility(View.GONE);
                txtresumeNoSuitable.setVisibility(View.GONE);
            }
        }

        // The listeners are set again on every bind so the lambdas use this bind's data and
        // position, not those of an item the recycled row showed earlier.
        imgIcon.setOnClickListener(v -> {
            if (null != onRightOrWrongClickListener) {
                onRightOrWrongClickListener.onRightOrWrong(data, OnRightOrWrongClickListener.TYPE_VIDEO_ICON_CLICK, position);
            }
        });

        txtName.setOnClickListener(v -> {
            // The trace event is sent before any navigation, even when navigation is then skipped.
            ZCMTrace.trace(pageInfo(), "bjob_ai_inter_room_list_resume_detail_click");
            // A sourcezhimian of 1 opens detailurl in the web view. Otherwise the resumedetail
            // object is turned into JSON and parsed by JobResumeListItemHelper into the item type
            // that the native detail screen takes.
            if(1 == data.getSourcezhimian()){
                String jumpUrl = data.getDetailurl();
                CommonWebViewActivity.startActivity(context, jumpUrl);
            }
            else{
                // Without a resumedetail or its url the tap only sends the trace event.
                if (null == data.getResumedetail() || TextUtils.isEmpty(data.getResumedetail().url)) {
                    return;
                }

                String json;
                try {
                    json = JsonUtils.toJson(data.getResumedetail());
                    JSONObject resumedetailJson = new JSONObject(json);
                    JobResumeListItemVo jobListItem = JobResumeListItemHelper.parse(resumedetailJson);
                    JobResumeDetailActivity.startActivity(context, "10801",
                            6, jobListItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        textResumeCall.setOnClickListener(v -> {
            if (null != onRightOrWrongClickListener) {
                onRightOrWrongClickListener.onRightOrWrong(data, OnRightOrWrongClickListener.TYPE_PHONE_CLICK, position);
            }
        });

        //全部
        itemView.setOnClickListener(v -> {
            // A tap on the whole row sends the same type code as a tap on the avatar, so the
            // listener cannot tell the two apart.
            if (null != onRightOrWrongClickListener) {
                onRightOrWrongClickListener.onRightOrWrong(data, OnRightOrWrongClickListener.TYPE_VIDEO_ICON_CLICK, position);
            }
        });

        // Tags are shown only for a non-empty list; otherwise the container is hidden.
        if (null != data.getRespTags() && !data.getRespTags().isEmpty() && null != mTagContainer) {
            mTagContainer.setVisibility(View.VISIBLE);
            addLabels(mTagContainer, data.getRespTags());
        } else {
            mTagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * One buffer per holder; onBind empties it at the start of each use.
     */
    StringBuffer sb = new StringBuffer();

    /**
     * Type codes passed to onRightOrWrong: 1 for the avatar or the whole row, 2 for the call
     * button.
     */
    public interface OnRightOrWrongClickListener {
        int TYPE_VIDEO_ICON_CLICK = 1;
        int TYPE_PHONE_CLICK = 2;

        void onRightOrWrong(AIVideoResumeItemVo jobResumeData, int type, int position);
    }

    private void addLabels(ViewGroup viewGroup, List<String> self_tagS) {
        // Old labels are removed first so a recycled row does not pile up tags from earlier binds.
        viewGroup.removeAllViews();
        if (null == self_tagS || 0 >= self_tagS.size()) {
            return;
        }
        for (String label : self_tagS) {
            // Empty labels are skipped, so the container can end up with fewer children than the
            // list has entries.
            if (!StringUtils.isNotEmpty(label)) {
                continue;
            }
            // The view is inflated with no parent, so addView gives it the container's default
            // layout params in place of those on the layout's root.
            View tv = View.inflate(viewGroup.getContext(), R.layout.community_friend_apply_label_item, null);
            if (null != tv) {
                TextView textView = tv.findViewById(R.id.label_text);
                textView.setText(label);
                viewGroup.addView(tv);
            }
        }
    }
}
