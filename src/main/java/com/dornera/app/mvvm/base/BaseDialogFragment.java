package com.dornera.app.mvvm.base;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialogs that set up their own window. Each subclass calls initWindow from
 * onCreateView, when the dialog exists, before it inflates its content.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Sets the dialog window up: feature flags, background, size, gravity and dimming.
     */
    public abstract void initWindow();
}
