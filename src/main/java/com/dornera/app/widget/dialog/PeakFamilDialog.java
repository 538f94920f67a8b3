/*
 * Shows room activity results in one of two modes inside one view tree. One is a white card with a
 * title and a 320dp-high ranking list; the other is a lone reward image. setData shows the card
 * and hides the image, and setIvRewardBg does the opposite, so the last of the two calls decides
 * what is shown. A tap outside cancels the dialog, and a tap on the reward image dismisses it.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.adapter.AnniveRankAdapter;
import com.dornera.app.entity.AnniversarEntity;

import java.util.List;

import app.util2.ImageLoader;
import x.lib.utils.XDpUtil;

/**
 * The room activities' results: either a ranking (title, the number ranked and the ranked
 * families or rooms) or, for a winner, the reward picture alone. Tap outside to close.
 */
public class PeakFamilDialog extends Dialog {

    public TextView mTitle;
    public RecyclerView mRecycler;
    public ImageView mRewardImage;
    /**
     * Empty until setData hands it a list through setNewInstance.
     */
    public AnniveRankAdapter adapter;

    public PeakFamilDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = XDpUtil.dp2px(16);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(XDpUtil.dp2px(12));
        card.setBackground(background);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitle.setTextColor(0xff303133);
        mTitle.setGravity(Gravity.CENTER);
        card.addView(mTitle);
        mRecycler = new RecyclerView(context);
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AnniveRankAdapter();
        mRecycler.setAdapter(adapter);
        // The fixed 320dp height keeps a long ranking scrolling inside the card rather than
        // growing the dialog.
        card.addView(mRecycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XDpUtil.dp2px(320)));
        root.addView(card, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRewardImage = new ImageView(context);
        mRewardImage.setAdjustViewBounds(true);
        // Starts hidden, so before either setter is called only the card (empty) shows.
        mRewardImage.setVisibility(View.GONE);
        mRewardImage.setOnClickListener(v -> dismiss());
        root.addView(mRewardImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(XDpUtil.dp2px(310), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setData(String title, int total, List<AnniversarEntity> list) {
        ((View) mTitle.getParent()).setVisibility(View.VISIBLE);
        mRewardImage.setVisibility(View.GONE);
        // For example, title "Top" with total 12 shows "Top (12)".
        mTitle.setText(title + " (" + total + ")");
        adapter.setNewInstance(list);
    }

    public void setIvRewardBg(String url) {
        ((View) mTitle.getParent()).setVisibility(View.GONE);
        mRewardImage.setVisibility(View.VISIBLE);
        // Only the card was hidden, so the list keeps any earlier data while the image shows.
        ImageLoader.loadAutoTransparent(url, mRewardImage);
    }
}
