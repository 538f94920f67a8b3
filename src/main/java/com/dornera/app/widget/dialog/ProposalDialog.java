/*
 * Bottom dialog for proposing to another user with a ring chosen from the user's bag. The
 * constructor binds the views, creates the ring adapter and its click handler, then asks the
 * server for ring items. The first item after sorting starts selected and its id goes into
 * mRingId, which later taps replace. setData supplies the partner shown at the top. The propose
 * button opens a confirmation dialog, and on confirm sends the partner's user id together with
 * mRingId. The shop button instead opens the coin shop page filtered to the same item type and
 * closes this dialog.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.dornera.app.activity.PurposeMarriageActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.adapter.SelectRingAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PropsEntity;
import com.dornera.app.entity.UserIntimacyEntity;
import com.dornera.app.widget.include.IncludeEmpty;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Collections;
import java.util.List;

import app.http.BagApi;
import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class ProposalDialog extends BaseBottomDialog {

    @BindView(R.id.tv_name)
    public TextView mTvName;

    @BindView(R.id.iv_avatar)
    public ShapeableImageView mIvAvatar;

    @BindView(R.id.tv_guard)
    public TextView mTvGuard;

    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_proposal)
    public TextView mTvProposal;

    private SelectRingAdapter mSelectRingAdapter;

    /**
     * Partner set by setData; while it is null, the propose button does nothing.
     */
    private UserIntimacyEntity mUserIntimacyEntity;

    /**
     * Item id of the selected ring, held as text. It stays empty until a list with at least one
     * item loads.
     */
    private String mRingId;


    public ProposalDialog(Context context) {
        super(context);
        mContext = context;
        // Order matters here: views are bound before initView uses mRecyclerView, and the adapter
        // exists before initClick and the request callback use it.
        ButterKnife.bind(this, mView);
        initView();
        initClick();
        getPropsList();
    }



    /**
     * 戒指列表
     */
    private void getPropsList() {
        // Requests bag items of type "112", the same value the shop link uses as its categoryType
        // filter.
        RequestHelper.request(mContext, ApiClient.createService(BagApi.class).getPropsListByType("112"))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<PropsEntity>>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BagItem<PropsEntity>>> result) {
                        if (result.isSuccess()) {
                            List<BagItem<PropsEntity>> list = result.getData().getList();
                            if (null != list && !list.isEmpty()) {
                                // Sorting follows the items' own ordering. The first item after
                                // sorting is preselected, so the propose button works without a
                                // tap.
                                Collections.sort(list);
                                list.get(0).set_check(true);
                                mRingId = String.valueOf(list.get(0).getItemId());
                            }
                            // A null or empty list is still handed to the adapter, so its empty
                            // view shows.
                            mSelectRingAdapter.setNewInstance(list);
                            // Propose stays disabled when there is nothing to pick. On a failed
                            // result, neither the list nor the button changes; only the server
                            // message is shown.
                            mTvProposal.setEnabled(null == list || list.isEmpty() ? false : true);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    private void initClick(){
        mSelectRingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<BagItem<PropsEntity>> list = mSelectRingAdapter.getData();
                mRingId = String.valueOf(list.get(position).getItemId());
                for (BagItem<PropsEntity> entity : list) {
                    // The identity comparison checks exactly the tapped item and unchecks every
                    // other one. The whole list is then redrawn to show the new selection.
                    entity.set_check(entity == list.get(position));
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mSelectRingAdapter = new SelectRingAdapter();
        mRecyclerView.setAdapter(mSelectRingAdapter);
        mSelectRingAdapter.setEmptyView(new IncludeEmpty(mContext, R.layout.empty_live)
                .setEmptyImage(R.drawable.empty_no_master)
                .setEmptyText(ResourceUtils.getString(R.string.empty_ring))
                .getView());
    }

    @OnClick({R.id.tv_go_shop, R.id.tv_proposal})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_go_shop:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                String url = Constants.Html.HTML_COIN_SHOP;
                // Adds the item-type filter only when the URL has no query yet; a URL that already
                // has one is passed on unchanged.
                if (null != url && !url.contains("?")) {
                    url += "?categoryType=112";
                }
                intent.putExtra("url", url);
                // The title is passed as a string resource id, not as text.
                intent.putExtra("title", R.string.tab_shop);
                mContext.startActivity(intent);
                dismiss();
                break;

            case R.id.tv_proposal:
                // Needs both a partner from setData and a selected ring; otherwise the tap is
                // ignored.
                if (null == mUserIntimacyEntity || TextUtils.isEmpty(mRingId)) {
                    return;
                }
                SureProsalDialog dialog = new SureProsalDialog(mContext);
                dialog.setData(mUserIntimacyEntity.getUserName());
                dialog.show();
                // The listener is attached after show. The confirm dialog calls it when the user
                // confirms, and that sends the request.
                dialog.setSurePurposeLisrener(new SureProsalDialog.OnViewClickLisrener() {
                    @Override
                    public void onViewClickLisetener(View v) {
                        proposal(mUserIntimacyEntity.getUserId());
                    }
                });
                break;
        }
    }

    /**
     * 求婚
     */
    private void proposal(String userId) {
        // Sends the partner id and the selected ring id. On success it shows a toast, asks the
        // host to reload its intimacy list when the host is a PurposeMarriageActivity, and closes.
        // On failure it shows the server message and stays open.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).propose(userId,mRingId))
                .subscribe(new ProgressSubscriber<>(mContext
                        , new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        if (resultEntity.isSuccess()) {
                            XToast.showToast(getContext().getString(R.string.purpose_success));
                            if(mContext instanceof PurposeMarriageActivity){
                                ((PurposeMarriageActivity)mContext).loadIntimacyList();
                            }
                            dismiss();
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    public void setData(UserIntimacyEntity item) {
        // A null item is ignored, which leaves any earlier partner in place.
        if (null == item) {
            return;
        }
        mUserIntimacyEntity = item;
        mTvName.setText(item.getUserName());
        // The intimacy value is converted to text and formatted into its string resource.
        mTvGuard.setText(getContext().getString(R.string.intimacy_value_format,String.valueOf(item.getIntimacyValue())));
        ImageLoader.loadAutoDefault(item.getUserAvatar(),mIvAvatar);
        // The avatar border color follows the sex code: 1 picks c_57C6FF, and any other value
        // picks c_FF7DA7.
        mIvAvatar.setStrokeColor(ContextCompat.getColorStateList(getContext(),item.getUserSex()==1?R.color.c_57C6FF:R.color.c_FF7DA7));
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_proposal;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }
}
