/*
 * Lets the user set up and start a personal live room. On creation it loads the saved room
 * settings from the server and fills the cover, title, family and category views from them, or
 * shows a prompt when the account still has a step to finish. Tapping the cover opens a camera or
 * gallery choice handled by ImagePickerHelper, which reports back through this activity's callback
 * methods and leaves the new cover's url in coverUrl. Starting a live checks the agreement box,
 * the title and the category, asks for microphone permission, uploads a newly picked cover if
 * there is one, then requests the room and enters it. The fields set by loadRoomSetting
 * (liveSettingInfo, categories, selectedCategory) are shared with the click handlers.
 */
package com.dornera.app.activity;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.LiveCategory;
import com.dornera.app.entity.LiveSettingEntity;
import com.dornera.app.entity.LiveSettingInfo;
import com.dornera.app.entity.StartLiveEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import app.common.MainDialogUtils;
import app.common.ImageUploader;

import app.http.RequestHelper;
import app.http.RoomApi;

import app.config.GlideUtils;

import room.CurrentRoom;

import java.util.ArrayList;
import java.util.List;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XPermissionUtil;
import x.lib.view.toolbar.XToolBar;
import x.lib.viewtext.XClickableSpan;
import io.reactivex.functions.Consumer;
import com.tbruyelle.rxpermissions2.Permission;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public class PersonalRoomSettingActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback {

	@BindView(R.id.room_setting_cover)
	public ImageView mCover;

	@BindView(R.id.room_setting_cover_audit)
	public TextView mAuditResult;

	@BindView(R.id.room_setting_edit)
	public EditText mEditText;

	@BindView(R.id.room_setting_family)
	public TextView mFamily;

	@BindView(R.id.room_setting_category)
	public TextView mCategory;

	@BindView(R.id.room_setting_check)
	public CheckBox mCheckBox;

	@BindView(R.id.room_setting_agreement)
	public TextView mAgreement;


	/**
	 * Built in initViews; initClicks makes its edit button open the live record screen.
	 */
	public XToolBar toolBar;
	public User user;
	/**
	 * Created in init with this activity as both host and callback; onActivityResult forwards its
	 * results to it.
	 */
	public ImagePickerHelper presenter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_room_setting);
		ButterKnife.bind(this);

		ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().init();
		initViews();
		init();
		initClicks();
	}

	@Override
	public void initViews() {
		toolBar = new XToolBar(this, R.id.room_setting_toolbar)
				.setTitle(getString(R.string.start_live_title), -1)
				.setEditText(getString(R.string.start_live_record),-1);
		toolBar.space.setImageResource(R.drawable.icon_back_white);
		toolBar.getView().setBackgroundResource(R.color.translucent);

		// A zero (transparent) highlight colour keeps the tapped link from showing a coloured
		// background.
		mAgreement.setHighlightColor(0);
		// The formatted agreement sentence must contain the agreement name text, because its
		// indexOf position bounds both spans. The underline and the clickable span cover exactly
		// that substring.
		String account = getString(R.string.live_agreement, getString(R.string.tab_agreement));
		SpannableStringBuilder span = new SpannableStringBuilder();
		span.append(account);
		span.setSpan(new UnderlineSpan(), account.indexOf(getString(R.string.tab_agreement)), account.indexOf(getString(R.string.tab_agreement)) + getString(R.string.tab_agreement).length(), SPAN_EXCLUSIVE_EXCLUSIVE);
		// Tapping the underlined name opens the user agreement page in WebViewActivity, with the
		// name as the page title.
		span.setSpan(new XClickableSpan(mContext, x.lib.R.color.md_white_1000, new XOnClickListener() {
			@Override
			public void onXClick(View v) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", Constants.Html.HTML_USER);
				intent.putExtra("title", getString(R.string.tab_agreement));
				startActivity(intent);
			}
		}), account.indexOf(getString(R.string.tab_agreement)), account.indexOf(getString(R.string.tab_agreement)) + getString(R.string.tab_agreement).length(), SPAN_EXCLUSIVE_EXCLUSIVE);
		mAgreement.setText(span);
		// LinkMovementMethod is what makes the clickable span respond to taps.
		mAgreement.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes camera and gallery results on so the helper, which holds this activity as its
		// callback, can finish the pick.
		presenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void init() {
		user = GreenDaoManager.getInstance().getUserDao();
		presenter = new ImagePickerHelper(this, this);
		// The agreement box starts checked, so the first start check passes unless the user clears
		// it.
		mCheckBox.setChecked(true);
		loadRoomSetting();
	}

	@Override
	public void initClicks() {
		toolBar.mTvEdit.setOnClickListener(v -> startRecordActivity(v));

	}
	private void startRecordActivity(View view) {
		startActivity(new Intent(mContext, LiveRecordActivity.class));
	}
	public TakeOptionDialog optionDialog;

	@Override
	public void onError(Throwable e) {
		dismissLoadingDialog();
	}

	@Override
	public void onStart2() {
		showLoadingDialog();
	}

	/**
	 * Url of a newly picked cover. It stays null until onSuccess2 runs, and while it is empty the
	 * start flow falls back to the saved cover or the avatar.
	 */
	public String coverUrl;
	@Override
	public void onSuccess2(String path, String imgUrl) {
		dismissLoadingDialog();
		coverUrl = imgUrl;
		// The local path is shown as a preview, while the url is kept for starting the live.
		GlideUtils.withActivity(this).load(path).apply(ImageLoader.loadingOptions()).into(mCover);
	}

	@OnClick({R.id.room_setting_cover, R.id.room_setting_category, R.id.room_setting_start_live})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.room_setting_cover:
				showOptionDialog();
				break;
			case R.id.room_setting_category:
				showCategoryPicker();
				break;
			case R.id.room_setting_start_live:
				// The checks run in order, and the first failure shows its toast and stops:
				// agreement box, non-empty title, chosen category. A category is only ever chosen
				// after loadRoomSetting succeeded with pass type 1, so liveSettingInfo is set past
				// these checks.
				if(!mCheckBox.isChecked()){
					XToast.showToast(R.string.login_check_agreement);
					return;
				}
				if (TextUtils.isEmpty(getTitleText())) {
					XToast.showToast(R.string.live_title);
					return;
				}
				if (selectedCategory == null) {
					XToast.showToast(R.string.live_category_h);
					return;
				}
				// requestEach emits one result per requested permission. Only the microphone is
				// requested here, so accept runs once per tap.
				XPermissionUtil.getRxPermission(PersonalRoomSettingActivity.this)
						.requestEach(Manifest.permission.RECORD_AUDIO)
						.subscribe(new Consumer<Permission>() {
							@Override
							public void accept(Permission permissionResult) {
								if (permissionResult.granted) {
									XLog.d(this, "同意：" + permissionResult.name);
									showLoadingDialog();
									// A newly picked cover is uploaded first and its uploaded url is used
									if (!TextUtils.isEmpty(coverUrl)) {
										ImageUploader.uploadGiftImage(mContext, coverUrl, new ImageUploader.UploadCallback() {
											@Override
											public void onProgress(double percent) {

											}

											@Override
											public void onError2(String msg) {
												// An upload failure only closes the loading dialog;
												// the live is not started.
												dismissLoadingDialog();
											}

											@Override
											public void onSuccess(String path, String imgUrl) {
												startLive(getTitleText(), selectedCategory.getCategoryId(), imgUrl, null, null);
											}
										});
									} else {
										// Without a new cover, the saved room cover is sent, or
										// the user's avatar when no cover is saved.
										startLive(getTitleText(), selectedCategory.getCategoryId(), TextUtils.isEmpty(liveSettingInfo.getRoomCover()) ? user.getAvatar() : liveSettingInfo.getRoomCover(), null, null);
									}
								}else {
									XLog.d(this, "拒绝：" + permissionResult.name);
									XToast.showToast(R.string.please_authorize_relevant_permissions_and_try_again);
								}
							}
						});
				break;

		}
	}

	public LiveSettingInfo liveSettingInfo;
	/**
	 * Fetches the live settings once, from init. Its error callback does nothing, so on a failed
	 * request the views keep their defaults and no category gets selected.
	 */
	public final void loadRoomSetting(){
		RoomApi service = ApiClient.createService(RoomApi.class);
		RequestHelper.request(mContext, service.getLive())
				.subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<LiveSettingEntity>>() {
					@Override
					public void error(Throwable e) {

					}

					@Override
					public void onNext(ResultEntity<LiveSettingEntity> resultEntity) {
						// A failed result leaves every view and field unchanged.
						if (resultEntity.isSuccess()) {
							// Only pass type 1 may go live; the others ask the user to finish a step first
							if (resultEntity.getData().getPassType() == 1) {
								liveSettingInfo = resultEntity.getData().getSingleRtcRoom();
								if (!TextUtils.isEmpty(liveSettingInfo.getRoomCover())) {
									ImageLoader.loadAutoDefault(liveSettingInfo.getRoomCover(),mCover);
								} else {
									ImageLoader.loadAutoDefault(user.getAvatar(),mCover);
								}
								mEditText.setText(liveSettingInfo.getRoomName() == null ? "" : liveSettingInfo.getRoomName());
								mFamily.setText(liveSettingInfo.getFamilyName() != null ? liveSettingInfo.getFamilyName() : "");

								// A null category list becomes an empty one so that
								// showCategoryPicker and the size check can use it. The first
								// entry is preselected; for example, with three categories, index
								// 0 is shown and selected.
								categories = liveSettingInfo.getRtcRoomCategories();
								if (categories == null) {
									categories = new ArrayList<>();
								}
								if (categories.size() > 0) {
									selectedCategory = categories.get(0);
									mCategory.setText(categories.get(0).getCategoryName());
								}

								// Cover audit status 0 shows the failed badge and 2 shows the
								// under-review badge; any other value hides the badge.
								if (liveSettingInfo.getRoomCoverAuditStatus()==0){
									mAuditResult.setBackgroundResource(R.drawable.shape_c02f2f_t60_c4_t);
									mAuditResult.setText(R.string.photo_audit_failed);
									mAuditResult.setVisibility(View.VISIBLE);
								} else if(liveSettingInfo.getRoomCoverAuditStatus()==2){
									mAuditResult.setBackgroundResource(R.drawable.shape_e89c38_t60_c4_t);
									mAuditResult.setText(R.string.photo_under_review);
									mAuditResult.setVisibility(View.VISIBLE);
								}
								else {
									mAuditResult.setVisibility(View.GONE);
								}
							} else if (resultEntity.getData().getPassType() == 2) {
								// Pass types 2, 3 and 4 each offer a button that dismisses the
								// dialog and opens the phone binding, real-name auth or family
								// join screen. Any other pass type shows nothing.
								MainDialogUtils.buildOkCancelDialog(mContext,getString(R.string.tips),
										getString(R.string.for_the_security_of_your_account_information_please_bind_phone),
										getString(R.string.go_bind), dialog -> {
											goBindPhone(dialog);
										},getString(R.string.cancel),null)
										.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
										.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
										.show();
							} else if (resultEntity.getData().getPassType() == 3) {
								MainDialogUtils.buildOkCancelDialog(mContext,getString(R.string.tips),
										getString(R.string.for_the_security_of_your_account_information_please_auth),
								getString(R.string.gotoauth), dialog -> {
										goAuth(dialog);
										},getString(R.string.cancel),null)
										.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
										.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
										.show();
							} else if (resultEntity.getData().getPassType() == 4) {
								MainDialogUtils.buildOkCancelDialog(mContext,getString(R.string.tips),
										getString(R.string.for_the_security_of_your_account_information_please_join_family),
									getString(R.string.goto_join), dialog -> {
										goJoinFamily(dialog);
										},getString(R.string.cancel),null)
										.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
										.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
										.show();
							}else if (resultEntity.getData().getPassType() == 5) {
								// Pass type 5 only informs the user; its confirm button has no
								// action.
								MainDialogUtils.buildOkCancelDialog(mContext,getString(R.string.tips),
										getString(R.string.for_the_security_of_your_account_information_please_contact_custom),
										getString(R.string.ok), null,getString(R.string.cancel),null)
										.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.btn_auction))
										.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg))
										.show();
							}

						}
					}

					private void goBindPhone(MainDialog dialog) {
						dialog.dismiss();
						startActivity(new Intent(mContext,BindPhoneActivity.class));
					}
					private void goAuth(MainDialog dialog) {
						dialog.dismiss();
						Intent intent = new Intent(mActivity, PackageAuthActivity.class);
						intent.putExtra("isRealNameAuth",true);
						startActivity(intent);
					}
					private void goJoinFamily(MainDialog dialog) {
						dialog.dismiss();
						startActivity(new Intent(mContext,FamilySignActivity.class));
					}

				}));
	}
	/**
	 * Returns the raw title text without trimming, so a title made only of spaces still counts as
	 * non-empty.
	 */
	public final String getTitleText() {
		return mEditText.getText().toString();
	}

	/**
	 * Filled only by loadRoomSetting. selectedCategory starts as the first item and changes
	 * through the picker.
	 */
	public List<LiveCategory> categories;
	public LiveCategory selectedCategory;

	public final void showCategoryPicker() {
		// Does nothing before the categories load, or when the server sent none.
		if(categories == null || categories.isEmpty()) return;
		OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				XLog.d(this, "options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);
				// options1 is the index in the single picker column. It maps straight into
				// categories because setPicker receives that same list.
				selectedCategory = categories.get(options1);
				mCategory.setText(selectedCategory.getCategoryName());
			}
		}).setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_666))
				.setSubmitColor(ResourceUtils.getColor(x.lib.R.color.txt_333))
				.setTitleText(ResourceUtils.getString(R.string.room_tag))
				.setTitleSize(16)
				.setTitleColor(ResourceUtils.getColor(x.lib.R.color.txt_333))
				.build();

		pvOptions.setPicker(categories, null, null);
		pvOptions.show();
	}

	public final void showOptionDialog() {
		// The dialog is built once and reused on later taps. Its two options start the camera or
		// the gallery through the helper.
		if (optionDialog == null) {
			optionDialog = new TakeOptionDialog(mContext) {
				@Override
				public void optionOne() {
					presenter.takePhoto();
				}

				@Override
				public void optionTwo() {
					presenter.pickImage();
				}
			};
		}
		optionDialog.show();
	}

	/**
	 * Requests a single live room with the given title, category and cover. Both calls in
	 * onViewClick pass price and timeDesc as null.
	 */
	public final void startLive(String title,String categoryId, String cover, String price, Integer timeDesc){
		RoomApi service = ApiClient.createService(RoomApi.class);
		RequestHelper.request(mContext, service.startSingleLive(title,categoryId,cover,price,timeDesc))
				.subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<StartLiveEntity>>() {
					@Override
					public void error(Throwable e) {
						dismissLoadingDialog();
					}

					@Override
					public void onNext(ResultEntity<StartLiveEntity> resultEntity) {
						// Dismisses, on any result, the loading dialog that was shown once
						// permission was granted.
						dismissLoadingDialog();
						if (resultEntity.isSuccess()) {


							// On success it enters the returned room and finishes this activity
							// from the callback. A failed result shows the server message instead.
							CurrentRoom.enterRoom(mContext, resultEntity.getData().getRoomId(), 302, () -> {
								finishActivity();
							});
						} else {
							XToast.showToast(resultEntity.getMsg());
						}
					}

					private void finishActivity() {
						finish();
					}

				},false));
	}
}
