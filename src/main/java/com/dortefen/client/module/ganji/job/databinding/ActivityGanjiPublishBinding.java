/*
 * Wraps the inflated activity_ganji_publish layout in an object that holds typed, final references
 * to its child views and to its IMLinearLayout root. Callers get an instance from either inflate
 * overload, which inflates the layout and hands the result to bind, or they call bind directly on
 * a view tree that already exists. bind looks up every required view by resource ID in a fixed
 * order and stops at the first one that is missing, throwing a NullPointerException that names it,
 * so a finished binding never holds a null reference. After construction the binding has no
 * mutable state, and getRoot returns the same root for its whole lifetime.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.ganji.job.R;

/**
 * The class is final and only holds references. Setting text, listeners or visibility on these
 * views is left to whoever owns the binding.
 */
public final class ActivityGanjiPublishBinding implements ViewBinding {
    /**
     * This field is held privately and exposed only through getRoot. It is never looked up by ID:
     * bind fills it by casting the very view it was given, so it is the object the caller passed
     * in or the one inflate produced.
     */
    @NonNull
    private final IMLinearLayout rootView;

    /**
     * The fields are grouped by name per form row: a *Layout container, a ganjiTxt* view and a
     * matching *Txt view, plus an *Arrow view on several rows. All are final and assigned once in
     * the constructor, so they refer to the views of one inflated tree for the life of the
     * binding.
     */
    @NonNull
    public final IMRelativeLayout ganjiContactLayout;

    /**
     * ganjiContactTxt, ganjiPeoplenumTxt and ganjiPhoneTxt are typed IMEditText, while the other
     * *Txt value views are IMTextView. The layout must declare matching types under those IDs, or
     * bind fails with a ClassCastException.
     */
    @NonNull
    public final IMEditText ganjiContactTxt;

    @NonNull
    public final IMImageView ganjiEducationArrow;

    @NonNull
    public final IMRelativeLayout ganjiEducationLayout;

    @NonNull
    public final IMTextView ganjiEducationTxt;

    @NonNull
    public final IMImageView ganjiExperienceArrow;

    @NonNull
    public final IMRelativeLayout ganjiExperienceLayout;

    @NonNull
    public final IMTextView ganjiExperienceTxt;

    @NonNull
    public final IMImageView ganjiJobNameArrow;

    @NonNull
    public final IMTextView ganjiJobNameTxt;

    @NonNull
    public final IMRelativeLayout ganjiJobTitleLayout;

    @NonNull
    public final IMImageView ganjiJobclassArrow;

    @NonNull
    public final IMRelativeLayout ganjiJobclassLayout;

    @NonNull
    public final IMTextView ganjiJobclassTxt;

    @NonNull
    public final IMRelativeLayout ganjiJobinfoLayout;

    @NonNull
    public final IMTextView ganjiJobinfoTxt;

    /**
     * This field is typed IMTextView, unlike the other *Arrow fields, which are IMImageView. bind
     * casts the view it finds to this type, so the element with ID ganji_peoplenum_arrow must be
     * compatible with IMTextView, or binding fails with a ClassCastException.
     */
    @NonNull
    public final IMTextView ganjiPeoplenumArrow;

    @NonNull
    public final IMRelativeLayout ganjiPeoplenumLayout;

    @NonNull
    public final IMEditText ganjiPeoplenumTxt;

    @NonNull
    public final IMRelativeLayout ganjiPhoneLayout;

    @NonNull
    public final IMEditText ganjiPhoneTxt;

    @NonNull
    public final IMButton ganjiPublishBtn;

    @NonNull
    public final IMHeadBar ganjiPublishHeadbar;

    @NonNull
    public final IMImageView ganjiSalaryArrow;

    @NonNull
    public final IMRelativeLayout ganjiSalaryLayout;

    @NonNull
    public final IMTextView ganjiSalaryTxt;

