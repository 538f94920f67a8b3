/*
 * RecyclerView with a vertical linear layout that lets its MultiTypeAdapter save and restore
 * per-item state. The adapter's state and the RecyclerView's own state are packed into one Bundle,
 * with the RecyclerView's state stored under the superParcelable key.
 */
package com.shizhefei.view.multitype;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MultiTypeView extends RecyclerView {
    /**
     * Recorded by setAdapter and read when saving and restoring state.
     */
    public MultiTypeAdapter<?> adapter;

    public MultiTypeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public final void init(@NonNull Context context) {
        setLayoutManager(new LinearLayoutManager(context));
    }

    public MultiTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Adapter state is restored before the RecyclerView's own state is unpacked from the Bundle;
     * any other Parcelable goes to the superclass unchanged.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            MultiTypeAdapter<?> adapter = this.adapter;
            if (adapter != null) {
                adapter.restoreState(this, bundle);
            }
            super.onRestoreInstanceState(bundle.getParcelable("superParcelable"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        MultiTypeAdapter<?> adapter = this.adapter;
        if (adapter != null) {
            adapter.saveState(this, bundle);
        }
        // The adapter writes into the same Bundle first, so its keys must not use superParcelable,
        // or this line overwrites them.
        bundle.putParcelable("superParcelable", super.onSaveInstanceState());
        return bundle;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Routes a MultiTypeAdapter to the typed overload so it is recorded in the adapter field;
        // other adapters go straight to RecyclerView.
        if (adapter instanceof MultiTypeAdapter) {
            setAdapter((MultiTypeAdapter) adapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    public void setAdapter(@Nullable MultiTypeAdapter<?> adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }
}
