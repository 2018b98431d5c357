/*
 * Gives typed, non-null access to the views of the fragment_audit_preview layout, whose root must
 * be a RelativeLayout. Both inflate overloads inflate that layout and pass the result to bind,
 * which can also be called directly on an existing tree. bind resolves each required ID in a fixed
 * order and feeds the results to the private constructor. The resulting object holds only final
 * view references tied to that one tree, and it fails fast with an exception naming the first
 * absent view.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.AuditImageUploadView;

public final class FragmentAuditPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IMTextView addressTxt;

  /**
   * The layout must declare this exact AuditImageUploadView class, or a subclass, under
   * aiuv_commitment; otherwise the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final AuditImageUploadView aiuvCommitment;

  @NonNull
  public final IMHeadBar auditHeader;

  @NonNull
  public final LinearLayout auditHeaderLayout;

  @NonNull
  public final LinearLayout auditLayoutRoot;

  @NonNull
  public final LinearLayout auditSelfLayoutRoot;

  @NonNull
  public final IMTextView auditStatusBtnTxt;

  @NonNull
  public final IMTextView auditStatusDescTxt;

  @NonNull
  public final IMImageView auditStatusIconImage;

  @NonNull
  public final RelativeLayout auditStatusLayout;

  @NonNull
  public final IMTextView auditStatusTxt;

  @NonNull
  public final IMTextView auditSubtitle;

  @NonNull
  public final RecyclerView certificationRecycleView;

  @NonNull
  public final IMTextView cityTxt;

  @NonNull
  public final IMTextView companyNameTxt;

  /**
   * Here contact_txt and phone_txt are bound as IMTextView, unlike the edit binding where they are
   * EditText fields. Code shared between the two screens cannot assume one type for these fields.
   */
  @NonNull
  public final IMTextView contactTxt;

  @NonNull
  public final IMTextView descriptionTxt;

  @NonNull
  public final LinearLayout layoutImageRoot;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final IMTextView phoneTxt;

  @NonNull
  public final IMTextView tvCommitmentTitle;

  @NonNull
  public final IMTextView tvImageTitle;

  /**
   * Called only by bind once all lookups have returned non-null views. The parameter order must
   * match that call. Since most parameters are IMTextView, a swapped pair would compile and bind
   * the wrong text view.
   */
  private FragmentAuditPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull IMTextView addressTxt, @NonNull AuditImageUploadView aiuvCommitment,
      @NonNull IMHeadBar auditHeader, @NonNull LinearLayout auditHeaderLayout,
      @NonNull LinearLayout auditLayoutRoot, @NonNull LinearLayout auditSelfLayoutRoot,
      @NonNull IMTextView auditStatusBtnTxt, @NonNull IMTextView auditStatusDescTxt,
      @NonNull IMImageView auditStatusIconImage, @NonNull RelativeLayout auditStatusLayout,
      @NonNull IMTextView auditStatusTxt, @NonNull IMTextView auditSubtitle,
      @NonNull RecyclerView certificationRecycleView, @NonNull IMTextView cityTxt,
      @NonNull IMTextView companyNameTxt, @NonNull IMTextView contactTxt,
      @NonNull IMTextView descriptionTxt, @NonNull LinearLayout layoutImageRoot,
      @NonNull FrameLayout mapLayout, @NonNull IMTextView phoneTxt,
      @NonNull IMTextView tvCommitmentTitle, @NonNull IMTextView tvImageTitle) {
    this.rootView = rootView;
    this.addressTxt = addressTxt;
    this.aiuvCommitment = aiuvCommitment;
    this.auditHeader = auditHeader;
    this.auditHeaderLayout = auditHeaderLayout;
    this.auditLayoutRoot = auditLayoutRoot;
    this.auditSelfLayoutRoot = auditSelfLayoutRoot;
    this.auditStatusBtnTxt = auditStatusBtnTxt;
    this.auditStatusDescTxt = auditStatusDescTxt;
    this.auditStatusIconImage = auditStatusIconImage;
    this.auditStatusLayout = auditStatusLayout;
    this.auditStatusTxt = auditStatusTxt;
    this.auditSubtitle = auditSubtitle;
    this.certificationRecycleView = certificationRecycleView;
    this.cityTxt = cityTxt;
    this.companyNameTxt = companyNameTxt;
    this.contactTxt = contactTxt;
    this.descriptionTxt = descriptionTxt;
    this.layoutImageRoot = layoutImageRoot;
    this.mapLayout = mapLayout;
    this.phoneTxt = phoneTxt;
    this.tvCommitmentTitle = tvCommitmentTitle;
    this.tvImageTitle = tvImageTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind, which on the inflate paths is the layout's own
    // RelativeLayout root.
    return rootView;
  }

  @NonNull
  public static FragmentAuditPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    // The caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuditPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root instead of the parent. A non-null
    // parent still supplies the root's layout params before the optional manual addView.
    View root = inflater.inflate(R.layout.fragment_audit_preview, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws a
    // NullPointerException. Attachment happens before bind, so the view stays attached even if
    // bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuditPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first. Breaking out of this labelled block therefore leaves
    // id pointing at the first missing view, and the lookups after it are skipped.
    missingId: {
      id = R.id.address_txt;
      IMTextView addressTxt = rootView.findViewById(id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.aiuv_commitment;
      AuditImageUploadView aiuvCommitment = rootView.findViewById(id);
      if (aiuvCommitment == null) {
        break missingId;
      }

      id = R.id.audit_header;
      IMHeadBar auditHeader = rootView.findViewById(id);
      if (auditHeader == null) {
        break missingId;
      }

      id = R.id.audit_header_layout;
      LinearLayout auditHeaderLayout = rootView.findViewById(id);
      if (auditHeaderLayout == null) {
        break missingId;
      }

      id = R.id.audit_layout_root;
      LinearLayout auditLayoutRoot = rootView.findViewById(id);
      if (auditLayoutRoot == null) {
        break missingId;
      }

      id = R.id.audit_self_layout_root;
      LinearLayout auditSelfLayoutRoot = rootView.findViewById(id);
      if (auditSelfLayoutRoot == null) {
        break missingId;
      }

      id = R.id.audit_status_btn_txt;
      IMTextView auditStatusBtnTxt = rootView.findViewById(id);
      if (auditStatusBtnTxt == null) {
        break missingId;
      }

      id = R.id.audit_status_desc_txt;
      IMTextView auditStatusDescTxt = rootView.findViewById(id);
      if (auditStatusDescTxt == null) {
        break missingId;
      }

      id = R.id.audit_status_icon_image;
      IMImageView auditStatusIconImage = rootView.findViewById(id);
      if (auditStatusIconImage == null) {
        break missingId;
      }

      id = R.id.audit_status_layout;
      RelativeLayout auditStatusLayout = rootView.findViewById(id);
      if (auditStatusLayout == null) {
        break missingId;
      }

      id = R.id.audit_status_txt;
      IMTextView auditStatusTxt = rootView.findViewById(id);
      if (auditStatusTxt == null) {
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

      id = R.id.city_txt;
      IMTextView cityTxt = rootView.findViewById(id);
      if (cityTxt == null) {
        break missingId;
      }

      id = R.id.company_name_txt;
      IMTextView companyNameTxt = rootView.findViewById(id);
      if (companyNameTxt == null) {
        break missingId;
      }

      id = R.id.contact_txt;
      IMTextView contactTxt = rootView.findViewById(id);
      if (contactTxt == null) {
        break missingId;
      }

      id = R.id.description_txt;
      IMTextView descriptionTxt = rootView.findViewById(id);
      if (descriptionTxt == null) {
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
      IMTextView phoneTxt = rootView.findViewById(id);
      if (phoneTxt == null) {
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

      // The cast requires the layout root to be a RelativeLayout. findViewById also checks the
      // root itself, so each lookup above covers the whole inflated tree.
      return new FragmentAuditPreviewBinding((RelativeLayout) rootView, addressTxt, aiuvCommitment,
          auditHeader, auditHeaderLayout, auditLayoutRoot, auditSelfLayoutRoot, auditStatusBtnTxt,
          auditStatusDescTxt, auditStatusIconImage, auditStatusLayout, auditStatusTxt,
          auditSubtitle, certificationRecycleView, cityTxt, companyNameTxt, contactTxt,
          descriptionTxt, layoutImageRoot, mapLayout, phoneTxt, tvCommitmentTitle, tvImageTitle);
    }
    // getResourceName converts the numeric ID to its full resource name for the message, and it
    // throws Resources.NotFoundException if these resources do not know the ID. The required views
    // are looked up as a plain NullPointerException cause rather than a custom exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
