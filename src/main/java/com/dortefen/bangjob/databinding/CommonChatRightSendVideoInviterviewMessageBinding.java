/*
 * Gives typed, final references to the views of one inflated chat-message layout, so callers read
 * fields instead of calling findViewById themselves. Both inflate methods build the tree from
 * R.layout.common_chat_right_send_video_inviterview_message and pass its root to bind. bind looks
 * up thirteen child views by ID in a fixed order and hands them, with the root, to the private
 * constructor. If any lookup comes back null, bind throws a NullPointerException naming the first
 * missing field, so a binding object exists only when every view was found. getRoot returns that
 * same root for the caller to attach or display.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.expandablecellview.view.IMAutoBreakViewGroupSingleLine;
import com.dortefen.bangjob.R;

public final class CommonChatRightSendVideoInviterviewMessageBinding implements ViewBinding {

    /**
     * Top view of the tree, private and reached only through getRoot; bind casts the view it
     * receives to IMLinearLayout, so the layout's root element must be that type or binding fails.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Each public view field is non-null for the binding's whole life, because the private
     * constructor is reached only from bind after all lookups succeeded.
     */
    @NonNull
    public final IMView commonChatSendVideoInterviewAreaJobDefaultView;

    @NonNull
    public final IMTextView commonChatSendVideoInterviewAreaJobNameTv;

    @NonNull
    public final IMTextView commonChatSendVideoInterviewAreaSalaryTv;

    @NonNull
    public final IMTextView commonChatSendVideoInterviewAreaTitleTv;

    @NonNull
    public final IMTextView commonChatSendVideoInterviewBottomText;

    @NonNull
    public final IMTextView commonChatSendVideoInterviewJobCompanyText;

    @NonNull
    public final IMTextView commonChatSendVideoInterviewJobPlaceText;

    @NonNull
    public final IMAutoBreakViewGroupSingleLine commonChatSendVideoInterviewLabelGroup;

    @NonNull
    public final IMLinearLayout commonChatSendVideoInterviewLayout;

    @NonNull
    public final IMTextView commonChatSendVideoInterviewSubtitleTv;

    @NonNull
    public final IMTextView commonChatSendVideoInterviewTitleTv;

    @NonNull
    public final SimpleDraweeView headPortrait;

    @NonNull
    public final IMLinearLayout messageItemBackground;

    /**
     * Only stores references; bind passes them by position, and since most arguments share the
     * type IMTextView, swapping two in that call would still compile yet wire text into the wrong
     * view.
     */
    private CommonChatRightSendVideoInviterviewMessageBinding(
            @NonNull IMLinearLayout rootView,
            @NonNull IMView commonChatSendVideoInterviewAreaJobDefaultView,
            @NonNull IMTextView commonChatSendVideoInterviewAreaJobNameTv,
            @NonNull IMTextView commonChatSendVideoInterviewAreaSalaryTv,
            @NonNull IMTextView commonChatSendVideoInterviewAreaTitleTv,
            @NonNull IMTextView commonChatSendVideoInterviewBottomText,
            @NonNull IMTextView commonChatSendVideoInterviewJobCompanyText,
            @NonNull IMTextView commonChatSendVideoInterviewJobPlaceText,
            @NonNull IMAutoBreakViewGroupSingleLine commonChatSendVideoInterviewLabelGroup,
            @NonNull IMLinearLayout commonChatSendVideoInterviewLayout,
            @NonNull IMTextView commonChatSendVideoInterviewSubtitleTv,
            @NonNull IMTextView commonChatSendVideoInterviewTitleTv,
            @NonNull SimpleDraweeView headPortrait, @NonNull IMLinearLayout messageItemBackground) {
        this.rootView = rootView;
        this.commonChatSendVideoInterviewAreaJobDefaultView = commonChatSendVideoInterviewAreaJobDefaultView;
        this.commonChatSendVideoInterviewAreaJobNameTv = commonChatSendVideoInterviewAreaJobNameTv;
        this.commonChatSendVideoInterviewAreaSalaryTv = commonChatSendVideoInterviewAreaSalaryTv;
        this.commonChatSendVideoInterviewAreaTitleTv = commonChatSendVideoInterviewAreaTitleTv;
        this.commonChatSendVideoInterviewBottomText = commonChatSendVideoInterviewBottomText;
        this.commonChatSendVideoInterviewJobCompanyText = commonChatSendVideoInterviewJobCompanyText;
        this.commonChatSendVideoInterviewJobPlaceText = commonChatSendVideoInterviewJobPlaceText;
        this.commonChatSendVideoInterviewLabelGroup = commonChatSendVideoInterviewLabelGroup;
        this.commonChatSendVideoInterviewLayout = commonChatSendVideoInterviewLayout;
        this.commonChatSendVideoInterviewSubtitleTv = commonChatSendVideoInterviewSubtitleTv;
        this.commonChatSendVideoInterviewTitleTv = commonChatSendVideoInterviewTitleTv;
        this.headPortrait = headPortrait;
        this.messageItemBackground = messageItemBackground;
    }

    /**
     * Narrows the View that ViewBinding declares to IMLinearLayout and returns the same object
     * bind was given, so callers need no cast.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater ignores the layout_ attributes of the layout's root element
     * and attaches nothing, so the caller must add the returned root to a container itself.
     */
    @NonNull
    public static CommonChatRightSendVideoInviterviewMessageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonChatRightSendVideoInviterviewMessageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed with attach false so the inflater still builds LayoutParams of the
        // parent's kind from the root's layout_ attributes, while the adding is left to the step
        // below.
        View root = inflater.inflate(R.layout.common_chat_right_send_video_inviterview_message, parent, false);
        // attachToParent true requires a non-null parent: with null, this call throws
        // NullPointerException after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree whose root is an IMLinearLayout, not only one made by inflate;
     * findViewById checks rootView and its descendants and returns the first view with the given
     * ID.
     */
    @NonNull
    public static CommonChatRightSendVideoInviterviewMessageBinding bind(@NonNull View rootView) {
        // Each lookup records the field name it fills, so a missing view is reported by that name.
        String missingId;
        // A full pass reaches the return inside this labeled block; any break leaves it early and
        // falls to the throw below, with missingId still naming the lookup that failed.
        missingId:
        {
            missingId = "commonChatSendVideoInterviewAreaJobDefaultView";
            // findViewById is generic, so the assignment casts: a view carrying this ID but of
            // another class throws ClassCastException here rather than being reported as missing.
            IMView commonChatSendVideoInterviewAreaJobDefaultView = rootView.findViewById(R.id.common_chat_send_video_interview_area_job_default_view);
            if (commonChatSendVideoInterviewAreaJobDefaultView == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewAreaJobNameTv";
            IMTextView commonChatSendVideoInterviewAreaJobNameTv = rootView.findViewById(R.id.common_chat_send_video_interview_area_job_name_tv);
            if (commonChatSendVideoInterviewAreaJobNameTv == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewAreaSalaryTv";
            IMTextView commonChatSendVideoInterviewAreaSalaryTv = rootView.findViewById(R.id.common_chat_send_video_interview_area_salary_tv);
            if (commonChatSendVideoInterviewAreaSalaryTv == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewAreaTitleTv";
            IMTextView commonChatSendVideoInterviewAreaTitleTv = rootView.findViewById(R.id.common_chat_send_video_interview_area_title_tv);
            if (commonChatSendVideoInterviewAreaTitleTv == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewBottomText";
            IMTextView commonChatSendVideoInterviewBottomText = rootView.findViewById(R.id.common_chat_send_video_interview_bottom_text);
            if (commonChatSendVideoInterviewBottomText == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewJobCompanyText";
            IMTextView commonChatSendVideoInterviewJobCompanyText = rootView.findViewById(R.id.common_chat_send_video_interview_job_company_text);
            if (commonChatSendVideoInterviewJobCompanyText == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewJobPlaceText";
            IMTextView commonChatSendVideoInterviewJobPlaceText = rootView.findViewById(R.id.common_chat_send_video_interview_job_place_text);
            if (commonChatSendVideoInterviewJobPlaceText == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewLabelGroup";
            IMAutoBreakViewGroupSingleLine commonChatSendVideoInterviewLabelGroup = rootView.findViewById(R.id.common_chat_send_video_interview_label_group);
            if (commonChatSendVideoInterviewLabelGroup == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewLayout";
            IMLinearLayout commonChatSendVideoInterviewLayout = rootView.findViewById(R.id.common_chat_send_video_interview_layout);
            if (commonChatSendVideoInterviewLayout == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewSubtitleTv";
            IMTextView commonChatSendVideoInterviewSubtitleTv = rootView.findViewById(R.id.common_chat_send_video_interview_subtitle_tv);
            if (commonChatSendVideoInterviewSubtitleTv == null) {
                break missingId;
            }

            missingId = "commonChatSendVideoInterviewTitleTv";
            IMTextView commonChatSendVideoInterviewTitleTv = rootView.findViewById(R.id.common_chat_send_video_interview_title_tv);
            if (commonChatSendVideoInterviewTitleTv == null) {
                break missingId;
            }

            // Lookups stop at the first miss, so if headPortrait and messageItemBackground were
            // both absent, only headPortrait would be reported.
            missingId = "headPortrait";
            SimpleDraweeView headPortrait = rootView.findViewById(R.id.head_portrait);
            if (headPortrait == null) {
                break missingId;
            }

            missingId = "messageItemBackground";
            IMLinearLayout messageItemBackground = rootView.findViewById(R.id.message_item_background);
            if (messageItemBackground == null) {
                break missingId;
            }

            // The root cast is checked only now, after all thirteen lookups; a root of another
            // type throws ClassCastException at this point.
            return new CommonChatRightSendVideoInviterviewMessageBinding((IMLinearLayout) rootView,
                    commonChatSendVideoInterviewAreaJobDefaultView, commonChatSendVideoInterviewAreaJobNameTv,
                    commonChatSendVideoInterviewAreaSalaryTv, commonChatSendVideoInterviewAreaTitleTv,
                    commonChatSendVideoInterviewBottomText, commonChatSendVideoInterviewJobCompanyText,
                    commonChatSendVideoInterviewJobPlaceText, commonChatSendVideoInterviewLabelGroup,
                    commonChatSendVideoInterviewLayout, commonChatSendVideoInterviewSubtitleTv,
                    commonChatSendVideoInterviewTitleTv, headPortrait, messageItemBackground);
        }
        // Produces for example "Missing required view with ID: headPortrait"; the text is the Java
        // field name, not the resource name head_portrait, so convert it before searching the
        // layout XML.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
