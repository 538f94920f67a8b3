// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which the registry does not serve:
// hands back the chosen date and time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
