package com.dortefen.bangjob.job.compatetiveanalysis.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.compatetiveanalysis.vo.AnalysisRecommendActionVo;

/**
 * One recommended action card of the score view: the action's name and, on its button, the sub
 * name.
 */
public class AnalysisScoredCardItemView extends LinearLayout {

    private TextView mTitle;
    private TextView mButton;

    public AnalysisScoredCardItemView(Context context) {
        this(context, null);
    }

    public AnalysisScoredCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_competitive_scored_card_item_view, this);
        mTitle = findViewById(R.id.tv_item_title);
        mButton = findViewById(R.id.tv_item_btn);
    }

    /**
     * The name goes on the title and the sub name on the button; a null action leaves both texts
     * as they were.
     */
    public void setData(AnalysisRecommendActionVo data) {
        if (data == null) {
            return;
        }
        mTitle.setText(data.getActionname());
        mButton.setText(data.getActionsubname());
    }
}
