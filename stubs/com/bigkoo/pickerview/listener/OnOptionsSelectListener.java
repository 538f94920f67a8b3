// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which the registry does not serve:
// hands back the chosen row of each options column.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
