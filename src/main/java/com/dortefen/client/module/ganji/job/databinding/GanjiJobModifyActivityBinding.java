/*
 * Wraps an inflated job-modify screen layout and holds a typed reference to each of its named
 * child views, so screen code can reach them without looking them up again. Callers get an
 * instance either from inflate, which builds the hierarchy from R.layout.ganji_job_modify_activity
 * and then hands it to bind, or by calling bind directly on a hierarchy they already own. bind
 * looks up every required id under the given root in a fixed order and passes them all to the
 * private constructor, which stores them in final fields. If any id is absent, no instance is
 * produced and a NullPointerException names the first missing field.
 */
package com.dortefen.client.module.ganji.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dortefen.client.module.ganji.job.R;

/**
 * This is a ViewBinding class for the R.layout.ganji_job_modify_activity layout file.
 */
public final class GanjiJobModifyActivityBinding implements ViewBinding {

  /**
   * Holds the exact view object passed to bind, cast to IMLinearLayout; it is private and reached
   * only through getRoot, while every other field is public and final.
   */
  private final com.dortefen.bangbang.uicomponents.IMLinearLayout rootView;

  /**
   * Found by the id ganji_job_modify_linearlayout. Because View.findViewById also tests the view
   * it is called on, this could be the root itself if the root carries that id; otherwise it is a
   * descendant.
   */
  public final com.dortefen.bangbang.uicomponents.IMLinearLayout ganjiJobModifyLinearlayout;

  /**
   * The only IMButton in the binding. Like every public field, it is set once in the constructor
   * and is never null on a returned instance, because bind stops before construction when any
   * lookup fails.
   */
  public final com.dortefen.bangbang.uicomponents.IMButton ganjiModifyBtn;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyContactLayout;

  /**
   * Declared as IMEditText, as are the job name, people-number and phone fields. The matching
   * views in the layout must be of a compatible class, or the assignment inside bind throws
   * ClassCastException.
   */
  public final com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyContactTxt;

  public final com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyEducationArrow;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyEducationLayout;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyEducationTxt;

  public final com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyExperienceArrow;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyExperienceLayout;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyExperienceTxt;

  /**
   * The single IMHeadBar field, looked up by ganji_modify_headbar in the same lookup sequence as
   * the others.
   */
  public final com.dortefen.bangbang.uicomponents.IMHeadBar ganjiModifyHeadbar;

  public final com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyJobNameArrow;

  public final com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyJobNameTxt;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobTitleLayout;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobclassLayout;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyJobclassTxt;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobinfoLayout;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyJobinfoTxt;

  /**
   * Unlike the other fields whose names end in Arrow, which are IMImageView, this one is declared
   * IMTextView. The view with id ganji_modify_peoplenum_arrow must therefore be assignable to
   * IMTextView for bind to succeed.
   */
  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyPeoplenumArrow;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyPeoplenumLayout;

  public final com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyPeoplenumTxt;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyPhoneLayout;

  public final com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyPhoneTxt;

  public final com.dortefen.bangbang.uicomponents.IMImageView ganjiModifySalaryArrow;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifySalaryLayout;

  /**
   * This field and the other ganjiModifyTxt* fields down to ganjiModifyTxtWorkPlace are all
   * declared IMTextView and are each resolved from their own snake_case id, for example
   * ganji_modify_txt_contact for this one.
   */
  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtContact;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtEducation;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtExperience;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobName;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobclass;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobinfo;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtPeoplenum;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtPhone;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtSalary;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtWelfare;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtWorkPlace;

  public final com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyWelfareArrow;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyWelfareLayout;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyWelfareTxt;

  public final com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyWorkPlaceArrow;

  public final com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyWorkPlaceLayout;

  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyWorkPlaceTxt;

  /**
   * The last field looked up by bind, so it is reported as missing only after every earlier id has
   * been found.
   */
  public final com.dortefen.bangbang.uicomponents.IMTextView ganjiSalary;

