/*
 * Binds a list of interview entries into ListView rows, showing each entry's position name, people
 * text, interview type with a type-specific icon and colour, and its start day, weekday and time
 * range. getView inflates a row once and caches its views in a Holder stored as the row's tag,
 * then setInterviewItemData fills it from the entry. The static helpers turn the start and end
 * timestamps into the weekday, day and time-range strings. Because rows are recycled, most fields
 * set their visibility in both branches so a previous entry's state does not carry over.
 */
package com.dortefen.bangjob.job.mainmsg.interviewpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.mainmsg.interviewpage.vo.JobInterAgreeListVo;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class InterviewAgreeListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference; getCount and getItem read it directly, so it must not be null and changes
     * appear only after the owner calls notifyDataSetChanged.
     */
    private List<JobInterAgreeListVo> list;
    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;

    public InterviewAgreeListAdapter(Context context, List<JobInterAgreeListVo> list) {
        this.mContext = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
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
        // The row position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated once and its six views are cached in a Holder tag; recycled rows
        // reuse that holder and skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.job_interview_agree_list_item_layout, parent, false);
            holder = new Holder();
            holder.mDayTv = convertView.findViewById(R.id.inviteview_agree_day_tv);
            holder.mWorkdayTv = convertView.findViewById(R.id.inviteview_agree_workday_tv);
            holder.mPositionNameTv = convertView.findViewById(R.id.inviteview_agree_position_name_tv);
            holder.mTimeTv = convertView.findViewById(R.id.inviteview_agree_time_tv);
            holder.mPeopleTv = convertView.findViewById(R.id.inviteview_agree_people_tv);
            holder.mInterviewTypeTv = convertView.findViewById(R.id.inviteview_agree_type_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        setInterviewItemData(list.get(position), holder);

        return convertView;
    }

    private void setInterviewItemData(JobInterAgreeListVo itemVo, Holder itemHolder) {


        // A null entry returns before any view is touched.
        if (itemVo == null) {
            return;
        }


        if (StringUtils.isNotEmpty(itemVo.interviewPosition)) {
            itemHolder.mPositionNameTv.setText(itemVo.interviewPosition);
            itemHolder.mPositionNameTv.setVisibility(View.VISIBLE);
        } else {
            itemHolder.mPositionNameTv.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(itemVo.interviewPeoples)) {
            itemHolder.mPeopleTv.setText(itemVo.interviewPeoples);
            itemHolder.mPeopleTv.setVisibility(View.VISIBLE);
        } else {
            itemHolder.mPeopleTv.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(itemVo.interviewType)) {
            itemHolder.mInterviewTypeTv.setVisibility(View.VISIBLE);
            // The type code picks the icons for the people text and the type text plus the type
            // text colour: "2" or "3" one set, "1" another, "4" or "5" a third; any other
            // non-empty code keeps whatever icons and colour the row already had.
            if ("2".equals(itemVo.interviewType) || "3".equals(itemVo.interviewType)) {
                itemHolder.mPeopleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_people_icon, 0, 0, 0);
                itemHolder.mInterviewTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_online_icon, 0, 0, 0);
                itemHolder.mInterviewTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_fe6469));
            } else if ("1".equals(itemVo.interviewType)) {
                itemHolder.mPeopleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_peoples_icon, 0, 0, 0);
                itemHolder.mInterviewTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_multi_icon, 0, 0, 0);
                itemHolder.mInterviewTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_3ad671));
            } else if ("4".equals(itemVo.interviewType) || "5".equals(itemVo.interviewType)) {
                itemHolder.mPeopleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_people_icon, 0, 0, 0);
                itemHolder.mInterviewTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.job_interview_one_to_one_icon, 0, 0, 0);
                itemHolder.mInterviewTypeTv.setTextColor(mContext.getResources().getColor(R.color.color_5d91f8));
            }
        } else {
            itemHolder.mInterviewTypeTv.setVisibility(View.GONE);
        }

        // Runs after the type check, so the type view's final visibility depends on interviewDesc
        // alone, and its text is always the description, never the type code.
        if (TextUtils.isEmpty(itemVo.interviewDesc)) {
            itemHolder.mInterviewTypeTv.setVisibility(View.GONE);
        } else {
            itemHolder.mInterviewTypeTv.setVisibility(View.VISIBLE);
            itemHolder.mInterviewTypeTv.setText(itemVo.interviewDesc);
        }

        // A zero beginTime hides all three date views. Otherwise they are shown and filled from
        // beginTime, and the day and weekday colours are set in both branches so a recycled row
        // does not keep the highlight.
        if (0 == itemVo.beginTime) {
            itemHolder.mDayTv.setVisibility(View.GONE);
            itemHolder.mWorkdayTv.setVisibility(View.GONE);
            itemHolder.mTimeTv.setVisibility(View.GONE);
        } else {

            itemHolder.mDayTv.setVisibility(View.VISIBLE);
            itemHolder.mWorkdayTv.setVisibility(View.VISIBLE);
            itemHolder.mTimeTv.setVisibility(View.VISIBLE);
            itemHolder.mWorkdayTv.setText(getWeek(new Date(itemVo.beginTime)));
            itemHolder.mDayTv.setText(formatDateToDay(itemVo.beginTime));
            if (DateUtil.isToday(itemVo.beginTime)) {
                // Replaces the day number set just above with fixed text when the start falls on
                // the current day.
                itemHolder.mDayTv.setText("今天");
                itemHolder.mDayTv.setTextColor(mContext.getResources().getColor(R.color.color_ff5f34));
                itemHolder.mWorkdayTv.setTextColor(mContext.getResources().getColor(R.color.color_ff5f34));
            } else {
                itemHolder.mDayTv.setTextColor(mContext.getResources().getColor(R.color.color_1));
                itemHolder.mWorkdayTv.setTextColor(mContext.getResources().getColor(R.color.color_1));
            }
            itemHolder.mTimeTv.setText(formatDate(itemVo.beginTime, itemVo.endTime));

        }


    }

    static class Holder {
        IMTextView mDayTv;
        IMTextView mWorkdayTv;
        IMTextView mPositionNameTv;
        IMTextView mTimeTv;
        IMTextView mPeopleTv;
        IMTextView mInterviewTypeTv;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weekArr
     * from Sunday; for example a Wednesday gives 4 - 1 = 3, the fourth entry. The clamp keeps the
     * index at 0 or above.
     */
    public static String getWeek(Date date){
        String[] weekArr = {"周日","周一","周二","周三","周四","周五","周六"};
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int w = c.get(Calendar.DAY_OF_WEEK) -1;
        return weekArr[w < 0 ? 0 : w];
    }

    /**
     * Two-digit day of the month in the default time zone, for example the 5th gives "05".
     */
    public static String formatDateToDay(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        return dateFormat.format(date);
    }

    /**
     * Gives "MM-dd HH:mm-HH:mm" when both times are non-zero, for example a start at 09:30 on
     * 03-05 and an end at 11:00 give "03-05 09:30-11:00". With an end of 0 only the start is
     * formatted, as "03-05 09:30". A start of 0 with a non-zero end yields an empty string, and
     * the end's date is never shown.
     */
    public static String formatDate(long milliseconds1, long milliseconds2) {
        Date date1 = new Date(milliseconds1);
        Date date2 = new Date(milliseconds2);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM-dd HH:mm");
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("HH:mm");
        String formattedDate = "";

        // no end time: show the start only
        if (0 == milliseconds2) {
            formattedDate = dateFormat1.format(date1);
        }

        if (0 != milliseconds1 && 0 != milliseconds2) {
            formattedDate = dateFormat1.format(date1) + "-" + dateFormat2.format(date2);
        }

        return formattedDate;
    }
}
