/*
 * Wraps a view tree inflated from R.layout.ganji_invite_refresh_footer, holding its
 * IMRelativeLayout root and six required child views in final fields so callers reach them without
 * repeated lookups. Both inflate overloads inflate the layout and pass the root to bind, and bind
 * can also be called directly on a view already inflated from the same layout. bind looks up each
 * child by ID in a fixed order and throws a NullPointerException naming the first field whose view
 * is absent, so a partly bound object is never returned.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangjob.R;

public final class GanjiInviteRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final IMRelativeLayout rootView;

  @NonNull
  public final IMView ganjiDivideLineLeftDown;

  @NonNull
  public final IMView ganjiDivideLineLeftUp;

  @NonNull
  public final IMView ganjiDivideLineRightDown;

  @NonNull
  public final IMView ganjiDivideLineRightUp;

  @NonNull
  public final IMRelativeLayout ganjiFooterNoData;

  @NonNull
  public final IMTextView ganjiProgressbarText;

  private GanjiInviteRefreshFooterBinding(@NonNull IMRelativeLayout rootView,
      @NonNull IMView ganjiDivideLineLeftDown, @NonNull IMView ganjiDivideLineLeftUp,
      @NonNull IMView ganjiDivideLineRightDown, @NonNull IMView ganjiDivideLineRightUp,
      @NonNull IMRelativeLayout ganjiFooterNoData, @NonNull IMTextView ganjiProgressbarText) {
    this.rootView = rootView;
    this.ganjiDivideLineLeftDown = ganjiDivideLineLeftDown;
    this.ganjiDivideLineLeftUp = ganjiDivideLineLeftUp;
    this.ganjiDivideLineRightDown = ganjiDivideLineRightDown;
    this.ganjiDivideLineRightUp = ganjiDivideLineRightUp;
    this.ganjiFooterNoData = ganjiFooterNoData;
    this.ganjiProgressbarText = ganjiProgressbarText;
  }

  @Override
  @NonNull
  public IMRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiInviteRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not generated for any container and the root is
    // not attached, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiInviteRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the root is added by hand
    // afterwards. The parent is still passed so the root gets layout params generated for that
    // container. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ganji_invite_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiInviteRefreshFooterBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is not found.
    String missingField;
    missingId: {
      // missingField is set before each lookup, so a break reports the view that just failed. For
      // example, if ganji_divide_line_left_up is absent, the message ends with
      // ganjiDivideLineLeftUp, which is the field name rather than the resource name.
      missingField = "ganjiDivideLineLeftDown";
      IMView ganjiDivideLineLeftDown = rootView.findViewById(R.id.ganji_divide_line_left_down);
      if (ganjiDivideLineLeftDown == null) {
        break missingId;
      }

      missingField = "ganjiDivideLineLeftUp";
      IMView ganjiDivideLineLeftUp = rootView.findViewById(R.id.ganji_divide_line_left_up);
      if (ganjiDivideLineLeftUp == null) {
        break missingId;
      }

      missingField = "ganjiDivideLineRightDown";
      IMView ganjiDivideLineRightDown = rootView.findViewById(R.id.ganji_divide_line_right_down);
      if (ganjiDivideLineRightDown == null) {
        break missingId;
      }

      missingField = "ganjiDivideLineRightUp";
      IMView ganjiDivideLineRightUp = rootView.findViewById(R.id.ganji_divide_line_right_up);
      if (ganjiDivideLineRightUp == null) {
        break missingId;
      }

      missingField = "ganjiFooterNoData";
      IMRelativeLayout ganjiFooterNoData = rootView.findViewById(R.id.ganji_footer_no_data);
      if (ganjiFooterNoData == null) {
        break missingId;
      }

      missingField = "ganjiProgressbarText";
      IMTextView ganjiProgressbarText = rootView.findViewById(R.id.ganji_progressbar_text);
      if (ganjiProgressbarText == null) {
        break missingId;
      }

      return new GanjiInviteRefreshFooterBinding((IMRelativeLayout) rootView,
          ganjiDivideLineLeftDown, ganjiDivideLineLeftUp, ganjiDivideLineRightDown,
          ganjiDivideLineRightUp, ganjiFooterNoData, ganjiProgressbarText);
    }
    // This line is reached only through a break, because the block otherwise ends in a return.
    // Only the first missing view is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
}
