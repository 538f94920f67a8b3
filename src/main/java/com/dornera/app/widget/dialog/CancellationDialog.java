/*
 * Shows a title-and-message dialog whose single button only dismisses it; setTitle and setContent
 * return the dialog so calls can be chained.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

/**
 * The type Cancellation dialog.
 */
public class CancellationDialog extends MainDialog {

  @BindView(R.id.intro_title)
  public TextView mTitle;
  @BindView(R.id.intro_content)
  public TextView mContent;
  public CancellationDialog(Context context) {
    super(context);
    setContentView(R.layout.dialog_cancellation);
    // Binding must follow setContentView, since the views it looks up exist only once the layout
    // is inflated.
    ButterKnife.bind(this);
  }

  public CancellationDialog setContent(String content) {
    mContent.setText(content);
    return this;
  }
  public CancellationDialog setTitle(String title){
    mTitle.setText(title);
    return this;
  }

  @OnClick(R.id.intro_know)
  public void onViewClicked(View view) {
    dismiss();

  }
}
