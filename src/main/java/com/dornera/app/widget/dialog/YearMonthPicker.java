/*
 * A DialogFragment that builds its bottom sheet in code: a cancel and confirm bar above year and
 * month NumberPickers. The year wheel covers the current year and the five before it.
 * updateMonthRange limits the month wheel so no month after the current one can be picked.
 * onCreateView reads the selected date once to place the wheels, so setSelectedDate and
 * setCallback belong before the dialog is shown. Confirm dismisses first, then passes the callback
 * midnight on the first day of the chosen month.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.wangcheng.olive.R;

import java.util.Calendar;

import x.lib.utils.XDpUtil;

/**
 * Picks a month (year and month wheels, from five years back up to the current month) at the
 * bottom of the screen; confirm hands the first day of that month to the callback.
 */
public class YearMonthPicker extends DialogFragment {

    public interface Callback {
        void onSelected(Calendar calendar);
    }

    private static final int YEARS_BACK = 5;

    /**
     * Defaults to now, so without setSelectedDate the wheels open on the current year and month.
     */
    private Calendar selected = Calendar.getInstance();
    private Callback callback;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;

    public static YearMonthPicker newInstance() {
        return new YearMonthPicker();
    }

    public YearMonthPicker setSelectedDate(Calendar calendar) {
        if (calendar != null) {
            // The date is cloned so that later changes to the caller's Calendar do not move the
            // wheels; a null keeps the current value.
            selected = (Calendar) calendar.clone();
        }
        return this;
    }

    public YearMonthPicker setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(requireContext());
        TextView cancel = barButton(R.string.cancel, 0xff909399);
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = barButton(R.string.sure, 0xffff4d79);
        confirm.setOnClickListener(v -> {
            Calendar result = Calendar.getInstance();
            // clear() drops every field, so the result's time is 00:00:00.000 instead of carrying
            // over the current hour and minute.
            result.clear();
            // The wheel counts months 1 to 12, while Calendar counts from 0, so wheel value 3
            // becomes Calendar.MARCH.
            result.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
            dismiss();
            if (callback != null) {
                callback.onSelected(result);
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, XDpUtil.dp2px(44), 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, XDpUtil.dp2px(44), 1f));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(requireContext());
        wheels.setGravity(Gravity.CENTER);
        yearPicker = new NumberPicker(requireContext());
        yearPicker.setMinValue(currentYear - YEARS_BACK);
        yearPicker.setMaxValue(currentYear);
        // Clamps the starting year into the wheel's range. With current year Y, a selected year of
        // Y−8 opens on Y−5, and Y+1 opens on Y.
        yearPicker.setValue(Math.max(currentYear - YEARS_BACK, Math.min(currentYear, selected.get(Calendar.YEAR))));
        monthPicker = new NumberPicker(requireContext());
        monthPicker.setMinValue(1);
        // The range must be set before setValue, because NumberPicker clamps values to its range.
        // The min() call moves a future month in the current year back to the latest allowed one.
        updateMonthRange(now);
        monthPicker.setValue(Math.min(monthPicker.getMaxValue(), selected.get(Calendar.MONTH) + 1));
        // Each year change re-applies the limit, and NumberPicker pulls a month past the new
        // maximum back to it. Because now is captured once, a picker left open across a month
        // boundary keeps the old limit.
        yearPicker.setOnValueChangedListener((picker, oldValue, newValue) -> updateMonthRange(now));
        wheels.addView(yearPicker);
        wheels.addView(monthPicker);
        root.addView(wheels);
        return root;
    }

    /**
     * Months after the current one are left out in the current year.
     */
    private void updateMonthRange(Calendar now) {
        // For the current year, a Calendar month index of 3 gives a maximum of 4; any other year
        // allows all 12.
        monthPicker.setMaxValue(yearPicker.getValue() == now.get(Calendar.YEAR) ? now.get(Calendar.MONTH) + 1 : 12);
    }

    private TextView barButton(int text, int color) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is only styled once onStart runs and the dialog exists. Full width, bottom
        // gravity and a transparent background leave the white root as a sheet.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