  /**
   * Private, so the only way to obtain an instance is through bind, directly or via inflate; that
   * is what guarantees every field refers to a view that was actually found. Arguments are
   * positional and many share a type, so two same-typed arguments swapped at the call site would
   * compile and silently wire the wrong views.
   */
  private GanjiJobModifyActivityBinding(
      com.dortefen.bangbang.uicomponents.IMLinearLayout rootView,
      com.dortefen.bangbang.uicomponents.IMLinearLayout ganjiJobModifyLinearlayout,
      com.dortefen.bangbang.uicomponents.IMButton ganjiModifyBtn,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyContactLayout,
      com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyContactTxt,
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyEducationArrow,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyEducationLayout,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyEducationTxt,
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyExperienceArrow,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyExperienceLayout,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyExperienceTxt,
      com.dortefen.bangbang.uicomponents.IMHeadBar ganjiModifyHeadbar,
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyJobNameArrow,
      com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyJobNameTxt,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobTitleLayout,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobclassLayout,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyJobclassTxt,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobinfoLayout,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyJobinfoTxt,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyPeoplenumArrow,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyPeoplenumLayout,
      com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyPeoplenumTxt,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyPhoneLayout,
      com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyPhoneTxt,
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifySalaryArrow,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifySalaryLayout,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtContact,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtEducation,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtExperience,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobName,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobclass,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobinfo,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtPeoplenum,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtPhone,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtSalary,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtWelfare,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtWorkPlace,
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyWelfareArrow,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyWelfareLayout,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyWelfareTxt,
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyWorkPlaceArrow,
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyWorkPlaceLayout,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyWorkPlaceTxt,
      com.dortefen.bangbang.uicomponents.IMTextView ganjiSalary) {
    // Each parameter is copied into the field of the same name, in the same order as the parameter
    // list. No null checks happen here because bind has already rejected missing views.
    this.rootView = rootView;
    this.ganjiJobModifyLinearlayout = ganjiJobModifyLinearlayout;
    this.ganjiModifyBtn = ganjiModifyBtn;
    this.ganjiModifyContactLayout = ganjiModifyContactLayout;
    this.ganjiModifyContactTxt = ganjiModifyContactTxt;
    this.ganjiModifyEducationArrow = ganjiModifyEducationArrow;
    this.ganjiModifyEducationLayout = ganjiModifyEducationLayout;
    this.ganjiModifyEducationTxt = ganjiModifyEducationTxt;
    this.ganjiModifyExperienceArrow = ganjiModifyExperienceArrow;
    this.ganjiModifyExperienceLayout = ganjiModifyExperienceLayout;
    this.ganjiModifyExperienceTxt = ganjiModifyExperienceTxt;
    this.ganjiModifyHeadbar = ganjiModifyHeadbar;
    this.ganjiModifyJobNameArrow = ganjiModifyJobNameArrow;
    this.ganjiModifyJobNameTxt = ganjiModifyJobNameTxt;
    this.ganjiModifyJobTitleLayout = ganjiModifyJobTitleLayout;
    this.ganjiModifyJobclassLayout = ganjiModifyJobclassLayout;
    this.ganjiModifyJobclassTxt = ganjiModifyJobclassTxt;
    this.ganjiModifyJobinfoLayout = ganjiModifyJobinfoLayout;
    this.ganjiModifyJobinfoTxt = ganjiModifyJobinfoTxt;
    this.ganjiModifyPeoplenumArrow = ganjiModifyPeoplenumArrow;
    this.ganjiModifyPeoplenumLayout = ganjiModifyPeoplenumLayout;
    this.ganjiModifyPeoplenumTxt = ganjiModifyPeoplenumTxt;
    this.ganjiModifyPhoneLayout = ganjiModifyPhoneLayout;
    this.ganjiModifyPhoneTxt = ganjiModifyPhoneTxt;
    this.ganjiModifySalaryArrow = ganjiModifySalaryArrow;
    this.ganjiModifySalaryLayout = ganjiModifySalaryLayout;
    this.ganjiModifyTxtContact = ganjiModifyTxtContact;
    this.ganjiModifyTxtEducation = ganjiModifyTxtEducation;
    this.ganjiModifyTxtExperience = ganjiModifyTxtExperience;
    this.ganjiModifyTxtJobName = ganjiModifyTxtJobName;
    this.ganjiModifyTxtJobclass = ganjiModifyTxtJobclass;
    this.ganjiModifyTxtJobinfo = ganjiModifyTxtJobinfo;
    this.ganjiModifyTxtPeoplenum = ganjiModifyTxtPeoplenum;
    this.ganjiModifyTxtPhone = ganjiModifyTxtPhone;
    this.ganjiModifyTxtSalary = ganjiModifyTxtSalary;
    this.ganjiModifyTxtWelfare = ganjiModifyTxtWelfare;
    this.ganjiModifyTxtWorkPlace = ganjiModifyTxtWorkPlace;
    this.ganjiModifyWelfareArrow = ganjiModifyWelfareArrow;
    this.ganjiModifyWelfareLayout = ganjiModifyWelfareLayout;
    this.ganjiModifyWelfareTxt = ganjiModifyWelfareTxt;
    this.ganjiModifyWorkPlaceArrow = ganjiModifyWorkPlaceArrow;
    this.ganjiModifyWorkPlaceLayout = ganjiModifyWorkPlaceLayout;
    this.ganjiModifyWorkPlaceTxt = ganjiModifyWorkPlaceTxt;
    this.ganjiSalary = ganjiSalary;
  }

