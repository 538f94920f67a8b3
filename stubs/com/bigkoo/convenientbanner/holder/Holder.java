// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner), which the registry does not serve:
// one banner page: makes its view once, then shows the data for a position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
