/*
 * Shows a drop-down list of text choices under an anchor view, using an inflated layout with a
 * vertical RecyclerView backed by QuestionAdapter. The content view, list and adapter are built
 * once in the constructor and reused. Each show() call creates a new PopupWindow as wide as the
 * anchor's measured width and 160 dp tall. Tapping a row passes that row's content string to the
 * item listener and closes the popup, and any dismissal is passed on to the dismiss listener.
 */
package com.dornera.app.widget.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dornera.app.adapter.QuestionAdapter;
import com.dornera.app.entity.SingelConentEntity;
import com.wangcheng.olive.R;

import java.util.List;

import x.lib.utils.XDpUtil;

public class QuestionPop {
    private final View mContentView;
    private final RecyclerView mRecyclerView;
    private final QuestionAdapter mQuestionAdapter;

    private onItemClickListener mOnItemClickListener;
    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mParentView;
    private PopupDismissListener mPopupListener;

    public static QuestionPop newInstance(View parentView, Context context) {
        return new QuestionPop(parentView, context);
    }

    public QuestionPop(View parentView, Context context) {
        this.mParentView = parentView;
        this.mContext = context;

        // Inflated with a null parent, so the layout root's own size params are not applied; the
        // PopupWindow's width and height set the size instead.
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_question_pop, null);

        mRecyclerView = mContentView.findViewById(x.lib.R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mQuestionAdapter = new QuestionAdapter();
        mRecyclerView.setAdapter(mQuestionAdapter);

        mQuestionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mOnItemClickListener != null) {
                    // The cast expects every adapter item to be a SingelConentEntity, as setData
                    // supplies.
                    SingelConentEntity data = (SingelConentEntity) adapter.getData().get(position);
                    mOnItemClickListener.onClicklistener(view, position, data.getContent());
                    // Closing happens only inside the listener check, so with no item listener
                    // set, a tap leaves the popup open.
                    dismiss();
                }
            }
        });
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Reads the window created by show(), so show() must have been called first.
     */
    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setData(List<SingelConentEntity> data) {
        mQuestionAdapter.setNewInstance(data);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void show() {
        // Width copies the anchor's measured width, so the anchor should already be laid out. Each
        // call replaces the previously stored window.
        mPopupWindow = new PopupWindow(mContentView, mParentView.getMeasuredWidth(), XDpUtil.dp2px(160.0F));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // A background drawable is set so that touches outside the popup can close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The -1 dp vertical offset lifts the popup by one dp so it overlaps the anchor's bottom
        // edge.
        mPopupWindow.showAsDropDown(mParentView, 0, XDpUtil.dp2px(-1.0F));
        // The listener is attached after showing but still fires for every later dismissal of this
        // window.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mPopupListener != null) {
                    mPopupListener.dismiss();
                }
            }
        });

    }

    public void setOnDismissListener(PopupDismissListener listener) {
        this.mPopupListener = listener;
    }

    public interface onItemClickListener {
        void onClicklistener(View view, int position, String tag);
    }

    public interface PopupDismissListener {
        void dismiss();
    }

}
