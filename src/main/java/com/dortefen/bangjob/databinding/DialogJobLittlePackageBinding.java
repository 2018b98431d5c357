/*
 * Binds the views of the dialog_job_little_package layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds twenty child IDs in a fixed order and calls the private constructor
 * only when all of them are present. Any absent ID ends the search with a NullPointerException
 * that names it. Once built, an instance does not change: every field is final and holds a
 * non-null view from the same tree, and getRoot exposes the top of that tree.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangjob.R;

public final class DialogJobLittlePackageBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to IMRelativeLayout. It is private, so callers reach it
     * only through getRoot, whose override narrows the ViewBinding return type to this class.
     */
    @NonNull
    private final IMRelativeLayout rootView;

    /**
     * Found by R.id.close. A failed lookup reports the field-style name "close", not the resource
     * name, and every other field follows the same rule.
     */
    @NonNull
    public final IMImageView close;

    @NonNull
    public final TextView coinPriceDescTv;

    @NonNull
    public final TextView coinPriceTitleTv;

    @NonNull
    public final TextView coinPriceTv;

    @NonNull
    public final TextView littlePackageBottomTv;

    @NonNull
    public final TextView littlePackageBtn;

    @NonNull
    public final TextView littlePackageCurrentPriceTv;

    @NonNull
    public final TextView littlePackageDescTipTv;

    @NonNull
    public final TextView littlePackageDescTitleTv;

    /**
     * Declared as IMTextView while most neighbouring labels are plain TextView. The view with ID
     * little_package_desc_tv must therefore be assignable to IMTextView, or bind fails with
     * ClassCastException instead of the missing-ID error.
     */
    @NonNull
    public final IMTextView littlePackageDescTv;

    /**
     * Declared as a plain ImageView, so any ImageView or subclass carrying the ID
     * little_package_tip_icon satisfies the lookup.
     */
    @NonNull
    public final ImageView littlePackageTipIcon;

    @NonNull
    public final IMTextView littlePackageTitleTv;

    @NonNull
    public final TextView refreshPriceDescTv;

    @NonNull
    public final TextView refreshPriceTitleTv;

    @NonNull
    public final TextView refreshPriceTv;

    @NonNull
    public final TextView resumePriceDescTv;

    @NonNull
    public final TextView resumePriceTitleTv;

    @NonNull
    public final TextView resumePriceTv;

    /**
     * Matched by R.id.tip_layout and typed IMLinearLayout. The lookup is confined to this
     * binding's root, so other layouts can use the same ID with a different view type.
     */
    @NonNull
    public final IMLinearLayout tipLayout;

    @NonNull
    public final IMImageView topHeadIcon;

    /**
     * Private, so bind is the only way to build an instance, and bind checks every argument for
     * null first. The constructor itself only stores references and does no validation.
     */
    private DialogJobLittlePackageBinding(@NonNull IMRelativeLayout rootView,
                                          @NonNull IMImageView close,
                                          @NonNull TextView coinPriceDescTv,
                                          @NonNull TextView coinPriceTitleTv,
                                          @NonNull TextView coinPriceTv,
                                          @NonNull TextView littlePackageBottomTv,
                                          @NonNull TextView littlePackageBtn,
                                          @NonNull TextView littlePackageCurrentPriceTv,
                                          @NonNull TextView littlePackageDescTipTv,
                                          @NonNull TextView littlePackageDescTitleTv,
                                          @NonNull IMTextView littlePackageDescTv,
                                          @NonNull ImageView littlePackageTipIcon,
                                          @NonNull IMTextView littlePackageTitleTv,
                                          @NonNull TextView refreshPriceDescTv,
                                          @NonNull TextView refreshPriceTitleTv,
                                          @NonNull TextView refreshPriceTv,
                                          @NonNull TextView resumePriceDescTv,
                                          @NonNull TextView resumePriceTitleTv,
                                          @NonNull TextView resumePriceTv,
                                          @NonNull IMLinearLayout tipLayout,
                                          @NonNull IMImageView topHeadIcon) {
        this.rootView = rootView;
        this.close = close;
        this.coinPriceDescTv = coinPriceDescTv;
        this.coinPriceTitleTv = coinPriceTitleTv;
        this.coinPriceTv = coinPriceTv;
        this.littlePackageBottomTv = littlePackageBottomTv;
        this.littlePackageBtn = littlePackageBtn;
        this.littlePackageCurrentPriceTv = littlePackageCurrentPriceTv;
        this.littlePackageDescTipTv = littlePackageDescTipTv;
        this.littlePackageDescTitleTv = littlePackageDescTitleTv;
        this.littlePackageDescTv = littlePackageDescTv;
        this.littlePackageTipIcon = littlePackageTipIcon;
        this.littlePackageTitleTv = littlePackageTitleTv;
        this.refreshPriceDescTv = refreshPriceDescTv;
        this.refreshPriceTitleTv = refreshPriceTitleTv;
        this.refreshPriceTv = refreshPriceTv;
        this.resumePriceDescTv = resumePriceDescTv;
        this.resumePriceTitleTv = resumePriceTitleTv;
        this.resumePriceTv = resumePriceTv;
        this.tipLayout = tipLayout;
        this.topHeadIcon = topHeadIcon;
    }

    /**
     * Returns the exact view bind received, so adding it to a container shows the same views that
     * these fields point to.
     */
    @Override
    @NonNull
    public IMRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent. LayoutInflater then has no container from which to build LayoutParams,
     * so the root's layout_ attributes are not applied and nothing is attached.
     */
    @NonNull
    public static DialogJobLittlePackageBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The returned binding's root is always the inflated layout root, never parent, whichever way
     * attachToParent is set.
     */
    @NonNull
    public static DialogJobLittlePackageBinding inflate(@NonNull final LayoutInflater inflater,
                                                        final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return parent instead of the
        // layout's top view, and bind would then search and cast parent. With false, parent only
        // supplies the LayoutParams for the new root.
        final View root = inflater.inflate(R.layout.dialog_job_little_package, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the LayoutParams that parent built during inflate.
            // This branch needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Resolves each child by ID on rootView. Each lookup is nested inside the success branch of
     * the one before, so the first null stops the search. Only when all twenty are found is
     * rootView cast and the constructor called; otherwise control falls out of the nesting to the
     * throw. For example, if little_package_btn is missing, close through littlePackageBottomTv
     * pass and missingId becomes "littlePackageBtn". The remaining fourteen IDs are never looked
     * up, so other missing views stay unreported.
     */
    @NonNull
    public static DialogJobLittlePackageBinding bind(@NonNull final View rootView) {
        // Stays null only on the success path, and that path returns before the throw. Every
        // failing branch assigns it, so it is non-null when the message is built.
        String missingId = null;

        // findViewById checks rootView itself and then its descendants, returning the first match.
        // If an ID occurs more than once in the tree, only one of those views gets bound.
        final IMImageView close = rootView.findViewById(R.id.close);
        if (close == null) {
            missingId = "close";
        } else {
            final TextView coinPriceDescTv = rootView.findViewById(R.id.coin_price_desc_tv);
            if (coinPriceDescTv == null) {
                missingId = "coinPriceDescTv";
            } else {
                final TextView coinPriceTitleTv = rootView.findViewById(R.id.coin_price_title_tv);
                if (coinPriceTitleTv == null) {
                    missingId = "coinPriceTitleTv";
                } else {
                    final TextView coinPriceTv = rootView.findViewById(R.id.coin_price_tv);
                    if (coinPriceTv == null) {
                        missingId = "coinPriceTv";
                    } else {
                        final TextView littlePackageBottomTv = rootView.findViewById(R.id.little_package_bottom_tv);
                        if (littlePackageBottomTv == null) {
                            missingId = "littlePackageBottomTv";
                        } else {
                            final TextView littlePackageBtn = rootView.findViewById(R.id.little_package_btn);
                            if (littlePackageBtn == null) {
                                missingId = "littlePackageBtn";
                            } else {
                                final TextView littlePackageCurrentPriceTv = rootView.findViewById(R.id.little_package_current_price_tv);
                                if (littlePackageCurrentPriceTv == null) {
                                    missingId = "littlePackageCurrentPriceTv";
                                } else {
                                    final TextView littlePackageDescTipTv = rootView.findViewById(R.id.little_package_desc_tip_tv);
                                    if (littlePackageDescTipTv == null) {
                                        missingId = "littlePackageDescTipTv";
                                    } else {
                                        final TextView littlePackageDescTitleTv = rootView.findViewById(R.id.little_package_desc_title_tv);
                                        if (littlePackageDescTitleTv == null) {
                                            missingId = "littlePackageDescTitleTv";
                                        } else {
                                            // findViewById's generic result is cast at this
                                            // assignment. A view with this ID but another class
                                            // throws ClassCastException here and never reaches the
                                            // missing-ID path.
                                            final IMTextView littlePackageDescTv = rootView.findViewById(R.id.little_package_desc_tv);
                                            if (littlePackageDescTv == null) {
                                                missingId = "littlePackageDescTv";
                                            } else {
                                                final ImageView littlePackageTipIcon = rootView.findViewById(R.id.little_package_tip_icon);
                                                if (littlePackageTipIcon == null) {
                                                    missingId = "littlePackageTipIcon";
                                                } else {
                                                    // The second IMTextView lookup, with the same type
                                                    // rule as littlePackageDescTv.
                                                    final IMTextView littlePackageTitleTv = rootView.findViewById(R.id.little_package_title_tv);
                                                    if (littlePackageTitleTv == null) {
                                                        missingId = "littlePackageTitleTv";
                                                    } else {
                                                        final TextView refreshPriceDescTv = rootView.findViewById(R.id.refresh_price_desc_tv);
                                                        if (refreshPriceDescTv == null) {
                                                            missingId = "refreshPriceDescTv";
                                                        } else {
                                                            final TextView refreshPriceTitleTv = rootView.findViewById(R.id.refresh_price_title_tv);
                                                            if (refreshPriceTitleTv == null) {
                                                                missingId = "refreshPriceTitleTv";
                                                            } else {
                                                                final TextView refreshPriceTv = rootView.findViewById(R.id.refresh_price_tv);
                                                                if (refreshPriceTv == null) {
                                                                    missingId = "refreshPriceTv";
                                                                } else {
                                                                    final TextView resumePriceDescTv = rootView.findViewById(R.id.resume_price_desc_tv);
                                                                    if (resumePriceDescTv == null) {
                                                                        missingId = "resumePriceDescTv";
                                                                    } else {
                                                                        final TextView resumePriceTitleTv = rootView.findViewById(R.id.resume_price_title_tv);
                                                                        if (resumePriceTitleTv == null) {
                                                                            missingId = "resumePriceTitleTv";
                                                                        } else {
                                                                            final TextView resumePriceTv = rootView.findViewById(R.id.resume_price_tv);
                                                                            if (resumePriceTv == null) {
                                                                                missingId = "resumePriceTv";
                                                                            } else {
                                                                                // Must resolve to an IMLinearLayout. A plain
                                                                                // LinearLayout with this ID would fail the
                                                                                // assignment cast rather than report a missing ID.
                                                                                final IMLinearLayout tipLayout = rootView.findViewById(R.id.tip_layout);
                                                                                if (tipLayout == null) {
                                                                                    missingId = "tipLayout";
                                                                                } else {
                                                                                    // The last of the twenty checks. Only its success
                                                                                    // branch leads to the constructor.
                                                                                    final IMImageView topHeadIcon = rootView.findViewById(R.id.top_head_icon);
                                                                                    if (topHeadIcon == null) {
                                                                                        missingId = "topHeadIcon";
                                                                                    } else {
                                                                                        // The cast requires the layout's root to be an
                                                                                        // IMRelativeLayout. It runs only after every child
                                                                                        // is found, so a root of the wrong type shows up as
                                                                                        // ClassCastException, not as a missing ID.
                                                                                        return new DialogJobLittlePackageBinding((IMRelativeLayout) rootView,
                                                                                                close, coinPriceDescTv, coinPriceTitleTv, coinPriceTv,
                                                                                                littlePackageBottomTv, littlePackageBtn, littlePackageCurrentPriceTv,
                                                                                                littlePackageDescTipTv, littlePackageDescTitleTv, littlePackageDescTv,
                                                                                                littlePackageTipIcon, littlePackageTitleTv, refreshPriceDescTv,
                                                                                                refreshPriceTitleTv, refreshPriceTv, resumePriceDescTv,
                                                                                                resumePriceTitleTv, resumePriceTv, tipLayout, topHeadIcon);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the field-style name, for example "Missing required view with
        // ID: topHeadIcon" when only top_head_icon is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
