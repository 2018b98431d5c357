/*
 * Gives typed access to the views of the cm_jobpublish_modify_activity layout so callers can reach
 * them without their own lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each required view by ID in a fixed order and throws NullPointerException at
 * the first one it cannot find. If all are found, it passes them to the private constructor, which
 * stores them in final fields. The nested template area is wrapped in its own
 * CmJobpublishDesAddPosTemplateBinding, built from the included view, so its children are reached
 * through that object rather than through fields here.
 */
package com.dortefen.client.module.job.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.client.module.job.publish.R;
import com.dortefen.client.module.job.publish.view.widgets.PublishSalaryLayout;

/**
 * Holds one final reference per bound view plus the root; nothing is reassigned after
 * construction, so an instance stays tied to the single view tree it was built from. Instances
 * come only from bind, directly or through inflate; the constructor is private.
 */
public final class CmJobpublishModifyActivityBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * IMLinearLayout. It is the same object passed to bind, cast at construction.
     */
    @NonNull
    private final IMLinearLayout rootView;

    @NonNull
    public final IMButton closeBtn;

    @NonNull
    public final IMLinearLayout jobModifyLinearlayout;

    @NonNull
    public final IMButton modifyBtn;

    @NonNull
    public final IMRelativeLayout modifyContactLayout;

    /**
     * Declared as IMEditText, like modifyJobNameTxt, modifyPeoplenumTxt and modifyPhoneTxt. The
     * other value fields such as modifyEducationTxt are IMTextView, so code that reads or sets
     * them must use the declared type of each field.
     */
    @NonNull
    public final IMEditText modifyContactTxt;

    @NonNull
    public final IMImageView modifyEducationArrow;

    @NonNull
    public final IMRelativeLayout modifyEducationLayout;

    @NonNull
    public final IMTextView modifyEducationTxt;

    @NonNull
    public final IMImageView modifyExperienceArrow;

    @NonNull
    public final IMRelativeLayout modifyExperienceLayout;

    @NonNull
    public final IMTextView modifyExperienceTxt;

    @NonNull
    public final IMHeadBar modifyHeadbar;

    @NonNull
    public final IMImageView modifyJobCompanyArrow;

    @NonNull
    public final IMRelativeLayout modifyJobCompanyLayout;

    @NonNull
    public final IMTextView modifyJobCompanyTxt;

    @NonNull
    public final IMImageView modifyJobNameArrow;

    @NonNull
    public final IMEditText modifyJobNameTxt;

    @NonNull
    public final IMRelativeLayout modifyJobTitleLayout;

    @NonNull
    public final IMImageView modifyJobclassArrow;

    @NonNull
    public final IMRelativeLayout modifyJobclassLayout;

    @NonNull
    public final IMTextView modifyJobclassTxt;

    @NonNull
    public final IMLinearLayout modifyJobinfoLayout;

    @NonNull
    public final IMTextView modifyJobinfoTxt;

    @NonNull
    public final IMTextView modifyLimitTipTv;

    /**
     * Unlike the other arrow fields, which are IMImageView, this one is declared IMTextView and is
     * looked up under that type in bind. Code that treats it as an image view will not compile
     * against this field.
     */
    @NonNull
    public final IMTextView modifyPeoplenumArrow;

    @NonNull
    public final IMRelativeLayout modifyPeoplenumLayout;

    @NonNull
    public final IMEditText modifyPeoplenumTxt;

    @NonNull
    public final IMRelativeLayout modifyPhoneLayout;

    @NonNull
    public final IMEditText modifyPhoneTxt;

    @NonNull
    public final IMRelativeLayout modifySalaryLayout;

    @NonNull
    public final IMTextView modifyTxtContact;

    @NonNull
    public final IMTextView modifyTxtEducation;

    @NonNull
    public final IMTextView modifyTxtExperience;

    @NonNull
    public final IMTextView modifyTxtJobCompany;

    @NonNull
    public final IMTextView modifyTxtJobName;

    @NonNull
    public final IMTextView modifyTxtJobclass;

    @NonNull
    public final IMTextView modifyTxtJobinfo;

    @NonNull
    public final IMTextView modifyTxtPeoplenum;

    @NonNull
    public final IMTextView modifyTxtPhone;

    @NonNull
    public final IMTextView modifyTxtSalary;

    @NonNull
    public final IMTextView modifyTxtWelfare;

    @NonNull
    public final IMTextView modifyTxtWorkPlace;

    @NonNull
    public final IMTextView modifyTxtWorkPublishPlace;

    @NonNull
    public final IMImageView modifyWelfareArrow;

    @NonNull
    public final IMRelativeLayout modifyWelfareLayout;

    @NonNull
    public final IMTextView modifyWelfareTxt;

    @NonNull
    public final IMTextView modifyWorkAreaTxt;

    @NonNull
    public final IMImageView modifyWorkPlaceArrow;

    /**
     * The only bound layout container here declared as a plain ConstraintLayout rather than one of
     * the IM layout types. Changing the view type in the layout file means changing this
     * declaration and the matching lookup in bind.
     */
    @NonNull
    public final ConstraintLayout modifyWorkPlaceLayout;

    @NonNull
    public final IMTextView modifyWorkPlaceTxt;

    @NonNull
    public final IMRelativeLayout modifyWorkPublishPlaceLayout;

    @NonNull
    public final IMTextView modifyWorkPublishPlaceTxt;

    /**
     * A custom widget from this module's widgets package, bound like any other view; its inner
     * views are not exposed as separate fields here.
     */
    @NonNull
    public final PublishSalaryLayout salary;

    /**
     * Holds a nested binding object, not a view. It is created in bind by passing the view with ID
     * template_jobinfo_template_guide_layout to CmJobpublishDesAddPosTemplateBinding.bind, so the
     * include's children are reached through this object.
     */
    @NonNull
    public final CmJobpublishDesAddPosTemplateBinding templateJobinfoTemplateGuideLayout;

    /**
     * Only bind calls this in the code shown, and bind has already null-checked every argument.
     * Many parameters share a type, so swapping two in the call would still compile but silently
     * wire the wrong views to fields; keep the argument order in bind identical to this parameter
     * list.
     */
    private CmJobpublishModifyActivityBinding(@NonNull IMLinearLayout rootView, @NonNull IMButton closeBtn,
            @NonNull IMLinearLayout jobModifyLinearlayout, @NonNull IMButton modifyBtn,
            @NonNull IMRelativeLayout modifyContactLayout, @NonNull IMEditText modifyContactTxt,
            @NonNull IMImageView modifyEducationArrow, @NonNull IMRelativeLayout modifyEducationLayout,
            @NonNull IMTextView modifyEducationTxt, @NonNull IMImageView modifyExperienceArrow,
            @NonNull IMRelativeLayout modifyExperienceLayout, @NonNull IMTextView modifyExperienceTxt,
            @NonNull IMHeadBar modifyHeadbar, @NonNull IMImageView modifyJobCompanyArrow,
            @NonNull IMRelativeLayout modifyJobCompanyLayout, @NonNull IMTextView modifyJobCompanyTxt,
            @NonNull IMImageView modifyJobNameArrow, @NonNull IMEditText modifyJobNameTxt,
            @NonNull IMRelativeLayout modifyJobTitleLayout, @NonNull IMImageView modifyJobclassArrow,
            @NonNull IMRelativeLayout modifyJobclassLayout, @NonNull IMTextView modifyJobclassTxt,
            @NonNull IMLinearLayout modifyJobinfoLayout, @NonNull IMTextView modifyJobinfoTxt,
            @NonNull IMTextView modifyLimitTipTv, @NonNull IMTextView modifyPeoplenumArrow,
            @NonNull IMRelativeLayout modifyPeoplenumLayout, @NonNull IMEditText modifyPeoplenumTxt,
            @NonNull IMRelativeLayout modifyPhoneLayout, @NonNull IMEditText modifyPhoneTxt,
            @NonNull IMRelativeLayout modifySalaryLayout, @NonNull IMTextView modifyTxtContact,
            @NonNull IMTextView modifyTxtEducation, @NonNull IMTextView modifyTxtExperience,
            @NonNull IMTextView modifyTxtJobCompany, @NonNull IMTextView modifyTxtJobName,
            @NonNull IMTextView modifyTxtJobclass, @NonNull IMTextView modifyTxtJobinfo,
            @NonNull IMTextView modifyTxtPeoplenum, @NonNull IMTextView modifyTxtPhone,
            @NonNull IMTextView modifyTxtSalary, @NonNull IMTextView modifyTxtWelfare,
            @NonNull IMTextView modifyTxtWorkPlace, @NonNull IMTextView modifyTxtWorkPublishPlace,
            @NonNull IMImageView modifyWelfareArrow, @NonNull IMRelativeLayout modifyWelfareLayout,
            @NonNull IMTextView modifyWelfareTxt, @NonNull IMTextView modifyWorkAreaTxt,
            @NonNull IMImageView modifyWorkPlaceArrow, @NonNull ConstraintLayout modifyWorkPlaceLayout,
            @NonNull IMTextView modifyWorkPlaceTxt, @NonNull IMRelativeLayout modifyWorkPublishPlaceLayout,
            @NonNull IMTextView modifyWorkPublishPlaceTxt, @NonNull PublishSalaryLayout salary,
            @NonNull CmJobpublishDesAddPosTemplateBinding templateJobinfoTemplateGuideLayout) {
        // Plain field stores; their order does not matter because nothing reads the fields during
        // construction.
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.jobModifyLinearlayout = jobModifyLinearlayout;
        this.modifyBtn = modifyBtn;
        this.modifyContactLayout = modifyContactLayout;
        this.modifyContactTxt = modifyContactTxt;
        this.modifyEducationArrow = modifyEducationArrow;
        this.modifyEducationLayout = modifyEducationLayout;
        this.modifyEducationTxt = modifyEducationTxt;
        this.modifyExperienceArrow = modifyExperienceArrow;
        this.modifyExperienceLayout = modifyExperienceLayout;
        this.modifyExperienceTxt = modifyExperienceTxt;
        this.modifyHeadbar = modifyHeadbar;
        this.modifyJobCompanyArrow = modifyJobCompanyArrow;
        this.modifyJobCompanyLayout = modifyJobCompanyLayout;
        this.modifyJobCompanyTxt = modifyJobCompanyTxt;
        this.modifyJobNameArrow = modifyJobNameArrow;
        this.modifyJobNameTxt = modifyJobNameTxt;
        this.modifyJobTitleLayout = modifyJobTitleLayout;
        this.modifyJobclassArrow = modifyJobclassArrow;
        this.modifyJobclassLayout = modifyJobclassLayout;
        this.modifyJobclassTxt = modifyJobclassTxt;
        this.modifyJobinfoLayout = modifyJobinfoLayout;
        this.modifyJobinfoTxt = modifyJobinfoTxt;
        this.modifyLimitTipTv = modifyLimitTipTv;
        this.modifyPeoplenumArrow = modifyPeoplenumArrow;
        this.modifyPeoplenumLayout = modifyPeoplenumLayout;
        this.modifyPeoplenumTxt = modifyPeoplenumTxt;
        this.modifyPhoneLayout = modifyPhoneLayout;
        this.modifyPhoneTxt = modifyPhoneTxt;
        this.modifySalaryLayout = modifySalaryLayout;
        this.modifyTxtContact = modifyTxtContact;
        this.modifyTxtEducation = modifyTxtEducation;
        this.modifyTxtExperience = modifyTxtExperience;
        this.modifyTxtJobCompany = modifyTxtJobCompany;
        this.modifyTxtJobName = modifyTxtJobName;
        this.modifyTxtJobclass = modifyTxtJobclass;
        this.modifyTxtJobinfo = modifyTxtJobinfo;
        this.modifyTxtPeoplenum = modifyTxtPeoplenum;
        this.modifyTxtPhone = modifyTxtPhone;
        this.modifyTxtSalary = modifyTxtSalary;
        this.modifyTxtWelfare = modifyTxtWelfare;
        this.modifyTxtWorkPlace = modifyTxtWorkPlace;
        this.modifyTxtWorkPublishPlace = modifyTxtWorkPublishPlace;
        this.modifyWelfareArrow = modifyWelfareArrow;
        this.modifyWelfareLayout = modifyWelfareLayout;
        this.modifyWelfareTxt = modifyWelfareTxt;
        this.modifyWorkAreaTxt = modifyWorkAreaTxt;
        this.modifyWorkPlaceArrow = modifyWorkPlaceArrow;
        this.modifyWorkPlaceLayout = modifyWorkPlaceLayout;
        this.modifyWorkPlaceTxt = modifyWorkPlaceTxt;
        this.modifyWorkPublishPlaceLayout = modifyWorkPublishPlaceLayout;
        this.modifyWorkPublishPlaceTxt = modifyWorkPublishPlaceTxt;
        this.salary = salary;
        this.templateJobinfoTemplateGuideLayout = templateJobinfoTemplateGuideLayout;
    }

    /**
     * Returns the outermost view that was passed to bind, narrowed from View to IMLinearLayout.
     * After inflate(inflater), this is the view to hand to setContentView or to add to a
     * container.
     */
    @Override
    @NonNull
    public IMLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. LayoutInflater then has no parent to build
     * layout params from, so the root's layout_* attributes in the XML are not applied until the
     * caller adds the view somewhere.
     */
    @NonNull
    public static CmJobpublishModifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Use this overload when a parent is known, so layout params come from the parent. With
     * attachToParent true the parent must be non-null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static CmJobpublishModifyActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false as the attach flag so inflate returns the layout root itself and not the
        // parent. Attaching is then done by hand below, and the value handed to bind is always the
        // layout root.
        View root = inflater.inflate(R.layout.cm_jobpublish_modify_activity, parent, false);
        // Adds the view before binding, so the tree is already in the parent when bind runs; bind
        // itself does not depend on attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view makes bind throw, so a layout and binding out of step fail here at
        // inflation rather than later at first use.
        return bind(root);
    }

    /**
     * Works on any already-inflated view, for example one from an Activity's content view, as long
     * as it is the root of this layout. findViewById searches the given view and its descendants.
     * The root must be an IMLinearLayout, or the cast in the constructor call throws
     * ClassCastException after every lookup has succeeded.
     */
    @NonNull
    public static CmJobpublishModifyActivityBinding bind(@NonNull View rootView) {
        // The first view that is not found aborts binding; its field name is reported.
        String missingName;
        // A labelled block stands in for early return. Each failed lookup breaks out of the block,
        // which skips the return and falls through to the throw at the end. Success leaves by the
        // return inside the block, so the throw is reached only on a miss.
        missingId: {
            // missingName is set before each lookup, so when a break happens it already holds the
            // field name of the view just searched for. For example, if close_btn is found but
            // job_modify_linearlayout is not, the exception message ends in jobModifyLinearlayout.
            missingName = "closeBtn";
            // findViewById is generic, so the result is cast to the declared type on assignment. A
            // view with the right ID but an incompatible class throws ClassCastException here
            // rather than taking the missing-view path.
            IMButton closeBtn = rootView.findViewById(R.id.close_btn);
            if (closeBtn == null) {
                break missingId;
            }

            missingName = "jobModifyLinearlayout";
            IMLinearLayout jobModifyLinearlayout = rootView.findViewById(R.id.job_modify_linearlayout);
            if (jobModifyLinearlayout == null) {
                break missingId;
            }

            // Lookups follow the field names in alphabetical order, not the order of views in the
            // layout. When several views are missing, only the first in this sequence is named in
            // the exception.
            missingName = "modifyBtn";
            IMButton modifyBtn = rootView.findViewById(R.id.modify_btn);
            if (modifyBtn == null) {
                break missingId;
            }

            missingName = "modifyContactLayout";
            IMRelativeLayout modifyContactLayout = rootView.findViewById(R.id.modify_contact_layout);
            if (modifyContactLayout == null) {
                break missingId;
            }

            missingName = "modifyContactTxt";
            IMEditText modifyContactTxt = rootView.findViewById(R.id.modify_contact_txt);
            if (modifyContactTxt == null) {
                break missingId;
            }

            missingName = "modifyEducationArrow";
            IMImageView modifyEducationArrow = rootView.findViewById(R.id.modify_education_arrow);
            if (modifyEducationArrow == null) {
                break missingId;
            }

            missingName = "modifyEducationLayout";
            IMRelativeLayout modifyEducationLayout = rootView.findViewById(R.id.modify_education_layout);
            if (modifyEducationLayout == null) {
                break missingId;
            }

            missingName = "modifyEducationTxt";
            IMTextView modifyEducationTxt = rootView.findViewById(R.id.modify_education_txt);
            if (modifyEducationTxt == null) {
                break missingId;
            }

            missingName = "modifyExperienceArrow";
            IMImageView modifyExperienceArrow = rootView.findViewById(R.id.modify_experience_arrow);
            if (modifyExperienceArrow == null) {
                break missingId;
            }

            missingName = "modifyExperienceLayout";
            IMRelativeLayout modifyExperienceLayout = rootView.findViewById(R.id.modify_experience_layout);
            if (modifyExperienceLayout == null) {
                break missingId;
            }

            missingName = "modifyExperienceTxt";
            IMTextView modifyExperienceTxt = rootView.findViewById(R.id.modify_experience_txt);
            if (modifyExperienceTxt == null) {
                break missingId;
            }

            // The head bar is required like every other view here; a layout variant without
            // modify_headbar cannot be bound by this class.
            missingName = "modifyHeadbar";
            IMHeadBar modifyHeadbar = rootView.findViewById(R.id.modify_headbar);
            if (modifyHeadbar == null) {
                break missingId;
            }

            missingName = "modifyJobCompanyArrow";
            IMImageView modifyJobCompanyArrow = rootView.findViewById(R.id.modify_job_company_arrow);
            if (modifyJobCompanyArrow == null) {
                break missingId;
            }

            missingName = "modifyJobCompanyLayout";
            IMRelativeLayout modifyJobCompanyLayout = rootView.findViewById(R.id.modify_job_company_layout);
            if (modifyJobCompanyLayout == null) {
                break missingId;
            }

            missingName = "modifyJobCompanyTxt";
            IMTextView modifyJobCompanyTxt = rootView.findViewById(R.id.modify_job_company_txt);
            if (modifyJobCompanyTxt == null) {
                break missingId;
            }

            missingName = "modifyJobNameArrow";
            IMImageView modifyJobNameArrow = rootView.findViewById(R.id.modify_job_name_arrow);
            if (modifyJobNameArrow == null) {
                break missingId;
            }

            missingName = "modifyJobNameTxt";
            IMEditText modifyJobNameTxt = rootView.findViewById(R.id.modify_job_name_txt);
            if (modifyJobNameTxt == null) {
                break missingId;
            }

            missingName = "modifyJobTitleLayout";
            IMRelativeLayout modifyJobTitleLayout = rootView.findViewById(R.id.modify_job_title_layout);
            if (modifyJobTitleLayout == null) {
                break missingId;
            }

            missingName = "modifyJobclassArrow";
            IMImageView modifyJobclassArrow = rootView.findViewById(R.id.modify_jobclass_arrow);
            if (modifyJobclassArrow == null) {
                break missingId;
            }

            missingName = "modifyJobclassLayout";
            IMRelativeLayout modifyJobclassLayout = rootView.findViewById(R.id.modify_jobclass_layout);
            if (modifyJobclassLayout == null) {
                break missingId;
            }

            missingName = "modifyJobclassTxt";
            IMTextView modifyJobclassTxt = rootView.findViewById(R.id.modify_jobclass_txt);
            if (modifyJobclassTxt == null) {
                break missingId;
            }

            missingName = "modifyJobinfoLayout";
            IMLinearLayout modifyJobinfoLayout = rootView.findViewById(R.id.modify_jobinfo_layout);
            if (modifyJobinfoLayout == null) {
                break missingId;
            }

            missingName = "modifyJobinfoTxt";
            IMTextView modifyJobinfoTxt = rootView.findViewById(R.id.modify_jobinfo_txt);
            if (modifyJobinfoTxt == null) {
                break missingId;
            }

            missingName = "modifyLimitTipTv";
            IMTextView modifyLimitTipTv = rootView.findViewById(R.id.modify_limit_tip_tv);
            if (modifyLimitTipTv == null) {
                break missingId;
            }

            // Looked up as IMTextView to match its field. If the layout declares this ID as an
            // image view, the cast fails with ClassCastException rather than the missing-view
            // exception.
            missingName = "modifyPeoplenumArrow";
            IMTextView modifyPeoplenumArrow = rootView.findViewById(R.id.modify_peoplenum_arrow);
            if (modifyPeoplenumArrow == null) {
                break missingId;
            }

            missingName = "modifyPeoplenumLayout";
            IMRelativeLayout modifyPeoplenumLayout = rootView.findViewById(R.id.modify_peoplenum_layout);
            if (modifyPeoplenumLayout == null) {
                break missingId;
            }

            missingName = "modifyPeoplenumTxt";
            IMEditText modifyPeoplenumTxt = rootView.findViewById(R.id.modify_peoplenum_txt);
            if (modifyPeoplenumTxt == null) {
                break missingId;
            }

            missingName = "modifyPhoneLayout";
            IMRelativeLayout modifyPhoneLayout = rootView.findViewById(R.id.modify_phone_layout);
            if (modifyPhoneLayout == null) {
                break missingId;
            }

            missingName = "modifyPhoneTxt";
            IMEditText modifyPhoneTxt = rootView.findViewById(R.id.modify_phone_txt);
            if (modifyPhoneTxt == null) {
                break missingId;
            }

            // Only the salary row container is bound under this ID; the salary widget inside it is
            // bound separately under the ID salary further down.
            missingName = "modifySalaryLayout";
            IMRelativeLayout modifySalaryLayout = rootView.findViewById(R.id.modify_salary_layout);
            if (modifySalaryLayout == null) {
                break missingId;
            }

            missingName = "modifyTxtContact";
            IMTextView modifyTxtContact = rootView.findViewById(R.id.modify_txt_contact);
            if (modifyTxtContact == null) {
                break missingId;
            }

            missingName = "modifyTxtEducation";
            IMTextView modifyTxtEducation = rootView.findViewById(R.id.modify_txt_education);
            if (modifyTxtEducation == null) {
                break missingId;
            }

            missingName = "modifyTxtExperience";
            IMTextView modifyTxtExperience = rootView.findViewById(R.id.modify_txt_experience);
            if (modifyTxtExperience == null) {
                break missingId;
            }

            missingName = "modifyTxtJobCompany";
            IMTextView modifyTxtJobCompany = rootView.findViewById(R.id.modify_txt_job_company);
            if (modifyTxtJobCompany == null) {
                break missingId;
            }

            missingName = "modifyTxtJobName";
            IMTextView modifyTxtJobName = rootView.findViewById(R.id.modify_txt_job_name);
            if (modifyTxtJobName == null) {
                break missingId;
            }

            missingName = "modifyTxtJobclass";
            IMTextView modifyTxtJobclass = rootView.findViewById(R.id.modify_txt_jobclass);
            if (modifyTxtJobclass == null) {
                break missingId;
            }

            missingName = "modifyTxtJobinfo";
            IMTextView modifyTxtJobinfo = rootView.findViewById(R.id.modify_txt_jobinfo);
            if (modifyTxtJobinfo == null) {
                break missingId;
            }

            missingName = "modifyTxtPeoplenum";
            IMTextView modifyTxtPeoplenum = rootView.findViewById(R.id.modify_txt_peoplenum);
            if (modifyTxtPeoplenum == null) {
                break missingId;
            }

            missingName = "modifyTxtPhone";
            IMTextView modifyTxtPhone = rootView.findViewById(R.id.modify_txt_phone);
            if (modifyTxtPhone == null) {
                break missingId;
            }

            missingName = "modifyTxtSalary";
            IMTextView modifyTxtSalary = rootView.findViewById(R.id.modify_txt_salary);
            if (modifyTxtSalary == null) {
                break missingId;
            }

            missingName = "modifyTxtWelfare";
            IMTextView modifyTxtWelfare = rootView.findViewById(R.id.modify_txt_welfare);
            if (modifyTxtWelfare == null) {
                break missingId;
            }

            missingName = "modifyTxtWorkPlace";
            IMTextView modifyTxtWorkPlace = rootView.findViewById(R.id.modify_txt_work_place);
            if (modifyTxtWorkPlace == null) {
                break missingId;
            }

            missingName = "modifyTxtWorkPublishPlace";
            IMTextView modifyTxtWorkPublishPlace = rootView.findViewById(R.id.modify_txt_work_publish_place);
            if (modifyTxtWorkPublishPlace == null) {
                break missingId;
            }

            missingName = "modifyWelfareArrow";
            IMImageView modifyWelfareArrow = rootView.findViewById(R.id.modify_welfare_arrow);
            if (modifyWelfareArrow == null) {
                break missingId;
            }

            missingName = "modifyWelfareLayout";
            IMRelativeLayout modifyWelfareLayout = rootView.findViewById(R.id.modify_welfare_layout);
            if (modifyWelfareLayout == null) {
                break missingId;
            }

            missingName = "modifyWelfareTxt";
            IMTextView modifyWelfareTxt = rootView.findViewById(R.id.modify_welfare_txt);
            if (modifyWelfareTxt == null) {
                break missingId;
            }

            missingName = "modifyWorkAreaTxt";
            IMTextView modifyWorkAreaTxt = rootView.findViewById(R.id.modify_work_area_txt);
            if (modifyWorkAreaTxt == null) {
                break missingId;
            }

            missingName = "modifyWorkPlaceArrow";
            IMImageView modifyWorkPlaceArrow = rootView.findViewById(R.id.modify_work_place_arrow);
            if (modifyWorkPlaceArrow == null) {
                break missingId;
            }

            missingName = "modifyWorkPlaceLayout";
            // The type parameter of findViewById is inferred as ConstraintLayout from the
            // assignment, so the layout must use that class or a subclass for this ID.
            ConstraintLayout modifyWorkPlaceLayout = rootView.findViewById(R.id.modify_work_place_layout);
            if (modifyWorkPlaceLayout == null) {
                break missingId;
            }

            missingName = "modifyWorkPlaceTxt";
            IMTextView modifyWorkPlaceTxt = rootView.findViewById(R.id.modify_work_place_txt);
            if (modifyWorkPlaceTxt == null) {
                break missingId;
            }

            missingName = "modifyWorkPublishPlaceLayout";
            IMRelativeLayout modifyWorkPublishPlaceLayout = rootView.findViewById(R.id.modify_work_publish_place_layout);
            if (modifyWorkPublishPlaceLayout == null) {
                break missingId;
            }

            missingName = "modifyWorkPublishPlaceTxt";
            IMTextView modifyWorkPublishPlaceTxt = rootView.findViewById(R.id.modify_work_publish_place_txt);
            if (modifyWorkPublishPlaceTxt == null) {
                break missingId;
            }

            // The field name salary equals the resource ID name, so a failure here reports plain
            // "salary" in the message.
            missingName = "salary";
            PublishSalaryLayout salary = rootView.findViewById(R.id.salary);
            if (salary == null) {
                break missingId;
            }

            // Last lookup in the chain, so reaching it means every earlier view was found.
            missingName = "templateJobinfoTemplateGuideLayout";
            // Kept as a plain View because it is only handed on to the nested binding's bind,
            // which does its own lookups inside it.
            View templateJobinfoTemplateGuideLayout = rootView.findViewById(R.id.template_jobinfo_template_guide_layout);
            if (templateJobinfoTemplateGuideLayout == null) {
                break missingId;
            }
            // The nested bind can throw too, and its exception names a view of the included
            // layout, not one of this class's fields. The outer null check covers only the
            // include's root ID.
            CmJobpublishDesAddPosTemplateBinding binding_templateJobinfoTemplateGuideLayout = CmJobpublishDesAddPosTemplateBinding.bind(templateJobinfoTemplateGuideLayout);

            // The root cast happens only here, after all lookups. A root of the wrong type
            // therefore throws ClassCastException even when every child view exists.
            return new CmJobpublishModifyActivityBinding((IMLinearLayout) rootView, closeBtn,
                    jobModifyLinearlayout, modifyBtn, modifyContactLayout, modifyContactTxt,
                    modifyEducationArrow, modifyEducationLayout, modifyEducationTxt,
                    modifyExperienceArrow, modifyExperienceLayout, modifyExperienceTxt,
                    modifyHeadbar, modifyJobCompanyArrow, modifyJobCompanyLayout, modifyJobCompanyTxt,
                    modifyJobNameArrow, modifyJobNameTxt, modifyJobTitleLayout, modifyJobclassArrow,
                    modifyJobclassLayout, modifyJobclassTxt, modifyJobinfoLayout, modifyJobinfoTxt,
                    modifyLimitTipTv, modifyPeoplenumArrow, modifyPeoplenumLayout, modifyPeoplenumTxt,
                    modifyPhoneLayout, modifyPhoneTxt, modifySalaryLayout, modifyTxtContact,
                    modifyTxtEducation, modifyTxtExperience, modifyTxtJobCompany, modifyTxtJobName,
                    modifyTxtJobclass, modifyTxtJobinfo, modifyTxtPeoplenum, modifyTxtPhone,
                    modifyTxtSalary, modifyTxtWelfare, modifyTxtWorkPlace, modifyTxtWorkPublishPlace,
                    modifyWelfareArrow, modifyWelfareLayout, modifyWelfareTxt, modifyWorkAreaTxt,
                    modifyWorkPlaceArrow, modifyWorkPlaceLayout, modifyWorkPlaceTxt,
                    modifyWorkPublishPlaceLayout, modifyWorkPublishPlaceTxt, salary,
                    binding_templateJobinfoTemplateGuideLayout);
        }
        // Reached only through a break from the block above. Missing views are reported as
        // NullPointerException, not a checked exception, so callers of inflate and bind are not
        // made to handle it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
