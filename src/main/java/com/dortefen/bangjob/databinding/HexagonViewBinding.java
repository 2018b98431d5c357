/*
 * Binds the hexagon view layout by inflating it straight into a required parent and treating that
 * parent as the root. bind then finds a score text view, an image view and a HexagonEngineView by
 * ID. It fails with a NullPointerException naming the first one that is absent.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangjob.R;
import com.dortefen.bangjob.job.component.HexagonEngineView;

public final class HexagonViewBinding implements ViewBinding {
    /**
     * After inflate this is the parent container, which may hold other children besides the three
     * views below.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView myScores;

    @NonNull
    public final ImageView sitPisitionView;

    @NonNull
    public final HexagonEngineView worldArea;

    private HexagonViewBinding(@NonNull View rootView, @NonNull TextView myScores,
            @NonNull ImageView sitPisitionView, @NonNull HexagonEngineView worldArea) {
        this.rootView = rootView;
        this.myScores = myScores;
        this.sitPisitionView = sitPisitionView;
        this.worldArea = worldArea;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HexagonViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected at once, because the views are added into it and then searched
        // from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent because parent is non-null. Its
        // return value is dropped, and bind searches parent directly.
        inflater.inflate(R.layout.hexagon_view, parent);
        return bind(parent);
    }

    @NonNull
    public static HexagonViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the field name of the first missing view.
        int id;
        String missingName;
        missingId: {
            id = R.id.my_scores;
            missingName = "myScores";
            TextView myScores = rootView.findViewById(id);
            if (myScores == null) {
                break missingId;
            }

            id = R.id.sit_pisition_view;
            missingName = "sitPisitionView";
            ImageView sitPisitionView = rootView.findViewById(id);
            if (sitPisitionView == null) {
                break missingId;
            }

            id = R.id.world_area;
            missingName = "worldArea";
            HexagonEngineView worldArea = rootView.findViewById(id);
            if (worldArea == null) {
                break missingId;
            }

            // rootView is passed as it is, with no cast, so any View subclass is accepted as the
            // root.
            return new HexagonViewBinding(rootView, myScores, sitPisitionView, worldArea);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
