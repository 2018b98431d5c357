/*
 * Gives a fragment direct, typed access to the 24 child views of the fragment_audit_self_edit
 * layout and to its RelativeLayout root, so it does not have to look each one up again. inflate
 * builds the view tree from the layout resource and passes it to bind. bind finds every child by
 * id under that root and stops with an exception at the first id it cannot find. The private
 * constructor is called only from bind, after every lookup has passed, so a returned instance has
 * every final reference set and stays tied to that one tree.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.AuditImageUploadView;

public final class FragmentAuditSelfEditBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its concrete RelativeLayout
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addressLayout;

  @NonNull
  public final LinearLayout addressTipLayout;

  @NonNull
  public final IMTextView addressTxt;

  @NonNull
  public final IMTextView addressTxtMsg;

  /**
   * Typed as AuditImageUploadView, so the view declared under R.id.aiuv_commitment must be that
   * class or a subclass; otherwise the generic findViewById assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AuditImageUploadView aiuvCommitment;

  @NonNull
  public final LinearLayout auditBottomLayout;

  @NonNull
  public final IMHeadBar auditEditHeader;

  @NonNull
  public final LinearLayout auditHeaderbarLayout;

  @NonNull
  public final IMTextView auditSubtitle;

  @NonNull
  public final RecyclerView certificationRecycleView;

  @NonNull
  public final RelativeLayout cityLayout;

  @NonNull
  public final IMTextView cityTxt;

  @NonNull
  public final IMTextView cityTxtMsg;

  @NonNull
  public final IMTextView companyNameTxt;

  /**
   * Declared as EditText, like phoneTxt, so callers get the editing API directly (for example
   * getText returning an Editable) without casting.
   */
  @NonNull
  public final EditText contactTxt;

  @NonNull
  public final IMTextView contactTxtMsg;

  @NonNull
  public final LinearLayout layoutImageRoot;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final EditText phoneTxt;

  @NonNull
  public final IMTextView phoneTxtMsg;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final IMTextView tvCommitmentTitle;

  @NonNull
  public final IMTextView tvImageTitle;

  /**
   * Private so that the only way to get an instance is through bind, which has already checked
   * that every argument is non-null.
   */
  private FragmentAuditSelfEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressLayout, @NonNull LinearLayout addressTipLayout,
      @NonNull IMTextView addressTxt, @NonNull IMTextView addressTxtMsg,
      @NonNull AuditImageUploadView aiuvCommitment, @NonNull LinearLayout auditBottomLayout,
      @NonNull IMHeadBar auditEditHeader, @NonNull LinearLayout auditHeaderbarLayout,
      @NonNull IMTextView auditSubtitle, @NonNull RecyclerView certificationRecycleView,
      @NonNull RelativeLayout cityLayout, @NonNull IMTextView cityTxt,
      @NonNull IMTextView cityTxtMsg, @NonNull IMTextView companyNameTxt,
      @NonNull EditText contactTxt, @NonNull IMTextView contactTxtMsg,
      @NonNull LinearLayout layoutImageRoot, @NonNull FrameLayout mapLayout,
      @NonNull EditText phoneTxt, @NonNull IMTextView phoneTxtMsg, @NonNull Button saveButton,
      @NonNull Button submitButton, @NonNull IMTextView tvCommitmentTitle,
      @NonNull IMTextView tvImageTitle) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.addressTipLayout = addressTipLayout;
    this.addressTxt = addressTxt;
    this.addressTxtMsg = addressTxtMsg;
    this.aiuvCommitment = aiuvCommitment;
    this.auditBottomLayout = auditBottomLayout;
    this.auditEditHeader = auditEditHeader;
    this.auditHeaderbarLayout = auditHeaderbarLayout;
    this.auditSubtitle = auditSubtitle;
    this.certificationRecycleView = certificationRecycleView;
    this.cityLayout = cityLayout;
    this.cityTxt = cityTxt;
    this.cityTxtMsg = cityTxtMsg;
    this.companyNameTxt = companyNameTxt;
    this.contactTxt = contactTxt;
    this.contactTxtMsg = contactTxtMsg;
    this.layoutImageRoot = layoutImageRoot;
    this.mapLayout = mapLayout;
    this.phoneTxt = phoneTxt;
    this.phoneTxtMsg = phoneTxtMsg;
    this.saveButton = saveButton;
    this.submitButton = submitButton;
    this.tvCommitmentTitle = tvCommitmentTitle;
    this.tvImageTitle = tvImageTitle;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific API
   * on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not build layout params for the root from its layout_
   * attributes, so the root gets params only once some container adds it.
   */
  @NonNull
  public static FragmentAuditSelfEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditSelfEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent while leaving attachment to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_audit_self_edit, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required id is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains all these ids, such as a tree inflated elsewhere. The
   * lookups run in a fixed order, and that order decides which id the error names when several are
   * missing.
   */
  @NonNull
  public static FragmentAuditSelfEditBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so after a break it names the view that was
    // not found.
    int id;
    // A break from this labeled block skips the return and goes to the error path below. The block
    // ends in a return, so the error path is reached only through a break.
    missingId: {
      id = R.id.address_layout;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // or null when no view has the id.
      RelativeLayout addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_tip_layout;
      LinearLayout addressTipLayout = rootView.findViewById(id);
      if (addressTipLayout == null) {
        break missingId;
      }

      id = R.id.address_txt;
      IMTextView addressTxt = rootView.findViewById(id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.address_txt_msg;
      IMTextView addressTxtMsg = rootView.findViewById(id);
      if (addressTxtMsg == null) {
        break missingId;
      }

      id = R.id.aiuv_commitment;
      AuditImageUploadView aiuvCommitment = rootView.findViewById(id);
      if (aiuvCommitment == null) {
        break missingId;
      }

      id = R.id.audit_bottom_layout;
      LinearLayout auditBottomLayout = rootView.findViewById(id);
      if (auditBottomLayout == null) {
        break missingId;
      }

      id = R.id.audit_edit_header;
      IMHeadBar auditEditHeader = rootView.findViewById(id);
      if (auditEditHeader == null) {
        break missingId;
      }

      id = R.id.audit_headerbar_layout;
      LinearLayout auditHeaderbarLayout = rootView.findViewById(id);
      if (auditHeaderbarLayout == null) {
        break missingId;
      }

      id = R.id.audit_subtitle;
      IMTextView auditSubtitle = rootView.findViewById(id);
      if (auditSubtitle == null) {
        break missingId;
      }

      id = R.id.certification_recycle_view;
      RecyclerView certificationRecycleView = rootView.findViewById(id);
      if (certificationRecycleView == null) {
        break missingId;
      }

      id = R.id.city_layout;
      RelativeLayout cityLayout = rootView.findViewById(id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.city_txt;
      IMTextView cityTxt = rootView.findViewById(id);
      if (cityTxt == null) {
        break missingId;
      }

      id = R.id.city_txt_msg;
      IMTextView cityTxtMsg = rootView.findViewById(id);
      if (cityTxtMsg == null) {
        break missingId;
      }

      id = R.id.company_name_txt;
      IMTextView companyNameTxt = rootView.findViewById(id);
      if (companyNameTxt == null) {
        break missingId;
      }

      id = R.id.contact_txt;
      EditText contactTxt = rootView.findViewById(id);
      if (contactTxt == null) {
        break missingId;
      }

      id = R.id.contact_txt_msg;
      IMTextView contactTxtMsg = rootView.findViewById(id);
      if (contactTxtMsg == null) {
        break missingId;
      }

      id = R.id.layout_image_root;
      LinearLayout layoutImageRoot = rootView.findViewById(id);
      if (layoutImageRoot == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.phone_txt;
      EditText phoneTxt = rootView.findViewById(id);
      if (phoneTxt == null) {
        break missingId;
      }

      id = R.id.phone_txt_msg;
      IMTextView phoneTxtMsg = rootView.findViewById(id);
      if (phoneTxtMsg == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tv_commitment_title;
      IMTextView tvCommitmentTitle = rootView.findViewById(id);
      if (tvCommitmentTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_title;
      IMTextView tvImageTitle = rootView.findViewById(id);
      if (tvImageTitle == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentAuditSelfEditBinding((RelativeLayout) rootView, addressLayout,
          addressTipLayout, addressTxt, addressTxtMsg, aiuvCommitment, auditBottomLayout,
          auditEditHeader, auditHeaderbarLayout, auditSubtitle, certificationRecycleView,
          cityLayout, cityTxt, cityTxtMsg, companyNameTxt, contactTxt, contactTxtMsg,
          layoutImageRoot, mapLayout, phoneTxt, phoneTxtMsg, saveButton, submitButton,
          tvCommitmentTitle, tvImageTitle);
    }
    // getResourceName turns the int id into package:type/entry form. For example, if the city_txt
    // lookup failed, id is still R.id.city_txt and the message ends with id/city_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull promise of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
