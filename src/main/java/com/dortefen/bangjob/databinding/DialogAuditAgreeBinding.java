/*
 * Binds a dialog whose LinearLayout root holds a title, a content text and a submit Button. bind
 * resolves those three children by id and then exposes the root a second time as tipLayout. The
 * inflate overloads create the tree and defer to bind. A missing child ends in an exception
 * carrying its resource name.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogAuditAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IMTextView auditAgreeContent;

  @NonNull
  public final IMTextView auditAgreeTitle;

  @NonNull
  public final Button btnSubmit;

  /**
   * tipLayout refers to the same object that getRoot() returns, so changing its visibility or
   * padding changes the whole dialog body.
   */
  @NonNull
  public final LinearLayout tipLayout;

  private DialogAuditAgreeBinding(@NonNull LinearLayout rootView,
      @NonNull IMTextView auditAgreeContent, @NonNull IMTextView auditAgreeTitle,
      @NonNull Button btnSubmit, @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.auditAgreeContent = auditAgreeContent;
    this.auditAgreeTitle = auditAgreeTitle;
    this.btnSubmit = btnSubmit;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuditAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuditAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout parameters here; attaching is done separately below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_audit_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuditAgreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.audit_agree_content;
      IMTextView auditAgreeContent = rootView.findViewById(id);
      if (auditAgreeContent == null) {
        break missingId;
      }

      id = R.id.audit_agree_title;
      IMTextView auditAgreeTitle = rootView.findViewById(id);
      if (auditAgreeTitle == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // tipLayout is taken from the root itself without a lookup, so it can never be missing and
      // needs no null check.
      LinearLayout tipLayout = (LinearLayout) rootView;

      return new DialogAuditAgreeBinding((LinearLayout) rootView, auditAgreeContent,
          auditAgreeTitle, btnSubmit, tipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
