/*
 * Binds the fragment_main_msg_home layout, a RelativeLayout root holding a CustomViewPager and a
 * MainMsgTopBarView. Each inflate method inflates the layout and calls bind; bind finds both views
 * or throws naming the first absent one, so a returned binding never holds null.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.widgets.CustomViewPager;
import com.dortefen.bangjob.job.widgets.MainMsgTopBarView;

public final class FragmentMainMsgHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomViewPager msgHomeContainerVp;

  @NonNull
  public final MainMsgTopBarView tbvMsgBar;

  private FragmentMainMsgHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomViewPager msgHomeContainerVp, @NonNull MainMsgTopBarView tbvMsgBar) {
    this.rootView = rootView;
    this.msgHomeContainerVp = msgHomeContainerVp;
    this.tbvMsgBar = tbvMsgBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMsgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMsgHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_main_msg_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMsgHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    int id;
    String missingId;
    // The pager is searched before the top bar; if both are missing only "msgHomeContainerVp" is
    // reported.
    missingId: {
      id = R.id.msg_home_container_vp;
      missingId = "msgHomeContainerVp";
      CustomViewPager msgHomeContainerVp = rootView.findViewById(id);
      if (msgHomeContainerVp == null) {
        break missingId;
      }

      id = R.id.tbv_msg_bar;
      missingId = "tbvMsgBar";
      MainMsgTopBarView tbvMsgBar = rootView.findViewById(id);
      if (tbvMsgBar == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new FragmentMainMsgHomeBinding((RelativeLayout) rootView, msgHomeContainerVp,
          tbvMsgBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
