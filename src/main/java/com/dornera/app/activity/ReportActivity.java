/*
 * Runs a report screen for a user, and optionally a room, named in the launching intent. A reason
 * list is fetched from ConfigApi into a single-choice adapter. The text field feeds a live
 * character counter, and a three-column grid holds the chosen images with an add placeholder at
 * the end. ImagePickerHelper gets activity results for camera and gallery picks, and onSuccess2
 * puts each new image into the grid. On commit, every image with a local path is uploaded and each
 * success is matched back to its image; once all uploads have reported, the report is sent with
 * the URLs as JSON, and the screen closes on success.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.http.ConfigApi;
import app.http.RequestHelper;
import app.http.UserApi;

import app.common.ImageUploader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.ReportImgAdapter;
import com.dornera.app.adapter.ReportReasonAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ImgEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.ReportEntity;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.recycler.CustomLinearLayoutManager;
import x.lib.view.toolbar.XToolBar;

//举报界面
public class ReportActivity extends BaseActivity implements OnItemClickListener, ImagePickerHelper.ImagePickerCallback, ImageUploader.UploadCallback {

    @BindView(R.id.report_recycler)
    public RecyclerView mReasonRecycler;           //选项列表
    @BindView(R.id.report_edit)
    public EditText mEditText;
    @BindView(R.id.report_words)
    public TextView mTvWords;
    @BindView(R.id.report_img_count)
    public TextView mTvImgCount;
    @BindView(R.id.report_recycler_img)
    public RecyclerView mImgRecycler;

    public XToolBar toolbar;
    public ReportReasonAdapter reasonAdapter;
    public ReportImgAdapter imgAdapter;

    public String userId;             //被举报人的id
    public String roomId;             //房间id
    public String reasonId;           //选中的举报原因id
    /**
     * The value -1 means no reason has been tapped yet. Otherwise this is the last tapped
     * position, which may since have been toggled off.
     */
    public int selectedPosition = -1;       //选中的选项

    /**
     * Counts the uploads started by the current commit. onSuccess compares it with
     * uploadedUrls.size() to know when every upload has reported back.
     */
    public int uploadCount;       //需要上传的图片数
    public List<String> uploadedUrls = new ArrayList<>();         //上传成功的图片url

    public ImagePickerHelper imageUploader;            //图片选择

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.report_toolbar);
        toolbar.setTitle(getString(R.string.report));

        //选项列表设置
        mReasonRecycler.setLayoutManager(new CustomLinearLayoutManager(this));
        // The list starts empty, and loadReasons fills it when the server answers.
        reasonAdapter = new ReportReasonAdapter(null);
        mReasonRecycler.setAdapter(reasonAdapter);

        //图片列表设置
        mImgRecycler.setLayoutManager(new CustomGridLayoutManager(mContext, 3));
        // The 6dp spacing is converted to pixels for the current screen density.
        mImgRecycler.addItemDecoration(new GridSpacingItemDecoration(3, XDpUtil.dp2px(6.0F)));
        imgAdapter = new ReportImgAdapter(new ArrayList<ImgEntity>()) {
            @Override
            public void onItemDelete(int position, ImgEntity item) {
                imgAdapter.remove(position);
                // A full grid of six images has no placeholder, so deleting one leaves five
                // images. The placeholder (type -1) is appended again only when fewer than six
                // items remain and the last one is a real image, so it is never duplicated.
                if (imgAdapter.getData().size() < 6 && imgAdapter.getItem(imgAdapter.getData().size() - 1).getType() != -1) {
                    imgAdapter.addData(new ImgEntity(-1, null));
                }
                // the last item is now always the add placeholder
                mTvImgCount.setText(imgAdapter.getData().size() - 1 + "/6");
            }
        };
        mImgRecycler.setAdapter(imgAdapter);
        // The grid starts with just the add placeholder, so a data size of 1 means no image has
        // been chosen.
        imgAdapter.addData(new ImgEntity(-1, null));
    }

    @Override
    public void initClicks() {
        reasonAdapter.setOnItemClickListener(this);

        imgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImgEntity imgEntity = (ImgEntity) adapter.getItem(position);
                // Only the placeholder opens the camera or gallery choice; taps on images already
                // in the grid do nothing here.
                if (imgEntity.getType() == -1) {
                    showOptionDialog();
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 200; for example, 37 characters gives "37/200".
                mTvWords.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void init() {
        // userId and roomId stay null when the extras are absent, and in that case they are passed
        // to submitReport as null.
        if (getIntent().hasExtra("USER_ID")) {
            userId = getIntent().getStringExtra("USER_ID");
        }
        if (getIntent().hasExtra("ROOM_ID")) {
            roomId = getIntent().getStringExtra("ROOM_ID");
        }

        // The helper is created here, after onCreate's binding, and onActivityResult checks it for
        // null before forwarding.
        imageUploader = new ImagePickerHelper(mContext, this);

        loadReasons();
    }

    //获取选项
    public final void loadReasons() {
        ConfigApi api = ApiClient.createService(ConfigApi.class);
        RequestHelper.request(mContext, api.getReportReasons())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<ReportEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<ReportEntity>> listEntity) {
                        // A failed result shows the server message. A network error is ignored,
                        // which leaves the reason list empty.
                        if (listEntity.isSuccess()) {
                            reasonAdapter.setNewData(listEntity.getData().getList());
                        } else {
                            XToast.showToast(listEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    //提交举报
    public final void submitReport(String uid, String reasonId, String content, String urls, String roomId) {
        UserApi userApi = ApiClient.createService(UserApi.class);
        RequestHelper.request(mContext, userApi.report(uid, reasonId, content, urls, roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {
                        // Closes the loading dialog opened in onViewClicked, whether the report
                        // succeeded or failed.
                        dismissLoadingDialog();
                        if (resultEntity.isSuccess()) {
                            XToast.showToastImage(getString(R.string.report_success), R.drawable.icon_toast_success);
                            // The screen closes only on success; on failure the inputs stay so the
                            // user can try again.
                            ReportActivity.this.finish();
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        dismissLoadingDialog();
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != imageUploader) {
            // Forwards camera or gallery results so the helper can deliver the chosen image.
            imageUploader.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must come before initViews, which uses the bound views. initClicks needs the
        // adapters created in initViews, and init runs last to load the reasons.
        ButterKnife.bind(this);
        initViews();
        initClicks();
        init();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // At most one reason stays checked. For example, with position 2 selected, tapping 4
        // unchecks 2 and checks 4. Tapping 4 again toggles it off while selectedPosition stays 4,
        // and onViewClicked then rejects the commit.
        if (selectedPosition != -1 && selectedPosition != position) {
            ReportEntity checkedEntity = (ReportEntity) adapter.getItem(selectedPosition);
            checkedEntity.set_check(false);
            reasonAdapter.setData(selectedPosition, checkedEntity);
        }

        selectedPosition = position;
        ReportEntity reportEntity = (ReportEntity) adapter.getItem(position);
        reportEntity.set_check(!reportEntity.is_check());
        reasonAdapter.setData(position, reportEntity);
    }

    @OnClick(R.id.report_commit)
    public void onViewClicked() {
        // Each check returns before any request is made, in this order: no reason checked, an
        // empty description, then no image because only the placeholder is left.
        if (XOnClickListener.isFastDoubleClick()) return;

        //选中的选项
        if (selectedPosition == -1) return;
        ReportEntity checkedEntity = reasonAdapter.getItem(selectedPosition);
        if (!checkedEntity.is_check()) return;

        //选中的内容
        if (TextUtils.isEmpty(mEditText.getText())) {
            XToast.showToast(R.string.please_enter_text_description);
            return;
        }

        //选中的图片
        if (imgAdapter.getData().size() == 1) {
            XToast.showToast(R.string.please_select_picture);
            return;
        }

        //参数准备完毕 请求数据
        reasonId = checkedEntity.getReasonId();
        // Resets the state of any earlier attempt so that onSuccess counts only this commit's
        // uploads.
        uploadCount = 0;
        uploadedUrls.clear();
        showLoadingDialog();

        //上传图片
        if (imgAdapter.getData().size() == 1) {
            submitReport(userId, reasonId, getEditContent(), null, roomId);
        } else {
            for (ImgEntity item : imgAdapter.getData()) {
                // The placeholder has no path and is skipped, so uploadCount equals the number of
                // attached images.
                if (!TextUtils.isEmpty(item.getPath())) {
                    uploadCount++;
                    ImageUploader.uploadImageById(mContext, userId, item.getPath(), this);
                }
            }
        }
    }

    public TakeOptionDialog optionDialog;

    public final void showOptionDialog() {
        // The dialog is created on first use and reused after that; option one takes a photo and
        // option two picks an image.
        if (optionDialog == null) {
            optionDialog = new TakeOptionDialog(mContext) {
                @Override
                public void optionOne() {
                    imageUploader.takePhoto();
                }

                @Override
                public void optionTwo() {
                    imageUploader.pickImage();
                }
            };
        }
        optionDialog.show();
    }

    public final String getEditContent() {
        return mEditText.getText().toString();
    }

    @Override
    public void onStart2() {
        showLoadingDialog();
    }

    @Override
    public void onSuccess2(String path, String url) {
        dismissLoadingDialog();
        // The new image replaces the placeholder at the end. For example, two images plus the
        // placeholder become three images, the counter shows "3/6", and a placeholder is added
        // back; at six images none is added.
        imgAdapter.setData(imgAdapter.getData().size() - 1, new ImgEntity(1, url));
        mTvImgCount.setText(imgAdapter.getData().size() + "/6");
        if (imgAdapter.getData().size() < 6) {
            imgAdapter.addData(new ImgEntity(-1, null));
        }
        imgAdapter.getData().size();
    }

    @Override
    public void onError2(String msg) {
        dismissLoadingDialog();
        XToast.showToast(msg);
    }

    @Override
    public void onProgress(double percent) {

    }

    @Override
    public void onSuccess(String path, String url) {
        // Matches the finished upload to its grid item by local path and records the URL. It
        // submits once there are as many URLs as uploads started, for example on the third success
        // out of three.
        for (ImgEntity item : imgAdapter.getData()) {
            if (path.equals(item.getPath())) {
                item.setUrl(url);
                uploadedUrls.add(url);
            }
        }

        if (uploadCount == uploadedUrls.size()) {
            submitReport(userId, reasonId, getEditContent(), XJSONUtils.toJson(uploadedUrls), roomId);
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed upload keeps the URL count below uploadCount, so this attempt never submits.
        // Closing the loading dialog lets the user commit again.
        dismissLoadingDialog();
        XToast.showToast(R.string.photo_upload_faild);
    }


}
