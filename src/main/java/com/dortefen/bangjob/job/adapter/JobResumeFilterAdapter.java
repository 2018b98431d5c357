/*
 * Turns a list of resume items into rows for a list view. Each item becomes either a full resume
 * row or a location-permission tip row, chosen by the item's layout type. getView inflates a row
 * and caches its child views in a Holder, then setHoldDataResumeType fills them from the item at
 * that position. currentActivityType, set through setCurrentActivityType, switches the row between
 * search and recommend mode, which changes the buttons and labels shown. A shared click listener
 * handles the invite, download and call buttons, and the adapter also feeds list items to exposure
 * tracking through ItemsProvider.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.exposure.scroll.ItemsProvider;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;

public class JobResumeFilterAdapter extends BaseAdapter implements ItemsProvider {

    /**
     * View type ids returned by getItemViewType; BaseAdapter needs them to lie in 0 to
     * getViewTypeCount() minus 1, so 0 and 1 here.
     */
    public final int TYPE_01 = 0;
    public final int TYPE_02 = 1;
    private Context mContext;
    private ArrayList<JobResumeListItemVo> mArrayList;
    /**
     * Starts at 0, which equals SEARCH_FRAGMENT; only a value equal to RECOMMEND_ACTIVITY switches
     * rows into recommend mode.
     */
    private int currentActivityType = 0;
    /**
     * One listener serves the invite, download and call views of every row; it tells rows apart by
     * the Integer position stored in each view's tag.
     */
    private View.OnClickListener mOnClickListener;
    private String cityName = "北京";
    private PageInfo mPageInfo;
    private com.dortefen.bangjob.job.model.vo.JobSearchFilterVo filterVo;

    /**
     * Values meant for setCurrentActivityType; binding only compares against RECOMMEND_ACTIVITY,
     * so any other value behaves like search mode.
     */
    public static final int SEARCH_FRAGMENT = 0;
    public static final int RECOMMEND_ACTIVITY = 1;

    public void setFilterVo(com.dortefen.bangjob.job.model.vo.JobSearchFilterVo filterVo) {
        this.filterVo = filterVo;
    }

    public ArrayList<JobResumeListItemVo> getmArrayList() {
        return mArrayList;
    }

    /**
     * Swaps the list reference only and does not notify, so the caller must call
     * notifyDataSetChanged for visible rows to follow.
     */
    public void setmArrayList(ArrayList<JobResumeListItemVo> mArrayList) {
        this.mArrayList = mArrayList;
    }

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it show up
     * here. It must not be null, because getCount calls size() on it.
     */
    public JobResumeFilterAdapter(Context context, ArrayList<JobResumeListItemVo> listArrayList, PageInfo pageInfo, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mArrayList = listArrayList;
        this.mOnClickListener = onClickListener;
        mPageInfo = pageInfo;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return mArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift whenever items are inserted or removed.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the number of distinct values getItemViewType can return (TYPE_01 and
        // TYPE_02); the list recycles views per type.
        return 2;
    }

    /**
     * A layoutType of exactly 1 gives the permission tip row (TYPE_02); any other value, including
     * 0, gives a resume row (TYPE_01).
     */
    @Override
    public int getItemViewType(int position) {
        // layout type 1: no location permission
        return mArrayList.get(position).getLayoutType() != 1 ? TYPE_01 : TYPE_02;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        int type = getItemViewType(i);
        Holder holder = null;
        // A null convertView means nothing can be recycled, so the layout for this type is
        // inflated. A recycled view always comes from the same type, because the list pools views
        // by getItemViewType.
        if (view == null) {
            switch (type) {
                case TYPE_01:
                    view = LayoutInflater.from(mContext).inflate(R.layout.job_resume_filter_item_v2, parent, false);
                    holder = new Holder();
                    holder.userIcon = (SimpleDraweeView) view.findViewById(R.id.user_icon);
                    holder.userSex = (IMImageView) view.findViewById(R.id.user_sex);
                    holder.userAge = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.user_age);
                    holder.userEducation = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.user_education);
                    holder.userExperience = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.user_experience);
                    holder.userLocation = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.user_location);
                    holder.resumeFilterName = (IMUserNameTv) view.findViewById(R.id.resume_filteritemname);
                    holder.resumeFilterTime = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.resume_filteritemrtime);
                    holder.resumeFilterJob = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.resume_filteritemjob);
                    holder.resumeInvite = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.resume_invite);
                    holder.resumeDownload = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.resume_download);
                    holder.resumeCall = (IMImageView) view.findViewById(R.id.resume_call);
                    holder.resumeSaraly = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.user_salary);
                    holder.resume_iv_invite = (TextView) view.findViewById(R.id.resume_iv_invite);
                    holder.resumeRealName = (IMImageView) view.findViewById(R.id.resume_iv_real_name);
                    // Click listeners are attached once, when the view is inflated, not on every
                    // bind; which item was tapped is read from the tags set in
                    // setHoldDataResumeType.
                    holder.resumeInvite.setOnClickListener(mOnClickListener);
                    holder.resumeDownload.setOnClickListener(mOnClickListener);
                    holder.resumeCall.setOnClickListener(mOnClickListener);
                    holder.filteJobName = (com.dortefen.bangbang.uicomponents.IMTextView) view.findViewById(R.id.resume_filteritemjobtext);
                    holder.active_layout = view.findViewById(R.id.active_layout);
                    holder.txt_state = (IMTextView) view.findViewById(R.id.txt_state);
                    holder.ganjiIcon = (IMImageView) view.findViewById(R.id.ganji_icon);

                    // Caching the Holder in the tag lets recycled rows skip the findViewById
                    // lookups.
                    view.setTag(holder);
                    break;
                case TYPE_02:
                    // The tip row stores no Holder and takes no per-item data; it is fully set up
                    // here, at inflation.
                    view = LayoutInflater.from(mContext).inflate(R.layout.job_resume_list_no_location_item_layout, parent, false);

                    View goPermissionLine = view.findViewById(R.id.go_permission_line);
                    goPermissionLine.setVisibility(View.GONE);

                    View setPermissionLine = view.findViewById(R.id.go_permission_setting);
                    // The "shown" trace fires when a tip row is inflated, not on each bind, so a
                    // recycled tip row does not log it again.
                    ZCMTrace.trace(mPageInfo, "zcm_location_permission_tip_show", "resume");
                    // Opens the system permission settings first and then logs the click.
                    setPermissionLine.setOnClickListener(v -> {
                        ZCMPermissions.gotoPermissionSettings(mContext);
                        ZCMTrace.trace(mPageInfo, "zcm_location_permission_tip_click", "resume");
                    });
                    break;
            }

        } else {
            // Reuses the cached Holder. For a tip row the tag was never set, but holder is only
            // used below for TYPE_01.
            holder = (Holder) view.getTag();
        }

        if (type == TYPE_01) {
            setHoldDataResumeType(i, holder);
        }

        return view;
    }

    /**
     * Rewrites every child view of a resume row for position i. Each optional field sets both its
     * shown and hidden states, because a recycled row still carries the visibility and text of the
     * item it showed before.
     */
    private void setHoldDataResumeType(int i, Holder holder) {
        JobResumeListItemVo jobResumeListItemVo = mArrayList.get(i);

        // Storing the position as an Integer tag is how the shared mOnClickListener finds the item
        // behind a tapped button.
        holder.resumeInvite.setTag(i);
        holder.resumeDownload.setTag(i);
        holder.resumeCall.setTag(i);
        //1、name 或者 nameurl 展示
        if (!StringUtils.isEmpty(jobResumeListItemVo.nameurl)) {
            holder.resumeFilterName.setNameOrBg(jobResumeListItemVo.name, jobResumeListItemVo.nameurl);
        } else {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(jobResumeListItemVo.fontKey, holder.resumeFilterName, jobResumeListItemVo.name);
        }

        //2、是否是赶集用户展示
        holder.ganjiIcon.setVisibility(1 == jobResumeListItemVo.ganjiShow ? View.VISIBLE : View.GONE);

        // 3、头像 用户头像
        if ("男".equals(jobResumeListItemVo.sex)) {
            holder.userSex.setVisibility(View.VISIBLE);
            holder.userSex.setImageResource(R.drawable.job_invite_sex_manic);
            if (StringUtils.isNotEmpty(jobResumeListItemVo.portraitUrl)) {
                holder.userIcon.setImageURI(Uri.parse(jobResumeListItemVo.portraitUrl));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.man_header_icon));
            }
        } else if ("女".equals(jobResumeListItemVo.sex)) {
            holder.userSex.setVisibility(View.VISIBLE);
            holder.userSex.setImageResource(R.drawable.job_invite_sex_womanic);
            if (StringUtils.isNotEmpty(jobResumeListItemVo.portraitUrl)) {
                holder.userIcon.setImageURI(Uri.parse(jobResumeListItemVo.portraitUrl));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.woman_header_icon));
            }
        } else {
            holder.userSex.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(jobResumeListItemVo.portraitUrl)) {
                holder.userIcon.setImageURI(Uri.parse(jobResumeListItemVo.portraitUrl));
            } else {
                holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + R.drawable.man_header_icon));
            }
        }

        //4、年龄
        if (!TextUtils.isEmpty(jobResumeListItemVo.ageStr)) {
            holder.userAge.setVisibility(View.VISIBLE);
            // Appends the age suffix, so an ageStr of "25" is shown as "25岁".
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(jobResumeListItemVo.fontKey, holder.userAge, jobResumeListItemVo.ageStr + "岁");
        } else {
            holder.userAge.setVisibility(View.GONE);
        }
        //5、学历
        if (!TextUtils.isEmpty(jobResumeListItemVo.educational)) {
            holder.userEducation.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(jobResumeListItemVo.fontKey, holder.userEducation, jobResumeListItemVo.educational);
        } else {
            holder.userEducation.setVisibility(View.GONE);
        }

        //6、工作经验
        if (!TextUtils.isEmpty(jobResumeListItemVo.experience)) {
            holder.userExperience.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(jobResumeListItemVo.fontKey, holder.userExperience, jobResumeListItemVo.experience);
        } else {
            holder.userExperience.setVisibility(View.GONE);
        }

        // 7、区域信息
        if (StringUtils.isNullOrEmpty(jobResumeListItemVo.district)) {
            holder.userLocation.setVisibility(View.GONE);
        } else {
            holder.userLocation.setVisibility(View.VISIBLE);
            holder.userLocation.setText(jobResumeListItemVo.district);
        }

        //8、简历更新时间
        if (!TextUtils.isEmpty(jobResumeListItemVo.updateDate)) {
            holder.resumeFilterTime.setText(jobResumeListItemVo.updateDate);
        } else {
            // With no updateDate, a fixed "updated 30 days ago" text is shown instead.
            holder.resumeFilterTime.setText("30天前更新");
        }

        //简历的当前工作
        if (!TextUtils.isEmpty(jobResumeListItemVo.currentJob)) {
            holder.resumeFilterJob.setText(jobResumeListItemVo.currentJob);
        } else {
            // "未填写" (not filled in) is shown when currentJob is empty; recommend mode may replace
            // it below with applyJob.
            holder.resumeFilterJob.setText("未填写");
        }

        // 曾经任职职位展示，非职位推荐页需要
        holder.filteJobName.setText("曾经任职：");

        // In recommend mode the label reads "在找职位：", and applyJob, when present, replaces
        // currentJob. The invite button is hidden. Download shows for resumes not yet downloaded
        // and call shows for downloaded ones, never both.
        if (currentActivityType == RECOMMEND_ACTIVITY) {
            holder.filteJobName.setText("在找职位：");
            if (!TextUtils.isEmpty(jobResumeListItemVo.applyJob)) {
                holder.resumeFilterJob.setText(jobResumeListItemVo.applyJob);
            }

            holder.resumeInvite.setVisibility(View.GONE);
            if (jobResumeListItemVo.isDownloadedResume) {
                holder.resumeDownload.setVisibility(View.GONE);
                holder.resumeCall.setVisibility(View.VISIBLE);
            } else {
                holder.resumeDownload.setVisibility(View.VISIBLE);
                holder.resumeCall.setVisibility(View.GONE);
            }


            // Replaces the update-time text set in step 8 with recReason, or with an empty string
            // when recReason is empty.
            holder.resumeFilterTime.setText(TextUtils.isEmpty(jobResumeListItemVo.recReason) ? "" : jobResumeListItemVo.recReason);
        } else {
            // In search mode only the invite button shows. isInvited switches its text to "继续沟通"
            // (continue chat) and shows the invited marker; otherwise the text is "在线沟通" (online
            // chat).
            holder.resumeDownload.setVisibility(View.GONE);
            holder.resumeCall.setVisibility(View.GONE);
            holder.resumeInvite.setVisibility(View.VISIBLE);
            if (jobResumeListItemVo.isInvited) {
                holder.resume_iv_invite.setVisibility(View.VISIBLE);
                holder.resumeInvite.setText("继续沟通");
            } else {
                holder.resume_iv_invite.setVisibility(View.GONE);
                holder.resumeInvite.setText("在线沟通");
            }
        }

        // 9、实名认证
        if (jobResumeListItemVo.isUserAuthName == 1) {
            holder.resumeRealName.setVisibility(View.VISIBLE);
        } else {
            holder.resumeRealName.setVisibility(View.GONE);
        }

        // 10、期望薪资展示
        if (!TextUtils.isEmpty(jobResumeListItemVo.salary)) {
            holder.resumeSaraly.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(jobResumeListItemVo.fontKey, holder.resumeSaraly, jobResumeListItemVo.salary);
        } else {
            holder.resumeSaraly.setVisibility(View.GONE);
        }

        // 简历最近显示动态
        if (!TextUtils.isEmpty(jobResumeListItemVo.activeUpdate)) {
            holder.active_layout.setVisibility(View.VISIBLE);
            holder.txt_state.setText(jobResumeListItemVo.activeUpdate);
        } else {
            holder.active_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public ExposureBaseItem getListItem(int position) {
        // Out-of-range positions or a null list give null instead of throwing, so the exposure
        // code can probe any index.
        if (mArrayList != null && position >= 0 && position < mArrayList.size()) {
            JobResumeListItemVo item = mArrayList.get(position);
            if (item instanceof ExposureBaseItem) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int listItemSize() {
        // Same count as getCount, so the exposure tracker and the list agree on size.
        return getCount();
    }

    /**
     * Takes effect on the next bind only; rows already on screen keep their mode until
     * notifyDataSetChanged or scrolling rebinds them.
     */
    public void setCurrentActivityType(int currentActivityType) {
        this.currentActivityType = currentActivityType;
    }

    /**
     * Holds the child views of one resume row, found once at inflation and reused across binds.
     */
    private static class Holder {
        public SimpleDraweeView userIcon;
        public IMImageView userSex;
        public IMTextView userAge;
        public IMTextView userEducation;
        public IMTextView userExperience;
        public com.dortefen.bangbang.uicomponents.IMTextView resumeFilterTime;
        public IMUserNameTv resumeFilterName;
        public com.dortefen.bangbang.uicomponents.IMTextView resumeFilterJob;
        public com.dortefen.bangbang.uicomponents.IMTextView resumeInvite;
        public com.dortefen.bangbang.uicomponents.IMTextView resumeDownload;
        public IMImageView resumeCall;
        public com.dortefen.bangbang.uicomponents.IMTextView filteJobName;
        public IMTextView userLocation;
        public com.dortefen.bangbang.uicomponents.IMTextView resumeSaraly;
        public TextView resume_iv_invite;
        public IMImageView resumeRealName;
        public View active_layout;
        public IMTextView txt_state;
        public IMImageView ganjiIcon;
    }

}
