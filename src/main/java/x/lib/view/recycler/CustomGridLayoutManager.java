package x.lib.view.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The GridLayoutManager used by the app's grids.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
