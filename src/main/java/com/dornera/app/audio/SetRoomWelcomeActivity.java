/*
 * Edits the room's welcome message and returns it to the calling activity. onCreate inflates
 * activity_set_room_welcome, binds the field and counter, then calls initViews before initClicks,
 * because the save listener is attached to the toolbar that initViews creates. Tapping the
 * toolbar's edit button or releasing Enter finishes with RESULT_OK and the typed text under
 * "WelcomeName". The message being replaced arrives under "name" and is shown only as a hint.
 */
package com.dornera.app.audio;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.activity.BaseActivity;
import com.wangcheng.olive.R;

import x.lib.view.toolbar.XToolBar;

public class SetRoomWelcomeActivity extends BaseActivity implements View.OnKeyListener {

    @BindView(R.id.room_welcome_edit)
    public EditText mEditText;
    @BindView(R.id.room_welcome_words)
    public TextView mWords;
    public XToolBar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_room_welcome);
        ButterKnife.bind(this);
        initViews();
        initClicks();
    }

    @Override
    public void initViews() {
        // The edit view of the toolbar found under room_welcome_toolbar is shown and labelled as
        // the save action.
        toolbar = new XToolBar(this,R.id.room_welcome_toolbar);
        toolbar.setTitle(getString(R.string.welcome));
        toolbar.mTvEdit.setVisibility(View.VISIBLE);
        toolbar.mTvEdit.setText(getString(R.string.preservation));
        Intent intent=getIntent();
        // Because this is a hint rather than text, saving without typing returns an empty string,
        // not the earlier welcome message. A missing extra leaves no hint.
        mEditText.setHint(intent.getStringExtra("name"));
    }

    @Override
    public void initClicks() {
        mEditText.setOnKeyListener(this);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the length against 300: for example, 42 characters gives "42/300". The
                // counter only reports the length and does not limit the text.
                mWords.setText(s.length()+"/"+300);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        toolbar.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data=new Intent();
                // The result is stored under "WelcomeName", which the caller must read, since it
                // differs from the incoming "name" key.
                data.putExtra("WelcomeName",mEditText.getText().toString());
                setResult(RESULT_OK,data);
                finish();
            }
        });

    }
    /**
     * Checking for ACTION_UP means the down event of the same Enter press does nothing, so the
     * activity finishes once. Returning false keeps the field's own key handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode ==KeyEvent.KEYCODE_ENTER&&
                event.getAction()==KeyEvent.ACTION_UP) {
            Intent data=new Intent();
            data.putExtra("WelcomeName",mEditText.getText().toString());
            setResult(RESULT_OK,data);
            finish();
        }
        return false;
    }
}
