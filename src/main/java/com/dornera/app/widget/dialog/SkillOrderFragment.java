/*
 * The order panel fragment keeps all of its state in the quantity and requireTime fields. Every
 * quantity change goes through refreshQuantity, which redraws the count, enables minus only above
 * one, and recomputes the total from unitPrice(). pickTime turns a chosen hour and minute into an
 * absolute future time. commitOrder sends the user id, skill id, quantity, remark and time to
 * addOrder. On success it hides the panel and opens OrderDetailActivity with the new order id.
 * onViewClicked is the single click handler, routed by view id.
 */
package com.dornera.app.widget.dialog;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dornera.app.activity.OrderDetailActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AddOrderEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.fragment.BaseFragment;
import com.wangcheng.olive.R;

import java.util.Calendar;

import app.http.FamilyApi;
import app.http.RequestHelper;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;

/**
 * The order panel of a user's skill (shown over the user page): the skill with its price per
 * unit, the quantity (- / +), the wanted start time, a remark and the total. Commit places the
 * order and opens it in OrderDetailActivity, where it is paid. Close or a tap on the dimmed area
 * hides the panel through the host activity.
 */
public class SkillOrderFragment extends BaseFragment {

    public ImageView mSkillIcon;
    public TextView mSkillName;
    public TextView mSkillPrice;
    public ImageView mOrderSub;
    public TextView mOrderNumber;
    public TextView mOrderTime;
    public EditText mOrderRemark;
    public TextView mOrderTotal;
    public View mOrderLayout;
    public View mOrderView;

    public String userId;
    public SkillAuthEntity skillAuthEntity;
    /**
     * Starts at one and never goes below it, because the minus branch only decrements above one.
     * The plus branch has no upper bound.
     */
    public int quantity = 1;
    /**
     * Wanted start time (ms); 0 means now.
     */
    public long requireTime;

    /**
     * The arguments are plain fields, and either may be null: initViews then skips the skill row,
     * and commitOrder returns without a request.
     */
    public static SkillOrderFragment newInstance(String userId, SkillAuthEntity skillAuthEntity) {
        SkillOrderFragment fragment = new SkillOrderFragment();
        fragment.userId = userId;
        fragment.skillAuthEntity = skillAuthEntity;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_skill_order;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        if (skillAuthEntity != null) {
            app.util2.ImageLoader.loadAutoDefault(skillAuthEntity.getSkillIcon(), mSkillIcon);
            mSkillName.setText(skillAuthEntity.getSkillName());
            // Shows price and unit joined by a slash; for example, a price of 30 with unit "h"
            // reads "30/h".
            mSkillPrice.setText(skillAuthEntity.getOrderPrice() + "/" + skillAuthEntity.getUnit());
        }
        refreshQuantity();
    }

    /**
     * The price is parsed through its string form. A value that is not a whole number, such as
     * "12.5" or "null", makes the unit price 0, so the total shows 0 instead of the panel
     * crashing.
     */
    private long unitPrice() {
        if (skillAuthEntity == null || TextUtils.isEmpty(String.valueOf(skillAuthEntity.getOrderPrice()))) {
            return 0L;
        }
        try {
            return Long.parseLong(String.valueOf(skillAuthEntity.getOrderPrice()));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private void refreshQuantity() {
        mOrderNumber.setText(String.valueOf(quantity));
        mOrderSub.setEnabled(quantity > 1);
        // The total is unit price times quantity, for example 30 × 3 → "90", recomputed on every
        // quantity change.
        mOrderTotal.setText(String.valueOf(unitPrice() * quantity));
    }

    public void onViewClicked(View view) {
        // A click rejected by the double-click check is dropped entirely, whichever button it was
        // on.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.skill_order_sub) {
            if (quantity > 1) {
                quantity--;
                refreshQuantity();
            }
        } else if (id == R.id.skill_order_add) {
            quantity++;
            refreshQuantity();
        } else if (id == R.id.skill_order_time) {
            pickTime();
        } else if (id == R.id.skill_order_commit) {
            commitOrder();
        } else if (id == R.id.skill_order_close || id == R.id.skill_order_view) {
            hidePanel();
        }
    }

    private void pickTime() {
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(mContext, (picker, hour, minute) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.set(Calendar.HOUR_OF_DAY, hour);
            chosen.set(Calendar.MINUTE, minute);
            chosen.set(Calendar.SECOND, 0);
            // A time earlier than now means that time tomorrow.
            if (chosen.getTimeInMillis() < System.currentTimeMillis()) {
                // At 15:30, picking 09:00 gives 09:00 tomorrow, while 16:00 stays today. Seconds
                // are zeroed but milliseconds are not, so picking the current minute itself also
                // rolls to tomorrow.
                chosen.add(Calendar.DAY_OF_MONTH, 1);
            }
            requireTime = chosen.getTimeInMillis();
            // The label shows only hour and minute, so a time moved to tomorrow looks the same as
            // one today.
            mOrderTime.setText(String.format("%02d:%02d", hour, minute));
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }

    private void commitOrder() {
        if (skillAuthEntity == null) {
            return;
        }
        // Without a pick, requireTime is still 0 and the order is stamped with the moment of
        // commit.
        long time = requireTime > 0 ? requireTime : System.currentTimeMillis();
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).addOrder(userId,
                        String.valueOf(skillAuthEntity.getSkillId()), quantity, mOrderRemark.getText().toString(), time))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AddOrderEntity>>() {
                    @Override
                    public void onNext(ResultEntity<AddOrderEntity> result) {
                        // Success needs both the flag and data. Otherwise the server's message is
                        // toasted and the panel stays open, keeping quantity, time and remark for
                        // another try.
                        if (result.isSuccess() && result.getData() != null) {
                            hidePanel();
                            Intent intent = new Intent(mContext, OrderDetailActivity.class);
                            intent.putExtra("ORDER_ID", result.getData().getOrderId());
                            startActivity(intent);
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * The host (UserActivity or UserPeiActivity) owns the panel frame and hides it.
     */
    private void hidePanel() {
        // getActivity() can be null if the response arrives after the fragment left its host. The
        // keyboard is then left alone, and the instanceof checks below fail, so nothing is called.
        Activity activity = getActivity();
        if (activity != null) {
            XKeyboardUtil.hideKeyboard(activity);
        }
        // Only these two hosts are handled; in any other activity the keyboard hides but the panel
        // stays visible.
        if (activity instanceof com.dornera.app.activity.UserActivity) {
            ((com.dornera.app.activity.UserActivity) activity).hideSkillOrder();
        } else if (activity instanceof com.dornera.app.activity.UserPeiActivity) {
            ((com.dornera.app.activity.UserPeiActivity) activity).hideOrderPanel();
        }
    }
}
