/*
 * Poster page where the user swipes through poster images, then saves the visible one or shares
 * it. After the toolbar and share buttons are set up, the poster list is requested. A successful
 * response builds a zooming pager and one dot per poster, and currentPosition keeps the dots in
 * step with the selected page. Save and share clicks snapshot the adapter's current view into
 * Constants.mShareBitmap. Save writes that snapshot on an IO thread; share passes it on with a
 * channel index. The toolbar's edit text opens the invite record screen.
 */
package com.dornera.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.adapter.PosterAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.PosterEntity;
import com.dornera.app.helper.QqHelper;
import com.dornera.app.helper.WeiboHelper;
import com.dornera.app.helper.WeixinHelper;
import com.dornera.app.widget.decoration.ZoomTransformer;
import com.wangcheng.olive.R;

import app.config.CacheDirs;

import app.http.ConfigApi;
import app.http.RequestHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XBitmapUtil;
import x.lib.utils.XDpUtil;
import x.lib.view.toolbar.XToolBar;

/**
 * 海报页
 */
public class PosterActivity extends BaseActivity {
    @BindView(R.id.poster_ll_points)
    public LinearLayout mLlPoints;
    @BindView(R.id.poster_pager)
    public ViewPager mViewPager;
    @BindView(R.id.poster_tv_wx)
    public TextView mWx;
    @BindView(R.id.poster_tv_wx_line)
    public TextView mWxLine;
    @BindView(R.id.poster_tv_weibo)
    public TextView mWeibo;
    @BindView(R.id.poster_tv_qq)
    public TextView mQQ;
    @BindView(R.id.poster_tv_save)
    public TextView mSave;
    public PosterAdapter adapter;
    /**
     * Index of the dot currently enabled. It starts at 0 to match setupPager, which enables dot 0.
     */
    public int currentPosition = 0;

    /**
     * Kept so initClicks can reach its mTvEdit, so initViews must run before initClicks.
     */
    public XToolBar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);
        ButterKnife.bind(this);
        initViews();
        init();
        // Runs last because it uses the toolbar that initViews creates.
        initClicks();
    }

    @Override
    public void init() {
        loadPosters();
    }

    public final void loadPosters() {
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getPosterImages())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<PosterEntity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<PosterEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<PosterEntity>> entity) {
                        if (entity.isSuccess()) {
                            // A null list is ignored by setupPager, leaving the pager empty.
                            setupPager(entity.getData().getList());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        // On a request error only the loading dialog is closed; no toast is shown.
                        dismissLoadingDialog();
                    }
                }));
    }

    public final void setupPager(List<PosterEntity> posterList) {
        if (posterList == null) {
            return;
        }

        adapter = new PosterAdapter(mContext, posterList);
        // Keeps up to three pages on each side alive so that neighbours are laid out for the zoom
        // effect. The margin of 32 is in pixels.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageMargin(32);
        // Passing true draws pages in reverse order while the transformer scales them.
        mViewPager.setPageTransformer(true, new ZoomTransformer());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置小圆点切换
                mLlPoints.getChildAt(currentPosition).setEnabled(false);
                mLlPoints.getChildAt(position).setEnabled(true);
                currentPosition = position;
                // Also records the selected position as the pager's tag.
                mViewPager.setTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Clears any earlier dots before one dot is added per poster.
        mLlPoints.removeAllViews();
        // An empty list adds no dots, and the child count check below then skips enabling the
        // first dot.
        for (int i = 0; i < posterList.size(); i++) {
            View v = new View(mContext);
            // Each dot is an 8dp square with an 8dp left margin. Dots start disabled, and the
            // selected one is marked by being enabled.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(XDpUtil.dp2px(8.0F), XDpUtil.dp2px(8.0F));
            params.leftMargin = XDpUtil.dp2px(8.0F);
            v.setLayoutParams(params);
            v.setBackgroundResource(R.drawable.dot_selector);
            v.setEnabled(false);
            mLlPoints.addView(v);
        }
        //设置第一个数为选中
        if (mLlPoints.getChildCount() > 0) {
            mLlPoints.getChildAt(0).setEnabled(true);
        }
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.poster_toolbar)
                .setTitle(getString(R.string.title_poster))
                .setEditText(getString(R.string.invite_record), ResourceUtils.getColor(x.lib.R.color.txt_303));
        // Each share option is shown only when its app id is non-empty; both WeChat buttons depend
        // on the same id.
        mWx.setVisibility(TextUtils.isEmpty(WeixinHelper.wxAppId) ? View.GONE : View.VISIBLE);
        mWxLine.setVisibility(TextUtils.isEmpty(WeixinHelper.wxAppId) ? View.GONE : View.VISIBLE);
        mWeibo.setVisibility(TextUtils.isEmpty(WeiboHelper.weiboAppId) ? View.GONE : View.VISIBLE);
        mQQ.setVisibility(TextUtils.isEmpty(QqHelper.appId) ? View.GONE : View.VISIBLE);
    }

    /**
     * The view argument is unused; it exists so the method fits the click lambda in initClicks.
     */
    private void openInviteRecord(View view) {
        Intent intent = new Intent(mContext, InviteRecordActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.poster_tv_wx, R.id.poster_tv_wx_line, R.id.poster_tv_weibo, R.id.poster_tv_qq, R.id.poster_tv_save})
    public void onViewClicked(View view) {
        // Does nothing until posters have loaded, or when the list is empty.
        if (adapter != null && adapter.getCount() != 0) {
            // Snapshots the adapter's current page view and also stores it in the static
            // Constants.mShareBitmap.
            Bitmap mBitmap = XBitmapUtil.getCacheBitmapFromView(adapter.currentView);
            Constants.mShareBitmap = mBitmap;
            switch (view.getId()) {
                case R.id.poster_tv_save:
                    saveBitmap(mBitmap);
                    break;
                case R.id.poster_tv_wx:
                    // The channel index passed to share is 0 for WeChat, 1 for the wx line button,
                    // 2 for QQ and 3 for Weibo.
                    share(0, mBitmap);
                    break;
                case R.id.poster_tv_wx_line:
                    share(1, mBitmap);
                    break;
                case R.id.poster_tv_qq:
                    share(2, mBitmap);
                    break;
                case R.id.poster_tv_weibo:
                    share(3, mBitmap);
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void saveBitmap(Bitmap bitmap) {
        // A null snapshot reports failure at once, without starting any background work.
        if (bitmap == null) {
            XToast.showToast(getString(R.string.hint_image_save_failed));
        } else {
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    // The save runs on the IO scheduler, and its returned string is handled on the
                    // main thread.
                    emitter.onNext(XBitmapUtil.saveImageToGallery(mContext, bitmap, new File(CacheDirs.getImageDir())));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String t) throws Exception {
                    // A non-empty result is inserted into the success message; an empty or null
                    // result counts as failure.
                    if (!TextUtils.isEmpty(t)) {
                        XToast.showToast(String.format(getString(R.string.hint_image_save_success), t));
                    } else {
                        XToast.showToast(getString(R.string.hint_image_save_failed));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    // Any exception thrown while saving is reported with the same failure message.
                    XToast.showToast(getString(R.string.hint_image_save_failed));
                }
            });
        }
    }

    @Override
    public void initClicks() {
        // Set here rather than in initViews because toolbar must already exist.
        toolbar.mTvEdit.setOnClickListener(view -> this.openInviteRecord(view));
    }
}
