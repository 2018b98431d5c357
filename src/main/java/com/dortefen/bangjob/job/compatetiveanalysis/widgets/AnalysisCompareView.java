package com.dortefen.bangjob.job.compatetiveanalysis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMCountNumberView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisCompareDataVo;

/**
 * The comparison card of the competitiveness page: how often the boss's jobs were seen and how
 * many seekers delivered, each against similar jobs, with the reason texts. A part whose value
 * the server did not send is hidden.
 */
public class AnalysisCompareView extends FrameLayout {

    private View mScanRoot;
    private IMCountNumberView mScanNum;
    private TextView mScanTop;
    private TextView mScanBottom;
    private View mPostRoot;
    private IMCountNumberView mPostNum;
    private TextView mPostTop;
    private TextView mPostPercent;
    private TextView mPostBottom;
    private View mSplash;

    public AnalysisCompareView(Context context) {
        this(context, null);
    }

    public AnalysisCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_competitive_analysis_ranking_card_view, this);
        mScanRoot = findViewById(R.id.v_copetitive_scan_root);
        mScanNum = findViewById(R.id.tv_item_num);
        mScanTop = findViewById(R.id.tv_item_top);
        mScanBottom = findViewById(R.id.tv_item_bottom);
        mPostRoot = findViewById(R.id.v_copetitive_post_root);
        mPostNum = findViewById(R.id.tv_item_post_num);
        mPostTop = findViewById(R.id.tv_item_post_top);
        mPostPercent = findViewById(R.id.tv_post_percent);
        mPostBottom = findViewById(R.id.tv_item_post_bottom);
        mSplash = findViewById(R.id.v_middle_splash);
    }

    public void bindData(AnalysisCompareDataVo data) {
        // A null data leaves the card as it was; nothing is hidden.
        if (data == null) {
            return;
        }
        boolean scan = data.isScanpercentAvaliable();
        boolean post = data.isDeliverypercentAvaliable();
        mScanRoot.setVisibility(scan ? VISIBLE : GONE);
        mPostRoot.setVisibility(post ? VISIBLE : GONE);
        // The divider between the two parts shows only when both parts do.
        mSplash.setVisibility(scan && post ? VISIBLE : GONE);
        if (scan) {
            // A negative count is shown as 0.
            mScanNum.showNumberWithAnimation(Math.max(0, data.getScannum()), IMCountNumberView.INTREGEX);
            mScanTop.setText("高于" + data.getScancomparepercent() + "%的同类职位");
            mScanBottom.setText(data.getReasonscan());
        }
        if (post) {
            mPostNum.showNumberWithAnimation(data.getDeliverypercent(), IMCountNumberView.INTREGEX);
            // The number and the "%" are separate views, so the sign is set beside the animated
            // number.
            mPostPercent.setText("%");
            // A negative compare percent is shown as 0%.
            mPostTop.setText("高于" + Math.max(0, data.getDeliverycomparepercent()) + "%的同类职位");
            mPostBottom.setText(data.getReasondelivery());
        }
    }
}
