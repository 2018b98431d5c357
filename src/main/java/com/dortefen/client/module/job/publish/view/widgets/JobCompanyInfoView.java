/*
 * Builds a company block from an editable name row (JobItemInfoEditView) and a read-only address
 * row (JobItemInfoView), which are inflated from a layout and looked up in onFinishInflate.
 * Callers set and read values through this wrapper, and it forwards each call to the matching
 * child row. Both child references stay null until onFinishInflate runs. The unguarded setters
 * must only be called after that, while the getters and input() fall back to an empty string.
 */
package com.dortefen.client.module.job.publish.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.service.resource.CFCmnResService;
import com.dortefen.client.module.job.publish.R;

import rx.Observable;

public class JobCompanyInfoView extends LinearLayout {
    /**
     * 公司名称信息
     */
    private JobItemInfoEditView mCompNameInfoView;
    /**
     * 地址信息
     */
    private JobItemInfoView mCompAddressInfoView;

    public JobCompanyInfoView(Context context) {
        this(context, null);
    }

    public JobCompanyInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobCompanyInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly under this view, which
        // lets findViewById in onFinishInflate find the two rows.
        inflate(context, R.layout.cm_jobpublish_comp_info_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCompNameInfoView = findViewById(R.id.item_info_comp_name);
        mCompAddressInfoView = findViewById(R.id.item_info_comp_address);

        CFCmnResService cmnResService = Docker.getService(CFCmnResService.class);
        // The address row gets its location icon as soon as the views are bound, so callers never
        // need to set it.
        mCompAddressInfoView.setValueIcon(R.drawable.icon_job_com_select_pos);

        // Tapping the name row calls setValueSelect, which puts the cursor at the end of the
        // existing name.
        mCompNameInfoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCompNameInfoView.setValueSelect();
            }
        });
    }

    public void setCompName(String name) {
        mCompNameInfoView.setValue(name);
    }

    public void setAddressTitle(String title) {

        mCompAddressInfoView.setItemTitle(title);
    }

    public void setCompIconClickListener(OnClickListener onClickListener) {
        // The listener goes on the icon ImageView inside the name row, so taps on the icon are
        // handled apart from taps on the text.
        mCompNameInfoView.getValueIcon().setOnClickListener(onClickListener);
    }

    public void setCompAddress(String address) {
        mCompAddressInfoView.setValue(address);
    }

    public JobItemInfoView getCompAddressInfoView() {
        return mCompAddressInfoView;
    }

    /**
     * Returns "" rather than null when the name row has not been bound yet.
     */
    public String getCompNameValue() {
        if (mCompNameInfoView != null) {
            return mCompNameInfoView.getValueStr();
        }
        return "";
    }

    public void setCompNameValueHint(int hinId) {
        // Ids of 0 or below are skipped, which keeps the hint from the layout.
        if (hinId > 0) {
            mCompNameInfoView.setValueHint(hinId);
        }
    }

    public void setCompNameValueIconVisibility(int visibility) {
        mCompNameInfoView.setValueIconVisibility(visibility);
    }

    public void setCompNameValueIcon(int iconId) {
        // Same rule as the hint: only positive drawable ids replace the icon.
        if (iconId > 0) {
            mCompNameInfoView.setValueIcon(iconId);
        }
    }

    public String getCompAddress() {
        if (mCompAddressInfoView != null) {
            return mCompAddressInfoView.getValueStr();
        }
        return "";
    }

    public void setCompAddressClickListener(OnClickListener listener) {
        // Before inflation this silently does nothing, unlike the unguarded setters above.
        if (mCompAddressInfoView != null) {
            mCompAddressInfoView.setValueClickListener(listener);
        }
    }

    /**
     * Without a name row, returns a stream that emits a single "" and completes; otherwise returns
     * the name row's debounced text stream.
     */
    public Observable<String> input() {
        if(mCompNameInfoView != null){
            return mCompNameInfoView.input();
        }
        return Observable.just("");
    }

    /**
     * 获取内部的JobItemInfoEditView
     * @return JobItemInfoEditView 文本输入框
     */
    public JobItemInfoEditView getmCompNameInfoView() {
        return mCompNameInfoView;
    }
}
