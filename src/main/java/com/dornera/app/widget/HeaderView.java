/*
 * Pull-to-refresh header for SmartRefreshLayout. The constructor inflates the header layout and
 * loads a PAG animation from assets. onStateChanged then drives both the title text and that
 * animation from the refresh state: pulling shows the first frame, refreshing plays the animation,
 * and cancel or finish stops it.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.util2.ResourceUtils;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import x.lib.R;

/**
 * 下拉刷新Header View
 */
public class HeaderView extends InternalAbstract {

    private RefreshState mRefreshState;

    private TextView mTitleText;

    private PAGView mPagAnimView;

    private PAGFile mPagFile;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr );
        // Inflated with this as parent, so the returned view is this header and the lookups below
        // search its new children.
        View headerView = LayoutInflater.from(context).inflate(com.wangcheng.olive.R.layout.header, this);

        mPagAnimView = (PAGView)headerView.findViewById(com.wangcheng.olive.R.id.header_img);
        mTitleText = (TextView)headerView.findViewById(com.wangcheng.olive.R.id.header_txt);

        mPagAnimView.setScaleMode(3);
        mPagFile = PAGFile.Load(getContext().getAssets(), "pag/pull_header.pag");
        mPagAnimView.setComposition(mPagFile);
        // In PAGView a repeat count of 0 loops without end, so the animation runs from play()
        // until a stop() in the cancel or finish state.
        mPagAnimView.setRepeatCount(0);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        mRefreshState = newState;
        // R here is x.lib.R, so these srl strings come from that library, while the layout and
        // view ids above use the app's R. States not listed leave text and animation unchanged.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(ResourceUtils.getString(R.string.srl_header_pulling));
                // Resets to the first frame so each pull starts from the beginning.
                mPagAnimView.setProgress(0);
                break;

            case PullDownCanceled:
                mPagAnimView.stop();
                break;

            case ReleaseToRefresh:
                mTitleText.setText(ResourceUtils.getString(R.string.srl_header_release));
                break;

            case Refreshing:
                mTitleText.setText(ResourceUtils.getString(R.string.srl_footer_loading));
                mPagAnimView.play();
                break;

            case RefreshFinish:
                mTitleText.setText(ResourceUtils.getString(R.string.srl_header_finish));
                mPagAnimView.stop();
                break;
        }
    }
}
