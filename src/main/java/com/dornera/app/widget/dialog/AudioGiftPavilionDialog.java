/*
 * A bottom dialog that shows one user's gift showcase, split into lit and unlit gifts, each in a
 * four-column grid. After the views are bound and the grids and adapters are built, a request for
 * the user's showcase fills the counts and both adapters. If more than four gifts are lit, the lit
 * grid is limited to its first four and the expand view toggles that limit. Tapping any gift opens
 * a GiftPavilDetailDialog, and sending from it dismisses this dialog as well.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.GiftNotLightAdapter;
import com.dornera.app.adapter.GiftPravilionAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftPavilionEntity;
import com.dornera.app.entity.WishEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.UserApi;

import analytics.Analytics;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 礼物展示橱窗
 */
public class AudioGiftPavilionDialog extends BaseBottomDialog{

    /**
     * Lit gifts are listed through mGiftPravilionAdapter and unlit ones through
     * mGiftNotLightAdapter.
     */
    @BindView(R.id.rv_has_light)
    public RecyclerView mRvHasLight;
    @BindView(R.id.recycler_view_not)
    public RecyclerView mRvNotLight;
    @BindView(R.id.tv_has_light_num_end)
    public TextView mTvEndLightNum;
    @BindView(R.id.tv_has_light_num)
    public TextView mTvBottomHasLight;
    /**
     * Shows "/" followed by the lit plus unlit total, next to mTvEndLightNum, which shows the lit
     * count.
     */
    @BindView(R.id.tv_total_gift_num)
    public TextView mTvTotalGiftNum;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_expand)
    public TextView mTvExpand;
    @BindView(R.id.tv_unlight_num)
    public TextView mTvUnlightNum;
    @BindView(R.id.ll_not_light)
    public LinearLayout mLlNotLight;


    private GiftPravilionAdapter mGiftPravilionAdapter;
    private GiftNotLightAdapter mGiftNotLightAdapter;
    /**
     * The flag starts true. It only reaches the adapter when loaded data has more than four lit
     * gifts, or when the expand view is tapped.
     */
    private boolean mIsShowOnlyFour = true;//表示是否只显示前四个
    /**
     * The three user values are passed to every detail dialog opened from either grid.
     */
    private String mUserAvatar;
    private String mUserName;
    private String mUserId;

    /**
     * The order here matters. Binding must come before initView because it writes to the bound
     * views. initView must come before initClick and the request because both use the adapters it
     * creates.
     */
    public AudioGiftPavilionDialog(Context context, String userName, String userId, String userAvatar) {
        super(context);
        mContext = context;
        ButterKnife.bind(this, mView);
        init();
        mUserAvatar = userAvatar;
        mUserName = userName;
        mUserId = userId;
        initView(userName);
        initClick();
        getGiftUserExhibition(userId);
    }

    /**
     * On success this fills both grids and every count; on a failed result it shows the server
     * message as a toast. Thrown errors reach an empty handler.
     */
    private void getGiftUserExhibition(String userId){
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getGiftPavilion(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<GiftPavilionEntity>>() {
            @Override
            public void onNext(ResultEntity<GiftPavilionEntity> result) {
                if (result.isSuccess()) {
                    GiftPavilionEntity giftPavilionEntity = result.getData();
                    // A null list counts as zero. For example, six lit gifts and a null unlit list
                    // give "/6" as the total, "6" as the lit count and an unlit count of "0".
                    int lightNum = giftPavilionEntity.getLightList() == null ? 0 : giftPavilionEntity.getLightList().size();
                    int unLightNum = giftPavilionEntity.getUnLightList() == null ? 0 : giftPavilionEntity.getUnLightList().size();
                    mTvTotalGiftNum.setText("/"+ (lightNum + unLightNum));
                    mTvEndLightNum.setText(giftPavilionEntity.getLightList() == null ? "0" :  String.valueOf(giftPavilionEntity.getLightList().size()));
                    mTvBottomHasLight.setText(getContext().getString(R.string.has_light_nums_foramt, giftPavilionEntity.getLightList() != null ?  String.valueOf(giftPavilionEntity.getLightList().size()) : "0"));
                    mGiftPravilionAdapter.setNewInstance(result.getData().getLightList());
                    // The limit applies only above four lit gifts. With seven lit, the grid shows
                    // four and the expand view appears. With exactly four, all are shown and the
                    // expand view is GONE.
                    if (result.getData().getLightList() != null && result.getData().getLightList().size() > 4) {
                        mGiftPravilionAdapter.enableLimit(mIsShowOnlyFour);
                    }
                    mTvUnlightNum.setText(getContext().getString(R.string.has_not_light_nums_foramt, String.valueOf(unLightNum)));
                    mTvExpand.setVisibility(giftPavilionEntity.getLightList() == null || giftPavilionEntity.getLightList().size() <= 4 ? View.GONE : View.VISIBLE);
                    mGiftNotLightAdapter.setNewInstance(giftPavilionEntity.getUnLightList());
                    // An empty or null unlit list hides both its header layout and its grid.
                    // Nothing here makes them visible again.
                    if (giftPavilionEntity.getUnLightList() == null || giftPavilionEntity.getUnLightList().size() == 0) {
                        mLlNotLight.setVisibility(View.GONE);
                        mRvNotLight.setVisibility(View.GONE);
                    }
                } else {
                    XToast.showToast(result.getMsg());
                }
            }

            // Errors are swallowed, so the counts and grids keep the state initView left them in.
            @Override
            public void error(Throwable e) {

            }
        },false));
    }

    /**
     * The two handlers differ only in the int passed to the detail dialog: 1 from the lit grid and
     * 0 from the unlit grid. Both pass the gift's remark and the showcase owner's id, avatar and
     * name.
     */
    private void initClick(){
        mGiftPravilionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped gift is read from the adapter's data by click position.
                GiftEntity entity = (GiftEntity) adapter.getData().get(position);
                GiftPavilDetailDialog dialog = new GiftPavilDetailDialog(mContext, 1, entity, mUserId, mUserAvatar, mUserName, entity.getRemark());
                dialog.show();
                Analytics.onEvent("databox_giftPavilion_item_giftList_click");
                // The listener is attached after show. Any send from the detail dialog dismisses
                // this showcase, and the WishEntity is not used.
                dialog.setOnSendClickListener(new GiftPavilDetailDialog.onSendClickListener() {
                    @Override
                    public void onSendClickListener(WishEntity wishEntity) {
                        dismiss();
                    }
                });
            }
        });
        mGiftNotLightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                GiftEntity entity = (GiftEntity) adapter.getData().get(position);
                GiftPavilDetailDialog dialog = new GiftPavilDetailDialog(mContext, 0, entity,mUserId, mUserAvatar, mUserName, entity.getRemark());
                dialog.show();
                Analytics.onEvent("databox_giftPavilion_item_giftList_click");
                dialog.setOnSendClickListener(new GiftPavilDetailDialog.onSendClickListener() {
                    @Override
                    public void onSendClickListener(WishEntity wishEntity) {
                        dismiss();
                    }
                });
            }
        });
    }

    private void initView(String userName){
        mTvName.setText(getContext().getString(R.string.gift_pav_name_format, userName));
        // Four columns match the four-item limit, so the collapsed lit grid fills exactly one row.
        mRvHasLight.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvNotLight.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRvHasLight.setHasFixedSize(true);
        mRvNotLight.setHasFixedSize(true);
        mRvHasLight.setNestedScrollingEnabled(false);
        mRvNotLight.setNestedScrollingEnabled(false);
        mGiftPravilionAdapter = new GiftPravilionAdapter();
        mGiftNotLightAdapter = new GiftNotLightAdapter();
        mRvHasLight.setAdapter(mGiftPravilionAdapter);
        mRvNotLight.setAdapter(mGiftNotLightAdapter);
        // createFromAsset throws if the font asset is missing, which would fail the constructor.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/FastFishNumber-Bold.otf");
        mTvEndLightNum.setTypeface(typeface);
    }

    @OnClick({R.id.tv_expand, R.id.iv_tips})
    public void onViewClickListener(View view){
        switch (view.getId()) {
            case R.id.tv_expand:
                // Each tap flips the limit. Collapsed (true) becomes expanded with the up-arrow
                // icon and close_comment text, and the next tap restores the collapsed state. The
                // expand view is only visible when there are more than four lit gifts.
                mIsShowOnlyFour = !mIsShowOnlyFour;
                Drawable drawable = getContext().getResources().getDrawable(mIsShowOnlyFour ? R.drawable.icon_arrow_expand : R.drawable.icon_up_expand);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvExpand.setCompoundDrawables(null, null, drawable,  null);
                mGiftPravilionAdapter.enableLimit(mIsShowOnlyFour);
                mTvExpand.setText(getContext().getString(mIsShowOnlyFour ? R.string.open_comment : R.string.close_comment));
                // The event is logged only on taps that leave the list collapsed.
                if (mIsShowOnlyFour) {
                    Analytics.onEvent("databox_giftPavilion_item_open_click");
                }
                break;
            case R.id.iv_tips:
                // The help page is shown only when the host context is an RtcRoomActivity, because
                // its fragment manager is needed to show a DialogFragment. From any other context
                // the tap does nothing.
                DialogFragment pigWebDialog = PigWebDialog.getInstance("http://inappv2.host.example/template/message?infoId=648441755598848&showStyle=1");
                if (mContext instanceof RtcRoomActivity) {
                    pigWebDialog.show(((RtcRoomActivity) mContext).getSupportFragmentManager(), "GiftPav");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gift_pavilion;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }
}
