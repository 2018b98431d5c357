/*
 * Binds a reply/comment dialog under an IMRelativeLayout root. It holds close and fold image
 * buttons, a text-view action, a submit button, two nested relative layouts, a content edit field,
 * a RecyclerView, a length text view and a title. inflate creates the tree and passes it to bind.
 * bind resolves the ten children in field order and builds the binding only when every lookup
 * succeeds. Otherwise it throws NullPointerException naming the first absent child, so callers can
 * use each field without null checks.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMEditText;
import com.dortefen.bangbang.uicomponents.IMImageButton;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogAiReplyCommentBinding implements ViewBinding {
  /**
   * Typed as IMRelativeLayout; dialogLayout and editLayout are separate views found by id beneath
   * it.
   */
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMImageButton btnClose;

  @NonNull
  public final IMImageButton btnFold;

  /**
   * Declared as IMTextView despite its prefix, so the layout element with this id must be a text
   * view, not a button.
   */
  @NonNull
  public final IMTextView btnOther;

  @NonNull
  public final IMButton btnSubmit;

  @NonNull
  public final IMRelativeLayout dialogLayout;

  @NonNull
  public final IMRelativeLayout editLayout;

  @NonNull
  public final IMEditText etContent;

  /**
   * The androidx RecyclerView type, so the layout must use that widget class for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final IMTextView tvContentLength;

  @NonNull
  public final IMTextView tvTitle;

  private DialogAiReplyCommentBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMImageButton btnClose, @NonNull IMImageButton btnFold, @NonNull IMTextView btnOther,
      @NonNull IMButton btnSubmit, @NonNull IMRelativeLayout dialogLayout,
      @NonNull IMRelativeLayout editLayout, @NonNull IMEditText etContent,
      @NonNull RecyclerView recycleView, @NonNull IMTextView tvContentLength,
      @NonNull IMTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnFold = btnFold;
    this.btnOther = btnOther;
    this.btnSubmit = btnSubmit;
    this.dialogLayout = dialogLayout;
    this.editLayout = editLayout;
    this.etContent = etContent;
    this.recycleView = recycleView;
    this.tvContentLength = tvContentLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent, when given, only supplies the type of layout params
    // the root receives.
    View root = inflater.inflate(R.layout.dialog_ai_reply_comment, parent, false);
    if (attachToParent) {
      // This dereferences parent, so passing true with a null parent fails here before any binding
      // is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiReplyCommentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with the field name of that view.
    int id;
    String missingName;
    // Each of the ten steps records its id and field name before looking the view up, so the throw
    // below reports the step that broke.
    missingId: {
      id = R.id.btn_close;
      missingName = "btnClose";
      IMImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_fold;
      missingName = "btnFold";
      IMImageButton btnFold = rootView.findViewById(id);
      if (btnFold == null) {
        break missingId;
      }

      id = R.id.btn_other;
      missingName = "btnOther";
      IMTextView btnOther = rootView.findViewById(id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      missingName = "btnSubmit";
      IMButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      missingName = "dialogLayout";
      IMRelativeLayout dialogLayout = rootView.findViewById(id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      missingName = "editLayout";
      IMRelativeLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      // Example: if the edit field is absent, the six lookups before it succeed, this one returns
      // null, and the call throws "Missing required view with ID: etContent" without looking up
      // the list, length or title views.
      id = R.id.et_content;
      missingName = "etContent";
      IMEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      missingName = "recycleView";
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_content_length;
      missingName = "tvContentLength";
      IMTextView tvContentLength = rootView.findViewById(id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingName = "tvTitle";
      IMTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the root cast to IMRelativeLayout is
      // the last step that can still fail.
      return new DialogAiReplyCommentBinding((IMRelativeLayout) rootView, btnClose, btnFold,
          btnOther, btnSubmit, dialogLayout, editLayout, etContent, recycleView, tvContentLength,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