    /**
     * The ganjiTxt* fields are separate views from the similarly named *Txt fields, for example
     * ganjiTxtSalary versus ganjiSalaryTxt. They come from different IDs (ganji_txt_salary and
     * ganji_salary_txt), so mixing them up still compiles but touches the wrong view.
     */
    @NonNull
    public final IMTextView ganjiTxtContact;

    @NonNull
    public final IMTextView ganjiTxtEducation;

    @NonNull
    public final IMTextView ganjiTxtExperience;

    @NonNull
    public final IMTextView ganjiTxtJobName;

    @NonNull
    public final IMTextView ganjiTxtJobclass;

    @NonNull
    public final IMTextView ganjiTxtJobinfo;

    @NonNull
    public final IMTextView ganjiTxtPeoplenum;

    @NonNull
    public final IMTextView ganjiTxtPhone;

    @NonNull
    public final IMTextView ganjiTxtSalary;

    @NonNull
    public final IMTextView ganjiTxtWelfare;

    @NonNull
    public final IMTextView ganjiTxtWorkPlace;

    @NonNull
    public final IMImageView ganjiWelfareArrow;

    @NonNull
    public final IMRelativeLayout ganjiWelfareLayout;

    @NonNull
    public final IMTextView ganjiWelfareTxt;

    @NonNull
    public final IMImageView ganjiWorkPlaceArrow;

    @NonNull
    public final IMRelativeLayout ganjiWorkPlaceLayout;

    @NonNull
    public final IMTextView ganjiWorkPlaceTxt;

    /**
     * This view is looked up by its own ID inside the tree like the other children. rootView, by
     * contrast, is simply the view passed to bind.
     */
    @NonNull
    public final IMLinearLayout jobPublishLinearlayout;

