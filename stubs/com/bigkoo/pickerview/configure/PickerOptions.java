// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which the registry does not serve:
// the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public Integer cancelColor;
    public Integer submitColor;
    public Integer titleColor;
    public String titleText;
    public int titleSize = 0;
    /** Which of year, month, day, hour, minute, second the time picker shows. */
    public boolean[] type = new boolean[]{true, true, true, true, true, true};
    public Calendar startDate;
    public Calendar endDate;
}
