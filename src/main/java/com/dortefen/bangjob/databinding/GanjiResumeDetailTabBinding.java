/*
 * Holds typed references to the views of the ganji_resume_detail_tab layout, which is inflated
 * straight into a parent the caller supplies rather than into a root of its own. inflate attaches
 * the layout to that parent and then hands the same parent to bind. bind looks up twelve views by
 * ID and fails on the first one that is absent. The parent therefore also serves as the binding's
 * root, and every view field is final and set once in the private constructor, so a binding never
 * changes after bind returns.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiResumeDetailTabBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever parent the caller gave to inflate, not a view
     * created from this layout; getRoot returns it unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final IMTextView detailCheckPhonenumberTv;

    @NonNull
    public final IMTextView detailTalkTv;

    @NonNull
    public final IMLinearLayout ganjiDetailCallChat;

    @NonNull
    public final IMLinearLayout ganjiDetailCallPhone;

    @NonNull
    public final IMLinearLayout ganjiDetailCallSms;

    @NonNull
    public final IMLinearLayout ganjiDetailCheckPhonenumber;

    @NonNull
    public final IMImageView ganjiDetailCheckPhonenumberImage;

    @NonNull
    public final IMTextView ganjiDetailPhone;

    @NonNull
    public final IMLinearLayout ganjiDetailPhoneLayout;

    @NonNull
    public final IMLinearLayout ganjiDetailTalk;

    @NonNull
    public final IMLinearLayout ganjiDetailTalkLayout;

    @NonNull
    public final IMLinearLayout ganjiResumeDetailDiv;

    /**
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null; the constructor stores them without further checks.
     */
    private GanjiResumeDetailTabBinding(@NonNull View rootView, @NonNull IMTextView detailCheckPhonenumberTv,
            @NonNull IMTextView detailTalkTv, @NonNull IMLinearLayout ganjiDetailCallChat,
            @NonNull IMLinearLayout ganjiDetailCallPhone, @NonNull IMLinearLayout ganjiDetailCallSms,
            @NonNull IMLinearLayout ganjiDetailCheckPhonenumber,
            @NonNull IMImageView ganjiDetailCheckPhonenumberImage, @NonNull IMTextView ganjiDetailPhone,
            @NonNull IMLinearLayout ganjiDetailPhoneLayout, @NonNull IMLinearLayout ganjiDetailTalk,
            @NonNull IMLinearLayout ganjiDetailTalkLayout, @NonNull IMLinearLayout ganjiResumeDetailDiv) {
        this.rootView = rootView;
        this.detailCheckPhonenumberTv = detailCheckPhonenumberTv;
        this.detailTalkTv = detailTalkTv;
        this.ganjiDetailCallChat = ganjiDetailCallChat;
        this.ganjiDetailCallPhone = ganjiDetailCallPhone;
        this.ganjiDetailCallSms = ganjiDetailCallSms;
        this.ganjiDetailCheckPhonenumber = ganjiDetailCheckPhonenumber;
        this.ganjiDetailCheckPhonenumberImage = ganjiDetailCheckPhonenumberImage;
        this.ganjiDetailPhone = ganjiDetailPhone;
        this.ganjiDetailPhoneLayout = ganjiDetailPhoneLayout;
        this.ganjiDetailTalk = ganjiDetailTalk;
        this.ganjiDetailTalkLayout = ganjiDetailTalkLayout;
        this.ganjiResumeDetailDiv = ganjiResumeDetailDiv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no attach flag here. LayoutInflater's two-argument inflate attaches the layout
     * whenever the parent is non-null. A null parent is rejected first with a NullPointerException
     * whose message is parent, before any inflation is done.
     */
    @NonNull
    public static GanjiResumeDetailTabBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
          throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.ganji_resume_detail_tab, parent);
        // Binding the parent rather than the inflated view means each lookup searches the parent's
        // whole subtree, so a view already in the parent under one of these IDs can be the one
        // found.
        return bind(parent);
    }

    /**
     * Builds the binding only when all twelve views are found. A null lookup breaks out of the
     * labeled block, and the method throws with the field name of that view. For example, if
     * ganji_detail_talk is absent, the message ends with ganjiDetailTalk. Only the first missing
     * view in this order is reported.
     */
    @NonNull
    public static GanjiResumeDetailTabBinding bind(@NonNull View rootView) {
        // Holds the field name of the view being looked up, reported if it is missing.
        String missingId;
        // The labeled block lets every failed lookup jump to the single throw below; leaving the
        // block normally cannot happen because it ends in a return.
        missingId: {
            // missingId is set before each lookup, so a break always reports the view that was
            // just searched for and not an earlier one.
            missingId = "detailCheckPhonenumberTv";
            IMTextView detailCheckPhonenumberTv = rootView.findViewById(R.id.detail_check_phonenumber_tv);
            if (detailCheckPhonenumberTv == null) {
                break missingId;
            }

            missingId = "detailTalkTv";
            IMTextView detailTalkTv = rootView.findViewById(R.id.detail_talk_tv);
            if (detailTalkTv == null) {
                break missingId;
            }

            missingId = "ganjiDetailCallChat";
            IMLinearLayout ganjiDetailCallChat = rootView.findViewById(R.id.ganji_detail_call_chat);
            if (ganjiDetailCallChat == null) {
                break missingId;
            }

            missingId = "ganjiDetailCallPhone";
            IMLinearLayout ganjiDetailCallPhone = rootView.findViewById(R.id.ganji_detail_call_phone);
            if (ganjiDetailCallPhone == null) {
                break missingId;
            }

            missingId = "ganjiDetailCallSms";
            IMLinearLayout ganjiDetailCallSms = rootView.findViewById(R.id.ganji_detail_call_sms);
            if (ganjiDetailCallSms == null) {
                break missingId;
            }

            missingId = "ganjiDetailCheckPhonenumber";
            IMLinearLayout ganjiDetailCheckPhonenumber = rootView.findViewById(R.id.ganji_detail_check_phonenumber);
            if (ganjiDetailCheckPhonenumber == null) {
                break missingId;
            }

            missingId = "ganjiDetailCheckPhonenumberImage";
            IMImageView ganjiDetailCheckPhonenumberImage = rootView.findViewById(R.id.ganji_detail_check_phonenumber_image);
            if (ganjiDetailCheckPhonenumberImage == null) {
                break missingId;
            }

            missingId = "ganjiDetailPhone";
            IMTextView ganjiDetailPhone = rootView.findViewById(R.id.ganji_detail_phone);
            if (ganjiDetailPhone == null) {
                break missingId;
            }

            missingId = "ganjiDetailPhoneLayout";
            IMLinearLayout ganjiDetailPhoneLayout = rootView.findViewById(R.id.ganji_detail_phone_layout);
            if (ganjiDetailPhoneLayout == null) {
                break missingId;
            }

            missingId = "ganjiDetailTalk";
            IMLinearLayout ganjiDetailTalk = rootView.findViewById(R.id.ganji_detail_talk);
            if (ganjiDetailTalk == null) {
                break missingId;
            }

            missingId = "ganjiDetailTalkLayout";
            IMLinearLayout ganjiDetailTalkLayout = rootView.findViewById(R.id.ganji_detail_talk_layout);
            if (ganjiDetailTalkLayout == null) {
                break missingId;
            }

            missingId = "ganjiResumeDetailDiv";
            IMLinearLayout ganjiResumeDetailDiv = rootView.findViewById(R.id.ganji_resume_detail_div);
            if (ganjiResumeDetailDiv == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list; most parameters share a
            // type, so a swap would still compile but bind the wrong views to fields.
            return new GanjiResumeDetailTabBinding(rootView, detailCheckPhonenumberTv, detailTalkTv,
                    ganjiDetailCallChat, ganjiDetailCallPhone, ganjiDetailCallSms, ganjiDetailCheckPhonenumber,
                    ganjiDetailCheckPhonenumberImage, ganjiDetailPhone, ganjiDetailPhoneLayout, ganjiDetailTalk,
                    ganjiDetailTalkLayout, ganjiResumeDetailDiv);
        }
        // Reached only through a break, when missingId still names the view whose lookup returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
