/*
 * Binds JobJobManagerListVo entries into rows of a header/footer-capable recycler list, each
 * showing a title, a job-type and browse-count line, a resume counter, business label chips and a
 * row of action buttons. On each bind, updateBottomViewWithVo derives a display state code from
 * jobClass, jobState, infoState and shelvesstate, passes it to setButts to enable or disable the
 * buttons, and writes it back into the entity with setCurrentState. The rest of onBind then reads
 * that code back, so the order of these steps matters. Every clickable view gets the single
 * listener from setOptionClickListener and carries the row position as its tag.
 */
package com.dortefen.bangjob.job.simple;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.v2.utils.UIDensityUtil;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.compatetiveanalysis.adapter.JobStatueSettingHelper;
import com.dortefen.bangjob.job.poster.holder.JobBrandIconViewHolder;
import com.dortefen.client.framework.base.adapter.BaseViewHolder;
import com.dortefen.client.framework.base.adapter.HeaderAndFooterRecyclerAdapter;
import com.dortefen.client.framework.constant.JobSharedKey;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class SimpleJobManagementListAdapter extends HeaderAndFooterRecyclerAdapter{

    /**
     * Set once in the constructor and used for colours, strings and the font asset during binding.
     */
    private Context mContext;
    /**
     * Read at bind time. It stays null until setOptionClickListener is called, and rows bound
     * before then get a null listener.
     */
    private View.OnClickListener mOptionClickListener;

    public SimpleJobManagementListAdapter(PageInfo pageInfo, Context context) {
        super(pageInfo, context);

        mContext= context;
    }

    /**
     * Only rows bound after this call receive the new listener. Rows already on screen keep the
     * listener they got at their last bind until they are bound again.
     */
    public void setOptionClickListener(View.OnClickListener optionClickListener) {
        mOptionClickListener = optionClickListener;
    }

    @Override
    public BaseViewHolder doCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself. Passing parent
        // still lets the layout's root layout params apply.
        View view = mInflater.inflate(R.layout.job_simple_manager_list_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Non-static inner class, so onBind can reach mContext, mOptionClickListener and the outer
     * helpers setButts and setUnReadText.
     */
    private class ViewHolder extends BaseViewHolder<JobJobManagerListVo> {

        public View mLayout;
        public ImageView mTopDiscoutTip;
        public IMTextView mTitle;
        public IMTextView mExpire;
        public IMImageView mVideoInterviewIcon;
        public View mStatusLayout;
        public IMTextView mStatus;

        public LinearLayout mIconContainer;
        public JobBrandIconViewHolder mBrandIconViewHolder;
        public IMTextView mBrowse;
        public IMTextView jobtype;

        public IMTextView mShareBrowse;

        public LinearLayout mResumeLayout;
        public IMTextView mUnread;
        public IMTextView unreadExplain;

        public IMTextView mUpdateDec;

        public IMTextView mShareButt;
        public IMImageView mShareGuide;
        public IMTextView mRefreshButt;
        public IMTextView mExpandButt;
        public IMTextView mBsBtn;
        //设置置顶
        public IMTextView mToTopButt;
        public View mZhanwei;
        //删除
        public IMTextView mDeleteBtn;


        public LinearLayout mBsListLayout;

        /**
         * Every view is looked up once here, so onBind never calls findViewById.
         */
        public ViewHolder(View itemView) {

            super(itemView);

            mLayout = itemView.findViewById(R.id.job_job_mananger_item);
            mTitle = itemView.findViewById(R.id.job_job_mananger_item_title_txt);

            mExpire = itemView.findViewById(R.id.job_job_mananger_item_expire_txt);
            mVideoInterviewIcon = itemView.findViewById(R.id.job_job_mananger_item_videointerview_icon);
            mStatusLayout = itemView.findViewById(R.id.job_job_mananger_item_state_layout);
            mStatus = itemView.findViewById(R.id.job_job_mananger_item_state_txt);

            mIconContainer = itemView.findViewById(R.id.job_job_manager_icon_container);
            mBrandIconViewHolder = new JobBrandIconViewHolder(mIconContainer,itemView.getContext());
            mBrowse = itemView.findViewById(R.id.job_job_mananger_item_browse_txt);
            jobtype = itemView.findViewById(R.id.job_job_mananger_item_jobtype_txt);
            mShareBrowse = itemView.findViewById(R.id.job_job_mananger_item_share_browse_txt);

            mResumeLayout = itemView.findViewById(R.id.job_job_mananger_item_resume_layout);
            mUnread = itemView.findViewById(R.id.job_job_mananger_item_unread_txt);
            unreadExplain = itemView.findViewById(R.id.job_job_mananger_item_unread_explain);


            mShareButt = itemView.findViewById(R.id.job_job_mananger_item_share_butt);
            // mBsBtn and mToTopButt are looked up by the same id, so they are one view. The label
            // set through mBsBtn and the enable state set through mToTopButt in setButts land on
            // the same button.
            mBsBtn = itemView.findViewById(R.id.job_job_mananger_item_to_top);
            mToTopButt = (IMTextView) itemView.findViewById(R.id.job_job_mananger_item_to_top);
            mShareGuide = itemView.findViewById(R.id.share_guide);
            mRefreshButt =(IMTextView) itemView.findViewById(R.id.job_job_mananger_item_refresh_butt);
            mExpandButt =(IMTextView) itemView.findViewById(R.id.job_job_mananger_item_expand_butt);
            mZhanwei =  itemView.findViewById(R.id.job_job_mananger_item_zhanwei);
            mUpdateDec = itemView.findViewById(R.id.job_job_mananger_item_update_dec);
            mDeleteBtn = (IMTextView) itemView.findViewById(R.id.tv_delete_pos);

            mBsListLayout = itemView.findViewById(R.id.job_job_mananger_item_bs_list);
            mTopDiscoutTip = itemView.findViewById(R.id.iv_discount_tip);

            // These uncomplete-tip views are only reset in onBind (hidden, texts cleared, listener
            // and tag removed). No shown code makes them visible.
            layoutUncompleteTip = itemView.findViewById(R.id.layout_uncomplete_tip);
            txtUncompleteTip = itemView.findViewById(R.id.txt_uncomplete_tip);
            txtUncompleteBtn = itemView.findViewById(R.id.txt_uncomplete_btn);
        }

        View layoutUncompleteTip;
        TextView txtUncompleteTip, txtUncompleteBtn;


        @Override
        public void onBind(JobJobManagerListVo entity, int position) {

            // A null entity returns before anything is set, so a recycled row keeps the content of
            // whatever it showed last.
            if(entity == null)
                return;

            mTitle.setText(entity.getTitle());
            if(entity.getJobState()==1){
                mTitle.setTextColor(mContext.getResources().getColor(R.color.job_management_job_title_color));
            }else {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.job_management_job_title_color));
            }
            // Must run before the share-guide check and the isCanRcv line, because it sets the
            // currentState those lines read. For shelvesstate values other than -1, 0 or 1 it does
            // not touch currentState, so the entity's earlier value is used.
            updateBottomViewWithVo(this,entity);

            // The preference defaults to true when absent. Because this runs after setButts, it
            // decides the final visibility. For state 8, setButts hides the guide, but this line
            // shows it again whenever the preference is true.
            if( SpManager.getUserSp().getBoolean(JobSharedKey.JOB_MANAGEMENT_SHARE_BTN_NEED_SHOW,true)
                    && entity.getCurrentState() != 1
                    && entity.getCurrentState()!=9 ) {
                mShareGuide.setVisibility(View.VISIBLE);
            } else {
                mShareGuide.setVisibility(View.GONE);
            }

            // The type text is always the full-time string, and the expand button is always shown
            // with a fixed label. Any earlier disabling by setButts still applies, because only
            // visibility and text change here.
            String type = mContext.getString(R.string.job_jobmanagement_fulltime);
            mExpandButt.setVisibility(View.VISIBLE);
            mExpandButt.setText("上下架");
            mZhanwei.setVisibility(View.GONE);

            // Html.fromHtml renders the font tag and the &nbsp entities. With a type text T, the
            // row reads "T | " with the bar in the tag's colour.
            String jobtypeText = new StringBuilder(type)
                    .append(" <font color='#dde0e9'>&nbsp|&nbsp</font> ")
                    .toString();
            jobtype.setText(Html.fromHtml(jobtypeText));

            // Built as label, then look count, then the same coloured separator. A look count of
            // 12 gives the browse label followed by "12 | ".
            String browseText = new StringBuilder(mContext.getResources().getString(R.string.job_jobmanagement_browse))
                    .append(entity.getLookNum())
                    .append(" <font color='#dde0e9'>&nbsp|&nbsp</font> ")
                    .toString();
            mBrowse.setText(Html.fromHtml(browseText));

            boolean isCanRcv = false;
            // Resumes count as receivable for every state except 9. For state 9, setUnReadText
            // shows the total instead of the unread count.
            isCanRcv = entity.getCurrentState() != 9 ;
            setUnReadText(mUnread,unreadExplain, entity.getUnreadNum(), entity.getJobResume(),isCanRcv);

            // These views and the update description are cleared on every bind, so a recycled row
            // cannot carry over text, a click listener or a tag from another entity.
            layoutUncompleteTip.setVisibility(View.GONE);
            txtUncompleteTip.setText("");
            txtUncompleteBtn.setText("");
            layoutUncompleteTip.setOnClickListener(null);
            layoutUncompleteTip.setTag(null);
            mUpdateDec.setText("");

            // All action views share one listener. The tags set below let it find which row was
            // tapped, and the view id tells it which action.
            mLayout.setOnClickListener(mOptionClickListener);
            mResumeLayout.setOnClickListener(mOptionClickListener);
            mShareButt.setOnClickListener(mOptionClickListener);
            mRefreshButt.setOnClickListener(mOptionClickListener);
            mExpandButt.setOnClickListener(mOptionClickListener);
            mBsBtn.setOnClickListener(mOptionClickListener);
            mDeleteBtn.setOnClickListener(mOptionClickListener);

            // The tag is the position passed to onBind, boxed as an Integer. A listener reads it
            // back with getTag to locate the entity.
            mLayout.setTag(position);
            mResumeLayout.setTag(position);
            mShareButt.setTag(position);
            mRefreshButt.setTag(position);
            mExpandButt.setTag(position);
            mBsBtn.setTag(position);
            mToTopButt.setTag(position);
            mDeleteBtn.setTag(position);

            mBsBtn.setText("推广");
            if(entity.wuBaAttr != null) {
                // Status and brand views are only updated when wuBaAttr is present. Otherwise they
                // keep what they showed for the row's previous entity.
                JobStatueSettingHelper.setJobStateAndBusiness(entity.wuBaAttr.jobStateInfo,mIconContainer,mStatus,mStatusLayout);
            }


            if(entity.wuBaAttr == null
                    ||entity.wuBaAttr.bizLabels== null
                    ||entity.wuBaAttr.bizLabels.isEmpty()){
                // INVISIBLE keeps the label row's layout space, so rows with and without labels
                // are laid out the same height. Old chips stay attached but hidden.
                mBsListLayout.setVisibility(View.INVISIBLE);
            } else {
                mBsListLayout.setVisibility(View.VISIBLE);
                // Clearing first keeps a recycled row from piling up chips from earlier binds.
                mBsListLayout.removeAllViews();

                for(String tag :entity.wuBaAttr.bizLabels){

                    // Each label becomes a chip with 2dp horizontal padding and a 4dp right
                    // margin. Its width is wrap-content and its height match-parent (the -2 and -1
                    // arguments), with 9sp vertically centred text.
                    TextView tv = new TextView(mBsListLayout.getContext());
                    tv.setBackgroundResource(R.drawable.job_manager_item_bs_show_tv_bg);
                    tv.setPadding(UIDensityUtil.dip2px(mBsListLayout.getContext(),2),0,UIDensityUtil.dip2px(mBsListLayout.getContext(),2),0);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2,-1);
                    layoutParams.setMargins(0,0,UIDensityUtil.dip2px(mBsListLayout.getContext(),4),0);
                    tv.setLayoutParams(layoutParams);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextColor(Color.rgb(255,112,79));
                    tv.setTextSize(9);
                    tv.setText(tag);
                    mBsListLayout.addView(tv);
                }

            }
        }
    }


    /**
     * Picks which number and caption to show, in this order. Non-receivable rows show the total.
     * Otherwise a positive unread count wins, then a positive total, then zero. For example,
     * unread 3 with total 10 shows 3 when receivable and 10 when not.
     */
    private void setUnReadText(IMTextView textView,IMTextView textNotes, int unReadCount, int allCount,boolean isCanRcv){

        // The typeface is created from assets on every call. Typeface.createFromAsset throws if
        // the font file is missing from the assets.
        textView.setTypeface(Typeface.createFromAsset(mContext.getAssets(),"font/DIN-Bold.otf"));
        if(!isCanRcv) {
            textView.setTextColor(Color.parseColor("#9FA4B0"));
            textNotes.setText("简历投递");
            textView.setText(String.valueOf(allCount));
            return;
        }
        if(unReadCount>0){
            textView.setTextColor(Color.parseColor("#ff704f"));
            textNotes.setText("未读简历");
            textView.setText(String.valueOf(unReadCount));
        } else {
            if(allCount > 0) {
                textView.setTextColor(Color.parseColor("#111111"));
                textNotes.setText("投递简历");
                textView.setText(String.valueOf(allCount));
            } else {
                textView.setTextColor(Color.parseColor("#d0d4df"));
                textNotes.setText("投递简历");
                // Any total of zero or below is shown as 0, so a negative count never reaches the
                // screen.
                textView.setText(String.valueOf(0));
            }
        }
    }

    /**
     * Precedence runs as follows: jobClass 11 first, then jobState 3 (split by infoState 4 or 5),
     * then jobState 0, 7 and 6, and only then shelvesstate. For example, jobClass 11 with jobState
     * 0 yields state 7, not 1. The chosen code is written back into vo.
     */
    private void updateBottomViewWithVo(ViewHolder holder, JobJobManagerListVo vo) {

        // The null check covers a layout without that view. No shown code ever makes the discount
        // tip visible; this hides it on every bind.
        if(holder.mTopDiscoutTip!=null && holder.mTopDiscoutTip.getVisibility() ==View.VISIBLE) {
            holder.mTopDiscoutTip.setVisibility(View.GONE);
        }
        if(vo.getJobClass() == 11) {
            setButts(holder, 7); // 普通发布
            vo.setCurrentState(7);
            return;
        }else if(vo.getJobState()==3) {
            //已审核的职位
            if(vo.getInfoState() == 4 || vo.getInfoState() == 5) { //审核驳回，更新驳回
                setButts(holder, 3);
                vo.setCurrentState(3);
            } else {
                setButts(holder, 2);
                vo.setCurrentState(2);
            }
        } else if(vo.getJobState()==0){
            setButts(holder, 1); //待审核
            vo.setCurrentState(1);
        } else if(vo.getJobState()==7){
            setButts(holder, 9); //抽查
            vo.setCurrentState(9);
        } else  if(vo.getJobState()==6){
            setButts(holder, 8); //转让
            vo.setCurrentState(8);
        }else {
            // Cases -1, 0 and 1 are handled. Any other value leaves the buttons as they were on
            // the recycled row.
            switch (vo.getShelvesstate()){
                case -1://下架
                    setButts(holder, 6);
                    vo.setCurrentState(6);
                    break;
                case 0://置顶
                    setButts(holder, 4);//可删除，刷新，编辑和设置Top
                    vo.setCurrentState(4);
                    break;
                case 1://普通发布
                    setButts(holder, 5);
                    vo.setCurrentState(5);
                    break;
            }
        }
    }



    /**
     * Maps a state code to the enabled state of the four action buttons. States 1, 9, 8 and the
     * default case also hide the share guide. Any code not listed disables all four buttons.
     */
    private void setButts(ViewHolder holder, int state) {
        switch (state) {
            case	1://待审核
            case 9: //抽查
                holder.mShareGuide.setVisibility(View.GONE);
                setDisableButt(holder.mShareButt, true);
                setDisableButt(holder.mRefreshButt, true);
                setDisableButt(holder.mExpandButt, true);
                setDisableButt(holder.mToTopButt, true);
                break;
            // States 2 and 3 leave only sharing enabled.
            case 2://已审核
                setDisableButt(holder.mShareButt, false);
                setDisableButt(holder.mRefreshButt, true);
                setDisableButt(holder.mExpandButt, true);
                setDisableButt(holder.mToTopButt, true);
                break;
            case 3://审核失败
                setDisableButt(holder.mShareButt, false);
                setDisableButt(holder.mRefreshButt, true);
                setDisableButt(holder.mExpandButt, true);
                setDisableButt(holder.mToTopButt, true);
                break;
            case 4://置顶
                setDisableButt(holder.mShareButt, false);
                setDisableButt(holder.mRefreshButt, false);
                setDisableButt(holder.mExpandButt, false);
                setDisableButt(holder.mToTopButt, false);
                break;
            case 5:
                setDisableButt(holder.mShareButt, false);
                setDisableButt(holder.mRefreshButt, false);
                setDisableButt(holder.mExpandButt, false);
                setDisableButt(holder.mToTopButt, false);
                break;
            case 6://下架
                setDisableButt(holder.mShareButt, false);
                setDisableButt(holder.mRefreshButt, false);
                // In state 6 the expand button is enabled only for a VIP user. A null JobUserInfo
                // instance is treated as non-VIP.
                JobUserInfo info = JobUserInfo.getInstance();
                if (info != null && info.isVip()) {
                    setDisableButt(holder.mExpandButt, false);
                } else {
                    setDisableButt(holder.mExpandButt, true);
                }
                setDisableButt(holder.mToTopButt, false);
                break;
            case 7://普通职位发布
                setDisableButt(holder.mShareButt, false);
                setDisableButt(holder.mRefreshButt, false);
                setDisableButt(holder.mExpandButt, false);
                setDisableButt(holder.mToTopButt, false);
                break;
            case 8: //转让
                // State 8 keeps every button except refresh enabled.
                holder.mShareGuide.setVisibility(View.GONE);
                setDisableButt(holder.mShareButt, false);
                setDisableButt(holder.mRefreshButt, true);
                setDisableButt(holder.mExpandButt, false);
                setDisableButt(holder.mToTopButt, false);
                break;
            default:
                holder.mShareGuide.setVisibility(View.GONE);
                setDisableButt(holder.mShareButt, true);
                setDisableButt(holder.mRefreshButt, true);
                setDisableButt(holder.mExpandButt, true);
                setDisableButt(holder.mToTopButt, true);
                break;
        }

    }

    /**
     * Keeps the enabled flag and the text colour in step. A disabled view does not fire its click
     * listener, so disabled buttons never reach mOptionClickListener even though onBind sets it on
     * them.
     */
    private void setDisableButt(IMTextView butt, boolean isDisable) {
        butt.setEnabled(!isDisable);
        Resources resources = mContext.getResources();
        butt.setTextColor(isDisable ? resources.getColor(R.color.light_gray_text) : resources.getColor(R.color.dark_gray_text));
    }


}
