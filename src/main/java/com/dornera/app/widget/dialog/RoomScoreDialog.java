/*
 * Shows a ranked score list in a dialog. The first three entries fill three podium slots in a
 * header view, and later entries go to a RecyclerView below it. Tapping a slot or a row dismisses
 * the dialog and hands the chosen entry to the callback from setCallback. The close button only
 * dismisses.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.user.DataCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.adapter.ScoreAdapter;
import com.dornera.app.entity.ScoreEntity;
import com.dornera.app.widget.include.IncludeScore;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * 房间得分弹窗
 */
public class RoomScoreDialog extends Dialog {

    @BindView(R.id.dialog_title)
    public TextView mTitle;
    @BindView(R.id.dialog_score_recycler)
    public RecyclerView mRecyclerView;

    private IncludeScore mScore1;
    private IncludeScore mScore2;
    private IncludeScore mScore3;

    private DataCallback<ScoreEntity> mCallback;

    public RoomScoreDialog(Context context, List<ScoreEntity> data) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_room_score);
        // Must follow setContentView, since the binding looks the views up in the dialog window's
        // content.
        ButterKnife.bind(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        // 前三名显示在头部，其余显示在列表中
        List<ScoreEntity> subData = data.size() > 3 ? data.subList(3, data.size()) : null;
        // With five entries the adapter gets indices 3 and 4 as a view over data; with three or
        // fewer it gets null.
        BaseQuickAdapter<ScoreEntity, BaseViewHolder> adapter = new ScoreAdapter(subData);
        mRecyclerView.setAdapter(adapter);
        View header = LayoutInflater.from(context).inflate(R.layout.rtc_score_header, null);
        // Each slot gets its rank 1 to 3 and the entry at that index, or null if the list is
        // shorter.
        mScore1 = new IncludeScore(header, R.id.header_score_frame_1).setUserInfo(1, data.size() > 0 ? data.get(0) : null);
        mScore2 = new IncludeScore(header, R.id.header_score_frame_2).setUserInfo(2, data.size() > 1 ? data.get(1) : null);
        mScore3 = new IncludeScore(header, R.id.header_score_frame_3).setUserInfo(3, data.size() > 2 ? data.get(2) : null);
        adapter.setHeaderView(header);
        // The size check stops a tap on an empty slot from reading past the list end; with no
        // callback set, the tap does not even dismiss.
        mScore1.getView().setOnClickListener(v -> {
            if (mCallback != null && data.size() > 0) {
                dismiss();
                mCallback.data(data.get(0));
            }
        });
        mScore2.getView().setOnClickListener(v -> {
            if (mCallback != null && data.size() > 1) {
                dismiss();
                mCallback.data(data.get(1));
            }
        });
        mScore3.getView().setOnClickListener(v -> {
            if (mCallback != null && data.size() > 2) {
                dismiss();
                mCallback.data(data.get(2));
            }
        });
        // A row tap always dismisses first, then passes the row's entry only if a callback is set.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (mCallback != null) {
                    ScoreEntity entity = (ScoreEntity) adapter.getItem(position);
                    mCallback.data(entity);
                }
            }
        });
    }

    public static RoomScoreDialog getInstance(Context context, List<ScoreEntity> data) {
        return new RoomScoreDialog(context, data);
    }

    @OnClick({R.id.dialog_close})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dialog_close) {
            dismiss();
        }
    }

    /**
     * Returns this for chaining; the callback is read at tap time, so it may be set after the
     * dialog is shown.
     */
    public RoomScoreDialog setCallback(DataCallback<ScoreEntity> callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Writes into the bound title view, not the window title, and returns this.
     */
    public RoomScoreDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }
}
