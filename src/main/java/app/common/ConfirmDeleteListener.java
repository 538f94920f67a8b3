package app.common;

import com.dornera.app.widget.dialog.MainDialog;

/**
 * This class represents a listener for the delete confirmation dialog.
 */
public class ConfirmDeleteListener implements MainDialog.OnMitClickListener {

    public final DeleteOptionDialog deleteOptionDialog;

    /**
     * Constructor for ConfirmDeleteListener.
     *
     * @param deleteOptionDialog The DeleteOptionDialog instance that this listener will be associated with.
     */
    public ConfirmDeleteListener(DeleteOptionDialog deleteOptionDialog) {
        this.deleteOptionDialog = deleteOptionDialog;
    }

    /**
     * This method is called when the user confirms the deletion.
     *
     * @param dialog The MainDialog instance where the user clicked.
     */
    @Override
    public void onClick(MainDialog dialog) {
        // Confirming sends the delete request. The row is removed only if the server reports
        // success.
        deleteOptionDialog.feedListController.requestDeleteFeed(deleteOptionDialog.feedId, deleteOptionDialog.position);
    }
}
