package com.dortefen.bangbang.uicomponents.banner.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
