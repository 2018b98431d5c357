/*
 * Builds holders around a bare empty View from the parent's context. Its isForItemViewType stays
 * false, so getItemViewType never picks it by matching an element.
 */
package com.dortefen.zpb.settle.in.common.view.widgets.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <br> Description: ItemViewType 备用
 */
public class FallbackAdapterItemDelegate extends AdapterItemDelegate {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new FallbackHolder(new View(parent.getContext()));
    }

    public static class FallbackHolder extends RecyclerView.ViewHolder {

        public FallbackHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
