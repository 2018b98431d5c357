/*
 * Binds fragment_ai_greet_setting, whose IMFrameLayout root holds a ListView, an IMHeadBar and a
 * loading IMFrameLayout. Callers inflate the layout or pass an existing tree to bind. bind
 * resolves the three children by id in order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing one.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangjob.R;

/**
 * The layoutLoading field here is an IMFrameLayout, while the add-member binding declares a
 * FrameLayout under the same field name; the two classes are not interchangeable.
 */
public final class FragmentAiGreetSettingBinding implements ViewBinding {
  @NonNull
  private final IMFrameLayout rootView;

  @NonNull
  public final ListView aiGreetSettingLvGreet;

  @NonNull
  public final IMHeadBar aiReplySettingHeadBar;

  @NonNull
  public final IMFrameLayout layoutLoading;

  private FragmentAiGreetSettingBinding(@NonNull IMFrameLayout rootView,
      @NonNull ListView aiGreetSettingLvGreet, @NonNull IMHeadBar aiReplySettingHeadBar,
      @NonNull IMFrameLayout layoutLoading) {
    this.rootView = rootView;
    this.aiGreetSettingLvGreet = aiGreetSettingLvGreet;
    this.aiReplySettingHeadBar = aiReplySettingHeadBar;
    this.layoutLoading = layoutLoading;
  }

  @Override
  @NonNull
  public IMFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiGreetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiGreetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; attachToParent decides whether addView runs,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_greet_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is the list, then the head bar, then the loading layout; only the first
   * failure is reported.
   */
  @NonNull
  public static FragmentAiGreetSettingBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.ai_greet_setting_lv_greet;
      ListView aiGreetSettingLvGreet = rootView.findViewById(id);
      if (aiGreetSettingLvGreet == null) {
        missingId = "aiGreetSettingLvGreet";
        break missingId;
      }

      id = R.id.ai_reply_setting_head_bar;
      IMHeadBar aiReplySettingHeadBar = rootView.findViewById(id);
      if (aiReplySettingHeadBar == null) {
        missingId = "aiReplySettingHeadBar";
        break missingId;
      }

      // Searches the whole tree under the root, so this view may sit at any depth, not only as a
      // direct child.
      id = R.id.layout_loading;
      IMFrameLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        missingId = "layoutLoading";
        break missingId;
      }

      // The root must be an IMFrameLayout; any other type makes this cast throw
      // ClassCastException.
      return new FragmentAiGreetSettingBinding((IMFrameLayout) rootView, aiGreetSettingLvGreet,
          aiReplySettingHeadBar, layoutLoading);
    }
    // Only a break reaches this line, so missingId holds exactly one of the three names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
