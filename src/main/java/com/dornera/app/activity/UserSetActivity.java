/*
 * Edits the signed-in user's profile: avatar, nickname, sex, birthday, country, city, intro and
 * bound phone, starting from the User record in the local GreenDao store. onCreate binds views,
 * starts the country-code request, reads the user, builds the rows, runs init (area loading and
 * the profile list), then loads the bound phone. Each picker updates its row at once, writes the
 * change to the local store and sends it to the server through APIHelper or updateUserInfo.
 * Screens started for a result, and the image-picker callbacks, come back through
 * onActivityResult, onStart2, onSuccess2 and onError, which rebind rows or upload a new avatar.
 */
package com.dornera.app.activity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.dornera.app.adapter.EdInfoAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AreaCodeENtity;
import com.dornera.app.entity.AreaEntity;
import com.dornera.app.entity.BingAccountInfo;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.OtherSetingEntity;
import com.dornera.app.entity.UserDataEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.helper.APIHelper;
import com.dornera.app.helper.AreaHelper;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.util.SPLanguageUtil;
import com.dornera.app.widget.dialog.OptionsDialog;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.dornera.app.widget.include.IncludeSetTxt;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.http.AppCommonApi;
import app.http.FamilyApi;
import app.http.RequestHelper;
import app.http.UserApi;

import app.common.ImageUploader;

import org.greenrobot.eventbus.EventBus;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDateUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;
import x.lib.viewtext.XTextViewSetSpan;

public class UserSetActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback {
    public XToolBar toolBar;
    public IncludeSetTxt nickItem;
    public IncludeSetTxt sexItem;
    public IncludeSetTxt birthdayItem;
    public IncludeSetTxt cityItem;
    public IncludeSetTxt phoneItem;
    public IncludeSetTxt countryItem;
    /**
     * Local copy of the profile; several handlers replace it with a fresh read from
     * GreenDaoManager before changing it.
     */
    public User user;
    /**
     * Filled by loadCountryCodes, which appends rather than replaces; its order is the order of
     * the country picker, so a picker index maps straight back to an entry here.
     */
    public List<AreaCodeENtity> countryList = new ArrayList<>();
    public List<OtherSetingEntity> zodiacList;

    public EdInfoAdapter infoAdapter;
    public List<AreaEntity> provinceList = new ArrayList<>();
    /**
     * Parallel to provinceList: cityList.get(i) holds the cities of provinceList.get(i).
     */
    public List<List<AreaEntity>> cityList = new ArrayList<>();
    public ImagePickerHelper avatarHelper;
    public TakeOptionDialog avatarDialog;
    /**
     * Both pickers write countryIndex, and both read it as their first preselected position: the
     * country picker stores a country position, the city picker stores a province position.
     */
    public int countryIndex, cityIndex;
    /**
     * Holds a country id after a non-China country pick, or a city area id after a city pick,
     * whichever picker ran last.
     */
    public String areaId;

    @BindView(R.id.intro_edit)
    public TextView mEditTextSign;
    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRvInfo;
    @BindView(R.id.set_iv_avatar)
    public ShapeableImageView mIvAvatar;

    /**
     * Runs after initViews, because bindUserInfo writes into the rows created there.
     */
    @Override
    public void init() {
        initZodiacList();
        bindUserInfo();

        // Areas load asynchronously; until this listener fires, both lists are empty and
        // showCityPicker returns without opening.
        new AreaHelper(mContext).loadAreas(new AreaHelper.OnAreaLoadedListener() {
            @Override
            public void onAreaLoaded(List<AreaEntity> provinces, List<List<AreaEntity>> cities, List<List<List<AreaEntity>>> areas) {
                provinceList = provinces;
                cityList = cities;
            }
        });

        // Needs user to be set already; onCreate assigns it before calling init.
        loadUserData(user.getUserId());
    }

