/*
 * Gives typed access to the job_filter_all layout, a LinearLayout root with a plain View, two
 * RecyclerViews and two Buttons. The single-argument inflate delegates to the three-argument form,
 * which inflates the layout and hands the root to bind. bind resolves the five views by id. It
 * either returns a complete holder or throws, naming the first missing id.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;

public final class JobFilterAllBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A plain View, found by id without a cast.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final RecyclerView markRecyclerView;

    @NonNull
    public final RecyclerView msgRecyclerView;

    @NonNull
    public final Button ok;

    @NonNull
    public final Button reset;

    private JobFilterAllBinding(@NonNull LinearLayout rootView, @NonNull View clickView,
            @NonNull RecyclerView markRecyclerView, @NonNull RecyclerView msgRecyclerView,
            @NonNull Button ok, @NonNull Button reset) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.markRecyclerView = markRecyclerView;
        this.msgRecyclerView = msgRecyclerView;
        this.ok = ok;
        this.reset = reset;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JobFilterAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JobFilterAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.job_filter_all, parent, false);
        // addView is called only here, after inflation, and needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JobFilterAllBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Lookups run top to bottom; a failure at any step skips the rest and jumps past the block
        // with id set to that step's id.
        missingId: {
            id = R.id.clickView;
            View clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.mark_recycler_view;
            RecyclerView markRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (markRecyclerView == null) {
                break missingId;
            }

            id = R.id.msg_recycler_view;
            RecyclerView msgRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (msgRecyclerView == null) {
                break missingId;
            }

            // ok and reset are both cast to Button; a view of another type under either id throws
            // ClassCastException, not the missing-view exception.
            id = R.id.ok;
            Button ok = (Button) rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.reset;
            Button reset = (Button) rootView.findViewById(id);
            if (reset == null) {
                break missingId;
            }

            return new JobFilterAllBinding((LinearLayout) rootView, clickView, markRecyclerView,
                    msgRecyclerView, ok, reset);
        }
        // id here is the one set just before the failed lookup; getResourceName needs it to exist
        // in rootView's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
