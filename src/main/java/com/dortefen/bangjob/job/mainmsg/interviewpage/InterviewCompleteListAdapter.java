/*
 * Binds a list of JobMultiResumeItemVo items to the rows of a completed-interview ListView,
 * showing avatar, name, a gender/age/experience/education label, position, time range, interview
 * type and a feedback status. getView reuses recycled rows through a Holder kept in the view tag,
 * and setResumeItemData then resets each of the row's views for the current item, because recycled
 * rows keep whatever the previous item set. A status whose feedBackId is "0" opens a dialog whose
 * result is written back into the item before the list is redrawn. A row click opens either a web
 * page or a resume detail screen, chosen by inviteSource. The list is kept by reference, so the
 * owner mutates it and then calls notifyDataSetChanged.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.activity.JobResumeDetailActivity;
import com.dortefen.bangjob.job.dialog.JobInterTabDialog;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.bangjob.job.videointerview.vo.JobMultiResumeItemVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.boss.community.helper.ImagesHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InterviewCompleteListAdapter extends BaseAdapter {
    /**
     * The same List instance the owner passed in; it is not copied, so any change the owner makes
     * shows up on the next notifyDataSetChanged.
     */
    private List<JobMultiResumeItemVo> list;
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    /**
     * Passed to ZCMTrace with each status or row click so the trace events carry this page's info.
     */
    private PageInfo mPageInfo;

    public InterviewCompleteListAdapter(PageInfo pageInfo, Context context, List<JobMultiResumeItemVo> list){
        this.mPageInfo = pageInfo;
        mContext = context;
        this.list = list;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than identifying an
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Rows are inflated only when the ListView has no recycled view to offer; the Holder saves
        // repeating the findViewById lookups for recycled rows.
        if (null == convertView) {
            // attachToRoot is false because the ListView adds the returned row to itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.job_interview_complete_list_item_layout, parent, false);
            holder = new Holder();
            holder.itemView = convertView;
            holder.mImgIcon = convertView.findViewById(R.id.user_icon);
            holder.mNameTv = convertView.findViewById(R.id.interview_complete_name_tv);
            holder.mInterviewStatusTv = convertView.findViewById(R.id.interview_complete_statue_tv);
            holder.mLabelTv = convertView.findViewById(R.id.interview_complete_label_tv);
            holder.mPositionTv = convertView.findViewById(R.id.interview_complete_position_tv);
            holder.mInterviewTimeTv = convertView.findViewById(R.id.interview_complete_time_tv);
            holder.mInterviewTypeTv = convertView.findViewById(R.id.interview_complete_type_tv);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        JobMultiResumeItemVo data = list.get(position);
        setResumeItemData(data, holder);
        return convertView;
    }


    private void setResumeItemData(final JobMultiResumeItemVo data, Holder holder) {
        // A null item returns before any view is touched.
        if(null == data){
            return;
        }

        String iconUrl = data.icon;
        if (!StringUtils.isEmpty(iconUrl)) {
            Uri iconUri = Uri.parse(iconUrl);
            holder.mImgIcon.setImageURI(iconUri);
        }

        // sex 0 and 1 map to the two gender strings; any other value leaves sexStr empty, so the
        // label gets no gender part.
        String sexStr = "";
        if(data.sex == 0){
            sexStr = "男";
        }else if(data.sex == 1){
            sexStr = "女";
        }
        if(!StringUtils.isEmpty(data.name)){
            // The name goes through the font manager with the item's fontKey so it is drawn in the
            // font downloaded for this result page.
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.fontKey, holder.mNameTv, data.name);
            holder.mNameTv.setVisibility(View.VISIBLE);
        }else{
            holder.mNameTv.setVisibility(View.GONE);
        }

        ImagesHelper.setImageURI(holder.mImgIcon, data.icon);

        /*问询状态*/
        holder.mInterviewStatusTv.setText(data.getFeedBackContent());
        holder.mInterviewStatusTv.setTextColor(mContext.getResources().getColor(data.getFeedBackColor()));
        holder.mInterviewStatusTv.setTextSize(data.getFeedBackSize());
        // Only feedBackId "0" gets the marker icon and a click handler; the else branch clears
        // both, which recycled rows need.
        if("0".equals(data.feedBackId)){
            holder.mInterviewStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_end_marker_icon, 0, 0, 0);
            holder.mInterviewStatusTv.setOnClickListener(v ->{
                ZCMTrace.trace(mPageInfo,"zcm_interview_complete_list_marker_click");
                if (mContext instanceof RxActivity) {
                // The dialog only opens when the context is an RxActivity. Its callback copies the
                // chosen feedback id and reason into the item and redraws, so a new id other than
                // "0" removes the marker on the next bind.
                JobInterTabDialog.show((RxActivity)mContext, data, (vo) -> {
                    if(null == vo){
                    return;
                    }
                    data.feedBackId = vo.feedBackId;
                    data.noSuitableReason = vo.inappropriateReason;
                    notifyDataSetChanged();
                });
            }
            });
        }else{
            holder.mInterviewStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            holder.mInterviewStatusTv.setOnClickListener(null);
        }


        // A row click does nothing when there is no resumeDetail, the resume is closed (isClose 1)
        // or the source is "wx". An inviteSource of "gt" or empty opens resumeDetail.url in a web
        // view; "xz" or "td" opens the resume detail screen. Any other inviteSource does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZCMTrace.trace(mPageInfo,"zcm_interview_complete_list_click");
                if(data.resumeDetail == null || 1 == data.isClose || "wx".equals(data.sourceType)){
                    return;
                }
                if("gt".equals(data.inviteSource)||StringUtils.isEmpty(data.inviteSource)){
                    if(StringUtils.isEmpty(data.resumeDetail.url)){
                        return;
                    }
                    CommonWebViewActivity.startActivity(mContext, "人才详情", data.resumeDetail.url);
                }else if("xz".equals(data.inviteSource)||"td".equals(data.inviteSource)){
                    try {
                        // resumeDetail is serialized to JSON and parsed back so
                        // JobResumeListItemHelper can build the JobResumeListItemVo that the
                        // detail screen takes.
                        JSONObject jsonObject = new JSONObject(JsonUtils.toJson(data.resumeDetail));
                        JobResumeListItemVo jobResumeListItemVo = JobResumeListItemHelper.parse(jsonObject);
                        JobResumeDetailActivity.startActivity(
                                mContext,
                                "10801",
                                6,
                                jobResumeListItemVo);
                    } catch (JSONException e) {
                        // A parse failure is only printed, and no screen opens.
                        e.printStackTrace();
                    }
                }
            }
        });

        if(StringUtils.isEmpty(data.interviewPosition)){
            holder.mPositionTv.setVisibility(View.GONE);
        }else {
            holder.mPositionTv.setVisibility(View.VISIBLE);
            holder.mPositionTv.setText(data.interviewPosition);
        }

        // Each present part except education is followed by a "·" separator; for example sexStr S,
        // age "25", exp "3y" and edu "BA" give "S·25·3y·BA".
        StringBuilder labelStringBuilder = new StringBuilder();
        if(!StringUtils.isEmpty(sexStr)){
            labelStringBuilder.append( sexStr + "·");
        }
        if(!StringUtils.isEmpty(data.ageStr)){
            labelStringBuilder.append( data.ageStr + "·");
        }
        if(!StringUtils.isEmpty(data.exp)){
            labelStringBuilder.append( data.exp + "·");
        }
        if(!StringUtils.isEmpty(data.edu)){
            labelStringBuilder.append( data.edu);
        }
        if(StringUtils.isEmpty(labelStringBuilder.toString())){
            holder.mLabelTv.setVisibility(View.GONE);
        }else{
            holder.mLabelTv.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.fontKey, holder.mLabelTv, labelStringBuilder.toString());
        }
        // An empty formatted range hides the time view; otherwise a fixed suffix is appended to
        // the range.
        if(StringUtils.isEmpty(formatDate(data.beginTime, data.endTime))){
            holder.mInterviewTimeTv.setVisibility(View.GONE);
        }else{
            holder.mInterviewTimeTv.setVisibility(View.VISIBLE);
            holder.mInterviewTimeTv.setText(formatDate(data.beginTime, data.endTime) + " 面试");
        }

        // Type "1" and "2" get their own icons; "5" and every other value share the same icon.
        switch (data.interviewType){
            case "1":
                holder.mInterviewTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_end_multi_icon, 0, 0, 0);
                break;
            case "2":
                holder.mInterviewTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_end_offline_icon, 0, 0, 0);
                break;
            case "5":
                holder.mInterviewTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_end_one_icon, 0, 0, 0);
                break;
            default:
                holder.mInterviewTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_end_one_icon, 0, 0, 0);
                break;
        }
        // The icon above is set even when the view is then hidden for an empty interviewDesc.
        if(StringUtils.isEmpty(data.interviewDesc)){
            holder.mInterviewTypeTv.setVisibility(View.GONE);
        }else{
            holder.mInterviewTypeTv.setVisibility(View.VISIBLE);
            holder.mInterviewTypeTv.setText(data.interviewDesc);
        }


        // This runs after the label was filled, so for "wx" and closed rows the fixed message
        // replaces the label text and the texts turn grey. The last branch resets colors that a
        // recycled grey row would otherwise keep.
        if("wx".equals(data.sourceType)){
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
            holder.mLabelTv.setText("微信加入，暂无简历");
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
            holder.mPositionTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
            holder.mInterviewTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
        }else if(data.isClose == 1){
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
            holder.mLabelTv.setText("求职者简历已关闭");
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
            holder.mPositionTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
            holder.mInterviewTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_9));
        }else{
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.color_1));
            holder.mNameTv.setTextColor(mContext.getResources().getColor(R.color.color_1));
            holder.mPositionTv.setTextColor(mContext.getResources().getColor(R.color.color_5));
            holder.mInterviewTimeTv.setTextColor(mContext.getResources().getColor(R.color.color_5));
        }
    }

    /**
     * Formats in the device's default time zone and locale. Both nonzero gives "MM-dd
     * HH:mm-HH:mm", e.g. a start of 03-05 10:00 and an end of 11:30 give "03-05 10:00-11:30". An
     * end of 0 gives only "MM-dd HH:mm" of the start. A start of 0 with a nonzero end gives "".
     * When both are 0, the epoch itself is formatted, so the result is not empty.
     */
    public static String formatDate(long firstDateInMillis, long secondDateInMillis) {
        Date firstDate = new Date(firstDateInMillis);
        Date secondDate = new Date(secondDateInMillis);

        SimpleDateFormat firstDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat secondDateFormat = new SimpleDateFormat("HH:mm");

        String formattedFirstDate = 0 == secondDateInMillis ? firstDateFormat.format(firstDate) : "";
        String formattedSecondDate = 0 == firstDateInMillis || 0 == secondDateInMillis ? formattedFirstDate : firstDateFormat.format(firstDate) + "-" + secondDateFormat.format(secondDate);

        return formattedSecondDate;
    }

    /**
     * Caches one row's views; it is stored as the row's tag and read back when the row is
     * recycled.
     */
    static class Holder {
        View itemView;
        SimpleDraweeView mImgIcon;
        IMTextView mNameTv;
        IMTextView mInterviewStatusTv;
        IMTextView mLabelTv;
        IMTextView mPositionTv;
        IMTextView mInterviewTimeTv;
        IMTextView mInterviewTypeTv;
    }
}
