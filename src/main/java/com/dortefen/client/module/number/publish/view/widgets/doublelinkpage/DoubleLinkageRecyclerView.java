package com.dortefen.client.module.number.publish.view.widgets.doublelinkpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.client.module.number.publish.databinding.CmNumberDoubleLinkageRecyclerviewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Two linked lists side by side: choosing a parent on the left shows its sub list on the right.
 * The parent and sub given by setDefCateId are chosen when the data comes (else the first
 * parent); the listeners hear each choice and each undone choice.
 */
public class DoubleLinkageRecyclerView<T, PVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends LinearLayout {
    private final CmNumberDoubleLinkageRecyclerviewBinding binding;
    private final List<T> parents = new ArrayList<>();
    private final List<T> subs = new ArrayList<>();
    private final List<OnParentItemSelectedListener<T>> parentListeners = new ArrayList<>();
    private final List<OnSubItemSelectedListener<T>> subListeners = new ArrayList<>();
    private DoubleLinkageAdapter<T, PVH, SVH> adapter;
    private String defParentId;
    private String defSubId;
    private int parentPosition = -1;
    private int subPosition = -1;

    public DoubleLinkageRecyclerView(Context context) {
        this(context, null);
    }

    public DoubleLinkageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        binding = CmNumberDoubleLinkageRecyclerviewBinding.inflate(LayoutInflater.from(context), this);
        binding.recyclerParent.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerSub.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setDefCateId(String parentId, String subId) {
        defParentId = parentId;
        defSubId = subId;
    }

    public void setDoubleLinkageAdapter(DoubleLinkageAdapter<T, PVH, SVH> adapter) {
        this.adapter = adapter;
        binding.recyclerParent.setAdapter(new ParentAdapter());
        binding.recyclerSub.setAdapter(new SubAdapter());
    }

    public void addOnParentItemSelectedListener(OnParentItemSelectedListener<T> listener) {
        parentListeners.add(listener);
    }

    public void addOnSubItemSelectedListener(OnSubItemSelectedListener<T> listener) {
        subListeners.add(listener);
    }

    public void setData(List<T> data) {
        parents.clear();
        if (data != null) {
            parents.addAll(data);
        }
        parentPosition = -1;
        int chosen = indexOf(parents, defParentId);
        if (!parents.isEmpty()) {
            selectParent(null, Math.max(chosen, 0));
        }
        int sub = chosen < 0 ? -1 : indexOf(subs, defSubId);
        if (sub >= 0) {
            subPosition = sub;
            for (OnSubItemSelectedListener<T> l : subListeners) {
                l.onItemDefaultValue(null, parents.get(parentPosition), subs.get(sub), sub);
            }
        }
        notifyLists();
        binding.recyclerParent.scrollToPosition(Math.max(parentPosition, 0));
    }

    private int indexOf(List<T> list, String id) {
        if (adapter == null || TextUtils.isEmpty(id)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(adapter.getDataId(list.get(i)), id)) {
                return i;
            }
        }
        return -1;
    }

    private void selectParent(View view, int position) {
        if (position == parentPosition) {
            return;
        }
        if (parentPosition >= 0 && parentPosition < parents.size()) {
            for (OnParentItemSelectedListener<T> l : parentListeners) {
                l.onItemUnSelected(view, parents.get(parentPosition), parentPosition);
            }
        }
        if (subPosition >= 0 && parentPosition >= 0) {
            for (OnSubItemSelectedListener<T> l : subListeners) {
                l.onItemUnSelected(view, subs.get(subPosition), subPosition);
            }
        }
        parentPosition = position;
        subPosition = -1;
        T parent = parents.get(position);
        for (OnParentItemSelectedListener<T> l : parentListeners) {
            l.onItemSelected(view, parent, position);
        }
        subs.clear();
        List<T> children = adapter.getSubListSync(parent);
        if (children == null) {
            children = adapter.getSubListAsync(parent);
        }
        if (children != null) {
            subs.addAll(children);
        }
    }

    private void selectSub(View view, int position) {
        if (subPosition >= 0 && subPosition != position) {
            for (OnSubItemSelectedListener<T> l : subListeners) {
                l.onItemUnSelected(view, subs.get(subPosition), subPosition);
            }
        }
        subPosition = position;
        for (OnSubItemSelectedListener<T> l : subListeners) {
            l.onItemSelected(view, parents.get(parentPosition), subs.get(position), position);
        }
    }

    private void notifyLists() {
        if (binding.recyclerParent.getAdapter() != null) {
            binding.recyclerParent.getAdapter().notifyDataSetChanged();
            binding.recyclerSub.getAdapter().notifyDataSetChanged();
        }
    }

    private class ParentAdapter extends RecyclerView.Adapter<PVH> {
        @NonNull
        @Override
        public PVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull PVH holder, int position) {
            adapter.onBindViewHolder(holder, parents.get(position), position);
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectParent(v, pos);
                notifyLists();
            });
        }

        @Override
        public int getItemCount() {
            return parents.size();
        }
    }

    private class SubAdapter extends RecyclerView.Adapter<SVH> {
        @NonNull
        @Override
        public SVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateSubViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull SVH holder, int position) {
            adapter.onBindSubViewHolder(holder, subs.get(position), position);
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectSub(v, pos);
                notifyLists();
            });
        }

        @Override
        public int getItemCount() {
            return subs.size();
        }
    }

    public interface OnParentItemSelectedListener<T> {
        void onItemSelected(View view, T parent, int position);

        void onItemUnSelected(View view, T parent, int position);
    }

    public interface OnSubItemSelectedListener<T> {
        void onItemSelected(View view, T parent, T child, int position);

        void onItemUnSelected(View view, T parent, int position);

        void onItemDefaultValue(View view, T parent, T child, int position);
    }
}
