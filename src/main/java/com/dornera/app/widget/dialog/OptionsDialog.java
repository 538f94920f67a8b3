/*
 * A generic bottom sheet. The setters only store a title, a title visibility flag and a copy of
 * the items. Nothing is built until show, which builds the views from the current state, sets the
 * window to full width at the bottom with its animation, and shows it. Because the content is
 * rebuilt on every show, setter calls between two shows take effect on the next one.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import x.lib.utils.XDpUtil;

/**
 * A bottom list of options with an optional title and a cancel row. A tap on an option closes the
 * dialog and calls {@link #option(int)} with the option's position in the list given to setData.
 * Each option shows its item as text: a CharSequence as it is, anything else by toString().
 */
public abstract class OptionsDialog<T> extends Dialog {

    public Context mContext;
    /**
     * After setData this is always a fresh copy and never null, so later changes to the caller's
     * list do not reach the dialog.
     */
    public List<T> mData = new ArrayList<>();
    public String mTitle;
    public boolean mTitleVisible = true;
    /**
     * Used for both the option block and the cancel row; 0 falls back to white.
     */
    public final int mBackgroundRes;

    public LinearLayout mOptionsLayout;
    public TextView mTitleView;

    public OptionsDialog(Context context) {
        this(context, 0);
    }

    /**
     * @param backgroundRes drawable behind the option rows; 0 for plain white
     */
    public OptionsDialog(Context context, int backgroundRes) {
        super(context, R.style.BottomDialog);
        mContext = context;
        mBackgroundRes = backgroundRes;
    }

    public abstract void option(int position);

    @SafeVarargs
    public final OptionsDialog<T> setData(T... items) {
        return setData(Arrays.asList(items));
    }

    public OptionsDialog<T> setData(List<T> items) {
        // Copies the list, so positions passed to option refer to the list as it was at this call.
        mData = items == null ? new ArrayList<>() : new ArrayList<>(items);
        return this;
    }

    public OptionsDialog<T> setTitle(String title) {
        mTitle = title;
        return this;
    }

    public OptionsDialog<T> setTitleVisibility(boolean visible) {
        mTitleVisible = visible;
        return this;
    }

    @Override
    public void show() {
        // Each show builds a new tree, so mOptionsLayout and mTitleView always point to the views
        // of the latest show.
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        super.show();
    }

    private View buildContent() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        int margin = XDpUtil.dp2px(10);
        root.setPadding(margin, 0, margin, margin);

        mOptionsLayout = new LinearLayout(mContext);
        mOptionsLayout.setOrientation(LinearLayout.VERTICAL);
        if (mBackgroundRes != 0) {
            mOptionsLayout.setBackgroundResource(mBackgroundRes);
        } else {
            mOptionsLayout.setBackgroundColor(Color.WHITE);
        }
        // The title row is always added but stays GONE unless the flag is on and a title was set.
        // For example, setTitle("x") with setTitleVisibility(false) hides it.
        mTitleView = row(mTitle == null ? "" : mTitle, 0xff909399, 13);
        mTitleView.setVisibility(mTitleVisible && mTitle != null ? View.VISIBLE : View.GONE);
        mOptionsLayout.addView(mTitleView);
        for (int i = 0; i < mData.size(); i++) {
            // A final copy of the loop index for the click lambda, so each row reports its own
            // position.
            final int position = i;
            T item = mData.get(i);
            // A CharSequence item keeps its styling. Anything else goes through String.valueOf, so
            // a null item shows as "null".
            TextView optionView = row(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item), 0xff303133, 16);
            optionView.setOnClickListener(v -> {
                // The dialog is dismissed before option runs, so option is called with the sheet
                // already closing.
                dismiss();
                option(position);
            });
            mOptionsLayout.addView(optionView);
        }
        root.addView(mOptionsLayout);

        // The cancel row sits 10dp below the options, with the same background as the options; it
        // only dismisses.
        TextView cancel = row(mContext.getString(R.string.cancel), 0xff303133, 16);
        cancel.setId(R.id.dialog_options_cancel);
        if (mBackgroundRes != 0) {
            cancel.setBackgroundResource(mBackgroundRes);
        } else {
            cancel.setBackgroundColor(Color.WHITE);
        }
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = margin;
        root.addView(cancel, params);
        return root;
    }

    private TextView row(CharSequence text, int color, int sizeSp) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        // Each row is at least 50dp high and grows with longer text.
        view.setMinHeight(XDpUtil.dp2px(50));
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
