/*
 * Chat input bar with a text field, send and gift buttons, an expandable more panel and a headline
 * toggle, all wired up from one inflated layout. setMode switches between normal mode, where mGift
 * opens the gift UI and mSend sends, and headline mode. In headline mode mGift itself is the send
 * button and mHeadline toggles a flag passed with each message. Every click and panel opening goes
 * to MessageHandler, so setMessageHandler must be called before the user interacts. setHasGift
 * decides whether typing swaps the send and gift buttons.
 */
package com.dornera.app.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dornera.app.entity.WalletTypeEnum;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;

public class InputLayout extends LinearLayout {
	public ImageView mFace;
	public EditText mEditText;
	public TextView mSend;
	public ImageView mGift;
	public FrameLayout mMoreLayout;
	public View mHeadline;
	public TextView mHeadlineTitle;
	public TextView mHeadlinePrice;
	public ImageView mHeadlineFace;

	/**
	 * Taken by casting the context, so the layout must be created with an Activity context or
	 * construction throws ClassCastException.
	 */
	private Activity mActivity;
	private MessageHandler mMessageHandler;
	private boolean mHasGift;
	/**
	 * Passed to sendText with every message; mIsHeadlineMode decides whether a mGift click sends
	 * text or opens the gift UI.
	 */
	private boolean mIsHeadlineChecked;
	private boolean mIsHeadlineMode;

	public InputLayout(Context context) {
		this(context, null);
	}

