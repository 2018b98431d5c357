/*
 * Feeds a ListView whose rows come in several kinds, chosen from each item's showType. getView
 * maps every position to a kind, inflates that kind's layout and hands the item to a matching
 * inner holder. Normal, recommendation and limited-time-offer rows reuse the recycled view through
 * its tag; the other kinds inflate a fresh view on each call. Normal rows are filled by a chain of
 * private helpers covering avatar and name, content, job, time, unread styling, labels and source
 * badge. The same list also answers exposure queries through ItemsProvider, and it is shared with
 * the offer row's close click, which removes entries from it.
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
import com.dortefen.bangjob.job.helper.TransienTaskHelper;
import com.dortefen.bangjob.job.model.vo.JobInterestMeVo;
import com.dortefen.bangjob.job.utils.JobHeadUtils;
import com.dortefen.bangjob.job.viewholder.LimitedTimeOfferViewholder;
import com.dortefen.client.core.utils.DateUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.jobresume.ExposureBaseItem;
import com.dortefen.client.framework.utils.exposure.scroll.ItemsProvider;
import com.dortefen.client.framework.view.widgets.IMUserNameTv;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class JobInterestMeAdapterV2 extends BaseAdapter implements ItemsProvider {
    /**
     * Row kind codes returned by getItemViewType. They must stay within 0 to 6, because
     * getViewTypeCount reports 7 and BaseAdapter requires every type to be below that count.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_SET_TOP_GUIDE = 1;
    private final int TYPE_GUIDE_FIRST_BUY = 2;
    private final int TYPE_RECOMMEND = 3;
    private final int TYPE_RECOMMEND_TITLE = 4;
    private final int TYPE_RECOMMEND_BOTTOM = 5;
    public static final int TYPE_TRANSIEN_HEADER = 6;
    private Context context;
    private List<JobInterestMeVo> list;
    private LayoutInflater inflater;
    /**
     * Passed to ZCMTrace calls and to the limited-time-offer holder, so click and close events are
     * traced against this page.
     */
    private PageInfo pageInfo;

    /**
     * A null list is replaced by an empty one, so getCount and getItem never see null. A non-null
     * list is kept by reference, so a caller that changes it must call notifyDataSetChanged.
     */
    public JobInterestMeAdapterV2(PageInfo pageInfo, Context context, List<JobInterestMeVo> list) {
        this.context = context;
        this.pageInfo = pageInfo;
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        if (this.list == null) {
            this.list = new ArrayList<>();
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps showType to a row kind: 1 to 2, 12 to 1, 3 to 3, 2 to 4, 4 to 5, and 5 to 6. Any other
     * value, including 0, gives the normal kind. For example, showType 12 yields
     * TYPE_SET_TOP_GUIDE, which getView does not test for, so it ends in the final else branch.
     */
    @Override
    public int getItemViewType(int position) {
        JobInterestMeVo item = list.get(position);
        if(item.getShowType() == 1){
            return TYPE_GUIDE_FIRST_BUY;
        } else if(item.getShowType() == 12) {
            return TYPE_SET_TOP_GUIDE;
        } else if (item.getShowType() == 3) {
            return TYPE_RECOMMEND;
        } else if(item.getShowType() == 2) {
            return TYPE_RECOMMEND_TITLE;
        } else if(item.getShowType() ==4) {
            return TYPE_RECOMMEND_BOTTOM;
        } else if (item.getShowType() ==5) {
            return TYPE_TRANSIEN_HEADER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct codes getItemViewType can return (0 to 6); a smaller
        // count would let ListView recycle views across kinds with out-of-range type indexes.
        return 7;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int type = getItemViewType(i);
        if(type == TYPE_NORMAL) {
            JobInterestMeVo item = list.get(i);
            NormalViewHolder viewHolder = null;
            // ListView only hands back a convertView of the same view type, so the tag on a
            // recycled view is always a NormalViewHolder here and the cast holds.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.job_interest_me_list_item_v2, null);
                viewHolder = new NormalViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (NormalViewHolder) view.getTag();
            }
            viewHolder.onBind(item, i);
        } else if(type == TYPE_GUIDE_FIRST_BUY) {
            // The guide, title and bottom rows ignore the recycled view and inflate a new one on
            // each call; their holders set no data or only a click listener.
            view = LayoutInflater.from(context).inflate(R.layout.job_interest_me_guide_first_buy_item, null);
            GuideViewHolder viewHolder = new GuideViewHolder(view);
            viewHolder.onBind(null, i);
        } else if(type == TYPE_RECOMMEND_TITLE) {
            view = LayoutInflater.from(context).inflate(R.layout.job_interest_me_recommend_title_item, null);
            RecommendTitleViewHolder viewHolder = new RecommendTitleViewHolder(view);
            viewHolder.onBind(null, i);
        } else if(type == TYPE_RECOMMEND) {
            JobInterestMeVo item = list.get(i);
            RecommendViewHolder viewHolder = null;
            if (view == null) {
                // Inflating with the parent and attachToRoot false gives the row layout params
                // from the ListView without adding it to the parent, which ListView does itself.
                view = LayoutInflater.from(context).inflate(R.layout.job_invite_list_item_layout_v2, viewGroup, false);
                viewHolder = new RecommendViewHolder(view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (RecommendViewHolder) view.getTag();
            }
            viewHolder.onBind(item, i);
        } else if(type == TYPE_RECOMMEND_BOTTOM) {
            view = LayoutInflater.from(context).inflate(R.layout.job_interest_me_recommend_bottom_item, null);
            RecommendBottomViewHolder viewHolder = new RecommendBottomViewHolder(view);
            viewHolder.onBind(null, i);
        } else if (type == TYPE_TRANSIEN_HEADER) {
            LimitedTimeOfferViewholder viewHolder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_limited_time_offer, viewGroup, false);
                viewHolder = new LimitedTimeOfferViewholder(pageInfo, view);
                view.setTag(viewHolder);
            } else {
                viewHolder = (LimitedTimeOfferViewholder) view.getTag();
            }
            // The literal "3" is passed both here and in the close trace below, so the offer row
            // and its close event report the same value.
            viewHolder.onBind(list.get(i).getLimitedTimeOfferVo(), context, "3");
            // The listener is replaced on every bind, so it always captures the position of the
            // latest bind. A close click traces the event, calls TransienTaskHelper, removes this
            // entry from the shared list and refreshes all rows.
            viewHolder.ivClose.setOnClickListener(v -> {
                ZCMTrace.trace(pageInfo,"zcm_sf_flash_sale_list_entrance_close_click", list.get(i).getLimitedTimeOfferVo().getType(), "3");
                TransienTaskHelper.closeInterMeView();
                list.remove(i);
                notifyDataSetChanged();
            });
        }else {
            // Reached only for TYPE_SET_TOP_GUIDE, the one code without its own branch. The row
            // gets a fixed height of 95dp, converted to pixels for the current density.
            view = LayoutInflater.from(context).inflate(R.layout.layout_interest_me_list_spread_item, null);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 95.0f));
                    view.setLayoutParams(layoutParams);
            FooterViewHolder viewHolder = new FooterViewHolder(view);
            viewHolder.onBind(list.get(i), i);
        }
        return view;
    }

    class NormalViewHolder extends BaseViewHolder {
        SimpleDraweeView headView;
        IMImageView unReadIcon;
        IMUserNameTv name;
        IMTextView content;
        IMTextView job;
        IMTextView time;
        IMImageView sourceIv;
        LinearLayout labelArea;

        public NormalViewHolder(View view) {
            super(view);
            headView = (SimpleDraweeView) view.findViewById(R.id.common_foot_print_item_logo);
            unReadIcon = (IMImageView) view.findViewById(R.id.resume_unread);
            name = (IMUserNameTv) view.findViewById(R.id.common_foot_print_item_title);
            content = (IMTextView) view.findViewById(R.id.common_foot_print_item_from);
            job = (IMTextView) view.findViewById(R.id.common_foot_print_item_content);
            time = (IMTextView) view.findViewById(R.id.common_foot_print_item_time);
            sourceIv = (IMImageView) view.findViewById(R.id.source_iv);
            labelArea = (LinearLayout) view.findViewById(R.id.label_area);

        }

        /**
         * Every helper overwrites the views it owns, so a recycled normal row never keeps text,
         * colours or labels from the item it showed before.
         */
        void onBind(JobInterestMeVo singleData, int position) {
            setHeadAndName(headView, name, singleData);
            setContent(content, singleData);
            setJob(job, singleData);
            setTime(time, singleData);
            setUnread(this, singleData);
            addLabels(this, singleData);
            setSource(this, singleData);
        }
    }

    private void setSource(NormalViewHolder viewHolder, JobInterestMeVo singleData) {
        // A ganjiShow of exactly 1 picks one source badge; any other value picks the other.
        viewHolder.sourceIv.setImageResource(1 == singleData.ganjiShow ? R.drawable.ganji_tag_all : R.drawable.from_58);
    }

    /**
     * 添加标签
     * @param viewHolder
     * @param singleData
     */
    private void addLabels(NormalViewHolder viewHolder, JobInterestMeVo singleData) {
        // The label area is emptied first because the row may be recycled. A null or empty label
        // list leaves the area empty, and empty strings inside the list are skipped.
        LinearLayout labelArea = viewHolder.labelArea;
        labelArea.removeAllViews();
        List<String> labels = singleData.getLabels();
        if (labels != null && labels.size() > 0) {
            for (String label : labels) {
                if (StringUtils.isNotEmpty(label)) {
                    View view = inflater.inflate(R.layout.job_interest_me_label_item, null);
                    if (view != null) {
                        TextView labelText = view.findViewById(R.id.label_text);
                        labelText.setText(label);
                        labelArea.addView(view);
                    }
                }
            }
        }
    }

    /**
     * Its layout is static, so onBind has nothing to fill.
     */
    class GuideViewHolder extends BaseViewHolder {

        public GuideViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBind(Object data, int position) {
        }
    }

    /**
     * Binds the JobInviteOrderVo carried by a showType 3 item, which shows a recommended candidate
     * card.
     */
    class RecommendViewHolder extends BaseViewHolder {

        SimpleDraweeView iconSDV;
        IMUserNameTv nameTV;
        TextView jobTV;
        TextView prejobTv;
        TextView salaryTV;
        TextView reasonTV;
        ImageView resumeRedPackageIV;
        TextView mBaseInfo;


        public RecommendViewHolder(View view) {
            super(view);
            iconSDV = (SimpleDraweeView) view.findViewById(R.id.user_icon);
            nameTV = (IMUserNameTv) view.findViewById(R.id.user_name);
            jobTV = (IMTextView) view.findViewById(R.id.user_job_more);
            prejobTv = (TextView) view.findViewById(R.id.user_job);
            salaryTV = (IMTextView) view.findViewById(R.id.user_salary_more);
            reasonTV = (TextView) view.findViewById(R.id.user_reason);
            resumeRedPackageIV = (ImageView) view.findViewById(R.id.resume_red_package_iv);
            mBaseInfo = view.findViewById(R.id.tv_user_base_info);
        }

        protected void onBind(JobInterestMeVo vo, int position) {
            super.onBind(vo, position);
            // With no item or no invite object, the method returns before touching any view.
            if ((null == vo) || (null == vo.getJobInviteOrderVo())) {
                return;
            }

            JobInviteOrderVo inviteVo = vo.getJobInviteOrderVo();

            // A name with a decoration URL is drawn through setNameOrBg; otherwise it is set in
            // the custom font chosen by fontKey. INVISIBLE rather than GONE keeps the name's space
            // in the layout.
            if (StringUtils.isNotEmpty(inviteVo.getUserName())) {
                if (StringUtils.isNotEmpty(inviteVo.getUserNameUrl())) {
                    nameTV.setNameOrBg(inviteVo.getUserName(), inviteVo.getUserNameUrl());
                } else {
                    Docker.getGlobalVisitor().getFontManager().setCustomFontText(inviteVo.getFontKey(), nameTV, inviteVo.getUserName());
                }
                nameTV.setVisibility(View.VISIBLE);
            } else {
                nameTV.setVisibility(View.INVISIBLE);
            }

            if (StringUtils.isNotEmpty(inviteVo.getUserIcon())) {
                iconSDV.setImageURI(Uri.parse(inviteVo.getUserIcon()));
            } else {
                int defaultHead;
                if("女".equals(inviteVo.getUserSex())){
                    defaultHead = R.drawable.woman_header_icon;
                }else{
                    defaultHead = R.drawable.man_header_icon;
                }
                iconSDV.setImageURI(Uri.parse("res://com.dortefen.bangjob/"+defaultHead));
            }

            // Joins sex, age with a "岁" suffix, work experience and education, separated by "·".
            // For example, sex "女", age "30" and empty experience and education give "女·30岁·". All
            // four fields present give four parts with no trailing separator.
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(inviteVo.getUserSex())){
                stringBuffer.append(inviteVo.getUserSex());
                stringBuffer.append("·");
            }
                if (!TextUtils.isEmpty(inviteVo.getAgeStr())) {
                    stringBuffer.append(inviteVo.getAgeStr());
                    stringBuffer.append("岁·");
                }
                if (!TextUtils.isEmpty(inviteVo.getWorkExperience())) {
                    stringBuffer.append(inviteVo.getWorkExperience());
                    stringBuffer.append("·");
                }
                if (!TextUtils.isEmpty(inviteVo.getEducational())) {
                    stringBuffer.append(inviteVo.getEducational());
                }
                Docker.getGlobalVisitor().getFontManager().setCustomFontText(inviteVo.getFontKey(), mBaseInfo, stringBuffer.toString());

            // A non-empty applied job shows both the "在找" prefix and the job. Otherwise both are
            // cleared and made INVISIBLE so the row keeps its layout.
            if (!StringUtils.isEmpty(inviteVo.getApplyJob())) {
                jobTV.setText(inviteVo.getApplyJob());
                jobTV.setVisibility(View.VISIBLE);
                prejobTv.setText("在找");
                prejobTv.setVisibility(View.VISIBLE);
            } else {
                jobTV.setText("");
                prejobTv.setText("");
                jobTV.setVisibility(View.INVISIBLE);
                prejobTv.setVisibility(View.INVISIBLE);
            }

            if (!StringUtils.isEmpty(inviteVo.getSalary())) {
                Docker.getGlobalVisitor().getFontManager().setCustomFontText(inviteVo.getFontKey(), salaryTV, inviteVo.getSalary());
                salaryTV.setVisibility(View.VISIBLE);
            } else {
                salaryTV.setText("");
                salaryTV.setVisibility(View.INVISIBLE);
            }

            // Padding is set after the background because setBackgroundResource can reset padding
            // to the drawable's own padding. A good value of 1 gives white text on the highlighted
            // background with a 20dp left inset; any other value gives normal text on the grey
            // background with 5dp on both sides.
            if (inviteVo.getGood() == 1) {
                reasonTV.setTextColor(context.getResources().getColor(R.color.white));
                reasonTV.setBackgroundResource(R.drawable.invite_label_bg);
                reasonTV.setPadding(DensityUtil.dip2px(context, 20), 0, DensityUtil.dip2px(context, 5), 0);
            } else {
                reasonTV.setTextColor(context.getResources().getColor(R.color.job_invite_reason_text_normal));
                reasonTV.setBackgroundResource(R.drawable.invite_label_grey_bg);
                reasonTV.setPadding(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
            }
            if (!TextUtils.isEmpty(inviteVo.getReason())) {
                reasonTV.setText(inviteVo.getReason());
            } else {
                reasonTV.setText("");
            }
            // The red-package icon shows only when operationId equals RESUME_RED_PACKAGE_ID; GONE
            // removes its space otherwise.
            if (JobInviteOrderVo.RESUME_RED_PACKAGE_ID.equals(inviteVo.getOperationId())) {
                resumeRedPackageIV.setVisibility(View.VISIBLE);
            } else {
                resumeRedPackageIV.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Its layout is static, so onBind has nothing to fill.
     */
    class RecommendTitleViewHolder extends BaseViewHolder {

        public RecommendTitleViewHolder(View view) {
            super(view);
        }


        @Override
        public void onBind(Object data, int position) {

        }
    }

    class RecommendBottomViewHolder extends BaseViewHolder {

        IMTextView recommendInviteBtn;

        public RecommendBottomViewHolder(View view) {
            super(view);
            recommendInviteBtn = (IMTextView) view.findViewById(R.id.recommend_resume_invite_btn);
        }

        @Override
        public void onBind(Object data, int position) {
            // The listener is set on each bind because getView inflates a fresh view for this row
            // every time. A click traces the event, then starts JobMainInterfaceActivity with the
            // tab extra "tanlent" and FLAG_ACTIVITY_CLEAR_TOP, which closes activities above an
            // existing instance in the task.
            recommendInviteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //切换到人才搜索tab
                    ZCMTrace.trace(pageInfo,"bjob_interest_me_page_click_invite");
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
     * 设置名字头像
     *
     * @param head
     * @param name
     */
    private void setHeadAndName(SimpleDraweeView head, IMUserNameTv name, JobInterestMeVo data) {
        String headUrl = data.getIcon();
        if (StringUtils.isNotEmpty(headUrl)) {
            head.setImageURI(Uri.parse(JobHeadUtils.getNewIconUrl(headUrl, 3)));
        } else {
            head.setImageURI(Uri.parse("res://com.dortefen.bangjob/2131232762"));
        }
        String nameText = data.getUname();
        // An empty name falls back to "求职者". The name then goes through setNameOrBg when a name
        // URL is present, or otherwise through the custom font chosen by fontKey.
        if (TextUtils.isEmpty(nameText)) {
            nameText = "求职者";
        }
        if (StringUtils.isNotEmpty(data.getNameurl())) {
            name.setNameOrBg(nameText, data.getNameurl());
        } else {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(data.getFontKey(), name, nameText);
        }
    }

    /**
     * 设置时间
     *
     * @param time
     * @param data
     */
    private void setTime(IMTextView time, JobInterestMeVo data) {
        // The raw time value is turned into display text by DateUtil.formatConversationDate.
        time.setText(DateUtil.formatConversationDate(data.getTime()));
    }

    /**
     * 设置职位名称
     *
     * @param jobText
     * @param data
     */
    private void setJob(IMTextView jobText, JobInterestMeVo data) {
        String job = data.getJobname();
        // An empty job name shows "无", so the field is never blank.
        jobText.setText(StringUtils.isEmpty(job) ? "无" : job);
    }

    /**
     * 设置内容
     *
     * @param contentText
     * @param data
     */
    private void setContent(IMTextView contentText, JobInterestMeVo data) {
        if (data == null) {
            return;
        }
        // When visitInfo is empty, the text is cleared, so a recycled view does not keep the
        // previous row's content. The text itself is parsed as HTML.
        if (StringUtils.isEmpty(data.getVisitInfo())) {
            contentText.setText("");
            return;
        }
        contentText.setText(Html.fromHtml(data.getVisitInfo()));
    }

    /**
     * Unread rows get a dark name, color_555 content and a visible unread icon. Read rows get both
     * texts in #999999 with the icon GONE. Both branches set every style, so recycled rows never
     * keep the previous state.
     */
    private void setUnread(NormalViewHolder item, JobInterestMeVo singleData) {
        if (item == null || item.name == null || item.content == null) {
            return;
        }
        if (singleData.isUnRead()) {
            item.name.setTextColor(Color.parseColor("#111111"));
            item.content.setTextColor(context.getResources().getColor(R.color.color_555));
            item.unReadIcon.setVisibility(View.VISIBLE);
        } else {
            int gray = Color.parseColor("#999999");
            item.name.setTextColor(gray);
            item.content.setTextColor(gray);
            item.unReadIcon.setVisibility(View.GONE);
        }
    }

    class ViewHolder {
        SimpleDraweeView headView;
        IMImageView lockIcon;
        IMImageView lockCard;
        IMTextView name;
        IMTextView content;
        IMTextView job;
        IMTextView time;
        IMImageView sourceIv;
        LinearLayout labelArea;

    }

    /**
     * Fills the spread row from the item's mBusinessGuidVo. When the item or that object is null,
     * it returns and leaves the inflated layout's default texts.
     */
    class FooterViewHolder extends  BaseViewHolder<JobInterestMeVo>{

        TextView titleTv;
        TextView subTitleTv;
        IMImageView setBtn;

        public FooterViewHolder(View view) {
            super(view);
            titleTv  = view.findViewById(R.id.text_top);
            subTitleTv = view.findViewById(R.id.desc_text);
            setBtn = view.findViewById(R.id.set_top_btn);
        }

        @Override
        public void onBind(JobInterestMeVo data, int position) {
            if (data == null) {
                return;
            }
            GetInterestMeList.BusinessGuidVo businessGuidVo = data.mBusinessGuidVo;
            if (businessGuidVo == null) {
                return;
            }
            titleTv.setText(businessGuidVo.busititle);
            subTitleTv.setText(businessGuidVo.busisubtitle);
        }
    }

    /**
     * An out-of-range position or a null item gives null. A showType 3 item returns its
     * JobInviteOrderVo only if that object is an ExposureBaseItem. Any other item returns itself
     * only if it is one. For example, a showType 3 item with no invite object gives null, since
     * instanceof is false for null.
     */
    @Override
    public ExposureBaseItem getListItem(int position) {
        if(list == null || position < 0 || position >= list.size()){
            return null;
        }
        JobInterestMeVo item = list.get(position);
        if(item == null){
            return null;
        }
        if (item.getShowType() == 3) { //人才推荐卡片
            JobInviteOrderVo orderVo = list.get(position).getJobInviteOrderVo();
            if (orderVo instanceof ExposureBaseItem) {
                return orderVo;
            } else {
                return null;
            }

        }
        JobInterestMeVo guidVo = list.get(position);
        if (guidVo instanceof ExposureBaseItem) {
            return guidVo;
        }

        return null;
    }

    @Override
    public int listItemSize() {
        // Delegates to getCount, so exposure tracking scans exactly the rows the list shows.
        return getCount();
    }
}
