package app.common;

import android.content.Context;

import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

/**
 * A two-option sheet for one feed row. The first option deletes the feed and the second only
 * closes the sheet.
 */
public class DeleteOptionDialog extends TakeOptionDialog {
    public final FeedListController feedListController; // Reference to the controller responsible for handling feed-related operations.
    public final String feedId; // ID of the feed post.
    public final int position; // Position of the feed post in the list/adapter.

    /**
     * Constructor for DeleteOptionDialog.
     *
     * @param feedListController The controller responsible for handling feed-related operations.
     * @param context            The context in which this dialog is displayed.
     * @param feedId             The ID of the feed post.
     * @param position           The position of the feed post in the list/adapter.
     */
    public DeleteOptionDialog(FeedListController feedListController, Context context, String feedId, int position) {
        super(context);
        this.feedListController = feedListController;
        this.feedId = feedId;
        this.position = position;
    }

    /**
     * Called when the first option (Delete) is selected.
     * Official accounts go through BannedController; others confirm in a message dialog first.
     */
    @Override
    public void optionOne() {
        // The sheet is dismissed first so that the confirmation or banned flow is shown on its
        // own.
        dismiss();
        // Official accounts go through BannedController, and RemoveCallback drops the row.
        // Everyone else confirms first, and requestDeleteFeed then removes the row only on
        // success.
        if (GreenDaoManager.getInstance().getUserDao().getIsOfficial() == 1) {
            BannedController.create(mContext)
                    .confirmDeleteFeed(feedId, new RemoveCallback(this));
        } else {
            MainDialogUtils.showMessageDialog(mContext, ResourceUtils.getString(R.string.delete_this_activity), new ConfirmDeleteListener(this));
        }
    }

    /**
     * Called when the second option is selected; closes the dialog.
     */
    @Override
    public void optionTwo() {
        // Closes the sheet without any change.
        dismiss();
    }
}
