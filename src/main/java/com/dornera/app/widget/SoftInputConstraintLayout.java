/*
 * Moves the guideline with id soft_keyboard_guideline so that it sits the reported soft keyboard
 * height in from the layout's end edge, and forwards each open or close event to an optional
 * Callback. A SoftKeyboardStateWatcher is created for this view when it is attached and is dropped
 * when it is detached. Views constrained to the guideline therefore follow the keyboard. Both
 * handlers check for null, so a layout without the guideline or without a callback still works.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.wangcheng.olive.R;

import x.lib.utils.SoftKeyboardStateWatcher;

public class SoftInputConstraintLayout extends ConstraintLayout implements SoftKeyboardStateWatcher.SoftKeyboardStateListener {
    private SoftKeyboardStateWatcher mSoftKeyboardStateWatcher;
    private Guideline mSoftKeyboardGuideline;
    private Callback mCallback;

    public SoftInputConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public SoftInputConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoftInputConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSoftKeyboardStateWatcher == null) {
            // The watcher is nulled on detach, so each attach builds a fresh watcher for this
            // view.
            mSoftKeyboardStateWatcher = new SoftKeyboardStateWatcher(this, getContext());
        }
        mSoftKeyboardStateWatcher.addSoftKeyboardStateListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSoftKeyboardStateWatcher != null) {
            mSoftKeyboardStateWatcher.removeSoftKeyboardStateListener(this);
            // Dropping the reference means a later reattach registers with a new watcher rather
            // than the old one.
            mSoftKeyboardStateWatcher = null;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Looked up only after inflation, when the children exist; stays null if the inflated
        // layout has no such id.
        mSoftKeyboardGuideline = findViewById(R.id.soft_keyboard_guideline);
    }

    @Override
    public void onSoftKeyboardClosed() {
        if (mSoftKeyboardGuideline != null) {
            // An end offset of 0 puts the guideline back on the layout's own end edge.
            mSoftKeyboardGuideline.setGuidelineEnd(0);
        }

        if (mCallback != null) {
            mCallback.onSoftKeyboardClosed();
        }
    }

    @Override
    public void onSoftKeyboardOpened(int softKeyboardHeightInPx) {
        if (mSoftKeyboardGuideline != null) {
            // For example, a keyboard of 800 px places the guideline 800 px in from the end edge.
            mSoftKeyboardGuideline.setGuidelineEnd(softKeyboardHeightInPx);
        }

        if (mCallback != null) {
            mCallback.onSoftKeyboardOpened(softKeyboardHeightInPx);
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }


   public interface Callback {
        void onSoftKeyboardOpened(int softKeyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
