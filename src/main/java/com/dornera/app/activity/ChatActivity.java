/*
 * Chat screen that hosts a ChatFragment and, above it, a carousel of the chat partner's skills.
 * onCreate puts a new fragment into the chat container, starts loading the gift list into
 * GiftCache, then reads targetId from the "targetId" query parameter of the launching Intent's
 * data URI. If that id is present, it fetches the user's skills. A tap on a skill opens
 * UserPeiActivity with the user and skill ids. getRoomInfo looks up a voice room and either asks
 * for a password first or goes straight into the room.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.fragment.ChatFragment;
import com.dornera.app.widget.SkillHolderView;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.dialog.InputRoomPwdDialog;
import com.wangcheng.olive.R;

import java.util.ArrayList;
import java.util.List;

import app.http.BagApi;
import app.http.FamilyApi;
import app.http.RequestHelper;
import app.http.RoomApi;

import app.common.GiftCache;

import analytics.Analytics;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * 聊天
 * 包含聊天内容fragment
 */
public class ChatActivity extends BaseActivity {

    public String targetId;
    /**
     * 聊天的fragment
     */
    public ChatFragment chatFragment;

    @BindView(R.id.chat_animation)
    public AnimationView mAnimationView;

    @BindView(R.id.chat_frame)
    public View mFrameView;

    @BindView(R.id.chat_skill_banner)
    public ConvenientBanner mConvenientBanner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        // 聊天主体 fragment
        chatFragment = new ChatFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace leaves only this fragment in the container.
        transaction.replace(R.id.chat_container, chatFragment);
        transaction.commit();
        initViews();

        //加载礼物列表
        loadGifts();
        init();
    }

    @Override
    public void init() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A URI such as ...?targetId=42 gives "42", while a missing parameter leaves targetId
            // null and no skill request is made.
            targetId = uri.getQueryParameter("targetId");
        }
        if (!TextUtils.isEmpty(targetId)) {
            loadSkills(targetId);
        }
    }

    /**
     * 展示技能列表
     */
    public final void loadSkills(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class)
                .getSkillsAuthIgnoreVoiceMatch(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillAuthEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillAuthEntity>> value) {
                        if (value.isSuccess()) {
                            // A null or empty list hides the carousel. A failed response changes
                            // nothing and shows no message.
                            if (value.getData().getList() == null || value.getData().getList().isEmpty()) {
                                mConvenientBanner.setVisibility(View.GONE);
                            } else {
                                mConvenientBanner.setVisibility(View.VISIBLE);
                                showSkillBanner(value.getData().getList());
                            }

                        }
                    }

                    @Override
                    public void error(Throwable ex) {

                    }
                }, false));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void getRoomInfo(String roomId, String password, boolean entry) {
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class)
                .getRoomInfo(roomId, password))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfoEntity> value) {
                        if (value.isSuccess()) {
                            if (value.getData().isNeedPass()) {
                                if (!entry) {
                                    new InputRoomPwdDialog(mContext)
                                            .setCancelClickListener(dialog -> {
                                            })
                                            .setConfirmClickListener((dialog, pwd) -> {
                                                getRoomInfo(roomId, pwd, true);
                                            }).show();
                                } else {
                                    // 直接进入
                                    // 跳转声聊房
                                    Analytics.onEvent("goto_voiceroom", getString(R.string.from_chat));
                                    startAudioRoom(value.getData());
                                }
                            } else {
                                Analytics.onEvent("goto_voiceroom", getString(R.string.from_chat));
                                // 跳转声聊房
                                startAudioRoom(value.getData());
                            }
                        } else {
                            XToast.showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {

                    }
                }));
    }

    /**
     * Fetches the gift bag, copies each item's quantity onto its GiftEntity, and stores the
     * flattened list in the GiftCache singleton. A failure response shows the server message.
     */
    public void loadGifts() {
        RequestHelper.request(mContext, ApiClient.createService(BagApi.class)
                .getGiftList()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BagItem<GiftEntity>>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<BagItem<GiftEntity>>> value) {
                if (value.isSuccess()) {
                    List<GiftEntity> temp = new ArrayList<>();
                    for (BagItem<GiftEntity> item : value.getData().getList()) {
                        GiftEntity giftEntity = item.getItem();
                        // This mutates the GiftEntity instance taken from the response rather than
                        // a copy.
                        giftEntity.setQuantity(item.getQuantity());
                        temp.add(giftEntity);
                    }
                    GiftCache.getInstance().setGiftList(temp);
                } else {
                    XToast.showToast(value.getMsg());
                }

            }

            @Override
            public void error(Throwable ex) {

            }
        }, false));
    }

    /**
     * 展示技能banner
     */
    public final void showSkillBanner(List<SkillAuthEntity> skills) {
        // Looping and the dot indicator are set only when there are at least two skills. A single
        // skill page does not loop.
        if (skills.size() > 1) {
            mConvenientBanner.setCanLoop(true);
            mConvenientBanner.setPageIndicator(new int[]{R.drawable.dot_skill, R.drawable.dot_skill_red});
        } else {
            mConvenientBanner.setCanLoop(false);
        }
        // Alpha falls linearly from 1 at the centre to 0.5 one page away. For example, position
        // -0.5 gives 0.5 + 0.5 × 0.5 = 0.75, position 0.5 also gives 0.75, and anything beyond ±1
        // stays at 0.5.
        mConvenientBanner.setPageTransformer(new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (position < -1 || position > 1) {
                    page.setAlpha(0.5f);
                } else if (position < 0) {
                    float alpha = 0.5f + (position + 1) * (1 - 0.5f);
                    page.setAlpha(alpha);
                } else {
                    float alpha = 0.5f + (1 - position) * (1 - 0.5f);
                    page.setAlpha(alpha);
                }
            }
        });
        mConvenientBanner
                .setPages(new CBViewHolderCreator<SkillHolderView>() {
                    @Override
                    public SkillHolderView createHolder() {
                        return new SkillHolderView();
                    }
                }, skills)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the same skills list handed to setPages.
                        SkillAuthEntity data = skills.get(position);
                        Intent intent = new Intent(mContext, UserPeiActivity.class);
                        // Reads the targetId field at click time, which is the id the skills were
                        // loaded for.
                        intent.putExtra("USER_ID", targetId);
                        intent.putExtra("SKILL_ID", data.getSkillId());
                        startActivity(intent);
                    }
                });
    }
}
