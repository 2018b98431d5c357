/*
 * Feeds a list of job-seeker rows to a ListView, where each JobInterestMeVo's showType picks one
 * of six row kinds. getItemViewType maps showType to a kind and getView inflates and binds that
 * kind's layout through a matching inner holder. Normal and recommend rows keep their holder in
 * the view tag so recycled views are rebound rather than re-inflated, while the guide, title,
 * bottom and footer rows are inflated fresh on every call. The holders read the adapter's shared
 * context, inflater and list, and the recommend holder also checks the list size to decide on its
 * bottom hint.
 */
package com.dortefen.bangjob.job.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.im.GetInterestMeList;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.model.vo.JobInterestMeVo;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;

import java.util.ArrayList;
import java.util.List;

public class JobInterestMeAdapter extends BaseAdapter {

    /**
     * View-type ids returned by getItemViewType; they run from 0 to 5 so that every value is below
     * the count of 6 reported by getViewTypeCount, which a BaseAdapter must keep for recycling to
     * work.
     */
    private final int TYPE_NORMAL = 0;

    private final int TYPE_SET_TOP_GUIDE = 1;

    private final int TYPE_GUIDE_FIRST_BUY = 2;

    private final int TYPE_RECOMMEND = 3;

    private final int TYPE_RECOMMEND_TITLE = 4;

    private final int TYPE_RECOMMEND_BOTTOM = 5;

    private LayoutInflater inflater;

    private Context context;

    /**
     * This empty list is replaced in the constructor by the caller's list, or by a new empty list
     * when that is null.
     */
    private List<JobInterestMeVo> list = new ArrayList<JobInterestMeVo>();

