/*
 * Builds and binds the invite-resume card row in the chat list. The stored invite string is parsed
 * into an invite object at bind time. Its user icon decides which of two layouts is shown, one
 * with a head image and one without. Both layouts get the same field setters and a click handler
 * that logs an event and passes the invite to the business behavior proxy.
 */
package com.dortefen.bangjob.common.im.msg.resuinvi;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.busbeh.BusinessBehaviorProxy;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.ItemViewGeneator;
import com.dortefen.bangjob.common.im.userinfo.IMUserInfoPool;
import com.dortefen.bangjob.common.im.userinfo.IMUserToken;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.bangjob.common.model.orm.IMUserInfo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.IMInviteVo;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class ResuinviViewGen implements ItemViewGeneator<ResuinviMessage, ResuinviViewHolder> {

    private Context mContext;

    @Override
    public View create(PageInfo pageInfo, Context context, LayoutInflater layoutInflater, ResuinviMessage data) {

        mContext = context;

        // Inflated with a null parent, so the root's layout parameters are not applied to a parent
        // here.
        View convertView = layoutInflater.inflate(R.layout.im_list_item_resuinvi, null);
        // Both the with-head and without-head views are looked up up front, so bindView can switch
        // between them by visibility alone.
        ResuinviViewHolder commonHolder = new ResuinviViewHolder();
        commonHolder.background = (ViewGroup) convertView.findViewById(R.id.message_item_background);
        commonHolder.headPortrait = (SimpleDraweeView) convertView.findViewById(R.id.head_portrait);
        commonHolder.timeText = (TextView) convertView.findViewById(R.id.common_chat_message_list_time_text);
        commonHolder.hasHeadAge = (IMTextView) convertView.findViewById(R.id.hashead_age);
        commonHolder.hasHeadApplyJob = (IMTextView) convertView.findViewById(R.id.hashead_applyjob);
        commonHolder.hasHeadContentLayout = convertView.findViewById(R.id.hashead_content_layout);
        commonHolder.hasHeadExp = (IMTextView) convertView.findViewById(R.id.hashead_exp);
        commonHolder.hasHeadName = (IMTextView) convertView.findViewById(R.id.hashead_name);
        commonHolder.hasHeadSalary = (IMTextView) convertView.findViewById(R.id.hashead_salary);
        commonHolder.headImg = (SimpleDraweeView) convertView.findViewById(R.id.hashead_head_img);
        commonHolder.noHeadAge = (IMTextView) convertView.findViewById(R.id.nohead_age);
        commonHolder.noHeadApplyJob = (IMTextView) convertView.findViewById(R.id.nohead_applyjob);
        commonHolder.noHeadContentLayout = convertView.findViewById(R.id.nohead_content_layout);
        commonHolder.noHeadExp = (IMTextView) convertView.findViewById(R.id.nohead_exp);
        commonHolder.noHeadName = (IMTextView) convertView.findViewById(R.id.nohead_name);
        commonHolder.noHeadSalary = (IMTextView) convertView.findViewById(R.id.nohead_salary);
        convertView.setTag(commonHolder);
        return convertView;
    }

    @Override
    public void bindView(ChatPage chatPage, ResuinviViewHolder holder, ResuinviMessage data) {
        IMInviteVo jobInviteOrderVo;
        try {
            // A parse failure is logged and treated as a missing invite; the row is then left
            // unbound, so its views keep whatever state they already had.
            jobInviteOrderVo = BusinessBehaviorProxy.getInstance().getIMIviteVo(data.getJobInviteOrderVoStr());
        } catch (Exception e) {
            e.printStackTrace();
            jobInviteOrderVo = null;
        }
        if (jobInviteOrderVo == null) {
            return;
        }
        // An empty user icon selects the layout without a head image; only the visible layout gets
        // the click handler and field values.
        if (TextUtils.isEmpty(jobInviteOrderVo.getUserIcon())) {
            holder.hasHeadContentLayout.setVisibility(View.GONE);
            holder.noHeadContentLayout.setVisibility(View.VISIBLE);
            setContentLayoutClick(chatPage, holder.noHeadContentLayout, jobInviteOrderVo);
            setUsername(holder.noHeadName, jobInviteOrderVo);
            setUserAge(holder.noHeadAge, jobInviteOrderVo);
            setWorlExp(holder.noHeadExp, jobInviteOrderVo);
            setApplyJob(holder.noHeadApplyJob, jobInviteOrderVo);
            setSalary(holder.noHeadSalary, jobInviteOrderVo);
        } else {
            holder.hasHeadContentLayout.setVisibility(View.VISIBLE);
            holder.noHeadContentLayout.setVisibility(View.GONE);
            setContentLayoutClick(chatPage, holder.hasHeadContentLayout, jobInviteOrderVo);
            // The head image is keyed by the chat friend's ID and source from the page, not by
            // data inside the invite.
            setHeadImg(holder.headImg, chatPage.getFriendInfo().getSource(), chatPage.getFriendInfo().getFriendMB(), jobInviteOrderVo.getUserIcon());
            setUsername(holder.hasHeadName, jobInviteOrderVo);
            setUserAge(holder.hasHeadAge, jobInviteOrderVo);
            setWorlExp(holder.hasHeadExp, jobInviteOrderVo);
            setApplyJob(holder.hasHeadApplyJob, jobInviteOrderVo);
            setSalary(holder.hasHeadSalary, jobInviteOrderVo);
        }
    }

    private void setHeadImg(SimpleDraweeView headImg, int source, String friendMB, String userIcon) {
        // An icon cached in the user info pool for this friend overrides the invite's icon; for
        // example a pooled non-empty icon wins, while an empty or missing pool entry keeps
        // userIcon.
        IMUserInfo userInfo = IMUserInfoPool.INSTANCE.getUserInfo(new IMUserToken(friendMB, source));
        if (userInfo != null) {
            String icon = userInfo.getIcon();
            if (!TextUtils.isEmpty(icon)) {
                userIcon = icon;
            }
        }

        headImg.setImageURI(Uri.parse(userIcon));
    }

    private void setContentLayoutClick(ChatPage chatPage, View contentLayout, IMInviteVo jobInviteOrderVo) {
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMTrace.trace(chatPage.getPageInfo(), "zcm_chat_inviteresumecard_click");
                BusinessBehaviorProxy.getInstance().setContentResuinviViewLayoutClick(chatPage, jobInviteOrderVo);
            }
        });
        // Returning false leaves the long press unconsumed, and it replaces any long-click
        // listener set on this view before.
        contentLayout.setOnLongClickListener(v -> false);
    }

    private void setUsername(IMTextView view, IMInviteVo vo) {
        if (StringUtils.isNotEmpty(vo.getUserName())) {
            view.setText(vo.getUserName());
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the name's space in the layout, while the age and experience fields
            // below collapse with GONE.
            view.setVisibility(View.INVISIBLE);
        }
    }

    private void setUserAge(IMTextView view, IMInviteVo vo) {
        // An age of -1 hides the field; any other value, 0 included, is shown with the 岁 suffix,
        // for example 25 becomes "25岁".
        if (-1 != vo.getUserAge()) {
            view.setText(vo.getUserAge() + "岁");
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setWorlExp(IMTextView view, IMInviteVo vo) {
        String workExperience = vo.getWorkExperience();
        // Empty text or "无经验" hides the field; "应届生" is shown as is; any other value gets the 经验
        // suffix, for example "3年" becomes "3年经验".
        if (!StringUtils.isNotEmpty(workExperience) || "无经验".equals(workExperience)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            if ("应届生".equals(vo.getWorkExperience())) {
                view.setText(vo.getWorkExperience());
            } else {
                view.setText(vo.getWorkExperience() + "经验");
            }
        }
    }

    private void setApplyJob(IMTextView view, IMInviteVo vo) {
        if (StringUtils.isNotEmpty(vo.getApplyJob())) {
            // An empty job shows the fallback "未知" instead of being hidden.
            view.setText("想做" + vo.getApplyJob());
        } else {
            view.setText("未知");
        }
    }

    private void setSalary(IMTextView view, IMInviteVo vo) {
        if (StringUtils.isNotEmpty(vo.getSalary())) {
            view.setText(vo.getSalary());
        } else {
            // An empty salary shows the fallback "面议".
            view.setText("面议");
        }
    }

    @Override
    public int getViewType(ResuinviMessage resuinviMessage) {
        // The same fixed view type is returned for every invite-resume card.
        return 17;
    }

}
