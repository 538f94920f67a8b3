// Stand-in for the part of MultiTypeView (com.shizhefei.view.multitype) that the sources do not
// carry (the registry does not serve the library): one row of a MultiTypeAdapter, its data with
// the provider that shows it and the view type that provider is registered under.
package com.shizhefei.view.multitype;

public class ItemBinder<DATA> {
    public final DATA data;
    public final ItemViewProvider<DATA> binder;
    private final int viewType;

    public ItemBinder(DATA data, ItemViewProvider<DATA> binder, int viewType) {
        this.data = data;
        this.binder = binder;
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public DATA getData() {
        return data;
    }
}
