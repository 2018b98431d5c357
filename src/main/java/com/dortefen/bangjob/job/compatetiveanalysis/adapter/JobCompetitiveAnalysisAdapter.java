/*
 * Builds the rows of a competitive-analysis list: a score header and a comparison header when the
 * analysis response allows them, a title row, one row per job, and at the end an empty-state
 * footer or a no-more row. refresh stores the latest job page and analysis response and adds the
 * page's jobs to itemList. updateData then rebuilds mListData from that shared state and notifies
 * the list. Each AnalysisListItemVo carries an item type that getItemViewType hands back as the
 * view type, which getView uses to create or reuse a holder and bind the row. Job rows pass clicks
 * to the JobItemClickListener, while guide actions and footer buttons route, trace or navigate
 * directly.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisCompetitiveJobsVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisListItemVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveAnalysisRespVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemActionVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemTagVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveListItemVo;
import com.dortefen.bangjob.job.compatetiveanalysis.widgets.AnalysisCompareView;
import com.dortefen.bangjob.job.compatetiveanalysis.widgets.AnalysisJobStatusView;
import com.dortefen.bangjob.job.compatetiveanalysis.widgets.AnalysisScoredView;
import com.dortefen.bangjob.job.task.GetAuthForCompany;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.api.APIFactory;
import com.dortefen.client.framework.protoconfig.module.jobauth.APIAuth;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class JobCompetitiveAnalysisAdapter extends BaseAdapter {
    /**
     * Flattened rows actually shown. updateData rebuilds it from scratch, and addNoMoreTips may
     * append one extra row to it.
     */
    private List<AnalysisListItemVo> mListData = new ArrayList<AnalysisListItemVo>();
    /**
     * Passed as the request code when the footer button opens the publish selection page for a
     * result.
     */
    private final int REQUEST_CODE_PUBLISH_RETURN_FAIL = 1001;

    /**
     * These values are both the item types stored in AnalysisListItemVo and the ListView view
     * types, so they must stay in the range 0 to 5 that getViewTypeCount allows for.
     */
    private final int TYPE_ITEM_SCORE = 1;
    private final int TYPE_ITEM_COMPARE = 2;
    private final int TYPE_ITEM = 3;
    private final int TYPE_ITEM_FOOTER = 4;
    private final int TYPE_LIST_TITLE = 0;
    private final int TYPE_LIST_NO_MORE_DATA = 5;
    /**
     * Job entries gathered across refresh calls; a page is appended unless isClear asks for a
     * reset.
     */
    private List<CompetitiveListItemVo> itemList;
    /**
     * Latest page passed to refresh; its own list, not itemList, decides whether the empty footer
     * or the no-more row applies.
     */
    private AnalysisCompetitiveJobsVo jobsData;
    /**
     * Last non-null analysis response; a refresh with null keeps the previous one, so the headers
     * survive paging.
     */
    private CompetitiveAnalysisRespVo mAnalysisRespVo;
    private JobItemClickListener mJobItemClickListener;
    protected PageInfo mPageInfo;
    protected Activity mContext;
    protected LayoutInflater mInflater;

    public JobCompetitiveAnalysisAdapter(PageInfo pageInfo, Activity mContext) {
        this.mContext = mContext;
        this.mPageInfo = pageInfo;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setJobItemClickListener(JobItemClickListener jobItemClickListener) {
        this.mJobItemClickListener = jobItemClickListener;
    }

    /**
     * Receives the job entry of a tapped job row; set through setJobItemClickListener, and taps
     * are ignored while it is null.
     */
    public interface JobItemClickListener {
        void onItemClick(CompetitiveListItemVo data);
    }

    @Override
    public int getCount() {
        if (mListData != null) {
            Logger.dn("lzq", mListData.size() + "");
            return mListData.size();
        }
        return 0;
    }

    /**
     * Counts only job rows, leaving out headers, the title, the footer and the no-more row; for
     * example, 7 rows made of 2 headers, a title and 4 jobs give 4.
     */
    public int getItemViewCount() {
        int count = 0;
        if (mListData != null) {
            for (AnalysisListItemVo vo : mListData) {
                if (vo.getItemType() == TYPE_ITEM) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public AnalysisListItemVo getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuse depends on the ListView handing back a convertView of the same view type, which is why
     * casting the stored tag to that type's holder is valid.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        AnalysisListItemVo vo = mListData.get(position);
        if (viewType == TYPE_ITEM_SCORE) {
            ScoreViewHolder holder = null;
            if (convertView == null) {
                convertView = new AnalysisScoredView(mContext);
                holder = new ScoreViewHolder((AnalysisScoredView) convertView);
                convertView.setTag(holder);

            } else {
                holder = (ScoreViewHolder) convertView.getTag();
            }
            if (vo.getScoreVo() != null) {
                holder.mScoreHeader.bindScoreData(vo.getScoreVo());
            }
        } else if (viewType == TYPE_ITEM_COMPARE) {
            CompareViewHolder holder = null;
            if (convertView == null) {
                convertView = new AnalysisCompareView(mContext);
                holder = new CompareViewHolder((AnalysisCompareView) convertView);
                convertView.setTag(holder);
            } else {
                holder = (CompareViewHolder) convertView.getTag();
            }
            if (vo.getCompareVo() != null) {
                holder.mCompareHeader.bindData(vo.getCompareVo());
            }
        } else if (viewType == TYPE_LIST_TITLE) {
            ListTitleHolder holder = null;
            if (convertView == null) {
                // Inflated with no parent, so the layout's root layout parameters are not applied;
                // job rows below pass the parent to keep theirs.
                convertView = mInflater.inflate(R.layout.layout_competitive_list_title_view, null);
                holder = new ListTitleHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ListTitleHolder) convertView.getTag();
            }
        } else if (viewType == TYPE_ITEM_FOOTER) {
            FooterViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_competitive_empty_view, null);
                holder = new FooterViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (FooterViewHolder) convertView.getTag();
            }
            // The footer reads the job list status saved on its row when updateData created it.
            handleFooterView(holder, vo.getJobListStatus());

        } else if (viewType == TYPE_LIST_NO_MORE_DATA) {
            // The title and no-more rows have fixed content, so their holders only mark the view
            // for reuse and nothing is bound.
            ListNodataHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_competitive_list_no_more, null);
                holder = new ListNodataHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ListNodataHolder) convertView.getTag();
            }
        } else {
            ItemViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.layout_competitive_list_item_view, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            handleItemView(holder, vo.getItemVo());
        }
        return convertView;
    }

    /**
     * Binds every part of a job row on each call, because a recycled view still shows the previous
     * job. Hidden parts are reset as well as shown ones.
     */
    private void handleItemView(final ItemViewHolder holder, final CompetitiveListItemVo vo) {
        if (holder == null || vo == null) {
            return;
        }
        if (holder != null) {
            //title
            holder.mTitle.setText(vo.getTitle());
        }

        //视频
        if (holder.mStatusRoot != null) {
            // The video icon's visibility is set here before addStatusTagView runs, because that
            // method counts a visible icon against the tag limit.
            if (vo.getIszhimian() == 1) {
                holder.mVideoInterviewIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mVideoInterviewIcon.setVisibility(View.GONE);
            }
        }
        //tag等
        if (holder.mTagContainer != null) {
            List<CompetitiveListItemTagVo> list = vo.getTagList();
            if (list != null && list.size() > 0) {
                addStatusTagView(holder, holder.mTagContainer, list);
            } else {
                // Without tags the container is emptied so tags from a recycled row don't stay.
                holder.mTagContainer.removeAllViews();
            }
        }
        //扫描
        if (holder.mScanCount != null) {
            String tmpStr = mContext.getString(R.string.str_competivie_scan_title);
            holder.mScanCount.setText(String.format(tmpStr, vo.getBrowsecnt()));
        }
        //简历
        if (holder.mResumeCount != null) {
            String tmpStr = mContext.getString(R.string.str_competivie_resume_title);
            holder.mResumeCount.setText(String.format(tmpStr, vo.getDelivercnt()));
        }
        if (holder.mScanRanking != null) {
            if (!TextUtils.isEmpty(vo.getBrowserank())) {
                holder.mScanRanking.setVisibility(View.VISIBLE);
                holder.mScanRanking.setText(String.format(mContext.getString(R.string.str_competivie_compare_outperforming_str), vo.getBrowserank()));
            } else {
                // INVISIBLE rather than GONE keeps the ranking's space, so the row layout doesn't
                // shift when one ranking is missing.
                holder.mScanRanking.setVisibility(View.INVISIBLE);
            }
        }
        //简历
        if (holder.mResumeRanking != null) {
            if (!TextUtils.isEmpty(vo.getDeliveraterank())) {
                holder.mResumeRanking.setVisibility(View.VISIBLE);
                holder.mResumeRanking.setText(String.format(mContext.getString(R.string.str_competivie_compare_post_outperforming_str), vo.getDeliveraterank()));
            } else {
                holder.mResumeRanking.setVisibility(View.INVISIBLE);
            }
        }

        //推荐
        if (!TextUtils.isEmpty(vo.getSuggestion())) {
            if (holder.mRecommendContainer != null) {
                holder.mRecommendContainer.setVisibility(View.VISIBLE);
            }
            if (holder.mRecommendTitle != null) {
                holder.mRecommendTitle.setText(vo.getSuggestion());
            }
            // The description shows the guide action's name only when an action exists; the whole
            // suggestion block stays hidden when the suggestion text is empty.
            if (holder.mRecommendDes != null && vo.getGuideacition() != null) {
                holder.mRecommendDes.setVisibility(View.VISIBLE);
                holder.mRecommendDes.setText(vo.getGuideacition().getActionname());
            } else {
                holder.mRecommendDes.setVisibility(View.GONE);
            }
            //跳转
            holder.mRecommendContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are dropped before routing, so a double tap doesn't open
                    // the target twice.
                    if (AndroidUtil.isFastClick()) {
                        return;
                    }
                    CompetitiveListItemActionVo action = vo.getGuideacition();
                    // Routing and tracing happen only when the action has a non-empty URL;
                    // otherwise the tap does nothing.
                    if (action != null && !TextUtils.isEmpty(action.getActionurl())) {
                        //跳转
                        RouterManager.getInstance().handRouter(mContext, action.getActionurl(), RouterType.AI_ANALYSIS);
                        //action上报
                        ZCMTrace.trace(mPageInfo, "bjob_competitve_guide_action_click", action.getActionid() + "", "职位列表", action.getBsGraySrouce());
                    }
                }
            });
        } else {
            if (holder.mRecommendContainer != null) {
                holder.mRecommendContainer.setVisibility(View.GONE);
            }
        }
        //root click
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtil.isFastClick()) {
                    return;
                }
                if(mJobItemClickListener != null){
                    mJobItemClickListener.onItemClick(vo);
                }
            }
        });
        // Fills the status icons, text and background from the job's state info, and hides the
        // icons and clears the text when that info is null.
        JobStatueSettingHelper.setJobStateAndBusiness(vo.getJobstateinfo(), holder.mStatusIcon, holder.mGjStatusIcon, holder.mStatus, holder.mStatusLayout);
    }

    /**
     * Shows up to three tags, one fewer for each of status text and a visible video icon, all
     * capped by the tag count. Example: status text present and video icon visible leave 1 of 5
     * tags; neither present with 2 tags gives min(3, 2) = 2.
     */
    private void addStatusTagView(ItemViewHolder holder, ViewGroup enterTagContainer, List<CompetitiveListItemTagVo> activityTagVos) {
        if (mContext == null) {
            return;
        }
        if (enterTagContainer == null) {
            return;
        }
        if (activityTagVos == null) {
            return;
        }
        enterTagContainer.removeAllViews();
        int tagMaxSize = 3;
        //职位显示
        if (!TextUtils.isEmpty(holder.mStatus.getText())) {
            tagMaxSize = tagMaxSize - 1;
        }
        //视频邀请
        if (holder.mVideoInterviewIcon.getVisibility() == View.VISIBLE) {
            tagMaxSize = tagMaxSize - 1;
        }
        if (tagMaxSize <= 0) {
            tagMaxSize = 0;
        }
        if (tagMaxSize >= activityTagVos.size()) {
            tagMaxSize = activityTagVos.size();
        }
        // Tags with empty text are skipped but still count toward the limit, so fewer views than
        // the limit can appear.
        for (int i = 0; i < tagMaxSize; i++) {
            if (!StringUtils.isEmpty(activityTagVos.get(i).showTxt)) {
                View view = initRecommendView(activityTagVos.get(i).showTxt);
                enterTagContainer.addView(view);
            }

        }
    }


    /**
     * Returns null for empty text; the only caller checks the text first, so addView never
     * receives null.
     */
    private AnalysisJobStatusView initRecommendView(String suggestion) {
        if (TextUtils.isEmpty(suggestion)) {
            return null;
        }
        AnalysisJobStatusView statusView = new AnalysisJobStatusView(mContext);
        statusView.setValue(suggestion);
        return statusView;
    }

    /**
     * Picks the footer message and button from the job list status and the company's last known
     * verification result. Status 1 uses the full-time-only tip; any other value uses the
     * nothing-published tip.
     */
    private void handleFooterView(FooterViewHolder holder, int jobListStatus) {
        GetAuthForCompany.AuthInfo info = GetAuthForCompany.getLastAuthInfo();
        String tipStr = "";
        String btnStr = mContext.getString(R.string.go_publish);
        if (jobListStatus == 1) {
            tipStr = mContext.getString(R.string.str_competivie_only_full_time_publish_tip);
        } else {
            tipStr = mContext.getString(R.string.str_competivie_no_published_tip);
        }
        // A known but unverified company replaces the tip with the server message and turns the
        // button into a verification entry. The show event is traced every time the footer is
        // bound.
        if (info != null && !info.entauth) {
            tipStr = info.msg;
            btnStr = "去认证";
            holder.mBtn.setVisibility(View.VISIBLE);
            ZCMTrace.trace(mPageInfo, "bjob_competitve_auth_show");
            holder.mBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击认证
                    ZCMTrace.trace(mPageInfo, "bjob_competitve_auth_click");
                    APIFactory.api(APIAuth.class).gotoDoAuthAct();
                }
            });
        } else {
            // A verified or unknown company gets a publish button unless the status is 1; in that
            // case the button is hidden but keeps its space.
            if (jobListStatus != 1) {
                holder.mBtn.setVisibility(View.VISIBLE);
                holder.mBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens publish selection for a result using the request code above, then
                        // posts an event that other screens can subscribe to through the bus.
                        ARouter.getInstance().build("/jobpublish/publish_select").navigation(mContext, REQUEST_CODE_PUBLISH_RETURN_FAIL);
                        RxBus.getInstance().postEmptyEvent("publish_guide_notify");
                    }
                });
            } else {
                holder.mBtn.setVisibility(View.INVISIBLE);
            }
        }
        holder.mDes.setText(tipStr);
        holder.mBtn.setText(btnStr);
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached when the list is empty, which getCount reports as zero rows, so ordinary
        // rows never use this value.
        if (mListData == null || mListData.isEmpty()) {
            return TYPE_ITEM;
        }
        AnalysisListItemVo vo = mListData.get(position);
        if (vo.getItemType() == TYPE_ITEM_SCORE) {
            return TYPE_ITEM_SCORE;
        } else if (vo.getItemType() == TYPE_ITEM_COMPARE) {
            return TYPE_ITEM_COMPARE;
        } else if (vo.getItemType() == TYPE_ITEM) {
            return TYPE_ITEM;
        } else if (vo.getItemType() == TYPE_LIST_TITLE) {
            return TYPE_LIST_TITLE;
        } else if (vo.getItemType() == TYPE_LIST_NO_MORE_DATA) {
            return TYPE_LIST_NO_MORE_DATA;
        } else {
            // Any item type not matched above, including 4, is drawn as the empty-state footer.
            return TYPE_ITEM_FOOTER;
        }
    }

    @Override
    public int getViewTypeCount() {
        if (mListData != null) {
            for (AnalysisListItemVo vo : mListData) {
                if (vo.getItemType() == TYPE_ITEM_SCORE || vo.getItemType() == TYPE_ITEM_COMPARE
                        || vo.getItemType() == TYPE_ITEM_FOOTER || vo.getItemType() == TYPE_LIST_TITLE) {
                    continue;
                } else {
                    int viewType = vo.getItemType();
                }
            }
        }
        // The ListView needs this count to be greater than every returned view type; types 0 to 5
        // give 6. The loop above leaves the result unchanged.
        return 6;
    }

    /**
     * Must run after refresh, because it reads jobsData and the last row. It appends the no-more
     * row only when the latest page had jobs and the row is not already last, so repeat calls add
     * one row at most.
     */
    public void addNoMoreTips() {
        if (jobsData.getList() != null && !jobsData.getList().isEmpty()) {
            if (mListData.get(mListData.size() - 1).getItemType() != TYPE_LIST_NO_MORE_DATA) {
                AnalysisListItemVo vo = new AnalysisListItemVo();
                vo.setItemType(TYPE_LIST_NO_MORE_DATA);
                mListData.add(vo);
            }

        }
        notifyDataSetChanged();
    }

    /**
     * jobVo must not be null because its list is read directly. Passing isClear true starts a new
     * list, and false appends the page to earlier pages.
     */
    public void refresh(final AnalysisCompetitiveJobsVo jobVo, final CompetitiveAnalysisRespVo analysisRespVo, boolean isClear) {
        jobsData = jobVo;
        if (analysisRespVo != null) {
            mAnalysisRespVo = analysisRespVo;
        }
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        if (isClear) {
            itemList.clear();
        }
        if (jobVo.getList() != null) {
            itemList.addAll(jobVo.getList());
        }
        updateData();
    }

    /**
     * Rebuilds rows in a fixed order: score, compare, title, jobs, footer. Example: a response
     * with status 1 and compare data plus 4 gathered jobs gives 1 + 1 + 1 + 4 = 7 rows.
     */
    private void updateData() {
        Logger.dn("lzq", "updateData");
        if (mListData != null) {
            mListData.clear();
        }
        if (mAnalysisRespVo != null) {
            AnalysisListItemVo vo = new AnalysisListItemVo();
            vo.setScoreVo(mAnalysisRespVo);
            vo.setItemType(TYPE_ITEM_SCORE);
            mListData.add(vo);
        }
        // The comparison header needs compare data and a non-zero response status; a status of 0
        // shows only the score header.
        if (mAnalysisRespVo != null && mAnalysisRespVo.getComparedata() != null && mAnalysisRespVo.getStatus() != 0) {
            AnalysisListItemVo vo = new AnalysisListItemVo();
            vo.setCompareVo(mAnalysisRespVo.getComparedata());
            vo.setItemType(TYPE_ITEM_COMPARE);
            mListData.add(vo);
        }

        // The title row is always added, even with no response and no jobs.
        AnalysisListItemVo vo = new AnalysisListItemVo();
        vo.setItemType(TYPE_LIST_TITLE);
        mListData.add(vo);

        if (itemList != null && !itemList.isEmpty()) {
            for (CompetitiveListItemVo item : itemList) {
                AnalysisListItemVo analysisListItemVo = new AnalysisListItemVo();
                analysisListItemVo.setItemVo(item);
                analysisListItemVo.setItemType(TYPE_ITEM);
                mListData.add(analysisListItemVo);
            }
        }

        // The footer depends on the latest page only, so an empty later page still adds the footer
        // after the jobs gathered earlier.
        if (jobsData != null && (jobsData.getList() == null || jobsData.getList().isEmpty())) {
            vo = new AnalysisListItemVo();
            vo.setItemType(TYPE_ITEM_FOOTER);
            vo.setJobListStatus(jobsData.getStatus());
            mListData.add(vo);
        }

        Logger.dn("lzq", "updateData" + mListData.size());
        notifyDataSetChanged();
    }

    /**
     * Empties both lists but keeps jobsData and the analysis response and does not notify the
     * list; the next refresh rebuilds and notifies.
     */
    public void clearData() {
        if (mListData != null) {
            mListData.clear();
        }
        if (itemList != null) {
            itemList.clear();
        }
    }

    /**
     * Drops gathered jobs only; rows already shown stay until updateData runs again.
     */
    public void clearItemData() {
        if (itemList != null) {
            itemList.clear();
        }
    }

    /**
     * Holds the views of one job row. The status, video and tag views come from the second-line
     * layout when it exists.
     */
    private class ItemViewHolder {
        private TextView mTitle;
        private LinearLayout mTagContainer;
        private TextView mScanCount, mResumeCount;
        private TextView mScanRanking, mResumeRanking;
        private ConstraintLayout mRecommendContainer;
        private TextView mRecommendTitle;
        private TextView mRecommendDes;

        public IMImageView mVideoInterviewIcon;


        public View mStatusLayout;
        public IMImageView mStatusIcon;
        public IMImageView mGjStatusIcon;
        public IMTextView mStatus;
        private View mRoot;
        private LinearLayout mStatusRoot;

        public ItemViewHolder(View view) {
            mTitle = view.findViewById(R.id.tv_item_title);
            mTagContainer = view.findViewById(R.id.ll_suggest_container);
            mScanCount = view.findViewById(R.id.tv_item_scan_count);
            mResumeCount = view.findViewById(R.id.tv_item_resume_count);

            mScanRanking = view.findViewById(R.id.tv_item_scan_ranking);
            mResumeRanking = view.findViewById(R.id.tv_item_resume_ranking);

            mRecommendContainer = view.findViewById(R.id.fl_item_recommend_container);
            mRecommendTitle = view.findViewById(R.id.tv_item_recommend_title);
            mRecommendDes = view.findViewById(R.id.tv_item_recommend_des);


            mStatusRoot = view.findViewById(R.id.second_line_layout);
            if (mStatusRoot != null) {
                mStatusLayout = mStatusRoot.findViewById(R.id.job_job_mananger_item_state_layout);
                mStatusIcon = mStatusRoot.findViewById(R.id.job_job_mananger_item_state_icon);
                mGjStatusIcon = mStatusRoot.findViewById(R.id.job_job_mananger_ganji_state_icon);
                mStatus = mStatusRoot.findViewById(R.id.job_job_mananger_item_state_txt);
                mVideoInterviewIcon = mStatusRoot.findViewById(R.id.job_job_mananger_item_videointerview_icon);
                // Replaces the tag container found on the whole row with the one inside the
                // second-line layout whenever that layout is present.
                mTagContainer = mStatusRoot.findViewById(R.id.ll_suggest_container);
            }
            mRoot = view;
        }
    }

    private class CompareViewHolder {
        AnalysisCompareView mCompareHeader;

        public CompareViewHolder(AnalysisCompareView compareHeader) {
            mCompareHeader = compareHeader;
        }
    }

    private class ScoreViewHolder {
        AnalysisScoredView mScoreHeader;

        public ScoreViewHolder(AnalysisScoredView scoreHeader) {
            mScoreHeader = scoreHeader;
        }
    }

    private class ListTitleHolder {
        View mView;

        public ListTitleHolder(View view) {
            mView = view;
        }
    }

    private class ListNodataHolder {
        View mView;

        public ListNodataHolder(View view) {
            mView = view;
        }
    }

    /**
     * Holds the empty-state message and its action button, which handleFooterView rebinds on each
     * use.
     */
    private class FooterViewHolder {
        TextView mDes, mBtn;

        public FooterViewHolder(View view) {
            mDes = view.findViewById(R.id.tv_empty_des);
            mBtn = view.findViewById(R.id.tv_empty_btn);
        }
    }
}