	public InputLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InputLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews();
	}

	private void initViews() {
		mActivity = (Activity) getContext();
		inflate(getContext(), R.layout.input_layout, this);
		mFace = findViewById(R.id.input_face);
		mEditText = findViewById(R.id.input_edit);
		mSend = findViewById(R.id.input_send);
		mGift = findViewById(R.id.input_gift);
		mMoreLayout = findViewById(R.id.input_more);
		mHeadline = findViewById(R.id.input_headline);
		mHeadlineTitle = findViewById(R.id.input_headline_title);
		mHeadlinePrice = findViewById(R.id.input_headline_price);
		mHeadlineFace = findViewById(R.id.input_headline_face);

		// setMode(false) right after resets both flags and hides the headline row, so the bar
		// always starts in normal mode with the headline unchecked.
		mIsHeadlineChecked = true;
		checkHeadline(true);
		setMode(false);

		mHeadlineFace.setOnClickListener(faceListener);
		mFace.setOnClickListener(faceListener);

		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (mHasGift) {
					// With gifts enabled, send shows only for non-blank text and gift otherwise;
					// text of only spaces counts as empty, e.g. "  " shows the gift button.
					mSend.setVisibility(TextUtils.isEmpty(getEditText().trim()) ? GONE : VISIBLE);
					mGift.setVisibility(TextUtils.isEmpty(getEditText().trim()) ? VISIBLE : GONE);
				}

				if (mIsHeadlineMode) {
					// In headline mode mGift is the send button, with the grey icon while the
					// trimmed text is empty.
					mGift.setImageResource(TextUtils.isEmpty(getEditText().trim()) ? R.drawable.ic_chat_send_g : R.drawable.ic_chat_send);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mGift.setOnClickListener(v -> {
			// A click within the fast-double-click window is ignored, so one tap cannot send
			// twice.
			if (XOnClickListener.isFastDoubleClick()) {
				return;
			}
			if (mIsHeadlineMode) {
				// The untrimmed text is passed together with the current headline flag.
				mMessageHandler.sendText(getEditText(), mIsHeadlineChecked);
			}
			else {
				XKeyboardUtil.hideKeyboard(mEditText);
				mMoreLayout.setVisibility(GONE);
				mFace.setImageResource(R.drawable.icon_input_face);
				mMessageHandler.showGift();
			}
		});
		mHeadline.setOnClickListener(v -> {
			// Only the flag and the styling change; setMode later overwrites the flag.
			mIsHeadlineChecked = !mIsHeadlineChecked;
			checkHeadline(mIsHeadlineChecked);
		});
		mSend.setOnClickListener(v -> mMessageHandler.sendText(getEditText(), mIsHeadlineChecked));
	}

	public void setMode(boolean isHeadlineMode) {
		mIsHeadlineMode = isHeadlineMode;
		// The checked state follows the mode: entering headline mode checks it, leaving unchecks
		// it.
		mIsHeadlineChecked = isHeadlineMode;
		checkHeadline(mIsHeadlineChecked);
		mFace.setVisibility(GONE);
		mSend.setVisibility(isHeadlineMode ? GONE : VISIBLE);
		mGift.setVisibility(isHeadlineMode ? VISIBLE : GONE);
		// Must run after checkHeadline, which always sets the grey send icon; in normal mode this
		// puts the gift icon back.
		mGift.setImageResource(isHeadlineMode ? R.drawable.ic_chat_send_g : R.drawable.ic_chat_gift);
		mHeadline.setVisibility(isHeadlineMode ? VISIBLE : GONE);
		mHeadlineFace.setVisibility(GONE);
	}

	private void checkHeadline(boolean isHeadline) {
		// Red stroke and text when checked, grey when unchecked; mHeadlinePrice follows the same
		// colour.
		mHeadlineTitle.setBackgroundResource(isHeadline ? R.drawable.stroke_ff4_c25 : R.drawable.stroke_ccc_c25);
		mHeadlineTitle.setTextColor(ResourceUtils.getColor(isHeadline ? R.color.txt_red : x.lib.R.color.txt_ccc));
		mHeadlinePrice.setTextColor(ResourceUtils.getColor(isHeadline ? R.color.txt_red : x.lib.R.color.txt_ccc));
		mGift.setImageResource(R.drawable.ic_chat_send_g);
	}

	private void showFaceViewGroup() {
	}

	/**
	 * Both keyboard callbacks collapse the more panel and restore the face icon.
	 */
	public void keyBoardHide() {
		mMoreLayout.setVisibility(View.GONE);
		mFace.setImageResource(R.drawable.icon_input_face);
	}

	public void keyBoardShow() {
		mMoreLayout.setVisibility(View.GONE);
		mFace.setImageResource(R.drawable.icon_input_face);
	}

	public void setMessageHandler(MessageHandler handler) {
		mMessageHandler = handler;
	}

	public void setHasGift(boolean hasGift) {
		mHasGift = hasGift;
		// Exactly one of send and gift is visible; later typing flips them through the text
		// watcher.
		mSend.setVisibility(hasGift ? GONE : VISIBLE);
		mGift.setVisibility(hasGift ? VISIBLE : GONE);
	}

	public String getEditText() {
		return mEditText.getText().toString();
	}
	
	public void setEditText(String text) {
		// A null text becomes an empty field.
		mEditText.setText(text == null ? "" : text);
	}

	public void setSendEnable(boolean isEnable) {
		mSend.setEnabled(isEnable);
	}

	public void setHeadlinePrice(String price, int walletType) {
		// Built as price, then the wallet type's name, "/" and the unit string; e.g. price "5" is
		// followed by the name with no space in between.
		mHeadlinePrice.setText(price + WalletTypeEnum.toEnum(walletType).getName() + "/" + ResourceUtils.getString(R.string.unit_time));
	}

	private OnClickListener faceListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The keyboard is hidden only when the panel is about to open.
			if (mMoreLayout.getVisibility() != View.VISIBLE) {
				XKeyboardUtil.hideKeyboard(mActivity);
			}
			// The toggle runs 200 ms after the keyboard hide request instead of at once; the icon
			// shows the down arrow while open.
			mMoreLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					mMoreLayout.setVisibility(mMoreLayout.getVisibility() == VISIBLE ? GONE : VISIBLE);
					mFace.setImageResource(mMoreLayout.getVisibility() == VISIBLE
							? R.drawable.icon_input_down : R.drawable.icon_input_face);
					if (mMoreLayout.getVisibility() == VISIBLE) {
						showFaceViewGroup();
						// showMore is called only when the panel opens, not when it closes.
						mMessageHandler.showMore();
					}
				}
			}, 200);
		}
	};

	public interface MessageHandler {
		void sendText(String text, boolean isHeadline);
		void showGift();
		void showMore();
	}
}
