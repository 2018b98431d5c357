/*
 * Binds the fragment_main_msg_intent_container layout, a RelativeLayout root holding a
 * CustomViewPager, a MainMsgTabBarView and a plain TextView. The inflate methods create the tree
 * and call bind. bind resolves the three ids in order and returns a complete binding, or throws a
 * NullPointerException naming the first view it could not find.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.bangjob.job.widgets.MainMsgTabBarView;

public final class FragmentMainMsgIntentContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomViewPager msgIntentContainerVp;

  @NonNull
  public final MainMsgTabBarView tbvTabView;

  @NonNull
  public final TextView tvRightBtn;

  /**
   * Private so that instances exist only after bind has found all three views.
   */
  private FragmentMainMsgIntentContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager msgIntentContainerVp, @NonNull MainMsgTabBarView tbvTabView,
      @NonNull TextView tvRightBtn) {
    this.rootView = rootView;
    this.msgIntentContainerVp = msgIntentContainerVp;
    this.tbvTabView = tbvTabView;
    this.tvRightBtn = tvRightBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgIntentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgIntentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the root is added afterwards when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_msg_intent_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgIntentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    // Order is pager, tab bar, then tv_right_btn; if only tv_right_btn is missing, the first two
    // lookups succeed and the message ends in "tvRightBtn".
    missingId: {
      id = R.id.msg_intent_container_vp;
      missingId = "msgIntentContainerVp";
      CustomViewPager msgIntentContainerVp = rootView.findViewById(id);
      if (msgIntentContainerVp == null) {
        break missingId;
      }

      id = R.id.tbv_tab_view;
      missingId = "tbvTabView";
      MainMsgTabBarView tbvTabView = rootView.findViewById(id);
      if (tbvTabView == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      missingId = "tvRightBtn";
      TextView tvRightBtn = rootView.findViewById(id);
      if (tvRightBtn == null) {
        break missingId;
      }

      // Throws ClassCastException when the given root is not a RelativeLayout.
      return new FragmentMainMsgIntentContainerBinding((RelativeLayout) rootView,
          msgIntentContainerVp, tbvTabView, tvRightBtn);
    }
    // Only reached by a break, with missingId set just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
