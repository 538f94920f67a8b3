// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which the registry does not serve:
// columns for the shown parts of a date and time, kept inside the builder's range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPicker[] mColumns = new NumberPicker[FIELDS.length];
    private final Calendar mDate = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < FIELDS.length; i++) {
            final int field = FIELDS[i];
            NumberPicker column = addColumn();
            column.setVisibility(options.type != null && i < options.type.length && options.type[i] ? View.VISIBLE : View.GONE);
            column.setOnValueChangedListener((p, o, n) -> {
                mDate.set(field, field == Calendar.MONTH ? n - 1 : n);
                update();
            });
            mColumns[i] = column;
        }
        setDate(Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        mDate.setTimeInMillis(date == null ? System.currentTimeMillis() : date.getTimeInMillis());
        update();
    }

    /** Clamps the date to the range and sets each column's bounds and value. */
    private void update() {
        if (mOptions.startDate != null && mDate.before(mOptions.startDate)) {
            mDate.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && mDate.after(mOptions.endDate)) {
            mDate.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
        int minYear = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
        int maxYear = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
        setColumn(0, minYear, maxYear, mDate.get(Calendar.YEAR));
        setColumn(1, 1, 12, mDate.get(Calendar.MONTH) + 1);
        setColumn(2, 1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        setColumn(3, 0, 23, mDate.get(Calendar.HOUR_OF_DAY));
        setColumn(4, 0, 59, mDate.get(Calendar.MINUTE));
        setColumn(5, 0, 59, mDate.get(Calendar.SECOND));
    }

    private void setColumn(int index, int min, int max, int value) {
        NumberPicker column = mColumns[index];
        column.setMinValue(min);
        column.setMaxValue(max);
        column.setValue(value);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar result = (Calendar) mDate.clone();
        // Parts that are not shown count as zero (e.g. a date-only picker gives midnight).
        for (int i = 3; i < FIELDS.length; i++) {
            if (mColumns[i].getVisibility() != View.VISIBLE) {
                result.set(FIELDS[i], 0);
            }
        }
        result.set(Calendar.MILLISECOND, 0);
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(result.getTime(), v);
        }
    }
}
