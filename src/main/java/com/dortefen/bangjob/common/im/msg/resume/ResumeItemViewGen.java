/*
 * Builds and fills the chat row that shows a candidate's resume card. create inflates the layout
 * and keeps its child views in a ResumeItemViewHolder stored as the view's tag. bindView later
 * parses the message's JSON into a JobInviteOrderVo and fills the name, avatar, summary line,
 * phone button, up to two work records, one education record and the advantage labels. The avatar
 * and the labels fall back to the cached IM profile of the chat peer when the order data lacks
 * them. mPageInfo is shared by every bind and click, so trace events carry the page info from the
 * latest bind.
 */
package com.dortefen.bangjob.common.im.msg.resume;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.call.SecrectCallManager;
import com.dortefen.bangjob.common.im.conf.busbeh.BusinessBehaviorProxy;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoBean;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.view.JobBaseMessageView;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class ResumeItemViewGen implements ItemViewGeneator<ResumeMessage, ResumeItemViewHolder> {

    private Context mContext;
    /**
     * Refreshed on each bindView when a chat page is given. The show, click and phone traces all
     * read this one field, so they report the page of the most recent bind, which need not be the
     * row's own.
     */
    private PageInfo mPageInfo;

    @Override
    public View create(PageInfo pageInfo, final Context context, LayoutInflater inflater, final ResumeMessage message) {
        mContext = context;
        // Inflated with a null root, so the returned view is not attached to any parent here.
        View view = inflater.inflate(R.layout.common_resume_card_list_item_layout, null);
        ResumeItemViewHolder holder = new ResumeItemViewHolder();
        holder.contentlayout = view.findViewById(R.id.common_user_layout);
        holder.iconSDV = (SimpleDraweeView) view.findViewById(R.id.common_user_icon);
        holder.nameTV = (IMTextView) view.findViewById(R.id.common_user_name);
        holder.mUserInfoTv = (TextView) view.findViewById(R.id.card_user_info_tv);
        holder.mPhoneIv = (ImageView) view.findViewById(R.id.resume_card_phone_iv);
        holder.mResumeRecord1 = (JobBaseMessageView) view.findViewById(R.id.resume_card_user_record_1);
        holder.mResumeRecord2 = (JobBaseMessageView) view.findViewById(R.id.resume_card_user_record_2);
        holder.mResumeRecord3 = (JobBaseMessageView) view.findViewById(R.id.resume_card_user_record_3);
        holder.mUserTipsLayout = (IMAutoBreakViewGroupSingleLine) view.findViewById(R.id.card_user_tips_layout);
        holder.iconComeFrom = (ImageView) view.findViewById(R.id.icon_come_from);
        // Keeps the looked-up children with the view, so they need not be found again when the row
        // is bound.
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final ChatPage chatPage, ResumeItemViewHolder holder, ResumeMessage message) {
        JobInviteOrderVo imIviteVo = null;
        // A parse failure, or a result that is not a JobInviteOrderVo, lands in the catch and
        // leaves imIviteVo null. The method then returns before touching any child view, so a
        // reused row keeps its previous content.
        try {
            imIviteVo = (JobInviteOrderVo) BusinessBehaviorProxy.getInstance().getIMIviteVo(message.getJobInviteOrderVoStr());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imIviteVo == null) {
            return;
        }
        if (chatPage != null) {
            mPageInfo = chatPage.getPageInfo();
        }
        // Fires on every bind, so a row that is bound again is traced again.
        ZCMTrace.trace(mPageInfo, "zcm_im_detail_resume_card_show");

        final JobInviteOrderVo finalResumeCardVo = imIviteVo;
        holder.contentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessBehaviorProxy.getInstance().setContentResuinviViewLayoutClick(chatPage, finalResumeCardVo);
                if (finalResumeCardVo != null) {
                    ZCMTrace.trace(mPageInfo, "zcm_im_resume_card_click", finalResumeCardVo.getResumeId());
                }
            }
        });
        // Returning false reports the long press as not consumed.
        holder.contentlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        if (!TextUtils.isEmpty(imIviteVo.getUserName())) {
            holder.nameTV.setText(imIviteVo.getUserName());
            holder.nameTV.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the name's space, so neighbouring views do not
            // shift.
            holder.nameTV.setVisibility(View.INVISIBLE);
        }
        // Only the value 1 shows the source icon; any other value hides it without reserving
        // space.
        if (imIviteVo.getComeFrom() == 1) {
            holder.iconComeFrom.setVisibility(View.VISIBLE);
        } else {
            holder.iconComeFrom.setVisibility(View.GONE);
        }

        String uid = chatPage.getFriendInfo().getFriendMB();
        int source = chatPage.getFriendInfo().getSource();
        Uri heardImgUri = getHeardImgUri(imIviteVo, uid, source);
        // A null URI, which comes only from an exception while building it, leaves whatever image
        // the view already had.
        if (heardImgUri != null) {
            holder.iconSDV.setImageURI(heardImgUri);
        }
        holder.mUserInfoTv.setText(getUserDesc(imIviteVo));
        setPhoneLayout(holder, imIviteVo);

        setResumeListLayout(holder, imIviteVo);

        // Labels come from the order's advantage list. When that list is null or empty, the cached
        // profile's tips for the same peer are used instead, and the layout is hidden if both are
        // empty.
        List<String> tipsList = imIviteVo.getAdvantage();
        if ((tipsList == null || tipsList.isEmpty())) {
            IMUserToken imUserToken = new IMUserToken(uid, source);
            IMUserInfoBean userInfo = IMUserInfoPool.INSTANCE.getUserInfo(imUserToken);
            if (userInfo != null) {
                tipsList = userInfo.getTipsList();
            }
        }
        if (tipsList != null && !tipsList.isEmpty()) {
            holder.mUserTipsLayout.setVisibility(View.VISIBLE);
            addLabels(holder.mUserTipsLayout, tipsList);
        } else {
            holder.mUserTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the group first, so rebinding replaces the labels instead of adding to them. Null or
     * empty strings are skipped, so a list of only blanks leaves the group empty but still
     * visible.
     */
    private void addLabels(ViewGroup viewGroup, List<String> labelList) {
        viewGroup.removeAllViews();
        if (labelList != null && labelList.size() > 0) {
            for (String label : labelList) {
                if (!TextUtils.isEmpty(label)) {
                    View view = View.inflate(viewGroup.getContext(), R.layout.community_friend_apply_label_item, null);
                    if (view != null) {
                        TextView tv = (TextView) view.findViewById(R.id.label_text);
                        tv.setText(label);
                        viewGroup.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Joins age, sex, education and work experience with the separator character. Age appears only
     * when it is positive, and the sex label always appears. Any sex value other than the two
     * accepted literals, null included, becomes the undisclosed label. Example: age 28, female
     * literal, empty education and work experience "3年" give 28岁〡女〡3年工作经验. With age 0 and nothing
     * else, the result is just the sex label and one trailing separator.
     */
    private String getUserDesc(JobInviteOrderVo resumeCardVo) {
        int age = resumeCardVo.getUserAge();
        String sex = "男";
        if (!TextUtils.equals("男", resumeCardVo.getUserSex())) {
            sex = TextUtils.equals("女", resumeCardVo.getUserSex()) ? "女" : "性别保密";
        }
        String edu = resumeCardVo.getEducational();
        String workExp = null;
        if (!TextUtils.isEmpty(resumeCardVo.getWorkExperience())) {
            workExp = resumeCardVo.getWorkExperience() + "工作经验";
        }
        StringBuilder userDesc = new StringBuilder();
        if (age > 0) {
            userDesc.append(age);
            userDesc.append("岁");
            userDesc.append("〡");
        }
        userDesc.append(sex);
        userDesc.append("〡");
        if (!TextUtils.isEmpty(edu)) {
            userDesc.append(edu);
            userDesc.append("〡");
        }
        if (!TextUtils.isEmpty(workExp)) {
            userDesc.append(workExp);
        }
        return userDesc.toString();
    }

    /**
     * With one work entry, that entry goes into the second slot and the first slot is hidden. With
     * two or more entries, only the first two are shown in list order. The education slot is
     * filled separately from the last education entry.
     */
    private void setResumeListLayout(ResumeItemViewHolder holder, JobInviteOrderVo resumeCardVo) {
        List<JobResumeListItemVo.WorkInfo> workInfoList = resumeCardVo.getLastWorks();
        if (workInfoList != null && !workInfoList.isEmpty()) {
            if (workInfoList.size() == 1) {
                JobResumeListItemVo.WorkInfo workInfo = workInfoList.get(0);
                holder.mResumeRecord1.setVisibility(false);
                holder.mResumeRecord2.setVisibility(true);
                holder.mResumeRecord2.setDesc(workInfo.positionName);
                holder.mResumeRecord2.setIcon(R.drawable.icon_resume_card_record_company);
                holder.mResumeRecord2.setTime(workInfo.positionTime);
                holder.mResumeRecord2.setTitle(workInfo.companyName);
            } else {
                JobResumeListItemVo.WorkInfo workInfo1 = workInfoList.get(0);
                holder.mResumeRecord1.setVisibility(true);
                holder.mResumeRecord1.setDesc(workInfo1.positionName);
                holder.mResumeRecord1.setIcon(R.drawable.icon_resume_card_record_company);
                holder.mResumeRecord1.setTime(workInfo1.positionTime);
                holder.mResumeRecord1.setTitle(workInfo1.companyName);

                JobResumeListItemVo.WorkInfo workInfo2 = workInfoList.get(1);
                holder.mResumeRecord2.setVisibility(true);
                holder.mResumeRecord2.setDesc(workInfo2.positionName);
                holder.mResumeRecord2.setIcon(R.drawable.icon_resume_card_record_company);
                holder.mResumeRecord2.setTime(workInfo2.positionTime);
                holder.mResumeRecord2.setTitle(workInfo2.companyName);
            }
        } else {
            holder.mResumeRecord1.setVisibility(false);
            holder.mResumeRecord2.setVisibility(false);
        }
        JobResumeListItemVo.EducationInfo educationInfo = resumeCardVo.getLastEducation();
        if (educationInfo != null) {
            holder.mResumeRecord3.setVisibility(true);
            holder.mResumeRecord3.setDesc(educationInfo.major);
            holder.mResumeRecord3.setTitle(educationInfo.schoolName);
            holder.mResumeRecord3.setTime(educationInfo.graduateTime);
            holder.mResumeRecord3.setIcon(R.drawable.icon_resume_card_record_education);
        } else {
            holder.mResumeRecord3.setVisibility(false);
        }
    }

    /**
     * The phone icon and the shared listener appear when the number is protected (flag 1) or a
     * plain number is present. Otherwise the "more" icon shows with no listener and the tag is
     * cleared, so a recycled row cannot dial a previous candidate.
     */
    private void setPhoneLayout(ResumeItemViewHolder holder, IMInviteVo imIviteVo) {
        if (imIviteVo.getPhoneProtected() == 1 || !TextUtils.isEmpty(imIviteVo.getPhone())) {
            holder.mPhoneIv.setImageResource(R.drawable.icon_resume_card_phone);
            holder.mPhoneIv.setOnClickListener(phoneClick);
            // phoneClick reads the order from this tag, which lets one listener serve every row.
            holder.mPhoneIv.setTag(imIviteVo);
        } else {
            holder.mPhoneIv.setImageResource(R.drawable.icon_resume_card_more);
            holder.mPhoneIv.setOnClickListener(null);
            holder.mPhoneIv.setTag(null);
        }
    }

    /**
     * A protected number goes through SecrectCallManager with the protected flag set; otherwise a
     * non-empty number is dialled directly. The click is traced after either branch.
     */
    private void callPhone(Context context, IMInviteVo imIviteVo) {
        if (imIviteVo.getPhoneProtected() == 1) {
            SecrectCallManager.getInstance(context, SecrectCallManager.FROM_RESUME_CARD).exCallMes(imIviteVo.getPhone(), imIviteVo.getResumeId(), imIviteVo.getPhoneProtected() == 1, imIviteVo.getUserId());
        } else if (!TextUtils.isEmpty(imIviteVo.getPhone())) {
            AndroidUtil.call(imIviteVo.getPhone(), context);
        }

        if (imIviteVo != null) {
            ZCMTrace.trace(mPageInfo, "zcm_chat_resumecard_phone_click", imIviteVo.getResumeId());
        }
    }

    /**
     * Picks the avatar in this order: the order's own icon, then the cached IM profile icon for
     * the peer, then a bundled resource chosen by sex. The female literal gets one resource and
     * any other value gets the other. Returns null only when an exception is raised.
     */
    private Uri getHeardImgUri(IMInviteVo imIviteVo, String uid, int source) {
        try {
            String iconStr = imIviteVo.getUserIcon();
            if (TextUtils.isEmpty(iconStr)) {
                // Falls back to the cached IM profile. If nothing is cached, the icon stays empty.
                IMUserInfoBean cachedInfo = IMUserInfoPool.INSTANCE.getUserInfo(new IMUserToken(uid, source));
                if (cachedInfo != null) {
                    iconStr = cachedInfo.getIcon();
                }
            }
            if (TextUtils.isEmpty(iconStr)) {
                if ("女".equals(imIviteVo.getUserSex())) {
                    iconStr = "res://com.dortefen.bangjob/2131233497";
                } else {
                    iconStr = "res://com.dortefen.bangjob/2131232762";
                }
            }
            return Uri.parse(iconStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getViewType(ResumeMessage message) {
        return 16;
    }

    /**
     * Created once per generator and shared by every phone icon. The order to call comes from the
     * clicked view's tag, and a view without an IMInviteVo tag does nothing.
     */
    private final View.OnClickListener phoneClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof IMInviteVo) {
                callPhone(v.getContext(), (IMInviteVo) tag);
            }
        }
    };
}
