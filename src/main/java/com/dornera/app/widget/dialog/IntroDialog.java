/*
 * Information dialog with a title, body text and a single acknowledge button that dismisses it. It
 * extends MainDialog, sets its own layout, and binds the three text views. Setters cover the
 * title, the content, the content gravity and the button background.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

public class IntroDialog extends MainDialog {

    @BindView(R.id.intro_title)
    public TextView mTitle;

    @BindView(R.id.intro_content)
    public TextView mContent;

    @BindView(R.id.intro_know)
    public TextView mTvKnow;

    public IntroDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_intro);
        // Binding runs after setContentView, so the setters only work once the constructor has
        // returned.
        ButterKnife.bind(this);
    }

    public IntroDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    /**
     * gravity takes android.view.Gravity flags, for example Gravity.START to left-align the body
     * text.
     */
    public void setContentViewGriaty(int gravity){
        mContent.setGravity(gravity);
    }

    public IntroDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public void setTvKnowBg(int resId){
        mTvKnow.setBackgroundResource(resId);
    }

    @OnClick(R.id.intro_know)
    public void onViewClicked(View view) {
        dismiss();
    }
}
