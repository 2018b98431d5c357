/*
 * Supplies empty placeholder rows: each holder wraps a plain View. Item matching stays false and
 * binding does nothing, so it serves only as the manager's fallback.
 */
package com.dortefen.jobb.information.view.widgets.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A fallback delegate that creates an empty view.
 *
 */

public class FallbackAdapterItemDelegate extends AdapterItemDelegate {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new FallbackHolder(new View(parent.getContext()));
    }

    public static class FallbackHolder extends RecyclerView.ViewHolder {

        public FallbackHolder(View itemView) {
            super(itemView);
        }
    }

}
