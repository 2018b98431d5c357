/*
 * Binds the job publishing screen's layout to typed fields, so callers reach each row, label,
 * input and button without their own lookups. The two inflate methods build the view tree from the
 * cm_jobpublish_publish_activity layout and pass its root to bind. bind finds each required id in
 * a fixed order, wraps one included section in its own nested binding, and hands everything to the
 * private constructor. The finished object holds only final references to the tree it was bound to
 * and never searches that tree again. If any lookup returns null, binding stops there and throws a
 * NullPointerException naming the field, so no half-filled instance is ever returned.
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
 * Holds one final reference for each required view of the publish screen. An instance exists only
 * after every lookup in bind has succeeded, which is why every field can be marked non-null. The
 * form is built from row containers, each holding label and value views, and several rows also
 * hold an arrow view.
 */
public final class CmJobpublishPublishActivityBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed through getRoot. bind casts the view it is
   * given to IMLinearLayout before storing it here, so the layout's outermost element must be of
   * that type.
   */
  @NonNull
  private final IMLinearLayout rootView;

  /**
   * A child container found by id, separate from rootView even though both are IMLinearLayout;
   * adding views to the wrong one changes where they appear.
   */
  @NonNull
  public final IMLinearLayout jobPublishLinearlayout;

  @NonNull
  public final IMLinearLayout publishCheckBgShowLl;

  @NonNull
  public final IMTextView publishCheckBgTv;

  /**
   * A custom widget from this module's own view package. It is looked up by the plain id salary,
   * not a template_ prefixed id like most fields, so renaming that id in the layout means changing
   * the lookup in bind.
   */
  @NonNull
  public final PublishSalaryLayout salary;

  @NonNull
  public final IMRelativeLayout templateCompanynameLayout;

  /**
   * One of four IMEditText fields, with templateContactTxt, templatePeoplenumTxt and
   * templatePhoneTxt; every other value view on the form is an IMTextView.
   */
  @NonNull
  public final IMEditText templateCompanynameTxt;

  @NonNull
  public final IMRelativeLayout templateContactLayout;

  @NonNull
  public final IMEditText templateContactTxt;

  @NonNull
  public final IMImageView templateEducationArrow;

  @NonNull
  public final IMRelativeLayout templateEducationLayout;

  @NonNull
  public final IMTextView templateEducationTxt;

  @NonNull
  public final IMImageView templateExperienceArrow;

  @NonNull
  public final IMRelativeLayout templateExperienceLayout;

  @NonNull
  public final IMTextView templateExperienceTxt;

  @NonNull
  public final IMImageView templateJobCompanyArrow;

  @NonNull
  public final IMRelativeLayout templateJobCompanyLayout;

  @NonNull
  public final IMTextView templateJobCompanyTxt;

  @NonNull
  public final IMImageView templateJobNameArrow;

  @NonNull
  public final IMTextView templateJobNameTxt;

  @NonNull
  public final IMRelativeLayout templateJobTitleLayout;

  @NonNull
  public final IMImageView templateJobclassArrow;

  @NonNull
  public final IMRelativeLayout templateJobclassLayout;

  @NonNull
  public final IMTextView templateJobclassTxt;

  @NonNull
  public final IMLinearLayout templateJobinfoLayout;

  /**
   * A nested binding, not a view. bind finds the included section's root by id and passes it to
   * CmJobpublishDesAddPosTemplateBinding.bind, so the section's inner views are reached through
   * that object's fields rather than fields declared here.
   */
  @NonNull
  public final CmJobpublishDesAddPosTemplateBinding templateJobinfoTemplateGuideLayout;

  @NonNull
  public final IMTextView templateJobinfoTxt;

  /**
   * Typed as IMTextView even though every other field ending in Arrow is an IMImageView; code that
   * uses it must treat it as a text view.
   */
  @NonNull
  public final IMTextView templatePeoplenumArrow;

  @NonNull
  public final IMRelativeLayout templatePeoplenumLayout;

  @NonNull
  public final IMEditText templatePeoplenumTxt;

  @NonNull
  public final IMRelativeLayout templatePhoneLayout;

  @NonNull
  public final IMEditText templatePhoneTxt;

  @NonNull
  public final IMButton templatePublishBtn;

  @NonNull
  public final IMHeadBar templatePublishHeadbar;

  @NonNull
  public final IMLinearLayout templateSalaryLayout;

  @NonNull
  public final IMTextView templateTxtCompanyname;

  @NonNull
  public final IMTextView templateTxtContact;

  @NonNull
  public final IMTextView templateTxtEducation;

  @NonNull
  public final IMTextView templateTxtExperience;

  @NonNull
  public final IMTextView templateTxtJobCompany;

  @NonNull
  public final IMTextView templateTxtJobName;

  @NonNull
  public final IMTextView templateTxtJobclass;

  @NonNull
  public final IMTextView templateTxtJobinfo;

  @NonNull
  public final IMTextView templateTxtPeoplenum;

  @NonNull
  public final IMTextView templateTxtPhone;

  @NonNull
  public final IMTextView templateTxtWelfare;

  @NonNull
  public final IMTextView templateTxtWorkPlace;

  @NonNull
  public final IMImageView templateWelfareArrow;

  @NonNull
  public final IMRelativeLayout templateWelfareLayout;

  @NonNull
  public final IMTextView templateWelfareTxt;

  @NonNull
  public final IMTextView templateWorkAreaTxt;

  @NonNull
  public final IMImageView templateWorkPlaceArrow;

  /**
   * The only row container typed as ConstraintLayout, while the other rows are IMRelativeLayout or
   * IMLinearLayout, so layout-specific code for this row must use the ConstraintLayout API.
   */
  @NonNull
  public final ConstraintLayout templateWorkPlaceLayout;

  @NonNull
  public final IMTextView templateWorkPlaceTxt;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null. The
   * call in bind must list the arguments in exactly this order, because many neighbouring
   * parameters share a type (runs of IMTextView or IMRelativeLayout) and a swap would still
   * compile while wiring a field to the wrong view.
   */
  private CmJobpublishPublishActivityBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMLinearLayout jobPublishLinearlayout, @NonNull IMLinearLayout publishCheckBgShowLl,
      @NonNull IMTextView publishCheckBgTv, @NonNull PublishSalaryLayout salary,
      @NonNull IMRelativeLayout templateCompanynameLayout,
      @NonNull IMEditText templateCompanynameTxt, @NonNull IMRelativeLayout templateContactLayout,
      @NonNull IMEditText templateContactTxt, @NonNull IMImageView templateEducationArrow,
      @NonNull IMRelativeLayout templateEducationLayout, @NonNull IMTextView templateEducationTxt,
      @NonNull IMImageView templateExperienceArrow, @NonNull IMRelativeLayout templateExperienceLayout,
      @NonNull IMTextView templateExperienceTxt, @NonNull IMImageView templateJobCompanyArrow,
      @NonNull IMRelativeLayout templateJobCompanyLayout, @NonNull IMTextView templateJobCompanyTxt,
      @NonNull IMImageView templateJobNameArrow, @NonNull IMTextView templateJobNameTxt,
      @NonNull IMRelativeLayout templateJobTitleLayout, @NonNull IMImageView templateJobclassArrow,
      @NonNull IMRelativeLayout templateJobclassLayout, @NonNull IMTextView templateJobclassTxt,
      @NonNull IMLinearLayout templateJobinfoLayout,
      @NonNull CmJobpublishDesAddPosTemplateBinding templateJobinfoTemplateGuideLayout,
      @NonNull IMTextView templateJobinfoTxt, @NonNull IMTextView templatePeoplenumArrow,
      @NonNull IMRelativeLayout templatePeoplenumLayout, @NonNull IMEditText templatePeoplenumTxt,
      @NonNull IMRelativeLayout templatePhoneLayout, @NonNull IMEditText templatePhoneTxt,
      @NonNull IMButton templatePublishBtn, @NonNull IMHeadBar templatePublishHeadbar,
      @NonNull IMLinearLayout templateSalaryLayout, @NonNull IMTextView templateTxtCompanyname,
      @NonNull IMTextView templateTxtContact, @NonNull IMTextView templateTxtEducation,
      @NonNull IMTextView templateTxtExperience, @NonNull IMTextView templateTxtJobCompany,
      @NonNull IMTextView templateTxtJobName, @NonNull IMTextView templateTxtJobclass,
      @NonNull IMTextView templateTxtJobinfo, @NonNull IMTextView templateTxtPeoplenum,
      @NonNull IMTextView templateTxtPhone, @NonNull IMTextView templateTxtWelfare,
      @NonNull IMTextView templateTxtWorkPlace, @NonNull IMImageView templateWelfareArrow,
      @NonNull IMRelativeLayout templateWelfareLayout, @NonNull IMTextView templateWelfareTxt,
      @NonNull IMTextView templateWorkAreaTxt, @NonNull IMImageView templateWorkPlaceArrow,
      @NonNull ConstraintLayout templateWorkPlaceLayout, @NonNull IMTextView templateWorkPlaceTxt) {
    // Plain assignments with no checks of their own; the null checks have already been done in
    // bind.
    this.rootView = rootView;
    this.jobPublishLinearlayout = jobPublishLinearlayout;
    this.publishCheckBgShowLl = publishCheckBgShowLl;
    this.publishCheckBgTv = publishCheckBgTv;
    this.salary = salary;
    this.templateCompanynameLayout = templateCompanynameLayout;
    this.templateCompanynameTxt = templateCompanynameTxt;
    this.templateContactLayout = templateContactLayout;
    this.templateContactTxt = templateContactTxt;
    this.templateEducationArrow = templateEducationArrow;
    this.templateEducationLayout = templateEducationLayout;
    this.templateEducationTxt = templateEducationTxt;
    this.templateExperienceArrow = templateExperienceArrow;
    this.templateExperienceLayout = templateExperienceLayout;
    this.templateExperienceTxt = templateExperienceTxt;
    this.templateJobCompanyArrow = templateJobCompanyArrow;
    this.templateJobCompanyLayout = templateJobCompanyLayout;
    this.templateJobCompanyTxt = templateJobCompanyTxt;
    this.templateJobNameArrow = templateJobNameArrow;
    this.templateJobNameTxt = templateJobNameTxt;
    this.templateJobTitleLayout = templateJobTitleLayout;
    this.templateJobclassArrow = templateJobclassArrow;
    this.templateJobclassLayout = templateJobclassLayout;
    this.templateJobclassTxt = templateJobclassTxt;
    this.templateJobinfoLayout = templateJobinfoLayout;
    this.templateJobinfoTemplateGuideLayout = templateJobinfoTemplateGuideLayout;
    this.templateJobinfoTxt = templateJobinfoTxt;
    this.templatePeoplenumArrow = templatePeoplenumArrow;
    this.templatePeoplenumLayout = templatePeoplenumLayout;
    this.templatePeoplenumTxt = templatePeoplenumTxt;
    this.templatePhoneLayout = templatePhoneLayout;
    this.templatePhoneTxt = templatePhoneTxt;
    this.templatePublishBtn = templatePublishBtn;
    this.templatePublishHeadbar = templatePublishHeadbar;
    this.templateSalaryLayout = templateSalaryLayout;
    this.templateTxtCompanyname = templateTxtCompanyname;
    this.templateTxtContact = templateTxtContact;
    this.templateTxtEducation = templateTxtEducation;
    this.templateTxtExperience = templateTxtExperience;
    this.templateTxtJobCompany = templateTxtJobCompany;
    this.templateTxtJobName = templateTxtJobName;
    this.templateTxtJobclass = templateTxtJobclass;
    this.templateTxtJobinfo = templateTxtJobinfo;
    this.templateTxtPeoplenum = templateTxtPeoplenum;
    this.templateTxtPhone = templateTxtPhone;
    this.templateTxtWelfare = templateTxtWelfare;
    this.templateTxtWorkPlace = templateTxtWorkPlace;
    this.templateWelfareArrow = templateWelfareArrow;
    this.templateWelfareLayout = templateWelfareLayout;
    this.templateWelfareTxt = templateWelfareTxt;
    this.templateWorkAreaTxt = templateWorkAreaTxt;
    this.templateWorkPlaceArrow = templateWorkPlaceArrow;
    this.templateWorkPlaceLayout = templateWorkPlaceLayout;
    this.templateWorkPlaceTxt = templateWorkPlaceTxt;
  }

  /**
   * Returns the same view bind was given, typed as IMLinearLayout, so callers can set it as
   * content or add it to a container without a cast.
   */
  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. With no parent, the layout root's layout_
   * attributes cannot become LayoutParams, so whoever places the root must supply suitable params,
   * for example by setting it as content.
   */
  @NonNull
  public static CmJobpublishPublishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmJobpublishPublishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. This makes inflate return
    // the layout's own root instead of parent, which is the view bind needs. A non-null parent
    // still lets the root's layout_ attributes produce matching LayoutParams.
    View root = inflater.inflate(R.layout.cm_jobpublish_publish_activity, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root whether or not it was attached, so all three entry points end in
    // the same lookup path.
    return bind(root);
  }

  /**
   * Finds every required descendant of rootView in a fixed order and builds the binding, or throws
   * at the first one that is absent. findViewById searches rootView and everything below it, but
   * the final cast needs rootView itself to be the IMLinearLayout root. Passing a parent that
   * merely contains the layout would find the children and then fail at that cast.
   */
  @NonNull
  public static CmJobpublishPublishActivityBinding bind(@NonNull View rootView) {
    // id and missingName are both set again before each lookup, so at any break they describe the
    // view whose lookup just failed.
    int id;
    // Field name of the first required view that is missing
    String missingName;
    // Labeled block used as a single failure exit. Each null check breaks out of it, which skips
    // the return and falls through to the throw below. Reaching the return therefore means every
    // lookup succeeded.
    missingId: {
      // Lookups run in field order and stop at the first null, so one failure reports exactly one
      // view, even if several are absent from the layout.
      id = R.id.job_publish_linearlayout;
      missingName = "jobPublishLinearlayout";
      IMLinearLayout jobPublishLinearlayout = rootView.findViewById(id);
      if (jobPublishLinearlayout == null) {
        break missingId;
      }

      id = R.id.publish_check_bg_show_ll;
      missingName = "publishCheckBgShowLl";
      IMLinearLayout publishCheckBgShowLl = rootView.findViewById(id);
      if (publishCheckBgShowLl == null) {
        break missingId;
      }

      id = R.id.publish_check_bg_tv;
      missingName = "publishCheckBgTv";
      IMTextView publishCheckBgTv = rootView.findViewById(id);
      if (publishCheckBgTv == null) {
        break missingId;
      }

      id = R.id.salary;
      missingName = "salary";
      // Example: in a layout without the salary element but with the three views before it, the
      // checks for jobPublishLinearlayout, publishCheckBgShowLl and publishCheckBgTv pass. This
      // lookup returns null, the break leaves missingName set to salary, and bind throws with a
      // message ending in salary. None of the later lookups runs.
      PublishSalaryLayout salary = rootView.findViewById(id);
      if (salary == null) {
        break missingId;
      }

      id = R.id.template_companyname_layout;
      missingName = "templateCompanynameLayout";
      IMRelativeLayout templateCompanynameLayout = rootView.findViewById(id);
      if (templateCompanynameLayout == null) {
        break missingId;
      }

      id = R.id.template_companyname_txt;
      missingName = "templateCompanynameTxt";
      IMEditText templateCompanynameTxt = rootView.findViewById(id);
      if (templateCompanynameTxt == null) {
        break missingId;
      }

      id = R.id.template_contact_layout;
      missingName = "templateContactLayout";
      IMRelativeLayout templateContactLayout = rootView.findViewById(id);
      if (templateContactLayout == null) {
        break missingId;
      }

      id = R.id.template_contact_txt;
      missingName = "templateContactTxt";
      IMEditText templateContactTxt = rootView.findViewById(id);
      if (templateContactTxt == null) {
        break missingId;
      }

      id = R.id.template_education_arrow;
      missingName = "templateEducationArrow";
      IMImageView templateEducationArrow = rootView.findViewById(id);
      if (templateEducationArrow == null) {
        break missingId;
      }

      id = R.id.template_education_layout;
      missingName = "templateEducationLayout";
      IMRelativeLayout templateEducationLayout = rootView.findViewById(id);
      if (templateEducationLayout == null) {
        break missingId;
      }

      id = R.id.template_education_txt;
      missingName = "templateEducationTxt";
      IMTextView templateEducationTxt = rootView.findViewById(id);
      if (templateEducationTxt == null) {
        break missingId;
      }

      id = R.id.template_experience_arrow;
      missingName = "templateExperienceArrow";
      IMImageView templateExperienceArrow = rootView.findViewById(id);
      if (templateExperienceArrow == null) {
        break missingId;
      }

      id = R.id.template_experience_layout;
      missingName = "templateExperienceLayout";
      IMRelativeLayout templateExperienceLayout = rootView.findViewById(id);
      if (templateExperienceLayout == null) {
        break missingId;
      }

      id = R.id.template_experience_txt;
      missingName = "templateExperienceTxt";
      IMTextView templateExperienceTxt = rootView.findViewById(id);
      if (templateExperienceTxt == null) {
        break missingId;
      }

      id = R.id.template_job_company_arrow;
      missingName = "templateJobCompanyArrow";
      IMImageView templateJobCompanyArrow = rootView.findViewById(id);
      if (templateJobCompanyArrow == null) {
        break missingId;
      }

      id = R.id.template_job_company_layout;
      missingName = "templateJobCompanyLayout";
      IMRelativeLayout templateJobCompanyLayout = rootView.findViewById(id);
      if (templateJobCompanyLayout == null) {
        break missingId;
      }

      id = R.id.template_job_company_txt;
      missingName = "templateJobCompanyTxt";
      IMTextView templateJobCompanyTxt = rootView.findViewById(id);
      if (templateJobCompanyTxt == null) {
        break missingId;
      }

      id = R.id.template_job_name_arrow;
      missingName = "templateJobNameArrow";
      IMImageView templateJobNameArrow = rootView.findViewById(id);
      if (templateJobNameArrow == null) {
        break missingId;
      }

      id = R.id.template_job_name_txt;
      missingName = "templateJobNameTxt";
      IMTextView templateJobNameTxt = rootView.findViewById(id);
      if (templateJobNameTxt == null) {
        break missingId;
      }

      id = R.id.template_job_title_layout;
      missingName = "templateJobTitleLayout";
      IMRelativeLayout templateJobTitleLayout = rootView.findViewById(id);
      if (templateJobTitleLayout == null) {
        break missingId;
      }

      id = R.id.template_jobclass_arrow;
      missingName = "templateJobclassArrow";
      IMImageView templateJobclassArrow = rootView.findViewById(id);
      if (templateJobclassArrow == null) {
        break missingId;
      }

      id = R.id.template_jobclass_layout;
      missingName = "templateJobclassLayout";
      IMRelativeLayout templateJobclassLayout = rootView.findViewById(id);
      if (templateJobclassLayout == null) {
        break missingId;
      }

      id = R.id.template_jobclass_txt;
      missingName = "templateJobclassTxt";
      IMTextView templateJobclassTxt = rootView.findViewById(id);
      if (templateJobclassTxt == null) {
        break missingId;
      }

      id = R.id.template_jobinfo_layout;
      missingName = "templateJobinfoLayout";
      IMLinearLayout templateJobinfoLayout = rootView.findViewById(id);
      if (templateJobinfoLayout == null) {
        break missingId;
      }

      id = R.id.template_jobinfo_template_guide_layout;
      missingName = "templateJobinfoTemplateGuideLayout";
      // Fetched as a plain View, because this section is wrapped in its own binding class rather
      // than referenced as a widget.
      View templateJobinfoTemplateGuideLayout = rootView.findViewById(id);
      if (templateJobinfoTemplateGuideLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the section's root is found, before the remaining lookups
      // here. If that call throws, its exception propagates from this line, and this method's
      // missingName is not used.
      CmJobpublishDesAddPosTemplateBinding binding_templateJobinfoTemplateGuideLayout = CmJobpublishDesAddPosTemplateBinding.bind(templateJobinfoTemplateGuideLayout);

      id = R.id.template_jobinfo_txt;
      missingName = "templateJobinfoTxt";
      IMTextView templateJobinfoTxt = rootView.findViewById(id);
      if (templateJobinfoTxt == null) {
        break missingId;
      }

      id = R.id.template_peoplenum_arrow;
      missingName = "templatePeoplenumArrow";
      // Assigned to IMTextView, unlike the image-typed arrow lookups. If the element under this id
      // were not an IMTextView, the assignment would fail with ClassCastException instead of
      // taking the null branch.
      IMTextView templatePeoplenumArrow = rootView.findViewById(id);
      if (templatePeoplenumArrow == null) {
        break missingId;
      }

      id = R.id.template_peoplenum_layout;
      missingName = "templatePeoplenumLayout";
      IMRelativeLayout templatePeoplenumLayout = rootView.findViewById(id);
      if (templatePeoplenumLayout == null) {
        break missingId;
      }

      id = R.id.template_peoplenum_txt;
      missingName = "templatePeoplenumTxt";
      IMEditText templatePeoplenumTxt = rootView.findViewById(id);
      if (templatePeoplenumTxt == null) {
        break missingId;
      }

      id = R.id.template_phone_layout;
      missingName = "templatePhoneLayout";
      IMRelativeLayout templatePhoneLayout = rootView.findViewById(id);
      if (templatePhoneLayout == null) {
        break missingId;
      }

      id = R.id.template_phone_txt;
      missingName = "templatePhoneTxt";
      IMEditText templatePhoneTxt = rootView.findViewById(id);
      if (templatePhoneTxt == null) {
        break missingId;
      }

      id = R.id.template_publish_btn;
      missingName = "templatePublishBtn";
      IMButton templatePublishBtn = rootView.findViewById(id);
      if (templatePublishBtn == null) {
        break missingId;
      }

      id = R.id.template_publish_headbar;
      missingName = "templatePublishHeadbar";
      IMHeadBar templatePublishHeadbar = rootView.findViewById(id);
      if (templatePublishHeadbar == null) {
        break missingId;
      }

      id = R.id.template_salary_layout;
      missingName = "templateSalaryLayout";
      IMLinearLayout templateSalaryLayout = rootView.findViewById(id);
      if (templateSalaryLayout == null) {
        break missingId;
      }

      id = R.id.template_txt_companyname;
      missingName = "templateTxtCompanyname";
      IMTextView templateTxtCompanyname = rootView.findViewById(id);
      if (templateTxtCompanyname == null) {
        break missingId;
      }

      id = R.id.template_txt_contact;
      missingName = "templateTxtContact";
      IMTextView templateTxtContact = rootView.findViewById(id);
      if (templateTxtContact == null) {
        break missingId;
      }

      id = R.id.template_txt_education;
      missingName = "templateTxtEducation";
      IMTextView templateTxtEducation = rootView.findViewById(id);
      if (templateTxtEducation == null) {
        break missingId;
      }

      id = R.id.template_txt_experience;
      missingName = "templateTxtExperience";
      IMTextView templateTxtExperience = rootView.findViewById(id);
      if (templateTxtExperience == null) {
        break missingId;
      }

      id = R.id.template_txt_job_company;
      missingName = "templateTxtJobCompany";
      IMTextView templateTxtJobCompany = rootView.findViewById(id);
      if (templateTxtJobCompany == null) {
        break missingId;
      }

      id = R.id.template_txt_job_name;
      missingName = "templateTxtJobName";
      IMTextView templateTxtJobName = rootView.findViewById(id);
      if (templateTxtJobName == null) {
        break missingId;
      }

      id = R.id.template_txt_jobclass;
      missingName = "templateTxtJobclass";
      IMTextView templateTxtJobclass = rootView.findViewById(id);
      if (templateTxtJobclass == null) {
        break missingId;
      }

      id = R.id.template_txt_jobinfo;
      missingName = "templateTxtJobinfo";
      IMTextView templateTxtJobinfo = rootView.findViewById(id);
      if (templateTxtJobinfo == null) {
        break missingId;
      }

      id = R.id.template_txt_peoplenum;
      missingName = "templateTxtPeoplenum";
      IMTextView templateTxtPeoplenum = rootView.findViewById(id);
      if (templateTxtPeoplenum == null) {
        break missingId;
      }

      id = R.id.template_txt_phone;
      missingName = "templateTxtPhone";
      IMTextView templateTxtPhone = rootView.findViewById(id);
      if (templateTxtPhone == null) {
        break missingId;
      }

      id = R.id.template_txt_welfare;
      missingName = "templateTxtWelfare";
      IMTextView templateTxtWelfare = rootView.findViewById(id);
      if (templateTxtWelfare == null) {
        break missingId;
      }

      id = R.id.template_txt_work_place;
      missingName = "templateTxtWorkPlace";
      IMTextView templateTxtWorkPlace = rootView.findViewById(id);
      if (templateTxtWorkPlace == null) {
        break missingId;
      }

      id = R.id.template_welfare_arrow;
      missingName = "templateWelfareArrow";
      IMImageView templateWelfareArrow = rootView.findViewById(id);
      if (templateWelfareArrow == null) {
        break missingId;
      }

      id = R.id.template_welfare_layout;
      missingName = "templateWelfareLayout";
      IMRelativeLayout templateWelfareLayout = rootView.findViewById(id);
      if (templateWelfareLayout == null) {
        break missingId;
      }

      id = R.id.template_welfare_txt;
      missingName = "templateWelfareTxt";
      IMTextView templateWelfareTxt = rootView.findViewById(id);
      if (templateWelfareTxt == null) {
        break missingId;
      }

      id = R.id.template_work_area_txt;
      missingName = "templateWorkAreaTxt";
      IMTextView templateWorkAreaTxt = rootView.findViewById(id);
      if (templateWorkAreaTxt == null) {
        break missingId;
      }

      id = R.id.template_work_place_arrow;
      missingName = "templateWorkPlaceArrow";
      IMImageView templateWorkPlaceArrow = rootView.findViewById(id);
      if (templateWorkPlaceArrow == null) {
        break missingId;
      }

      id = R.id.template_work_place_layout;
      missingName = "templateWorkPlaceLayout";
      // Expects a ConstraintLayout. A different element class under this id fails at the
      // assignment, not at the null check below.
      ConstraintLayout templateWorkPlaceLayout = rootView.findViewById(id);
      if (templateWorkPlaceLayout == null) {
        break missingId;
      }

      id = R.id.template_work_place_txt;
      missingName = "templateWorkPlaceTxt";
      IMTextView templateWorkPlaceTxt = rootView.findViewById(id);
      if (templateWorkPlaceTxt == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast needs rootView itself to
      // be an IMLinearLayout. The arguments follow the constructor's parameter order, with the
      // nested binding passed where its raw View would otherwise go.
      return new CmJobpublishPublishActivityBinding((IMLinearLayout) rootView,
          jobPublishLinearlayout, publishCheckBgShowLl, publishCheckBgTv, salary,
          templateCompanynameLayout, templateCompanynameTxt, templateContactLayout,
          templateContactTxt, templateEducationArrow, templateEducationLayout, templateEducationTxt,
          templateExperienceArrow, templateExperienceLayout, templateExperienceTxt,
          templateJobCompanyArrow, templateJobCompanyLayout, templateJobCompanyTxt,
          templateJobNameArrow, templateJobNameTxt, templateJobTitleLayout, templateJobclassArrow,
          templateJobclassLayout, templateJobclassTxt, templateJobinfoLayout,
          binding_templateJobinfoTemplateGuideLayout, templateJobinfoTxt, templatePeoplenumArrow,
          templatePeoplenumLayout, templatePeoplenumTxt, templatePhoneLayout, templatePhoneTxt,
          templatePublishBtn, templatePublishHeadbar, templateSalaryLayout, templateTxtCompanyname,
          templateTxtContact, templateTxtEducation, templateTxtExperience, templateTxtJobCompany,
          templateTxtJobName, templateTxtJobclass, templateTxtJobinfo, templateTxtPeoplenum,
          templateTxtPhone, templateTxtWelfare, templateTxtWorkPlace, templateWelfareArrow,
          templateWelfareLayout, templateWelfareTxt, templateWorkAreaTxt, templateWorkPlaceArrow,
          templateWorkPlaceLayout, templateWorkPlaceTxt);
    }
    // Reached only through a break. The message is the fixed prefix joined with the failed field's
    // name, for example "Missing required view with ID: templatePhoneTxt" when only the phone
    // input is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