    @Override
    public void initViews() {
        // Reads user.getCountryId() further down, so user must be loaded before this runs.
        toolBar = new XToolBar(this, R.id.set_toolbar);
        toolBar.setTitle(getString(R.string.title_modity_info));

        nickItem = new IncludeSetTxt(this, R.id.set_nick).setTitle(getString(R.string.nick));
        sexItem = new IncludeSetTxt(this, R.id.set_sex).setTitle(getString(R.string.sex));
        birthdayItem = new IncludeSetTxt(this, R.id.set_birthday).setTitle(getString(R.string.birthday));
        cityItem = new IncludeSetTxt(this, R.id.set_city).setTitle(getString(R.string.city));
        countryItem = new IncludeSetTxt(this, R.id.set_country).setTitle(getString(R.string.country));
        phoneItem = new IncludeSetTxt(this, R.id.set_phone).setTitle(getString(R.string.bind_phone)).hideLine();

        avatarHelper = new ImagePickerHelper(mContext, this);
        // The phone row is hidden whatever the binding state, although bindUserInfo still fills
        // its text.
        phoneItem.getView().setVisibility(View.GONE);

        // Only the country id string "1" shows the city row; a null, empty or any other id hides
        // it.
        if (!TextUtils.isEmpty(user.getCountryId()) && user.getCountryId().equals("1")) {
            cityItem.getView().setVisibility(View.VISIBLE);
        } else {
            cityItem.getView().setVisibility(View.GONE);
        }
        infoAdapter = new EdInfoAdapter(this);
        mRvInfo.setLayoutManager(new LinearLayoutManager(this));
        mRvInfo.setAdapter(infoAdapter);
    }

    /**
     * Rebuilds every row from the current user field and countryList; it runs again after country
     * codes arrive, after the phone loads and after results from child screens.
     */
    public final void bindUserInfo() {
        // The user's sex selects the avatar load options.
        ImageLoader.loadWithOptions(user.getAvatar(), mIvAvatar, true, ImageLoader.avatarOptions(user.getSex()));
        birthdayItem.setContent(XDateUtils.formatMillisToDate(user.getBornTime(), "yyyy-MM-dd"));
        nickItem.setContent(user.getNickName());
        // Sex code 1 maps to man, 2 to woman, and any other value to secrecy; this matches the sex
        // dialog, whose index is sent as the code.
        sexItem.setContent(getString(user.getSex() == 1 ? R.string.man : user.getSex() == 2 ? R.string.woman : R.string.secrecy ));
        cityItem.setContent(user.getCity());
        if (!TextUtils.isEmpty(user.getIntro())) {
            mEditTextSign.setText(user.getIntro());
        }
        initListener();
        if (TextUtils.isEmpty(user.getPhone())) phoneItem.setContent(getString(R.string.un_bind));
        else {
            // Only the last four digits are shown: "13812345678" gives the bound label, a space
            // and "5678"; a phone of four or fewer characters is shown whole.
            String phone = getString(R.string.binded) + " " + (user.getPhone().length() > 4 ? user.getPhone()
                    .substring(user.getPhone().length() - 4) : user.getPhone());
            XTextViewSetSpan viewSetSpan = new XTextViewSetSpan(phoneItem.mTvContent, phone);
            // Colours characters 0 to 3 of the combined text, which is the start of the bound
            // label, not the digits.
            viewSetSpan.setForegroundColorSpan(0, 3, ResourceUtils.getColor(R.color.txt_red)).show();
            phoneItem.hideTurn();
        }

        // Integer.valueOf throws NumberFormatException if the stored id is not numeric; while
        // countryList is still empty the country row is left unchanged, and with no break the last
        // matching entry wins.
        if (!TextUtils.isEmpty(user.getCountryId())) {
            for (int i = 0; i < countryList.size(); i++) {
                if (countryList.get(i).getCountryId() == Integer.valueOf(user.getCountryId()).intValue()) {
                    countryItem.setContent(countryList.get(i).getCountry());
                }
            }
        }
    }

    public final void initListener() {
    }

    @OnClick({R.id.set_avatar, R.id.set_nick, R.id.set_sex, R.id.set_country, R.id.set_city, R.id.set_birthday, R.id.set_phone, R.id.intro_edit})