    /**
     * The constructor is private, so instances come only from bind, which guarantees every
     * argument is non-null before the call. The parameter order must match the argument order in
     * bind's return statement. Many parameters share a type, so a swap would still compile but
     * wire the wrong views to the fields.
     */
    private ActivityGanjiPublishBinding(@NonNull IMLinearLayout rootView, @NonNull IMRelativeLayout ganjiContactLayout,
            @NonNull IMEditText ganjiContactTxt, @NonNull IMImageView ganjiEducationArrow,
            @NonNull IMRelativeLayout ganjiEducationLayout, @NonNull IMTextView ganjiEducationTxt,
            @NonNull IMImageView ganjiExperienceArrow, @NonNull IMRelativeLayout ganjiExperienceLayout,
            @NonNull IMTextView ganjiExperienceTxt, @NonNull IMImageView ganjiJobNameArrow,
            @NonNull IMTextView ganjiJobNameTxt, @NonNull IMRelativeLayout ganjiJobTitleLayout,
            @NonNull IMImageView ganjiJobclassArrow, @NonNull IMRelativeLayout ganjiJobclassLayout,
            @NonNull IMTextView ganjiJobclassTxt, @NonNull IMRelativeLayout ganjiJobinfoLayout,
            @NonNull IMTextView ganjiJobinfoTxt, @NonNull IMTextView ganjiPeoplenumArrow,
            @NonNull IMRelativeLayout ganjiPeoplenumLayout, @NonNull IMEditText ganjiPeoplenumTxt,
            @NonNull IMRelativeLayout ganjiPhoneLayout, @NonNull IMEditText ganjiPhoneTxt,
            @NonNull IMButton ganjiPublishBtn, @NonNull IMHeadBar ganjiPublishHeadbar,
            @NonNull IMImageView ganjiSalaryArrow, @NonNull IMRelativeLayout ganjiSalaryLayout,
            @NonNull IMTextView ganjiSalaryTxt, @NonNull IMTextView ganjiTxtContact,
            @NonNull IMTextView ganjiTxtEducation, @NonNull IMTextView ganjiTxtExperience,
            @NonNull IMTextView ganjiTxtJobName, @NonNull IMTextView ganjiTxtJobclass,
            @NonNull IMTextView ganjiTxtJobinfo, @NonNull IMTextView ganjiTxtPeoplenum,
            @NonNull IMTextView ganjiTxtPhone, @NonNull IMTextView ganjiTxtSalary,
            @NonNull IMTextView ganjiTxtWelfare, @NonNull IMTextView ganjiTxtWorkPlace,
            @NonNull IMImageView ganjiWelfareArrow, @NonNull IMRelativeLayout ganjiWelfareLayout,
            @NonNull IMTextView ganjiWelfareTxt, @NonNull IMImageView ganjiWorkPlaceArrow,
            @NonNull IMRelativeLayout ganjiWorkPlaceLayout, @NonNull IMTextView ganjiWorkPlaceTxt,
            @NonNull IMLinearLayout jobPublishLinearlayout) {

        // These are plain reference assignments, so changes made through the fields act on the
        // live views in the tree rather than on copies.
        this.rootView = rootView;
        this.ganjiContactLayout = ganjiContactLayout;
        this.ganjiContactTxt = ganjiContactTxt;
        this.ganjiEducationArrow = ganjiEducationArrow;
        this.ganjiEducationLayout = ganjiEducationLayout;
        this.ganjiEducationTxt = ganjiEducationTxt;
        this.ganjiExperienceArrow = ganjiExperienceArrow;
        this.ganjiExperienceLayout = ganjiExperienceLayout;
        this.ganjiExperienceTxt = ganjiExperienceTxt;
        this.ganjiJobNameArrow = ganjiJobNameArrow;
        this.ganjiJobNameTxt = ganjiJobNameTxt;
        this.ganjiJobTitleLayout = ganjiJobTitleLayout;
        this.ganjiJobclassArrow = ganjiJobclassArrow;
        this.ganjiJobclassLayout = ganjiJobclassLayout;
        this.ganjiJobclassTxt = ganjiJobclassTxt;
        this.ganjiJobinfoLayout = ganjiJobinfoLayout;
        this.ganjiJobinfoTxt = ganjiJobinfoTxt;
        this.ganjiPeoplenumArrow = ganjiPeoplenumArrow;
        this.ganjiPeoplenumLayout = ganjiPeoplenumLayout;
        this.ganjiPeoplenumTxt = ganjiPeoplenumTxt;
        this.ganjiPhoneLayout = ganjiPhoneLayout;
        this.ganjiPhoneTxt = ganjiPhoneTxt;
        this.ganjiPublishBtn = ganjiPublishBtn;
        this.ganjiPublishHeadbar = ganjiPublishHeadbar;
        this.ganjiSalaryArrow = ganjiSalaryArrow;
        this.ganjiSalaryLayout = ganjiSalaryLayout;
        this.ganjiSalaryTxt = ganjiSalaryTxt;
        this.ganjiTxtContact = ganjiTxtContact;
        this.ganjiTxtEducation = ganjiTxtEducation;
        this.ganjiTxtExperience = ganjiTxtExperience;
        this.ganjiTxtJobName = ganjiTxtJobName;
        this.ganjiTxtJobclass = ganjiTxtJobclass;
        this.ganjiTxtJobinfo = ganjiTxtJobinfo;
        this.ganjiTxtPeoplenum = ganjiTxtPeoplenum;
        this.ganjiTxtPhone = ganjiTxtPhone;
        this.ganjiTxtSalary = ganjiTxtSalary;
        this.ganjiTxtWelfare = ganjiTxtWelfare;
        this.ganjiTxtWorkPlace = ganjiTxtWorkPlace;
        this.ganjiWelfareArrow = ganjiWelfareArrow;
        this.ganjiWelfareLayout = ganjiWelfareLayout;
        this.ganjiWelfareTxt = ganjiWelfareTxt;
        this.ganjiWorkPlaceArrow = ganjiWorkPlaceArrow;
        this.ganjiWorkPlaceLayout = ganjiWorkPlaceLayout;
        this.ganjiWorkPlaceTxt = ganjiWorkPlaceTxt;
        this.jobPublishLinearlayout = jobPublishLinearlayout;
    }

