/*
 * Shows a bottom dialog with a two-column grid of suggested rooms, which it requests from the
 * server as soon as it is built. Tapping a room closes the dialog, logs an analytics event and
 * enters that room. The close button closes the dialog and then calls the optional listener set
 * through setOnCloseListener. The constructor creates the adapter in initViews before the request
 * starts, because the response callback fills that adapter.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.RoomPage2Adapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomPageEntity;
import com.wangcheng.olive.R;

import analytics.Analytics;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.util2.ResourceUtils;

import app.http.RequestHelper;
import app.http.RoomApi;

import room.CurrentRoom;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

public class RecommendDialog extends BaseBottomDialog {
    @BindView(R.id.recommend_recycler)
    public RecyclerView mRecyclerView;

    private RoomPage2Adapter  mRoomPage2Adapter;

    private View.OnClickListener mListener;

    public RecommendDialog(Context context) {
        super(context);
        ButterKnife.bind(this, mView);

        initViews();

        getSingleRtcRoomSuggestList();
    }

    /**
     * On a successful result, the grid contents are replaced with the returned list. Otherwise the
     * grid keeps the null data the adapter started with and shows nothing.
     */
    private void getSingleRtcRoomSuggestList() {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getSingleRtcRoomSuggestList())
          .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<RoomPageEntity>>>() {
              @Override
              public void onNext(ResultEntity<ListEntity<RoomPageEntity>> data) {
                  if (data.isSuccess()) {
                      mRoomPage2Adapter.setNewInstance(data.getData().getList());
                  }
              }

              @Override
              public void error(Throwable e) { }
          }, false));
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2));

        // The spacing decoration uses the same span count of 2 as the layout manager, with a 5 dp
        // gap converted to pixels.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, XDpUtil.dp2px(5.0f)));

        mRoomPage2Adapter = new RoomPage2Adapter(null);
        mRecyclerView.setAdapter(mRoomPage2Adapter);

        mRoomPage2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                dismiss();

                // The tapped entity supplies the room id and room type used to enter the room.
                RoomPageEntity entity = (RoomPageEntity) adapter.getItem(position);

                Analytics.onEvent("goto_voiceroom", ResourceUtils.getString(R.string.recommend_room));

                CurrentRoom.enterRoom(mContext, entity.getRoomId(), entity.getRoomType());
            }
        });
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recommend;
    }

    @OnClick(R.id.recommend_close)
    public void onClose(View view) {
        dismiss();

        if (mListener != null)
            mListener.onClick(view);
    }

    /**
     * Returns this so the call can be chained after the constructor. onClose calls the listener
     * after dismissing and passes it the close view.
     */
    public RecommendDialog setOnCloseListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }

}
