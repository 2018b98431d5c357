/*
 * RecyclerView adapter base whose delegates work on single list elements through an
 * AdapterItemDelegatesManager, which also receives the item and view click listeners.
 */
package com.dortefen.jobb.information.view.widgets.recycler;

import com.dortefen.jobb.information.view.widgets.recycler.adapterdelegate.AbsDelegationAdapter;

import java.util.Collection;

public abstract class AbsItemDelegationAdapter<T, I> extends AbsDelegationAdapter<T> {

    protected OnItemClickListener<I> onItemClickListener;
    protected OnViewClickListener<I> onViewClickListener;

    public AbsItemDelegationAdapter(){
        this(new AdapterItemDelegatesManager<>());
    }

    public AbsItemDelegationAdapter(AdapterItemDelegatesManager<T, I> manager) {
        super(manager);
    }

    /**
     * The listener is kept here and forwarded only if the current manager is an
     * AdapterItemDelegatesManager.
     */
    public void setOnItemClickListener(OnItemClickListener<I> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if(delegatesManager instanceof AdapterItemDelegatesManager){
            ((AdapterItemDelegatesManager<T, I>)delegatesManager).setOnItemClickListener(this.onItemClickListener);
        }
    }

    public void setOnHolderViewClickListener(OnViewClickListener<I> listener) {
        this.onViewClickListener = listener;
        if(delegatesManager instanceof AdapterItemDelegatesManager){
            ((AdapterItemDelegatesManager<T, I>)delegatesManager).setOnClickListener(this.onViewClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only Collection data; null or any other type gives zero items.
        return items instanceof Collection? ((Collection)items).size() : 0;
    }

    @Override
    public AdapterItemDelegatesManager<T, I> getAdapterDelegatesManager() {
        // Replaces any other manager with a newly created one, which has not received listeners
        // set earlier, so set listeners after this call.
        if(!(delegatesManager instanceof AdapterItemDelegatesManager)){
            delegatesManager = new AdapterItemDelegatesManager<>();
        }
        return (AdapterItemDelegatesManager<T, I>)delegatesManager;
    }

}
