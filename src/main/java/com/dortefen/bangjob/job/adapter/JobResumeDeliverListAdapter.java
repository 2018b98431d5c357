/*
 * Feeds a ListView of delivered resumes, turning each JobResumeListItemVo in the supplied list
 * into one of four row kinds: a full resume row, a closed resume row, a search guide row or a
 * video guide row. getItemViewType picks the kind from the item's flags. getView then inflates or
 * reuses the matching layout, keeps the looked-up child views in a ViewHolder stored as the row's
 * tag, and binds data through the private set helpers. The callFrom value given at construction
 * selects which trace events fire on display and on taps. The search condition must be supplied
 * through setJobSearchResumeConditionVo before search guide rows can show text or react to taps.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.bangjob.job.activity.JobResumeSearchActivity;
import com.dortefen.bangjob.job.model.vo.JobSearchResumeConditionVo;
import com.dortefen.bangjob.job.utils.JobResumeFeedbackUtils;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

public class JobResumeDeliverListAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so getCount, getItem and getView all read whatever
     * it holds at the moment they run.
     */
    private ArrayList<JobResumeListItemVo> arrayList;
    private Context context;
    /**
     * Compared against 1, 2, 3 and 7 to choose trace event names, and passed to
     * SecrectCallManager; other values skip the callFrom-specific traces.
     */
    private int callFrom = 0;
    private PageInfo mPageInfo;

    /**
     * Row kinds returned by getItemViewType; they must stay within 0 to VIEW_TYPE_COUNT minus one
     * because ListView uses them to index its recycled-view pools.
     */
    public final static int TYPE_RESUME = 0;
    public final static int TYPE_RESUME_CLOSE = 1;
    public final static int TYPE_SEARCH_GUIDE = 2;
    public final static int TYPE_VIDEO_GUIDE = 3;
    /**
     * Separator placed between the sex, age, experience and education parts of the line built by
     * getUserInfo.
     */
    private final static String USER_TAG = "・";
    /**
     * Must match the number of row kinds so ListView keeps one recycle pool per kind and only
     * hands back a convertView of the same kind.
     */
    public final static int VIEW_TYPE_COUNT = 4;

    public JobResumeDeliverListAdapter(Context context, ArrayList<JobResumeListItemVo> arrayList, int callFrom, PageInfo mPageInfo) {
        this.arrayList = arrayList;
        this.context = context;
        this.callFrom = callFrom;
        this.mPageInfo = mPageInfo;
    }

    @Override
    public int getCount() {
        return this.arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Flags are tested in priority order, so an item with both jlssguide and isClose set
        // renders as a search guide.
        JobResumeListItemVo vo = this.arrayList.get(position);
        if (vo.jlssguide) {
            return TYPE_SEARCH_GUIDE;
        }
        if (vo.videoGuide) {
            return TYPE_VIDEO_GUIDE;
        }
        if (vo.isClose) {
            return TYPE_RESUME_CLOSE;
        }
        return TYPE_RESUME;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ListView recycles views only within a type, so a reused convertView carries the
        // ViewHolder made for this same kind.
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        if (type != TYPE_RESUME) {
            if (type != TYPE_RESUME_CLOSE) {
                if (type != TYPE_SEARCH_GUIDE) {
                    if (type == TYPE_VIDEO_GUIDE) {
                        if (convertView == null) {
                            // The video guide layout needs no child lookups, so its holder stays
                            // empty and serves only as the tag.
                            convertView = LayoutInflater.from(context).inflate(R.layout.job_item_resume_deliver_video_guide, null);
                            viewHolder = new ViewHolder();
                            convertView.setTag(viewHolder);
                        } else {
                            viewHolder = ((ViewHolder) convertView.getTag());
                        }
                        // Fires on every bind, including rebinding while scrolling, not once per
                        // item.
                        ZCMTrace.trace(mPageInfo, "zcm_resume_deliver_video_guide_show");
                    }
                } else {
                    // Search guide rows ignore convertView and inflate a fresh layout on every
                    // call, so their display trace below also fires on every bind.
                    convertView = LayoutInflater.from(context).inflate(R.layout.job_resume_list_search_guide_item, null);
                    viewHolder = new ViewHolder();
                    viewHolder.guideTitle = (IMTextView) convertView.findViewById(R.id.guide_user_name);
                    viewHolder.guideMsg = (IMTextView) convertView.findViewById(R.id.guide_user_job_lable);
                    convertView.setTag(viewHolder);
                    // Only callFrom 2 and 1 log a display event here; other values log nothing.
                    if (this.callFrom == 2) {
                        ZCMTrace.trace(mPageInfo, "zcm_drop_resume_all_list_guide");
                    } else if (this.callFrom == 1) {
                        ZCMTrace.trace(mPageInfo, "zcm_drop_resume_list_guide");
                    }
                }
            } else {
                if (convertView == null) {
                    // Closed rows look up only the icon, time and name, and the holder's other
                    // fields stay null; binding below touches only those three for this type.
                    convertView = LayoutInflater.from(context).inflate(R.layout.job_resume_deliver_list_close_item, null);
                    viewHolder = new ViewHolder();
                    viewHolder.userIcon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
                    viewHolder.resumeTime = (IMTextView) convertView.findViewById(R.id.resume_time);
                    viewHolder.userName = (IMTextView) convertView.findViewById(R.id.user_name);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
            }
        } else {
            if (convertView == null) {
                // Full resume rows fill every holder field except the two guide text views.
                convertView = LayoutInflater.from(context).inflate(R.layout.job_resume_deliver_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.userIcon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
                viewHolder.resumeTime = (IMTextView) convertView.findViewById(R.id.resume_time);
                viewHolder.userName = (IMTextView) convertView.findViewById(R.id.user_name);
                viewHolder.mTvFeedback = (IMTextView) convertView.findViewById(R.id.resume_feedback);
                viewHolder.mUserInfoTv = (IMTextView) convertView.findViewById(R.id.resume_deliver_info_tv);
                viewHolder.userJob = (IMTextView) convertView.findViewById(R.id.user_job);
                viewHolder.resumeUnread = (IMImageView) convertView.findViewById(R.id.resume_unread);
                viewHolder.resumeCall = (IMImageView) convertView.findViewById(R.id.resume_call);
                viewHolder.resumeSource = (IMImageView) convertView.findViewById(R.id.resume_deliver_source_tip_iv);
                viewHolder.ganjiIcon = (IMImageView) convertView.findViewById(R.id.ganji_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

        }

        // Guide rows get click handlers here. Both resume kinds share the time, icon and name
        // binding, and only TYPE_RESUME binds the remaining fields.
        if (type == TYPE_SEARCH_GUIDE) {

            // Without a search condition, the guide row keeps its layout's default text and gets
            // no click listener.
            if (jobSearchResumeConditionVo != null) {

                // The condition field is read at tap time, so a later
                // setJobSearchResumeConditionVo call affects taps on guide rows already shown.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // callFrom 2, 1 and 7 pass "2", "1" and "6" as the page-show argument;
                        // other values trace nothing but still open the search.
                        if (callFrom == 2) {
                            ZCMTrace.trace(mPageInfo, "zcm_drop_resume_all_list_guide_click");
                            ZCMTrace.trace(mPageInfo, "bjob_search_resume_page_show", "2");
                        } else if (callFrom == 1) {
                            ZCMTrace.trace(mPageInfo, "zcm_drop_resume_list_guide_click");
                            ZCMTrace.trace(mPageInfo, "bjob_search_resume_page_show", "1");
                        } else if (callFrom == 7) {
                            ZCMTrace.trace(mPageInfo, "bjob_search_resume_page_show", "6");
                        }
                        JobResumeSearchActivity.startSearchActivity(context, jobSearchResumeConditionVo);

                    }
                });


                JobResumeListItemVo vo = arrayList.get(position);


                // extParams supplies the count shown in the coloured part of the message; when it
                // is empty, both guide texts keep the layout's default text.
                if (!TextUtils.isEmpty(vo.extParams)) {
                    viewHolder.guideTitle.setText("为您找到更多匹配简历");

                    // Names of up to five characters are shown whole, while longer ones are cut to
                    // their first four, so a six-character name loses its last two. An empty name
                    // leaves guideMsg unchanged.
                    if (!TextUtils.isEmpty(jobSearchResumeConditionVo.getInfoName()) && jobSearchResumeConditionVo.getInfoName().length() <= 5) {
                        // Html.fromHtml renders the count inside a font tag, so extParams "12"
                        // shows as a coloured "12" followed by "个求职者正在找" and the name.
                        viewHolder.guideMsg.setText(Html.fromHtml(String.format("<html><font color='#ff704f'>%s</font>个求职者正在找%s</html>", vo.extParams, jobSearchResumeConditionVo.getInfoName())));
                    } else if (!TextUtils.isEmpty(jobSearchResumeConditionVo.getInfoName())) {
                        viewHolder.guideMsg.setText(Html.fromHtml(String.format("<html><font color='#ff704f'>%s</font>个求职者正在找%s</html>", vo.extParams, jobSearchResumeConditionVo.getInfoName().substring(0, 4))));
                    }


                }


            }
        } else if (type == TYPE_VIDEO_GUIDE) {
            // Each bind sets a fresh listener that opens the company video home route through
            // ARouter and then logs the tap.
            convertView.setOnClickListener(v -> {
                ARouter.getInstance().build("/video/company_video_home").navigation();
                ZCMTrace.trace(mPageInfo, "zcm_resume_deliver_video_guide_click");
            });
        } else {

            // Shared binding for full and closed resume rows; both layouts provide the time, icon
            // and name views.
            final JobResumeListItemVo cur = this.arrayList.get(position);
            viewHolder.resumeTime.setText(DateUtil.formatConversationDate(cur.sortDate));
            setSexAndHeadIcon(viewHolder.userIcon, cur.sex, cur.icon);
            setName(viewHolder.userName, cur.name, cur.fontKey);

            if (type == TYPE_RESUME) {
                // The info line is set through the font manager with the item's fontKey, the same
                // path setName uses for the name.
                Docker.getGlobalVisitor().getFontManager()
                        .setCustomFontText(cur.fontKey, viewHolder.mUserInfoTv, getUserInfo(cur));
                setJob(viewHolder.userJob, cur.applyJob);
                // The negation is passed, so the unread marker shows only for items whose isRead
                // is false.
                setUnReadView(viewHolder.resumeUnread, !cur.isRead);
                // Each bind replaces the call button's listener, so a tap acts on the item now
                // shown in this recycled row.
                setCallListener(viewHolder.resumeCall, cur);
                setFeedback(viewHolder.mTvFeedback, cur.feedbacktype);
                setSourceView(viewHolder.resumeSource, cur.type);
                setGanjiIcon(viewHolder.ganjiIcon, cur.ganjiShow);
            }
        }
        return convertView;
    }

    private void setGanjiIcon(IMImageView ganjiIcon, int ganjiShow) {
        // Only the value 1 shows the icon. Any other value hides it, which also clears what a
        // recycled row showed before.
        ganjiIcon.setVisibility(ganjiShow == 1 ? View.VISIBLE : View.GONE);
    }

    private void setJob(IMTextView view, String job) {
        // Null or empty job titles show "未知" instead of blank text.
        if (TextUtils.isEmpty(job)) {
            view.setText("未知");
        } else {
            view.setText(job);
        }
    }

    private void setCallListener(final IMImageView resumeCall, final JobResumeListItemVo cur) {


        resumeCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace event and its page labels depend on callFrom being 2, 3 or 7; other
                // values skip tracing but still reach the call step.
                if (2 == callFrom) {
                    ZCMTrace.trace(mPageInfo, "bjob_qzz_phone_click", cur.resumeID, cur.applypositionid, "manage-delivery-list", "delivery");
                } else if (3 == callFrom) {
                    ZCMTrace.trace(mPageInfo, "bjob_qzz_download_phone_click", cur.resumeID, cur.applypositionid, "manage-download-list", "download");
                } else if (7 == callFrom) {
                    ZCMTrace.trace(mPageInfo, "zcm_imresume_phone_click", cur.resumeID, cur.applypositionid, "delivery-list", "delivery");
                }

                // The call is placed only for a non-null, non-empty phone. protectphone equal to 1
                // becomes the boolean flag, and the SecrectCallManager instance is fetched on each
                // tap with the current callFrom.
                if (cur.phone != null && !"".equals(cur.phone)) {
                    SecrectCallManager.getInstance(context, callFrom).exeCall(cur.phone, cur.resumeID, cur.protectphone == 1, cur.source);
                }
            }
        });
    }

    private void setUnReadView(View view, boolean isRead) {
        // Both branches set visibility, so a recycled row never keeps the previous item's marker.
        if (isRead) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setSourceView(View view, int source) {
        // Only a type of 9 shows the source tip; every other value hides it.
        if (source == 9) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setEdu(IMTextView edu, String eduStr) {
        if (TextUtils.isEmpty(eduStr)) {
            edu.setVisibility(View.GONE);
        } else {
            edu.setVisibility(View.VISIBLE);
            edu.setText(eduStr);
        }
    }

    private void setExp(IMTextView exp, String expStr) {
        if (TextUtils.isEmpty(expStr)) {
            exp.setVisibility(View.GONE);
        } else {
            exp.setVisibility(View.VISIBLE);
            exp.setText(expStr);
        }
    }

    private void setAge(IMTextView age, int ageInt) {
        if (ageInt <= 0) {
            age.setVisibility(View.GONE);
        } else {
            age.setVisibility(View.VISIBLE);
            age.setText(ageInt + "岁");
        }
    }

    /**
     * Appends the known parts in fixed order (sex, age, experience, education), each followed by
     * USER_TAG, then cuts at the last USER_TAG. For example, sex "女", ageStr "25", experience "3年"
     * and no education give "女・25岁・3年・", trimmed to "女・25岁・3年". A sex other than the two listed
     * values is left out.
     */
    private String getUserInfo(JobResumeListItemVo vo) {
        try {
            StringBuilder builder = new StringBuilder();

            if (TextUtils.equals(vo.sex, "女")) {
                builder.append("女").append(USER_TAG);
            } else if (TextUtils.equals(vo.sex, "男")) {
                builder.append("男").append(USER_TAG);
            }

            if (!TextUtils.isEmpty(vo.ageStr)) {
                builder.append(vo.ageStr).append("岁").append(USER_TAG);
            }

            if (!TextUtils.isEmpty(vo.experience)) {
                builder.append(vo.experience).append(USER_TAG);
            }

            if (!TextUtils.isEmpty(vo.educational)) {
                builder.append(vo.educational).append(USER_TAG);
            }
            String info = builder.toString();
            // A non-empty result ends with USER_TAG, so lastIndexOf finds that trailing separator;
            // with no parts at all, the empty string is returned as is.
            if (!TextUtils.isEmpty(info)) {
                return info.substring(0, info.lastIndexOf(USER_TAG));
            }

            return info;

        } catch (Exception e) {
            // Any exception is logged and the line falls back to an empty string.
            Logger.e(e.toString());
        }
        return "";
    }

    /**
     * A non-empty icon URL is used whatever the sex. Only when it is empty does sex pick a bundled
     * default: the woman head for "女", and the man head for "男" or any other value, null included.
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
        // Null or empty names show "求职者". The text goes through the font manager keyed by fontKey
        // instead of a plain setText.
        String content = TextUtils.isEmpty(name) ? "求职者" : name;
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(fontKey, nameView, content);
    }

    private void setFeedback(IMTextView feedbackView, int feedback) {
        // Zero or negative codes, and codes for which JobResumeFeedbackUtils returns no name, hide
        // the label. Otherwise the text, background and text colour all come from
        // JobResumeFeedbackUtils for the same code.
        if (feedback > 0) {
            String feedbackTypeName = JobResumeFeedbackUtils.getFeedbackTypeName(feedback);
            if (TextUtils.isEmpty(feedbackTypeName)) {
                feedbackView.setVisibility(View.GONE);
                return;
            }
            feedbackView.setText(feedbackTypeName);
            feedbackView.setBackgroundResource(JobResumeFeedbackUtils.getFeedbackTypeTextbackgroud(feedback));
            feedbackView.setTextColor(context.getResources().getColor(JobResumeFeedbackUtils.getFeedbackTypeTextColor(feedback)));
            feedbackView.setVisibility(View.VISIBLE);
        } else {
            feedbackView.setVisibility(View.GONE);
        }
    }

    /**
     * Child views cached per row and stored as the row's tag; closed rows set three fields, guide
     * rows only the two guide texts, and video guide rows none.
     */
    class ViewHolder {
        SimpleDraweeView userIcon;
        IMTextView resumeTime;
        IMTextView userName;
        IMTextView userJob;
        IMImageView resumeUnread;
        IMImageView resumeCall;
        IMTextView mTvFeedback;

        IMTextView guideTitle;
        IMTextView guideMsg;
        IMTextView mUserInfoTv;
        IMImageView resumeSource;
        IMImageView ganjiIcon;


    }

    /**
     * Stays null until the setter is called, and search guide rows bound while it is null get no
     * text or click handling.
     */
    private JobSearchResumeConditionVo jobSearchResumeConditionVo;

    public void setJobSearchResumeConditionVo(JobSearchResumeConditionVo jobSearchResumeConditionVo) {
        this.jobSearchResumeConditionVo = jobSearchResumeConditionVo;
    }
}
