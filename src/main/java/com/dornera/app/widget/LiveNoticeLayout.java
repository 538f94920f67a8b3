/*
 * Shows queued live-room notices one at a time in a single banner row: a square icon on the left,
 * drawn over a single-line scrolling text with a background chosen by notice type. put() enqueues
 * a notice and calls take(). take() shows the next notice only while the view is in the
 * foreground, the queue is non-empty and the banner is not visible. It then posts tasker 8000 ms
 * later, which hides the banner and calls take() again, so notices drain in queue order with one
 * on screen at a time. onPause() and onResume() both clear the queue, and onPause() also cancels
 * the pending tasker.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornera.app.entity.LiveNoticeInfo;
import com.dornera.app.widget.gift.Queue;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.FrameAnimationPlayer;
import app.util2.ImageLoader;

import app.config.GlideUtils;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;

public class LiveNoticeLayout extends LinearLayout {

    private int smallPadding;
    private int rowHeight;
    private int textStartPadding;
    private Context mContext;
    private TextView mTextView;
    private ImageView mImageView;
    /**
     * Gate checked by take(). It is false between onPause() and onResume(), so notices put in that
     * window are queued but not shown, and onResume() then clears them.
     */
    private boolean inForeground = true;
    /**
     * The notice currently on screen, returned by getCurrentInfo(). show() sets it and tasker
     * resets it to null when the banner hides.
     */
    private LiveNoticeInfo mCurrentInfo;
    private Queue<LiveNoticeInfo> mQueue;
    /**
     * How long each notice stays visible before tasker hides it and pulls the next one.
     */
    private static final long delayMillis = 8000;
    /**
     * Created once in init() and reused for every notice. SPAN_USER marks the user name in lottery
     * and gift notices, and SPAN_ANCHOR marks the anchor name in gift notices.
     */
    private ForegroundColorSpan SPAN_USER;
    private ForegroundColorSpan SPAN_ANCHOR;

    public LiveNoticeLayout(Context context) {
        this(context, null);
    }

    public LiveNoticeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        SPAN_USER = new ForegroundColorSpan(ResourceUtils.getColor(R.color.red_end));
        SPAN_ANCHOR = new ForegroundColorSpan(ResourceUtils.getColor(R.color.red_start));
        smallPadding = XDpUtil.dp2px(10);
        rowHeight = XDpUtil.dp2px(48f);
        // The 58dp start padding pushes the text past the 48dp icon drawn over the same row,
        // leaving a 10dp gap: 58 - 48 = 10.
        textStartPadding = XDpUtil.dp2px(58);
        final FrameLayout layout = new FrameLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        layout.setLayoutParams(layoutParams);
        mTextView = new TextView(mContext);
        // The text band is 32dp tall with an 8dp top margin inside the 48dp row, so 8 + 32 leaves
        // 8dp free below it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XDpUtil.dp2px(32));
        params.setMargins(0, XDpUtil.dp2px(8), 0, 0);
        mTextView.setLayoutParams(params);
        mTextView.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mTextView.setPadding(textStartPadding, 0, smallPadding, 0);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        // Single line with MARQUEE ellipsizing scrolls text that is wider than the view. The
        // scrolling only runs while the view is selected, which show() sets.
        mTextView.setSingleLine();
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        mTextView.setFocusable(true);
        mImageView = new ImageView(mContext);
        mImageView.setLayoutParams(new FrameLayout.LayoutParams(rowHeight, rowHeight));
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is added after the text, so it is drawn on top of the left end of the text
        // background.
        layout.addView(mTextView);
        layout.addView(mImageView);
        addView(layout);
        // Starts hidden. take() only shows a notice while visibility is not VISIBLE, so the first
        // put() displays at once.
        setVisibility(INVISIBLE);
        mQueue = new Queue<>();
    }

    /**
     * Forwards the listener to the text view as well, so taps on the text area reach the same
     * listener as taps on the rest of the layout.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        mTextView.setOnClickListener(l);
    }

    public LiveNoticeInfo getCurrentInfo() {
        return mCurrentInfo;
    }

    /**
     * Cancels the scheduled tasker before clearing the queue, so no hide-and-take callback runs
     * while paused. mCurrentInfo keeps the last notice.
     */
    public void onPause() {
        inForeground = false;
        setVisibility(INVISIBLE);
        BackgroundTasks.getInstance().removeCallbacks(tasker);
        onReset();
    }

    /**
     * Drops only the waiting notices. The notice on screen and its pending tasker are left alone.
     */
    public void onReset() {
        if (mQueue != null) {
            mQueue.clear();
        }
    }

    /**
     * Re-enables showing but clears the queue first, so notices queued while paused are discarded
     * and nothing appears until the next put().
     */
    public void onResume() {
        inForeground = true;
        onReset();
    }

    /**
     * Each put tries take() immediately. If a notice is already visible, take() does nothing and
     * the new notice waits for tasker.
     */
    public void put(LiveNoticeInfo info) {
        if (mQueue != null) {
            try {
                mQueue.put(info);
                take();
            } catch (InterruptedException e) {
                XLog.e("IllegalStateException=" + e.getMessage());
            }
        }
    }

    /**
     * Runs delayMillis after a notice is shown. It hides the view so the visibility check in
     * take() passes again, then shows the next queued notice if there is one.
     */
    private Runnable tasker = new Runnable() {
        @Override
        public void run() {
            mCurrentInfo = null;
            setVisibility(INVISIBLE);
            take();
        }
    };

    private void take() {
        try {
            // A visibility other than VISIBLE means the slot is free. Example: three notices put
            // at once show the first at 0 ms, the second at 8000 ms and the third at 16000 ms,
            // then the banner hides at 24000 ms with the queue empty.
            if (inForeground && mQueue.size() > 0 && getVisibility() != VISIBLE) {
                LiveNoticeInfo info = mQueue.take();
                show(info);
                // Posted after show(), so each shown notice schedules exactly one tasker run.
                BackgroundTasks.getInstance().postDelayed(tasker, delayMillis);
            }
        } catch (InterruptedException e) {
            XLog.e("IllegalStateException=" + e.getMessage());
        }
    }

    /**
     * Picks the background, icon and text from the notice type string. An unknown type shows empty
     * text and keeps whatever background the text view already had.
     */
    private void show(LiveNoticeInfo info) {
        mCurrentInfo = info;
        // Loads the notice's own icon first. The noble case below then sets a level icon resource
        // on the same ImageView.
        ImageLoader.loadAutoWithOptions(info.getNoticeIcon(), mImageView, ImageLoader.centerCropResOptions(R.drawable.icon_notice));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        switch (info.getNoticeType()) {
            case "live:platform:notice":
                mTextView.setBackgroundResource(R.drawable.live_platform_notice);
                builder.append(info.getNoticeMessage());
                break;
            case "live:noble:notice":
                mTextView.setBackgroundResource(R.drawable.live_noble_notice);
                builder.append(info.getNoticeMessage());
                mImageView.setImageResource(ResourceUtils.getNobleIcon(info.getNobleLevel()));
                break;
            case "live:lottery:notice": {
                int resId = 0;
                // Only multiples of 1000, 500, 100 and 50 pick a badge and background. Any other
                // value leaves resId at 0 and keeps the previous background.
                if (info.getWinMultipleMax() == 1000) {
                    resId = R.drawable.icon_notice_win_1000;
                    mTextView.setBackgroundResource(R.drawable.live_win_1000_notice);
                } else if (info.getWinMultipleMax() == 500) {
                    resId = R.drawable.icon_notice_win_500;
                    mTextView.setBackgroundResource(R.drawable.live_win_500_notice);
                } else if (info.getWinMultipleMax() == 100) {
                    resId = R.drawable.icon_notice_win_100;
                    mTextView.setBackgroundResource(R.drawable.live_win_100_notice);
                } else if (info.getWinMultipleMax() == 50) {
                    resId = R.drawable.icon_notice_win_50;
                    mTextView.setBackgroundResource(R.drawable.live_win_50_notice);
                }
                // The formatted text embeds the user name, the gift name and the placeholder token
                // whose position the badge image span later covers.
                builder.append(String.format(ResourceUtils.getString(R.string.live_win_notice), info.getUserName(), info.getGiftName(), "[礼物]"));
                String text = builder.toString();
                // The span covers the first occurrence of the user name. For example, if the name
                // "Ann" first appears at index 4, the span is [4, 7).
                builder.setSpan(SPAN_USER, text.indexOf(info.getUserName()), text.indexOf(info.getUserName()) + info.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                final int finalResId = resId;
                // The badge loads asynchronously. show() first sets the text without it at its
                // end, and onResourceReady sets the same builder again with the image span,
                // possibly after show() has returned.
                GlideUtils.withContext(mContext).asDrawable()
                        .apply(ImageLoader.centerCropOptions())
                        .load(finalResId)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // An image span needs drawable bounds before it can draw. This
                                // uses the drawable's minimum width and height.
                                resource.setBounds(0, 0, resource.getMinimumWidth(), resource.getMinimumHeight());
                                // replace the "[礼物]" placeholder with the loaded icon
                                builder.setSpan(new CenterAlignImageSpan(resource), builder.toString().indexOf("[礼物]"), builder.toString().indexOf("[礼物]") + "[礼物]".length(), 1);
                                mTextView.setText(builder);
                            }
                        });
            }
            break;
            case "live:gift:notice":
                mTextView.setBackgroundResource(R.drawable.live_gift_notice);
                // The leading space and the space before the quantity are fixed separators. The
                // spans below find their ranges with indexOf on the finished text.
                builder.append(" ");
                builder.append(info.getUserName());
                builder.append(getContext().getString(R.string.give));
                builder.append(info.getAnchorName());
                builder.append(" ");
                builder.append(String.valueOf(info.getGiftQuantity()));
                builder.append(getContext().getString(R.string.ge));
                builder.append(info.getGiftName());
                builder.append(ResourceUtils.getString(R.string.surround));
                String text = builder.toString();
                builder.setSpan(SPAN_USER, text.indexOf(info.getUserName()), text.indexOf(info.getUserName()) + info.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(SPAN_ANCHOR, text.indexOf(info.getAnchorName()), text.indexOf(info.getAnchorName()) + info.getAnchorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The underline runs from the start of the surround string to the end of the text,
                // covering only that trailing suffix.
                builder.setSpan(new UnderlineSpan(), text.indexOf(ResourceUtils.getString(R.string.surround)), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            default:
                break;
        }
        mTextView.setText(builder);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Selecting the text view starts the marquee scroll for a message too long to fit.
        mTextView.setSelected(true);
        FrameAnimationPlayer.play(this, null);
        // Marks the slot busy. take() will not show another notice until tasker sets INVISIBLE
        // again.
        setVisibility(VISIBLE);
    }
}
