// Stand-in for ConvenientBanner 2.0 (com.bigkoo.convenientbanner), which the registry does not serve:
// makes a new page holder whenever the banner needs one.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
