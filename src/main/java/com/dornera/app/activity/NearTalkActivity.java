/*
 * Hosts a nearby-people list fragment under a toolbar with a filter icon. init adds a NearFragment
 * to fl_container. Unless a stored flag says the score prompt was already shown, init then
 * requests the user's score; a score under 50 sets the flag and shows a dialog that leads to
 * UserSetActivity. The filter icon opens NearbyFilterFragment with the last chosen age range and
 * score. Its callback stores the new values here and passes them to NearFragment.applyFilter, so
 * the next dialog opens with them.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.fragment.NearFragment;
import com.dornera.app.fragment.NearbyFilterFragment;
import com.dornera.app.widget.dialog.CompleteMaterialDialog;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.UserApi;

import app.util2.SpUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

/**
 * 附近的人
 */
public class NearTalkActivity extends BaseActivity {

  @BindView(R.id.fl_container)
  public FrameLayout mFrameLayout;

  public XToolBar toolbar;
  public NearFragment nearFragment;

  /**
   * Both at 0 means no range has been chosen yet, and showFilterDialog then substitutes 18 to 25.
   */
  public int minAge;
  public int maxAge;
  /**
   * Null until the filter callback supplies a value; it is passed to the filter dialog as is.
   */
  public Integer score;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_near_talk);
    ButterKnife.bind(this);
    initViews();
    init();
  }

  @Override
  public void initViews() {
    toolbar = new XToolBar(this, R.id.near_toolbar);
    toolbar.setTitle(getString(R.string.title_people_nearby));
    toolbar.mIvImage.setVisibility(View.VISIBLE);
    toolbar.mIvImage.setImageResource(R.drawable.icon_near_filter);
  }

  @Override
  public void init() {
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    nearFragment = NearFragment.newInstance();
    fragmentTransaction.add(R.id.fl_container, nearFragment);
    fragmentTransaction.commit();
    // Once the flag is true, the score request is skipped on every later visit.
    boolean scoreShown = (boolean) SpUtils.get(this, "NEAR_SCORE_IS_SHOW", false);
    if(scoreShown){
      return;
    }
    loadScore();
  }

  @OnClick({R.id.toolbar_image})
  public void onViewClickListener(View view) {
    switch (view.getId()){
      case R.id.toolbar_image:
        // The event is logged before the filter dialog opens.
        Analytics.onEvent("home_nearby_screen_click");
        showFilterDialog();
        break;
      default:
        break;
    }
  }

  public void loadScore() {
    RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getScore(null))
        .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Integer>>() {
          @Override
          public void onNext(ResultEntity<Integer> data) {
            if (data.isSuccess()) {
              Integer score = data.getData();
              // A score below 50 prompts the profile dialog, only once
              if(score != null && 50>score){
                // The flag is written before the dialog shows. A score of 30 prompts only this
                // once, while a null score or one of 50 or more writes nothing, so the request
                // repeats on the next visit.
                SpUtils.put(NearTalkActivity.this, "NEAR_SCORE_IS_SHOW", true);
                showScoreDialog(score);
              }
            } else {
              XToast.showToast(data.getMsg());
            }
          }

          @Override
          public void error(Throwable e) {
          }
        }, false));
  }

  public void showScoreDialog(Integer score) {
    CompleteMaterialDialog dialog = CompleteMaterialDialog.getInstance(this);
    //显示完善个人信息弹窗
    dialog.showDialog();
    // Concatenating with an empty string turns the score into text; for example, 30 becomes "30".
    dialog.setSocre(score + "");
    // The click closes the dialog before opening the settings screen.
    dialog.setCompleteClickListener(() -> {
      dialog.dismiss();
      startActivity(new Intent(mContext, UserSetActivity.class));
    });
  }

  public void showFilterDialog() {
    String tag = "near";
    // The first open passes 18 and 25. After the user picks 20 to 30, the dialog reopens with 20
    // and 30.
    if (minAge == 0 && maxAge == 0) {
      minAge = 18;
      maxAge = 25;
    }
    FragmentManager fm = getSupportFragmentManager();
    NearbyFilterFragment fragment = NearbyFilterFragment.newInstance(minAge, maxAge, score);
    fragment.show(fm, tag);
    fragment.setFilterListener((score1, minAge1, maxAge1) -> {
      // The chosen values are stored only when nearFragment exists, so they stay in step with what
      // the list was told.
      if (nearFragment != null) {
        minAge = minAge1;
        maxAge = maxAge1;
        score = score1;
        nearFragment.applyFilter(score1, minAge1, maxAge1);
      }
    });
  }

}
