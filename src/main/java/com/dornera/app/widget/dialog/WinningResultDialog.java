/*
 * Builds a white result card in code: a count line above a winners list of fixed height, with no
 * buttons, closed by a tap outside. The constructor creates the adapter once and setData hands it
 * a fresh list each time, so the same dialog can show a later round's result.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.adapter.WinResultAdapter;
import com.dornera.app.entity.WinResultEntity;

import java.util.List;

import x.lib.utils.XDpUtil;

/**
 * The result of a red packet rain: how many packets the user won and the list of winners with
 * their prizes (the user's own rows highlighted by the adapter). Tap outside to close.
 */
public class WinningResultDialog extends Dialog {

    public TextView mCount;
    public WinResultAdapter adapter;

    public WinningResultDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = XDpUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(XDpUtil.dp2px(12));
        root.setBackground(background);

        mCount = new TextView(context);
        mCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCount.setTextColor(0xffe53935);
        mCount.setGravity(Gravity.CENTER);
        root.addView(mCount);

        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WinResultAdapter();
        recycler.setAdapter(adapter);
        // A fixed list height instead of wrap_content makes a long winner list scroll inside the
        // card and a short one leave blank space. Either way, the window's wrapped height stays
        // bounded.
        root.addView(recycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XDpUtil.dp2px(280)));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is fixed-width and wraps its height, and its transparent background leaves
        // only the rounded white card visible.
        getWindow().setLayout(XDpUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setData(int winCount, List<WinResultEntity> list) {
        // The count gets an "x" prefix, so 3 shows "x3" and 0 shows "x0".
        mCount.setText("x" + winCount);
        adapter.setNewInstance(list);
    }
}
