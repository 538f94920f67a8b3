/*
 * Reformats a field's text into space-separated groups after every edit and toggles a button on
 * whether any characters remain.
 */
package com.dornera.app.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Groups the digits typed into a field with a space every groupSize digits (card numbers:
 * "6222 0000 1234") and enables the next button while the field holds digits.
 */
public class NumSpaceTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int groupSize;
    private final View nextView;
    /**
     * Set while this watcher rewrites the text, because setText calls afterTextChanged again; the
     * guard stops that nested call.
     */
    private boolean formatting;

    public NumSpaceTextWatcher(EditText editText, int groupSize, View nextView) {
        this.editText = editText;
        this.groupSize = groupSize;
        this.nextView = nextView;
        if (nextView != null) {
            nextView.setEnabled(editText.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Existing spaces are dropped so the grouping is rebuilt from scratch after any insert or
        // delete.
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // With groupSize 4, '622200001234' gets a space before index 4 and index 8, giving
            // '6222 0000 1234'.
            if (i > 0 && i % groupSize == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        // The field is rewritten only when the grouping changed, and the cursor then moves to the
        // end.
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            formatting = false;
        }
        if (nextView != null) {
            nextView.setEnabled(!digits.isEmpty());
        }
    }
}
