/*
 * Shows a company's details as a stack of rows, each filled through a format string resource and
 * paired with a divider line that is shown or hidden with it. Each row setter shows its row only
 * for a non-blank value and records the shown row in visiableItems, in call order.
 * updateIcbcInfoBackground then stripes those recorded rows, so it must be called after the
 * setters. The icon, title and source text are set separately. setEmptyTips, setNoAuthTips and
 * hideEmptyTips switch the widget between the details form and one of two tip messages.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.module.companydetail.R;

import java.util.ArrayList;
import java.util.List;

public class JobCompanyBusInfoView extends LinearLayout {

    /**
     * Rows shown by the setters, in the order the setters were called; updateIcbcInfoBackground
     * colours them by their position in this list. Nothing here removes entries, so a row hidden
     * by a later call stays listed.
     */
    private List<TextView> visiableItems = new ArrayList<>();

    private TextView mCompName;

    private TextView mCompFrom;
    /**
     * Spacer above the details form; the two tip modes hide it and hideEmptyTips shows it again.
     */
    private View     mFormTopMargin;

    /**
     * Container of the detail rows, hidden as a whole by the tip modes and shown by hideEmptyTips.
     */
    private LinearLayout mFormRoot;

    private TextView mInfoType;
    private TextView mInfoCorporation;
    private TextView mInfoNo;
    private TextView mInfoCapital;
    private TextView mInfoStatus;
    private TextView mInfoFound;
    private TextView mInfoRegister;
    private TextView mInfoRange;
    private TextView mInfoAddress;

    /**
     * Spacers around the company icon. setCompIcon, the tip modes and hideEmptyTips each set a
     * different mix of them, so their final state depends on which of these ran last.
     */
    private View mIconTopMargin;
    private View mIconBottomMargin;
    private SimpleDraweeView mCompIcon;

    /**
     * Views for the two tip states: mEmptyTips and mNoAuthTips are shown one at a time. The
     * margins around them are never shown here, only hidden by hideEmptyTips.
     */
    private View     mEmptyTopMargin;
    private TextView mEmptyTips;
    private TextView mNoAuthTips;
    private View mEmptyBtmMargin;

    /**
     * One divider under each row, toggled together with its row; the address row has no divider.
     */
    private View mLineType;
    private View mLineCorporation;
    private View mLineNum;
    private View mLineCapital;
    private View mLineStatus;
    private View mLineFound;
    private View mLineRegister;
    private View mLineRange;

    public JobCompanyBusInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JobCompanyBusInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this view first, so the lookups below can run in the
        // constructor and the fields are set whether the widget comes from XML or from code. Any
        // id missing from the layout leaves its field null, which the row setters' null checks
        // return early on.
        inflate(context, R.layout.cm_comp_dtl_bus_info_view, this);

        mCompName = (TextView) findViewById(R.id.tv_comp_name);

        mCompFrom = (TextView) findViewById(R.id.tv_comp_from);
        mFormTopMargin = findViewById(R.id.v_comp_form_top_margin);

        mFormRoot = (LinearLayout) findViewById(R.id.ll_comp_info_root);

        mInfoType = (TextView) findViewById(R.id.tv_comp_bus_info_type);
        mInfoCorporation = (TextView) findViewById(R.id.tv_comp_bus_info_corporation);
        mInfoNo = (TextView) findViewById(R.id.tv_comp_bus_info_no);
        mInfoCapital = (TextView) findViewById(R.id.tv_comp_bus_info_capital);
        mInfoStatus = (TextView) findViewById(R.id.tv_comp_bus_info_status);
        mInfoFound = (TextView) findViewById(R.id.tv_comp_bus_info_found);
        mInfoRegister = (TextView) findViewById(R.id.tv_comp_bus_info_register);
        mInfoRange = (TextView) findViewById(R.id.tv_comp_bus_info_range);
        mInfoAddress = (TextView) findViewById(R.id.tv_comp_bus_info_address);

        mIconTopMargin = findViewById(R.id.v_comp_icon_top_margin);
        mIconBottomMargin = findViewById(R.id.v_comp_icon_btm_margin);
        mCompIcon = (SimpleDraweeView) findViewById(R.id.sdv_comp_icon);

        mEmptyTopMargin = findViewById(R.id.v_comp_empty_top_margin);
        mEmptyTips = (TextView) findViewById(R.id.tv_comp_empty_tips);
        mNoAuthTips = (TextView) findViewById(R.id.tv_comp_no_auth_tips);
        mEmptyBtmMargin = findViewById(R.id.v_comp_empty_btm_margin);

        mLineType = findViewById(R.id.line_info_type);
        mLineCorporation = findViewById(R.id.line_info_corporation);
        mLineNum = findViewById(R.id.line_info_no);
        mLineCapital = findViewById(R.id.line_info_capital);
        mLineStatus = findViewById(R.id.line_info_status);
        mLineFound = findViewById(R.id.line_info_found);
        mLineRegister = findViewById(R.id.line_info_register);
        mLineRange = findViewById(R.id.line_info_range);
    }

    public JobCompanyBusInfoView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    /**
     * Shows the type row when the value has any non-whitespace character, with the value put into
     * its format string; null, empty or blank input hides the row and its divider. The value is
     * formatted untrimmed: "  " trims to empty and hides the row, while " x " is shown with its
     * spaces.
     */
    public void setCompType(String str) {
        if (mInfoType == null || mLineType == null) {
            return;
        }
        // Null is handled before trim() so that call cannot throw.
        if (str == null) {
            mInfoType.setVisibility(GONE);
            mLineType.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoType.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_type), str));
            mInfoType.setVisibility(VISIBLE);
            mLineType.setVisibility(VISIBLE);
            // Recorded for updateIcbcInfoBackground; a second call with a value appends the same
            // row again.
            visiableItems.add(mInfoType);
        } else {
            mInfoType.setVisibility(GONE);
            mLineType.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setCompType, applied to the corporation row and its divider.
     */
    public void setCompLegal(String str) {
        if (mInfoCorporation == null || mLineCorporation == null) {
            return;
        }
        if (str == null) {
            mInfoCorporation.setVisibility(GONE);
            mLineCorporation.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoCorporation.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_corporation), str));
            mInfoCorporation.setVisibility(VISIBLE);
            mLineCorporation.setVisibility(VISIBLE);
            visiableItems.add(mInfoCorporation);
        } else {
            mInfoCorporation.setVisibility(GONE);
            mLineCorporation.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setCompType, applied to the number row and mLineNum.
     */
    public void setCompNum(String str) {
        if (mInfoNo == null || mLineNum == null) {
            return;
        }
        if (str == null) {
            mInfoNo.setVisibility(GONE);
            mLineNum.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoNo.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_no), str));
            mInfoNo.setVisibility(VISIBLE);
            mLineNum.setVisibility(VISIBLE);
            visiableItems.add(mInfoNo);
        } else {
            mInfoNo.setVisibility(GONE);
            mLineNum.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setCompType, applied to the capital row and its divider.
     */
    public void setCompCapital(String str) {
        if (mInfoCapital == null || mLineCapital == null) {
            return;
        }
        if (str == null) {
            mInfoCapital.setVisibility(GONE);
            mLineCapital.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoCapital.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_capital), str));
            mInfoCapital.setVisibility(VISIBLE);
            mLineCapital.setVisibility(VISIBLE);
            visiableItems.add(mInfoCapital);
        } else {
            mInfoCapital.setVisibility(GONE);
            mLineCapital.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setCompType, applied to the status row and its divider.
     */
    public void setCompStatus(String str) {
        if (mInfoStatus == null || mLineStatus == null) {
            return;
        }
        if (str == null) {
            mInfoStatus.setVisibility(GONE);
            mLineStatus.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoStatus.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_status), str));
            mInfoStatus.setVisibility(VISIBLE);
            mLineStatus.setVisibility(VISIBLE);
            visiableItems.add(mInfoStatus);
        } else {
            mInfoStatus.setVisibility(GONE);
            mLineStatus.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setCompType, applied to the register row and its divider.
     */
    public void setCompRegister(String str) {
        if (mInfoRegister == null || mLineRegister == null) {
            return;
        }
        if (str == null) {
            mInfoRegister.setVisibility(GONE);
            mLineRegister.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoRegister.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_register), str));
            mInfoRegister.setVisibility(VISIBLE);
            mLineRegister.setVisibility(VISIBLE);
            visiableItems.add(mInfoRegister);
        } else {
            mInfoRegister.setVisibility(GONE);
            mLineRegister.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setCompType, applied to the found row and its divider.
     */
    public void setCompFound(String str) {
        if (mInfoFound == null || mLineFound == null) {
            return;
        }
        if (str == null) {
            mInfoFound.setVisibility(GONE);
            mLineFound.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoFound.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_found), str));
            mInfoFound.setVisibility(VISIBLE);
            mLineFound.setVisibility(VISIBLE);
            visiableItems.add(mInfoFound);
        } else {
            mInfoFound.setVisibility(GONE);
            mLineFound.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setCompType, applied to the range row and its divider.
     */
    public void setCompRange(String str) {
        if (mInfoRange == null || mLineRange == null) {
            return;
        }
        if (str == null) {
            mInfoRange.setVisibility(GONE);
            mLineRange.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoRange.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_range), str));
            mInfoRange.setVisibility(VISIBLE);
            mLineRange.setVisibility(VISIBLE);
            visiableItems.add(mInfoRange);
        } else {
            mInfoRange.setVisibility(GONE);
            mLineRange.setVisibility(GONE);
        }
    }

    /**
     * Same rule as the other row setters, but the address row has no divider, so only the row
     * itself is toggled and only mInfoAddress is null-checked.
     */
    public void setCompAddress(String str) {
        if (mInfoAddress == null) {
            return;
        }
        if (str == null) {
            mInfoAddress.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(str.trim())) {
            mInfoAddress.setText(String.format(getResources().getString(R.string.cm_comp_dtl_value_comp_address), str));
            mInfoAddress.setVisibility(VISIBLE);
            visiableItems.add(mInfoAddress);
        } else {
            mInfoAddress.setVisibility(GONE);
        }
    }

    /**
     * Alternates the background of the recorded rows by their index in visiableItems, not by their
     * place in the layout: indexes 0, 2 and 4 get #fcfcfc and 1, 3 and 5 get white. With type,
     * capital and address set in that order, type and address get #fcfcfc and capital gets white.
     * Rows recorded after this call are not coloured until it runs again.
     */
    public void updateIcbcInfoBackground() {
        if (visiableItems == null || visiableItems.isEmpty()) {
            return;
        }
        for (int i = 0; i < visiableItems.size(); i++) {
            // A null entry still uses up its index, so the rows after it keep the same stripe
            // parity.
            if (visiableItems.get(i) == null) {
                continue;
            }
            if (i % 2 == 0) {
                visiableItems.get(i).setBackgroundColor(Color.parseColor("#fcfcfc"));
            } else {
                visiableItems.get(i).setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * A non-empty URL shows the icon and both spacers and hands the parsed Uri to the image view.
     * Null or empty hides the icon and its bottom spacer but leaves the top spacer as it was.
     * Unlike the row setters, the URL is not trimmed, so " " counts as present and is passed to
     * Uri.parse.
     */
    public void setCompIcon(String compIconUrl) {
        if (mCompIcon == null || mIconBottomMargin == null || mIconTopMargin == null) {
            return;
        }
        if (compIconUrl == null) {
            mIconBottomMargin.setVisibility(GONE);
            mCompIcon.setVisibility(GONE);
            return;
        }
        if (!TextUtils.isEmpty(compIconUrl)) {
            mCompIcon.setVisibility(VISIBLE);
            mCompIcon.setImageURI(Uri.parse(compIconUrl));
            mIconBottomMargin.setVisibility(VISIBLE);
            mIconTopMargin.setVisibility(VISIBLE);
        } else {
            mIconBottomMargin.setVisibility(GONE);
            mCompIcon.setVisibility(GONE);
        }
    }

    /**
     * Null or empty text leaves the current title unchanged rather than clearing it.
     */
    public void setTitle(String text) {
        if (mCompName != null && !TextUtils.isEmpty(text)) {
            mCompName.setText(text);
        }
    }

    /**
     * Same rule as setTitle, for the source line.
     */
    public void setFromText(String text) {
        if (mCompFrom != null && !TextUtils.isEmpty(text)) {
            mCompFrom.setText(text);
        }
    }

    /**
     * Switches to the empty state: shows the empty tip and hides the other tip, the form, the
     * form's top spacer, the icon and both icon spacers. mFormTopMargin, mEmptyTips and
     * mNoAuthTips are used without null checks, so the layout must contain them.
     */
    public void setEmptyTips() {
        mFormTopMargin.setVisibility(GONE);
        mEmptyTips.setVisibility(VISIBLE);
        mNoAuthTips.setVisibility(GONE);
        if (mFormRoot != null) {
            mFormRoot.setVisibility(View.GONE);
        }
        if (mIconBottomMargin != null) {
            mIconBottomMargin.setVisibility(View.GONE);
        }
        if (mIconTopMargin != null) {
            mIconTopMargin.setVisibility(View.GONE);
        }
        if (mCompIcon != null) {
            mCompIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Same as setEmptyTips, but shows the no-auth tip in place of the empty tip, so the two tips
     * are never shown together by these methods.
     */
    public void setNoAuthTips() {
        mFormTopMargin.setVisibility(GONE);
        mEmptyTips.setVisibility(GONE);
        mNoAuthTips.setVisibility(VISIBLE);
        if (mFormRoot != null) {
            mFormRoot.setVisibility(View.GONE);
        }
        if (mIconBottomMargin != null) {
            mIconBottomMargin.setVisibility(View.GONE);
        }
        if (mIconTopMargin != null) {
            mIconTopMargin.setVisibility(View.GONE);
        }
        if (mCompIcon != null) {
            mCompIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Returns to the details form: shows the form, its top spacer and the icon's top spacer, and
     * hides both tips and their margins. It does not show the icon or its bottom spacer;
     * setCompIcon controls those. Every view here is used without a null check.
     */
    public void hideEmptyTips() {
        mFormTopMargin.setVisibility(VISIBLE);
        mFormRoot.setVisibility(VISIBLE);
        mEmptyTopMargin.setVisibility(GONE);
        mEmptyTips.setVisibility(GONE);
        mNoAuthTips.setVisibility(GONE);
        mEmptyBtmMargin.setVisibility(GONE);
        mIconTopMargin.setVisibility(VISIBLE);
    }
}
