/*
 * Binds the ganji_fragment_management layout to an object that holds its IMRelativeLayout root and
 * ten child views. Among them are a radio group with two radio buttons, two text views, a header
 * with its tip container, and two ViewStub placeholders. Inflation goes through bind, which finds
 * the children by id in a fixed order and throws at the first one that is absent; otherwise the
 * private constructor stores them all. Nothing is inflated from the stubs here: they are stored as
 * stubs, not as the views they would inflate into.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class GanjiFragmentManagementBinding implements ViewBinding {
  /**
   * Only getRoot exposes this root, typed as IMRelativeLayout rather than the plain View that
   * ViewBinding declares.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final RadioButton ganjiManagerFragmentJobRadiobutton;

  @NonNull
  public final RadioGroup ganjiManagerFragmentRadiogroup;

  @NonNull
  public final RadioButton ganjiManagerFragmentResumeRadiobutton;

  @NonNull
  public final IMTextView ganjiManagerFragmentResumeUnread;

  @NonNull
  public final IMTextView ganjiManagerFragmentUnread;

  @NonNull
  public final IMView ganjiManagmentFragmentDivider;

  @NonNull
  public final IMRelativeLayout ganjiManagmentFragmentHeader;

  @NonNull
  public final LinearLayout ganjiManagmentFragmentHeaderTip;

  /**
   * Holds the stub itself. Once ViewStub.inflate has run, the stub is gone from the hierarchy, and
   * this field still points at the detached stub rather than the inflated view.
   */
  @NonNull
  public final ViewStub stubGanjiJob;

  @NonNull
  public final ViewStub stubGanjiResume;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GanjiFragmentManagementBinding(@NonNull IMRelativeLayout rootView,
      @NonNull RadioButton ganjiManagerFragmentJobRadiobutton,
      @NonNull RadioGroup ganjiManagerFragmentRadiogroup,
      @NonNull RadioButton ganjiManagerFragmentResumeRadiobutton,
      @NonNull IMTextView ganjiManagerFragmentResumeUnread,
      @NonNull IMTextView ganjiManagerFragmentUnread, @NonNull IMView ganjiManagmentFragmentDivider,
      @NonNull IMRelativeLayout ganjiManagmentFragmentHeader,
      @NonNull LinearLayout ganjiManagmentFragmentHeaderTip, @NonNull ViewStub stubGanjiJob,
      @NonNull ViewStub stubGanjiResume) {
    this.rootView = rootView;
    this.ganjiManagerFragmentJobRadiobutton = ganjiManagerFragmentJobRadiobutton;
    this.ganjiManagerFragmentRadiogroup = ganjiManagerFragmentRadiogroup;
    this.ganjiManagerFragmentResumeRadiobutton = ganjiManagerFragmentResumeRadiobutton;
    this.ganjiManagerFragmentResumeUnread = ganjiManagerFragmentResumeUnread;
    this.ganjiManagerFragmentUnread = ganjiManagerFragmentUnread;
    this.ganjiManagmentFragmentDivider = ganjiManagmentFragmentDivider;
    this.ganjiManagmentFragmentHeader = ganjiManagmentFragmentHeader;
    this.ganjiManagmentFragmentHeaderTip = ganjiManagmentFragmentHeaderTip;
    this.stubGanjiJob = stubGanjiJob;
    this.stubGanjiResume = stubGanjiResume;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiFragmentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiFragmentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. Asked to attach, it would return the parent,
    // and bind would then look up the views and cast from the wrong root.
    View root = inflater.inflate(R.layout.ganji_fragment_management, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiFragmentManagementBinding bind(@NonNull View rootView) {
    // Each lookup records the field name that is reported if the view is missing.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw below, leaving missingId
    // set to that lookup's field name.
    missingId: {
      missingId = "ganjiManagerFragmentJobRadiobutton";
      RadioButton ganjiManagerFragmentJobRadiobutton = rootView.findViewById(R.id.ganji_manager_fragment_job_radiobutton);
      if (ganjiManagerFragmentJobRadiobutton == null) {
        break missingId;
      }

      missingId = "ganjiManagerFragmentRadiogroup";
      RadioGroup ganjiManagerFragmentRadiogroup = rootView.findViewById(R.id.ganji_manager_fragment_radiogroup);
      if (ganjiManagerFragmentRadiogroup == null) {
        break missingId;
      }

      missingId = "ganjiManagerFragmentResumeRadiobutton";
      RadioButton ganjiManagerFragmentResumeRadiobutton = rootView.findViewById(R.id.ganji_manager_fragment_resume_radiobutton);
      if (ganjiManagerFragmentResumeRadiobutton == null) {
        break missingId;
      }

      missingId = "ganjiManagerFragmentResumeUnread";
      IMTextView ganjiManagerFragmentResumeUnread = rootView.findViewById(R.id.ganji_manager_fragment_resume_unread);
      if (ganjiManagerFragmentResumeUnread == null) {
        break missingId;
      }

      missingId = "ganjiManagerFragmentUnread";
      IMTextView ganjiManagerFragmentUnread = rootView.findViewById(R.id.ganji_manager_fragment_unread);
      if (ganjiManagerFragmentUnread == null) {
        break missingId;
      }

      missingId = "ganjiManagmentFragmentDivider";
      IMView ganjiManagmentFragmentDivider = rootView.findViewById(R.id.ganji_managment_fragment_divider);
      if (ganjiManagmentFragmentDivider == null) {
        break missingId;
      }

      missingId = "ganjiManagmentFragmentHeader";
      IMRelativeLayout ganjiManagmentFragmentHeader = rootView.findViewById(R.id.ganji_managment_fragment_header);
      if (ganjiManagmentFragmentHeader == null) {
        break missingId;
      }

      missingId = "ganjiManagmentFragmentHeaderTip";
      LinearLayout ganjiManagmentFragmentHeaderTip = rootView.findViewById(R.id.ganji_managment_fragment_header_tip);
      if (ganjiManagmentFragmentHeaderTip == null) {
        break missingId;
      }

      missingId = "stubGanjiJob";
      // bind expects both stubs still in place. After a stub has been inflated, a lookup by its id
      // no longer returns that ViewStub, so bind fails on such a root.
      ViewStub stubGanjiJob = rootView.findViewById(R.id.stub_ganji_job);
      if (stubGanjiJob == null) {
        break missingId;
      }

      missingId = "stubGanjiResume";
      ViewStub stubGanjiResume = rootView.findViewById(R.id.stub_ganji_resume);
      if (stubGanjiResume == null) {
        break missingId;
      }

      // Casts the root to IMRelativeLayout; a layout whose root has another type fails here with
      // ClassCastException.
      return new GanjiFragmentManagementBinding((IMRelativeLayout) rootView,
          ganjiManagerFragmentJobRadiobutton, ganjiManagerFragmentRadiogroup,
          ganjiManagerFragmentResumeRadiobutton, ganjiManagerFragmentResumeUnread,
          ganjiManagerFragmentUnread, ganjiManagmentFragmentDivider, ganjiManagmentFragmentHeader,
          ganjiManagmentFragmentHeaderTip, stubGanjiJob, stubGanjiResume);
    }
    // The message names just the first absent view. For example, with both stubs missing, only
    // stubGanjiJob is reported, since the search stops before stubGanjiResume.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
