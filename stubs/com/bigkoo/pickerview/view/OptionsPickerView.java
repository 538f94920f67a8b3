// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which the registry does not serve:
// up to three linked option columns (the second and third follow the row chosen before them);
// rows show each item's toString().
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker mColumn1;
    private final NumberPicker mColumn2;
    private final NumberPicker mColumn3;
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mColumn1 = addColumn();
        mColumn2 = addColumn();
        mColumn3 = addColumn();
        mColumn1.setOnValueChangedListener((p, o, n) -> fillColumn2(0));
        mColumn2.setOnValueChangedListener((p, o, n) -> fillColumn3(0));
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        fill(mColumn1, options1, 0);
        fillColumn2(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(mColumn1, mOptions1, option1);
        fillColumn2(option2);
        fillColumn3(option3);
    }

    private void fillColumn2(int select) {
        int i = mColumn1.getValue();
        fill(mColumn2, mOptions2 != null && i < mOptions2.size() ? mOptions2.get(i) : null, select);
        fillColumn3(0);
    }

    private void fillColumn3(int select) {
        int i = mColumn1.getValue();
        int j = mColumn2.getValue();
        List<T> list = null;
        if (mOptions3 != null && i < mOptions3.size() && mOptions3.get(i) != null && j < mOptions3.get(i).size()) {
            list = mOptions3.get(i).get(j);
        }
        fill(mColumn3, list, select);
    }

    private static <E> void fill(NumberPicker column, List<E> items, int select) {
        if (items == null || items.isEmpty()) {
            column.setVisibility(View.GONE);
            column.setDisplayedValues(null);
            column.setMinValue(0);
            column.setMaxValue(0);
            return;
        }
        String[] labels = new String[items.size()];
        for (int k = 0; k < labels.length; k++) {
            labels[k] = String.valueOf(items.get(k));
        }
        column.setVisibility(View.VISIBLE);
        column.setDisplayedValues(null);
        column.setMinValue(0);
        column.setMaxValue(labels.length - 1);
        column.setDisplayedValues(labels);
        column.setValue(Math.max(0, Math.min(select, labels.length - 1)));
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(mColumn1.getValue(), mColumn2.getValue(), mColumn3.getValue(), v);
        }
    }
}
