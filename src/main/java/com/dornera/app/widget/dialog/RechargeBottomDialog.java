/*
 * Shows a bottom dialog where the user picks one pay way from a horizontal list and then starts a
 * recharge for it. setData fills the amount label and the list, and it marks the first way as
 * chosen. Tapping a row moves the single check mark and updates mRechargeWayEntity, which the
 * recharge button reads. The constructor binds the views before initView builds the adapter.
 * initView must run before initClick, because initClick attaches its listener to that adapter.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.adapter.FirstRePayWayAdapter;
import com.dornera.app.entity.FirstReConfigEntity;
import com.dornera.app.entity.RechargeItemEntity;
import com.dornera.app.entity.RechargeWayEntity;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import x.lib.base.dialog.BaseBottomDialog;

public class RechargeBottomDialog extends BaseBottomDialog {
    @BindView(R.id.recharge_tab_recycler)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_recharge_amount)
    public TextView mTvRechargeAumount;

    private FirstRePayWayAdapter mFirstRePayWayAdapter;

    /**
     * The chosen pay way. It stays null until setData gets a non-empty list or a row is tapped,
     * and while it is null the recharge button does nothing.
     */
    private RechargeWayEntity     mRechargeWayEntity;

    public RechargeBottomDialog(Context context) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, mView);

        initView();

        initClick();
    }

    private void initClick() {
        mFirstRePayWayAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The adapter's list is cast to pay way entities. The loop then clears every other
                // row, so only one check remains; tapping position 2 of 4 leaves only index 2
                // checked. A full notifyDataSetChanged redraws every row because two rows can
                // change at once.
                List<RechargeWayEntity> datas = (List<RechargeWayEntity>) adapter.getData();
                mRechargeWayEntity = datas.get(position);

                for (int i = 0; i < datas.size(); i++) {
                    if (i == position)
                        ((RechargeWayEntity) datas.get(i)).set_check(true);
                    else
                        ((RechargeWayEntity) datas.get(i)).set_check(false);
                }

                mFirstRePayWayAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView() {
        mFirstRePayWayAdapter = new FirstRePayWayAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mFirstRePayWayAdapter);
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_recharge_bottom;
    }

    @OnClick({ R.id.tv_recharge })
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge: {
                if (mRechargeWayEntity == null)
                    return;

                // The dialog closes before the item list is checked, so a pay way with no items
                // closes the dialog without starting a recharge.
                dismiss();

                // Only the first item of the chosen way is charged. mContext is cast to
                // BaseActivity, so the dialog must be built with such an activity.
                List<RechargeItemEntity> itemLists = mRechargeWayEntity.getItems();
                if (itemLists == null || itemLists.size() == 0)
                    return;

                ((BaseActivity) mContext).recharge(itemLists.get(0).getItemId(), itemLists.get(0).getItemPrice());
            }
                break;
        }
    }

    public void setData(FirstReConfigEntity configEntity) {
        if (configEntity == null)
            return;

        mTvRechargeAumount.setText(configEntity.getGrade());

        List<RechargeWayEntity> rechargeWayEntities = configEntity.getPayItems();
        if (rechargeWayEntities == null
            || rechargeWayEntities.size() == 0)
            return;

        // The first pay way is selected by default, all others are cleared
        for (int i = 0; i < rechargeWayEntities.size(); i++) {
            // Each pass sets index 0 again as the selection and clears any other index. For three
            // ways, the checks end up true, false, false.
            mRechargeWayEntity = rechargeWayEntities.get(0);
            mRechargeWayEntity.set_check(true);

            if (i != 0)
                rechargeWayEntities.get(i).set_check(false);
        }

        // The adapter receives this same list, which the click handler later reads back through
        // getData() to move the check.
        mFirstRePayWayAdapter.setNewInstance(rechargeWayEntities);
    }

}
