/*
 * Binds the views of the store-edit layout to typed final fields, so callers reach each child
 * without their own lookups. Both inflate overloads turn the layout resource into a view tree and
 * pass it to bind. bind can also be called on a tree inflated elsewhere. It looks up every
 * required child by ID and builds one instance holding them all. If a single child is absent, no
 * instance is created and a NullPointerException naming the missing resource is thrown. The root
 * of the tree must be a LinearLayout, because bind casts it to one.
 */
package com.dortefen.zpb.storemrg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;

/**
 * The constructor is private, so instances come only from bind. Every field therefore refers to a
 * non-null view found under the same root. The fields are public and final, so callers read them
 * directly and a binding never points at a different view later.
 */
public final class CmJobstoreStoreEditBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, typed as LinearLayout so callers get the concrete
     * root type without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cvSubtitleStore;

    @NonNull
    public final JobStoreHeadBar headbarStore;

    @NonNull
    public final ImageView ivIntroduceStore;

    @NonNull
    public final LinearLayout layoutAddressStore;

    @NonNull
    public final FrameLayout layoutAmbienceStore;

    /**
     * This is a descendant found by ID, not the root itself; the root is always the LinearLayout
     * held in rootView.
     */
    @NonNull
    public final ScrollView layoutCompScrollView;

    @NonNull
    public final FrameLayout layoutDoorpStore;

    @NonNull
    public final FrameLayout layoutDormStore;

    @NonNull
    public final LinearLayout layoutNameStore;

    @NonNull
    public final LinearLayout layoutPhotoStore;

    @NonNull
    public final LinearLayout layoutScaleStore;

    @NonNull
    public final LinearLayout layoutTypeStore;

    /**
     * These three are Fresco drawee views. Fresco must be initialized before this layout is
     * inflated, or inflation of these views fails.
     */
    @NonNull
    public final SimpleDraweeView sdAmbienceStore;

    @NonNull
    public final SimpleDraweeView sdDoorphotoStore;

    @NonNull
    public final SimpleDraweeView sdDormStore;

    @NonNull
    public final TextView tvAddressStore;

    @NonNull
    public final TextView tvAddressStoreName;

    @NonNull
    public final TextView tvAmbienceStore;

    @NonNull
    public final TextView tvDoorphotoStore;

    @NonNull
    public final TextView tvDormStore;

    @NonNull
    public final TextView tvIntroduceStore;

    @NonNull
    public final TextView tvIntroduceStoreName;

    @NonNull
    public final TextView tvNameStore;

    @NonNull
    public final TextView tvNameStoreName;

    @NonNull
    public final TextView tvPhotoStoreName;

    @NonNull
    public final TextView tvScaleStore;

    @NonNull
    public final TextView tvScaleStoreName;

    @NonNull
    public final TextView tvSubtitleStore;

    @NonNull
    public final TextView tvTypeStore;

    @NonNull
    public final TextView tvTypeStoreName;

    /**
     * Only stores references; no null checks are needed because bind has already rejected every
     * missing view. Parameters are positional and many share the type TextView. Swapping two of
     * them here or in the call in bind still compiles, but wires the wrong view to a field.
     */
    private CmJobstoreStoreEditBinding(@NonNull LinearLayout rootView, @NonNull CardView cvSubtitleStore,
                                       @NonNull JobStoreHeadBar headbarStore, @NonNull ImageView ivIntroduceStore, @NonNull LinearLayout layoutAddressStore,
                                       @NonNull FrameLayout layoutAmbienceStore, @NonNull ScrollView layoutCompScrollView,
                                       @NonNull FrameLayout layoutDoorpStore, @NonNull FrameLayout layoutDormStore,
                                       @NonNull LinearLayout layoutNameStore, @NonNull LinearLayout layoutPhotoStore,
                                       @NonNull LinearLayout layoutScaleStore, @NonNull LinearLayout layoutTypeStore,
                                       @NonNull SimpleDraweeView sdAmbienceStore, @NonNull SimpleDraweeView sdDoorphotoStore,
                                       @NonNull SimpleDraweeView sdDormStore, @NonNull TextView tvAddressStore,
                                       @NonNull TextView tvAddressStoreName, @NonNull TextView tvAmbienceStore,
                                       @NonNull TextView tvDoorphotoStore, @NonNull TextView tvDormStore,
                                       @NonNull TextView tvIntroduceStore, @NonNull TextView tvIntroduceStoreName,
                                       @NonNull TextView tvNameStore, @NonNull TextView tvNameStoreName,
                                       @NonNull TextView tvPhotoStoreName, @NonNull TextView tvScaleStore,
                                       @NonNull TextView tvScaleStoreName, @NonNull TextView tvSubtitleStore,
                                       @NonNull TextView tvTypeStore, @NonNull TextView tvTypeStoreName) {
        this.rootView = rootView;
        this.cvSubtitleStore = cvSubtitleStore;
        this.headbarStore = headbarStore;
        this.ivIntroduceStore = ivIntroduceStore;
        this.layoutAddressStore = layoutAddressStore;
        this.layoutAmbienceStore = layoutAmbienceStore;
        this.layoutCompScrollView = layoutCompScrollView;
        this.layoutDoorpStore = layoutDoorpStore;
        this.layoutDormStore = layoutDormStore;
        this.layoutNameStore = layoutNameStore;
        this.layoutPhotoStore = layoutPhotoStore;
        this.layoutScaleStore = layoutScaleStore;
        this.layoutTypeStore = layoutTypeStore;
        this.sdAmbienceStore = sdAmbienceStore;
        this.sdDoorphotoStore = sdDoorphotoStore;
        this.sdDormStore = sdDormStore;
        this.tvAddressStore = tvAddressStore;
        this.tvAddressStoreName = tvAddressStoreName;
        this.tvAmbienceStore = tvAmbienceStore;
        this.tvDoorphotoStore = tvDoorphotoStore;
        this.tvDormStore = tvDormStore;
        this.tvIntroduceStore = tvIntroduceStore;
        this.tvIntroduceStoreName = tvIntroduceStoreName;
        this.tvNameStore = tvNameStore;
        this.tvNameStoreName = tvNameStoreName;
        this.tvPhotoStoreName = tvPhotoStoreName;
        this.tvScaleStore = tvScaleStore;
        this.tvScaleStoreName = tvScaleStoreName;
        this.tvSubtitleStore = tvSubtitleStore;
        this.tvTypeStore = tvTypeStore;
        this.tvTypeStoreName = tvTypeStoreName;
    }

    /**
     * Satisfies ViewBinding with the covariant LinearLayout type. The same instance is returned on
     * every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the layout_width and layout_height set on the XML root are not turned
     * into LayoutParams. The caller must supply params when adding the returned root to a
     * container.
     */
    @NonNull
    public static CmJobstoreStoreEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, is used so the inflater can create fitting LayoutParams for the
     * root.
     */
    @NonNull
    public static CmJobstoreStoreEditBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching. With true, the inflater would return the parent
        // rather than the inflated root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.cm_jobstore_store_edit, parent, false);
        // Precondition: attachToParent true with a null parent fails here with a
        // NullPointerException from addView. Attaching happens before bind, so a missing child is
        // detected only after the root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing required child surfaces from bind as a NullPointerException even on this
        // inflate path.
        return bind(root);
    }

    /**
     * findViewById searches rootView itself and all its descendants and returns the first match.
     * If an ID resolves to a view of another type than the local variable, the implicit generic
     * cast throws ClassCastException at that assignment rather than the missing-view error below.
     */
    @NonNull
    public static CmJobstoreStoreEditBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        // Labeled block: each break missingId jumps past the return straight to the error at the
        // end. id is assigned before each lookup, so after a break it holds the ID of the first
        // view not found. Lookups run in a fixed order, so only that first missing view is
        // reported. For example, if the layout lacks headbar_store, the check on cv_subtitle_store
        // passes, the next check breaks with id equal to R.id.headbar_store, and the later views
        // are never looked up.
        missingId: {
            id = R.id.cv_subtitle_store;
            CardView cvSubtitleStore = rootView.findViewById(id);
            if (cvSubtitleStore == null) {
                break missingId;
            }

            id = R.id.headbar_store;
            JobStoreHeadBar headbarStore = rootView.findViewById(id);
            if (headbarStore == null) {
                break missingId;
            }

            id = R.id.iv_introduce_store;
            ImageView ivIntroduceStore = rootView.findViewById(id);
            if (ivIntroduceStore == null) {
                break missingId;
            }

            id = R.id.layout_address_store;
            LinearLayout layoutAddressStore = rootView.findViewById(id);
            if (layoutAddressStore == null) {
                break missingId;
            }

            id = R.id.layout_ambience_store;
            FrameLayout layoutAmbienceStore = rootView.findViewById(id);
            if (layoutAmbienceStore == null) {
                break missingId;
            }

            id = R.id.layout_comp_scroll_view;
            ScrollView layoutCompScrollView = rootView.findViewById(id);
            if (layoutCompScrollView == null) {
                break missingId;
            }

            id = R.id.layout_doorp_store;
            FrameLayout layoutDoorpStore = rootView.findViewById(id);
            if (layoutDoorpStore == null) {
                break missingId;
            }

            id = R.id.layout_dorm_store;
            FrameLayout layoutDormStore = rootView.findViewById(id);
            if (layoutDormStore == null) {
                break missingId;
            }

            id = R.id.layout_name_store;
            LinearLayout layoutNameStore = rootView.findViewById(id);
            if (layoutNameStore == null) {
                break missingId;
            }

            id = R.id.layout_photo_store;
            LinearLayout layoutPhotoStore = rootView.findViewById(id);
            if (layoutPhotoStore == null) {
                break missingId;
            }

            id = R.id.layout_scale_store;
            LinearLayout layoutScaleStore = rootView.findViewById(id);
            if (layoutScaleStore == null) {
                break missingId;
            }

            id = R.id.layout_type_store;
            LinearLayout layoutTypeStore = rootView.findViewById(id);
            if (layoutTypeStore == null) {
                break missingId;
            }

            id = R.id.sd_ambience_store;
            SimpleDraweeView sdAmbienceStore = rootView.findViewById(id);
            if (sdAmbienceStore == null) {
                break missingId;
            }

            id = R.id.sd_doorphoto_store;
            SimpleDraweeView sdDoorphotoStore = rootView.findViewById(id);
            if (sdDoorphotoStore == null) {
                break missingId;
            }

            id = R.id.sd_dorm_store;
            SimpleDraweeView sdDormStore = rootView.findViewById(id);
            if (sdDormStore == null) {
                break missingId;
            }

            id = R.id.tv_address_store;
            TextView tvAddressStore = rootView.findViewById(id);
            if (tvAddressStore == null) {
                break missingId;
            }

            id = R.id.tv_address_store_name;
            TextView tvAddressStoreName = rootView.findViewById(id);
            if (tvAddressStoreName == null) {
                break missingId;
            }

            id = R.id.tv_ambience_store;
            TextView tvAmbienceStore = rootView.findViewById(id);
            if (tvAmbienceStore == null) {
                break missingId;
            }

            id = R.id.tv_doorphoto_store;
            TextView tvDoorphotoStore = rootView.findViewById(id);
            if (tvDoorphotoStore == null) {
                break missingId;
            }

            id = R.id.tv_dorm_store;
            TextView tvDormStore = rootView.findViewById(id);
            if (tvDormStore == null) {
                break missingId;
            }

            id = R.id.tv_introduce_store;
            TextView tvIntroduceStore = rootView.findViewById(id);
            if (tvIntroduceStore == null) {
                break missingId;
            }

            id = R.id.tv_introduce_store_name;
            TextView tvIntroduceStoreName = rootView.findViewById(id);
            if (tvIntroduceStoreName == null) {
                break missingId;
            }

            id = R.id.tv_name_store;
            TextView tvNameStore = rootView.findViewById(id);
            if (tvNameStore == null) {
                break missingId;
            }

            id = R.id.tv_name_store_name;
            TextView tvNameStoreName = rootView.findViewById(id);
            if (tvNameStoreName == null) {
                break missingId;
            }

            id = R.id.tv_photo_store_name;
            TextView tvPhotoStoreName = rootView.findViewById(id);
            if (tvPhotoStoreName == null) {
                break missingId;
            }

            id = R.id.tv_scale_store;
            TextView tvScaleStore = rootView.findViewById(id);
            if (tvScaleStore == null) {
                break missingId;
            }

            id = R.id.tv_scale_store_name;
            TextView tvScaleStoreName = rootView.findViewById(id);
            if (tvScaleStoreName == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_store;
            TextView tvSubtitleStore = rootView.findViewById(id);
            if (tvSubtitleStore == null) {
                break missingId;
            }

            id = R.id.tv_type_store;
            TextView tvTypeStore = rootView.findViewById(id);
            if (tvTypeStore == null) {
                break missingId;
            }

            id = R.id.tv_type_store_name;
            TextView tvTypeStoreName = rootView.findViewById(id);
            if (tvTypeStoreName == null) {
                break missingId;
            }

            // Reached only when all thirty lookups succeeded. The cast throws ClassCastException
            // if the given root is not a LinearLayout, for example when bind is called on some
            // other container that happens to hold these IDs.
            return new CmJobstoreStoreEditBinding((LinearLayout) rootView, cvSubtitleStore, headbarStore,
                    ivIntroduceStore, layoutAddressStore, layoutAmbienceStore, layoutCompScrollView,
                    layoutDoorpStore, layoutDormStore, layoutNameStore, layoutPhotoStore, layoutScaleStore,
                    layoutTypeStore, sdAmbienceStore, sdDoorphotoStore, sdDormStore, tvAddressStore,
                    tvAddressStoreName, tvAmbienceStore, tvDoorphotoStore, tvDormStore, tvIntroduceStore,
                    tvIntroduceStoreName, tvNameStore, tvNameStoreName, tvPhotoStoreName, tvScaleStore,
                    tvScaleStoreName, tvSubtitleStore, tvTypeStore, tvTypeStoreName);
        }
        // Reached only through a break, so id is the first view that was not found.
        // getResourceName gives the full name in package:type/entry form, which makes the message
        // point at the exact ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so callers see one failure type for any missing required
        // view, whether they used bind directly or either inflate overload.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
