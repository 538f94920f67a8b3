/*
 * Runs after a deletion completes elsewhere: it removes the row at the option dialog's stored
 * position from the fragment's adapter data, then notifies the adapter of that removal.
 */
package com.dornera.app.fragment;

import app.user.DataCallback;

public class DeleteFeedCallback
implements DataCallback
{
    private final DeleteOptionDialog _dialog;



    public DeleteFeedCallback(DeleteOptionDialog popupdialog)
    {
        _dialog = popupdialog;
    }

    @Override
    public void data(Object obj)
    {
        _dialog.fragment.adapter.getData().remove(_dialog.position);
        _dialog.fragment.adapter.notifyItemRemoved(_dialog.position);
    }
}
