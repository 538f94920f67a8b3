// Stand-in for the part of MultiTypeView (com.shizhefei.view.multitype) that the sources do not
// carry (the registry does not serve the library): makes and fills the rows of one view type, and
// may keep per-item state across a saved instance state.
package com.shizhefei.view.multitype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewProvider<DATA> {

    public abstract RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, DATA data);

    public void onViewAttached(RecyclerView.ViewHolder holder) {
    }

    public void onViewDetached(RecyclerView.ViewHolder holder) {
    }

    public void saveState(Bundle outState, DATA data) {
    }

    public void restoreState(Bundle savedInstanceState, DATA data) {
    }
}