  /**
   * Narrows the ViewBinding return type from View to IMLinearLayout, so callers get the root
   * already typed without a cast.
   */
  @Override
  public com.dortefen.bangbang.uicomponents.IMLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link GanjiJobModifyActivityBinding} using the LayoutInflater passed.
   *
   * @param inflater the LayoutInflater to use.
   *
   * @return a new instance of GanjiJobModifyActivityBinding.
   */
  public static GanjiJobModifyActivityBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the inflated root gets no layout
    // parameters from a parent and is not added anywhere; the caller must place it, for example by
    // passing getRoot() to an activity's content view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link GanjiJobModifyActivityBinding} using the LayoutInflater with root view as parent.
   * if attachToRoot parameter provided is true it adds the inflated view to root view passed.
   *
   * @param inflater the LayoutInflater to use.
   * @param root the root ViewGroup to use if attachToRoot is true.
   * @param attachToRoot Whether the inflated hierarchy should be attached to the
   *     root parameter?
   *
   * @return a new instance of GanjiJobModifyActivityBinding.
   */
  public static GanjiJobModifyActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The inflater is always told not to attach, even when attachToRoot is true.
    // LayoutInflater.inflate returns the parent instead of the new view when it attaches, and bind
    // needs the inflated root itself, so attaching is done by hand on the next lines.
    View rootView = inflater.inflate(R.layout.ganji_job_modify_activity, root, false);
    // When attachToRoot is true, root must be non-null; a null root here makes the addView call
    // throw a NullPointerException after the hierarchy has already been inflated.
    if (attachToRoot) {
      // Adds the view with whatever layout parameters inflation produced against root, so it is
      // attached just as if the inflater had done it, but the method still holds a reference to
      // the new child.
      root.addView(rootView);
    }
    // Binding happens after any attachment, so a missing-view failure in bind leaves the new view
    // already added to root when attachToRoot was true.
    return bind(rootView);
  }

  /**
   * Binds the views in the layout to their corresponding fields.
   * You can use this method to get the binding class for the current layout.
   *
   * @param rootView the view to bind
   *
   * @return a new instance of GanjiJobModifyActivityBinding.
   */
  public static GanjiJobModifyActivityBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its field name.
    String missingId;
    // A labeled block rather than a loop: each failed lookup uses break to jump past the return to
    // the throw below. The block can only end by returning or by breaking, so reaching the throw
    // always means some lookup returned null.
    missingId: {
      // Each name is stored before its lookup so that, if the lookup fails and the block is left,
      // missingId already holds the name of the view that was not found.
      missingId = "ganjiJobModifyLinearlayout";
      // View.findViewById tests the view itself and then searches its descendants, returning the
      // first match; the generic return type casts the result to the declared variable type, so a
      // view of an incompatible class fails here with ClassCastException rather than with the
      // missing-view error.
      com.dortefen.bangbang.uicomponents.IMLinearLayout ganjiJobModifyLinearlayout = rootView.findViewById(R.id.ganji_job_modify_linearlayout);
      if (ganjiJobModifyLinearlayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyBtn";
      // Same pattern as every step that follows: record the field name, look up the id, and leave
      // the block on null. Adding a new required view means adding one such step here and a
      // matching field, constructor parameter and argument.
      com.dortefen.bangbang.uicomponents.IMButton ganjiModifyBtn = rootView.findViewById(R.id.ganji_modify_btn);
      if (ganjiModifyBtn == null) {
        break missingId;
      }

      missingId = "ganjiModifyContactLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyContactLayout = rootView.findViewById(R.id.ganji_modify_contact_layout);
      if (ganjiModifyContactLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyContactTxt";
      com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyContactTxt = rootView.findViewById(R.id.ganji_modify_contact_txt);
      if (ganjiModifyContactTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifyEducationArrow";
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyEducationArrow = rootView.findViewById(R.id.ganji_modify_education_arrow);
      if (ganjiModifyEducationArrow == null) {
        break missingId;
      }

      missingId = "ganjiModifyEducationLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyEducationLayout = rootView.findViewById(R.id.ganji_modify_education_layout);
      if (ganjiModifyEducationLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyEducationTxt";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyEducationTxt = rootView.findViewById(R.id.ganji_modify_education_txt);
      if (ganjiModifyEducationTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifyExperienceArrow";
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyExperienceArrow = rootView.findViewById(R.id.ganji_modify_experience_arrow);
      if (ganjiModifyExperienceArrow == null) {
        break missingId;
      }

      missingId = "ganjiModifyExperienceLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyExperienceLayout = rootView.findViewById(R.id.ganji_modify_experience_layout);
      if (ganjiModifyExperienceLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyExperienceTxt";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyExperienceTxt = rootView.findViewById(R.id.ganji_modify_experience_txt);
      if (ganjiModifyExperienceTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifyHeadbar";
      // A failure at this point, for example, leaves ten earlier views found but unused; they are
      // simply dropped when the exception is thrown, and nothing is stored anywhere.
      com.dortefen.bangbang.uicomponents.IMHeadBar ganjiModifyHeadbar = rootView.findViewById(R.id.ganji_modify_headbar);
      if (ganjiModifyHeadbar == null) {
        break missingId;
      }

      missingId = "ganjiModifyJobNameArrow";
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyJobNameArrow = rootView.findViewById(R.id.ganji_modify_job_name_arrow);
      if (ganjiModifyJobNameArrow == null) {
        break missingId;
      }

      missingId = "ganjiModifyJobNameTxt";
      com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyJobNameTxt = rootView.findViewById(R.id.ganji_modify_job_name_txt);
      if (ganjiModifyJobNameTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifyJobTitleLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobTitleLayout = rootView.findViewById(R.id.ganji_modify_job_title_layout);
      if (ganjiModifyJobTitleLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyJobclassLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobclassLayout = rootView.findViewById(R.id.ganji_modify_jobclass_layout);
      if (ganjiModifyJobclassLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyJobclassTxt";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyJobclassTxt = rootView.findViewById(R.id.ganji_modify_jobclass_txt);
      if (ganjiModifyJobclassTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifyJobinfoLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyJobinfoLayout = rootView.findViewById(R.id.ganji_modify_jobinfo_layout);
      if (ganjiModifyJobinfoLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyJobinfoTxt";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyJobinfoTxt = rootView.findViewById(R.id.ganji_modify_jobinfo_txt);
      if (ganjiModifyJobinfoTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifyPeoplenumArrow";
      // The local type here is IMTextView, matching the field; the lookup succeeds only if the
      // view with this id is an IMTextView or a subclass of it.
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyPeoplenumArrow = rootView.findViewById(R.id.ganji_modify_peoplenum_arrow);
      if (ganjiModifyPeoplenumArrow == null) {
        break missingId;
      }

      missingId = "ganjiModifyPeoplenumLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyPeoplenumLayout = rootView.findViewById(R.id.ganji_modify_peoplenum_layout);
      if (ganjiModifyPeoplenumLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyPeoplenumTxt";
      com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyPeoplenumTxt = rootView.findViewById(R.id.ganji_modify_peoplenum_txt);
      if (ganjiModifyPeoplenumTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifyPhoneLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyPhoneLayout = rootView.findViewById(R.id.ganji_modify_phone_layout);
      if (ganjiModifyPhoneLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyPhoneTxt";
      com.dortefen.bangbang.uicomponents.IMEditText ganjiModifyPhoneTxt = rootView.findViewById(R.id.ganji_modify_phone_txt);
      if (ganjiModifyPhoneTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifySalaryArrow";
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifySalaryArrow = rootView.findViewById(R.id.ganji_modify_salary_arrow);
      if (ganjiModifySalaryArrow == null) {
        break missingId;
      }

      missingId = "ganjiModifySalaryLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifySalaryLayout = rootView.findViewById(R.id.ganji_modify_salary_layout);
      if (ganjiModifySalaryLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtContact";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtContact = rootView.findViewById(R.id.ganji_modify_txt_contact);
      if (ganjiModifyTxtContact == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtEducation";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtEducation = rootView.findViewById(R.id.ganji_modify_txt_education);
      if (ganjiModifyTxtEducation == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtExperience";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtExperience = rootView.findViewById(R.id.ganji_modify_txt_experience);
      if (ganjiModifyTxtExperience == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtJobName";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobName = rootView.findViewById(R.id.ganji_modify_txt_job_name);
      if (ganjiModifyTxtJobName == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtJobclass";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobclass = rootView.findViewById(R.id.ganji_modify_txt_jobclass);
      if (ganjiModifyTxtJobclass == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtJobinfo";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtJobinfo = rootView.findViewById(R.id.ganji_modify_txt_jobinfo);
      if (ganjiModifyTxtJobinfo == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtPeoplenum";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtPeoplenum = rootView.findViewById(R.id.ganji_modify_txt_peoplenum);
      if (ganjiModifyTxtPeoplenum == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtPhone";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtPhone = rootView.findViewById(R.id.ganji_modify_txt_phone);
      if (ganjiModifyTxtPhone == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtSalary";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtSalary = rootView.findViewById(R.id.ganji_modify_txt_salary);
      if (ganjiModifyTxtSalary == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtWelfare";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtWelfare = rootView.findViewById(R.id.ganji_modify_txt_welfare);
      if (ganjiModifyTxtWelfare == null) {
        break missingId;
      }

      missingId = "ganjiModifyTxtWorkPlace";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyTxtWorkPlace = rootView.findViewById(R.id.ganji_modify_txt_work_place);
      if (ganjiModifyTxtWorkPlace == null) {
        break missingId;
      }

      missingId = "ganjiModifyWelfareArrow";
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyWelfareArrow = rootView.findViewById(R.id.ganji_modify_welfare_arrow);
      if (ganjiModifyWelfareArrow == null) {
        break missingId;
      }

      missingId = "ganjiModifyWelfareLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyWelfareLayout = rootView.findViewById(R.id.ganji_modify_welfare_layout);
      if (ganjiModifyWelfareLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyWelfareTxt";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyWelfareTxt = rootView.findViewById(R.id.ganji_modify_welfare_txt);
      if (ganjiModifyWelfareTxt == null) {
        break missingId;
      }

      missingId = "ganjiModifyWorkPlaceArrow";
      com.dortefen.bangbang.uicomponents.IMImageView ganjiModifyWorkPlaceArrow = rootView.findViewById(R.id.ganji_modify_work_place_arrow);
      if (ganjiModifyWorkPlaceArrow == null) {
        break missingId;
      }

      missingId = "ganjiModifyWorkPlaceLayout";
      com.dortefen.bangbang.uicomponents.IMRelativeLayout ganjiModifyWorkPlaceLayout = rootView.findViewById(R.id.ganji_modify_work_place_layout);
      if (ganjiModifyWorkPlaceLayout == null) {
        break missingId;
      }

      missingId = "ganjiModifyWorkPlaceTxt";
      com.dortefen.bangbang.uicomponents.IMTextView ganjiModifyWorkPlaceTxt = rootView.findViewById(R.id.ganji_modify_work_place_txt);
      if (ganjiModifyWorkPlaceTxt == null) {
        break missingId;
      }

      missingId = "ganjiSalary";
      // Reaching past this check means all required ids were found, so construction below cannot
      // receive a null.
      com.dortefen.bangbang.uicomponents.IMTextView ganjiSalary = rootView.findViewById(R.id.ganji_salary);
      if (ganjiSalary == null) {
        break missingId;
      }

      // The root passed to bind is cast to IMLinearLayout, so binding a hierarchy whose top view
      // is of another class throws ClassCastException here, after all child lookups have already
      // succeeded. The argument list must stay in the exact order of the constructor parameters.
      return new GanjiJobModifyActivityBinding((com.dortefen.bangbang.uicomponents.IMLinearLayout) rootView,
          ganjiJobModifyLinearlayout, ganjiModifyBtn, ganjiModifyContactLayout, ganjiModifyContactTxt,
          ganjiModifyEducationArrow, ganjiModifyEducationLayout, ganjiModifyEducationTxt,
          ganjiModifyExperienceArrow, ganjiModifyExperienceLayout, ganjiModifyExperienceTxt,
          ganjiModifyHeadbar, ganjiModifyJobNameArrow, ganjiModifyJobNameTxt, ganjiModifyJobTitleLayout,
          ganjiModifyJobclassLayout, ganjiModifyJobclassTxt, ganjiModifyJobinfoLayout, ganjiModifyJobinfoTxt,
          ganjiModifyPeoplenumArrow, ganjiModifyPeoplenumLayout, ganjiModifyPeoplenumTxt, ganjiModifyPhoneLayout,
          ganjiModifyPhoneTxt, ganjiModifySalaryArrow, ganjiModifySalaryLayout, ganjiModifyTxtContact,
          ganjiModifyTxtEducation, ganjiModifyTxtExperience, ganjiModifyTxtJobName, ganjiModifyTxtJobclass,
          ganjiModifyTxtJobinfo, ganjiModifyTxtPeoplenum, ganjiModifyTxtPhone, ganjiModifyTxtSalary,
          ganjiModifyTxtWelfare, ganjiModifyTxtWorkPlace, ganjiModifyWelfareArrow, ganjiModifyWelfareLayout,
          ganjiModifyWelfareTxt, ganjiModifyWorkPlaceArrow, ganjiModifyWorkPlaceLayout, ganjiModifyWorkPlaceTxt,
          ganjiSalary);
    }
    // Reports the field name rather than the resource id name: if ganji_modify_btn were absent,
    // the message would read "Missing required view with ID: ganjiModifyBtn". Only the first
    // missing view is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
