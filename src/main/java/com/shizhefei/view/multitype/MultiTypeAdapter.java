/*
 * RecyclerView adapter that draws each row through a provider chosen by view type. getItemViewType
 * reads the type from the row's ItemBinder, onCreateViewHolder asks the provider registered under
 * that type for a holder, and onBindViewHolder hands the row's data to that row's binder. Attach
 * and detach events go to the provider for the holder's type. Each item's binder saves and
 * restores its own state, driven from MultiTypeView.
 */
package com.shizhefei.view.multitype;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.multitype.data.SerializableData;


import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter<ITEM_DATA> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ItemBinder<ITEM_DATA>> items;
    /**
     * Its size is the item count, but types and binding read from items by position, so items must
     * hold at least as many entries as data.
     */
    public ArrayList<ITEM_DATA> data;
    public SparseArray<ItemViewProvider<ITEM_DATA>> delegates;
    public LayoutInflater inflater;

    public void restoreState(MultiTypeView multiTypeView, Bundle savedInstanceState) {
        for (ItemBinder<ITEM_DATA> item : items) {
            item.binder.restoreState(savedInstanceState, item.data);
        }
    }

    public void saveState(MultiTypeView multiTypeView, Bundle outState) {
        for (ItemBinder<ITEM_DATA> item : items) {
            item.binder.saveState(outState, item.data);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ItemBinder<ITEM_DATA> item = items.get(position);
        item.binder.bindViewHolder(holder, SerializableData.getData(item.getData()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily from the first parent's context and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // A view type with no registered provider makes get return null, so this call then throws
        // NullPointerException.
        return delegates.get(viewType).createViewHolder(inflater, parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The null check lets holders of unregistered types skip the attach callback.
        ItemViewProvider<ITEM_DATA> bindder = delegates.get(holder.getItemViewType());
        if (bindder != null) {
            bindder.onViewAttached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        ItemViewProvider<ITEM_DATA> bindder = delegates.get(holder.getItemViewType());
        if (bindder != null) {
            bindder.onViewDetached(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
