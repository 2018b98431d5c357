/*
 * Applies a named list operation to a view cast to RecyclerView. Three ops are handled: a grid
 * layout manager with span count args[0], a non-reversed linear manager where boolean args[0]
 * picks vertical or horizontal, or the adapter in args[0]. Other ops do nothing, and every call
 * returns null.
 */
package com.dortefen.job.dynamicupdate.view.helper;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {

    public static Object invoke(View view, String op, Object[] args) {
        RecyclerView recyclerView = (RecyclerView) view;
        if ("setGridLayoutManager".equals(op)) {
            recyclerView.setLayoutManager(new GridLayoutManager(view.getContext(), (Integer) args[0]));
        }
        if ("setLayoutManager".equals(op)) {
            boolean isVertical = (boolean) args[0];
            int orientation = isVertical ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL;
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, false));
        }
        if ("setAdapter".equals(op)) {
            recyclerView.setAdapter((RecyclerView.Adapter) args[0]);
        }
        return null;
    }
}
