/*
 * Typed view handles for display_platform_manager_item, the same layout the adapter inflates for
 * each row. inflate builds the view tree and bind looks up six children by id in a fixed order,
 * stopping at the first one absent and throwing a NullPointerException that names it. The root
 * LinearLayout is exposed twice, as rootView through getRoot and as the container field. The
 * adapter's holder makes its own findViewById calls on these ids rather than using this class.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.togglebutton.IMToggleButton;
import com.dortefen.bangjob.R;

public final class DisplayPlatformManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it from the root by cast, so it needs no lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout displayPlatformLinear;

  @NonNull
  public final IMTextView displayPlatformListName;

  @NonNull
  public final IMToggleButton displayPlatformListToggleButton;

  @NonNull
  public final SimpleDraweeView displayPlatformManagerIcon;

  @NonNull
  public final IMTextView displayPlatformPromptText;

  @NonNull
  public final RelativeLayout platformItemRelativeLayout;

  private DisplayPlatformManagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout displayPlatformLinear,
      @NonNull IMTextView displayPlatformListName,
      @NonNull IMToggleButton displayPlatformListToggleButton,
      @NonNull SimpleDraweeView displayPlatformManagerIcon,
      @NonNull IMTextView displayPlatformPromptText,
      @NonNull RelativeLayout platformItemRelativeLayout) {
    this.rootView = rootView;
    this.container = container;
    this.displayPlatformLinear = displayPlatformLinear;
    this.displayPlatformListName = displayPlatformListName;
    this.displayPlatformListToggleButton = displayPlatformListToggleButton;
    this.displayPlatformManagerIcon = displayPlatformManagerIcon;
    this.displayPlatformPromptText = displayPlatformPromptText;
    this.platformItemRelativeLayout = platformItemRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayPlatformManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the row's layout params aren't resolved
    // against a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayPlatformManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the row's own LinearLayout instead of parent, which bind
    // requires; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.display_platform_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayPlatformManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing view's
    // id; only a run where all six are found reaches the return.
    missingId: {
      // The cast throws ClassCastException if the row's root isn't a LinearLayout, before any id
      // lookup runs.
      LinearLayout container = (LinearLayout) rootView;

      // Order matters for errors: with several ids missing, only the first reached, starting with
      // this prompt layout, is named.
      id = R.id.display_platform_linear;
      LinearLayout displayPlatformLinear = rootView.findViewById(id);
      if (displayPlatformLinear == null) {
        break missingId;
      }

      id = R.id.display_platform_list_name;
      IMTextView displayPlatformListName = rootView.findViewById(id);
      if (displayPlatformListName == null) {
        break missingId;
      }

      id = R.id.display_platform_list_toggleButton;
      IMToggleButton displayPlatformListToggleButton = rootView.findViewById(id);
      if (displayPlatformListToggleButton == null) {
        break missingId;
      }

      id = R.id.display_platform_manager_icon;
      SimpleDraweeView displayPlatformManagerIcon = rootView.findViewById(id);
      if (displayPlatformManagerIcon == null) {
        break missingId;
      }

      id = R.id.display_platform_prompt_text;
      IMTextView displayPlatformPromptText = rootView.findViewById(id);
      if (displayPlatformPromptText == null) {
        break missingId;
      }

      // Checked last, so a missing RelativeLayout is reported only when every earlier view was
      // found.
      id = R.id.platform_item_RelativeLayout;
      RelativeLayout platformItemRelativeLayout = rootView.findViewById(id);
      if (platformItemRelativeLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, so both fields point to
      // the same view.
      return new DisplayPlatformManagerItemBinding((LinearLayout) rootView, container,
          displayPlatformLinear, displayPlatformListName, displayPlatformListToggleButton,
          displayPlatformManagerIcon, displayPlatformPromptText, platformItemRelativeLayout);
    }
    // getResourceName turns the numeric id into a readable name such as
    // package:id/display_platform_linear for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
