/*
 * Confirm handler for the delete prompt: it closes the prompt, then has the dialog's fragment
 * delete the feed, using the feed id and list position stored in the dialog.
 */
package com.dornera.app.fragment;

import com.dornera.app.widget.dialog.MainDialog;

public class DeleteConfirmListener
implements com.dornera.app.widget.dialog.MainDialog.OnMitClickListener
{
    private final DeleteOptionDialog _dialog;



    public DeleteConfirmListener(DeleteOptionDialog popupdialog)
    {
        _dialog = popupdialog;
    }

    @Override
    public void onClick(MainDialog maindialog)
    {
        maindialog.dismiss();
        _dialog.fragment.deleteFeed(_dialog.feedId, _dialog.position);
    }
}
