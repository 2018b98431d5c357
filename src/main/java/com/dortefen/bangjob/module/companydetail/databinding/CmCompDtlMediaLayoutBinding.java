/*
 * Binds a media section layout: an IMRelativeLayout root with a title, an unread indicator image
 * and a nested content layout. The nested layout is wrapped in its own CmCompDtlMediaViewBinding
 * rather than exposed as a raw view, so callers reach its inner views through contentLayout's
 * fields. bind resolves the nested part first, then the two direct children.
 */
package com.dortefen.bangjob.module.companydetail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangjob.module.companydetail.R;

public final class CmCompDtlMediaLayoutBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  /**
   * A nested binding, not a view; its own root is the view found under content_layout.
   */
  @NonNull
  public final CmCompDtlMediaViewBinding contentLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unreadIcon;

  private CmCompDtlMediaLayoutBinding(@NonNull IMRelativeLayout rootView,
      @NonNull CmCompDtlMediaViewBinding contentLayout, @NonNull TextView title,
      @NonNull ImageView unreadIcon) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.title = title;
    this.unreadIcon = unreadIcon;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmCompDtlMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmCompDtlMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_comp_dtl_media_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmCompDtlMediaLayoutBinding bind(@NonNull View rootView) {
    String missingView;
    missingId: {
      missingView = "contentLayout";
      // Fetched as a plain View because the nested binding does its own typed lookups inside this
      // subtree.
      View contentLayout = rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }
      // Runs before title and unreadIcon are searched, so any exception from binding the nested
      // part surfaces ahead of a missing title or icon.
      CmCompDtlMediaViewBinding binding_contentLayout = CmCompDtlMediaViewBinding.bind(contentLayout);

      missingView = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingView = "unreadIcon";
      ImageView unreadIcon = rootView.findViewById(R.id.unread_icon);
      if (unreadIcon == null) {
        break missingId;
      }

      // The root must be an IMRelativeLayout for this cast; the nested binding is stored, not the
      // raw content view.
      return new CmCompDtlMediaLayoutBinding((IMRelativeLayout) rootView, binding_contentLayout,
          title, unreadIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
