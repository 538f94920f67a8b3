package app.common;

import app.user.DataCallback;

/**
 * Drops the row without a request of its own. BannedController calls this once the delete has been
 * handled.
 */
public class RemoveCallback implements DataCallback {

    /**
     * Reference to the DeleteOptionDialog instance that is associated with this callback.
     */
    public final DeleteOptionDialog deleteOptionDialog;

    /**
     * Constructor for RemoveCallback.
     *
     * @param deleteOptionDialog The DeleteOptionDialog instance that this callback will be associated with.
     */
    public RemoveCallback(DeleteOptionDialog deleteOptionDialog) {
        this.deleteOptionDialog = deleteOptionDialog;
    }

    /**
     * Removes the feed item from the adapter.
     *
     * @param data The data received.
     */
    @Override
    public void data(Object data) {
        // Uses the position captured when the sheet opened. The notify call that follows lets the
        // list animate the removal.
        deleteOptionDialog.feedListController.adapter.getData().remove(deleteOptionDialog.position);
        deleteOptionDialog.feedListController.adapter.notifyItemRemoved(deleteOptionDialog.position);
    }
}
