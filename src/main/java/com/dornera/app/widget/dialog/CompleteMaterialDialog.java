/*
 * Dialog that shows a score and a "complete material" action, which calls the listener set by
 * `setCompleteClickListener`. `getInstance` creates a new dialog each call and stores it in a
 * static field. `showDialog` shows this dialog only while that stored instance exists and is not
 * showing.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wangcheng.olive.R;

public class CompleteMaterialDialog extends MainDialog {
    private final TextView mTvCompleteMaterial;
    private final TextView mTvScore;
    /**
     * Holds the dialog from the latest `getInstance` call; `showDialog` checks this instance
     * rather than `this`.
     */
    private static CompleteMaterialDialog dialog;
    private OnMitClickListener mOnMitClickListener;

    public interface OnMitClickListener {
        void onClick();
    }

    public CompleteMaterialDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_complete_material);
        mTvCompleteMaterial = findViewById(R.id.tv_complete_material);
        mTvScore = findViewById(R.id.tv_score);
        // Only the complete text view is registered here. `onClick` runs the parent handling
        // first, then calls the listener if one is set.
        mTvCompleteMaterial.setOnClickListener(this);
    }

    public static CompleteMaterialDialog getInstance(Context context) {
        dialog = new CompleteMaterialDialog(context);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_complete_material) {
            if (mOnMitClickListener != null) {
                mOnMitClickListener.onClick();
            }
        }
    }

    public void setCompleteClickListener(OnMitClickListener listener) {
        this.mOnMitClickListener = listener;
    }

    public void setSocre(String score) {
        mTvScore.setText(score);
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            show();
        }
    }
}