    /**
     * The caller's list is held by reference, not copied, so later changes to it show up here
     * after notifyDataSetChanged; null data becomes an empty list so getCount returns 0 instead of
     * throwing.
     */
    public JobInterestMeAdapter(Context context, List<JobInterestMeVo> data) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = data;
        if (list == null) {
            list = new ArrayList<JobInterestMeVo>();
        }
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    /**
     * Maps the server showType to a view type: 1 to guide-first-buy, 12 to set-top guide, 3 to
     * recommend, 2 to recommend title, 4 to recommend bottom, and any other value to normal. For
     * example showType 12 gives 1, which matches none of getView's explicit branches and so
     * reaches its final else, the footer-style spread row.
     */
    @Override
    public int getItemViewType(int position) {
        JobInterestMeVo vo = list.get(position);
        if (vo.getShowType() == 1) {
            return TYPE_GUIDE_FIRST_BUY;
        } else if (vo.getShowType() == 12) {
            return TYPE_SET_TOP_GUIDE;
        } else if (vo.getShowType() == 3) {
            return TYPE_RECOMMEND;
        } else if (vo.getShowType() == 2) {
            return TYPE_RECOMMEND_TITLE;
        } else if (vo.getShowType() == 4) {
            return TYPE_RECOMMEND_BOTTOM;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the normal and recommend branches reuse convertView; every other branch discards it
        // and inflates a new layout, so those rows carry no tag.
        int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            JobInterestMeVo vo = list.get(position);
            NormalViewHolder vh = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.job_interest_me_list_item, null);
                vh = new NormalViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                // The cast holds because ListView only passes back a convertView that was created
                // for the same view type.
                vh = (NormalViewHolder) convertView.getTag();
            }
            vh.onBind(vo, position);
        } else if (type == TYPE_GUIDE_FIRST_BUY) {
            convertView = LayoutInflater.from(context).inflate(R.layout.job_interest_me_guide_first_buy_item, null);
            GuideViewHolder vh = new GuideViewHolder(convertView);
            vh.onBind(null, position);
        } else if (type == TYPE_RECOMMEND_TITLE) {
            convertView = LayoutInflater.from(context).inflate(R.layout.job_interest_me_recommend_title_item, null);
            RecommendTitleViewHolder vh = new RecommendTitleViewHolder(convertView);
            vh.onBind(null, position);
        } else if (type == TYPE_RECOMMEND) {
            JobInterestMeVo vo = list.get(position);
            RecommendViewHolder vh = null;
            if (convertView == null) {
                // Inflating against the parent with attachToRoot false keeps the layout's own root
                // layout params, which the null-root inflates in the other branches drop.
                convertView = LayoutInflater.from(context).inflate(R.layout.job_invite_list_item_layout, parent, false);
                vh = new RecommendViewHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh = (RecommendViewHolder) convertView.getTag();
            }
            vh.onBind(vo, position);
        } else if (type == TYPE_RECOMMEND_BOTTOM) {
            convertView = LayoutInflater.from(context).inflate(R.layout.job_interest_me_recommend_bottom_item, null);
            RecommendBottomViewHolder vh = new RecommendBottomViewHolder(convertView);
            vh.onBind(null, position);
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_interest_me_list_spread_item, null);
            // The spread row gets a fixed height of 95dp converted to pixels, since its layout was
            // inflated without a parent to supply params.
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 95));
            convertView.setLayoutParams(param);
            FooterViewHolder footerViewHolder = new FooterViewHolder(convertView);
            footerViewHolder.onBind(list.get(position), position);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {

        // Row ids are simply positions, so an id changes whenever the list is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants, six here, and exceed the largest of them.
        return 6;
    }

    /**
     * The guide row's content comes entirely from its layout; onBind sets nothing.
     */
    class GuideViewHolder extends BaseViewHolder {

        public GuideViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void onBind(Object data, int position) {

        }
    }

    /**
     * Title row with layout-only content; nothing is bound.
     */
    class RecommendTitleViewHolder extends BaseViewHolder {
        public RecommendTitleViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void onBind(Object data, int position) {
        }
    }

    class RecommendBottomViewHolder extends BaseViewHolder {
        IMTextView recommendInviteBtn;


        public RecommendBottomViewHolder(View convertView) {
            super(convertView);
            recommendInviteBtn = convertView.findViewById(R.id.recommend_resume_invite_btn);
        }


        @Override
        public void onBind(Object data, int position) {
            // The listener is set again on every bind; since each bottom row is freshly inflated
            // there is only ever one listener per view.
            recommendInviteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is traced first, then the main screen is opened with the tab extra
                    // "tanlent"; FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
                    // instance of that screen instead of stacking a new one.
                    ZCMTrace.trace(pageInfo(), "bjob_interest_me_page_click_invite");
                    Intent intent = new Intent();
                    intent.setClass(context, JobMainInterfaceActivity.class);
                    intent.putExtra(JobMainInterfaceActivity.ACTION_CHANGE_TAB, "tanlent");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Binds one recommended job seeker from the row's JobInviteOrderVo: avatar, name, age, sex,
     * wanted job, salary, location, experience, reason label, red-packet badge and a bottom
     * divider hint.
     */
    class RecommendViewHolder extends BaseViewHolder {

        IMUserNameTv nameTV;
        TextView prejobTv;
        TextView presalaryTV;
        SimpleDraweeView iconSDV;
        ImageView sexIV;
        TextView ageTV;
        TextView distanceTV;
        TextView jobTV;

        TextView salaryTV;

        TextView workExperienceTV;

        TextView reasonTV;

        ImageView resumeRedPackageIV;

        View bottomHintView;

        public RecommendViewHolder(View convertView) {
            super(convertView);
            iconSDV = convertView.findViewById(R.id.user_icon);
            nameTV = convertView.findViewById(R.id.user_name);
            ageTV = (IMTextView) convertView.findViewById(R.id.user_age);
            sexIV = convertView.findViewById(R.id.user_sex);
            distanceTV = (IMTextView) convertView.findViewById(R.id.user_location);
            jobTV = (IMTextView) convertView.findViewById(R.id.user_job_more);
            prejobTv = convertView.findViewById(R.id.user_job);
            salaryTV = (IMTextView) convertView.findViewById(R.id.user_salary_more);
            presalaryTV = convertView.findViewById(R.id.user_salary);
            workExperienceTV = convertView.findViewById(R.id.user_experience);
            reasonTV = convertView.findViewById(R.id.user_reason);
            resumeRedPackageIV = convertView.findViewById(R.id.resume_red_package_iv);
            bottomHintView = convertView.findViewById(R.id.user_bottom_hint_view);
        }

        /**
         * This overload takes JobInterestMeVo, and getView calls it with that static type, so it
         * is the one that runs; when the vo or its invite order is null no view is touched.
         */
        protected void onBind(JobInterestMeVo data, int position) {
            super.onBind(data, position);
            if (data != null && data.getJobInviteOrderVo() != null) {
                JobInviteOrderVo jobInviteOrderVo = data.getJobInviteOrderVo();
                // An empty name hides the view with INVISIBLE, so its space in the row is kept.
                if (StringUtils.isNotEmpty(jobInviteOrderVo.getUserName())) {
                    nameTV.setNameOrBg(jobInviteOrderVo.getUserName(), jobInviteOrderVo.getUserNameUrl());
                    nameTV.setVisibility(View.VISIBLE);
                } else {
                    nameTV.setVisibility(View.INVISIBLE);
                }
                // An age of -1 means no age; otherwise the number gets the suffix for years old,
                // so 25 shows as "25岁".
                if (-1 != jobInviteOrderVo.getUserAge()) {
                    ageTV.setText(jobInviteOrderVo.getUserAge() + "岁");
                    ageTV.setVisibility(View.VISIBLE);
                } else {
                    ageTV.setVisibility(View.GONE);
                }
                // "男" (male) and "女" (female) pick the sex icon and a sex-specific fallback avatar
                // when no icon URL exists; any other value hides the sex icon and uses the same
                // fallback resource URI as the male branch.
                sexIV.setVisibility(View.VISIBLE);
                if ("男".equals(jobInviteOrderVo.getUserSex())) {
                    sexIV.setImageResource(R.drawable.job_invite_sex_manic);
                    if (StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
                        iconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
                    } else {
                        iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
                    }

                } else if ("女".equals(jobInviteOrderVo.getUserSex())) {
                    sexIV.setImageResource(R.drawable.job_invite_sex_womanic);
                    if (StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
                        iconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
                    } else {
                        iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131233497"));
                    }
                } else {
                    sexIV.setVisibility(View.GONE);
                    if (StringUtils.isNotEmpty(jobInviteOrderVo.getUserIcon())) {
                        iconSDV.setImageURI(Uri.parse(jobInviteOrderVo.getUserIcon()));
                    } else {
                        iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
                    }
                }
                // With a wanted job, the job text shows after the label "在找" ("looking for");
                // without one both texts are cleared and set INVISIBLE so the row keeps its layout
                // and no recycled text remains.
                if (!StringUtils.isEmpty(jobInviteOrderVo.getApplyJob())) {
                    jobTV.setText(jobInviteOrderVo.getApplyJob());
                    jobTV.setVisibility(View.VISIBLE);
                    prejobTv.setText("在找");
                    prejobTv.setVisibility(View.VISIBLE);
                } else {
                    jobTV.setText("");
                    prejobTv.setText("");
                    jobTV.setVisibility(View.INVISIBLE);
                    prejobTv.setVisibility(View.INVISIBLE);
                }
                // Same rule for salary, using the label "薪资" ("salary").
                if (!StringUtils.isEmpty(jobInviteOrderVo.getSalary())) {
                    salaryTV.setText(jobInviteOrderVo.getSalary());
                    salaryTV.setVisibility(View.VISIBLE);
                    presalaryTV.setText("薪资");
                    presalaryTV.setVisibility(View.VISIBLE);
                } else {
                    salaryTV.setText("");
                    presalaryTV.setText("");
                    salaryTV.setVisibility(View.INVISIBLE);
                    presalaryTV.setVisibility(View.INVISIBLE);
                }

                // Distance wins over the business area; with neither, the location view is removed
                // with GONE.
                if (StringUtils.isNotEmpty(jobInviteOrderVo.getDistance())) {
                    distanceTV.setVisibility(View.VISIBLE);
                    distanceTV.setText(jobInviteOrderVo.getDistance());
                } else if (StringUtils.isNotEmpty(jobInviteOrderVo.getBusiness())) {
                    distanceTV.setVisibility(View.VISIBLE);
                    distanceTV.setText(jobInviteOrderVo.getBusiness());
                } else {
                    distanceTV.setVisibility(View.GONE);
                }

                // Empty experience falls back to "无经验" ("no experience").
                if (StringUtils.isNotEmpty(jobInviteOrderVo.getWorkExperience())) {
                    workExperienceTV.setText(jobInviteOrderVo.getWorkExperience());

                } else {
                    workExperienceTV.setText("无经验");
                }

                // good == 1 gives white text on the highlighted label background with 20dp left
                // padding; any other value gives grey styling with 5dp on both sides. Both
                // branches set colour, background and padding, so a recycled row never keeps the
                // other style.
                if (jobInviteOrderVo.getGood() == 1) {
                    reasonTV.setTextColor(context.getResources().getColor(R.color.white));
                    reasonTV.setBackgroundResource(R.drawable.invite_label_bg);
                    reasonTV.setPadding(DensityUtil.dip2px(context, 20), 0, DensityUtil.dip2px(context, 5), 0);
                } else {
                    reasonTV.setTextColor(context.getResources().getColor(R.color.job_invite_reason_text_normal));
                    reasonTV.setBackgroundResource(R.drawable.invite_label_grey_bg);
                    reasonTV.setPadding(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
                }

                if (!TextUtils.isEmpty(jobInviteOrderVo.getReason())) {
                    reasonTV.setText(jobInviteOrderVo.getReason());
                } else {
                    reasonTV.setText("");
                }

                // The red-packet badge shows only when the operation id equals the constant
                // RESUME_RED_PACKAGE_ID.
                if (JobInviteOrderVo.RESUME_RED_PACKAGE_ID.equals(jobInviteOrderVo.getOperationId())) {
                    resumeRedPackageIV.setVisibility(View.VISIBLE);
                } else {
                    resumeRedPackageIV.setVisibility(View.GONE);
                }

                // The hint is hidden only on the second-to-last row: with 10 items, position 8
                // gives 8 + 2 == 10 and the hint is GONE, while every other position shows it.
                if (list != null && list.size() == position + 2) {
                    bottomHintView.setVisibility(View.GONE);
                } else {
                    bottomHintView.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * Fills the spread row's title and subtitle from the vo's business guide data.
     */
    class FooterViewHolder extends BaseViewHolder<JobInterestMeVo> {

        TextView titleTv;
        TextView subTitleTv;
        IMImageView setBtn;

        public FooterViewHolder(View convertView) {
            super(convertView);
            titleTv = convertView.findViewById(R.id.text_top);
            subTitleTv = convertView.findViewById(R.id.desc_text);
            setBtn = convertView.findViewById(R.id.set_top_btn);
        }

        @Override
        public void onBind(JobInterestMeVo data, int position) {
            // Either a null vo or missing guide data leaves the freshly inflated layout texts as
            // they are.
            if(data == null) {
                return;
            }

            GetInterestMeList.BusinessGuidVo mBusinessGuidVo = data.mBusinessGuidVo;

            if(mBusinessGuidVo == null) {
                return;
            }

            titleTv.setText(mBusinessGuidVo.busititle);

            subTitleTv.setText(mBusinessGuidVo.busisubtitle);


        }
    }

    /**
     * Holder for the normal visitor row; it is stored in the view tag and rebound on every
     * recycle.
     */
    class NormalViewHolder extends BaseViewHolder {

        IMImageView unReadIcon;

        SimpleDraweeView headView;

        IMUserNameTv name;

        IMTextView content;

        IMTextView job;

        IMTextView time;

        IMImageView sourceIv;

        LinearLayout labelArea;

        public NormalViewHolder(View convertView) {
            super(convertView);
            headView = (SimpleDraweeView) convertView.findViewById(R.id.common_foot_print_item_logo);
            unReadIcon = (IMImageView) convertView.findViewById(R.id.resume_unread);
            name = convertView.findViewById(R.id.common_foot_print_item_title);
            content = (IMTextView) convertView.findViewById(R.id.common_foot_print_item_from);
            job = (IMTextView) convertView.findViewById(R.id.common_foot_print_item_content);
            time = (IMTextView) convertView.findViewById(R.id.common_foot_print_item_time);
            sourceIv = (IMImageView) convertView.findViewById(R.id.source_iv);
            labelArea = (LinearLayout) convertView.findViewById(R.id.label_area);

        }

        /**
         * Each setter writes every view it owns, so a recycled row is fully overwritten by the new
         * vo; a null vo is not checked here, and setHeadAndName would dereference it first.
         */
        void onBind(JobInterestMeVo vo, int position) {
            setHeadAndName(headView, name, vo);
            setContent(content, vo);
            setJob(job, vo);
            setTime(time, vo);
            setUnread(this, vo);
            addLabels(this, vo);
            setSource(this, vo);
        }

        private void setSource(NormalViewHolder vh, JobInterestMeVo vo) {

            // A source of "3" selects one source badge; any other value, null included, selects
            // the other.
            if ("3".equals(vo.getSource())) {
                vh.sourceIv.setImageResource(R.drawable.from_ganji);
            } else {
                vh.sourceIv.setImageResource(R.drawable.from_58);
            }

        }

        private void addLabels(NormalViewHolder vh, JobInterestMeVo vo) {
            LinearLayout layout = vh.labelArea;
            // Clearing first is required because the row may be recycled; without it labels from
            // earlier binds would pile up.
            layout.removeAllViews();
            List<String> labels = vo.getLabels();
            if (labels != null && labels.size() > 0) {
                for (String str : labels) {
                    // Null and empty labels are skipped, and each remaining label inflates its own
                    // label view into the area in list order.
                    if (StringUtils.isNotEmpty(str)) {
                        View view = inflater.inflate(R.layout.job_interest_me_label_item, null);
                        if (view != null) {
                            TextView lableTv = (TextView) view.findViewById(R.id.label_text);
                            lableTv.setText(str);
                            layout.addView(view);
                        }
                    }
                }
            }
        }


        /**
         * Unread rows show a dark name, the resource text colour for content and the unread dot;
         * read rows grey both name and content with "#888D99" and hide the dot. Null holder or
         * text views end the call without changes.
         */
        private void setUnread(NormalViewHolder vh, JobInterestMeVo vo) {
            if (vh == null)
                return;
            if (vh.name == null)
                return;

            if (vh.content == null)
                return;

            if (vo.isUnRead()) { // 未读

                vh.name.setTextColor(Color.parseColor("#111111"));
                vh.content.setTextColor(context.getResources().getColor(R.color.new_black_text));
                unReadIcon.setVisibility(View.VISIBLE);
            } else { // 已读

                int readColor = Color.parseColor("#888D99");

                vh.name.setTextColor(readColor);
                vh.content.setTextColor(readColor);
                unReadIcon.setVisibility(View.GONE);
            }
        }

        /**
         * A non-empty icon is passed through JobHeadUtils.getNewIconUrl with 3 before loading;
         * otherwise a bundled resource URI is loaded so the recycled image is replaced.
         */
        private void setHeadAndName(SimpleDraweeView headView, IMUserNameTv name, JobInterestMeVo vo) {
            String portrait = vo.getIcon();
            if (StringUtils.isNotEmpty(portrait)) {
                headView.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(portrait, 3)));
            } else {
                headView.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
            }
            String uname = vo.getUname();
            // An empty name is shown as "求职者" ("job seeker"), and the name URL is passed alongside
            // to setNameOrBg.
            if (TextUtils.isEmpty(uname)) {
                uname = "求职者";
            }
            name.setNameOrBg(uname, vo.getNameurl());
        }

        private void setTime(IMTextView timeTv, JobInterestMeVo vo) {
            // The vo's time is turned into display text by DateUtil.formatConversationDate.
            timeTv.setText(DateUtil.formatConversationDate(vo.getTime()));
        }

        private void setJob(IMTextView jobTv, JobInterestMeVo vo) {
            String job = vo.getJobname();
            // Prefix "意向职位：" means "intended position:"; an empty job name shows "无" ("none"), so
            // job "cashier" renders as "意向职位：cashier".
            jobTv.setText("意向职位：" + (StringUtils.isEmpty(job) ? "无" : job));
        }

        /**
         * Visit info is rendered as HTML. When it is null or empty, the text is cleared so a
         * recycled row does not keep the previous row's text.
         */
        private void setContent(IMTextView textView, JobInterestMeVo vo) {
            // A null vo returns before touching the view.
            if (vo == null) {
                return;
            }
            String content = vo.getVisitInfo();
            if (StringUtils.isEmpty(content)) {
                textView.setText("");
                return;
            }
            // Html.fromHtml turns the markup into a styled Spanned, so tags in the visit info are
            // rendered rather than shown as text.
            textView.setText(Html.fromHtml(content));
        }

    }


    /**
     * Field-only holder with no constructor or binding; getView creates only the BaseViewHolder
     * subclasses above.
     */
    class ViewHolder {
        SimpleDraweeView headView;

        IMTextView name;

        IMTextView content;

        IMTextView job;

        IMTextView time;

        IMImageView lockIcon;

        IMImageView lockCard;

        IMImageView sourceIv;

        LinearLayout labelArea;

    }

}
