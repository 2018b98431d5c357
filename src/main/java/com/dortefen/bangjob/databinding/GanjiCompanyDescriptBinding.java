/*
 * Exposes the root and six children of one layout: an IMButton, an IMHeadBar, an IMEditText and
 * three IMTextView views. Both inflate methods lead into bind, which resolves each id in a fixed
 * order and passes the results to the private constructor. A missing id, or a root that is not an
 * IMLinearLayout, makes bind throw, so no field is ever null. Instances are immutable and hold
 * nothing beyond these references.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class GanjiCompanyDescriptBinding implements ViewBinding {
  @NonNull
  private final IMLinearLayout rootView;

  @NonNull
  public final IMButton jobCompanyDescriptButton;

  @NonNull
  public final IMHeadBar jobCompanyDescriptHeader;

  @NonNull
  public final IMEditText jobCompanyDescriptText;

  @NonNull
  public final IMTextView jobCompanySwitchButton;

  @NonNull
  public final IMTextView jobCompanySwitchText;

  @NonNull
  public final IMTextView wordsNumber;

  /**
   * Parameters are positional. The last three share the IMTextView type, so getting their order
   * wrong in bind compiles silently and misroutes jobCompanySwitchButton, jobCompanySwitchText and
   * wordsNumber.
   */
  private GanjiCompanyDescriptBinding(@NonNull IMLinearLayout rootView,
      @NonNull IMButton jobCompanyDescriptButton, @NonNull IMHeadBar jobCompanyDescriptHeader,
      @NonNull IMEditText jobCompanyDescriptText, @NonNull IMTextView jobCompanySwitchButton,
      @NonNull IMTextView jobCompanySwitchText, @NonNull IMTextView wordsNumber) {
    this.rootView = rootView;
    this.jobCompanyDescriptButton = jobCompanyDescriptButton;
    this.jobCompanyDescriptHeader = jobCompanyDescriptHeader;
    this.jobCompanyDescriptText = jobCompanyDescriptText;
    this.jobCompanySwitchButton = jobCompanySwitchButton;
    this.jobCompanySwitchText = jobCompanySwitchText;
    this.wordsNumber = wordsNumber;
  }

  @Override
  @NonNull
  public IMLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiCompanyDescriptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving the root without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiCompanyDescriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching stays false so inflate returns the layout
    // root itself, and the optional add happens below.
    View root = inflater.inflate(R.layout.ganji_company_descript, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiCompanyDescriptBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookup order decides which id is reported. For example, with both job_company_descript_text
    // and words_number absent, the message names jobCompanyDescriptText, because the search stops
    // at the first break.
    missingId: {
      missingId = "jobCompanyDescriptButton";
      // The result is cast to IMButton on assignment, so a view of another class at this id throws
      // ClassCastException rather than reaching the null check.
      IMButton jobCompanyDescriptButton = rootView.findViewById(R.id.job_company_descript_button);
      if (jobCompanyDescriptButton == null) {
        break missingId;
      }

      missingId = "jobCompanyDescriptHeader";
      IMHeadBar jobCompanyDescriptHeader = rootView.findViewById(R.id.job_company_descript_header);
      if (jobCompanyDescriptHeader == null) {
        break missingId;
      }

      missingId = "jobCompanyDescriptText";
      IMEditText jobCompanyDescriptText = rootView.findViewById(R.id.job_company_descript_text);
      if (jobCompanyDescriptText == null) {
        break missingId;
      }

      missingId = "jobCompanySwitchButton";
      IMTextView jobCompanySwitchButton = rootView.findViewById(R.id.job_company_switch_button);
      if (jobCompanySwitchButton == null) {
        break missingId;
      }

      missingId = "jobCompanySwitchText";
      IMTextView jobCompanySwitchText = rootView.findViewById(R.id.job_company_switch_text);
      if (jobCompanySwitchText == null) {
        break missingId;
      }

      missingId = "wordsNumber";
      IMTextView wordsNumber = rootView.findViewById(R.id.words_number);
      if (wordsNumber == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the root cast can still throw
      // ClassCastException.
      return new GanjiCompanyDescriptBinding((IMLinearLayout) rootView, jobCompanyDescriptButton,
          jobCompanyDescriptHeader, jobCompanyDescriptText, jobCompanySwitchButton,
          jobCompanySwitchText, wordsNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
