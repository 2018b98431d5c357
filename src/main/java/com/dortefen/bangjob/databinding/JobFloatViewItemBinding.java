/*
 * Exposes the single SimpleDraweeView of the job_float_view_item layout, whose root is a
 * LinearLayout. inflate builds the tree and calls bind. bind looks up float_action_iv by id and
 * throws a NullPointerException naming it if absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.bangjob.R;

public final class JobFloatViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView floatActionIv;

    private JobFloatViewItemBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView floatActionIv) {
        this.rootView = rootView;
        this.floatActionIv = floatActionIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobFloatViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobFloatViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned View is the layout root; attaching, if asked,
        // happens through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.job_float_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobFloatViewItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // With one lookup, a break here can only mean float_action_iv is missing.
        missingId: {
            id = R.id.float_action_iv;
            SimpleDraweeView floatActionIv = (SimpleDraweeView) rootView.findViewById(id);
            if (floatActionIv == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout; a root of another type throws ClassCastException.
            return new JobFloatViewItemBinding((LinearLayout) rootView, floatActionIv);
        }
        // id still holds float_action_iv here, so the message always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
