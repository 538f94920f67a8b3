/*
 * Base RecyclerView adapter that counts items from a shared data list and uses each position as
 * its item id. data must be set before the RecyclerView asks for the count, or data.size() throws
 * a NullPointerException.
 */
package com.dornera.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecycleAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<?> data;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
