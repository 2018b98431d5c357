package com.dortefen.client.module.number.publish.view.widgets.doublelinkpage;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * What a DoubleLinkageRecyclerView shows: the rows of the parent list (PVH) and of the chosen
 * parent's sub list (SVH), and how a parent gives its sub list (at once, or else later).
 */
public interface DoubleLinkageAdapter<T, PVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder> {

    /**
     * Return null when the sub list is not at hand; getSubListAsync is then asked.
     */
    List<T> getSubListSync(T bean);

    /**
     * The view reads the return value at once. null leaves the sub list empty.
     */
    List<T> getSubListAsync(T bean);

    /**
     * The id by which a default choice (setDefCateId) is found.
     */
    String getDataId(T bean);

    PVH onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * supPosition is the position in the parent list.
     */
    void onBindViewHolder(PVH holder, T bean, int supPosition);

    SVH onCreateSubViewHolder(ViewGroup parent, int viewType);

    void onBindSubViewHolder(SVH holder, T bean, int subPosition);
}
