package com.dortefen.bangjob.job.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.bangjob.databinding.JobInterDetailItemBinding;

/**
 * A row of the interview detail page: a title with its icon, the content, and for a row that
 * leads on (the job) a select text that takes the click.
 */
public class JobInterDetailView extends LinearLayout {

    private final JobInterDetailItemBinding mBinding;

    public JobInterDetailView(Context context) {
        this(context, null);
    }

    public JobInterDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JobInterDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // attachToParent true puts the row's layout inside this LinearLayout, so the vertical
        // orientation set above stacks its children.
        mBinding = JobInterDetailItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param title      the row's title
     * @param iconRes    the icon left of the title
     * @param selectText the text of the select part
     * @param showSelect whether the row shows the select part
     */
    public void initTitle(String title, int iconRes, String selectText, boolean showSelect) {
        mBinding.jobInterDetailItemTitleTv.setText(title);
        mBinding.jobInterDetailItemTitleTv.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        mBinding.jobInterDetailItemSelectTv.setText(selectText);
        // GONE rather than INVISIBLE, so a row without the select part gives that space back to
        // the title.
        mBinding.jobInterDetailItemSelectTv.setVisibility(showSelect ? VISIBLE : GONE);
    }

    public void setContent(CharSequence content) {
        mBinding.jobInterDetailItemContentTv.setText(content);
    }

    public void setSelectClickListener(View.OnClickListener listener) {
        // The container and the select text share one listener, so a tap on either acts the same.
        // Passing null clears both.
        mBinding.jobInterDetailItemContainer.setOnClickListener(listener);
        mBinding.jobInterDetailItemSelectTv.setOnClickListener(listener);
    }
}