    /**
     * getRoot returns the root passed to bind, already narrowed to IMLinearLayout by the cast done
     * there, so callers get the concrete type without casting again.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * This overload inflates with no parent. The root therefore gets no layout params from a
     * container and is not attached anywhere, and the caller must add the returned root to a view
     * hierarchy itself.
     */
    @NonNull
    public static ActivityGanjiPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * This overload inflates activity_ganji_publish and binds it. When attachToParent is true,
     * parent must be non-null because it receives the root through addView. When attachToParent is
     * false, parent may be null and only supplies the layout params used during inflation.
     */
    @NonNull
    public static ActivityGanjiPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false as attachToRoot makes inflate return the layout's own root instead of
        // parent, and bind needs that root to cast it to IMLinearLayout. Attaching is done
        // separately just below.
        View root = inflater.inflate(R.layout.activity_ganji_publish, parent, false);
        if (attachToParent) {
            // addView appends the root as the last child of parent, keeping the layout params
            // generated from parent during inflation.
            parent.addView(root);
        }
        // bind runs after the optional attach. If a view is missing, bind still throws even though
        // the root may already sit inside parent.
        return bind(root);
    }

    /**
     * bind works on a view tree whose root is an IMLinearLayout and which contains every ID below;
     * findViewById searches the root and its descendants. Lookups run one at a time in this order,
     * and the first null result jumps out of the labelled block to the throw, so only the earliest
     * missing view is reported. For example, a tree lacking both ganji_phone_txt and
     * ganji_salary_txt fails naming ganjiPhoneTxt, because the phone ID is checked first.
     */
    @NonNull
    public static ActivityGanjiPublishBinding bind(@NonNull View rootView) {
        // id holds the resource ID of the view currently being looked up, so after a failed lookup
        // it still holds the missing ID. The thrown message uses only missingName.
        int id;
        String missingName;
        // The labelled block replaces deep nesting: each break missingId skips the remaining
        // lookups and the return and lands on the throw. Control cannot fall off the end of the
        // block normally, because the block ends in a return.
        missingId: {
            // Each step assigns id, looks up the view and checks it for null. The generic
            // findViewById casts its result to the declared local type, so a view of an
            // incompatible type under the right ID throws ClassCastException instead of being
            // reported as missing.
            id = R.id.ganji_contact_layout;
            IMRelativeLayout ganjiContactLayout = rootView.findViewById(id);
            if (ganjiContactLayout == null) {
                missingName = "ganjiContactLayout";
                break missingId;
            }

            id = R.id.ganji_contact_txt;
            IMEditText ganjiContactTxt = rootView.findViewById(id);
            if (ganjiContactTxt == null) {
                missingName = "ganjiContactTxt";
                break missingId;
            }

            id = R.id.ganji_education_arrow;
            IMImageView ganjiEducationArrow = rootView.findViewById(id);
            if (ganjiEducationArrow == null) {
                missingName = "ganjiEducationArrow";
                break missingId;
            }

            id = R.id.ganji_education_layout;
            IMRelativeLayout ganjiEducationLayout = rootView.findViewById(id);
            if (ganjiEducationLayout == null) {
                missingName = "ganjiEducationLayout";
                break missingId;
            }

            id = R.id.ganji_education_txt;
            IMTextView ganjiEducationTxt = rootView.findViewById(id);
            if (ganjiEducationTxt == null) {
                missingName = "ganjiEducationTxt";
                break missingId;
            }

            id = R.id.ganji_experience_arrow;
            IMImageView ganjiExperienceArrow = rootView.findViewById(id);
            if (ganjiExperienceArrow == null) {
                missingName = "ganjiExperienceArrow";
                break missingId;
            }

            id = R.id.ganji_experience_layout;
            IMRelativeLayout ganjiExperienceLayout = rootView.findViewById(id);
            if (ganjiExperienceLayout == null) {
                missingName = "ganjiExperienceLayout";
                break missingId;
            }

            id = R.id.ganji_experience_txt;
            IMTextView ganjiExperienceTxt = rootView.findViewById(id);
            if (ganjiExperienceTxt == null) {
                missingName = "ganjiExperienceTxt";
                break missingId;
            }

            id = R.id.ganji_job_name_arrow;
            IMImageView ganjiJobNameArrow = rootView.findViewById(id);
            if (ganjiJobNameArrow == null) {
                missingName = "ganjiJobNameArrow";
                break missingId;
            }

            id = R.id.ganji_job_name_txt;
            IMTextView ganjiJobNameTxt = rootView.findViewById(id);
            if (ganjiJobNameTxt == null) {
                missingName = "ganjiJobNameTxt";
                break missingId;
            }

            id = R.id.ganji_job_title_layout;
            IMRelativeLayout ganjiJobTitleLayout = rootView.findViewById(id);
            if (ganjiJobTitleLayout == null) {
                missingName = "ganjiJobTitleLayout";
                break missingId;
            }

            id = R.id.ganji_jobclass_arrow;
            IMImageView ganjiJobclassArrow = rootView.findViewById(id);
            if (ganjiJobclassArrow == null) {
                missingName = "ganjiJobclassArrow";
                break missingId;
            }

            id = R.id.ganji_jobclass_layout;
            IMRelativeLayout ganjiJobclassLayout = rootView.findViewById(id);
            if (ganjiJobclassLayout == null) {
                missingName = "ganjiJobclassLayout";
                break missingId;
            }

            id = R.id.ganji_jobclass_txt;
            IMTextView ganjiJobclassTxt = rootView.findViewById(id);
            if (ganjiJobclassTxt == null) {
                missingName = "ganjiJobclassTxt";
                break missingId;
            }

            id = R.id.ganji_jobinfo_layout;
            IMRelativeLayout ganjiJobinfoLayout = rootView.findViewById(id);
            if (ganjiJobinfoLayout == null) {
                missingName = "ganjiJobinfoLayout";
                break missingId;
            }

            id = R.id.ganji_jobinfo_txt;
            IMTextView ganjiJobinfoTxt = rootView.findViewById(id);
            if (ganjiJobinfoTxt == null) {
                missingName = "ganjiJobinfoTxt";
                break missingId;
            }

            id = R.id.ganji_peoplenum_arrow;
            IMTextView ganjiPeoplenumArrow = rootView.findViewById(id);
            if (ganjiPeoplenumArrow == null) {
                missingName = "ganjiPeoplenumArrow";
                break missingId;
            }

            id = R.id.ganji_peoplenum_layout;
            IMRelativeLayout ganjiPeoplenumLayout = rootView.findViewById(id);
            if (ganjiPeoplenumLayout == null) {
                missingName = "ganjiPeoplenumLayout";
                break missingId;
            }

            id = R.id.ganji_peoplenum_txt;
            IMEditText ganjiPeoplenumTxt = rootView.findViewById(id);
            if (ganjiPeoplenumTxt == null) {
                missingName = "ganjiPeoplenumTxt";
                break missingId;
            }

            id = R.id.ganji_phone_layout;
            IMRelativeLayout ganjiPhoneLayout = rootView.findViewById(id);
            if (ganjiPhoneLayout == null) {
                missingName = "ganjiPhoneLayout";
                break missingId;
            }

            id = R.id.ganji_phone_txt;
            IMEditText ganjiPhoneTxt = rootView.findViewById(id);
            if (ganjiPhoneTxt == null) {
                missingName = "ganjiPhoneTxt";
                break missingId;
            }

            id = R.id.ganji_publish_btn;
            IMButton ganjiPublishBtn = rootView.findViewById(id);
            if (ganjiPublishBtn == null) {
                missingName = "ganjiPublishBtn";
                break missingId;
            }

            id = R.id.ganji_publish_headbar;
            IMHeadBar ganjiPublishHeadbar = rootView.findViewById(id);
            if (ganjiPublishHeadbar == null) {
                missingName = "ganjiPublishHeadbar";
                break missingId;
            }

            id = R.id.ganji_salary_arrow;
            IMImageView ganjiSalaryArrow = rootView.findViewById(id);
            if (ganjiSalaryArrow == null) {
                missingName = "ganjiSalaryArrow";
                break missingId;
            }

            id = R.id.ganji_salary_layout;
            IMRelativeLayout ganjiSalaryLayout = rootView.findViewById(id);
            if (ganjiSalaryLayout == null) {
                missingName = "ganjiSalaryLayout";
                break missingId;
            }

            id = R.id.ganji_salary_txt;
            IMTextView ganjiSalaryTxt = rootView.findViewById(id);
            if (ganjiSalaryTxt == null) {
                missingName = "ganjiSalaryTxt";
                break missingId;
            }

            id = R.id.ganji_txt_contact;
            IMTextView ganjiTxtContact = rootView.findViewById(id);
            if (ganjiTxtContact == null) {
                missingName = "ganjiTxtContact";
                break missingId;
            }

            id = R.id.ganji_txt_education;
            IMTextView ganjiTxtEducation = rootView.findViewById(id);
            if (ganjiTxtEducation == null) {
                missingName = "ganjiTxtEducation";
                break missingId;
            }

            id = R.id.ganji_txt_experience;
            IMTextView ganjiTxtExperience = rootView.findViewById(id);
            if (ganjiTxtExperience == null) {
                missingName = "ganjiTxtExperience";
                break missingId;
            }

            id = R.id.ganji_txt_job_name;
            IMTextView ganjiTxtJobName = rootView.findViewById(id);
            if (ganjiTxtJobName == null) {
                missingName = "ganjiTxtJobName";
                break missingId;
            }

            id = R.id.ganji_txt_jobclass;
            IMTextView ganjiTxtJobclass = rootView.findViewById(id);
            if (ganjiTxtJobclass == null) {
                missingName = "ganjiTxtJobclass";
                break missingId;
            }

            id = R.id.ganji_txt_jobinfo;
            IMTextView ganjiTxtJobinfo = rootView.findViewById(id);
            if (ganjiTxtJobinfo == null) {
                missingName = "ganjiTxtJobinfo";
                break missingId;
            }

            id = R.id.ganji_txt_peoplenum;
            IMTextView ganjiTxtPeoplenum = rootView.findViewById(id);
            if (ganjiTxtPeoplenum == null) {
                missingName = "ganjiTxtPeoplenum";
                break missingId;
            }

            id = R.id.ganji_txt_phone;
            IMTextView ganjiTxtPhone = rootView.findViewById(id);
            if (ganjiTxtPhone == null) {
                missingName = "ganjiTxtPhone";
                break missingId;
            }

            id = R.id.ganji_txt_salary;
            IMTextView ganjiTxtSalary = rootView.findViewById(id);
            if (ganjiTxtSalary == null) {
                missingName = "ganjiTxtSalary";
                break missingId;
            }

            id = R.id.ganji_txt_welfare;
            IMTextView ganjiTxtWelfare = rootView.findViewById(id);
            if (ganjiTxtWelfare == null) {
                missingName = "ganjiTxtWelfare";
                break missingId;
            }

            id = R.id.ganji_txt_work_place;
            IMTextView ganjiTxtWorkPlace = rootView.findViewById(id);
            if (ganjiTxtWorkPlace == null) {
                missingName = "ganjiTxtWorkPlace";
                break missingId;
            }

            id = R.id.ganji_welfare_arrow;
            IMImageView ganjiWelfareArrow = rootView.findViewById(id);
            if (ganjiWelfareArrow == null) {
                missingName = "ganjiWelfareArrow";
                break missingId;
            }

            id = R.id.ganji_welfare_layout;
            IMRelativeLayout ganjiWelfareLayout = rootView.findViewById(id);
            if (ganjiWelfareLayout == null) {
                missingName = "ganjiWelfareLayout";
                break missingId;
            }

            id = R.id.ganji_welfare_txt;
            IMTextView ganjiWelfareTxt = rootView.findViewById(id);
            if (ganjiWelfareTxt == null) {
                missingName = "ganjiWelfareTxt";
                break missingId;
            }

            id = R.id.ganji_work_place_arrow;
            IMImageView ganjiWorkPlaceArrow = rootView.findViewById(id);
            if (ganjiWorkPlaceArrow == null) {
                missingName = "ganjiWorkPlaceArrow";
                break missingId;
            }

            id = R.id.ganji_work_place_layout;
            IMRelativeLayout ganjiWorkPlaceLayout = rootView.findViewById(id);
            if (ganjiWorkPlaceLayout == null) {
                missingName = "ganjiWorkPlaceLayout";
                break missingId;
            }

            id = R.id.ganji_work_place_txt;
            IMTextView ganjiWorkPlaceTxt = rootView.findViewById(id);
            if (ganjiWorkPlaceTxt == null) {
                missingName = "ganjiWorkPlaceTxt";
                break missingId;
            }

            // This is the last lookup. Only once it succeeds are all references known to be
            // non-null, so the constructor can be called.
            id = R.id.job_publish_linearlayout;
            IMLinearLayout jobPublishLinearlayout = rootView.findViewById(id);
            if (jobPublishLinearlayout == null) {
                missingName = "jobPublishLinearlayout";
                break missingId;
            }

            // The cast of rootView is the first type check on the root itself. A root that is not
            // an IMLinearLayout throws ClassCastException even when every child view was found.
            return new ActivityGanjiPublishBinding((IMLinearLayout) rootView, ganjiContactLayout, ganjiContactTxt,
                    ganjiEducationArrow, ganjiEducationLayout, ganjiEducationTxt, ganjiExperienceArrow,
                    ganjiExperienceLayout, ganjiExperienceTxt, ganjiJobNameArrow, ganjiJobNameTxt, ganjiJobTitleLayout,
                    ganjiJobclassArrow, ganjiJobclassLayout, ganjiJobclassTxt, ganjiJobinfoLayout, ganjiJobinfoTxt,
                    ganjiPeoplenumArrow, ganjiPeoplenumLayout, ganjiPeoplenumTxt, ganjiPhoneLayout, ganjiPhoneTxt,
                    ganjiPublishBtn, ganjiPublishHeadbar, ganjiSalaryArrow, ganjiSalaryLayout, ganjiSalaryTxt,
                    ganjiTxtContact, ganjiTxtEducation, ganjiTxtExperience, ganjiTxtJobName, ganjiTxtJobclass,
                    ganjiTxtJobinfo, ganjiTxtPeoplenum, ganjiTxtPhone, ganjiTxtSalary, ganjiTxtWelfare,
                    ganjiTxtWorkPlace, ganjiWelfareArrow, ganjiWelfareLayout, ganjiWelfareTxt, ganjiWorkPlaceArrow,
                    ganjiWorkPlaceLayout, ganjiWorkPlaceTxt, jobPublishLinearlayout);
        }
        // This line is reached only through a break, and missingName is assigned on every such
        // path, which is what lets the compiler accept its use here. If ganji_contact_layout is
        // absent, the message is "Missing required view with ID: ganjiContactLayout".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
