/*
 * Shows a confirmation dialog before a resume download. It fills in the cost, an optional premium
 * note, an optional repeat-download notice, the account balance and up to two per-city resume
 * counts, all from the PreDownloadResp passed to the constructor. The static show records a trace
 * event and opens the dialog. onCreate binds the views and then initValue fills them from the
 * stored data. The two buttons dismiss and then notify the DownloadPreviewListener, while the link
 * inside the repeat notice reaches onResumeLinkClick through a ResumeClickSpan.
 */
package com.dortefen.bangjob.job.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.model.vo.GJResumePreDownloadRespVo;
import com.dortefen.bangjob.job.widgets.ResumeClickSpan;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxDialog;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class GJResumeDownloadPreviewDialog extends RxDialog implements View.OnClickListener {
    private IMTextView mDesContent;
    private IMTextView mPremiumContent;
    private IMTextView mRepeatTips;
    /**
     * May be null; every callback path checks it before calling, so a null listener only means the
     * clicks do nothing beyond dismissing.
     */
    private DownloadPreviewListener mListener;
    /**
     * If this is null, initValue returns at once and every view keeps what the layout defines.
     */
    private GJResumePreDownloadRespVo.PreDownloadResp mData;
    private TextView mPositiveBtn;
    private TextView mNagativeBtn;
    private IMTextView mAccountCount;
    private IMTextView mCityCount;
    private IMTextView mCountryCount;

    public GJResumeDownloadPreviewDialog(Context context, int theme, GJResumePreDownloadRespVo.PreDownloadResp data, DownloadPreviewListener listener) {
        super(context, theme);
        this.mListener = listener;
        this.mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_pre_resume_download_58_2gj);
        mDesContent = (IMTextView) findViewById(R.id.dialog_resume_download_preview_title);
        mPremiumContent = (IMTextView) findViewById(R.id.dialog_resume_download_premium_title);
        mAccountCount = findViewById(R.id.tv_resume_count_account);
        mCountryCount = findViewById(R.id.tv_resume_count_country);
        mCityCount = findViewById(R.id.tv_resume_count_city);
        mRepeatTips = findViewById(R.id.tv_repeat_download_tips);
        // Without LinkMovementMethod the ResumeClickSpan that getClickableHtml installs would be
        // drawn but would never receive taps.
        mRepeatTips.setMovementMethod(LinkMovementMethod.getInstance());
        mPositiveBtn = findViewById(R.id.btn_ok);
        mNagativeBtn = findViewById(R.id.btn_cancel);
        mPositiveBtn.setOnClickListener(this);
        mNagativeBtn.setOnClickListener(this);
        // Must run after all the findViewById calls above, because initValue writes to every bound
        // view.
        initValue();
    }

    private void initValue() {
        if (mData == null) {
            return;
        }
        // The sentence is built as HTML so Html.fromHtml can colour the count and its unit.
        // isIsvip picks the unit, so a useCount of 2 shows "2" followed by either the VIP unit or
        // the coin unit.
        String daoju = "下载此简历需要消耗" + "<font color=\"#FE6026\">" + mData.getUseCount() + (mData.isIsvip() ? "份赶集简历点" : "个赶集招聘币") + "</font>" + "，确定下载吗？";
        mDesContent.setText(Html.fromHtml(daoju));

        // StringUtils.isEmpty decides whether the premium line is shown; the line is removed from
        // layout instead of showing blank text.
        if (StringUtils.isEmpty(mData.getPremium())) {
            mPremiumContent.setVisibility(View.GONE);
        } else {
            mPremiumContent.setVisibility(View.VISIBLE);
            mPremiumContent.setText(mData.getPremium());
        }

        // The repeat notice is only changed when isIsRepeatDown is true; otherwise its visibility
        // stays as the layout sets it.
        if (mData.isIsRepeatDown()) {
            mRepeatTips.setVisibility(View.VISIBLE);
            // The anchor around "(name/position)" goes into the resource string's format slot. Its
            // href is never opened, because getClickableHtml removes the URLSpan and puts a
            // ResumeClickSpan in its place.
            String basicAlert = String.format(mRepeatTips.getContext().getResources().getString(R.string.tips_resume_repeat_download),
                    "<a href=\"" + "http://www.test.com" + "\">" + "（" + mData.getRepeatName() + "/" + mData.getRepeatPosition() + "）" + "</a>");
            mRepeatTips.setText(getClickableHtml(basicAlert));
        }
        // The VIP and non-VIP branches differ only in which string resource formats getAllCount;
        // the per-city handling in both is the same.
        if (mData.isIsvip()) {
            String accountFormat = String.format(mAccountCount.getContext().getResources().getString(R.string.total_resume_count_in_account),
                    mData.getAllCount());
            if (!TextUtils.isEmpty(accountFormat)) {
                mAccountCount.setText(accountFormat);
            }
            // getCityCount returns "" for a null or empty list, so this test guards the list reads
            // below. With three entries, only index 0 (country view) and index 1 (city view) are
            // shown.
            if (!TextUtils.isEmpty(getCityCount())) {
                if (mData.getList().size() > 1) {
                    setResumeCountValue(mData.getList().get(0), mCountryCount);
                    setResumeCountValue(mData.getList().get(1), mCityCount);
                } else if (mData.getList().size() == 1) {
                    setResumeCountValue(mData.getList().get(0), mCountryCount);
                    mCityCount.setVisibility(View.GONE);
                }
            } else {
                // No city data at all, so both count rows are removed.
                mCityCount.setVisibility(View.GONE);
                mCountryCount.setVisibility(View.GONE);
            }
        } else {
            String accountFormat = String.format(mAccountCount.getContext().getResources().getString(R.string.total_resume_count_left_coin),
                    mData.getAllCount());
            if (!TextUtils.isEmpty(accountFormat)) {
                mAccountCount.setText(accountFormat);
            }
            if (!TextUtils.isEmpty(getCityCount())) {
                if (mData.getList().size() > 1) {
                    setResumeCountValue(mData.getList().get(0), mCountryCount);
                    setResumeCountValue(mData.getList().get(1), mCityCount);
                } else if (mData.getList().size() == 1) {
                    setResumeCountValue(mData.getList().get(0), mCountryCount);
                    mCityCount.setVisibility(View.GONE);
                }
            } else {
                mCityCount.setVisibility(View.GONE);
                mCountryCount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the view when the bean is null or its count is empty. Otherwise it writes two
     * formatted halves joined by a full-width colon, so city "A" with count "12" becomes
     * "A简历：12份简历".
     */
    private void setResumeCountValue(GJResumePreDownloadRespVo.PreDownloadResp.CityBean cityBean, IMTextView textView) {
        if (cityBean != null && !TextUtils.isEmpty(cityBean.getCityCount())) {
            textView.setText(String.format("%s简历", cityBean.getCity()) + "："
                    + String.format("%s份简历", cityBean.getCityCount()));
            if (textView.getVisibility() != View.VISIBLE) {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the list size as text, but callers only use it as an empty-or-not test.
     */
    private String getCityCount() {
        return mData != null && mData.getList() != null && mData.getList().size() > 0 ? String.valueOf(mData.getList().size()) : "";
    }

    /**
     * Returns null when the data or list is null or empty; otherwise index must lie within the
     * list size, or List.get throws.
     */
    public GJResumePreDownloadRespVo.PreDownloadResp.CityBean getIndexCity(int index) {
        return mData != null && mData.getList() != null && mData.getList().size() > 0 ? mData.getList().get(index) : null;
    }

    /**
     * The show trace is recorded before the dialog is built. Only outside touches are disabled
     * here, so the back key can still cancel it.
     */
    public static void show(PageInfo info, Context context, GJResumePreDownloadRespVo.PreDownloadResp data, DownloadPreviewListener listener) {
        ZCMTrace.trace(info, "bjob_gj_resume_down_dialog_show");
        GJResumeDownloadPreviewDialog detailDialog = new GJResumeDownloadPreviewDialog(context, R.style.dialog_goku, data, listener);
        detailDialog.setCanceledOnTouchOutside(false);
        detailDialog.show();
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss before notifying. The download-click trace is recorded only when a
        // listener is present.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                if (mListener != null) {
                    mListener.onNagClick();
                }
                break;
            case R.id.btn_ok:
                dismiss();
                if (mListener != null) {
                    ZCMTrace.trace(pageInfo(), "bjob_gj_resume_down_dialog_down_click");
                    mListener.onPosClick();
                }
                break;
        }
    }

    /**
     * onPosClick and onNagClick arrive after the dialog has been dismissed; onResumeLinkClick
     * comes from the repeat-notice link and leaves the dialog open.
     */
    public interface DownloadPreviewListener {
        public void onPosClick();

        public void onNagClick();

        public void onResumeLinkClick();
    }

    /**
     * Parses the HTML and replaces each URLSpan's click handling with a ResumeClickSpan over the
     * same range and flags. The original URLSpan is removed. LinkMovementMethod on the view is
     * what makes these spans respond to taps.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Start, end and flags are read while the URLSpan is still attached, so the replacement
        // covers exactly the same text range.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ResumeClickSpan clickableSpan = new ResumeClickSpan(new ResumeClickSpan.OnLinkClickListener() {
            public void onLinkClick(View view) {
                Logger.te("111", "click");
                if (mListener != null) {
                    mListener.onResumeLinkClick();
                }
            }
        });
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
        // Once this span is removed, the ResumeClickSpan set just before is the only span on that
        // range that responds to taps.
        clickableHtmlBuilder.removeSpan(urlSpan);
    }
}
