/*
 * Collects user feedback: a suggestion type chosen from a server-loaded list, free text with a
 * live length counter, up to four pictures from camera or gallery, and a phone number. onCreate
 * binds the views, then initViews builds the picture grid, init creates the image picker and
 * requests the types, and initClicks attaches listeners, an order later steps rely on. On submit
 * each picture with a local path is uploaded; onSuccess gathers the returned URLs and, once all
 * pending uploads have reported, sends everything in one request and closes the screen after a
 * short delay.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.ReportImgAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ImgEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.SuggestTypeEntity;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.dornera.app.widget.pop.FeedPop;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.AppCommonApi;
import app.http.RequestHelper;
import app.http.UserApi;

import app.common.ImageUploader;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XSystemUtil;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.toolbar.XToolBar;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback, ImageUploader.UploadCallback {

    @BindView(R.id.feed_vip)
    public View mVip;
    @BindView(R.id.feed_spinner)
    public View mSpinner;
    @BindView(R.id.feed_spinner_txt)
    public TextView mTvSpinner;
    @BindView(R.id.feed_spinner_icon)
    public ImageView mIvSpinnerIcon;
    @BindView(R.id.feed_edit)
    public EditText mEditText;
    @BindView(R.id.feed_edit_words)
    public TextView mTvWords;
    @BindView(R.id.feed_pic_counts)
    public TextView mTvPicCounts;
    @BindView(R.id.feed_pic_recycler)
    public RecyclerView mRecyclerView;
    @BindView(R.id.feed_edit_phone)
    public EditText mEditPhone;
    @BindView(R.id.customer_1)
    public Group mCustomerGroup1;
    @BindView(R.id.customer_2)
    public Group mCustomerGroup2;
    @BindView(R.id.customer_1_content)
    public TextView mCustomer1;
    @BindView(R.id.customer_2_content)
    public TextView mCustomer2;


    public XToolBar toolbar;
    public ReportImgAdapter imgAdapter;

    public FeedPop spinnerPop;
    public TakeOptionDialog optionDialog;
    public ImagePickerHelper imagePicker;

    /**
     * Zero until a type is picked in the spinner; the submit button refuses to send while it is
     * zero.
     */
    public int suggestCode;
    public List<SuggestTypeEntity> suggestTypes;
    /**
     * Number of uploads started by the last submit, compared against uploadedUrls.size() in
     * onSuccess to know when every upload has returned.
     */
    public int pendingUploads;
    /**
     * Remote URLs gathered from finished uploads, sent as a JSON list with the feedback; cleared
     * on each submit.
     */
    public List<String> uploadedUrls = new ArrayList<>();

    /**
     * Pairs with onSuccess2 and onError2, which dismiss the loading dialog shown here.
     */
    @Override
    public void onStart2() {
        showLoadingDialog();
    }

    public final String getPhone() {
        // Trimmed, unlike getContent, whose text is sent as typed and is trimmed only for the
        // emptiness check on submit.
        return mEditPhone.getText().toString().trim();
    }

    @Override
    public void onSuccess2(String localUrl, String url) {
        dismissLoadingDialog();
        // The last grid item is the add placeholder; it is overwritten with the new picture, the
        // counter is set from the size before any placeholder is re-added, and a new placeholder
        // is appended only while fewer than four pictures exist. Example: [placeholder] becomes
        // [picture], shows 1/4, then [picture, placeholder]; with three pictures plus placeholder,
        // the fourth replaces it, shows 4/4, and no placeholder returns.
        imgAdapter.setData(imgAdapter.getData().size() - 1, new ImgEntity(1, url));
        mTvPicCounts.setText(imgAdapter.getData().size() + "/4");
        if (imgAdapter.getData().size() < 4) {
            imgAdapter.addData(new ImgEntity(-1, null));
        }
    }

    @Override
    public void onError2(String error) {
        dismissLoadingDialog();
        XToast.showToast(error);
    }

    @Override
    public void onProgress(double progress) {
    }

    public final String getContent() {
        return mEditText.getText().toString();
    }

    @Override
    public void onError(Throwable throwable) {
        // Closes the loading dialog opened on submit so the screen is not left blocked after a
        // failure.
        dismissLoadingDialog();
    }

    public final void loadSuggestTypes() {
        // Fills suggestTypes when the server reports success, otherwise shows its message; until
        // this arrives, showSpinner does nothing.
        RequestHelper.request(mContext, ApiClient.createService(AppCommonApi.class).getSuggestTypeList())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<SuggestTypeEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<SuggestTypeEntity>> entity) {
                        if (entity.isSuccess()) {
                            suggestTypes = entity.getData().getList();
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    public final void showOptionDialog() {
        // Built once and reused: option one opens the camera and option two the gallery, and their
        // results reach the picker through onActivityResult.
        if (optionDialog == null) {
            optionDialog = new TakeOptionDialog(mContext) {
                @Override
                public void optionOne() {
                    imagePicker.takePhoto();
                }

                @Override
                public void optionTwo() {
                    imagePicker.pickImage();
                }
            };
        }
        optionDialog.show();
    }

    public final void showSpinner() {
        // Without the type list there is nothing to show, so taps before the request returns are
        // ignored.
        if (suggestTypes == null) return;
        // The popup is created on first use and keeps the list it was given at that moment.
        if (spinnerPop == null) {
            spinnerPop = new FeedPop<>(mContext, mSpinner, suggestTypes, new FeedPop.PopupListener() {
                @Override
                public void dismiss() {
                    mIvSpinnerIcon.setImageResource(R.drawable.icon_spinner_icon_down);
                }

                @Override
                public void select(int index) {
                    // Stores the chosen type's code for submission, shows its name and switches
                    // the label from its placeholder look to the normal text colour.
                    suggestCode = suggestTypes.get(index).getCode();
                    mTvSpinner.setText(suggestTypes.get(index).getTypeName());
                    mTvSpinner.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_303));
                }
            });
        }
        // The arrow points up while the popup is open and is set back down by the popup's dismiss
        // callback.
        mIvSpinnerIcon.setImageResource(R.drawable.icon_spinner_icon_up);
        spinnerPop.show();
    }

    public final void submitFeedback(String content, String url, int code, String contactPhone) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).feedback(content, url, code, contactPhone))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        // On success a toast confirms and the activity finishes 1000 ms later,
                        // leaving time for the toast to be seen; on failure the server message is
                        // shown and the screen stays open.
                        dismissLoadingDialog();
                        if (entity.isSuccess()) {
                            XToast.showToastImage(getString(R.string.hint_suggest_success), R.drawable.icon_toast_success);
                            BackgroundTasks.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000L);
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public void onSuccess(String localUrl, String url) {
        // Gives every grid item whose local path equals the uploaded file its remote URL, adding
        // one URL per match. When the URL count reaches pendingUploads, every upload from this
        // submit has returned and the feedback is sent; with two pictures, for example, the
        // request goes out on the second callback.
        for (ImgEntity entity : imgAdapter.getData()) {
            if (localUrl.equals(entity.getPath())) {
                entity.setUrl(url);
                uploadedUrls.add(url);
            }
        }
        if (pendingUploads == uploadedUrls.size()) {
            submitFeedback(getContent(), XJSONUtils.toJson(uploadedUrls), suggestCode, getPhone());
        }
    }

    @Override
    public void init() {
        // The picker must exist before the option dialog can call it, and loadSuggestTypes starts
        // the type request as soon as the screen opens.
        imagePicker = new ImagePickerHelper(mContext, this);
        loadSuggestTypes();
    }

    @Override
    public void initClicks() {
        // Only the add placeholder, with type -1, reacts to taps; taps on picture items do nothing
        // here.
        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImgEntity entity = (ImgEntity) adapter.getItem(position);
                if (entity.getType() == -1) {
                    showOptionDialog();
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against 100, for example 42/100.
                mTvWords.setText(charSequence.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.feed_toolbar);
        toolbar.setTitle(getString(R.string.title_feedback));

        // Three-column grid with 6 dp gaps between cells.
        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, XDpUtil.dp2px(6.0F)));
        imgAdapter = new ReportImgAdapter(new ArrayList<>()) {
            @Override
            public void onItemDelete(int position, ImgEntity entity) {
                // After removing a picture, a placeholder is appended only when the list is under
                // four and its last item is not one already. Example: four pictures and no
                // placeholder; deleting one leaves three, the last is a picture, so a placeholder
                // is added and the counter reads 3/4.
                imgAdapter.remove(position);
                if (imgAdapter.getData().size() < 4 && imgAdapter.getItem(imgAdapter.getData().size() - 1).getType() != -1) {
                    imgAdapter.addData(new ImgEntity(-1, null));
                }
                // the list now ends with the add placeholder, so one less than its size are pictures
                mTvPicCounts.setText(imgAdapter.getData().size() - 1 + "/4");
            }
        };
        mRecyclerView.setAdapter(imgAdapter);
        // The grid starts with only the placeholder, so the user has a cell to tap to add the
        // first picture.
        imgAdapter.addData(new ImgEntity(-1, null));

        // Each customer-service block is hidden when its value is empty; the same text is what its
        // copy button later copies.
        mCustomerGroup1.setVisibility(TextUtils.isEmpty(Constants.wxAppService) ? View.GONE : View.VISIBLE);
        mCustomerGroup2.setVisibility(TextUtils.isEmpty(Constants.wxSalesService) ? View.GONE : View.VISIBLE);
        mCustomer1.setText(Constants.wxAppService);
        mCustomer2.setText(Constants.wxSalesService);
        mVip.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_VIP) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker can handle the camera or gallery result it started.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // The views must be bound before initViews uses them, and initViews creates imgAdapter,
        // which initClicks needs, so these calls cannot be reordered.
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    @OnClick({R.id.feed_ok, R.id.feed_spinner, R.id.customer_1_copy, R.id.customer_2_copy})
    public void onViewClicked(View view) {
        // A second guard against fast repeat taps, on top of the binding's own debouncing.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.customer_1_copy:
                // Copies the text currently shown for that contact and confirms with a toast.
                XSystemUtil.copy(mContext, mCustomer1.getText().toString());
                XToast.showToast(R.string.hint_copy);
                break;
            case R.id.customer_2_copy:
                XSystemUtil.copy(mContext, mCustomer2.getText().toString());
                XToast.showToast(R.string.hint_copy);
                break;
            case R.id.feed_spinner: {
                showSpinner();
            }
            break;
            case R.id.feed_ok: {
                // Submitting needs a chosen type and non-blank text; otherwise the tap is ignored
                // without any message.
                if (suggestCode == 0 || TextUtils.isEmpty(getContent().trim())) {
                    return;
                }
                // Counters are reset so results from an earlier attempt are not mixed into this
                // one.
                pendingUploads = 0;
                uploadedUrls.clear();
                showLoadingDialog();
                // A single item can only be the add placeholder, since one is re-added whenever
                // fewer than four pictures exist, so the feedback is sent straight away with an
                // empty URL list.
                if (imgAdapter.getData().size() == 1) {
                    submitFeedback(getContent(), XJSONUtils.toJson(uploadedUrls), suggestCode, getPhone());
                } else {
                    // Otherwise one upload starts per item with a local path, the placeholder
                    // having none; the request itself is sent later from onSuccess.
                    for (ImgEntity entity : imgAdapter.getData()) {
                        if (!TextUtils.isEmpty(entity.getPath())) {
                            pendingUploads += 1;
                            ImageUploader.uploadPhoto(mContext, entity.getPath(), this);
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

}
