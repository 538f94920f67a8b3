// Stand-in for VerifyEditText (com.github.cirno_poi.verifyedittextlibrary), which the registry does
// not serve: a field for a verification code of four digits that reports when all are entered.
package com.github.cirno_poi.verifyedittextlibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One numeric EditText limited to four characters. The attrs reach only AppCompatEditText. The
 * listener fires after every change that leaves exactly four characters.
 */
public class VerifyEditText extends AppCompatEditText {
    private static final int INPUT_COUNT = 4;

    private InputCompleteListener mInputCompleteListener;

    public VerifyEditText(Context context) {
        this(context, null);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(INPUT_COUNT)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == INPUT_COUNT && mInputCompleteListener != null) {
                    mInputCompleteListener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    public String getContent() {
        return getText() == null ? "" : getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    public interface InputCompleteListener {
        void inputComplete(VerifyEditText et, String content);
    }
}