    public void onViewClicked(View view) {
        // A second tap arriving too soon after the first is dropped.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.set_avatar:
                // Reads the avatar from the store, not from the user field; with no avatar the
                // pick dialog opens directly, otherwise AvatarActivity opens with request code 1,
                // whose OK result rebinds the rows.
                if (TextUtils.isEmpty(GreenDaoManager.getInstance().getUserDao().getAvatar())) {
                    showAvatarDialog();
                    return;
                }
                startActivityForResult(new Intent(mContext, AvatarActivity.class), 1);
                break;
            case R.id.set_nick:
                startActivityForResult(new Intent(mContext, NickActivity.class), 2);
                break;
            case R.id.set_sex:
                // The chosen index p is sent as the sex value: picking "woman" (index 2) sends
                // "2", which bindUserInfo maps back to woman.
                new OptionsDialog<String>(mContext) {
                    @Override
                    public void option(int p) {
                        sexItem.setContent(UserSetActivity.this.getString(p == 0 ? R.string.secrecy : p == 1 ? R.string.man :
                                 R.string.woman));
                        APIHelper.newBuilder(mContext).setSex(String.valueOf(p)).build().execute();
                    }
                }.setData(new String[]{getString(R.string.secrecy), getString(R.string.man), getString(R.string.woman)}).show();
                break;
            case R.id.set_country:
                showCountryPicker();// 选择国家
                break;
            case R.id.set_city:
                showCityPicker();// 选择城市
                break;
            case R.id.set_birthday:
                showBirthdayPicker();
                break;
            case R.id.set_phone:
                // Once a phone is bound, taps are ignored; the binding screen starts without a
                // request code, so returning from it does not rebind.
                if (!TextUtils.isEmpty(user.getPhone())) return;
                startActivity(new Intent(mContext, BindPhoneActivity.class));
                break;
            case R.id.intro_edit:
                // Request code 8; an OK result makes onActivityResult rebind the rows.
                Intent intent = new Intent(mContext, IntroActivity.class);
                startActivityForResult(intent, 8);
                break;
        }
    }

    /**
     * 获取国家代码
     */
    public final void loadCountryCodes() {
        // Its callback calls bindUserInfo, which needs user and the views that onCreate sets up
        // after this call; a failed request is ignored silently.
        RequestHelper.request(mContext, ApiClient.createService(AppCommonApi.class)
                .getCountryPhoneCode()).subscribe(new ProgressSubscriber<ResultEntity<ListEntity<AreaCodeENtity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AreaCodeENtity>>>() {
            @Override
            public void onNext(ResultEntity<ListEntity<AreaCodeENtity>> entity) {
                if (entity.isSuccess()) {
                    // Appends, so calling this method twice would list every country twice.
                    countryList.addAll(entity.getData().getList());
                    bindUserInfo();
                } else XToast.showToast(entity.getMsg());
            }

            @Override
            public void error(Throwable throwable) {

            }
        }));
    }

    /**
     * 手机号码
     */
    public final void loadAccountPhone() {
        // On success the phone is saved to the local store first and then shown through
        // bindUserInfo; the loading dialog is closed on both success and error.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getBindAccountInfo())
                .subscribe(new ProgressSubscriber<ResultEntity<BingAccountInfo>>(mContext, new HttpOnNextListener<ResultEntity<BingAccountInfo>>() {
                    @Override
                    public void onNext(ResultEntity<BingAccountInfo> entity) {
                        dismissLoadingDialog();
                        if (entity.isSuccess()) {
                            user.setPhone(entity.getData().getUserPhone());
                            GreenDaoManager.getInstance().updateUser(user);
                            bindUserInfo();
                        } else XToast.showToast(entity.getMsg());
                    }

                    @Override
                    public void error(Throwable throwable) {
                        dismissLoadingDialog();
                    }
                }));
    }

    /**
     * 获取国家名称列表
     */
    public final List<String> getCountryNames() {
        // Selected language 2 always gives English names; otherwise English names are used only
        // when the locale equals Locale.ENGLISH, which matches plain "en" but not a locale with a
        // country such as en_US, and those get getCountry() instead.
        List<String> countryNames = new ArrayList<>();
        for (int i = 0; i < countryList.size(); i++) {
            if (SPLanguageUtil.getInstance(mContext).getSelectedLanguage() != 2) {
                if (SPLanguageUtil.getInstance(mContext).getLocale().equals(Locale.ENGLISH))
                    countryNames.add(countryList.get(i).getEnglishName());
                else
                    countryNames.add(countryList.get(i).getCountry());
            } else {
                countryNames.add(countryList.get(i).getEnglishName());
            }
        }
        return countryNames;
    }

    /**
     * 加载用户数据
     *
     * @param userId
     */
    public void loadUserData(String userId) {
        // On success the adapter's items are replaced with the returned list; it runs from init
        // and again on an OK result for request code 7.
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getUserProfile(userId)).subscribe(new ProgressSubscriber<ResultEntity<UserDataEntity>>(mContext, new HttpOnNextListener<ResultEntity<UserDataEntity>>() {
            @Override
            public void onNext(ResultEntity<UserDataEntity> entity) {
                if (entity.isSuccess()) {
                    UserDataEntity data = entity.getData();
                    infoAdapter.setNewInstance(data.getList());
                } else XToast.showToast(entity.getMsg());
            }

            @Override
            public void error(Throwable throwable) {
            }
        }, false));
    }

    /**
     * Twelve entries from aries to pisces, none selected.
     */
    public final void initZodiacList() {
        zodiacList = new ArrayList<>();
        zodiacList.add(new OtherSetingEntity(getString(R.string.aries), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.taurus), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.gemini), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.cancer), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.leo), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.virgo), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.libra), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.scorpio), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.sagittarius), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.capricornus), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.aquarius), false));
        zodiacList.add(new OtherSetingEntity(getString(R.string.pisces), false));
    }

    public final void showCountryPicker() {
        // Returns silently until the country codes have arrived.
        if (countryList.isEmpty()) { // 国家不能为空
            return;
        }
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        XLog.d(this, "options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);
                        // Saved so the next opening of this picker starts on the same country.
                        countryIndex = options1;
                        if (SPLanguageUtil.getInstance(mContext).getSelectedLanguage() != 2) {
                            if (SPLanguageUtil.getInstance(mContext).getLocale().equals(Locale.ENGLISH))
                                countryItem.setContent(countryList.get(options1).getEnglishName());
                            else
                                countryItem.setContent(countryList.get(options1).getCountry());
                        } else {
                            countryItem.setContent(countryList.get(options1).getEnglishName());
                        }
                        // Rereads the stored user so the change is made on the latest record, and
                        // the user field now points to that record.
                        user = GreenDaoManager.getInstance().getUserDao();
                        user.setCountryId(String.valueOf(countryList.get(options1).getCountryId()));
                        GreenDaoManager.getInstance().updateUser(user);

                        // Compares the short name with the localized China string; only other
                        // countries send the country id to the server here, while choosing China
                        // only reveals the city row, and the server then gets a city area id once
                        // a city is picked.
                        if (!countryList.get(options1).getShortName().equals(getString(R.string.china))) { // 不是中国，不显示城市选择
                            areaId = String.valueOf(countryList.get(options1).getCountryId());
                            cityItem.getView().setVisibility(View.GONE);
                            APIHelper.newBuilder(mContext).setCountryId(areaId).build().execute();
                        } else {
                            cityItem.getView().setVisibility(View.VISIBLE);
                        }
                    }
                })
                .setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_909)) // 取消
                .setSubmitColor(ResourceUtils.getColor(R.color.txt_red)) // 完成
                .build();
        pvCustomOptions.setPicker(getCountryNames(), null, null);
        // countryIndex may hold a province position left by the city picker.
        pvCustomOptions.setSelectOptions(countryIndex, 0, 0);
        pvCustomOptions.show();
    }

    /**
     * 地区选择点击事件
     */
    public final void showCityPicker() {
        // Returns until AreaHelper has delivered both lists.
        if (provinceList.isEmpty() || cityList.isEmpty()) return;
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        XLog.d(this, "options1: " + options1 + ", options2: " + options2 + ", options3: " + options3);
                        // The province position goes into the shared countryIndex, so it also
                        // becomes the country picker's starting position.
                        countryIndex = options1;
                        cityIndex = options2;
                        // The city is looked up two levels deep: options1 2 and options2 5 give
                        // cityList.get(2).get(5).
                        areaId = cityList.get(options1).get(options2).getAreaId(); // 省市联动，最后的数据就是城市id
                        String sCity = cityList.get(options1).get(options2).getAreaName();
                        // The province-plus-city string is only logged.
                        String area = String.format("%s%s", provinceList.get(options1).getAreaName(),
                                cityList.get(options1).get(options2).getAreaName());
                        XLog.d(this, "areaId: " + areaId + ", area: " + area);
                        cityItem.setContent(sCity);
                        // The city name is stored locally, while the server receives the area id.
                        user = GreenDaoManager.getInstance().getUserDao();
                        user.setCity(sCity);
                        GreenDaoManager.getInstance().updateUser(user);
                        APIHelper.newBuilder(mContext).setAreaId(areaId).build().execute();
                    }
                })
                .setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_909)) // 取消
                .setSubmitColor(ResourceUtils.getColor(R.color.txt_red)) // 完成
                .build();
        pvCustomOptions.setPicker(provinceList, cityList, null);
        // Out-of-range saved positions fall back to 0: with 34 provinces and countryIndex 50 (left
        // by the country picker), the province is 0, and cityIndex is checked against that
        // province's city count.
        int provincePos = countryIndex < provinceList.size() ? countryIndex : 0;
        int cityPos = cityIndex < cityList.get(provincePos).size() ? cityIndex : 0;
        pvCustomOptions.setSelectOptions(provincePos, cityPos, 0);
        pvCustomOptions.show();
    }

    /**
     * The dialog is created once and reused; option one takes a photo and option two picks from
     * the gallery, both with cropping, and the picked image reaches onSuccess2 through the helper.
     */
    public final void showAvatarDialog() {
        if (avatarDialog == null) {
            avatarDialog = new TakeOptionDialog(mContext) {
                @Override
                public void optionOne() {
                    avatarHelper.takePhotoWithCrop(true);
                }

                @Override
                public void optionTwo() {
                    avatarHelper.pickImageWithCrop(true);
                }
            };
        }
        avatarDialog.show();
    }

    /**
     * Sets the newest selectable date to today minus eighteen years, with no earliest bound.
     */
    public final void showBirthdayPicker() {
        Calendar dateStart = Calendar.getInstance();
        Date currentDate = new Date(System.currentTimeMillis());
        dateStart.setTime(currentDate);
        dateStart.add(Calendar.YEAR, -18);
        // 选择器监听
        OnTimeSelectListener listener = (date, v) -> {
            // 选择的日期不能大于当前时间
            if (date.getTime() > System.currentTimeMillis()) {
                XToast.showToast(getString(R.string.please_input_sure_ques));
                return;
            }
            // Age is computed from the chosen date and sent along with the birth time in
            // milliseconds.
            int age = XDateUtils.getAge(date);

            // 显示用户的生日
            birthdayItem.setContent(XDateUtils.formatMillisToDate(date.getTime(), "yyyy-MM-dd"));
            Map<String, String> params = new ArrayMap<>();
            params.put("userBornTime", String.valueOf(date.getTime()));
            params.put("userAge", String.valueOf(age));

            //年龄写入到数据库
            User userDao = GreenDaoManager.getInstance().getUserDao();
            userDao.setAge(age);
            userDao.setBornTime(date.getTime());
            GreenDaoManager.getInstance().updateUser(userDao);
            EventBus.getDefault().post(new XEvent("MODIFY_INFO", null));
            updateUserInfo(params);

        };
        TimePickerBuilder piker = new TimePickerBuilder(mContext, listener);
        // The six flags show year, month and day and hide hour, minute and second.
        piker.setType(new boolean[]{true, true, true, false, false, false})// 年月日是否显示
                .setRangDate(null, dateStart)
                .setCancelColor(ResourceUtils.getColor(x.lib.R.color.txt_909))
                .setSubmitColor(ResourceUtils.getColor(R.color.txt_red)).build().show();
    }

    @Override
    public void onStart2() {
        // Called when an image result starts processing; the loading dialog opened here is closed
        // by onError or by every outcome of onSuccess2.
        showLoadingDialog();
    }

    @Override
    public void onSuccess2(String tag, String uri) {
        // The local image is shown at once, with the launcher icon as placeholder, before the
        // upload finishes.
        ImageLoader.loadAutoWithOptions(uri, mIvAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        ImageUploader.uploadImage(mContext, uri, new ImageUploader.UploadCallback() {
            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onSuccess(String originUrl, String compUrl) {
                // Only the compressed URL is saved as the avatar. The loading dialog opened in
                // onStart2 is closed on every path: API success, API error, or upload failure.
                APIHelper.newBuilder(mContext).setAvatar(compUrl).setShowLoading(false).setCallback(new APIHelper.ResultCallback() {
                    @Override
                    public void onNext(Object result) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void error(Throwable throwable) {
                        dismissLoadingDialog();
                    }

                }).build().execute();
            }

            @Override
            public void onError2(String errorMessage) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        dismissLoadingDialog();
    }

    /**
     * Server-side failures and request errors are shown as toasts; success changes nothing on
     * screen.
     */
    public final void updateUserInfo(Map<String, String> params) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).editUser(params))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserDataEntity>>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (!entity.isSuccess()) {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        XToast.showToast(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only RESULT_OK results are acted on: codes 1 to 4 and 8 rebind from the current user
        // field, which is not reread from the store here, and code 7 reloads the profile list.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                    bindUserInfo();
                    break;
                case 7:
                    loadUserData(user.getUserId());
                    break;
                case 8:
                    bindUserInfo();
                    break;
            }
        }
        // The image helper gets every result, whatever its code or status, so its camera and
        // gallery results are handled too.
        avatarHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before anything touches them, and user is read before initViews and init
        // because both need it; the country and phone requests update the rows when their
        // responses arrive.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_set);
        ButterKnife.bind(this);
        loadCountryCodes(); // 获取国家列表
        user = GreenDaoManager.getInstance().getUserDao();
        initViews();
        init();
        loadAccountPhone(); // 加载绑定的手机号码
    }
}
