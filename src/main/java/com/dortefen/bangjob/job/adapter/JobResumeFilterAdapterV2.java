/*
 * Turns a list of resume items into rows of three kinds: a resume row, a location-permission tip
 * row, or a limited-time offer row for items that carry limitedTimeOfferVo. Resume rows put sex,
 * age, experience and education into one line of text and show either a download or a call button.
 * Offer rows delegate binding to LimitedTimeOfferViewholder; tapping their close button logs the
 * tap, calls TransienTaskHelper.closeIntentRecommendPage, removes the item from the shared list
 * and refreshes the adapter. The adapter also feeds list items to exposure tracking through
 * ItemsProvider.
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
import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.job.model.vo.JobSearchFilterVo;
import com.dortefen.bangjob.job.viewholder.LimitedTimeOfferViewholder;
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

public class JobResumeFilterAdapterV2 extends BaseAdapter implements ItemsProvider {

    /**
     * View type ids 0 to 2, matching the 3 returned by getViewTypeCount.
     */
    public final int TYPE_01 = 0;
    public final int TYPE_02 = 1;
    public final int TYPE_03 = 2;

    private Context mContext;
    private ArrayList<JobResumeListItemVo> mArrayList;
    private View.OnClickListener mOnClickListener;
    private String cityName = "北京";
    private PageInfo mPageInfo;
    private JobSearchFilterVo filterVo;

    public void setFilterVo(JobSearchFilterVo filterVo) {
        this.filterVo = filterVo;
    }

    public ArrayList<JobResumeListItemVo> getmArrayList() {
        return mArrayList;
    }

    public void setmArrayList(ArrayList<JobResumeListItemVo> mArrayList) {
        this.mArrayList = mArrayList;
    }

    public JobResumeFilterAdapterV2(Context context, ArrayList<JobResumeListItemVo> listArrayList, PageInfo pageInfo, View.OnClickListener onClickListener) {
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
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The offer check runs first, so an item with a limitedTimeOfferVo is shown as an offer
        // row whatever its layoutType.
        if (mArrayList.get(position).limitedTimeOfferVo != null) {
            return TYPE_03;
        }
        // layout type 1: no location permission
        return mArrayList.get(position).getLayoutType() != 1 ? TYPE_01 : TYPE_02;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        int type = getItemViewType(pos);
        Holder holder = null;
        LimitedTimeOfferViewholder viewHolder = null;
        if (convertView == null) {
            switch (type) {
                case TYPE_01:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.job_resume_filter_item, parent, false);
                    holder = new Holder();
                    holder.userIcon = (SimpleDraweeView) convertView.findViewById(R.id.user_icon);
                    holder.userBaseInfo = (TextView) convertView.findViewById(R.id.user_base_info);
                    holder.userLocation = (IMTextView) convertView.findViewById(R.id.user_location);
                    holder.resumeFilterName = (IMUserNameTv) convertView.findViewById(R.id.resume_filteritemname);
                    holder.resumeFilterJob = (IMTextView) convertView.findViewById(R.id.resume_filteritemjob);
                    holder.resumeDownload = (IMTextView) convertView.findViewById(R.id.resume_download);
                    holder.resumeCall = (IMImageView) convertView.findViewById(R.id.resume_call);
                    holder.resumeSaraly = (TextView) convertView.findViewById(R.id.user_salary);
                    holder.resumeRealName = (IMImageView) convertView.findViewById(R.id.resume_real_name);
                    holder.ganjiIcon = (IMImageView) convertView.findViewById(R.id.ganji_icon);
                    // Listeners are attached once, at inflation; the tapped item is found from the
                    // position tag set in setHoldDataResumeType.
                    holder.resumeDownload.setOnClickListener(mOnClickListener);
                    holder.resumeCall.setOnClickListener(mOnClickListener);
                    convertView.setTag(holder);
                    break;
                case TYPE_02:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.job_resume_list_no_location_item_layout, parent, false);

                    View goPermissionLine = convertView.findViewById(R.id.go_permission_line);
                    goPermissionLine.setVisibility(View.GONE);

                    View setPermissionLine = convertView.findViewById(R.id.go_permission_setting);
                    // Fires when a tip row is inflated, not on each bind, so recycled tip rows do
                    // not log it again.
                    ZCMTrace.trace(mPageInfo, "zcm_location_permission_tip_show", "resume");
                    setPermissionLine.setOnClickListener(v -> {
                        ZCMPermissions.gotoPermissionSettings(mContext);
                        ZCMTrace.trace(mPageInfo, "zcm_location_permission_tip_click", "resume");
                    });
                    break;
                case TYPE_03:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_limited_time_offer, parent, false);
                    // The offer view holder gets the page info here and is cached in the tag for
                    // reuse.
                    viewHolder = new LimitedTimeOfferViewholder(mPageInfo, convertView);
                    convertView.setTag(viewHolder);
            }

        } else {
            // Only resume and offer rows have a tag to read back; tip rows bind nothing per item.
            if (type == TYPE_01) {
                holder = (Holder) convertView.getTag();
            } else if (type == TYPE_03) {
                viewHolder = ((LimitedTimeOfferViewholder) convertView.getTag());
            }
        }

        switch (type) {
            case TYPE_01:
                setHoldDataResumeType(pos, holder);
                break;
            case TYPE_03:
                // Passes the item's offer data, the context and the literal "2"; the same "2" is
                // also sent with the close trace below.
                viewHolder.onBind(mArrayList.get(pos).limitedTimeOfferVo, mContext, "2");
                // The close listener is replaced on every bind, so it captures the position this
                // view currently shows. Removing that item and calling notifyDataSetChanged shifts
                // the later rows up by one.
                viewHolder.ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZCMTrace.trace(mPageInfo, "zcm_sf_flash_sale_list_entrance_close_click", mArrayList.get(pos).limitedTimeOfferVo.getType(), "2");
                        TransienTaskHelper.closeIntentRecommendPage();
                        mArrayList.remove(pos);
                        notifyDataSetChanged();
                    }
                });
                break;
        }
        return convertView;
    }

    /**
     * Binds a resume row for position i; each optional field sets both its shown and hidden
     * states, because recycled rows keep their old state. A null item returns early and leaves the
     * row as it was.
     */
    private void setHoldDataResumeType(int i, Holder holder) {
        JobResumeListItemVo jobResumeListItemVo = mArrayList.get(i);
        if (jobResumeListItemVo == null) {
            return;
        }

        holder.resumeDownload.setTag(i);
        holder.resumeCall.setTag(i);

        // 0.头像
        if (StringUtils.isNotEmpty(jobResumeListItemVo.portraitUrl)) {
            holder.userIcon.setImageURI(Uri.parse(jobResumeListItemVo.portraitUrl));
        } else {
            int defaultResourceIcon = R.drawable.man_header_icon;
            if (!TextUtils.isEmpty(jobResumeListItemVo.sex) && "女".equals(jobResumeListItemVo.sex)) {
                defaultResourceIcon = R.drawable.woman_header_icon;
            }
            holder.userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/" + defaultResourceIcon));
        }

        //2、是否是赶集用户展示
        holder.ganjiIcon.setVisibility(1 == jobResumeListItemVo.ganjiShow ? View.VISIBLE : View.GONE);

        //1、name 或者 nameurl 展示
        if (!StringUtils.isEmpty(jobResumeListItemVo.nameurl)) {
            holder.resumeFilterName.setNameOrBg(jobResumeListItemVo.name, jobResumeListItemVo.nameurl);
        } else {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(jobResumeListItemVo.fontKey, holder.resumeFilterName, jobResumeListItemVo.name);
        }

        //3. 基本信息
        StringBuffer strBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(jobResumeListItemVo.sex)) {
            strBuffer.append(jobResumeListItemVo.sex);
            strBuffer.append("·");
        }
        if (!TextUtils.isEmpty(jobResumeListItemVo.ageStr)) {
            strBuffer.append(jobResumeListItemVo.ageStr);
            strBuffer.append("岁·");
        }
        if (!TextUtils.isEmpty(jobResumeListItemVo.experience)) {
            strBuffer.append(jobResumeListItemVo.experience);
            strBuffer.append("经验·");
        }
        if (!TextUtils.isEmpty(jobResumeListItemVo.educational)) {
            strBuffer.append(jobResumeListItemVo.educational);
        }
        Docker.getGlobalVisitor().getFontManager().setCustomFontText(jobResumeListItemVo.fontKey,
                                                                     holder.userBaseInfo,
                                                                     strBuffer.toString());
        strBuffer.setLength(0);


        // 区域信息展示
        if (StringUtils.isNullOrEmpty(jobResumeListItemVo.district)) {
            holder.userLocation.setVisibility(View.GONE);
        } else {
            holder.userLocation.setVisibility(View.VISIBLE);
            holder.userLocation.setText(jobResumeListItemVo.district);
        }

        //简历的当前工作
        if (!TextUtils.isEmpty(jobResumeListItemVo.currentJob)) {
            holder.resumeFilterJob.setText(jobResumeListItemVo.currentJob);
        } else {
            holder.resumeFilterJob.setText("未填写");
        }

        // 在找职位
        if (!TextUtils.isEmpty(jobResumeListItemVo.applyJob)) {
            holder.resumeFilterJob.setText(jobResumeListItemVo.applyJob);
        }

        // 已下载的简历
        if (jobResumeListItemVo.isDownloadedResume) {
            holder.resumeDownload.setVisibility(View.GONE);
            holder.resumeCall.setVisibility(View.VISIBLE);
        } else {
            holder.resumeDownload.setVisibility(View.VISIBLE);
            holder.resumeCall.setVisibility(View.GONE);
        }

        // 实名认证
        if (jobResumeListItemVo.isUserAuthName == 1) {
            holder.resumeRealName.setVisibility(View.VISIBLE);
        } else {
            holder.resumeRealName.setVisibility(View.GONE);
        }

        // 期望薪资展示
        if (!TextUtils.isEmpty(jobResumeListItemVo.salary)) {
            holder.resumeSaraly.setVisibility(View.VISIBLE);
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(jobResumeListItemVo.fontKey, holder.resumeSaraly, jobResumeListItemVo.salary);
        } else {
            holder.resumeSaraly.setVisibility(View.GONE);
        }
    }

    @Override
    public ExposureBaseItem getListItem(int position) {
        // Out-of-range positions or a null list give null instead of throwing.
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
        // Same count as getCount; it includes offer and tip items because they share the list.
        return getCount();
    }

    /**
     * Holds the child views of one resume row, found once at inflation; offer rows use
     * LimitedTimeOfferViewholder instead.
     */
    private static class Holder {
        public SimpleDraweeView userIcon;
        public TextView userBaseInfo;
        public IMUserNameTv resumeFilterName;
        public com.dortefen.bangbang.uicomponents.IMTextView resumeFilterJob;
        public com.dortefen.bangbang.uicomponents.IMTextView resumeDownload;
        public IMImageView resumeCall;
        public IMTextView userLocation;
        public TextView resumeSaraly;
        public IMImageView resumeRealName;
        public IMImageView ganjiIcon;

    }

}
