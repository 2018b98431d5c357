/*
 * Wraps the inflated main-interface layout, whose root is a tab host, and hands out typed
 * references to its publish area, the tab strip, the tab content frame and four tab containers.
 * Callers can inflate the layout through either inflate method, or pass an already inflated root
 * to bind. Both paths end in bind, which looks up every required view once and builds a binding
 * whose fields never change. If any view cannot be found, bind throws instead of returning a
 * partial binding, so every public field is non-null once constructed.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTabHost;
import com.dortefen.bangbang.uicomponents.IMTabWidget;
import com.dortefen.bangjob.R;

public final class GanjiActivityMainInterfaceBinding implements ViewBinding {
  @NonNull
  private final IMTabHost rootView;

  @NonNull
  public final RelativeLayout publishIcon;

  @NonNull
  public final IMFrameLayout tabcontent;

  @NonNull
  public final IMTabWidget tabs;

  @NonNull
  public final IMLinearLayout zpMainInterfacePublish;

  @NonNull
  public final IMTabHost zpMainInterfaceTab;

  @NonNull
  public final IMLinearLayout zpMainInterfaceTab1;

  @NonNull
  public final IMLinearLayout zpMainInterfaceTab2;

  @NonNull
  public final IMLinearLayout zpMainInterfaceTab3;

  @NonNull
  public final IMLinearLayout zpMainInterfaceTab4;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private GanjiActivityMainInterfaceBinding(@NonNull IMTabHost rootView,
      @NonNull RelativeLayout publishIcon, @NonNull IMFrameLayout tabcontent,
      @NonNull IMTabWidget tabs, @NonNull IMLinearLayout zpMainInterfacePublish,
      @NonNull IMTabHost zpMainInterfaceTab, @NonNull IMLinearLayout zpMainInterfaceTab1,
      @NonNull IMLinearLayout zpMainInterfaceTab2, @NonNull IMLinearLayout zpMainInterfaceTab3,
      @NonNull IMLinearLayout zpMainInterfaceTab4) {
    this.rootView = rootView;
    this.publishIcon = publishIcon;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.zpMainInterfacePublish = zpMainInterfacePublish;
    this.zpMainInterfaceTab = zpMainInterfaceTab;
    this.zpMainInterfaceTab1 = zpMainInterfaceTab1;
    this.zpMainInterfaceTab2 = zpMainInterfaceTab2;
    this.zpMainInterfaceTab3 = zpMainInterfaceTab3;
    this.zpMainInterfaceTab4 = zpMainInterfaceTab4;
  }

  @Override
  @NonNull
  public IMTabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static GanjiActivityMainInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GanjiActivityMainInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching layout params for the root, but
    // attach is always false here. With true, the inflater would return the parent instead of the
    // layout's own root, and bind would then run against the wrong view.
    View root = inflater.inflate(R.layout.ganji_activity_main_interface, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GanjiActivityMainInterfaceBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "publishIcon";
      // Each lookup sets missingId before searching, so a break reports the first view that was
      // absent. If publishIcon is missing, the exception text ends in publishIcon and no later
      // lookup runs.
      RelativeLayout publishIcon = (RelativeLayout) rootView.findViewById(R.id.publish_icon);
      if (publishIcon == null) {
        break missingId;
      }

      missingId = "tabcontent";
      // Uses the platform ids for the tab content frame and the tab strip, which are the ids a
      // TabHost looks for when it is set up, rather than app ids.
      IMFrameLayout tabcontent = (IMFrameLayout) rootView.findViewById(android.R.id.tabcontent);
      if (tabcontent == null) {
        break missingId;
      }

      missingId = "tabs";
      IMTabWidget tabs = (IMTabWidget) rootView.findViewById(android.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      missingId = "zpMainInterfacePublish";
      IMLinearLayout zpMainInterfacePublish = (IMLinearLayout) rootView.findViewById(R.id.zp_main_interface_publish);
      if (zpMainInterfacePublish == null) {
        break missingId;
      }

      missingId = "zpMainInterfaceTab";
      // findViewById also tests the view it is called on, so if the root carries this id, the
      // field refers to the same object as rootView.
      IMTabHost zpMainInterfaceTab = (IMTabHost) rootView.findViewById(R.id.zp_main_interface_tab);
      if (zpMainInterfaceTab == null) {
        break missingId;
      }

      missingId = "zpMainInterfaceTab1";
      IMLinearLayout zpMainInterfaceTab1 = (IMLinearLayout) rootView.findViewById(R.id.zp_main_interface_tab1);
      if (zpMainInterfaceTab1 == null) {
        break missingId;
      }

      missingId = "zpMainInterfaceTab2";
      IMLinearLayout zpMainInterfaceTab2 = (IMLinearLayout) rootView.findViewById(R.id.zp_main_interface_tab2);
      if (zpMainInterfaceTab2 == null) {
        break missingId;
      }

      missingId = "zpMainInterfaceTab3";
      IMLinearLayout zpMainInterfaceTab3 = (IMLinearLayout) rootView.findViewById(R.id.zp_main_interface_tab3);
      if (zpMainInterfaceTab3 == null) {
        break missingId;
      }

      missingId = "zpMainInterfaceTab4";
      IMLinearLayout zpMainInterfaceTab4 = (IMLinearLayout) rootView.findViewById(R.id.zp_main_interface_tab4);
      if (zpMainInterfaceTab4 == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if bind is given a view that is not an
      // IMTabHost.
      return new GanjiActivityMainInterfaceBinding((IMTabHost) rootView, publishIcon, tabcontent,
          tabs, zpMainInterfacePublish, zpMainInterfaceTab, zpMainInterfaceTab1,
          zpMainInterfaceTab2, zpMainInterfaceTab3, zpMainInterfaceTab4);
    }
    // Reached only through a break, so missingId always holds the name of the view that was not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
