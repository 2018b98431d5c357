/*
 * Binds seventeen views of the activity_job_ranking_list layout to public final fields under a
 * RelativeLayout root. They include navigation widgets, a ViewPager with its wrapper, sliding
 * tabs, an ObservableListView, a vertical banner, four ranking text views and a ViewStub. Both
 * inflate methods end in bind, which resolves the IDs in a fixed order and constructs the binding
 * only after all seventeen lookups succeed. The first absent ID stops the process with an
 * exception naming its field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.view.observablesscrollview.ObservableListView;
import com.dortefen.bangjob.common.view.observablesscrollview.SlidingTabLayout;
import com.dortefen.bangjob.job.widgets.VerticalBannerView;

public final class ActivityJobRankingListBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, cast to RelativeLayout; it is a separate field from root, which
   * is found by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so bind requires the view under img_item_ranking_list_foolter to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView imgItemRankingListFoolter;

  @NonNull
  public final LinearLayout llActivityJobRankingListHeadview;

  @NonNull
  public final ImageView navigationIcon;

  @NonNull
  public final AppCompatTextView navigationTitle;

  /**
   * Declared as View, so the lookup of overlay accepts a widget of any class.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout pagerWrapper;

  /**
   * Found under R.id.root; findViewById includes rootView itself, so this field and rootView are
   * the same object if the layout's root carries that ID, and a descendant otherwise.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ObservableListView scroll;

  @NonNull
  public final SlidingTabLayout slidingTabs;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvRankingList01;

  @NonNull
  public final AppCompatTextView tvRankingList02;

  @NonNull
  public final AppCompatTextView tvRankingList03;

  @NonNull
  public final AppCompatTextView tvRankingList04;

  @NonNull
  public final VerticalBannerView verticalBannerView;

  /**
   * Holds the ViewStub itself; inflating a ViewStub removes it from the hierarchy, so after that
   * this field still points at the detached stub, not at the inflated layout.
   */
  @NonNull
  public final ViewStub viewstubEmptyLayout;

  private ActivityJobRankingListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView imgItemRankingListFoolter,
      @NonNull LinearLayout llActivityJobRankingListHeadview, @NonNull ImageView navigationIcon,
      @NonNull AppCompatTextView navigationTitle, @NonNull View overlay, @NonNull ViewPager pager,
      @NonNull FrameLayout pagerWrapper, @NonNull RelativeLayout root,
      @NonNull ObservableListView scroll, @NonNull SlidingTabLayout slidingTabs,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView tvRankingList01,
      @NonNull AppCompatTextView tvRankingList02, @NonNull AppCompatTextView tvRankingList03,
      @NonNull AppCompatTextView tvRankingList04, @NonNull VerticalBannerView verticalBannerView,
      @NonNull ViewStub viewstubEmptyLayout) {
    this.rootView = rootView;
    this.imgItemRankingListFoolter = imgItemRankingListFoolter;
    this.llActivityJobRankingListHeadview = llActivityJobRankingListHeadview;
    this.navigationIcon = navigationIcon;
    this.navigationTitle = navigationTitle;
    this.overlay = overlay;
    this.pager = pager;
    this.pagerWrapper = pagerWrapper;
    this.root = root;
    this.scroll = scroll;
    this.slidingTabs = slidingTabs;
    this.toolbar = toolbar;
    this.tvRankingList01 = tvRankingList01;
    this.tvRankingList02 = tvRankingList02;
    this.tvRankingList03 = tvRankingList03;
    this.tvRankingList04 = tvRankingList04;
    this.verticalBannerView = verticalBannerView;
    this.viewstubEmptyLayout = viewstubEmptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, leaving the root unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the following addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_job_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobRankingListBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first missing view.
    String missingId;
    missingId: {
      missingId = "imgItemRankingListFoolter";
      // Lookups run in the order the constructor takes its arguments. Each assignment inserts a
      // cast, so a view of the wrong class under an ID fails with ClassCastException instead of
      // the missing-view path.
      TextView imgItemRankingListFoolter =
          rootView.findViewById(R.id.img_item_ranking_list_foolter);
      if (imgItemRankingListFoolter == null) {
        break missingId;
      }

      missingId = "llActivityJobRankingListHeadview";
      LinearLayout llActivityJobRankingListHeadview =
          rootView.findViewById(R.id.ll_activity_job_ranking_list_headview);
      if (llActivityJobRankingListHeadview == null) {
        break missingId;
      }

      missingId = "navigationIcon";
      ImageView navigationIcon = rootView.findViewById(R.id.navigation_icon);
      if (navigationIcon == null) {
        break missingId;
      }

      missingId = "navigationTitle";
      AppCompatTextView navigationTitle = rootView.findViewById(R.id.navigation_title);
      if (navigationTitle == null) {
        break missingId;
      }

      missingId = "overlay";
      View overlay = rootView.findViewById(R.id.overlay);
      if (overlay == null) {
        break missingId;
      }

      missingId = "pager";
      ViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingId;
      }

      missingId = "pagerWrapper";
      FrameLayout pagerWrapper = rootView.findViewById(R.id.pager_wrapper);
      if (pagerWrapper == null) {
        break missingId;
      }

      missingId = "root";
      // This local is separate from the View named root in inflate; here it is the view found
      // under R.id.root.
      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "scroll";
      ObservableListView scroll = rootView.findViewById(R.id.scroll);
      if (scroll == null) {
        break missingId;
      }

      missingId = "slidingTabs";
      SlidingTabLayout slidingTabs = rootView.findViewById(R.id.sliding_tabs);
      if (slidingTabs == null) {
        break missingId;
      }

      missingId = "toolbar";
      RelativeLayout toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      missingId = "tvRankingList01";
      AppCompatTextView tvRankingList01 = rootView.findViewById(R.id.tv_ranking_list_01);
      if (tvRankingList01 == null) {
        break missingId;
      }

      missingId = "tvRankingList02";
      AppCompatTextView tvRankingList02 = rootView.findViewById(R.id.tv_ranking_list_02);
      if (tvRankingList02 == null) {
        break missingId;
      }

      missingId = "tvRankingList03";
      AppCompatTextView tvRankingList03 = rootView.findViewById(R.id.tv_ranking_list_03);
      if (tvRankingList03 == null) {
        break missingId;
      }

      missingId = "tvRankingList04";
      AppCompatTextView tvRankingList04 = rootView.findViewById(R.id.tv_ranking_list_04);
      if (tvRankingList04 == null) {
        break missingId;
      }

      missingId = "verticalBannerView";
      VerticalBannerView verticalBannerView = rootView.findViewById(R.id.vertical_banner_view);
      if (verticalBannerView == null) {
        break missingId;
      }

      missingId = "viewstubEmptyLayout";
      // bind must run before the stub is inflated, because inflating removes the ViewStub from the
      // tree and this lookup would then no longer find the stub.
      ViewStub viewstubEmptyLayout = rootView.findViewById(R.id.viewstub_empty_layout);
      if (viewstubEmptyLayout == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the cast then requires the layout root
      // to be a RelativeLayout.
      return new ActivityJobRankingListBinding((RelativeLayout) rootView, imgItemRankingListFoolter,
          llActivityJobRankingListHeadview, navigationIcon, navigationTitle, overlay, pager,
          pagerWrapper, root, scroll, slidingTabs, toolbar, tvRankingList01, tvRankingList02,
          tvRankingList03, tvRankingList04, verticalBannerView, viewstubEmptyLayout);
    }
    // Example: if only tv_ranking_list_03 and viewstub_empty_layout are absent, the first thirteen
    // lookups succeed and the fourteenth breaks out. The message then reads "Missing required view
    // with ID: tvRankingList03", and viewstub_empty_layout is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
