/*
 * Shows a bottom dialog for publishing an order aimed at one user in one room. The avatar and name
 * come from the constructor arguments. The skill list is loaded from DispatchApi.getSkills, the
 * user picks a gender filter, a fee and a description, and addOrder is called with them. The
 * constructor runs in a fixed order: it binds the views, initView creates the adapter, initClick
 * attaches listeners to that adapter, and initData starts the network load whose callback fills
 * the adapter. mSelectSkillId and mGender are written by the taps and read once at submit. An
 * optional Callback hears about a successful submit.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.OnlingSkillAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SkillEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.http.DispatchApi;
import app.http.RequestHelper;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

public class OnlineDisOrderDialog extends BaseBottomDialog {

    @BindView(R.id.iv_avatar)
    public ImageView mIvAvatar;

    @BindView(R.id.tv_order_name)
    public TextView mTvOrderName;

    @BindView(R.id.tv_male)
    public TextView mTvMale;

    @BindView(R.id.tv_female)
    public TextView mTvFemale;

    @BindView(R.id.tv_all)
    public TextView mTvAll;

    @BindView(R.id.recycler_view_skill)
    public RecyclerView mRvSkill;

    @BindView(R.id.edt_fee)
    public AppCompatEditText mEdtFee;

    @BindView(R.id.edt_desc)
    public AppCompatEditText mEdtDesc;

    @BindView(R.id.tv_input_num)
    public TextView mTvInputNum;

    @BindView(R.id.tv_submit_order)
    public TextView mTvSubmitOrder;

    /**
     * Created in initView. It must exist before initClick registers its item listener and before
     * the getSkills response calls setNewInstance on it.
     */
    private OnlingSkillAdapter mSkillAdapter;

    /**
     * Id of the single selected skill, or null. It is set to the first remaining skill after
     * loading and updated on each tap. Submit does nothing while it is empty, for example when
     * loading failed or every skill was filtered out.
     */
    private String mSelectSkillId;

    // 0-不限 1-男 2-女
    private int mGender = 0;

    /**
     * mUserId is sent with the order and must be non-empty for submit to proceed; the avatar and
     * name are only displayed.
     */
    private String mUserId, mUserName, mUserAvatar;

    /**
     * Passed unchanged to addOrder as the last argument.
     */
    private String mRoomId;

    /**
     * May be null; it is only consulted after a successful submit.
     */
    private Callback mCallback;

    /**
     * Fetches the skill list, drops the voice-match skills, preselects the first one left and
     * hands the list to the adapter. Server-side failures are reported with the server message as
     * a toast.
     */
    private void getSkills() {
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class).getSkills())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SkillEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SkillEntity>> entity) {
                        if (entity.isSuccess()) {
                            List<SkillEntity> list = entity.getData().getList();
                            // 过滤掉语音匹配的项目
                            Iterator<SkillEntity> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                SkillEntity item = iterator.next();
                                if (item.getVoiceMatchEnable() == 1) {
                                    iterator.remove();
                                }
                            }
                            // With nothing left, mSelectSkillId keeps its previous value, which is
                            // null on first load, so submit stays a no-op.
                            if (!list.isEmpty()) {
                                mSelectSkillId = list.get(0).getSkillId();
                                list.get(0).setSelected(true);
                            }
                            // Called even for an empty list, which replaces whatever the adapter
                            // held before.
                            mSkillAdapter.setNewInstance(list);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }, false));
    }

    /**
     * The order of the calls below matters: initClick dereferences mSkillAdapter, which only
     * initView creates.
     */
    public OnlineDisOrderDialog(Context context, String userId, String avatar, String name, String roomId) {
        super(context);
        // mView comes from the base class, so binding can only happen after super has run.
        ButterKnife.bind(this, mView);
        // initView and getSkills read mContext, so it is assigned before them.
        this.mContext = context;
        this.mUserId = userId;
        this.mUserName = name;
        this.mUserAvatar = avatar;
        this.mRoomId = roomId;
        initView();
        initClick();
        initData();
    }

    private void initClick() {
        mSkillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Unchecked cast; the adapter only ever receives the SkillEntity list from
                // getSkills.
                List<SkillEntity> list = (List<SkillEntity>) adapter.getData();
                mSelectSkillId = list.get(position).getSkillId();
                // Keeps exactly one item selected. The tapped position is marked and every other
                // item is cleared, then the whole list is redrawn.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelected(i == position);
                }
                mSkillAdapter.notifyDataSetChanged();
            }
        });

        // 支付金额
        mEdtFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The submit button is dimmed to 40% and disabled whenever the fee text is empty.
                // Only emptiness is checked, not whether the text is a number.
                mTvSubmitOrder.setAlpha(TextUtils.isEmpty(editable) ? 0.4f : 1);
                mTvSubmitOrder.setEnabled(!TextUtils.isEmpty(editable));
            }
        });

        mEdtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 20; for example, 7 typed characters display as
                // 7/20.
                mTvInputNum.setText(editable.length() + "/20");
            }
        });
    }

    private void initData() {
        ImageLoader.loadAutoDefault(mUserAvatar, mIvAvatar);
        mTvOrderName.setText(mUserName);
        // 技能列表
        getSkills();
    }

    private void initView() {
        // Preselects the unrestricted option so the UI matches the default mGender of 0.
        mTvAll.setSelected(true);
        // 技能
        mRvSkill.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mSkillAdapter = new OnlingSkillAdapter();
        mRvSkill.setAdapter(mSkillAdapter);
    }

    @OnClick({R.id.iv_close, R.id.tv_male, R.id.tv_female, R.id.tv_all, R.id.tv_submit_order})
    public void onViewClickListener(View view) {
        // Each gender case selects exactly one of the three options and sets mGender to match: 1
        // for male, 2 for female, 0 for unrestricted.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_male:
                // 男
                mGender = 1;
                mTvAll.setSelected(false);
                mTvFemale.setSelected(false);
                mTvMale.setSelected(true);
                break;
            case R.id.tv_female:
                // 女
                mGender = 2;
                mTvAll.setSelected(false);
                mTvFemale.setSelected(true);
                mTvMale.setSelected(false);
                break;
            case R.id.tv_all:
                // 不限
                mGender = 0;
                mTvAll.setSelected(true);
                mTvFemale.setSelected(false);
                mTvMale.setSelected(false);
                break;
            case R.id.tv_submit_order:
                // Without a selected skill or a user id the tap is ignored and the dialog stays
                // open.
                if (TextUtils.isEmpty(mSelectSkillId) || TextUtils.isEmpty(mUserId)) return;
                // The dialog closes before the request is sent, so the result is reported only
                // through the toast and the callback.
                dismiss();
                // 发布
                submitOder();
                break;
            default:
                break;
        }
    }

    private void submitOder() {
        // The fee and description are sent as the raw field text, the gender as its int code, and
        // the constant 1 and mRoomId are passed as they are.
        RequestHelper.request(mContext, ApiClient.createService(DispatchApi.class).addOrder(mSelectSkillId, mGender, mEdtFee.getText().toString(), mEdtDesc.getText().toString(), mUserId, 1, mRoomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(ResourceUtils.getString(R.string.submit_success));
                            // The callback is optional, so a caller that never set one still gets
                            // the toast.
                            if (mCallback != null) {
                                mCallback.submitSuccess();
                            }

                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                }, false));
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_online_dis;
    }

    /**
     * Can be called any time before a submit succeeds, because the field is read only inside
     * onNext.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Lets the opener react, for example by refreshing, after an order was published.
     */
    public interface Callback {
        void submitSuccess();
    }
}
