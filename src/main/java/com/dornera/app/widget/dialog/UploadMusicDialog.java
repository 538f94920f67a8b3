/*
 * Simple notice dialog with a settable title and one acknowledge button that closes it.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

public class UploadMusicDialog extends MainDialog {
    @BindView(R.id.intro_title)
    public TextView mTitle;

    public UploadMusicDialog(Context context) {
        super(context);
        // The content view must be set before ButterKnife.bind, so that intro_title and intro_know
        // can be found.
        setContentView(R.layout.dialog_upload_music);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.intro_know)
    public void onViewClicked(View view) {
        dismiss();
    }

    public UploadMusicDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }
}
