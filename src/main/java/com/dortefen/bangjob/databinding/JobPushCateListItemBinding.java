/*
 * Holds typed references to the four children of an inflated push-category list item whose root is
 * a RelativeLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id beneath that root and builds an instance only when all four are found;
 * otherwise it throws, naming the first missing id. Callers then reach the views through the
 * public final fields and getRoot.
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

import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.togglebutton.IMToggleButton;
import com.dortefen.bangjob.R;

/** Binding class for layout R.layout.job_push_cate_list_item. */
public final class JobPushCateListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout containerLinear;

  @NonNull
  public final IMToggleButton pushRemindItemCheck;

  @NonNull
  public final IMTextView pushSubtitleTv;

  @NonNull
  public final IMTextView pushTitleTv;

  private JobPushCateListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout containerLinear, @NonNull IMToggleButton pushRemindItemCheck,
      @NonNull IMTextView pushSubtitleTv, @NonNull IMTextView pushTitleTv) {
    this.rootView = rootView;
    this.containerLinear = containerLinear;
    this.pushRemindItemCheck = pushRemindItemCheck;
    this.pushSubtitleTv = pushSubtitleTv;
    this.pushTitleTv = pushTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobPushCateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobPushCateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching. Parent is still passed so the root can take layout
    // parameters from it, and attaching is done below instead.
    View root = inflater.inflate(R.layout.job_push_cate_list_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobPushCateListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id just sought. So if
    // push_remind_item_check is absent, the later ids are never checked and the exception names
    // push_remind_item_check.
    missingId: {
      id = R.id.containerLinear;
      LinearLayout containerLinear = rootView.findViewById(id);
      if (containerLinear == null) {
        break missingId;
      }

      id = R.id.push_remind_item_check;
      IMToggleButton pushRemindItemCheck = rootView.findViewById(id);
      if (pushRemindItemCheck == null) {
        break missingId;
      }

      id = R.id.push_subtitle_tv;
      IMTextView pushSubtitleTv = rootView.findViewById(id);
      if (pushSubtitleTv == null) {
        break missingId;
      }

      id = R.id.push_title_tv;
      IMTextView pushTitleTv = rootView.findViewById(id);
      if (pushTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is given a root that is not a RelativeLayout.
      return new JobPushCateListItemBinding((RelativeLayout) rootView, containerLinear,
          pushRemindItemCheck, pushSubtitleTv, pushTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
