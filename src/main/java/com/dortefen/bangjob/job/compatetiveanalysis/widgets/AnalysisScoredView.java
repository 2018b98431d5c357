/*
 * Shows a competitiveness score card: a ring whose sweep and colours follow the score grade, a
 * grade label, two subtitles and up to three recommended actions. The layout is inflated into this
 * frame, and onViewAdded caches its child views before bindScoreData fills them from a
 * CompetitiveAnalysisRespVo. A single action uses a dedicated single-item row, while several
 * actions are built as weighted cards with spacers. Each action click goes through
 * handRecommendAction, which routes to the action URL and records a trace event.
 */
package com.dortefen.bangjob.job.compatetiveanalysis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.compatetiveanalysis.helper.ScoreCircleColorsFactory;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisRecommendActionVo;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.CompetitiveAnalysisRespVo;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.util.List;

public class AnalysisScoredView extends FrameLayout {

    private AnalysisCirqueView cirqueView;
    private View mEmptyScoreTips;
    private IMTextView mScoreLevel;
    private IMTextView mTopDes;
    private IMTextView mBottomDes;
    private IMLinearLayout actionMulContainer;
    private IMLinearLayout actionSingelContainer;
    private IMTextView singleTitle;
    private IMTextView singleSubTitle;
    /**
     * Page context passed to ZCMTrace when an action click is recorded.
     */
    private PageInfo pageInfo = PageInfo.get(this);

    public AnalysisScoredView(Context context) {
        this(context, null);
    }

    public AnalysisScoredView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AnalysisScoredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this frame as the root attaches the layout as a child, which triggers
        // onViewAdded and fills the view fields.
        inflate(context, R.layout.layout_competitive_analysis_scored_view, this);

    }




    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Every added child reassigns all of these fields from its own subtree, and any id it
        // lacks comes back as null.
        cirqueView=child.findViewById(R.id.job_competitive_analysis_score);
        mScoreLevel=child.findViewById(R.id.title_score_level);
        mTopDes=child.findViewById(R.id.title_score_des_top);
        mBottomDes=child.findViewById(R.id.title_score_des_bottom);
        actionMulContainer=child.findViewById(R.id.ll_card_recommend_container);
        actionSingelContainer=child.findViewById(R.id.ll_card_recommend_single_item_root);
        singleTitle=child.findViewById(R.id.ll_card_recommend_single_item_title);
        singleSubTitle=child.findViewById(R.id.ll_card_recommend_single_item_des);
        mEmptyScoreTips=child.findViewById(R.id.empty_score_tips);
    }

    public void bindScoreData(CompetitiveAnalysisRespVo data){
        if(data==null) return;
        final ScoreCircleColorsFactory scoreCircleColorsFactory=new ScoreCircleColorsFactory();
        if(cirqueView!=null) {
           // A score that is not enabled leaves the empty-score tips as they are and passes -1 to
           // the ring instead of an angle.
           if(data.isScoreEnable()){
               if(data.getGrade()!=null) {
                   cirqueView.changeCircleForground(scoreCircleColorsFactory.getColorsByStatus(data.getGrade().getLevel()));
               }
               // The integer score is taken as a percentage of a full turn, so a score of 75 gives
               // 0.75 × 360 = 270 degrees.
               float mValue = (data.getScoreInt() / 100f) * 360f;
               cirqueView.setValue(mValue,4);
               mEmptyScoreTips.setVisibility(GONE);
           }else{
               cirqueView.setValue(-1,4);
           }
        }
        if(mScoreLevel!=null) {
            // Without a grade, the ring gets level-0 colours and a zero value and the label shows
            // a placeholder. The method then returns early, so the subtitles and actions keep
            // their previous content.
            if(data.getGrade()==null){
                cirqueView.changeCircleBackground(scoreCircleColorsFactory.getColorsByStatus(0));
                cirqueView.setValue(0f,4);
                mScoreLevel.setText("暂无");
                return;
            }
            mScoreLevel.setText(data.getGrade().getDes());
            mScoreLevel.setTextColor(scoreCircleColorsFactory.getTextColorByStatus(data.getGrade().getLevel()));
        }
        if(mTopDes!=null) {
            mTopDes.setText(data.getSubtitle1());
        }
        if(mBottomDes!=null) {
            mBottomDes.setText(data.getSubtitle2());
        }

       // Null or empty actions hide both action layouts.
       if(data.getAction()==null || data.getAction().isEmpty()){
           actionMulContainer.setVisibility(GONE);
           actionSingelContainer.setVisibility(GONE);
           return;
       }
       // Exactly one action uses the single-item row, and its click listener captures that one
       // action.
       if(data.getAction().size()==1){
           actionMulContainer.setVisibility(GONE);
           actionSingelContainer.setVisibility(VISIBLE);
           AnalysisRecommendActionVo recommendActionVo=data.getAction().get(0);
           if(recommendActionVo==null) return;
           if(singleTitle!=null){
               singleTitle.setText(recommendActionVo.getActionname());
           }
           if(singleSubTitle!=null){
               singleSubTitle.setText(recommendActionVo.getActionsubname());
           }

           actionSingelContainer.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   handRecommendAction(recommendActionVo);
               }
           });
       }else{
           actionMulContainer.setVisibility(VISIBLE);
           actionSingelContainer.setVisibility(GONE);
           // Cards from an earlier bind are cleared first, so rebinding does not stack duplicates.
           actionMulContainer.removeAllViews();
           addActionRecommend(data.getAction());
       }
    }

    /**
     * 推荐的一些action操作
     * @param data
     */
    private void addActionRecommend(List<AnalysisRecommendActionVo> data){
        // Guards against one or zero items, because the single-action case is handled by the
        // single-item row instead.
        if(data==null || data.size()<=1) return;
        if(actionMulContainer==null) return;
        // At most three cards are shown. For example, five actions give three cards and two
        // spacers.
        int size=data.size()>3?3:data.size();
        for (int i = 0; i < size; i++) {
            final AnalysisRecommendActionVo itemData=data.get(i);
            AnalysisScoredCardItemView itemView=initRecommendView(itemData);
            // -1 is MATCH_PARENT. With weight 1, the cards split the row's width equally.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(-1,-1,1f));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handRecommendAction(itemData);
                }
            });
            actionMulContainer.addView(itemView);
            // A spacer goes only between cards, never after the last one.
            if(i!=size-1){
                View divider=new View(getContext());
                // The spacer is 10dp wide and 1px tall, and it only adds a horizontal gap.
                divider.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(),10),1));
                actionMulContainer.addView(divider);
            }
        }

    }

    /**
     * item上的横向布局的一个view
     */
    private AnalysisScoredCardItemView initRecommendView(AnalysisRecommendActionVo data){
        AnalysisScoredCardItemView itemView=new AnalysisScoredCardItemView(getContext());
        itemView.setData(data);
        return itemView;
    }

    private void handRecommendAction(AnalysisRecommendActionVo data){
        // Rapid repeat taps are ignored, so one tap cannot open the route twice.
        if (AndroidUtil.isFastClick()){
            return;
        }
        // An action without a URL does nothing: no routing and no trace.
        if(data!=null && data.getActionurl()!=null){
            String uri = data.getActionurl();
            RouterManager.getInstance().handRouter(getContext(), uri, RouterType.AI_ANALYSIS);
            // The trace event carries the action id as a string, with a fixed module label.
            ZCMTrace.trace(pageInfo,"bjob_competitve_guide_action_click",""+data.getActionid(),"竞争力模块");
        }
    }

}
