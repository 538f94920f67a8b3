/*
 * Shows a list of expired guard entries, supplied by the caller through setExpiredList, in a plain
 * dialog using x.lib's alert_dialog style. Taps on an item's rl_start or tv_open_guard view go to
 * the OnChildItemClickLister with the item's position and the tapped view's id. What each tap does
 * is left to the caller.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.GuardExpiredAdapter;
import com.dornera.app.entity.GuardEntity;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.R;

public class GuardExpiredDialog extends Dialog {
    private Context mContext;
    private OnChildItemClickLister mOnChildItemClickLister;
    private GuardExpiredAdapter mExpiredAdapter;
    private String userId;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public GuardExpiredDialog(Context context) {
        super(context, R.style.alert_dialog);
        setContentView(com.wangcheng.olive.R.layout.dialog_guard_expired);
        // The one-argument bind searches the window's decor view, so the content view is set
        // first.
        ButterKnife.bind(this);
        // mContext must be set before initView, which builds the layout manager from it.
        mContext = context;
        initView();
        initClick();
    }

    private void initClick() {
        mExpiredAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                // Both ids are registered in initView. Tapping tv_open_guard on the third row
                // sends position 2 with that view's id as the type.
                int _viewId = view.getId();
                if (_viewId == com.wangcheng.olive.R.id.rl_start || _viewId == com.wangcheng.olive.R.id.tv_open_guard) {
                    if(mOnChildItemClickLister != null) {
                        mOnChildItemClickLister.onChildItemClickLisetener(position,view.getId());
                    }
                }
            }
        });
    }

    private void initView() {
        mExpiredAdapter = new GuardExpiredAdapter();
        // Only these two ids reach the item child click listener.
        mExpiredAdapter.addChildClickViewIds(com.wangcheng.olive.R.id.rl_start, com.wangcheng.olive.R.id.tv_open_guard);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mExpiredAdapter);
    }

    /**
     * Replaces the whole list; the adapter always exists once the constructor has run.
     */
    public void setExpiredList(List<GuardEntity> list) {
        if(mExpiredAdapter != null) {
            mExpiredAdapter.setNewInstance(list);
        }
    }

    public void setOnChildItemClickener(OnChildItemClickLister onChildItemClickLister) {
        mOnChildItemClickLister = onChildItemClickLister;
    }

    /**
     * The type argument carries the tapped view's id, either rl_start or tv_open_guard.
     */
    public interface OnChildItemClickLister {
        void onChildItemClickLisetener(int position, int type);
    }
}
