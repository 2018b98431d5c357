/*
 * Wraps the fragment_new_ug_select_job layout, whose root is itself a PositionMultiLevelView, so
 * the binding holds that one view twice: as the root and as newUgSelectJobPMLV. Callers inflate or
 * bind, then read the field.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.userguide.newcategory.PositionMultiLevelView;

public final class FragmentNewUgSelectJobBinding implements ViewBinding {
    @NonNull
    private final PositionMultiLevelView rootView;

    @NonNull
    public final PositionMultiLevelView newUgSelectJobPMLV;

    private FragmentNewUgSelectJobBinding(@NonNull PositionMultiLevelView rootView, @NonNull PositionMultiLevelView newUgSelectJobPMLV) {
        this.rootView = rootView;
        this.newUgSelectJobPMLV = newUgSelectJobPMLV;
    }

    @Override
    @NonNull
    public PositionMultiLevelView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewUgSelectJobBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewUgSelectJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout params, then attaches by hand;
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_new_ug_select_job, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewUgSelectJobBinding bind(@NonNull View rootView) {
        // A cast of null succeeds, so without this check a null argument would yield a binding
        // whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup is needed because the root is the named view; a root of another type throws
        // ClassCastException here.
        PositionMultiLevelView newUgSelectJobPMLV = (PositionMultiLevelView) rootView;

        return new FragmentNewUgSelectJobBinding((PositionMultiLevelView) rootView, newUgSelectJobPMLV);
    }
}
