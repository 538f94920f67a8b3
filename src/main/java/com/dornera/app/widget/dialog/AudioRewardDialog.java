/*
 * Gift reward dialog for an audio. It shows the recipient's avatar and name, a horizontal list of
 * gifts and a radio group for the quantity. The reward button passes the chosen gift id and
 * quantity to the hosting MusicPlayerActivity. newInstance packs the avatar URL, name and gift
 * list into the arguments Bundle. createView reads them back and then runs initViews, which fills
 * the views and gives the list to the adapter. The adapter tracks which gift is selected; with no
 * selection the reward button does nothing.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.noober.background.view.BLRadioGroup;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.adapter.AudioRewardAdapter;
import com.dornera.app.entity.AudioRewardGiftsEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.ArrayList;

import x.lib.utils.XOnClickListener;
import x.lib.view.image.round.RoundedImageView;

public class AudioRewardDialog extends BaseDialogFragment {

    @BindView(R.id.iv_img)
    public RoundedImageView mIvImg;
    @BindView(R.id.tv_name)
    public AppCompatTextView mTvName;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.rg_gift_num)
    public BLRadioGroup mRgGiftNum;
    private AudioRewardAdapter mAudioRewardAdapter;
    private String mHeadUrl;
    private String mName;
    private ArrayList<AudioRewardGiftsEntity> mGifts;

    public static AudioRewardDialog newInstance(String headUrl, String name, ArrayList<AudioRewardGiftsEntity> gifts) {
        AudioRewardDialog dialog = new AudioRewardDialog();
        Bundle bundle = new Bundle();
        bundle.putString("headUrl", headUrl);
        bundle.putString("name", name);
        // The gift list travels as a Serializable, which is why createView must cast it back with
        // an unchecked cast.
        bundle.putSerializable("gifts", gifts);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_reward;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public void createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString with a default returns "" both when the key is missing and when it holds
            // null. So newInstance with a null name shows an empty name rather than null.
            mHeadUrl = bundle.getString("headUrl", "");
            mName = bundle.getString("name", "");
            //noinspection unchecked
            mGifts = (ArrayList<AudioRewardGiftsEntity>) bundle.getSerializable("gifts");
        }
        initViews();
        init();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Half dimming darkens the player behind the dialog.
            dialog.getWindow().getAttributes().dimAmount = 0.5f;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, mView);
    }

    @Override
    public void initViews() {
        ImageLoader.loadAutoDefault(mHeadUrl, mIvImg);
        mTvName.setText(mName);
        mRvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        RecyclerView.ItemAnimator itemAnimator = mRvList.getItemAnimator();
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(200);
            itemAnimator.setMoveDuration(200);
        }
        mAudioRewardAdapter = new AudioRewardAdapter();
        mRvList.setAdapter(mAudioRewardAdapter);

        mAudioRewardAdapter.setNewInstance(mGifts);
        mAudioRewardAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a gift only records it as selected in the adapter; audioReward reads it from
            // there later.
            mAudioRewardAdapter.setSelectedPosition(position);
        });
    }

    @OnClick({R.id.tv_reward})
    public void onViewClicked(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        if (view.getId() == R.id.tv_reward) {
            audioReward();
        }
    }

    private void audioReward() {
        AudioRewardGiftsEntity selectedItem = mAudioRewardAdapter.getSelectedItem();
        // With no gift selected, the click is ignored and the dialog stays open.
        if (selectedItem == null) return;

        // With any other host, no reward is sent, but the dialog still dismisses below.
        if (mContext instanceof MusicPlayerActivity) {
            // The count stays 1 when no listed button is checked, for example when
            // getCheckedRadioButtonId returns -1. Checking the 52 button sends 52.
            int count = 1;
            switch (mRgGiftNum.getCheckedRadioButtonId()) {
                case R.id.rb_gift_num_8:    // 8
                    count = 8;
                    break;
                case R.id.rb_gift_num_18:    // 18
                    count = 18;
                    break;
                case R.id.rb_gift_num_52:    // 52
                    count = 52;
                    break;
                case R.id.rb_gift_num_99:    // 99
                    count = 99;
                    break;
                default:
                    break;
            }
            ((MusicPlayerActivity) mContext).rewardAudio(selectedItem.getGiftId(), count);
        }
        dismiss();
    }
}
