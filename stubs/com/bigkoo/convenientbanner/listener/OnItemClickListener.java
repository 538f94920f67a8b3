// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner), which the registry does not serve:
// reports a tap on a banner page by its position in the data list.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
