/*
 * Shows a company's contact block: a title row with a right-hand button, plus four text rows for
 * website, email, contact and phone. The constructor inflates the layout into this view, and
 * onFinishInflate looks up the child TextViews; until then the fields are null and every setter
 * does nothing. Each row has a pair of methods: the set method shows a real value in one color,
 * and the clear method shows a prompt string in a second color.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.bangjob.module.companydetail.R;

public class JobCompanyAboutView extends LinearLayout {

    /**
     * Filled in onFinishInflate; every setter null-checks these before use.
     */
    private TextView mWeb;
    private TextView mEmail;
    private TextView mContact;
    private TextView mPhone;
    private TextView mTitle;
    private TextView mRightBtn;

    public JobCompanyAboutView(Context context) {
        this(context, null);
    }

    public JobCompanyAboutView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor, which does the inflation.
        this(context, attrs, -1);
    }

    public JobCompanyAboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the layout's children directly to this view, so the findViewById calls in
        // onFinishInflate find them.
        inflate(context, R.layout.cm_comp_dtl_about_view, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mWeb = (TextView) findViewById(R.id.tv_co_web_content);
        mEmail = (TextView) findViewById(R.id.tv_co_email_content);
        mContact = (TextView) findViewById(R.id.tv_co_contact_content);
        mPhone = (TextView) findViewById(R.id.tv_co_phone_content);
        mTitle = (TextView) findViewById(R.id.tv_comp_name);
        mRightBtn = (TextView) findViewById(R.id.btn_comp_right);
    }

    public void setTitle(String compName) {
        // A null or empty name is ignored, and the previous title stays.
        if (mTitle != null && !TextUtils.isEmpty(compName)) {
            mTitle.setText(compName);
        }
    }

    public void setTitleBtnText(String btnText) {
        if (mRightBtn != null && !TextUtils.isEmpty(btnText)) {
            mRightBtn.setText(btnText);
        }
    }

    /**
     * A null listener is ignored, so this method cannot remove a listener that is already set.
     */
    public void setTitleBtnClickListener(View.OnClickListener clickListener) {
        if (mRightBtn != null && clickListener != null) {
            mRightBtn.setOnClickListener(clickListener);
        }
    }

    /**
     * Empty input leaves the row's previous text and color; to show a prompt instead, clearWeb has
     * to be called.
     */
    public void setWeb(String web) {
        if (mWeb !=null && !TextUtils.isEmpty(web)) {
            mWeb.setText(web);
            mWeb.setTextColor(Color.parseColor("#555555"));
        }
    }

    /**
     * Writes promptStr in the prompt color rather than emptying the row; an empty prompt changes
     * nothing.
     */
    public void clearWeb(String promptStr) {
        if (mWeb !=null && !TextUtils.isEmpty(promptStr)) {
            mWeb.setText(promptStr);
            mWeb.setTextColor(Color.parseColor("#c7cdd3"));
        }
    }

    /**
     * Same rule as setWeb: only non-empty input replaces the text and switches to the value color.
     */
    public void setEmail(String email) {
        if (mEmail !=null && !TextUtils.isEmpty(email)) {
            mEmail.setText(email);
            mEmail.setTextColor(Color.parseColor("#555555"));
        }
    }

    /**
     * Shows the prompt in the prompt color; an empty prompt leaves the row unchanged.
     */
    public void clearEmail(String promptStr) {
        if (mEmail !=null && !TextUtils.isEmpty(promptStr)) {
            mEmail.setText(promptStr);
            mEmail.setTextColor(Color.parseColor("#c7cdd3"));
        }
    }

    /**
     * Only non-empty input replaces the contact text and color.
     */
    public void setContact(String contact) {
        if (mContact !=null && !TextUtils.isEmpty(contact)) {
            mContact.setText(contact);
            mContact.setTextColor(Color.parseColor("#555555"));
        }
    }

    /**
     * Prompt counterpart of setContact, with the same empty-input rule.
     */
    public void clearContact(String promptStr) {
        if (mContact !=null && !TextUtils.isEmpty(promptStr)) {
            mContact.setText(promptStr);
            mContact.setTextColor(Color.parseColor("#c7cdd3"));
        }
    }

    /**
     * Only non-empty input replaces the phone text and color.
     */
    public void setPhone(String phone) {
        if (mPhone !=null && !TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
            mPhone.setTextColor(Color.parseColor("#555555"));
        }
    }

    /**
     * Prompt counterpart of setPhone; an empty prompt leaves the row unchanged.
     */
    public void clearPhone(String promptStr) {
        if (mPhone !=null && !TextUtils.isEmpty(promptStr)) {
            mPhone.setText(promptStr);
            mPhone.setTextColor(Color.parseColor("#c7cdd3"));
        }
    }
}
