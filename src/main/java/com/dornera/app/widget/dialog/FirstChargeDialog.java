/*
 * A dialog for choosing a first-recharge tier. A horizontal list shows the tiers, a three-column
 * grid shows the selected tier's reward package, and a tip line shows its grade and price. setData
 * selects the first tier, and taps on the price list move the selection, whose index is kept as
 * the price RecyclerView's tag. The recharge button closes this dialog and opens
 * RechargeBottomDialog with the selected tier.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.FirstRePricAdapter;
import com.dornera.app.adapter.PayRewardAdapter;
import com.dornera.app.entity.FirstReConfigEntity;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class FirstChargeDialog extends Dialog {
    private Context mContext;
    private FirstRePricAdapter mFirstRePricAdapter;
    private PayRewardAdapter mPayRewardAdapter;
    /**
     * Stays null until setData runs, so a recharge tap before setData passes null to the next
     * dialog.
     */
    private FirstReConfigEntity mSelectedConfigEntity;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRvReward;
    @BindView(R.id.recycler_view_price)
    public RecyclerView mRvPrice;
    @BindView(R.id.tv_botom_tips)
    public TextView mTvBottomTips;

    /**
     * The order matters: content is set before binding so the ids resolve, views are configured
     * before the click setup, and initClick needs the adapter that initView creates.
     */
    public FirstChargeDialog(@NonNull Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_first_charge);
        this.mContext=context;
        ButterKnife.bind(this);
        initView();
        initClick();
    }

    private void initClick() {
        mFirstRePricAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tag holds the selected index as a boxed Integer. A tap on the already
                // selected item returns early, so nothing is redrawn.
                int preIndex = (int) mRvPrice.getTag();
                if (preIndex == position) {
                    return;
                }
                // The old item is cleared and redrawn, then the new one is marked. For example,
                // moving from 0 to 2 unselects item 0, selects item 2 and sets the tag to 2.
                FirstReConfigEntity preEntity = (FirstReConfigEntity) adapter.getItem((int) mRvPrice.getTag());
                preEntity.setSelected(false);
                adapter.notifyItemChanged((int) mRvPrice.getTag());

                FirstReConfigEntity newEntity = (FirstReConfigEntity) adapter.getItem(position);
                mSelectedConfigEntity = newEntity;
                newEntity.setSelected(true);
                adapter.notifyItemChanged(position);
                mRvPrice.setTag(position);

                FirstReConfigEntity firstReConfigEntity= (FirstReConfigEntity) adapter.getData().get(position);
                // The reward grid is replaced with the tapped tier's package list.
                mPayRewardAdapter.setNewInstance(firstReConfigEntity.getPackageX());

                mTvBottomTips.setText(getContext().getString(R.string.first_re_tips_format,newEntity.getGrade(),newEntity.getPrice()));
            }
        });
    }

    private void initView() {
        mFirstRePricAdapter = new FirstRePricAdapter();
        mRvPrice.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The starting tag of 0 matches setData marking item 0 as selected.
        mRvPrice.setTag(0);
        mRvPrice.setAdapter(mFirstRePricAdapter);

        mRvReward.setLayoutManager(new GridLayoutManager(getContext(),3));
        mPayRewardAdapter = new PayRewardAdapter();
        mRvReward.setAdapter(mPayRewardAdapter);
    }

    @OnClick({R.id.iv_dismiss, R.id.iv_recharge})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.iv_recharge:
                dismiss();
                // The new dialog is shown before setData runs on it, and it receives the tier that
                // is selected at the time of the tap.
                RechargeBottomDialog rechargeBottomDialog=new RechargeBottomDialog(mContext);
                rechargeBottomDialog.show();
                rechargeBottomDialog.setData(mSelectedConfigEntity);
                break;
        }
    }

    public void setData(List<FirstReConfigEntity> data) {
        // data must hold at least one tier, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        FirstReConfigEntity firstReConfigEntity = data.get(0);
        mSelectedConfigEntity =firstReConfigEntity;
        firstReConfigEntity.setSelected(true);
        mFirstRePricAdapter.setNewInstance(data);
        mPayRewardAdapter.setNewInstance(firstReConfigEntity.getPackageX());

        mTvBottomTips.setText(getContext().getString(R.string.first_re_tips_format,firstReConfigEntity.getGrade(),firstReConfigEntity.getPrice()));
    }
}
