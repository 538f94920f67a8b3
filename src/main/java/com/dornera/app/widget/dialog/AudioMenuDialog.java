/*
 * Shows a bottom sheet of room options: a four-column grid of menu tabs, plus fixed buttons for
 * share, user, earpiece, gift animation, mount animation and message settings. Taps on the grid
 * and on the buttons both end in the abstract onClick(int), so a subclass handles every action
 * through a single integer id. The state setters copy current room state into tab stat values or
 * label styling after construction, and each returns this so calls can be chained. The gift and
 * mount animation buttons flip shared static flags in Constants and save them through UserSettings
 * before they notify the subclass.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.RoomMenuAdapter;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RoomMenuTab;
import com.wangcheng.olive.R;

import java.util.List;

import app.user.UserSettings;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.view.recycler.CustomGridLayoutManager;

public abstract class AudioMenuDialog extends BaseBottomDialog {
    @BindView(R.id.dialog_menu_recycler)
    public RecyclerView mOptionRecycler;
    /**
     * Label whose text setSpeakerphone switches; clicking it reports id 21.
     */
    @BindView(R.id.dialog_menu_earpiece)
    public TextView mSpeakerphone;

    /**
     * Gift animation label styled by setGiftAnimState; clicking it toggles the same flag as the
     * dialog_menu_anim button.
     */
    @BindView(R.id.dialog_state_gift)
    public TextView mGiftState;
    /**
     * Mount animation label; it has no click binding of its own and is restyled when
     * dialog_menu_mount is clicked.
     */
    @BindView(R.id.dialog_state_mount)
    public TextView mountState;

    /**
     * Message filter label, initialised in the constructor from the stored IS_FILLTER_MESSAGE
     * value, which defaults to false.
     */
    @BindView(R.id.dialog_state_message)
    public TextView mTvMessageState;

    private RoomMenuAdapter mMenuAdapter;
    /**
     * Tabs supplied by the caller and handed to the adapter; the state setters read and change
     * tabs through mMenuAdapter.getData().
     */
    private List<RoomMenuTab> mMenuTabs;

    public AudioMenuDialog(Context context, List<RoomMenuTab> menuTabs) {
        super(context);
        // Binding has to come before initViews and setMessageState, because both of them use the
        // bound views, which are still null until this call.
        ButterKnife.bind(this, mView);
        this.mMenuTabs = menuTabs;
        initViews();
        //初始化消息过滤的值
        setMessageState((Boolean) SpUtils.get(mContext, "IS_FILLTER_MESSAGE", false));
    }


    /**
     * Lays the tabs out four per row, so eight tabs fill two rows, and sends a tapped tab's own id
     * to onClick, letting grid ids and button ids share one handler.
     */
    private void initViews() {
        mOptionRecycler.setLayoutManager(new CustomGridLayoutManager(mContext, 4));
        mMenuAdapter = new RoomMenuAdapter(mMenuTabs);
        mOptionRecycler.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RoomMenuTab menuTab = (RoomMenuTab) adapter.getItem(position);
                onClick(menuTab.getId());
            }
        });
    }

    /**
     * 是否开启心值
     */
    public AudioMenuDialog setHeartValueState(boolean isOpen) {
        // The loop scans every tab rather than stopping at the first match, so each tab with id 1
        // gets stat 1 when open or 0 when closed, and only that row is redrawn. With no such tab
        // the call changes nothing and still returns this.
        for (RoomMenuTab menuTab : mMenuAdapter.getData()) {
            if (menuTab.getId() == 1) {
                menuTab.setStat(isOpen ? 1 : 0);
                mMenuAdapter.notifyItemChanged(mMenuAdapter.getData().indexOf(menuTab));
            }
        }
        return this;
    }

    public AudioMenuDialog setFreeMicState(boolean isMute) {

        // Same pattern for tabs with id 2; isMute true stores stat 1.
        for (RoomMenuTab menuTab : mMenuAdapter.getData()) {
            if (menuTab.getId() == 2) {
                menuTab.setStat(isMute ? 1 : 0);
                mMenuAdapter.notifyItemChanged(mMenuAdapter.getData().indexOf(menuTab));
            }
        }
        return this;
    }

    /**
     * 是否扬声器外放
     */
    public AudioMenuDialog setSpeakerphone(boolean isOpen) {
        // True selects the using_earpiece string and false selects using_loudspeaker; only the
        // text changes, not the selected state or the colour.
        mSpeakerphone.setText(ResourceUtils.getString(isOpen ? R.string.using_earpiece : R.string.using_loudspeaker));
        return this;
    }


    public AudioMenuDialog setLockNoticeState(boolean isOpen) {
        for (RoomMenuTab menuTab : mMenuAdapter.getData()) {
            // Same pattern for tabs with id 5.
            if (menuTab.getId() == 5) {
                menuTab.setStat(isOpen ? 1 : 0);
                mMenuAdapter.notifyItemChanged(mMenuAdapter.getData().indexOf(menuTab));
            }
        }
        return this;
    }

    /**
     * pk
     */
    public AudioMenuDialog setPkRoomState(boolean isOpen) {
        for (RoomMenuTab menuTab : mMenuAdapter.getData()) {
            // Same pattern for tabs with id 18.
            if (menuTab.getId() == 18) {
                menuTab.setStat(isOpen ? 1 : 0);
                mMenuAdapter.notifyItemChanged(mMenuAdapter.getData().indexOf(menuTab));
            }
        }
        return this;
    }

    /**
     * 锁房间
     */
    public AudioMenuDialog setLockRoomState(boolean isOpen) {
        for (RoomMenuTab menuTab : mMenuAdapter.getData()) {
            // Same pattern for tabs with id 4; for example, isOpen false stores stat 0 and redraws
            // only that row.
            if (menuTab.getId() == 4) {
                menuTab.setStat(isOpen ? 1 : 0);
                mMenuAdapter.notifyItemChanged(mMenuAdapter.getData().indexOf(menuTab));
            }
        }
        return this;
    }

    /**
     * 是否开启礼物动画
     */
    public AudioMenuDialog setGiftAnimState(boolean isOpen) {
        // Selected state, text and colour change together: open gives enabled_menu in txt_3af, and
        // closed gives closed_menu in white. setMountAnimState and setMessageState style their
        // labels the same way.
        mGiftState.setSelected(isOpen);
        mGiftState.setText(ResourceUtils.getString(isOpen ? R.string.enabled_menu : R.string.closed_menu));
        mGiftState.setTextColor(ResourceUtils.getColor(isOpen ? R.color.txt_3af : R.color.white));
        return this;
    }

    /**
     * 是否开启座驾动画
     */
    public AudioMenuDialog setMountAnimState(boolean isOpen) {
        mountState.setSelected(isOpen);
        mountState.setText(ResourceUtils.getString(isOpen ? R.string.enabled_menu : R.string.closed_menu));
        mountState.setTextColor(ResourceUtils.getColor(isOpen ? R.color.txt_3af : R.color.white));
        return this;
    }


    /**
     * 是否过滤消息
     */
    public AudioMenuDialog setMessageState(boolean isOpen) {
        mTvMessageState.setSelected(isOpen);
        mTvMessageState.setText(ResourceUtils.getString(isOpen ? R.string.enabled_menu : R.string.closed_menu));
        mTvMessageState.setTextColor(ResourceUtils.getColor(isOpen ? R.color.txt_3af : R.color.white));
        return this;
    }


    /**
     * Receives tab ids from the grid (1, 2, 4, 5 and 18 appear in the setters) and the codes 20 to
     * 25 from the buttons, so the two sets must stay distinct for a subclass to tell them apart.
     */
    public abstract void onClick(int id);

    @OnClick({R.id.dialog_menu_share, R.id.dialog_menu_mount, R.id.dialog_menu_user, R.id.dialog_menu_anim, R.id.dialog_menu_earpiece, R.id.dialog_state_gift, R.id.dialog_menu_message})
    public void onViewClicked(View view) {
        // Share, user, earpiece and message only forward a code (23, 20, 21 and 24) and leave the
        // work to the subclass; for example, this click does not restyle the message label.
        switch (view.getId()) {
            case R.id.dialog_menu_share:
                onClick(23);
                break;
            case R.id.dialog_menu_mount: {
                // The shared flag is flipped first so that the saved setting, the label and the
                // subclass callback all see the new value. For example, true becomes false, false
                // is saved, the label shows closed_menu, and then onClick(25) runs.
                Constants.isRtcMountAnimOpen = !Constants.isRtcMountAnimOpen;
                UserSettings.getInstance().setMountAnimEnabled(mContext, Constants.isRtcMountAnimOpen);
                setMountAnimState(Constants.isRtcMountAnimOpen);
                onClick(25);
                break;
            }
            case R.id.dialog_menu_user:
                onClick(20);
                break;
            case R.id.dialog_state_gift:
            // The gift label and the anim button fall into the same branch, so either one toggles
            // the same flag and reports 22.
            case R.id.dialog_menu_anim: {
                Constants.isRtcGiftAnimOpen = !Constants.isRtcGiftAnimOpen;
                UserSettings.getInstance().setGiftAnimEnabled(mContext, Constants.isRtcGiftAnimOpen);
                setGiftAnimState(Constants.isRtcGiftAnimOpen);
                onClick(22);
                break;
            }
            case R.id.dialog_menu_earpiece:
                onClick(21);
                break;
            case R.id.dialog_menu_message:
                onClick(24);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_menu;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }
}
