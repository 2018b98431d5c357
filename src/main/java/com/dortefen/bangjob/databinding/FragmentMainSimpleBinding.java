/*
 * Binds the fragment_main_simple layout: a RelativeLayout root with a LinearLayout, a Material
 * TabLayout, a privacy panel, its title and a button. inflate creates the tree and passes it to
 * bind. bind finds the five children by id in order and throws, naming the id, at the first one
 * missing. Once all are present, the private constructor stores them in final fields reached
 * directly by callers.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class FragmentMainSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RelativeLayout rlPrivacy;

  /**
   * The view under R.id.sliding_tabs must be a TabLayout from the Material components library, or
   * a subclass of it; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TabLayout slidingTabs;

  /**
   * Typed as Button, so the layout must declare a Button, or a subclass, under
   * R.id.tv_privacy_agree for bind to succeed.
   */
  @NonNull
  public final Button tvPrivacyAgree;

  @NonNull
  public final IMTextView tvPrivacyTitle;

  private FragmentMainSimpleBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layout,
      @NonNull RelativeLayout rlPrivacy, @NonNull TabLayout slidingTabs,
      @NonNull Button tvPrivacyAgree, @NonNull IMTextView tvPrivacyTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.rlPrivacy = rlPrivacy;
    this.slidingTabs = slidingTabs;
    this.tvPrivacyAgree = tvPrivacyAgree;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps layout params derived from parent without attaching.
   * Attaching afterwards needs a non-null parent.
   */
  @NonNull
  public static FragmentMainSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before checking the result, so a break reports exactly the view that
    // failed. For example, a missing sliding_tabs gives id R.id.sliding_tabs even though layout
    // and rl_privacy were found.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = rootView.findViewById(id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.sliding_tabs;
      TabLayout slidingTabs = rootView.findViewById(id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agree;
      Button tvPrivacyAgree = rootView.findViewById(id);
      if (tvPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_title;
      IMTextView tvPrivacyTitle = rootView.findViewById(id);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws a ClassCastException if the layout's top-level
      // element is another type.
      return new FragmentMainSimpleBinding((RelativeLayout) rootView, layout, rlPrivacy, slidingTabs,
          tvPrivacyAgree, tvPrivacyTitle);
    }
    // The resource name replaces the bare int in the message, making the missing id readable in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
