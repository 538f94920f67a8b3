/*
 * createView reads the tab type from the arguments, and initViews builds the adapter that matches
 * it, so the type must be set first. The first onSelected or onVisibleFirst call starts an auto
 * refresh, and that refresh, like a pull by the user, goes through the refresh listener into load.
 * load sends the request chosen by the same type and puts the returned list into the adapter. The
 * loaded flag limits selection to loading once, while each pull still loads.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.PackageBubbleAdapter;
import com.dornera.app.adapter.PackageHeadwearAdapter;
import com.dornera.app.adapter.PackageMedalAdapter;
import com.dornera.app.adapter.PackageMountsAdapter;
import com.dornera.app.adapter.PackagePropAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.HeadwearEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MedalEntity;
import com.dornera.app.entity.MountsEntity;
import com.dornera.app.entity.PropsEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import app.http.BagApi;
import app.http.RequestHelper;
import io.reactivex.Observable;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomLinearLayoutManager;

/**
 * One bag page of PackageActivity other than the gifts, by its tab type: 1 props, 2 mounts,
 * 3 medals, 4 headwear, 5 chat bubbles, 6 materials, 7 sound waves, 8 approach effects (the last
 * three are the props of that type). The list loads the first time the page is selected
 * and on pull-to-refresh. The bag APIs offer no "use" request, so the use buttons do nothing.
 */
public class PackagePropFragment extends BaseFragment {

    /**
     * Types with no constant here, such as 6 to 8, fall into the default branch of both
     * createAdapter and request.
     */
    public static final int TYPE_PROPS = 1;
    public static final int TYPE_MOUNTS = 2;
    public static final int TYPE_MEDAL = 3;
    public static final int TYPE_HEADWEAR = 4;
    public static final int TYPE_BUBBLE = 5;

    @BindView(R.id.common_refresh)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.common_recycler)
    public RecyclerView mRecyclerView;

    public int type;
    public BaseQuickAdapter adapter;
    /**
     * Set only when a load actually starts, so a selection that arrives before the view is bound
     * does not count.
     */
    private boolean loaded;

    public static PackagePropFragment newInstance(int type) {
        PackagePropFragment fragment = new PackagePropFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_recycler;
    }

    @Override
    public void createView(LayoutInflater layoutInflater, ViewGroup rootView, Bundle savedInstanceState) {
        // With no arguments, or no type in them, the page acts as the props page.
        type = getArguments() == null ? TYPE_PROPS : getArguments().getInt("type", TYPE_PROPS);
        initViews();
        initClicks();
    }

    /**
     * The page shown first (before PackageActivity reports a selection) loads when it first
     * becomes visible.
     */
    @Override
    public void onVisibleFirst() {
        onSelected();
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        adapter = createAdapter();
        mRecyclerView.setAdapter(adapter);
        // Load more is off: request takes no page argument, so a refresh is the only way to fetch.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initClicks() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> load());
    }

    /**
     * PackageActivity calls this when the page is selected; the first call loads the list.
     */
    public void onSelected() {
        // Before the views are bound, mSmartRefreshLayout is null, so the call returns without
        // setting loaded and a later call can still start the load. Example: if onSelected arrives
        // with no view yet, it does nothing, and onVisibleFirst then loads.
        if (!loaded && mSmartRefreshLayout != null) {
            loaded = true;
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private BaseQuickAdapter createAdapter() {
        // Props and every unlisted type get PackagePropAdapter; for example, type 7 gets
        // PackagePropAdapter here and getPropsListByType("7") in request.
        switch (type) {
            case TYPE_MOUNTS:
                return new PackageMountsAdapter(null) {
                    @Override
                    public void onUseClick(int pos, BagItem<MountsEntity> item) {
                    }
                };
            case TYPE_MEDAL:
                return new PackageMedalAdapter(null) {
                    @Override
                    public void onUseClick(int pos, BagItem<MedalEntity> item) {
                    }
                };
            case TYPE_HEADWEAR:
                return new PackageHeadwearAdapter(null) {
                    @Override
                    public void onUseClick(int position, BagItem<HeadwearEntity> item) {
                    }
                };
            case TYPE_BUBBLE:
                // The bubble adapter is used as it is, with no onUseClick override.
                return new PackageBubbleAdapter(null);
            default:
                return new PackagePropAdapter(null) {
                    @Override
                    public void onUseClick(int pos, BagItem<PropsEntity> item) {
                    }
                };
        }
    }

    /**
     * Each branch yields a differently typed Observable, held as Observable<?> and cast once at
     * the end. The cast is unchecked, so a branch whose items are not ResultEntity<ListEntity>
     * fails only where load uses the item, as a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private Observable<ResultEntity<ListEntity>> request() {
        BagApi api = ApiClient.createService(BagApi.class);
        Observable<?> observable;
        switch (type) {
            case TYPE_MOUNTS:
                observable = api.getMountsList(null);
                break;
            case TYPE_MEDAL:
                observable = api.getMedalList();
                break;
            case TYPE_HEADWEAR:
                observable = api.getHeadwearList(null);
                break;
            case TYPE_BUBBLE:
                observable = api.getChatBubbleList(null);
                break;
            // Type 1 asks for the plain props list; the default branch asks for props by type and
            // sends the type number as a string.
            case TYPE_PROPS:
                observable = api.getPropsList();
                break;
            default:
                observable = api.getPropsListByType(String.valueOf(type));
                break;
        }
        return (Observable<ResultEntity<ListEntity>>) observable;
    }

    @SuppressWarnings("unchecked")
    public final void load() {
        RequestHelper.request(mContext, request())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity> entity) {
                        // finishRefresh comes first in both onNext and error, so the refresh
                        // indicator stops whatever the outcome.
                        mSmartRefreshLayout.finishRefresh();
                        // On failure, or when data is null, the adapter keeps its previous items
                        // and the server's message is shown as a toast.
                        if (entity.isSuccess() && entity.getData() != null) {
                            adapter.setNewInstance(entity.getData().getList());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // On error the list stays as it was and nothing is shown from here.
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, false));
    }
}
