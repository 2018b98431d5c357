/*
 * Binds R.layout.activity_ganji_comm_web to a head bar field and a RichWebView field. Both inflate
 * methods end in bind, which finds the two ids in order and throws a NullPointerException naming
 * the first missing one, so a returned binding always holds both views.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangjob.R;
import com.dortefen.client.framework.jump.webviews.RichWebView;

public final class ActivityGanjiCommWebBinding implements ViewBinding {
   @NonNull
   private final IMLinearLayout rootView;
   @NonNull
   public final IMHeadBar headBar;
   @NonNull
   public final RichWebView webView;

   private ActivityGanjiCommWebBinding(@NonNull IMLinearLayout rootView, @NonNull IMHeadBar headBar, @NonNull RichWebView webView) {
      this.rootView = rootView;
      this.headBar = headBar;
      this.webView = webView;
   }

   @NonNull
   public IMLinearLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityGanjiCommWebBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityGanjiCommWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates against parent without attaching, so parent can supply LayoutParams. addView
      // below then requires parent to be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_ganji_comm_web, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityGanjiCommWebBinding bind(@NonNull View rootView) {
      int id = R.id.headBar;
      IMHeadBar headBar = (IMHeadBar)rootView.findViewById(id);
      String missingId;
      if (headBar != null) {
         id = R.id.webView;
         RichWebView webView = (RichWebView)rootView.findViewById(id);
         if (webView != null) {
            // rootView must be an IMLinearLayout, or this cast throws ClassCastException after
            // both lookups succeeded.
            return new ActivityGanjiCommWebBinding((IMLinearLayout)rootView, headBar, webView);
         }

         // Reached only when headBar was found and webView was not.
         missingId = "webView";
      } else {
         missingId = "headBar";
      }

      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
