/*
 * Shows a company profile card with a title, a right-hand button, and an expandable text that is
 * parsed from HTML. When the profile is empty, a placeholder takes the text's place. The child
 * views are looked up in onFinishInflate, so the setters only take effect when this view is
 * inflated from XML.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMExpandableTextView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.module.companydetail.R;

public class JobCompanyProfileView extends LinearLayout {
    private TextView mTitle;
    private TextView mRightBtn;
    private IMExpandableTextView mProfle;
    private IMTextView mEmptyTips;

    private OnClickListener mEditListtener;


    public JobCompanyProfileView(Context context) {
        this(context, null);
    }

    public JobCompanyProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobCompanyProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.cm_comp_dtl_profile_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = findViewById(R.id.tv_comp_name);
        mRightBtn = findViewById(R.id.btn_comp_right);
        mProfle = findViewById(R.id.comp_profile_expand_des_view);
        // The empty-tips view and the profile text are shown one at a time; setCompanyProfile
        // switches between them.
        mEmptyTips = findViewById(R.id.comp_profile_empty_root);
    }

    public void setTitle(String title) {
        if (mTitle == null) {
            return;
        }
        // An empty title is ignored, so the text already shown stays.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
    }

    public void setTitleBtnText(String btnText) {
        if (mRightBtn == null) {
            return;
        }
        if (!TextUtils.isEmpty(btnText)) {
            mRightBtn.setText(btnText);
        }
    }

    public void setTitleBtnClickListener(OnClickListener l) {
        if (mRightBtn == null || mEmptyTips == null) {
            return;
        }
        // The same listener goes on the empty placeholder and on the button, so tapping the
        // placeholder does the same thing as the button.
        if (l != null) {
            mEmptyTips.setOnClickListener(l);
            mRightBtn.setOnClickListener(l);
        }
    }

    public void setCompanyProfile(String profile) {
        if (mProfle != null && !TextUtils.isEmpty(profile)) {
            // FROM_HTML_MODE_COMPACT is only available from API 24 (N). Older devices use the
            // one-argument fromHtml.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProfle.setText(Html.fromHtml(profile, Html.FROM_HTML_MODE_COMPACT));
            } else {
                mProfle.setText(Html.fromHtml(profile));
            }
            mProfle.setVisibility(View.VISIBLE);
            mEmptyTips.setVisibility(View.GONE);
        } else {
            // A null or empty profile hides the text and shows the placeholder instead.
            mProfle.setVisibility(View.GONE);
            mEmptyTips.setVisibility(View.VISIBLE);
        }
    }

    public void setOnExpandStateChangeListener(IMExpandableTextView.OnExpandStateChangeListener listener) {
        if (listener == null || mProfle == null) {
            return;
        }
        mProfle.setOnExpandStateChangeListener(listener);
    }
}
