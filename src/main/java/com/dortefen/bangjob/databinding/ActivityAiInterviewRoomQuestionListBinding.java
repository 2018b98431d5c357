/*
 * Wraps one inflated instance of the activity_ai_interview_room_question_list layout and exposes
 * its IMLinearLayout root plus seventeen child views as typed final fields. Callers either inflate
 * the layout through one of the two inflate overloads or pass an already inflated hierarchy to
 * bind. Both paths end in bind, which resolves every child by resource id and only then calls the
 * private constructor. A binding therefore exists only when all seventeen lookups succeeded, so no
 * field is null after construction. The object holds no other state and attaches no listeners or
 * adapters of its own.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

/**
 * Instances come only from bind, so every instance has passed a full lookup of the view set.
 * Exposing a new view here means adding a field, a constructor parameter and a lookup step in bind
 * together.
 */
public final class ActivityAiInterviewRoomQuestionListBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, kept private and returned by getRoot. Because bind casts the
     * view it is given to IMLinearLayout, the layout's top element has to be of that type.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * Each public field is assigned once in the constructor from a lookup that bind has already
     * checked for null. Since it is final, callers can read it directly without null checks for
     * the life of the binding.
     */
    @NonNull
    public final IMHeadBar aiInterviewRoomQuestionListHeadBar;

    @NonNull
    public final IMImageView aiInterviewRoomQuestionListImgSwitch;

    @NonNull
    public final IMLinearLayout aiInterviewRoomQuestionListLayoutDes;

    /**
     * Three separate RecyclerView lists (custom, selected, system) are bound here, and nothing in
     * this class sets an adapter or layout manager on them, so the caller has to configure each
     * one.
     */
    @NonNull
    public final RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionCustom;

    @NonNull
    public final RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionSelected;

    @NonNull
    public final RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionSystem;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvJob;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvPay;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvPosition;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvQuestionCustomDes;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvQuestionNew;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvQuestionSelectedDes;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvQuestionSelectedTitle;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvQuestionSystemDes;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvQuestionSystemTitle;

    @NonNull
    public final IMTextView aiInterviewRoomQuestionListTvTitle;

    /**
     * Unlike the other child fields, this one does not carry the aiInterviewRoomQuestionList
     * prefix; its lookup uses the id rl_user_job_status_switch.
     */
    @NonNull
    public final IMRelativeLayout rlUserJobStatusSwitch;

    /**
     * Takes the root and the seventeen children in the same order bind finds them. The values are
     * only stored, with no checks here, because bind has already rejected nulls.
     */
    private ActivityAiInterviewRoomQuestionListBinding(@NonNull IMLinearLayout rootView,
            @NonNull IMHeadBar aiInterviewRoomQuestionListHeadBar,
            @NonNull IMImageView aiInterviewRoomQuestionListImgSwitch,
            @NonNull IMLinearLayout aiInterviewRoomQuestionListLayoutDes,
            @NonNull RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionCustom,
            @NonNull RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionSelected,
            @NonNull RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionSystem,
            @NonNull IMTextView aiInterviewRoomQuestionListTvJob,
            @NonNull IMTextView aiInterviewRoomQuestionListTvPay,
            @NonNull IMTextView aiInterviewRoomQuestionListTvPosition,
            @NonNull IMTextView aiInterviewRoomQuestionListTvQuestionCustomDes,
            @NonNull IMTextView aiInterviewRoomQuestionListTvQuestionNew,
            @NonNull IMTextView aiInterviewRoomQuestionListTvQuestionSelectedDes,
            @NonNull IMTextView aiInterviewRoomQuestionListTvQuestionSelectedTitle,
            @NonNull IMTextView aiInterviewRoomQuestionListTvQuestionSystemDes,
            @NonNull IMTextView aiInterviewRoomQuestionListTvQuestionSystemTitle,
            @NonNull IMTextView aiInterviewRoomQuestionListTvTitle,
            @NonNull IMRelativeLayout rlUserJobStatusSwitch) {
        this.rootView = rootView;
        this.aiInterviewRoomQuestionListHeadBar = aiInterviewRoomQuestionListHeadBar;
        this.aiInterviewRoomQuestionListImgSwitch = aiInterviewRoomQuestionListImgSwitch;
        this.aiInterviewRoomQuestionListLayoutDes = aiInterviewRoomQuestionListLayoutDes;
        this.aiInterviewRoomQuestionListRecyclerviewQuestionCustom = aiInterviewRoomQuestionListRecyclerviewQuestionCustom;
        this.aiInterviewRoomQuestionListRecyclerviewQuestionSelected = aiInterviewRoomQuestionListRecyclerviewQuestionSelected;
        this.aiInterviewRoomQuestionListRecyclerviewQuestionSystem = aiInterviewRoomQuestionListRecyclerviewQuestionSystem;
        this.aiInterviewRoomQuestionListTvJob = aiInterviewRoomQuestionListTvJob;
        this.aiInterviewRoomQuestionListTvPay = aiInterviewRoomQuestionListTvPay;
        this.aiInterviewRoomQuestionListTvPosition = aiInterviewRoomQuestionListTvPosition;
        this.aiInterviewRoomQuestionListTvQuestionCustomDes = aiInterviewRoomQuestionListTvQuestionCustomDes;
        this.aiInterviewRoomQuestionListTvQuestionNew = aiInterviewRoomQuestionListTvQuestionNew;
        this.aiInterviewRoomQuestionListTvQuestionSelectedDes = aiInterviewRoomQuestionListTvQuestionSelectedDes;
        this.aiInterviewRoomQuestionListTvQuestionSelectedTitle = aiInterviewRoomQuestionListTvQuestionSelectedTitle;
        this.aiInterviewRoomQuestionListTvQuestionSystemDes = aiInterviewRoomQuestionListTvQuestionSystemDes;
        this.aiInterviewRoomQuestionListTvQuestionSystemTitle = aiInterviewRoomQuestionListTvQuestionSystemTitle;
        this.aiInterviewRoomQuestionListTvTitle = aiInterviewRoomQuestionListTvTitle;
        this.rlUserJobStatusSwitch = rlUserJobStatusSwitch;
    }

    /**
     * Satisfies ViewBinding but returns the narrower IMLinearLayout type, so callers need no cast
     * to use it as that class.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent, so the root element's layout_ attributes have no container to be
     * resolved against.
     */
    @NonNull
    public static ActivityAiInterviewRoomQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it. When attachToParent is true, parent must be
     * non-null, because it is dereferenced without a check.
     */
    @NonNull
    public static ActivityAiInterviewRoomQuestionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root gets layout parameters suited to that container, but always
        // with attachToRoot false so that inflate returns the layout's own root rather than
        // parent. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_ai_interview_room_question_list, parent, false);
        if (attachToParent) {
            // Adding the view after inflation keeps root as the returned view, which bind needs in
            // order to cast it and search its children.
            parent.addView(root);
        }
        // Lookups run after any attach, so a missing view still throws even though root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * Resolves every required child beneath rootView by id and builds the binding, throwing
     * instead of returning a partial result. It also works on a hierarchy inflated elsewhere, as
     * long as that hierarchy contains each id below with the expected view class.
     */
    @NonNull
    public static ActivityAiInterviewRoomQuestionListBinding bind(@NonNull View rootView) {
        // Views are looked up in order; the first missing one is reported by its field name.
        String missingId;
        // The labeled block lets each failed lookup jump straight to the single throw below, with
        // missingId already naming the view that was not found.
        missingView: {
            // missingId is set before each lookup rather than after it, so when a break happens it
            // still holds the name of the view just found missing.
            missingId = "aiInterviewRoomQuestionListHeadBar";
            // findViewById searches rootView and its descendants. The cast assumes the view with
            // this id is an IMHeadBar; a view of another class fails here with ClassCastException
            // instead of the missing-view error.
            IMHeadBar aiInterviewRoomQuestionListHeadBar = (IMHeadBar) rootView.findViewById(R.id.ai_interview_room_question_list_head_bar);
            if (aiInterviewRoomQuestionListHeadBar == null) {
                break missingView;
            }

            // Order matters for error reporting. For example, if both img_switch and tv_pay were
            // absent, the message would name aiInterviewRoomQuestionListImgSwitch, since the block
            // is left at the first null and later ids are never searched.
            missingId = "aiInterviewRoomQuestionListImgSwitch";
            IMImageView aiInterviewRoomQuestionListImgSwitch = (IMImageView) rootView.findViewById(R.id.ai_interview_room_question_list_img_switch);
            if (aiInterviewRoomQuestionListImgSwitch == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListLayoutDes";
            IMLinearLayout aiInterviewRoomQuestionListLayoutDes = (IMLinearLayout) rootView.findViewById(R.id.ai_interview_room_question_list_layout_des);
            if (aiInterviewRoomQuestionListLayoutDes == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListRecyclerviewQuestionCustom";
            RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionCustom = (RecyclerView) rootView.findViewById(R.id.ai_interview_room_question_list_recyclerview_question_custom);
            if (aiInterviewRoomQuestionListRecyclerviewQuestionCustom == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListRecyclerviewQuestionSelected";
            RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionSelected = (RecyclerView) rootView.findViewById(R.id.ai_interview_room_question_list_recyclerview_question_selected);
            if (aiInterviewRoomQuestionListRecyclerviewQuestionSelected == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListRecyclerviewQuestionSystem";
            RecyclerView aiInterviewRoomQuestionListRecyclerviewQuestionSystem = (RecyclerView) rootView.findViewById(R.id.ai_interview_room_question_list_recyclerview_question_system);
            if (aiInterviewRoomQuestionListRecyclerviewQuestionSystem == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvJob";
            IMTextView aiInterviewRoomQuestionListTvJob = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_job);
            if (aiInterviewRoomQuestionListTvJob == null) {
                break missingView;
            }

            // Worked case: suppose the head bar through tv_job are all present and
            // ai_interview_room_question_list_tv_pay is absent. This step sets missingId to
            // "aiInterviewRoomQuestionListTvPay", finds null and breaks, and the thrown message
            // reads "Missing required view with ID: aiInterviewRoomQuestionListTvPay".
            missingId = "aiInterviewRoomQuestionListTvPay";
            IMTextView aiInterviewRoomQuestionListTvPay = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_pay);
            if (aiInterviewRoomQuestionListTvPay == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvPosition";
            IMTextView aiInterviewRoomQuestionListTvPosition = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_position);
            if (aiInterviewRoomQuestionListTvPosition == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvQuestionCustomDes";
            IMTextView aiInterviewRoomQuestionListTvQuestionCustomDes = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_question_custom_des);
            if (aiInterviewRoomQuestionListTvQuestionCustomDes == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvQuestionNew";
            IMTextView aiInterviewRoomQuestionListTvQuestionNew = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_question_new);
            if (aiInterviewRoomQuestionListTvQuestionNew == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvQuestionSelectedDes";
            IMTextView aiInterviewRoomQuestionListTvQuestionSelectedDes = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_question_selected_des);
            if (aiInterviewRoomQuestionListTvQuestionSelectedDes == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvQuestionSelectedTitle";
            IMTextView aiInterviewRoomQuestionListTvQuestionSelectedTitle = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_question_selected_title);
            if (aiInterviewRoomQuestionListTvQuestionSelectedTitle == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvQuestionSystemDes";
            IMTextView aiInterviewRoomQuestionListTvQuestionSystemDes = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_question_system_des);
            if (aiInterviewRoomQuestionListTvQuestionSystemDes == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvQuestionSystemTitle";
            IMTextView aiInterviewRoomQuestionListTvQuestionSystemTitle = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_question_system_title);
            if (aiInterviewRoomQuestionListTvQuestionSystemTitle == null) {
                break missingView;
            }

            missingId = "aiInterviewRoomQuestionListTvTitle";
            IMTextView aiInterviewRoomQuestionListTvTitle = (IMTextView) rootView.findViewById(R.id.ai_interview_room_question_list_tv_title);
            if (aiInterviewRoomQuestionListTvTitle == null) {
                break missingView;
            }

            // Last lookup; only once it succeeds have all seventeen children been confirmed
            // non-null.
            missingId = "rlUserJobStatusSwitch";
            IMRelativeLayout rlUserJobStatusSwitch = (IMRelativeLayout) rootView.findViewById(R.id.rl_user_job_status_switch);
            if (rlUserJobStatusSwitch == null) {
                break missingView;
            }

            // The root is cast here, after all children were found, so a root of the wrong type
            // surfaces as ClassCastException only when every child lookup has passed.
            return new ActivityAiInterviewRoomQuestionListBinding((IMLinearLayout) rootView,
                    aiInterviewRoomQuestionListHeadBar, aiInterviewRoomQuestionListImgSwitch,
                    aiInterviewRoomQuestionListLayoutDes, aiInterviewRoomQuestionListRecyclerviewQuestionCustom,
                    aiInterviewRoomQuestionListRecyclerviewQuestionSelected,
                    aiInterviewRoomQuestionListRecyclerviewQuestionSystem, aiInterviewRoomQuestionListTvJob,
                    aiInterviewRoomQuestionListTvPay, aiInterviewRoomQuestionListTvPosition,
                    aiInterviewRoomQuestionListTvQuestionCustomDes, aiInterviewRoomQuestionListTvQuestionNew,
                    aiInterviewRoomQuestionListTvQuestionSelectedDes,
                    aiInterviewRoomQuestionListTvQuestionSelectedTitle,
                    aiInterviewRoomQuestionListTvQuestionSystemDes, aiInterviewRoomQuestionListTvQuestionSystemTitle,
                    aiInterviewRoomQuestionListTvTitle, rlUserJobStatusSwitch);
        }
        // Reached only through a break. The message carries the Java field name held in missingId,
        // not the resource id, so to find the view in the layout file you need its snake_case
        // form; for example, aiInterviewRoomQuestionListTvJob maps to
        // ai_interview_room_question_list_tv_job.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
