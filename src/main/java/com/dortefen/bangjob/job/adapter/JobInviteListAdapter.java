/*
 * Feeds a ListView from one mixed list holding candidate invite entries, smart-entry image items,
 * a location-permission prompt marker string, limited-time-offer cards and a new-user banner.
 * getItemViewType maps each element's runtime type to a type constant. getView then inflates or
 * recycles a row for that type, attaches the matching holder and hands off to a bind method. The
 * list is the caller's own instance: the offer card's close button removes its element from it and
 * refreshes. The adapter also implements ItemsProvider so exposure tracking can read elements by
 * position as ExposureBaseItem.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.fragment.JobInviteListFragment;
import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.job.model.vo.JobSmartEnterVO;
import com.dortefen.bangjob.job.model.vo.NewUserRetentionBannerVo;
import com.dortefen.bangjob.job.viewholder.LimitedTimeOfferViewholder;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.LimitedTimeOfferVo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.ZCMCrashReport;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.utils.exposure.scroll.ItemsProvider;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.Arrays;
import java.util.List;

public class JobInviteListAdapter extends BaseAdapter implements ItemsProvider {

    /**
     * The only String element the adapter renders; any other String in the list ends up as the
     * error type.
     */
    public static final String VALUE_TYPE_03 = "GUIDE_LOCATION_PERMISSION";
    /**
     * These values are the view-type ids handed to ListView, so each must stay between 0 and
     * getViewTypeCount() - 1.
     */
    private final int TYPE_ERROR = 0;
    private final int TYPE_01 = 1;
    private final int TYPE_02 = 2;
    private final int TYPE_03 = 3;
    private final int TYPE_04 = 4;
    private final int TYPE_05 = 5;

    /**
     * Elements have mixed types and are cast per view type in the bind methods. The reference is
     * the caller's list, so removals made here are visible to the caller, and the caller's changes
     * show after notifyDataSetChanged.
     */
    private List<?> list;

    private LayoutInflater mInflater;
    private Context mContext;
    private View.OnClickListener mOnClickListener;
    private PageInfo mPageInfo;
    private JobInviteListFragment inviteListFragment;

    public void setInviteListFragment(JobInviteListFragment inviteListFragment){
        this.inviteListFragment = inviteListFragment;
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
    }

    /**
     * The PageInfo passed here tags every trace event the adapter and its offer holder send.
     */
    public JobInviteListAdapter(Context context, List<?> list, PageInfo pageInfo) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
        this.mPageInfo = pageInfo;
    }

    /**
     * Must be set before rows are created: Holder attaches the listener only in its constructor,
     * so rows inflated earlier keep whatever they had.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    /**
     * Checks run in order against the element's class. For example, the String
     * "GUIDE_LOCATION_PERMISSION" gives 3, while the String "abc" falls through to the report
     * below and gives 0. A null element fails every instanceof and is reported as "item is null".
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        Object itemData = this.list.get(position);
        if (itemData instanceof JobInviteOrderVo) {
            return TYPE_01;
        } else if (itemData instanceof JobSmartEnterVO.ListconfigBean.DetailBean) {
            return TYPE_02;
        } else if (itemData instanceof String) {
            if (VALUE_TYPE_03.equals(itemData.toString())) { //"GUIDE_LOCATION_PERMISSION"
                return TYPE_03;
            }
        } else if (itemData instanceof LimitedTimeOfferVo) {
            return TYPE_04;
        } else if (itemData instanceof NewUserRetentionBannerVo) {
            return TYPE_05;
        }
        // Unknown elements are reported instead of thrown, so the list still renders and such a
        // row gets the empty layout.
        String errorContent = itemData == null ? "item is null" : itemData.toString();
        IllegalArgumentException throwable = new IllegalArgumentException("[JobInviteListAdapter getItemViewType]" + errorContent);
        ZCMCrashReport.report(throwable);
        return TYPE_ERROR;
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must be greater than the highest type constant (5) so the recycler has a separate bucket for
     * every type, including TYPE_ERROR at 0.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is computed once and drives both inflation and binding, so a recycled view and
        // its tag always match the element's type.
        final int viewType = getItemViewType(position);
        Holder holder1 = null;
        Holder2 holder2 = null;
        LimitedTimeOfferViewholder limitedTimeOfferViewholder = null;
        NewUserRetentionViewHolder newUserRetentionViewHolder = null;
        if (null == convertView) {
            if (viewType == TYPE_01) {
                // Inflating against parent without attaching applies the parent's layout params,
                // and ListView adds the row itself.
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.job_invite_list_item_layout_new, parent, false);
                holder1 = new Holder(convertView, mOnClickListener);
                convertView.setTag(holder1);
            } else if (viewType == TYPE_02) {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.job_smart_invite_list_item_img, parent, false);
                holder2 = new Holder2(convertView);
                convertView.setTag(holder2);
            } else if (viewType == TYPE_03) {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.job_resume_list_no_location_item_layout, parent, false);
                View goSetting = convertView.findViewById(R.id.go_permission_setting);
                ZCMTrace.trace(mPageInfo, "zcm_location_permission_tip_show", "invite");
                goSetting.setOnClickListener(v -> {
                    ZCMTrace.trace(mPageInfo, "zcm_location_permission_tip_click", "invite");
                    ZCMPermissions.gotoPermissionSettings(mContext);
                });
            } else if (viewType == TYPE_04) {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_limited_time_offer, parent, false);
                limitedTimeOfferViewholder = new LimitedTimeOfferViewholder(mPageInfo, convertView);
                convertView.setTag(limitedTimeOfferViewholder);
            } else if (viewType == TYPE_05) {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.job_workbench_top_banner_view, parent, false);
                newUserRetentionViewHolder = new NewUserRetentionViewHolder(convertView);
                convertView.setTag(newUserRetentionViewHolder);
            } else {
                convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_empty, parent, false);
            }

        } else {
            if (viewType == TYPE_01) {
                holder1 = (Holder) convertView.getTag();
            } else if (viewType == TYPE_02) {
                holder2 = (Holder2) convertView.getTag();
            } else if (viewType == TYPE_04) {
                limitedTimeOfferViewholder = (LimitedTimeOfferViewholder) convertView.getTag();
            } else if (viewType == TYPE_05) {
                newUserRetentionViewHolder = (NewUserRetentionViewHolder) convertView.getTag();
            }
        }
        // Types 3 and 0 show fixed content, so they have no case here.
        switch (viewType) {
            case TYPE_01:
                bindHolderData(holder1, position);
                break;
            case TYPE_02:
                bindHolder2Data(holder2, position);
                break;
            case TYPE_04:
                bindLimitedTimeOfferViewHolderData(limitedTimeOfferViewholder, position);
                break;
            case TYPE_05:
                bindNewUserRetentionViewHolderData(newUserRetentionViewHolder, position);
                break;
        }
        return convertView;
    }
    /**
     * Fills the banner image from sourceImg and, when a route is given, routes on click under
     * RouterType.MANAGER_LIST. The click trace name is bannerSource plus "_click", so source "abc"
     * sends "abc_click", and nothing is traced when the source is empty.
     */
    private void bindNewUserRetentionViewHolderData(NewUserRetentionViewHolder newUserRetentionViewHolder2, int position) {
        NewUserRetentionBannerVo newUserRetentionBannerVo = ((NewUserRetentionBannerVo) this.list.get(position));
        if (newUserRetentionBannerVo == null) {
            return;
        }

        if (!TextUtils.isEmpty(newUserRetentionBannerVo.sourceImg)) {
            newUserRetentionViewHolder2.mBanner.setImageURI(Uri.parse(newUserRetentionBannerVo.sourceImg));
        }
        if (!TextUtils.isEmpty(newUserRetentionBannerVo.jumpRoute)) {
            newUserRetentionViewHolder2.mBanner.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RouterManager.getInstance().handRouter(mContext, newUserRetentionBannerVo.jumpRoute, RouterType.MANAGER_LIST);
                            String zCMLogSource = newUserRetentionBannerVo.bannerSource;
                            if(!TextUtils.isEmpty(zCMLogSource)) {
                                ZCMTrace.trace(mPageInfo, zCMLogSource + "_click");
                            }
                        }
                    });
        }


    }

    /**
     * Delegates drawing to the holder, then wires the close button. A click traces the close,
     * calls TransienTaskHelper.closeNearByView, removes the element at the position captured at
     * bind time and refreshes. Later rows then shift up by one.
     */
    private void bindLimitedTimeOfferViewHolderData(LimitedTimeOfferViewholder limitedTimeOfferViewholder, int position) {
        final LimitedTimeOfferVo model = (LimitedTimeOfferVo) list.get(position);
        limitedTimeOfferViewholder.onBind(model, mContext, "1");
        limitedTimeOfferViewholder.ivClose.setOnClickListener(v -> {
            ZCMTrace.trace(mPageInfo, "zcm_sf_flash_sale_list_entrance_close_click", model.getType(), "1");
            TransienTaskHelper.closeNearByView();
            list.remove(position);
            this.notifyDataSetChanged();
        });
    }

    /**
     * The image is loaded only for a non-empty url; otherwise the view keeps what it showed
     * before.
     */
    private void bindHolder2Data(Holder2 holder2, int position) {
        JobSmartEnterVO.ListconfigBean.DetailBean detailBean = ((JobSmartEnterVO.ListconfigBean.DetailBean) this.list.get(position));
        String url = detailBean.getUrl();
        if (!StringUtils.isEmpty(url)) {
            Uri imageUri = Uri.parse(url);
            holder2.lable.setImageURI(imageUri);
        }
    }

    /**
     * Binds one candidate row. Every field either sets a value or hides its view, because a
     * recycled row still shows the previous candidate's data. A null element leaves the row
     * untouched.
     */
    private void bindHolderData(final Holder holder, final int position) {
        final JobInviteOrderVo itemData = (JobInviteOrderVo) this.list.get(position);
        if (itemData != null) {
            // Only the value 1 shows the icon; any other value hides it.
            holder.mGanjiIcon.setVisibility(1 == itemData.ganjiShow ? View.VISIBLE : View.GONE);
            // The tag carries the element so the shared click listener can tell which candidate's
            // invite button was pressed.
            holder.mResumeInvite.setTag(itemData);
            // An empty name hides the view with INVISIBLE rather than GONE, so it keeps its space.
            // Watched entries turn the name, reason and summary line grey (color_9); unwatched
            // ones get the normal colors.
            if (StringUtils.isNotEmpty(itemData.getUserName())) {
                holder.mTvName.setNameOrBg(itemData.getUserName(), itemData.getUserNameUrl());
                if (!StringUtils.isEmpty(itemData.getUserNameUrl())) {
                    holder.mTvName.setNameOrBg(itemData.getUserName(), itemData.getUserNameUrl());
                } else {
                    // With no name URL, the name is drawn through the font manager using the
                    // entry's font key.
                    Docker.getGlobalVisitor().getFontManager().setCustomFontText(itemData.getFontKey(), holder.mTvName, itemData.getUserName());
                }
                holder.mTvName.setVisibility(View.VISIBLE);
                if (itemData.isWatched) {
                    holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.color_9));
                    holder.mTvReason.setTextColor(mContext.getResources().getColor(R.color.color_9));
                    holder.mTvWorkExperience.setTextColor(mContext.getResources().getColor(R.color.color_9));
                } else {
                    holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.job_title_common_color));
                    holder.mTvReason.setTextColor(mContext.getResources().getColor(R.color.color_555));
                    holder.mTvWorkExperience.setTextColor(mContext.getResources().getColor(R.color.color_111));
                }

            } else {
                holder.mTvName.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(itemData.getReason())) {
                holder.mTvReason.setText(itemData.getReason());
            } else {
                // Explicit empty text clears the previous candidate's reason from a recycled row.
                holder.mTvReason.setText("");
            }
            // The red-package marker appears only when the operation id equals
            // JobInviteOrderVo.RESUME_RED_PACKAGE_ID.
            if (JobInviteOrderVo.RESUME_RED_PACKAGE_ID.equals(itemData.getOperationId())) {
                holder.mIvRedPackage.setVisibility(View.VISIBLE);
            } else {
                holder.mIvRedPackage.setVisibility(View.GONE);
            }

            if (itemData.isUserAuthName == 1) {
                holder.mIvRealName.setVisibility(View.VISIBLE);
            } else {
                holder.mIvRealName.setVisibility(View.GONE);
            }

            // "男" (male) and "女" (female) choose the sex icon, and any other value hides it. The
            // avatar falls back to a fixed resource URI when no icon URL is set, and the "女"
            // branch uses a different fallback from the other two.
            holder.mIvSex.setVisibility(View.VISIBLE);
            if ("男".equals(itemData.getUserSex())) {
                holder.mIvSex.setImageResource(R.drawable.icon_sex_man);
                if (StringUtils.isNotEmpty((itemData.getUserIcon()))) {
                    holder.mIconSDV.setImageURI(Uri.parse(itemData.getUserIcon()));
                } else {
                    holder.mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
                }
            } else if ("女".equals(itemData.getUserSex())) {
                holder.mIvSex.setImageResource(R.drawable.icon_sex_woman);
                if (StringUtils.isNotEmpty((itemData.getUserIcon()))) {
                    holder.mIconSDV.setImageURI(Uri.parse(itemData.getUserIcon()));
                } else {
                    holder.mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233497"));
                }
            } else {
                holder.mIvSex.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty((itemData.getUserIcon()))) {
                    holder.mIconSDV.setImageURI(Uri.parse(itemData.getUserIcon()));
                } else {
                    holder.mIconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
                }
            }


            // The summary joins parts with "·". For example, age "25" with no experience,
            // education or status gives "25岁·无经验"; an empty age starts with "未知" (unknown)
            // instead. Because the age and experience parts are always appended, the string is
            // never empty.
            StringBuilder ageExpEduBuilder = new StringBuilder();
            if (StringUtils.isNotEmpty(itemData.getAgeStr())) {
                ageExpEduBuilder.append(itemData.getAgeStr()).append("岁");
            } else {
                ageExpEduBuilder.append("未知");
            }

            if (StringUtils.isNotEmpty(itemData.getWorkExperience())) {
                ageExpEduBuilder.append("·").append(itemData.getWorkExperience());
            } else {
                ageExpEduBuilder.append("·").append("无经验");
            }

            if (StringUtils.isNotEmpty(itemData.getEducational())) {
                ageExpEduBuilder.append("·").append(itemData.getEducational());
            }

            if (StringUtils.isNotEmpty(itemData.getJobSeekerStatus())){
                ageExpEduBuilder.append("·").append(itemData.getJobSeekerStatus());
            }

            if (StringUtils.isNotEmpty(ageExpEduBuilder.toString())) {
                holder.mTvWorkExperience.setVisibility(View.VISIBLE);
                // Drawn through the font manager with the entry's font key, as with the name and
                // salary.
                Docker.getGlobalVisitor().getFontManager().setCustomFontText(itemData.getFontKey(), holder.mTvWorkExperience, ageExpEduBuilder.toString());
            } else {
                holder.mTvWorkExperience.setVisibility(View.GONE);
            }

            // Both advantage strings are joined with a comma and then split into labels. For
            // example, "A,B" and "C" give "A,B,C", which becomes three labels. With only "A,B" the
            // builder holds "A,B,", and split drops the trailing empty piece, giving ["A", "B"].
            StringBuilder labelStringBuilder = new StringBuilder();
            if (StringUtils.isNotEmpty(itemData.getProfessionalAdvantage())) {
                labelStringBuilder.append(itemData.getProfessionalAdvantage()).append(",");
            }

            if (StringUtils.isNotEmpty(itemData.getPersonalAdvantage())) {
                labelStringBuilder.append(itemData.getPersonalAdvantage());
            }
            if (StringUtils.isNotEmpty(labelStringBuilder.toString())) {
                String[] array = labelStringBuilder.toString().split(",");
                addLabels(holder.mGroupProfessional, Arrays.asList(array));
                holder.mGroupProfessional.setVisibility(View.VISIBLE);
            } else {
                holder.mGroupProfessional.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(itemData.getSelfEvaluation())) {
                holder.mTvEvaluation.setVisibility(View.VISIBLE);
                holder.mTvEvaluation.setText(itemData.getSelfEvaluation());
            } else {
                holder.mTvEvaluation.setVisibility(View.GONE);
            }

            // Distance takes priority over business area; the view is hidden only when both are
            // empty.
            if (StringUtils.isNotEmpty(itemData.getDistance())) {
                holder.mTvLocation.setVisibility(View.VISIBLE);
                holder.mTvLocation.setText(itemData.getDistance());
            } else if (StringUtils.isNotEmpty(itemData.getBusiness())) {
                holder.mTvLocation.setVisibility(View.VISIBLE);
                holder.mTvLocation.setText(itemData.getBusiness());
            } else {
                holder.mTvLocation.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(itemData.getApplyJob())) {
                holder.mTvJob.setText(itemData.getApplyJob());
                holder.mTvJob.setVisibility(View.VISIBLE);
            } else {
                // Text is cleared as well as hidden, so stale text cannot show if the view is made
                // visible again.
                holder.mTvJob.setText("");
                holder.mTvJob.setVisibility(View.GONE);
            }


            if (!StringUtils.isEmpty(itemData.getSalary())) {
                Docker.getGlobalVisitor().getFontManager().setCustomFontText(itemData.getFontKey(), holder.mTvSalary, itemData.getSalary());
                holder.mTvSalary.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSalary.setText("");
                holder.mTvSalary.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(itemData.getIntelligentRecommend())) {
                // Trimmed so leading or trailing whitespace from the data doesn't shift the text
                // inside its layout.
                holder.mIntelRecommend.setText(itemData.getIntelligentRecommend().trim());
                holder.mIntelRecommendLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mIntelRecommendLayout.setVisibility(View.GONE);
            }


            // Fires on every bind, so scrolling a row off screen and back traces it again. The
            // event carries the entry's invite data key and the current user's uid.
            ZCMTrace.trace(mPageInfo, "zcm_resume_nearby_list_item_show", itemData.getInviteDataKey(), String.valueOf(User.getInstance().getUid()));
        }
    }


    /**
     * Clears the group first, because a recycled group still holds the previous row's labels.
     * Empty pieces are skipped, so "A,,B" yields two labels.
     */
    private void addLabels(ViewGroup layout, List<String> labels) {
        layout.removeAllViews();
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                String labelOne = labels.get(i);
                if (StringUtils.isNotEmpty(labelOne)) {
                    View inflate = mInflater.inflate(R.layout.job_invite_item_label_view, null);
                    if (inflate != null) {
                        TextView labelText = (TextView) inflate.findViewById(R.id.label_text);
                        labelText.setText(labelOne);
                        layout.addView(inflate);
                    }
                }
            }
        }
    }

    /**
     * Returns null for positions out of range or for elements that are not ExposureBaseItem, such
     * as the marker string, so callers must handle null.
     */
    @Override
    public ExposureBaseItem getListItem(int position) {
        if (this.list != null && position >= 0 && position < this.list.size()) {
            Object obj = list.get(position);
            if (obj instanceof ExposureBaseItem) {
                return (ExposureBaseItem) obj;
            }
        }
        return null;
    }

    /**
     * Matches getCount, so exposure tracking and the ListView see the same number of rows.
     */
    @Override
    public int listItemSize() {
        return getCount();
    }

    /**
     * Looks up the candidate row's views once per inflated row and keeps them for reuse.
     */
    static class Holder {
        TextView mResumeInvite;
        TextView mTvReason;
        SimpleDraweeView mIconSDV;
        IMUserNameTv mTvName;
        ImageView mIvSex;
        ImageView mIvRedPackage;
        ImageView mIvRealName;
        IMTextView mTvWorkExperience;
        IMAutoBreakViewGroupSingleLine mGroupProfessional;
        TextView mTvEvaluation;
        TextView mTvLocation;
        TextView mTvJob;
        IMTextView mTvSalary;
        TextView mIntelRecommend;
        LinearLayout mIntelRecommendLayout;
        ImageView mGanjiIcon;

        public Holder(View inflate, View.OnClickListener onClickListener) {
            mIconSDV = (SimpleDraweeView) inflate.findViewById(R.id.user_icon);
            mTvName = (IMUserNameTv) inflate.findViewById(R.id.user_name);
            mIvSex = (ImageView) inflate.findViewById(R.id.user_sex);
            mGroupProfessional = (IMAutoBreakViewGroupSingleLine) inflate.findViewById(R.id.view_professional);
            mTvEvaluation = (TextView) inflate.findViewById(R.id.tv_evaluation);
            mTvLocation = (IMTextView) inflate.findViewById(R.id.user_location);
            mTvJob = (IMTextView) inflate.findViewById(R.id.user_job);
            mTvSalary = (IMTextView) inflate.findViewById(R.id.user_salary);
            mTvWorkExperience = (IMTextView) inflate.findViewById(R.id.user_experience);
            mTvReason = (TextView) inflate.findViewById(R.id.user_reason);
            mResumeInvite = (TextView) inflate.findViewById(R.id.resume_invite);
            mIvRedPackage = (ImageView) inflate.findViewById(R.id.resume_red_package_iv);
            mIvRealName = (ImageView) inflate.findViewById(R.id.resume_real_name_iv);
            mIntelRecommend = (TextView) inflate.findViewById(R.id.tv_intel_recommend);
            mIntelRecommendLayout = (LinearLayout) inflate.findViewById(R.id.layout_intel_recommend);
            mGanjiIcon = (ImageView) inflate.findViewById(R.id.ganji_icon);
            // The listener is attached only here, so one listener object serves every invite
            // button. Which row was clicked is read from the button's tag, which bindHolderData
            // sets.
            if (onClickListener != null) {
                mResumeInvite.setOnClickListener(onClickListener);
            }

        }
    }

    /**
     * Holds the single image view of a smart-entry row.
     */
    static class Holder2 {
        SimpleDraweeView lable;

        public Holder2(View inflate) {
            lable = (SimpleDraweeView) inflate.findViewById(R.id.img_smart_invite_list_item);

        }
    }

    /**
     * Holds the banner image, whose image and click route are set again on every bind.
     */
    static class NewUserRetentionViewHolder {

        SimpleDraweeView mBanner;

        public NewUserRetentionViewHolder(View inflate) {
            mBanner = (SimpleDraweeView) inflate.findViewById(R.id.banner);
        }
    }

}
