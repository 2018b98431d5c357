/*
 * Shows a titled block with either a list of tag values in an expandable cell view or an
 * empty-state text in its place. addData wraps each value in a JobCompFeatureTagItem and replaces
 * what the cell view held. setErrorText clears the cell view and shows the message instead, so the
 * two calls switch which view is visible. The title button and the empty text share one click
 * listener.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMExpandableCellView;
import com.dortefen.bangbang.uicomponents.expandablecellview.vo.IMCellItemVo;
import com.dortefen.bangjob.module.companydetail.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司标签view
 */
public class JobCompanyTagView extends LinearLayout {
    private IMExpandableCellView mExpandCellView;
    private TextView mTitle;
    private TextView mRightBtn;
    private TextView emptyView;

    public JobCompanyTagView(Context context) {
        this(context, null);
    }

    public JobCompanyTagView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The layout is inflated into this view itself. bindViews runs only from onFinishInflate,
     * which Android calls when this view is built from XML; the null checks below cover the time
     * before that.
     */
    public JobCompanyTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_comp_dtl_tag_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        mExpandCellView = (IMExpandableCellView) findViewById(R.id.comp_dtl_tag_root);
        mTitle = (TextView) findViewById(R.id.tv_comp_name);
        mRightBtn = (TextView) findViewById(R.id.btn_comp_right);
        emptyView = (TextView) findViewById(R.id.tv_empty_tips);
    }

    public void setTitle(String title) {
        if (mTitle != null && !TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    public View getCellView() {
        return mExpandCellView;
    }

    public void setTitleBtnText(String name) {
        if (mRightBtn != null && !TextUtils.isEmpty(name)) {
            mRightBtn.setText(name);
        }
    }

    /**
     * A null listener is ignored rather than clearing an existing one. The same listener is set on
     * the empty text, so tapping the empty state acts like tapping the title button.
     */
    public void setTitleBtnClickListener(OnClickListener clickListener) {
        if (clickListener == null) {
            return;
        }
        if (mRightBtn != null) {
            mRightBtn.setOnClickListener(clickListener);
        }
        if (emptyView != null) {
            emptyView.setOnClickListener(clickListener);
        }
    }

    /**
     * data must not be null. An empty list returns early and leaves the current content. Existing
     * views are cleared first, so each call replaces the tags instead of appending; for three
     * values the cell view ends up with exactly three items.
     */
    public void addData(List<IMCellItemVo> data) {
        if (mExpandCellView == null || data.isEmpty()) {
            return;
        }
        List<View> views = new ArrayList<>();
        for (IMCellItemVo itemVo : data) {
            JobCompFeatureTagItem item = new JobCompFeatureTagItem(getContext());
            item.setValue(itemVo.getValue());
            views.add(item);
        }
        mExpandCellView.clearViewGroup();
        mExpandCellView.addData(views);
        emptyView.setVisibility(View.GONE);
        mExpandCellView.setVisibility(View.VISIBLE);
    }

    /**
     * An empty message is ignored and leaves whatever is currently shown.
     */
    public void setErrorText(String error) {
        if (TextUtils.isEmpty(error) || emptyView == null || mExpandCellView == null) {
            return;
        }
        emptyView.setText(error);
        mExpandCellView.clearViewGroup();
        emptyView.setVisibility(View.VISIBLE);
        mExpandCellView.setVisibility(View.GONE);
    }

    public void refreshLayout() {
        mExpandCellView.setRefreshLayout(true);
    }

    /**
     * Collapses the cell view only when it is not already collapsed.
     */
    public void initStatus() {
        if (!mExpandCellView.ismCollapsed()) {
            mExpandCellView.initCollapsed();
        }
    }
}
