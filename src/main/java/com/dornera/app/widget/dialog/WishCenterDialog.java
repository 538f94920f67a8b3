/*
 * Builds a bottom sheet of the user's wishes in code and starts loading them from its constructor.
 * Each switch flip in the adapter calls setWishStatus, which sends the new status, toasts the
 * outcome, and then reloads the list. The reload happens on success, refusal or network error
 * alike, so the switches always return to the server's state. loadWishes records which wish is
 * open in openWishTaskId, and setWishStatus reads it to tell a first opening from a change of open
 * wish.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornera.app.adapter.VowAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.WishEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;
import app.util2.ResourceUtils;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;

/**
 * The wish center over a room (from the today's-wish sheet): the user's wishes with a switch each;
 * switching one on opens that wish (the server keeps one open), switching off closes it.
 */
public class WishCenterDialog extends Dialog {

    public RecyclerView mRecyclerView;
    public VowAdapter mAdapter;
    /**
     * Task id of a wish with status 1 in the last loaded list, or null if none. If several have
     * status 1, the last one in list order is kept.
     */
    private String openWishTaskId;

    public WishCenterDialog(Context context) {
        super(context, R.style.BottomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = XDpUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float radius = XDpUtil.dp2px(12);
        // GradientDrawable takes radius pairs for top-left, top-right, bottom-right, then
        // bottom-left, so only the top corners of the sheet are rounded.
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText(R.string.tab_vow_center);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xff303133);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new VowAdapter(false) {
            @Override
            public void onSwitchChanged(String wishTaskId, String wishText, boolean isChecked, Switch switchView) {
                // On maps to status 1 and off to 0. The switch view is not changed here; the
                // reload after the reply redraws it.
                setWishStatus(wishTaskId, wishText, isChecked ? 1 : 0);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        root.addView(mRecyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XDpUtil.dp2px(360)));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        loadWishes();
    }

    public final void loadWishes() {
        RequestHelper.request(getContext(), ApiClient.createService(RoomApi.class).getWishList())
                .subscribe(new ProgressSubscriber<>(getContext(), new HttpOnNextListener<ResultEntity<ListEntity<WishEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<WishEntity>> entity) {
                        if (entity.isSuccess() && entity.getData() != null) {
                            // Reset before the scan, so a list with no open wish, or a null list,
                            // leaves null instead of the previous id.
                            openWishTaskId = null;
                            if (entity.getData().getList() != null) {
                                for (WishEntity wish : entity.getData().getList()) {
                                    if (wish.getStatus() == 1) {
                                        openWishTaskId = wish.getWishTaskId();
                                    }
                                }
                            }
                            mAdapter.setNewInstance(entity.getData().getList());
                        } else {
                            // On a refused load, the list on screen and openWishTaskId both keep
                            // their previous values.
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable error) {
                    }
                }, false));
    }

    private void setWishStatus(String wishTaskId, String wishText, int status) {
        RequestHelper.request(getContext(), ApiClient.createService(RoomApi.class).setWishTaskSwitch(wishTaskId, status))
                .subscribe(new ProgressSubscriber<>(getContext(), new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            if (status == 1) {
                                // If open id "A" is recorded and "B" is switched on, the change
                                // message shows. If nothing was recorded, or "B" itself was, the
                                // wish text appears with the opened message.
                                if (openWishTaskId == null || openWishTaskId.equals(wishTaskId)) {
                                    XToast.showToast(wishText + " " + ResourceUtils.getString(R.string.vow_open_success));
                                } else {
                                    XToast.showToast(R.string.vow_changed_success);
                                }
                            } else {
                                XToast.showToast(R.string.vow_close_success);
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                        // Reloading after every reply flips a refused switch back, and it shows
                        // the previously open wish as off once another takes its place.
                        loadWishes();
                    }

                    @Override
                    public void error(Throwable error) {
                        // After a network error the reload also restores the switches to what the
                        // server holds.
                        loadWishes();
                    }
                }));
    }
}
