/*
 * Abstract bottom dialog that shows items of type T in one horizontal row, each drawn as an image
 * whose source is the item's toString(). A tap on an item dismisses the dialog and then passes the
 * item to option, while the cancel control calls commit. Subclasses supply both callbacks and fill
 * the row through setData, which works any time after construction because the adapter is created
 * in the constructor.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.Arrays;
import java.util.List;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.view.recycler.CustomLinearLayoutManager;

public abstract class NoPeopleDialog<T> extends BaseBottomDialog {
    @BindView(R.id.dialog_talk_recycler)
    public RecyclerView mRecyclerView;

    private NoPeopleDialog<T>.OptionAdapter mOptionAdapter;

    public NoPeopleDialog(Context context) {
        super(context);
        // Must run before mRecyclerView is touched, because it fills that field from mView; the
        // lookup throws if dialog_talk_recycler is missing.
        ButterKnife.bind(this, mView);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mOptionAdapter = new OptionAdapter(null);
        mRecyclerView.setAdapter(mOptionAdapter);
        // Dismisses first, then hands over the tapped item. The cast to T is unchecked and relies
        // on the adapter holding only what setData put in.
        mOptionAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            option((T) adapter.getItem(position));
        });

        getWindow().setGravity(Gravity.CENTER);
        Window window = getWindow();
        Display d = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Dialog width is 90% of the display width, truncated; a 1080 px wide display gives 972
        // px.
        p.width = (int) (d.getWidth() * 0.9);
        // isTransparent is called from the constructor, so a subclass override runs before that
        // subclass's own fields are initialised and must not read them.
        if (isTransparent()) {
            p.dimAmount = 0.0f;
        }
        window.setAttributes(p);

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_talk;
    }

    @OnClick(R.id.dialog_talk_cancel)
    public void onViewClicked() {
        // Only calls commit; nothing here dismisses the dialog.
        commit();
    }

    public NoPeopleDialog setData(List<T> data) {
        mOptionAdapter.setNewData(data);
        return this;
    }

    public NoPeopleDialog setData(T... data) {
        // Arrays.asList wraps the arguments in a fixed-size list backed by the varargs array.
        mOptionAdapter.setNewData(Arrays.asList(data));
        return this;
    }

    public abstract void commit();

    public abstract void option(T item);

    @Override
    public boolean isTransparent() {
        return false;
    }

    public class OptionAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        public OptionAdapter(@Nullable List<T> data) {
            super(R.layout.item_dialog_talk, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, T item) {
            ImageView talkAvatar = helper.getView(R.id.talk_avatar);
            // The item's string form is the image source, and the options are built from the
            // launcher icon resource.
            ImageLoader.loadAuto(
                    item.toString(),
                    talkAvatar,
                    ImageLoader.centerCropResOptions(R.mipmap.ic_launcher)
            );
        }
    }
}
