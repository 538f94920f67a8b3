/*
 * Shows a four-column grid of game entries passed through newInstance and reports the tapped entry
 * to a callback before dismissing. The list travels in the fragment arguments under the key
 * "data", and initViews reads it back when createView runs.
 */
package com.dornera.app.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.user.DataCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.GameAdapter;
import com.dornera.app.entity.ActivityEntity;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

import x.lib.view.recycler.CustomGridLayoutManager;

/**
 * 房间内游戏列表
 */
public class LiveGameDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_live_game_recycler)
    public RecyclerView mRecyclerView;
    private GameAdapter mGameAdapter;
    /**
     * Optional receiver of the tapped entry; set through setCallback and checked for null before
     * use.
     */
    private DataCallback mCallback;

    public static LiveGameDialog newInstance(List<ActivityEntity> list) {
        Bundle args = new Bundle();
        LiveGameDialog fragment = new LiveGameDialog();
        // The cast throws ClassCastException if the given List implementation is not Serializable.
        args.putSerializable("data", (Serializable) list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_game;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public void initViews() {
        // Needs the arguments set by newInstance; a fragment created any other way has none here.
        List<ActivityEntity> list = (List<ActivityEntity>) getArguments().getSerializable("data");
        // Four columns per row.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        mGameAdapter = new GameAdapter(list);
        mRecyclerView.setAdapter(mGameAdapter);

        mGameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityEntity entity = (ActivityEntity) adapter.getItem(position);
                if (mCallback != null) {
                    // The dismiss below runs whether or not a callback is set.
                    mCallback.data(entity);
                }
                dismiss();
            }
        });
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are set up every time the fragment's view is created.
        initViews();
    }


    /**
     * Stores the typed callback in the raw mCallback field, which passes the tapped
     * ActivityEntity.
     */
    public LiveGameDialog setCallback(DataCallback<ActivityEntity> callback) {
        mCallback = callback;
        return this;
    }
}
