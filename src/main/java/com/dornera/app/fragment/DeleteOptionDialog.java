/*
 * A two-option dialog for one feed row that keeps the fragment, feed id and list position it was
 * opened for. Option one closes the dialog and starts deletion by one of two routes. Option two
 * only closes it.
 */
package com.dornera.app.fragment;

import android.content.Context;

import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import app.common.BannedController;
import app.common.MainDialogUtils;

/// <summary>
/// 提示框
/// </summary>
public class DeleteOptionDialog extends TakeOptionDialog {
    public final String feedId;
    public final int position;

    public final UserLineFragment fragment;

    public DeleteOptionDialog(UserLineFragment userLineFragment, Context context, String feedId, int position) {
        super(context);
        this.fragment = userLineFragment;
        this.feedId = feedId;
        this.position = position;
    }

    @Override
    public void optionOne() {
        dismiss();
        // Official accounts (flag value 1) go through BannedController.confirmDeleteFeed, whose
        // callback only trims the list. Others get a plain message prompt whose confirm calls the
        // fragment's deleteFeed, which sends the server request.
        if (GreenDaoManager.getInstance().getUserDao().getIsOfficial().intValue() == 1) {
            BannedController.create(mContext).confirmDeleteFeed(feedId, new DeleteFeedCallback(this));
        } else {
            MainDialogUtils.showMessageDialog(mContext, fragment.getString(R.string.delete_this_activity), new DeleteConfirmListener(this));
        }
    }

    @Override
    public void optionTwo() {
        dismiss();
    }

}
