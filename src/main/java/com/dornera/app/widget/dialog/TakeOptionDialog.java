/*
 * Bottom sheet offering two choices plus cancel. Subclasses define what each choice does by
 * implementing optionOne and optionTwo. The labels default to camera and album and can be replaced
 * through setOptions. Any accepted tap, cancel included, closes the sheet after the chosen action
 * runs.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.utils.XOnClickListener;

public abstract class TakeOptionDialog extends BaseBottomDialog {

    @BindView(R.id.take_option_one)
    public TextView mOptionOne;

    @BindView(R.id.take_option_two)
    public TextView mOptionTwo;

    public TakeOptionDialog(Context context) {
        super(context);

        // Binds against mView from the base dialog, so the option fields are set only after this
        // call. The label assignments below depend on that.
        ButterKnife.bind(this,mView);

        mOptionOne.setText(ResourceUtils.getString(R.string.photo_camera));
        mOptionTwo.setText(ResourceUtils.getString(R.string.photo_album));
    }

    public String getOptionOne() {
        return mOptionOne.getText().toString();
    }

    public String getOptionTwo() {
        return mOptionTwo.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_option;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @OnClick({R.id.take_option_one, R.id.take_option_two, R.id.take_option_cancel})
    public void onViewClicked(View view) {

        // A second debounce layered on the binding's listener. A rejected tap neither runs an
        // option nor dismisses.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        // The cancel id matches no case, so it falls through to dismiss.
        switch (view.getId()) {
            case R.id.take_option_one:
                optionOne();
                break;
            case R.id.take_option_two:
                optionTwo();
                break;
        }

        dismiss();
    }

    /**
     * Needs at least one label. With one label the second row is hidden; with three or more, only
     * the first two are used. Returns this so calls can be chained.
     */
    public TakeOptionDialog setOptions(String ... options) {
        mOptionOne.setText(options[0]);
        if(options.length == 1) {
            mOptionTwo.setVisibility(View.GONE);
        }else{
            mOptionTwo.setText(options[1]);
        }

        return this;
    }

    public abstract void optionOne();

    public abstract void optionTwo();
}
