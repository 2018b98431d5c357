/*
 * Shows a list of job seekers, each row with an avatar, a name, an age/experience/address line, a
 * job/salary line and an optional checkbox. When selection is on, tapping a row toggles the item's
 * check flag. That toggle is guarded by a running count compared against a cap. Both values live
 * in the adapter, so every row holder shares them, and both start from the hadSelectedCount
 * constructor argument. getAllSelected later collects the checked items from the adapter's data
 * list.
 */
package com.dortefen.bangjob.job.authentication.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.authentication.vo.JobinviteVo;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseRecyclerAdapter;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class GuideJobListAdapter extends BaseRecyclerAdapter<JobinviteVo> {

    private boolean mShowSelected;//是否展示选择框
    /**
     * Cap on selections used by checkClickState; the constructor fills it from the same
     * hadSelectedCount argument as the running count below.
     */
    private int mCommunicatecoin;//沟通豆数量
    /**
     * Running count shared by all row holders; each click moves it before the cap check, and
     * checkClickState rolls back a rise that passes the cap.
     */
    private int hadSelectedCount;//已选择的数量
    private Context mContext;

    public GuideJobListAdapter(PageInfo pageInfo, Context context, List list, int hadSelectedCount, boolean showSelected) {
        super(pageInfo, context, list);
        mContext = context;
        this.mShowSelected = showSelected;
        this.hadSelectedCount = hadSelectedCount;
        this.mCommunicatecoin = hadSelectedCount;
    }

    @Override
    public BaseViewHolder<JobinviteVo> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.cm_jobpublish_jobsearch_item, parent, false);
        // Each holder gets the adapter's mShowSelected flag; when it is false the row gets no
        // click listener and its checkbox is hidden.
        SelectJobSearchViewHolder holder = new SelectJobSearchViewHolder(view, mShowSelected);
        // The holder is registered as its own item-click listener, so row clicks arrive at its
        // onItemClick.
        holder.setOnItemClickListener(holder);
        return holder;
    }

    /**
     * Scans the whole data list, not only visible rows, and returns a new list of the checked
     * items in list order, or an empty list if none are checked.
     */
    public ArrayList<JobinviteVo> getAllSelected() {
        ArrayList<JobinviteVo> mSelectedJobList = new ArrayList<>();
        for (JobinviteVo jobInviteBean : mData) {
            if (jobInviteBean.isCheck()) {
                mSelectedJobList.add(jobInviteBean);
            }
        }
        return mSelectedJobList;
    }

    public class SelectJobSearchViewHolder extends BaseViewHolder<JobinviteVo> implements OnItemClickListener<JobinviteVo> {
        boolean showChecked; //是否显示选项
        SimpleDraweeView userIcon; //头像
        IMTextView tvName; //名字
        IMTextView tvAgeExperienceLocation; //年龄 经验 地址
        IMTextView tvTypeSalary; //职位 薪资
        CheckBox ckbSelectArrow; //选项

        public SelectJobSearchViewHolder(View view, boolean showChecked) {
            super(view);
            this.showChecked = showChecked;
            userIcon = view.findViewById(R.id.user_icon);
            tvName = view.findViewById(R.id.tv_name);
            tvAgeExperienceLocation = view.findViewById(R.id.tv_age_experience_location);
            tvTypeSalary = view.findViewById(R.id.tv_type_salary);
            ckbSelectArrow = view.findViewById(R.id.ckb_select_arrow);
            // The click listener is only attached when selection is shown, so in display-only mode
            // tapping a row does nothing here.
            if (showChecked) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onBind(final JobinviteVo data, int position) {
            super.onBind(this.data, position);
            // 设置头像
            if (StringUtils.isNotEmpty(data.getHeadIconUrl())) {
                userIcon.setImageURI(Uri.parse(data.getHeadIconUrl()));
            } else {
                // Falls back to a bundled resource image when the head icon URL is empty.
                userIcon.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            }
            // 设置姓名
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontBean().getFontKey(), tvName, data.getName());

            // 设置年龄 经验 地址
            StringBuilder infoText = new StringBuilder();
            if (StringUtils.isNotEmpty(data.getAge())) {
                infoText.append(data.getAge());
            }
            // Experience and address are each prefixed with a bullet, e.g. age "25", experience
            // "3年" and address "A" give "25•3年•A".
            if (StringUtils.isNotEmpty(data.getExperience())) {
                infoText.append("•");
                infoText.append(data.getExperience());
            }
            if (StringUtils.isNotEmpty(data.getAddress())) {
                infoText.append("•");
                infoText.append(data.getAddress());
            }
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontBean().getFontKey(), tvAgeExperienceLocation, infoText.toString());

            //设置职位 薪资
            StringBuilder positionText = new StringBuilder();
            if (StringUtils.isNotEmpty(data.getJobName())) {
                positionText.append(data.getJobName());
            }
            // Salary is joined with " | ", e.g. job "Cook" and salary "5000" give "Cook | 5000".
            if (StringUtils.isNotEmpty(data.getSalary())) {
                positionText.append(" | ");
                positionText.append(data.getSalary());
            }
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontBean().getFontKey(), tvTypeSalary, positionText.toString());

            //设置选项
            if (showChecked) {
                ckbSelectArrow.setVisibility(View.VISIBLE);
                ckbSelectArrow.setChecked(data.isCheck());
            } else {
                ckbSelectArrow.setVisibility(View.GONE);
            }
        }

        @Override
        public void onItemClick(View view, int position, JobinviteVo data) {
            // The count is changed before validation: unchecking lowers it, checking raises it,
            // and checkClickState may undo a raise.
            if (data.isCheck()) {
                hadSelectedCount--;
            } else {
                hadSelectedCount++;
            }
            // The trace is recorded for every click, including ones the cap check refuses.
            ZCMTrace.trace(pageInfo(), "zcm_license_auth_success_page_invite_guide_listView_click");
            // Only when the check passes is the item's flag flipped and the checkbox synced to it.
            if (checkClickState()) {//校验合法性
                data.setCheck(!data.isCheck());
                ckbSelectArrow.setChecked(data.isCheck());
            }
        }


        /**
         * 点击之前的校验
         */
        public boolean checkClickState() {
            // Example: with a cap of 3 and three items checked, a fourth tap raises the count to
            // 4, which is above 3, so a toast names the cap, the count drops back to 3 and the
            // click is refused.
            if (hadSelectedCount > mCommunicatecoin) {
                IMCustomToast.show(mContext, "最多选择" + mCommunicatecoin + "名求职者");
                ZCMTrace.trace(pageInfo(), "zcm_license_auth_success_invite_guide_bean_limit_toast_show");
                hadSelectedCount--;
                return false;
            }
            return true;
        }

    }
}
