/*
 * Fills a shared-game message card with its title, body, game name and icons. The card can be
 * created from an activity, a view or a context, and each constructor binds the views right after
 * the base constructor. setParam copies the message fields into those views.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.message.GameShareImMsg;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.base.include.XBaseInclude;

public class IncludeShare extends XBaseInclude {
    @BindView(R.id.item_share_title)
    public TextView mTitle;
    @BindView(R.id.item_share_content)
    public TextView mContent;
    @BindView(R.id.item_share_icon)
    public ImageView mIcon;
    @BindView(R.id.item_game_icon)
    public ImageView mGameIcon;
    @BindView(R.id.item_game_name)
    public TextView mGameName;

    public IncludeShare(Activity view, int layout) {
        super(view, layout);
        ButterKnife.bind(this, this.view);
    }

    public IncludeShare(View view, int layout) {
        super(view, layout);
        ButterKnife.bind(this, this.view);
    }

    public IncludeShare(Context context, int layout) {
        super(context, layout);
        ButterKnife.bind(this, this.view);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {

    }

    public void setParam(GameShareImMsg msg) {
        // A null message leaves whatever the card already shows.
        if (msg == null) { return; }
        mTitle.setText(msg.getTitle());
        mContent.setText(msg.getBody());
        mGameName.setText(msg.getGameName());
        // The same game icon address feeds both image views, so both show one picture.
        ImageLoader.loadAutoDefault(msg.getGameIcon(), mIcon);
        ImageLoader.loadAutoDefault(msg.getGameIcon(), mGameIcon);
    }
}
